/*
 * RecyclerView adapter for news cards: each row shows the news image, its title and, when the item
 * has more than one image, a badge with the image count. Taps on a card go to Callbacks with that
 * news item. Once laid out, the image is resized to the card's width at a 16:9 ratio, and each
 * row's children can be disabled through the shared isDisabled flag.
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
import com.quanelio.app.account.HomeInfo;
import com.quanelio.app.account.api.model.ViewConfigurationKt;
import com.quanelio.ui.utils.ViewUtils;
import com.quanelio.ui.widget.AquaCard;
import com.quanelio.ui.widget.Label;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AdapterNews extends RecyclerView.Adapter<AdapterNews.NewsViewHolder> {

    interface Callbacks {

        void onNewClick(HomeInfo.News news);
    }

    private final List<HomeInfo.News> news;
    private final Callbacks callback;
    /**
     * Applied to every row on each bind, so all cards share one enabled state.
     */
    private final Boolean isDisabled;

    AdapterNews(List<HomeInfo.News> news, Boolean isDisabled, Callbacks callback) {
        this.news = news;
        this.callback = callback;
        this.isDisabled = isDisabled;
    }

    @NonNull
    @Override
    public NewsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapt_news,
                parent,
                false);

        return new NewsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(NewsViewHolder holder, int position) {

        Picasso.get()
                .load(news.get(position).getImage())
                .placeholder(R.drawable.image_random)
                .error(R.drawable.image_random)
                .into(holder.imageViewNews);

        // The badge appears only for two or more images, e.g. 3 images gives "+ 3"; 0 or 1 hides
        // it, which also resets a recycled row that showed it.
        if(!news.get(position).getImages().isEmpty() && news.get(position).getImages().size() > 1){
            holder.imagesAmount.setText(String.format("+ %s", news.get(position).getImages().size()));
            holder.cardImages.setVisibility(View.VISIBLE);
        } else {
            holder.cardImages.setVisibility(View.GONE);
        }

        holder.titleNews.setText(news.get(position).getTitle());


        // The lambda captures the bind-time position and reads the item at that index when tapped.
        holder.aquaCard.setOnClickListener(v -> callback.onNewClick(news.get(position)));

        // Waits until the row is laid out so the card width is known; integer maths gives e.g. a
        // 320 px card a 320 x 180 image.
        ViewUtils.whenReady(holder.itemView, v -> {
            holder.imageViewNews.setLayoutParams(new LinearLayout.LayoutParams(holder.aquaCard.getWidth(),
                    (holder.aquaCard.getWidth() * 9) / 16));
        });

        ViewConfigurationKt.disableChildrenViews(holder.mainView, isDisabled);
    }

    @Override
    public int getItemCount() {
        return news.size();
    }

    static class NewsViewHolder extends RecyclerView.ViewHolder {

        private final AquaCard aquaCard;
        private final ImageView imageViewNews;
        private final Label titleNews;
        private final Label imagesAmount;
        private final LinearLayout cardImages;
        private final ViewGroup mainView;

        NewsViewHolder(View itemView) {

            super(itemView);

            aquaCard = itemView.findViewById(R.id.cardNews);
            imageViewNews = itemView.findViewById(R.id.imageNews);
            titleNews = itemView.findViewById(R.id.titleNews);
            imagesAmount = itemView.findViewById(R.id.imagesAmount);
            cardImages = itemView.findViewById(R.id.cardImages);
            mainView = itemView.findViewById(R.id.mainView);
        }
    }
}
