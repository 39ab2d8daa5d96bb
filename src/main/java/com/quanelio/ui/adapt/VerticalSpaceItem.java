/*
 * Renders a fixed-height spacer row: with color 0 it has no background and is 1 px wide, otherwise
 * it spans the parent width painted in that color.
 */
package com.quanelio.ui.adapt;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import io.noties.adapt.CachingHolder;
import io.noties.adapt.ItemView;

public class VerticalSpaceItem extends ItemView {

    private final int height;
    private final int color;

    public VerticalSpaceItem(long id, int height) {
        // Color 0 selects the transparent, 1 px wide spacer.
        this(id, height, 0);
    }

    public VerticalSpaceItem(long id, int height, int color) {
        super(id);
        this.height = height;
        this.color = color;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup parent) {
        return new View(parent.getContext());
    }

    @Override
    public void bind(@NonNull CachingHolder holder) {
        final View view = holder.itemView();

        final int adjustedColor = color;
        if (adjustedColor == 0) {
            view.setBackground(null);
        } else {
            view.setBackgroundColor(adjustedColor);
        }

        // A recycled view keeps its params, which are updated in place, while a fresh view gets
        // new ones, so height and width are set on every bind either way.
        final ViewGroup.LayoutParams lp = view.getLayoutParams() != null
                ? view.getLayoutParams()
                : new ViewGroup.LayoutParams(1, height);
        lp.height = height;
        if (adjustedColor == 0) {
            lp.width = 1;
        } else {
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        view.setLayoutParams(lp);
    }
}
