/*
 * Hosts a customer-service banner: a header plus a LinearLayout that becomes a nested adapt
 * container holding one CustomerServiceItem inside a CustomerServiceItemWrapper. bind and
 * updateView hide the whole row when the CustomerService is null; otherwise they rebuild the
 * nested list through setData. Taps on the inner item come back through onServiceItemClick to the
 * outer Callbacks. updateCustomerServiceItem reads adaptCoffee, which exists only after setData
 * has run at least once.
 */
package com.quanelio.app.home.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.quanelio.R;
import com.quanelio.app.account.api.model.ViewConfigurationKt;
import com.quanelio.ui.widget.Label;

import io.noties.adapt.Adapt;
import io.noties.adapt.Item;
import io.noties.adapt.viewgroup.AdaptViewGroup;
import io.noties.adapt.viewgroup.TransitionChangeHandler;

import ix.Ix;

import java.util.ArrayList;
import java.util.List;

public class BannerCoffeItem extends Item<BannerCoffeItem.Holder> {

    private Holder v;
    private com.quanelio.app.account.CustomerService customerService;
    private Boolean isDisabled;
    private BannerCoffeItem.Callbacks callbacks;
    /**
     * Nested adapter built on linearBannerCoffee in setData; it stays null until a bind or
     * updateView call with a non-null service.
     */
    private Adapt adaptCoffee;

    public interface Callbacks {
        void onClick(com.quanelio.app.account.ui.CustomerServiceItem customerServiceItem);
    }

    public BannerCoffeItem(com.quanelio.app.account.CustomerService customerService, Boolean isDisabled, BannerCoffeItem.Callbacks callbacks) {
        // The id is the hash of the first CustomerService; updateView swaps the service but keeps
        // this id.
        super(Item.hash(customerService));

        this.customerService = customerService;
        this.isDisabled = isDisabled;
        this.callbacks = callbacks;
    }

    @Override
    public Holder createHolder(LayoutInflater inflater, ViewGroup parent) {
        return new Holder(inflater.inflate(R.layout.adapt_banner_coffee_item, parent, false));
    }

    /**
     * Passed as a method reference into the inner item, so its taps reach the outer callbacks with
     * the tapped item.
     */
    private void onServiceItemClick(com.quanelio.app.account.ui.CustomerServiceItem item) {
        callbacks.onClick(item);
    }

    /**
     * Finds the first CustomerServiceItemWrapper among the nested items and asks adaptCoffee to
     * rebind it; with no wrapper in the list, nothing is redrawn.
     */
    public void updateCustomerServiceItem() {
        final CustomerServiceItemWrapper customerServiceItemWrapper = Ix.from(adaptCoffee.items())
                .filter(it -> it instanceof CustomerServiceItemWrapper)
                .cast(CustomerServiceItemWrapper.class)
                .first(null);

        if (customerServiceItemWrapper != null) {
            adaptCoffee.notifyItemChanged(customerServiceItemWrapper);
        }
    }

    public void updateView(com.quanelio.app.account.CustomerService customerService) {
        this.customerService = customerService;
        // A null service collapses the row with GONE instead of clearing its views; a later
        // non-null call shows it again and rebuilds the content.
        if (customerService == null) {
            v.itemView().setVisibility(View.GONE);
        } else {
            v.itemView().setVisibility(View.VISIBLE);
            setData();
        }
    }

    private void setData() {
        v.headerCoffee.setVisibility(View.VISIBLE);
        v.linearBannerCoffee.setVisibility(View.VISIBLE);

        // Each setData call initialises the adapter again on the same LinearLayout, using a
        // transition handler for item changes.
        adaptCoffee = AdaptViewGroup.init(v.linearBannerCoffee, configuration -> configuration.changeHandler(TransitionChangeHandler.create()));

        adaptCoffee.setItems(new ArrayList<>(2));

        final List<Item<?>> list = new ArrayList<>(2);

        // The inner item takes the current customerService, and the list ends up holding only this
        // one wrapped item.
        final com.quanelio.app.account.ui.CustomerServiceItem customerServiceItem = new com.quanelio.app.account.ui.CustomerServiceItem(customerService, false, this::onServiceItemClick);
        list.add(new CustomerServiceItemWrapper(customerServiceItem));

        adaptCoffee.setItems(list);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        int margin = 48;
        params.setMargins(margin, margin, margin, 0);

        // Disabling runs on mainView after the nested items are set, so it runs over the rebuilt
        // content.
        ViewConfigurationKt.disableChildrenViews(v.mainView, isDisabled);
    }

    @Override
    public void bind(Holder holder) {
        this.v = holder;
        // The same null check as updateView, so a recycled holder is shown or hidden to match this
        // item's data.
        if (customerService == null) {
            v.itemView().setVisibility(View.GONE);
        } else {
            v.itemView().setVisibility(View.VISIBLE);
            setData();
        }
    }

    static class Holder extends Item.Holder {
        Label headerCoffee = requireView(R.id.header_coffee);
        LinearLayout linearBannerCoffee = requireView(R.id.bannerCoffeHomeNew);
        ViewGroup mainView = requireView(R.id.mainView);

        Holder(View itemView) {
            super(itemView);

        }
    }
}
