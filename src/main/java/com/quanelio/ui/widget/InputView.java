/*
 * An EditText that paints its own background from an InputDrawable config, tints an optional icon
 * by state, and shows an error as a rounded badge drawn over the right side of the field. The
 * view's activated state is the error flag: setError sets it, retints the icon and passes the text
 * to a lazily created InputErrorDrawable, which onDraw positions and paints after the text. Any
 * text change clears the error. Focus changes go through an internal listener, so the icon tint
 * follows focus before the caller's listener runs. A back-key hook lets a caller handle back while
 * the field has focus, before the soft keyboard sees it.
 */
package com.quanelio.ui.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.BoringLayout;
import android.text.Editable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.quanelio.R;
import com.quanelio.core.OnBackPressedListener;
import com.quanelio.core.utils.Android;
import com.quanelio.ui.drawable.InputDrawable;
import com.quanelio.ui.font.FontManager;
import com.quanelio.ui.font.FontStyle;
import com.quanelio.ui.text.L10nUtil;
import com.quanelio.ui.utils.ContextUtils;
import com.quanelio.ui.utils.DrawableUtils;
import com.quanelio.ui.utils.TextWatcherAdapter;

public class InputView extends EditText {

    /**
     * A single space marks an error with no message: setError counts it as non-empty, so the field
     * enters the error state, but the badge is given null and draws nothing.
     */
    private static final CharSequence EMPTY_ERROR = " ";

    /**
     * Gap kept between the badge and the right edge of the view, read from content_padding in
     * init.
     */
    private int errorDrawableMarginRight;

    /**
     * The caller's focus listener. The view installs its own listener on super and forwards to
     * this one, so setOnFocusChangeListener only stores it.
     */
    private View.OnFocusChangeListener onFocusChangeListener;
    /**
     * Created on the first non-empty error and kept afterwards; clearing an error only empties its
     * text.
     */
    private InputErrorDrawable errorDrawable;

    private OnBackPressedListener onBackPressedListener;

    private Drawable icon;
    /**
     * Last tint applied to the icon. updateIconColor compares against it so the icon is retinted
     * only when the chosen color changes.
     */
    private int iconColor;
    private int normalColor;
    private int focusColor;
    private int errorColor;

    public InputView(Context context, InputDrawable.Config config) {
        super(context);

        // A null config falls back to InputDrawable's default config.
        init(context, config != null ? config : InputDrawable.defaultConfig(null));

        FontManager.get(context).apply(this, FontStyle.REGULAR);
    }

    public InputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Reads the styled attributes into an InputDrawable.Config and hands it to the config-based
     * init, then applies the font from the same attributes. The error attribute is read only in
     * edit mode so a preview can show an error; setError runs after the TypedArray is recycled and
     * after the font is applied.
     */
    private void init(Context context, AttributeSet attrs) {

        final String error;

        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.InputView);
        try {

            final int iconResId = a.getResourceId(6, 0);
            Drawable icon = null;
            if (iconResId != 0) {
                // mutate gives this view its own drawable state, so tinting in updateIconColor
                // does not change other users of the same resource.
                icon = ContextUtils.getDrawable(context, iconResId).mutate();
                DrawableUtils.intrinsicBounds(icon);
            }

            final String hint = L10nUtil.provideFromTypedArray(context, a, 0);
            if (hint != null) {
                setHint(hint);
            }

            final int iconSide = a.getDimensionPixelSize(7, 0);
            final int errorColor = a.getColor(4, 0);
            final int focusColor = a.getColor(5, 0);
            final int normalColor = a.getColor(8, 0);

            final int backgroundColor = a.getColor(1, 0);

            final int cornerRadius = a.getDimensionPixelSize(2, 0);
            final int strokeWidth = a.getDimensionPixelSize(9, 0);

            init(context, new InputDrawable.Config()
                    .errorColor(errorColor)
                    .focusColor(focusColor)
                    .normalColor(normalColor)
                    .strokeWidth(strokeWidth)
                    .backgroundColor(backgroundColor)
                    .cornerRadius(cornerRadius)
                    .icon(icon)
                    .iconSide(iconSide));

            if (isInEditMode()) {
                error = a.getString(3);
            } else {
                error = null;
            }

        } finally {
            a.recycle();
        }

        FontManager.get(context).apply(this, context, attrs);

