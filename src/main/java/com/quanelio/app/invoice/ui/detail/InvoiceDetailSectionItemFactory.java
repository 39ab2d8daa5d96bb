/*
 * Turns one invoice details section into list items for an adapter. create is static, and the
 * private constructor keeps the class from being instantiated.
 */
package com.quanelio.app.invoice.ui.detail;

import androidx.annotation.NonNull;

import com.quanelio.app.invoice.InvoiceDetails;
import com.quanelio.ui.adapt.ListSectionTitleItem;

import io.noties.adapt.Item;

import java.util.ArrayList;
import java.util.List;

// Items of a details section: its title, one two-line item per info and, for the payment section, a closing divider
abstract class InvoiceDetailSectionItemFactory {

    @NonNull
    static List<Item<?>> create(@NonNull InvoiceDetails.DetailSection section) {
        final List<Item<?>> items = new ArrayList<>();
        items.add(new ListSectionTitleItem(section.title()));
        final List<InvoiceDetails.DetailInfo> infos = section.infos();
        // A null info list still yields the title; for example, a payment section with no infos
        // gives only a title and a divider.
        if (infos != null) {
            for (InvoiceDetails.DetailInfo info : infos) {
                items.add(new InvoiceDetailTwoLineItem(info.title(), info.description(), info.canCopyToClipboard()));
            }
        }
        if (section.payment()) {
            // The divider id is a hash of the section title, so two payment sections with the same
            // title get dividers with equal ids.
            items.add(new InvoiceDetailPaymentSectionDividerItem(Item.hash(section.title())));
        }
        return items;
    }

    private InvoiceDetailSectionItemFactory() {
    }
}
