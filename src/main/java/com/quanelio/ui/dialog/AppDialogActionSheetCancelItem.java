/*
 * Row for the single Cancel action of an action sheet, shown in its own container. It puts the
 * label in the text view and sends clicks to a callback.
 */
package com.quanelio.ui.dialog;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quanelio.R;
import com.quanelio.ui.dialog.AppDialog.Action;

import io.noties.adapt.CachingHolder;
import io.noties.adapt.ItemLayout;

// cancel action sheet action
class AppDialogActionSheetCancelItem extends ItemLayout {

    interface Callbacks {
        void onClick(@NonNull Action action);
    }

    private final Action action;
    private final Callbacks callbacks;

    AppDialogActionSheetCancelItem(@NonNull Action action, @NonNull Callbacks callbacks) {
        // Uses the fixed id 0, since AppDialog sets it as the only item of the cancel container.
        super(0, R.layout.adapt_dialog_action_sheet_cancel);
        this.action = action;
        this.callbacks = callbacks;
    }

    @Override
    public void bind(@NonNull CachingHolder holder) {
        final TextView textView = holder.requireView(R.id.text);
        textView.setText(action.label());
        holder.itemView().setOnClickListener(view -> {
            callbacks.onClick(action);
        });
    }
}
