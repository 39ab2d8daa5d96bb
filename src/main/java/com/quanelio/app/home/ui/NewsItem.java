/*
 * Shows a header and a horizontally paged carousel of news entries, which setData rebuilds on
 * every bind and every updateView. bind stores the holder so that updateView can reach the same
 * views when it replaces the list and calls setData again, so updateView needs a prior bind. Taps
 * on a page come back from AdapterNews through newsNavigation to the Callbacks given at
 * construction. isDisabled goes both to the adapter and to the bound views.
 */
package com.quanelio.app.home.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import com.quanelio.R;
import com.quanelio.app.account.HomeInfo;
import com.quanelio.app.account.api.model.ViewConfigurationKt;
import com.quanelio.strings.L10n;
import com.quanelio.ui.widget.Label;

import io.noties.adapt.Item;

import java.util.List;

class NewsItem extends Item<NewsItem.Holder> {

    interface Callbacks {
        void onClick(HomeInfo.News news);
    }

    private List<HomeInfo.News> news;
    private NewsItem.Holder holder;
    private final Context context;
    private Boolean isDisabled;
    private Callbacks callbacks;


    NewsItem(List<HomeInfo.News> news, Context context, Boolean isDisabled, Callbacks callbacks) {
        // The item id is derived from the list passed here; updateView later swaps the list
        // without changing the id.
        super(hash(news));
        this.news = news;
        this.context = context;
        this.isDisabled = isDisabled;
        this.callbacks = callbacks;
    }

    @NonNull @Override public NewsItem.Holder createHolder(
            @NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent
    ) {
        return new NewsItem.Holder(inflater.inflate(R.layout.adapt_news_item, parent, false));
    }

    private void newsNavigation(HomeInfo.News newInfo) {
        callbacks.onClick(newInfo);
    }

    /**
     * holder is only assigned in bind, so this must run after the item has been bound.
     */
    public void updateView(List<HomeInfo.News> news) {
        this.news = news;
        setData();
    }

    private void setData() {
        holder.headerNews.setText(L10n.strings().home_onboarding_title_third());
        // ---------------------- Inflate news ---------------------
        AdapterNews adapter_news = new AdapterNews(news, isDisabled, this::newsNavigation);
        // A new adapter is built on each call, so the pages always reflect the current list and
        // isDisabled.
        holder.viewPagerNews.setAdapter(adapter_news);

        // Converts 16dp of side padding to pixels, rounded to the nearest: at density 2.0,
        // 16*2+0.5 = 32.5 truncates to 32 px. A single entry gets 98dp instead, which is 294 px at
        // density 3.0.
        int padding_news = (int) ((16 * context.getResources().getDisplayMetrics().density) + 0.5f);
        if (news.size() == 1) {
            padding_news = (int) ((98 * context.getResources().getDisplayMetrics().density) + 0.5f);
        }

        // The page limit equals the entry count, so every page stays laid out.
        holder.viewPagerNews.setOffscreenPageLimit(news.size());
        holder.viewPagerNews.setClipChildren(false);
        holder.viewPagerNews.setClipToPadding(false);
        holder.viewPagerNews.setPadding(padding_news, 0, padding_news, 0);
        // The first child of a ViewPager2 is its internal RecyclerView, and the overscroll effect
        // is turned off there.
        holder.viewPagerNews.getChildAt(0).setOverScrollMode(View.OVER_SCROLL_NEVER);

        CompositePageTransformer compositePageTransformer_2 = new CompositePageTransformer();
        // Scales page height by distance from the center: position 0 gives 1.01, ±0.5 gives 1.005
        // and ±1 gives 1.0.
        compositePageTransformer_2.addTransformer((page, position) -> page.setScaleY(1 + 0.01f * (1 - Math.abs(position))));

        holder.viewPagerNews.setPageTransformer(compositePageTransformer_2);
    }

    @Override public void bind(@NonNull NewsItem.Holder holder) {
        this.holder = holder;

        setData();

        // Runs after setData so that the views just filled are the ones disabled.
        ViewConfigurationKt.disableChildrenViews(holder.mainView, isDisabled);
        ViewConfigurationKt.disableChildrenViews(holder.viewPagerNews, isDisabled);
    }

    static class Holder extends Item.Holder {
        final ViewPager2 viewPagerNews;
        final Label headerNews;
        final ViewGroup mainView;

        Holder(@NonNull View itemView) {
            super(itemView);
            viewPagerNews = requireView(R.id.viewPagerSliderNews);
            headerNews = requireView(R.id.header_news);
            mainView = requireView(R.id.mainView);
        }
    }

}
