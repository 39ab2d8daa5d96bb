/*
 * A section title that puts its text into R.id.text. Its id is hashed from the text unless one is
 * given.
 */
package com.quanelio.ui.adapt;

import android.widget.TextView;

import com.quanelio.R;

import io.noties.adapt.CachingHolder;
import io.noties.adapt.ItemLayout;

public class ListSectionTitleItem extends ItemLayout {

    private final CharSequence text;

    public ListSectionTitleItem(CharSequence text) {
        this(hash(text), text);
    }

    public ListSectionTitleItem(long id, CharSequence text) {
        super(id, R.layout.adapt_list_section_title);
        this.text = text;
    }

    @Override
    public void bind(CachingHolder holder) {
        TextView view = holder.requireView(R.id.text);
        view.setText(text);
    }
}
