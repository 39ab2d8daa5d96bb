/*
 * A billing button row that can show a progress spinner and a loading note in place of its label.
 * bind records the holder it was last bound to, so setProgressVisibility can change that view
 * directly without a rebind. setText and setEnabled only update fields and take effect on the next
 * bind.
 */
package com.quanelio.app.account.ui.account.creditcards;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quanelio.R;
import com.quanelio.ui.utils.ViewUtils;

import io.noties.adapt.Item;

class BillingInfoButtonItem extends Item<BillingInfoButtonItem.Holder> {

    private final Runnable onClick;
    private boolean isEnabled;
    private String text;
    private Holder holder = null;

    BillingInfoButtonItem(String text, Runnable onClick) {
        // The hash uses the initial text, so later setText calls do not change the id.
        super(hash(BillingInfoButtonItem.class, text));
        this.text = text;
        this.onClick = onClick;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setEnabled(boolean isEnabled) {
        this.isEnabled = isEnabled;
    }

    /**
     * Acts on the holder from the latest bind, so bind must have run first. VISIBLE blanks the
     * label while the spinner shows; any other value puts the stored text back.
     */
    public void setProgressVisibility(final int visibility) {
        holder.progress.setVisibility(visibility);
        holder.loading_details.setVisibility(visibility);
        holder.textView.setText(visibility == View.VISIBLE ?  "" : text);
    }

    static class Holder extends Item.Holder {

        final ProgressBar progress;
        final TextView textView;
        final TextView loading_details;

        Holder(View itemView) {
            super(itemView);
            loading_details = (TextView) requireView(R.id.loading_details);
            textView = (TextView) requireView(R.id.button);
            progress = (ProgressBar) requireView(R.id.progress);
        }
    }

    @Override
    public Holder createHolder(LayoutInflater layoutInflater, ViewGroup container) {
        return new Holder(layoutInflater.inflate(R.layout.adapt_billing_button, container, false));
    }

    @Override
    public void bind(Holder holder) {
        this.holder = holder;
        ViewUtils.setEnabled(holder.itemView(), isEnabled);
        // A disabled button gets a null listener, which removes any listener an earlier bind left
        // on the reused view.
        final View.OnClickListener onClickListener = isEnabled
                ? (View.OnClickListener) view -> onClick.run()
                : null;
        holder.textView.setText(this.text);
        holder.textView.setOnClickListener(onClickListener);
    }
}
