/*
 * Checks under Robolectric how an InvoiceItem row of the payment selection list is drawn and how
 * it reacts to clicks, depending on whether its invoice may be left out of the payment. Each item
 * is marked selected, and its holder is inflated into a spare FrameLayout of a real activity,
 * bound, then clicked.
 */
package com.quanelio.app.invoice.ui.pay.select;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import com.quanelio.R;
import com.quanelio.app.invoice.Invoice;

import io.noties.adapt.CachingHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InvoiceItemTest {

    // an invoice that can be left out of the payment toggles on click; one that cannot stays selected
    @Test
    public void onlyExcludableInvoicesReactToClicks() {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final LayoutInflater inflater = LayoutInflater.from(activity);
        final FrameLayout parent = new FrameLayout(activity);

        final List<InvoiceItem> clicked = new ArrayList<>();
        // Each callback adds the item it is handed to clicked, so the list's size counts the
        // clicks the rows passed on.
        final InvoiceItem.Callbacks callbacks = clicked::add;

        final InvoiceItem excludable = new InvoiceItem(invoice("1", true), callbacks);
        excludable.setSelected(true);
        final CachingHolder excludableHolder = excludable.createHolder(inflater, parent);
        excludable.bind(excludableHolder);
        assertTrue(((CheckBox) excludableHolder.requireView(R.id.checkbox)).isChecked());
        excludableHolder.itemView().performClick();
        // One click on the excludable row gives exactly one callback.
        assertEquals(1, clicked.size());

        final InvoiceItem required = new InvoiceItem(invoice("2", false), callbacks);
        required.setSelected(true);
        final CachingHolder requiredHolder = required.createHolder(inflater, parent);
        required.bind(requiredHolder);
        assertFalse(requiredHolder.requireView(R.id.checkbox).isEnabled());
        requiredHolder.itemView().performClick();
        // The size is still 1, so the click on the required row passed nothing on.
        assertEquals(1, clicked.size());
    }

    /**
     * Only the number, the title and whether the invoice can be excluded vary; every invoice has
     * 10.00 pending.
     */
    private static Invoice invoice(String number, boolean canExclude) {
        return new Invoice()
                .number(number)
                .title("Factura " + number)
                .canExcludeFromPayment(canExclude)
                .pendingAmount(new BigDecimal("10.00"));
    }
}
