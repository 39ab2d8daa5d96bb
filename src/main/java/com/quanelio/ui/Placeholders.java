/*
 * Factory for the app's placeholder drawables. Each one pairs an icon with two colour resources.
 * The courier drawable is made circular and the blog drawable gets rounded corners. product and
 * infoBanner pass 0 instead of a second colour resource id.
 */
package com.quanelio.ui;

import android.content.Context;

import com.quanelio.R;
import com.quanelio.ui.drawable.PlaceholderDrawable;

public abstract class Placeholders {

    /**
     * Uses the same icon colours as coffeeService, but the drawable is drawn as a circle.
     */
    public static PlaceholderDrawable courier(Context context) {
        final PlaceholderDrawable drawable = PlaceholderDrawable.create(context,
                R.drawable.ic_account_circle_24dp_white,
                R.color.silver,
                R.color.ivory
        );
        drawable.circle(true);
        return drawable;
    }

    public static PlaceholderDrawable coffeeService(Context context) {
        return PlaceholderDrawable.create(context,
                R.drawable.ic_local_cafe_24dp_white,
                R.color.silver,
                R.color.ivory
        );
    }

    /**
     * Passes 0 instead of a background colour resource, unlike the courier, coffee, blog and card
     * placeholders.
     */
    public static PlaceholderDrawable product(Context context) {
        return PlaceholderDrawable.create(context,
                R.drawable.ic_image_24dp_white,
                R.color.silver,
                0
        );
    }

    public static PlaceholderDrawable blog(Context context) {
        final PlaceholderDrawable drawable = PlaceholderDrawable.create(context,
                R.drawable.ic_image_24dp_white,
                R.color.silver,
                R.color.blog_entry_image_placeholder_background
        );
        // getDimensionPixelSize returns the radius in pixels for this context's screen density.
        drawable.radius(
                context.getResources().getDimensionPixelSize(R.dimen.blog_image_corner_radius));
        return drawable;
    }

    /**
     * Reuses the blog background colour but keeps the default corners.
     */
    public static PlaceholderDrawable creditCard(Context context) {
        return PlaceholderDrawable.create(context,
                R.drawable.ic_credit_card_24dp_white,
                R.color.silver,
                R.color.blog_entry_image_placeholder_background
        );
    }

    /**
     * The only placeholder that uses the lake colour instead of silver.
     */
    public static PlaceholderDrawable infoBanner(Context context) {
        return PlaceholderDrawable.create(context,
                R.drawable.ic_info_24dp_white,
                R.color.lake,
                0
        );
    }


    /**
     * The private constructor leaves only the static factories for use.
     */
    private Placeholders() {

    }
}
