/*
 * Shows an empty-list placeholder by passing an icon, a title and a subtitle to the HeaderView in
 * its layout on every bind.
 */
package com.quanelio.ui.adapt;

import androidx.annotation.DrawableRes;

import com.quanelio.R;
import com.quanelio.ui.widget.HeaderView;

import io.noties.adapt.CachingHolder;
import io.noties.adapt.ItemLayout;

public class ListEmptyItem extends ItemLayout {

    private final int drawableResId;
    private final String title;
    private final String subtitle;

    public ListEmptyItem(long id, @DrawableRes int drawableResId, String title, String subtitle) {
        super(id, R.layout.adapt_list_empty);
        this.drawableResId = drawableResId;
        this.title = title;
        this.subtitle = subtitle;
    }

    public ListEmptyItem(@DrawableRes int drawableResId, String title, String subtitle) {
        // Without an explicit id, every such item gets id 0, so two of them in one list share an
        // id.
        super(/*id*/ 0, R.layout.adapt_list_empty);
        this.drawableResId = drawableResId;
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    public void bind(CachingHolder holder) {
        HeaderView headerView = holder.requireView(R.id.header_view);
        headerView.setIcon(drawableResId);
        headerView.setTitle(title);
        headerView.setSubtitle(subtitle);
    }
}
