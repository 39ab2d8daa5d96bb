/*
 * A section header that puts its text into R.id.text. Its id comes from hashing the header unless
 * one is given.
 */
package com.quanelio.ui.adapt;

import android.widget.TextView;

import com.quanelio.R;

import io.noties.adapt.CachingHolder;
import io.noties.adapt.ItemLayout;

public class ListSectionHeaderItem extends ItemLayout {
    private final CharSequence header;

    public ListSectionHeaderItem(CharSequence header) {
        this(hash(header), header);
    }

    public ListSectionHeaderItem(long id, CharSequence header) {
        super(id, R.layout.adapt_list_section_header);
        this.header = header;
    }

    @Override
    public void bind(CachingHolder holder) {
        TextView view = holder.requireView(R.id.text);
        view.setText(header);
    }
}
