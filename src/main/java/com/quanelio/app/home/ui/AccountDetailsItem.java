/*
 * Home-screen list item that greets the client by name, shows their address and, for some
 * contracts, a clickable ambassador badge. bind() stores the holder and fills it, while
 * updateView() swaps in new user data and refills that same stored holder, so updateView() must
 * only run after bind() has stored one. The badge appears only when the current contract, read
 * from the app component, has both of its ambassador flags equal to 1.
 */
package com.quanelio.app.home.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.quanelio.App;
import com.quanelio.R;
import com.quanelio.app.account.HomeInfo;
import com.quanelio.app.account.db.Contract;
import com.quanelio.strings.L10n;
import com.quanelio.ui.widget.Label;

import io.noties.adapt.Item;

class AccountDetailsItem extends Item<AccountDetailsItem.Holder> {

    public interface Callback {

        void onAmbassadorClick(final boolean isAmbassador);
    }

    private final Callback callback;
    private HomeInfo.UserDataHomeInfo userDataHomeInfo;
    /**
     * Last holder given to bind(); it is null until then, and setData() dereferences it.
     */
    private AccountDetailsItem.Holder holder;

    AccountDetailsItem(HomeInfo.UserDataHomeInfo userDataHomeInfo, Callback callback) {
        // Passes a hash of the initial user data as the item id; updateView() later changes the
        // data but not this id.
        super(hash(userDataHomeInfo));
        this.userDataHomeInfo = userDataHomeInfo;
        this.callback = callback;
    }

    @NonNull
    @Override
    public Holder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new Holder(inflater.inflate(R.layout.adapt_account_personal_details_aquos, parent, false));
    }

    public void updateView(HomeInfo.UserDataHomeInfo userDataHomeInfo) {
        this.userDataHomeInfo = userDataHomeInfo;
        setData();
    }

    private void setData() {

        String clientName = userDataHomeInfo.clientName();
        String clientAddress = userDataHomeInfo.address();

        Contract contract = App.component().accountManager().currentContract();

        boolean showAmbassador = contract.getAquamigoEmbajador() == 1
                && contract.getAquamigoNewDesign() == 1;

        ImageView ambassadorBadge = holder.requireView(R.id.ambassadorBadge);

        if (showAmbassador) {

            ambassadorBadge.setVisibility(View.VISIBLE);

            ambassadorBadge.setOnClickListener(v -> {
                // The callback is optional, so a tap with no callback does nothing.
                if (callback != null)
                    callback.onAmbassadorClick(true);
            });
        } else
            ambassadorBadge.setVisibility(View.GONE);

        var userName = "";
        var userAddress = "";

        // Capitalises only the first letter and lower-cases the rest, e.g. "JUAN PEREZ" becomes
        // "Juan perez"; an empty string stays empty, and the name must not be null.
        if (!clientName.isEmpty())
            userName =
                    clientName.substring(0, 1).toUpperCase() + clientName.substring(1).toLowerCase();

        if (!clientAddress.isEmpty())
            userAddress =
                    clientAddress.substring(0, 1).toUpperCase() + clientAddress.substring(1).toLowerCase();

        holder.titleAccountNewHome.setText(L10n.strings().hello_user(userName));
        holder.subtitleAccountAddress.setText(userAddress);

    }

    @Override public void bind(@NonNull Holder holder) {
        this.holder = holder;
        setData();
    }


    static class Holder extends Item.Holder {

        final Label titleAccountNewHome = requireView(R.id.titleAccountNewHome);
        final Label subtitleAccountAddress = requireView(R.id.subtitleAccountAddress);

        Holder(@NonNull View view) {
            super(view);
        }
    }
}
