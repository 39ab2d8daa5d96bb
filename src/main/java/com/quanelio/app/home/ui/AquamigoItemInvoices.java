/*
 * Shows an Aquamigo invoices row: a header label, a message and a continue label that reports taps
 * through Callbacks. bind keeps the holder and fills it through setData. The item id is Item.hash
 * of the Aquamigo given to the constructor.
 */
package com.quanelio.app.home.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quanelio.R;
import com.quanelio.app.account.HomeInfo;
import com.quanelio.ui.widget.Label;

import io.noties.adapt.Item;

public class AquamigoItemInvoices extends Item<AquamigoItemInvoices.Holder> {

    /**
     * Holder from the latest bind; setData writes into it, so it must not run before bind.
     */
    private Holder v;
    private HomeInfo.Aquamigo aquamigo;

    public interface Callbacks {
        void onClick();
    }

    private Callbacks callbacks;

    public AquamigoItemInvoices(HomeInfo.Aquamigo aquamigo, Callbacks callbacks) {
        super(Item.hash(aquamigo));
        this.aquamigo = aquamigo;
        this.callbacks = callbacks;
    }

    @Override
    public Holder createHolder(LayoutInflater inflater, ViewGroup parent) {
        return new Holder(inflater.inflate(R.layout.adapt_aquamigo_item_invoices, parent, false));
    }

    private void setData() {
        String header = aquamigo.header();
        String title = aquamigo.title();
        String message = aquamigo.message();
        // The header label shows the Aquamigo title, or the literal Aquamigo when the title is
        // null.
        v.headerAquamigo.setText(title != null ? title : "Aquamigo");
        v.messageAquamigo.setText(message);
        // Only the continue label takes taps in this row, and it forwards them to onClick with no
        // arguments.
        v.continueButton.setOnClickListener(view -> callbacks.onClick());
    }

    @Override
    public void bind(Holder holder) {
        this.v = holder;
        setData();
    }

    static class Holder extends Item.Holder {

        Label headerAquamigo = requireView(R.id.header_aquamigo);
        Label messageAquamigo = requireView(R.id.messageAqueNewHome);
        Label continueButton = requireView(R.id.continueButton);

        Holder(View itemView) {
            super(itemView);

        }
    }
}
