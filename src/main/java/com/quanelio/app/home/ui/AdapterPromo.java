/*
 * RecyclerView adapter that shows one promotion image per item and forwards taps on its card to
 * Callbacks with the tapped promotion. Images load through Picasso, with a fallback drawable on
 * error.
 */
package com.quanelio.app.home.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quanelio.R;
import com.quanelio.app.account.HomeInfo;
import com.quanelio.ui.widget.AquaCard;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AdapterPromo extends RecyclerView.Adapter<AdapterPromo.PromoViewHolder> {

    interface Callbacks {

        void onPromoClick(HomeInfo.PromoHomeInfo promoItem);

    }

    /**
     * Kept by reference as given; getItemCount and each bind read it directly.
     */
    private final List<HomeInfo.PromoHomeInfo> promo;
    private final Callbacks callbacks;

    AdapterPromo(List<HomeInfo.PromoHomeInfo> promo, Callbacks callbacks) {

        this.promo = promo;
        this.callbacks = callbacks;
    }

    @NonNull
    @Override
    public PromoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapt_promo,
                parent,
                false);

        return new PromoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PromoViewHolder holder, int position) {

        // Failed loads show the fallback drawable; Picasso ties the request to this ImageView,
        // replacing any earlier one when the row is recycled.
        Picasso.get()
                .load(promo.get(position).image())
                .error(R.drawable.image_random)
                .into(holder.imagePromo);

        // The listener looks up the item at the bind-time position only when tapped, so the list
        // must still hold that index then.
        holder.aquaCard.setOnClickListener(v -> callbacks.onPromoClick(promo.get(position)));

    }

    @Override
    public int getItemCount() {
        return promo.size();
    }

    static class PromoViewHolder extends RecyclerView.ViewHolder {

        private final AquaCard aquaCard;
        private final ImageView imagePromo;

        PromoViewHolder(View itemView) {

            super(itemView);

            aquaCard = itemView.findViewById(R.id.cardPromo);
            imagePromo = itemView.findViewById(R.id.imagePromo);
        }
    }
}
