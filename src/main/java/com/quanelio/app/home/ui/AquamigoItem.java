/*
 * Shows one Aquamigo card in an adapt list, with header, title, message, an optional badge and an
 * icon. createHolder inflates the row, and bind keeps the holder, fills it through setData, then
 * applies the disabled flag to the holder's mainView. updateView swaps the Aquamigo and refills
 * the same holder, so bind must have run first or v is still null. The test type is fixed when the
 * item is built and only picks the icon; the data can be replaced later.
 */
package com.quanelio.app.home.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quanelio.R;
import com.quanelio.app.account.HomeInfo;
import com.quanelio.app.account.api.model.ViewConfigurationKt;
import com.quanelio.app.home.TestType;
import com.quanelio.ui.widget.Label;

import io.noties.adapt.Item;

class AquamigoItem extends Item<AquamigoItem.Holder> {

    /**
     * Holder from the latest bind; setData and updateView both write into it.
     */
    private Holder v;
    private HomeInfo.Aquamigo aquamigo;
    private final TestType testType;
    private Boolean isDisabled;
    private Callbacks callbacks;

    AquamigoItem(HomeInfo.Aquamigo aquamigo, TestType testType, Boolean isDisabled, Callbacks callbacks) {
        // The item id is Item.hash of the first Aquamigo; updateView later replaces the data but
        // keeps this id.
        super(Item.hash(aquamigo));
        this.aquamigo = aquamigo;
        this.testType = testType;
        this.isDisabled = isDisabled;
        this.callbacks = callbacks;
    }

    @Override
    public Holder createHolder(LayoutInflater inflater, ViewGroup parent) {
        return new Holder(inflater.inflate(R.layout.adapt_aquamigo_item, parent, false));
    }

    /**
     * TestA and TestB get the card-style drawable; every other test type, null included, gets the
     * default icon.
     */
    private void adaptIconBasedOnTestType() {
        if (testType == TestType.TestA || testType == TestType.TestB) {
            v.iconAquamigo.setImageResource(R.drawable.ic_aquamigo_card);
        } else {
            v.iconAquamigo.setImageResource(R.drawable.ic_aquamigo);
        }
    }

    public void updateView(HomeInfo.Aquamigo aquamigo) {
        this.aquamigo = aquamigo;
        setData();
    }

    private void setData() {
        String header = aquamigo.header();
        String title = aquamigo.title();
        String badge = aquamigo.badge();
        String message = aquamigo.message();
        adaptIconBasedOnTestType();
        // A null header falls back to the literal Aquamigo, while title and message are set as
        // given, nulls included.
        v.headerAquamigo.setText(header != null ? header : "Aquamigo");
        v.titleAquamigo.setText(title);
        v.messageAquamigo.setText(message);
        // A null badge is hidden with GONE so it takes no layout space; an empty string still
        // leaves it visible.
        v.badgeAquamigo.setVisibility(badge == null ? View.GONE : View.VISIBLE);
        v.badgeAquamigo.setText(badge);
        // Each fill installs a new listener, and it calls whatever callbacks object the item holds
        // at click time.
        v.cardAquamigo.setOnClickListener(view -> callbacks.onClick());
    }

    @Override
    public void bind(Holder holder) {
        this.v = holder;
        setData();
        // Runs after setData so the disabled state lies over the freshly filled views; updateView
        // does not apply it again.
        ViewConfigurationKt.disableChildrenViews(v.mainView, isDisabled);
    }

    interface Callbacks {
        void onClick();
    }

    static class Holder extends Item.Holder {
        LinearLayout cardAquamigo = requireView(R.id.aquamigoMainLinear);
        Label headerAquamigo = requireView(R.id.header_aquamigo);
        Label titleAquamigo = requireView(R.id.titleAquaNewHome);
        Label messageAquamigo = requireView(R.id.messageAqueNewHome);
        Label badgeAquamigo = requireView(R.id.badgeAquaNewHome);
        ImageView iconAquamigo = requireView(R.id.iconAqueNewHome);
        ViewGroup mainView = requireView(R.id.mainView);

        Holder(View itemView) {
            super(itemView);

        }
    }
}
