/*
 * Renders one alert button from an Action and forwards clicks to a callback, which in AppDialog
 * runs the handler and then dismisses. The holder's layout is picked from the parent's orientation
 * when the holder is created. The label's color and font are picked from the action's style on
 * each bind.
 */
package com.quanelio.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;

import com.quanelio.R;
import com.quanelio.ui.dialog.AppDialog.Action;
import com.quanelio.ui.dialog.AppDialog.ActionStyle;
import com.quanelio.ui.font.FontStyle;
import com.quanelio.ui.utils.ContextUtils;
import com.quanelio.ui.widget.Label;

import io.noties.adapt.Item;

class AppDialogActionItem extends Item<AppDialogActionItem.Holder> {

    interface Callback {
        void handleClick(@NonNull Action action);
    }

    final Action action;
    final Callback callback;

    AppDialogActionItem(long id, @NonNull Action action, @NonNull Callback callback) {
        super(id);
        this.action = action;
        this.callback = callback;
    }

    @Override
    public Holder createHolder(LayoutInflater inflater, ViewGroup parent) {
        final View view = inflater.inflate(AppDialog.isVerticalLayout(parent)
                ? R.layout.adapt_dialog_app_action_vertical
                : R.layout.adapt_dialog_app_action_horizontal, parent, false);
        return new Holder(view);
    }

    @Override
    public void bind(@NonNull Holder holder) {

        final Context context = holder.itemView().getContext();

        final Label label = holder.label;
        label.setText(action.label());


        final ActionStyle style = action.style();

        // Only Destructive gets the destructive color; Default and Cancel share the regular one.
        @ColorRes final int color = ActionStyle.Destructive == style
                ? R.color.dialog_action_label_destructive
                : R.color.dialog_action_label_regular;

        // Cancel is set apart by weight rather than color: it gets a medium font and every other
        // style gets regular.
        final FontStyle fontStyle = ActionStyle.Cancel == style
                ? FontStyle.MEDIUM
                : FontStyle.REGULAR;

        label.setTextColor(ContextUtils.getColor(context, color));
        label.setFontStyle(fontStyle);

        // The listener is set on every bind, replacing the one from any earlier action bound to
        // this holder.
        holder.itemView().setOnClickListener(v -> callback.handleClick(action));
    }

    static class Holder extends Item.Holder {

        final Label label;

        Holder(View itemView) {
            super(itemView);
            // Both button layouts must provide a Label with id label; it is looked up once per
            // holder.
            this.label = requireView(R.id.label);
        }
    }
}
