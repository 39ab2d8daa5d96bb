/*
 * Row for one non-Cancel action in an action sheet. It shows the label, colors it by style and
 * reports clicks through its Callbacks, which AppDialog points at its handler-then-dismiss method.
 */
package com.quanelio.ui.dialog;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.quanelio.R;
import com.quanelio.ui.dialog.AppDialog.Action;
import com.quanelio.ui.dialog.AppDialog.ActionStyle;

import io.noties.adapt.CachingHolder;
import io.noties.adapt.ItemLayout;

class AppDialogActionSheetItem extends ItemLayout {

    interface Callbacks {
        void onActionClick(@NonNull Action action);
    }

    private final Action action;
    private final Callbacks callbacks;

    /**
     * Uses the standard sheet row layout.
     */
    AppDialogActionSheetItem(@NonNull Action action,
                             @NonNull Callbacks callbacks) {
        super(hash(action), R.layout.adapt_dialog_action_sheet);
        this.action = action;
        this.callbacks = callbacks;
    }

    /**
     * Takes another row layout, as AppDialog does for BlueActionSheet; that layout must contain a
     * TextView with id text, because bind requires it.
     */
    AppDialogActionSheetItem(@NonNull Action action,
                             @NonNull Callbacks callbacks,
                             int layoutResId) {
        super(hash(action), layoutResId);
        this.action = action;
        this.callbacks = callbacks;
    }

    @Override
    public void bind(@NonNull CachingHolder holder) {

        final TextView textView = holder.requireView(R.id.text);

        final Context context = textView.getContext();
        // Destructive actions get the destructive color and all others the regular one. Cancel
        // needs no case here, because AppDialog gives it a separate item.
        @ColorInt final int color = action.style() == ActionStyle.Destructive
                ? context.getColor(R.color.dialog_action_label_destructive)
                : context.getColor(R.color.dialog_action_label_regular);
        textView.setTextColor(color);

        textView.setText(action.label());

        holder.itemView().setOnClickListener(view -> {
            callbacks.onActionClick(action);
        });
    }
}
