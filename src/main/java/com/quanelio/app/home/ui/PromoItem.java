/*
 * Shows the home promos as one adapter item that holds a ViewPager2 carousel, whose neighbouring
 * pages can peek in at the sides. bind sizes the side padding by the number of promos. It gives
 * the pager an AdapterPromo that forwards taps to the Callbacks, and turns off clipping so pages
 * within the padding stay visible. It then sets the pager height to half the page width. The item
 * id is a hash of the promo list.
 */
package com.quanelio.app.home.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.quanelio.R;
import com.quanelio.app.account.HomeInfo;
import com.quanelio.app.account.api.model.ViewConfigurationKt;

import io.noties.adapt.Item;

import java.util.List;

/**
 * Home carousel of promos; a tap on a promo opens its link.
 */
class PromoItem extends Item<PromoItem.Holder> {

    interface Callbacks {
        void onClick(HomeInfo.PromoHomeInfo promo);
    }

    private final List<HomeInfo.PromoHomeInfo> promos;
    private final int screenWidth;
    private final Context context;
    private final Boolean isDisabled;
    private final Callbacks callbacks;

    PromoItem(List<HomeInfo.PromoHomeInfo> promos, int screenWidth, Context context, Boolean isDisabled, Callbacks callbacks) {
        super(hash(promos));
        this.promos = promos;
        this.screenWidth = screenWidth;
        this.context = context;
        this.isDisabled = isDisabled;
        this.callbacks = callbacks;
    }

    @NonNull @Override public PromoItem.Holder createHolder(
            @NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent
    ) {
        return new PromoItem.Holder(inflater.inflate(R.layout.adapt_home_promo, parent, false));
    }

    @Override public void bind(@NonNull PromoItem.Holder holder) {
        final float density = context.getResources().getDisplayMetrics().density;
        // a single promo takes the whole width, several peek at the sides
        final int padding = (int) ((promos.size() == 1 ? 16 : 32) * density + 0.5f);
        // This takes screenWidth as the pager's full width; for example, 1080 − 2·88 = 904 px.
        final int pageWidth = screenWidth - 2 * padding;

        holder.viewPager.setAdapter(new AdapterPromo(promos, callbacks::onClick));
        // The limit is at least 1, because ViewPager2 rejects 0; an empty list also gets 1.
        // Keeping every page laid out lets the peeking neighbours render.
        holder.viewPager.setOffscreenPageLimit(Math.max(1, promos.size()));
        holder.viewPager.setClipChildren(false);
        holder.viewPager.setClipToPadding(false);
        holder.viewPager.setPadding(padding, 0, padding, 0);
        // Child 0 of a ViewPager2 is its internal RecyclerView, which is where the over-scroll
        // effect is drawn.
        holder.viewPager.getChildAt(0).setOverScrollMode(View.OVER_SCROLL_NEVER);

        final ViewGroup.LayoutParams params = holder.viewPager.getLayoutParams();
        // A height of half the page width gives a 2:1 page, for example 904 px wide and 452 px
        // high.
        params.height = pageWidth / 2;
        holder.viewPager.setLayoutParams(params);

        // isDisabled is applied to the whole item root, not just the pager, and it is applied last
        // on each bind.
        ViewConfigurationKt.disableChildrenViews(holder.mainView, isDisabled);
    }

    static class Holder extends Item.Holder {
        final ViewPager2 viewPager;
        final ViewGroup mainView;

        Holder(@NonNull View itemView) {
            super(itemView);
            viewPager = requireView(R.id.view_pager);
            mainView = requireView(R.id.mainView);
        }
    }
}
