/*
 * A two-line row whose id comes from the title only. setSubtitle therefore keeps the id stable,
 * and the new subtitle reaches the screen on the next bind.
 */
package com.quanelio.ui.adapt;

import android.widget.TextView;

import com.quanelio.R;

import io.noties.adapt.CachingHolder;
import io.noties.adapt.ItemLayout;

public class ListItem2LinesItem extends ItemLayout {

    private final CharSequence title;
    /**
     * Not final, so setSubtitle can replace it.
     */
    private CharSequence subtitle;

    public ListItem2LinesItem(long id, CharSequence title, CharSequence subtitle) {
        super(id, R.layout.adapt_list_2_lines);
        this.title = title;
        this.subtitle = subtitle;
    }

    public ListItem2LinesItem(CharSequence title, CharSequence subtitle) {
        this(hash(title), title, subtitle);
    }

    public CharSequence title() {
        return title;
    }

    public CharSequence subtitle() {
        return subtitle;
    }

    public void setSubtitle(CharSequence subtitle) {
        this.subtitle = subtitle;
    }

    @Override
    public void bind(CachingHolder holder) {
        TextView titleView = holder.requireView(R.id.title);
        TextView subtitleView = holder.requireView(R.id.subtitle);

        titleView.setText(title);
        subtitleView.setText(subtitle);
    }
}
