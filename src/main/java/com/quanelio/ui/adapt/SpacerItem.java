/*
 * A spacer built in code rather than from a layout. It takes up free space when its parent is a
 * LinearLayout and has a fixed height otherwise. All sizing happens once in createView, so bind
 * has nothing to do.
 */
package com.quanelio.ui.adapt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import io.noties.adapt.CachingHolder;
import io.noties.adapt.ItemView;

public class SpacerItem extends ItemView {

    private final int minimumSize;
    private final int backgroundColor;

    public SpacerItem(long id) {
        this(id, 0, 0);
    }

    public SpacerItem(long id, int minimumSize) {
        this(id, minimumSize, 0);
    }

    public SpacerItem(long id, int minimumSize, int backgroundColor) {
        super(id);
        this.minimumSize = minimumSize;
        this.backgroundColor = backgroundColor;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup parent) {

        final Context context = parent.getContext();

        final View view = new View(context);

        // Inside a LinearLayout the spacer gets weight 1 and zero size along the orientation, so
        // it grows into leftover space, while minimumSize, in pixels, sets a floor.
        if (parent instanceof LinearLayout) {
            final int orientation = ((LinearLayout) parent).getOrientation();
            final int width;
            final int height;

            if (orientation == LinearLayout.VERTICAL) {
                width = LinearLayout.LayoutParams.MATCH_PARENT;
                height = 0; // size comes from the weight, minHeight sets the lower bound
                view.setMinimumHeight(minimumSize);
            } else {
                width = 0;
                height = LinearLayout.LayoutParams.MATCH_PARENT;
                view.setMinimumWidth(minimumSize);
            }
            view.setLayoutParams(new LinearLayout.LayoutParams(
                    width,
                    height,
                    1F
            ));
        } else {

            // Outside a LinearLayout, minimumSize becomes the exact height, so with the default 0
            // the view has no height.
            view.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                minimumSize
            ));
        }

        // The default color 0 is fully transparent.
        view.setBackgroundColor(backgroundColor);
        return view;
    }

    @SuppressWarnings("EmptyMethod")
    @Override
    public void bind(CachingHolder holder) {
    }
}
