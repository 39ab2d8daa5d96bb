/*
 * A clickable button row whose layout defaults to adapt_button and can be swapped per instance.
 * Each bind records the holder and the view acting as the wrapper, applies the enabled flag and
 * click handler, then announces the bind on eventStream. setTitle and setEnabled only change
 * fields, so their effect appears at the next bind.
 */
package com.quanelio.ui.adapt;

import android.view.View;
import android.widget.TextView;

import com.quanelio.R;
import com.quanelio.ui.utils.ViewUtils;

import io.noties.adapt.CachingHolder;
import io.noties.adapt.ItemLayout;
import io.reactivex.subjects.PublishSubject;

public class ButtonItem extends ItemLayout {

    public interface Callbacks {
        void onClick();
    }

    protected final Callbacks callbacks;
    protected CharSequence title;
    /**
     * Kept in addition to being passed to super, because bind compares it to decide which view
     * becomes wrapperButton.
     */
    protected long layoutResId;
    protected boolean enabled = true;

    protected CachingHolder ownerHolder;
    protected View wrapperButton;

    /**
     * Emits the item on bind and then completes. A PublishSubject ignores onNext after completing,
     * so subscribers see only the first bind, and only if they subscribed before it happened.
     */
    protected PublishSubject<ButtonItem> eventStream = PublishSubject.create();

    public ButtonItem(long id, CharSequence title, Callbacks callbacks, int layoutResId) {
        super(id, layoutResId);
        this.title = title;
        this.callbacks = callbacks;
        this.layoutResId = layoutResId;
    }

    public ButtonItem(long id, Callbacks callbacks) {
        this(id, "", callbacks);
    }

    public ButtonItem(CharSequence title, Callbacks callbacks) {
        this(hash(title), title, callbacks);
    }

    public ButtonItem(CharSequence title, Callbacks callbacks, int layoutResId) {
        this(hash(title), title, callbacks, layoutResId);
    }

    public ButtonItem(long id, CharSequence title, Callbacks callbacks) {
        this(id, title, callbacks, R.layout.adapt_button);
    }

    public void setTitle(CharSequence title) {
        this.title = title;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public PublishSubject<ButtonItem> getEventStream() {
        return eventStream;
    }

    public View getWrapperButton() {
        return wrapperButton;
    }

    public CachingHolder getOwnerHolder() {
        return ownerHolder;
    }

    @Override
    public void bind(CachingHolder holder) {
        // Both the holder and the wrapper stay null until the first bind.
        ownerHolder = holder;
        final TextView view = holder.requireView(R.id.button);
        view.setText(title);

        // this layout has no separate wrapper, the button itself is used
        if (layoutResId == 2131427391L) {
            wrapperButton = view;
        } else {
            wrapperButton = holder.requireView(R.id.wrapper_button);
        }

        final View itemView = holder.itemView();

        ViewUtils.setEnabled(itemView, enabled);

        // The listener goes on the whole item view, not on the button text view; callbacks must be
        // non-null or a tap throws.
        itemView.setOnClickListener(v -> callbacks.onClick());

        eventStream.onNext(this);
        eventStream.onComplete();
    }
}
