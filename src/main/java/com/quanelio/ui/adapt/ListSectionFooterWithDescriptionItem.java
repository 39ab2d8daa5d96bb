/*
 * A section footer that shows a description text in its R.id.description view.
 */
package com.quanelio.ui.adapt;

import android.widget.TextView;

import com.quanelio.R;

import io.noties.adapt.CachingHolder;
import io.noties.adapt.ItemLayout;

public class ListSectionFooterWithDescriptionItem extends ItemLayout {

    private final CharSequence description;

    public ListSectionFooterWithDescriptionItem(CharSequence description) {
        // Uses the CharSequence's own hashCode, widened to long, rather than hash(), so
        // description must be non-null.
        this(description.hashCode(), description);
    }

    public ListSectionFooterWithDescriptionItem(long id, CharSequence description) {
        super(id, R.layout.adapt_list_section_footer_with_description);
        this.description = description;
    }

    @Override
    public void bind(CachingHolder holder) {
        TextView descriptionView = holder.requireView(R.id.description);
        descriptionView.setText(description);
    }
}
