/*
 * Renders one stored credit card as a list row. Its behavior depends on two flags, editing and
 * selected, that the owner sets before binding. Outside editing, tapping the row reports
 * onSelected and the checkbox reflects the selection. In editing, a remove control reports
 * onDeleteClick instead. bind reads the flags each time, so changing a flag shows only after a
 * rebind. Expiring cards get a tomato subtitle color, and expired cards get an alert badge in
 * place of the checkbox.
 */
package com.quanelio.app.account.ui.account.creditcards;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.quanelio.R;
import com.quanelio.app.account.CreditCard;
import com.quanelio.core.image.ImageLoader;
import com.quanelio.ui.Placeholders;
import com.quanelio.ui.drawable.PlaceholderDrawable;
import com.quanelio.ui.utils.ViewUtils;
import com.quanelio.ui.widget.IconView;
import com.quanelio.ui.widget.RoundCheckboxView;

import io.noties.adapt.Item;

class CreditCardItem extends Item<CreditCardItem.CardHolder> {

    interface Callbacks {
        void onSelected(CreditCardItem item);

        void onDeleteClick(CreditCardItem item);
    }

    private final CreditCard creditCard;
    private final ImageLoader imageLoader;
    private final Callbacks callbacks;

    private boolean isEditing;
    private boolean isSelected;

    CreditCardItem(CreditCard creditCard, ImageLoader imageLoader, Callbacks callbacks) {
        // The item id is derived from the card object itself rather than from its position.
        super(hash(creditCard));
        this.creditCard = creditCard;
        this.imageLoader = imageLoader;
        this.callbacks = callbacks;
    }

    public CreditCard creditCard() {
        return creditCard;
    }

    public void setEditing(boolean editing) {
        isEditing = editing;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isEditing() {
        return isEditing;
    }

    public boolean isSelected() {
        return isSelected;
    }

    @Override
    public CardHolder createHolder(LayoutInflater inflater, ViewGroup parent) {
        return new CardHolder(inflater.inflate(R.layout.adapter_account_credit_card_item, parent, false));
    }

    @Override
    public void bind(CardHolder holder) {

        final Context context = holder.itemView().getContext();

        loadImage(holder, creditCard);

        holder.title.setText(creditCard.maskedNumber());
        holder.subtitle.setText(creditCard.text());

        final int textColor;

        // Only EXPIRING gets tomato; every other status, including EXPIRED, uses concrete.
        if (CreditCard.Status.EXPIRING == creditCard.status()) {
            textColor = R.color.tomato;
        } else {
            textColor = R.color.concrete;
        }

        holder.subtitle.setTextColor(ContextCompat.getColor(context, textColor));

        final View.OnClickListener viewListener;
        // Exactly one of the row and remove listeners is set on each bind, and the other is
        // cleared to null. This keeps a reused view from holding a handler from its previous
        // state.
        if (isEditing) {
            viewListener = null;
        } else {
            viewListener = view -> callbacks.onSelected(this);
        }

        holder.itemView().setOnClickListener(viewListener);

        final View.OnClickListener removeOnClickListener;
        if (isEditing) {
            removeOnClickListener = view -> callbacks.onDeleteClick(this);
        } else {
            removeOnClickListener = null;
        }

        holder.remove.setOnClickListener(removeOnClickListener);

        ViewUtils.setVisible(holder.remove, isEditing);

        // if Expired - let's not display that card is selected
        // that card should be undistinguished from other not selected, but not expired cards

        holder.checkboxView.setChecked(isSelected);
        // The checked state is always applied, but the checkbox is hidden during editing and for
        // expired cards. This keeps an expired card from looking selected.
        ViewUtils.setVisible(holder.checkboxView, !isEditing && CreditCard.Status.EXPIRED != creditCard.status());

        // The expired badge shows only outside editing, and its alert image is loaded only in that
        // case.
        final boolean isExpired = !isEditing && CreditCard.Status.EXPIRED == creditCard.status();
        ViewUtils.setVisible(holder.expired, isExpired);
        if (isExpired) {
            imageLoader.load(creditCard.alertImage())
                    .into(holder.expiredIcon);
        }
    }

    /**
     * An empty or null url shows the placeholder directly. Otherwise the loader shows that
     * placeholder while the image loads.
     */
    private void loadImage(CardHolder holder, CreditCard creditCard) {
        final PlaceholderDrawable drawable = Placeholders.creditCard(holder.itemView().getContext());
        final String url = creditCard.image();

        if (TextUtils.isEmpty(url)) {
            holder.imageView.setImageDrawable(drawable);
        } else {
            imageLoader.load(url)
                    .placeholder(drawable)
                    .into(holder.imageView);
        }
    }

    /**
     * Looks up each view once through requireView when the holder is created.
     */
    static class CardHolder extends Item.Holder {

        final IconView imageView = requireView(R.id.image);
        final TextView title = requireView(R.id.title);
        final TextView subtitle = requireView(R.id.subtitle);
        final RoundCheckboxView checkboxView = requireView(R.id.checkbox);
        final View remove = requireView(R.id.remove);

        final View expired = requireView(R.id.expired);
        final ImageView expiredIcon = requireView(R.id.expired_icon);

        CardHolder(View view) {
            super(view);
        }
    }
}
