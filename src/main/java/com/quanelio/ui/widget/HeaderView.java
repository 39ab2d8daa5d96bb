/*
 * Lays out an icon, a title and a subtitle in a centered vertical column, all built once in init
 * and kept in fields. The icon starts hidden, and setIcon switches its visibility itself. The two
 * labels are set up with setTextOrGone(true) and get their content only through setTitle and
 * setSubtitle. titleView exposes the title label so callers can style or read it directly.
 */
package com.quanelio.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.quanelio.R;
import com.quanelio.ui.font.FontStyle;
import com.quanelio.ui.utils.ContextUtils;
import com.quanelio.ui.utils.Dimens;

/**
 * The header of a screen or of an empty list: an icon, a title and a subtitle, centered.
 * Every part is shown only when it has content.
 */
public class HeaderView extends LinearLayout {

    /**
     * Assigned in init, which both constructors call, so these are non-null once construction
     * ends.
     */
    private IconView iconView;
    private Label titleView;
    private Label subtitleView;

    public HeaderView(Context context) {
        super(context);
        init(context);
    }

    public HeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {

        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);

        // One 16dp value serves as the padding on every side and as the gap below the icon.
        final int padding = Dimens.toPixels(16);
        setPadding(padding, padding, padding, padding);

        iconView = new IconView(context);
        // FIT_CENTER scales the drawable into the 56dp square and keeps its aspect ratio.
        iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Tinted the same color as the title.
        iconView.setColor(ContextUtils.getColor(context, R.color.ocean));
        iconView.setVisibility(GONE);
        final int side = Dimens.toPixels(56);
        final LayoutParams iconParams = new LayoutParams(side, side);
        iconParams.bottomMargin = padding;
        addView(iconView, iconParams);

        titleView = new Label(context);
        titleView.setFontStyle(FontStyle.SEMI_BOLD);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        titleView.setTextColor(ContextUtils.getColor(context, R.color.ocean));
        titleView.setGravity(Gravity.CENTER_HORIZONTAL);
        titleView.setTextOrGone(true);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        subtitleView = new Label(context);
        subtitleView.setFontStyle(FontStyle.REGULAR);
        subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        subtitleView.setTextColor(ContextUtils.getColor(context, R.color.concrete));
        subtitleView.setGravity(Gravity.CENTER_HORIZONTAL);
        subtitleView.setTextOrGone(true);
        final LayoutParams subtitleParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // An 8dp gap separates the subtitle from the title.
        subtitleParams.topMargin = Dimens.toPixels(8);
        addView(subtitleView, subtitleParams);
    }

    public void setIcon(@DrawableRes int icon) {
        // 0 means no icon. The drawable is cleared so the old image is not kept, and GONE also
        // drops the icon's space and its bottom margin.
        if (icon == 0) {
            iconView.setImageDrawable(null);
            iconView.setVisibility(GONE);
        } else {
            iconView.setImageResource(icon);
            iconView.setVisibility(VISIBLE);
        }
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setSubtitle(CharSequence subtitle) {
        subtitleView.setText(subtitle);
    }

    /**
     * Returned as a plain TextView.
     */
    public TextView titleView() {
        return titleView;
    }
}
