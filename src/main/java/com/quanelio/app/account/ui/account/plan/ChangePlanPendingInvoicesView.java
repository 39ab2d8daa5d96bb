/*
 * Vertical panel laid over the plan-change screen when invoices are pending. It shows a message
 * and buttons that report the user's choice through Callbacks. bind builds a list of adapt items
 * and hands it to AdaptViewGroup, which renders them as this layout's children: a weighted spacer,
 * the message, a second spacer, then the buttons. A unit decrease offers "review invoices" and
 * "save anyway" (onContinue). An increase offers only "review invoices".
 */
package com.quanelio.app.account.ui.account.plan;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quanelio.R;
import com.quanelio.strings.L10n;
import com.quanelio.ui.adapt.ButtonItem;
import com.quanelio.ui.adapt.LinearLayoutWeightItem;

import io.noties.adapt.CachingHolder;
import io.noties.adapt.Item;
import io.noties.adapt.ItemLayout;
import io.noties.adapt.viewgroup.AdaptViewGroup;

import ix.Ix;

import java.util.List;

public class ChangePlanPendingInvoicesView extends LinearLayout {

    interface Callbacks {
        void onReviewInvoices();
        void onContinue();
    }

    public ChangePlanPendingInvoicesView(Context context) {
        super(context);

        setOrientation(LinearLayout.VERTICAL);

        // In the layout editor the view fills its parent and binds the increase variant with
        // callbacks that do nothing, so a preview has content.
        if (isInEditMode()) {
            setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            ));

            bind(false, new Callbacks() {
                @Override
                public void onReviewInvoices() {

                }

                @Override
                public void onContinue() {

                }
            });
        }
    }

    public void bind(boolean decrease, Callbacks callbacks) {
        String message = decrease ?
                L10n.strings().change_plan_pending_invoices_reduce_message() :
                L10n.strings().change_plan_pending_invoices_increase_message() ;

        // The spacers with weights 1 and 2 surround the message, and the buttons are appended
        // after the second spacer.
        List<Item<?>> items = Ix.<Item<?>>just(new ContentItem(message))
                .startWith(new LinearLayoutWeightItem(1L))
                .endWith(new LinearLayoutWeightItem(2L))
                .toList();

        // The decrease case uses the dedicated review-button layout plus a standard button that
        // continues; the increase case uses only a standard button that leads to invoices.
        if (decrease) {
            ReviewButtonItem item1 = new ReviewButtonItem(callbacks::onReviewInvoices);
            ButtonItem item2 = new ButtonItem(L10n
                    .strings()
                    .change_plan_pending_invoices_save_button(),
                    callbacks::onContinue
            );

            items.add(item1);
            items.add(item2);
        } else {
            ButtonItem item = new ButtonItem(
                    L10n.strings().change_plan_pending_invoices_review_button(),
                    callbacks::onReviewInvoices
            );

            items.add(item);
        }

        AdaptViewGroup.init(this)
                .setItems(items);
    }

    private static class ContentItem extends ItemLayout {

        private final String message;

        ContentItem(String message) {
            // The item id is computed from the message with hash, so the two message variants get
            // different ids.
            super(hash(message), R.layout.adapt_change_plan_pending_invoice_content);

            this.message = message;
        }

        @Override
        public void bind(@NonNull CachingHolder holder) {
            ((TextView) holder.requireView(R.id.text))
                    .setText(message);
        }
    }

    private static class ReviewButtonItem extends ItemLayout {

        interface Callbacks {
            void onClick();
        }

        private final Callbacks callbacks;

        ReviewButtonItem(Callbacks callbacks) {
            // A fixed id of 0 is used, since at most one review button appears in the list.
            super(0L, R.layout.adapt_change_plan_pending_invoice_review_button);

            this.callbacks = callbacks;
        }

        @Override
        public void bind(@NonNull CachingHolder holder) {
            // The click is forwarded to the callbacks on each bind, so a re-bound holder calls the
            // current item's callbacks.
            holder.requireView(R.id.button)
                    .setOnClickListener(it -> callbacks.onClick());
        }
    }

}
