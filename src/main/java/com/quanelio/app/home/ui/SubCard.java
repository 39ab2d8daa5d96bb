/*
 * Builds one notification CardView in code: the constructor sets margins, elevation and a
 * type-based background, then fills a horizontal row with an optional remote icon and the title.
 * The caller takes the finished view from getCardView; its layout params are LinearLayout ones, so
 * it is meant to go into a LinearLayout.
 */
package com.quanelio.app.home.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.squareup.picasso.Picasso;

/**
 * A notification card stacked behind the main one in the closed notifications view of the home:
 * narrower (side margins), lower (elevation) and overlapping the card above (negative top margin).
 */
class SubCard {

    private final CardView cardView;

    SubCard(Context context,
            int sideMargin,
            int elevation,
            int topMargin,
            String title,
            String icon,
            String type,
            String link) {

        cardView = new CardView(context);
        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(sideMargin, topMargin, sideMargin, 0);
        cardView.setLayoutParams(params);
        cardView.setCardElevation(elevation);
        cardView.setCardBackgroundColor(backgroundColor(type));

        // 16dp in pixels, rounded: at density 2.0 it is 16*2+0.5 = 32.5, cast to 32; it pads all
        // sides, the icon is twice it (64px square) and the title inset half (16px).
        final int padding = (int) (16 * context.getResources().getDisplayMetrics().density + 0.5f);
        final LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setGravity(Gravity.CENTER_VERTICAL);
        content.setPadding(padding, padding, padding, padding);

        // Only a value starting with http is loaded with Picasso; a null, empty or other icon adds
        // no image view, and the title then starts right at the padding.
        if (!TextUtils.isEmpty(icon) && icon.startsWith("http")) {
            final ImageView iconView = new ImageView(context);
            Picasso.get().load(icon).into(iconView);
            content.addView(iconView, new LinearLayout.LayoutParams(padding * 2, padding * 2));
        }

        final TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setPadding(padding / 2, 0, 0, 0);
        content.addView(titleView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        cardView.addView(content);
    }

    CardView getCardView() {
        return cardView;
    }

    // same colours as the main card of NotificationsItem
    private static int backgroundColor(String type) {
        // A null type is mapped to an empty string and so to the default colour, because switching
        // on a null String throws NullPointerException.
        switch (type == null ? "" : type) {
            case "delivery":
                return Color.parseColor("#E6FAFF");
            case "urgent":
                return Color.parseColor("#FCEEF6");
            default:
                return Color.parseColor("#F7F8FA");
        }
    }
}
