/*
 * Separator between alert buttons that has no data of its own. It inflates the divider layout
 * meant for a column or the one meant for a row, chosen from the parent's orientation.
 */
package com.quanelio.ui.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.quanelio.R;

import io.noties.adapt.Item;

class AppDialogActionDividerItem extends Item<Item.Holder> {

    AppDialogActionDividerItem(long id) {
        super(id);
    }

    @Override
    public Holder createHolder(LayoutInflater inflater, ViewGroup parent) {
        final View view = inflater.inflate(AppDialog.isVerticalLayout(parent)
                ? R.layout.include_dialog_divider
                : R.layout.adapt_dialog_app_action_divider_horizontal, parent, false);
        return new Holder(view);
    }

    @Override
    public void bind(@NonNull Holder holder) {
        // do nothing
    }
}
