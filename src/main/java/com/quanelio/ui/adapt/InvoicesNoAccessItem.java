/*
 * Displays a text in the invoices no-access layout's R.id.text view. Its id is derived from the
 * text unless one is supplied.
 */
package com.quanelio.ui.adapt;

import android.widget.TextView;

import com.quanelio.R;

import io.noties.adapt.CachingHolder;
import io.noties.adapt.ItemLayout;

public class InvoicesNoAccessItem extends ItemLayout {

    private final CharSequence text;

    public InvoicesNoAccessItem(CharSequence text) {
        this(hash(text), text);
    }

    public InvoicesNoAccessItem(long id, CharSequence text) {
        super(id, R.layout.adapt_invoices_no_access);
        this.text = text;
    }

    @Override
    public void bind(CachingHolder holder) {
        TextView textView = holder.requireView(R.id.text);
        textView.setText(text);
    }
}
