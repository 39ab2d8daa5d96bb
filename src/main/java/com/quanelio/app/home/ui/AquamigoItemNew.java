/*
 * Shows a compact Aquamigo card with a header and a message inside an AquaCard that reports taps
 * through Callbacks. bind keeps the holder, fills it through setData, then passes the disabled
 * flag to disableChildrenViews with the card as the root. The id comes from Item.hash of the
 * Aquamigo given at construction, and this item has no update path.
 */
package com.quanelio.app.home.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quanelio.R;
import com.quanelio.app.account.HomeInfo;
import com.quanelio.app.account.api.model.ViewConfigurationKt;
import com.quanelio.ui.widget.AquaCard;
import com.quanelio.ui.widget.Label;

import io.noties.adapt.Item;

public class AquamigoItemNew extends Item<AquamigoItemNew.Holder> {

    private Holder v;
    private HomeInfo.Aquamigo aquamigo;
    private Boolean isDisabled;
    private Callbacks callbacks;

    public interface Callbacks {
        void onClick();
    }

    public AquamigoItemNew(HomeInfo.Aquamigo aquamigo, Boolean isDisabled, Callbacks callbacks) {
        // Identity comes from the hash of the Aquamigo passed in, so two items built from equal
        // data share an id.
        super(Item.hash(aquamigo));
        this.aquamigo = aquamigo;
        this.isDisabled = isDisabled;
        this.callbacks = callbacks;
    }


    @Override
    public Holder createHolder(LayoutInflater inflater, ViewGroup parent) {
        return new Holder(inflater.inflate(R.layout.adapt_aquamigo_item_new, parent, false));
    }

    private void setData() {
        String header = aquamigo.header();
        String title = aquamigo.title();
        String message = aquamigo.message();
        // A null header falls back to the literal Aquamigo; a null message is passed through
        // unchanged.
        v.headerAquamigo.setText(header != null ? header : "Aquamigo");
        v.messageAquamigo.setText(message);
        // The whole AquaCard is the tap target here, unlike the invoices row, which uses a
        // separate button.
        v.cardAquamigo.setOnClickListener(view -> callbacks.onClick());
    }

    @Override
    public void bind(Holder holder) {
        this.v = holder;
        setData();
        // The card is also the root for disabling, and this runs after setData so it covers the
        // filled children.
        ViewConfigurationKt.disableChildrenViews(v.cardAquamigo, isDisabled);
    }

    static class Holder extends Item.Holder {
        Label headerAquamigo = requireView(R.id.header_aquamigo);
        Label messageAquamigo = requireView(R.id.messageAqueNewHome);
        AquaCard cardAquamigo = requireView(R.id.main_card);

        Holder(View itemView) {
            super(itemView);

        }
    }
}
