/*
 * A list row with a chat help button that reports the item itself on tap, so the receiver can read
 * url(). When isDisabled is set, the children of mainView are disabled through
 * disableChildrenViews and the button gets a grey background.
 */
package com.quanelio.app.customersupport.ui.main;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quanelio.R;
import com.quanelio.app.account.api.model.ViewConfigurationKt;
import com.quanelio.ui.assets.Colors;

import io.noties.adapt.Item;

public class ChatHelpItem extends Item<ChatHelpItem.Holder> {

    public interface Callbacks {
        void onClick(final ChatHelpItem chatHelpItem);
    }
    
    private final String url;
    private final boolean isDisabled;
    private final Callbacks callbacks;

    public ChatHelpItem(final long id, final String url, final boolean isDisabled, Callbacks callbacks) {
        super(id);
        this.url = url;
        this.isDisabled = isDisabled;
        this.callbacks = callbacks;
    }

    /**
     * Uses 0 as the item id.
     */
    public ChatHelpItem(final String url, final boolean isDisabled, Callbacks callbacks) {
        this(0L, url, isDisabled, callbacks);
    }

    public String url() {
        return url;
    }

    @Override
    public ChatHelpItem.Holder createHolder(LayoutInflater inflater, ViewGroup parent) {
        final View view = inflater.inflate(R.layout.adapt_chat_help, parent, false);
        return new ChatHelpItem.Holder(view);
    }

    @Override
    public void bind(Holder holder) {

        // Passes this item rather than the view, so the callback can read url().
        holder.button.setOnClickListener(view -> callbacks.onClick(this));
        
        ViewConfigurationKt.disableChildrenViews(holder.mainView, isDisabled);
        if (isDisabled) {
            // The grey background is applied only when the item is disabled; the enabled path
            // leaves the background as it is.
            holder.button.setBackgroundColor(Colors.INSTANCE.getGrey_20());
        }
    }

    static class Holder extends Item.Holder {
        
        final View button;
        final ViewGroup mainView;

        Holder(View itemView) {
            super(itemView);
            this.button = requireView(R.id.button);
            this.mainView = requireView(R.id.mainView);
        }

    }
}
