/*
 * RecyclerView adapter for informational slides, each with an image, title and description. The
 * SlideType given at construction picks the row layout for every item: coffee-advantages and
 * how-we-compensate have their own layouts, and all other types share the default one. Only the
 * delivery-trial type resizes the image to the card width at 16:9 after layout.
 */
package com.quanelio.app.home.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quanelio.R;
import com.quanelio.app.delivery.ui.main2.SlideData;
import com.quanelio.app.delivery.ui.main2.SlideType;
import com.quanelio.ui.utils.ViewUtils;
import com.quanelio.ui.widget.AquaCard;
import com.quanelio.ui.widget.Label;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AdapterSlide extends RecyclerView.Adapter<AdapterSlide.NewsViewHolder> {

    private List<SlideData> slides;
    /**
     * One type for the whole adapter; getItemViewType is not overridden, so every row uses the
     * same layout.
     */
    private SlideType type;


    public AdapterSlide(List<SlideData> slides, SlideType type) {
        this.slides = slides;
        this.type = type;
    }

    @NonNull
    @Override
    public NewsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view;

        // DELIVERY_TRIAL inflates the same layout as the final else branch.
        if (type == SlideType.COFFEE_ADVANTAGES) {
            view = LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.adapt_slides_coffee_advantages, parent, false);
        } else if (type == SlideType.DELIVERY_TRIAL) {
            view = LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.adapt_slides, parent, false);
        } else if(type == SlideType.HOW_WE_COMPENSATE) {
            view = LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.adapt_slides_how_we_compensate, parent, false);
        } else {
            view = LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.adapt_slides, parent, false);
        }
        return new NewsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(NewsViewHolder holder, int position) {
        // Loads the slide image without a placeholder or an error drawable.
        Picasso.get()
                .load(slides.get(position).getImage())
                .into(holder.imageViewNews);

        holder.titleNews.setText(slides.get(position).getTitle());
        holder.description.setText(slides.get(position).getDescription());

        // Delivery-trial rows get a 16:9 image sized from the card width once laid out, e.g. 400
        // px wide gives 225 px tall; other types keep the layout's own image size.
        if (type == SlideType.DELIVERY_TRIAL) {
            ViewUtils.whenReady(holder.itemView, v -> {
                holder.imageViewNews.setLayoutParams(new LinearLayout.LayoutParams(holder.aquaCard.getWidth(),
                        (holder.aquaCard.getWidth() * 9) / 16));
            });
        }
    }

    @Override
    public int getItemCount() {
        return slides.size();
    }

    /**
     * Non-static inner class, so each holder keeps a reference to its adapter; its views are
     * looked up by the same ids whichever layout was inflated.
     */
    class NewsViewHolder extends RecyclerView.ViewHolder {
        private AquaCard aquaCard;
        private ImageView imageViewNews;
        private Label description, titleNews;

        NewsViewHolder(View itemView) {

            super(itemView);

            aquaCard = itemView.findViewById(R.id.cardNews);
            imageViewNews = itemView.findViewById(R.id.imageNews);
            titleNews = itemView.findViewById(R.id.titleNews);
            description = itemView.findViewById(R.id.description);
        }
    }
}
