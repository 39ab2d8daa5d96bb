/*
 * A support row whose call button passes the stored phone number to a Callbacks listener. It keeps
 * the last holder it bound, so setVisibility changes a row already on screen. Before the first
 * bind, the value is only stored and bind applies it.
 */
package com.quanelio.app.account.ui.account.creditcards;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quanelio.R;

import io.noties.adapt.Item;

public class RequestSupportItem extends Item<RequestSupportItem.Holder> {

    private final Callbacks callbacks;

    private int visibility = View.GONE;
    private String phone = null;

    private Holder holder = null;

    public RequestSupportItem(Callbacks callbacks) {
        // All instances use id 0, so the adapter cannot tell two of them apart.
        super(0L);

        this.callbacks = callbacks;
    }

    public void setVisibility(int visibility) {
        this.visibility = visibility;
        if (holder != null) {
            holder.itemView().setVisibility(visibility);
        }
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    @NonNull
    @Override
    public Holder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new Holder(inflater.inflate(R.layout.request_support_item, parent, false));
    }

    @Override
    public void bind(@NonNull Holder holder) {
        this.holder = holder;
        this.holder.itemView().setVisibility(visibility);

        // phone is read at tap time, not at bind time, so a setPhone call after bind takes effect
        // on the next tap; until one is made, the callback receives null.
        this.holder.call_now.setOnClickListener((v) -> callbacks.onRequestSupportClick(phone));
    }

    static class Holder extends Item.Holder {
        final ConstraintLayout call_now = requireView(R.id.call_now);

        Holder(View itemView) {
            super(itemView);
        }
    }

    public interface Callbacks {
        void onRequestSupportClick(String phone);
    }
}