        if (error != null) {
            setError(error);
        }
    }

    /**
     * Takes the config's icon and colors, sets the background and wires the listeners that keep
     * error and icon state in step with the text and focus.
     */
    private void init(Context context, InputDrawable.Config config) {

        this.errorDrawableMarginRight = context.getResources().getDimensionPixelSize(R.dimen.content_padding);

        this.icon = config.icon();
        this.errorColor = config.errorColor();
        this.focusColor = config.focusColor();
        this.normalColor = config.normalColor();

        if (icon != null) {
            // The left padding becomes iconSide so the text starts past the icon's area; the other
            // paddings are kept.
            setPadding(config.iconSide(), getPaddingTop(), getPaddingRight(), getPaddingBottom());
        }

        setBackground(new InputDrawable(config));

        // Typing clears any shown error, including the marker-only one. The isError check keeps
        // setError from running on every keystroke when there is no error.
        addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                if (isError()) {
                    setError(null);
                }
            }
        });

        // Registered on super because this class's own setOnFocusChangeListener only stores the
        // caller's listener. The retint happens first, then the caller is told.
        super.setOnFocusChangeListener((v, hasFocus) -> {
            updateIconColor();
            if (onFocusChangeListener != null) {
                onFocusChangeListener.onFocusChange(v, hasFocus);
            }
        });

        // Sets the starting tint, for example the normal color on an empty, unfocused field.
        updateIconColor();
    }

    public void onBackPressedListener(OnBackPressedListener onBackPressedListener) {
        this.onBackPressedListener = onBackPressedListener;
    }

    @Override
    public void setOnFocusChangeListener(View.OnFocusChangeListener l) {
        this.onFocusChangeListener = l;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Dropped on detach so the view no longer holds the caller's listener.
        onBackPressedListener = null;
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {

        // A detached view keeps default handling.
        if (!isAttachedToWindow()) {
            return super.onKeyPreIme(keyCode, event);
        }

        // Only the release of the back key is taken, and only while the view is focused and a
        // listener is set. The press and all other keys fall through to default handling, and a
        // consumed release never reaches the keyboard.
        if (onBackPressedListener != null
                && hasFocus()
                && KeyEvent.KEYCODE_BACK == keyCode
                && KeyEvent.ACTION_UP == event.getAction()) {

            onBackPressedListener.onBackPressed();

            return true;
        }

        return super.onKeyPreIme(keyCode, event);
    }

    /**
     * The activated state doubles as the error flag and is set in setError.
     */
    public boolean isError() {
        return isActivated();
    }

    /**
     * Non-empty text turns the error state on, and null or empty text turns it off. Example:
     * setError("Required") activates the view and the badge shows Required; setError(" ")
     * activates it with no badge; setError(null) deactivates it and empties any existing badge.
     * The EditText error popup is never shown because super is not called.
     */
    @Override
    public void setError(CharSequence error) {

        boolean isError = !TextUtils.isEmpty(error);

        setActivated(isError);

        updateIconColor();

        if (isError) {

            if (errorDrawable == null) {
                errorDrawable = InputErrorDrawable.create(getContext());
            }

            if (TextUtils.equals(EMPTY_ERROR, error)) {
                errorDrawable.setError(null);
            } else {
                errorDrawable.setError(error);
            }

        } else {
            if (errorDrawable != null) {
                errorDrawable.setError(null);
            }
        }
    }

    /**
     * The icon argument is ignored; this routes to the single-argument setError so both overloads
     * behave alike.
     */
    @Override
    public void setError(CharSequence error, Drawable icon) {
        setError(error);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (errorDrawable != null) {
            // Bounds run from the left padding to the width minus the margin and are reset on
            // every frame, so the badge follows size changes. It is drawn after the text, so it
            // sits on top.
            errorDrawable.setBounds(getPaddingLeft(), 0, getWidth() - errorDrawableMarginRight, getHeight());
            errorDrawable.draw(canvas);
        }
    }

    private void updateIconColor() {

        if (icon == null) {
            return;
        }

        // Error takes priority. Otherwise focus or any entered text selects the focus color, and
        // an empty, unfocused field gets the normal color.
        final int iconColor;
        if (isError()) {
            iconColor = errorColor;
        } else {
            iconColor = hasFocus() || length() > 0? focusColor: normalColor;
        }

        if (this.iconColor != iconColor) {
            this.iconColor = iconColor;
            icon.setTint(iconColor);
            // postInvalidate redraws the view so the new tint shows, and it may be called from any
            // thread.
            postInvalidate();
        }
    }

    /**
     * Draws the error text as a badge: a filled and stroked rounded rectangle around the first
     * line of text, right-aligned within its bounds and centered vertically. The text layout is
     * cached and rebuilt only when the width or the text changes.
     */
    static class InputErrorDrawable extends Drawable {

        /**
         * Builds the paint and sizes from app resources; the text uses the medium typeface at
         * caption size.
         */
        static InputErrorDrawable create(Context context) {

            final Resources res = context.getResources();

            final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setColor(ContextUtils.getColor(context, R.color.rose_red));
            textPaint.setTextSize(res.getDimensionPixelSize(R.dimen.ts_caption_1));
            textPaint.setTypeface(FontManager.get(context).typeface(FontStyle.MEDIUM));

            return new InputErrorDrawable(
                    textPaint,
                    res.getDimensionPixelSize(R.dimen.input_error_padding_vertical),
                    res.getDimensionPixelSize(R.dimen.input_error_padding_horizontal),
                    ContextUtils.getColor(context, R.color.input_error_stroke_color),
                    res.getDimensionPixelSize(R.dimen.input_error_stroke_width),
                    ContextUtils.getColor(context, R.color.input_error_background_color),
                    res.getDimensionPixelSize(R.dimen.input_error_radius));
        }

        private final TextPaint textPaint;

        private final int textPaddingVertical;
        private final int textPaddingHorizontal;
        private final int strokeColor;
        private final int strokeWidth;
        private final int backgroundColor;
        private final int radius;

        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF rectF = new RectF();

        private CharSequence error;
        private Layout layout;
        /**
         * Set when setError gets different text, so the next draw rebuilds the layout even if the
         * width is unchanged.
         */
        private boolean errorTextInvalidated;

        private InputErrorDrawable(
                TextPaint textPaint,
                int textPaddingVertical,
                int textPaddingHorizontal,
                int strokeColor,
                int strokeWidth,
                int backgroundColor,
                int radius) {
            this.textPaint = textPaint;
            this.textPaddingVertical = textPaddingVertical;
            this.textPaddingHorizontal = textPaddingHorizontal;
            this.strokeColor = strokeColor;
            this.strokeWidth = strokeWidth;
            this.backgroundColor = backgroundColor;
            this.radius = radius;
        }

        void setError(CharSequence error) {
            // TextUtils.equals treats two nulls as equal, so clearing an already clear drawable
            // leaves the flag false.
            this.errorTextInvalidated = !TextUtils.equals(this.error, error);
            this.error = error;
            invalidateSelf();
        }

        CharSequence getError() {
            return error;
        }

        @Override
        public void draw(Canvas canvas) {

            // Null or empty text draws nothing. This keeps both cleared errors and the
            // single-space marker invisible.
            if (TextUtils.isEmpty(error)) {
                return;
            }

            final Rect bounds = getBounds();
            final int width = bounds.width();

            Layout layout = this.layout;

            // Rebuild when there is no layout yet, when the bounds width differs from the cached
            // layout's width, or when the text changed.
            if (layout == null || width != layout.getWidth() || errorTextInvalidated) {
                this.layout = layout = createLayout(error, textPaint, width);
                this.errorTextInvalidated = false;
            }

            // Guards getLineWidth(0) against a layout with no lines.
            if (layout.getLineCount() == 0) {
                return;
            }

            // Only the first line's width sizes the badge.
            final float textWidth = layout.getLineWidth(0);

            final int saveCount = canvas.save();
            try {

                // The rectangle starts around the first line at the origin and is grown by the
                // padding on every side, so its left and top become negative.
                rectF.set(0F, 0F, textWidth, layout.getLineBottom(0));
                rectF.inset(-textPaddingHorizontal, -textPaddingVertical);

                // Moves the origin so the badge's right edge meets the right edge of the bounds
                // and the badge is centered vertically. Example: left 16, width 300, text width 80
                // and horizontal padding 8 give x = 16 + 300 - 80 - 8 = 228, so the rectangle
                // spans 220 to 316 and ends at bounds.right. Adding the vertical padding makes up
                // for the negative top of the grown rectangle.
                canvas.translate(
                        bounds.left + width - textWidth - textPaddingHorizontal,
                        ((bounds.height() - rectF.height()) / 2F) + textPaddingVertical
                );

                paint.setStyle(Paint.Style.FILL);
                paint.setColor(backgroundColor);
                canvas.drawRoundRect(rectF, radius, radius, paint);

                // The stroke is drawn over the fill using the same rectangle.
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(strokeColor);
                paint.setStrokeWidth(strokeWidth);
                canvas.drawRoundRect(rectF, radius, radius, paint);

                // The text draws at the translated origin, inside the padded rectangle.
                layout.draw(canvas);

            } finally {
                canvas.restoreToCount(saveCount);
            }
        }

        /**
         * Single-line text that BoringLayout accepts gets a BoringLayout that ellipsizes at the
         * end once it exceeds the width minus both horizontal paddings. Other text gets a
         * StaticLayout wrapped to the full width, built with StaticLayout.Builder on Android P and
         * later and with the older constructor before that.
         */
        private Layout createLayout(CharSequence text, TextPaint textPaint, int width) {

            final Layout layout;

            final BoringLayout.Metrics metrics = BoringLayout.isBoring(text, textPaint);
            if (metrics != null) {
                layout = BoringLayout.make(text,
                        textPaint,
                        width,
                        Layout.Alignment.ALIGN_NORMAL,
                        1F,
                        0F,
                        metrics,
                        false,
                        TextUtils.TruncateAt.END,
                        width - textPaddingHorizontal * 2);
            } else {
                if (Android.version >= Build.VERSION_CODES.P) {
                    layout = StaticLayout.Builder.obtain(text, 0, text.length(), textPaint, width)
                            .build();
                } else {
                    //noinspection deprecation
                    layout = new StaticLayout(
                            text,
                            textPaint,
                            width,
                            Layout.Alignment.ALIGN_NORMAL,
                            1F,
                            0F,
                            false);
                }
            }

            return layout;
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.OPAQUE;
        }
    }
}
