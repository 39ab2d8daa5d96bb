/*
 * Base for items that show one text in a TextView with id text; subclasses supply a layout that
 * contains it.
 */
package com.quanelio.ui.adapt;

import android.widget.TextView;

import androidx.annotation.LayoutRes;

import com.quanelio.R;

import io.noties.adapt.CachingHolder;
import io.noties.adapt.ItemLayout;

public abstract class TextItem extends ItemLayout {

    private final CharSequence text;

    public TextItem(CharSequence text, @LayoutRes int layoutResId) {
        // The id comes last in the argument list and defaults to a hash of the text.
        this(text, layoutResId, hash(text));
    }

    public TextItem(CharSequence text, @LayoutRes int layoutResId, long id) {
        super(id, layoutResId);
        this.text = text;
    }

    @Override
    public void bind(CachingHolder holder) {
        TextView view = holder.requireView(R.id.text);
        view.setText(text);
    }
}
