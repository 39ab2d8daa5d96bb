/*
 * A horizontal row holding a round checkbox icon and terms text built from HTML with clickable
 * links, acting as a Checkable. A click anywhere on the row toggles it. Every setChecked clears
 * the activated state. A real change also marks all children selected, refreshes drawable state
 * and notifies the single listener. After layout, the icon's parent gets a top margin so the icon
 * is centred on the text's first line.
 */
package com.quanelio.app.leadcapture.ui.input;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanelio.R;
import com.quanelio.core.utils.HtmlUtils;
import com.quanelio.strings.L10n;
import com.quanelio.ui.drawable.RoundCheckboxDrawable;
import com.quanelio.ui.utils.ViewUtils;

public class LeadCaptureAcceptTermsView extends LinearLayout implements Checkable {

    /**
     * The only store of the checked value. The children only mirror it through their selected
     * state.
     */
    private boolean checked;

    public LeadCaptureAcceptTermsView(Context context) {
        super(context);
        init(context, null);
    }

    public LeadCaptureAcceptTermsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context ctx, AttributeSet attrs) {

        setOrientation(HORIZONTAL);

        inflate(ctx, R.layout.view_lead_capture_accept_terms, this);

        final View icon = findViewById(R.id.view_lead_capture_accept_terms_icon);
        final TextView text = (TextView) findViewById(R.id.view_lead_capture_accept_terms_text);

        icon.setBackground(checkboxDrawable(ctx));
        text.setText(createText());
        text.setMovementMethod(LinkMovementMethod.getInstance());

        // Only layout previews read the first attribute of the styleable. At runtime the view
        // starts unchecked.
        if (isInEditMode()) {
            TypedArray a = ctx.obtainStyledAttributes(attrs, R.styleable.LeadCaptureAcceptTermsView);
            try {
                setChecked(a.getBoolean(0, false));
            } finally {
                a.recycle();
            }
        }

        // align the icon vertically with the first line of the text
        ViewUtils.whenReady(text, view -> {

            Layout layout = view.getLayout();

            int bottom = layout.getLineBottom(0);
            int top = layout.getLineTop(0);

            // Gap that centres the icon inside the first line. For example, with a line from 0 to
            // 40 and an icon of height 24, the gap is (40 - 0 - 24) / 2 = 8.
            int topMargin = (bottom - top - icon.getHeight()) / 2;

            // Works out to about the line's top plus the gap. With the numbers above it is 40 - 24
            // - 8 = 8. With a line from 4 to 44 it is 44 - 24 - 8 = 12.
            int offset = bottom - icon.getHeight() - topMargin;

            // A zero offset skips the layout change. Otherwise the offset replaces the top margin
            // of the icon's parent, not of the icon itself.
            if (offset != 0) {
                View parent = (View) icon.getParent();
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) parent.getLayoutParams();
                lp.topMargin = offset;
                parent.setLayoutParams(lp);
            }
        });

        setOnClickListener(v -> toggle());
    }

    private Drawable checkboxDrawable(Context ctx) {
        return RoundCheckboxDrawable.create(ctx);
    }

    private CharSequence createText() {
        return HtmlUtils.fromHtml(L10n.strings().lead_capture_accept_terms_html());
    }

    @Override
    public void setChecked(boolean checked) {

        // Runs on every call, even when the value does not change, so any user interaction removes
        // the activated highlight.
        setActivated(false);

        // Setting the same value again does nothing further, so the listener only hears real
        // changes.
        if (this.checked != checked) {

            this.checked = checked;

            final int length = getChildCount();
            for (int i = 0; i < length; i++) {
                getChildAt(i).setSelected(checked);
            }

            refreshDrawableState();

            if (onCheckedChangeListener != null) {
                onCheckedChangeListener.onCheckedChanged(checked);
            }
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }


    /**
     * Holds at most one listener, and it may be null. setOnCheckedChangedListener replaces any
     * previous one.
     */
    private OnCheckedChangeListener onCheckedChangeListener;

    public interface OnCheckedChangeListener {
        void onCheckedChanged(boolean checked);
    }

    public void setOnCheckedChangedListener(OnCheckedChangeListener l) {
        this.onCheckedChangeListener = l;
    }
}
