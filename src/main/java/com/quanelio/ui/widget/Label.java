/*
 * A TextView that applies the app font from its attributes and can read localized text from its
 * own attribute. When textOrGone is on, every setText hides the view for empty text and shows it
 * otherwise. In edit mode, font failures are swallowed so previews still render.
 */
package com.quanelio.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.quanelio.R;
import com.quanelio.ui.font.FontManager;
import com.quanelio.ui.font.FontStyle;
import com.quanelio.ui.text.L10nUtil;

public class Label extends TextView {

    /**
     * When true, setText drives visibility: GONE for null or empty text, VISIBLE otherwise.
     */
    private boolean textOrGone;

    public Label(Context context) {
        super(context);
        init(context, null);
    }

    public Label(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {

        if (isInEditMode()) {
            // font errors are ignored in edit mode
            //noinspection EmptyCatchBlock
            try {
                FontManager.get(context).apply(this, context, attrs);
            } catch (Throwable ignored) {}
        } else {
            FontManager.get(context).apply(this, context, attrs);
        }

        if (attrs != null) {

            final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Label);
            try {

                textOrGone = a.getBoolean(2, false);

                final String text = L10nUtil.provideFromTypedArray(context, a, 0);
                if (text != null) {
                    setText(text);
                } else if (textOrGone) {
                    // Any text set by the TextView constructor was applied before textOrGone was
                    // read, so setting it again applies the visibility rule to it.
                    setText(getText());
                }

            } finally {
                a.recycle();
            }
        }
    }

    public void setFontStyle(FontStyle fontStyle) {
        if (isInEditMode()) {
            // font errors are ignored in edit mode
            //noinspection EmptyCatchBlock
            try {
                FontManager.get(getContext()).apply(this, fontStyle);
            } catch (Throwable ignored) {}
        } else {
            FontManager.get(getContext()).apply(this, fontStyle);
        }
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        if (textOrGone) {
            setVisibility(TextUtils.isEmpty(text) ? GONE: VISIBLE);
        }
    }

    public boolean textOrGone() {
        return textOrGone;
    }

    /**
     * Re-sets the current text so the new flag applies at once. Turning the flag off leaves the
     * visibility as it was.
     */
    public void setTextOrGone(boolean textOrGone) {
        this.textOrGone = textOrGone;
        setText(getText());
    }
}
