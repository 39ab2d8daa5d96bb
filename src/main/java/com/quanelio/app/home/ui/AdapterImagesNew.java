/*
 * RecyclerView adapter that shows one image per URL in the given list, loading each through
 * Picasso into an inflated promo-image row. The list is kept by reference, so later changes to it
 * only appear after the usual notify calls.
 */
package com.quanelio.app.home.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quanelio.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AdapterImagesNew extends RecyclerView.Adapter<AdapterImagesNew.PromoViewHolder> {

    private final List<String> images;

    AdapterImagesNew(List<String> images) {
        this.images = images;
    }

    @NonNull
    @Override
    public PromoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapt_promo_images,
                parent,
                false);

        return new PromoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterImagesNew.PromoViewHolder holder, int position) {

        // Picasso replaces any earlier request for a recycled ImageView, and shows the fallback
        // drawable if the URL fails to load; no placeholder is set while loading.
        Picasso.get()
                .load(images.get(position))
                .error(R.drawable.image_random)
                .into(holder.imagePromo);

    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    static class PromoViewHolder extends RecyclerView.ViewHolder {

        private final ImageView imagePromo;

        PromoViewHolder(View itemView) {

            super(itemView);

            imagePromo = itemView.findViewById(R.id.imagePromo);
        }
    }
}
