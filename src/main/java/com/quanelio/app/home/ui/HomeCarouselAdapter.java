/*
 * Feeds an endless image carousel into a RecyclerView. With two or more pictures it reports
 * Integer.MAX_VALUE items, and pictureAt wraps each position with modulo, so scrolling cycles
 * through the list. Each bind picks an image URL to suit the screen density, loads it with the
 * shared ImageLoader, and wires a tap that reports the picture's link type and link.
 * swapPicturesWithoutUpdateNotification only replaces the list, so the caller must notify or
 * rebind for the change to show.
 */
package com.quanelio.app.home.ui;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.quanelio.R;
import com.quanelio.app.account.HomeInfo;
import com.quanelio.core.image.ImageLoader;
import com.quanelio.core.image.ImageRequest;
import com.quanelio.core.utils.StringUtils;
import com.quanelio.ui.Placeholders;

import ix.Ix;

import java.util.List;

class HomeCarouselAdapter extends RecyclerView.Adapter<HomeCarouselAdapter.Holder> {

    private final ImageLoader imageLoader;
    private final Callbacks callbacks;

    private List<HomeInfo.Picture> pictures;

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Item animations are switched off on every RecyclerView this adapter is attached to.
        recyclerView.setItemAnimator(null);
    }

    interface Callbacks {
        void onLinkClick(HomeInfo.LinkType linkType, String link);
    }

    HomeCarouselAdapter(ImageLoader imageLoader, Callbacks callbacks) {
        this.imageLoader = imageLoader;
        this.callbacks = callbacks;
    }

    public void swapPicturesWithoutUpdateNotification(List<HomeInfo.Picture> pictures) {
        this.pictures = pictures;
    }

    /**
     * Gives the real picture count, unlike getItemCount, which can be Integer.MAX_VALUE; it is 0
     * when no list has been set.
     */
    int picturesCount() {
        return pictures != null ? pictures.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        // The id is the picture's hashCode, so positions a full list apart share an id, for
        // example positions 1 and 4 with three pictures.
        return pictureAt(position).hashCode();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new Holder(inflater.inflate(R.layout.adapt_home_image, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final HomeInfo.Picture picture = pictureAt(position);

        final ImageView imageView = holder.imageView;

        final int density = imageView.getResources().getDisplayMetrics().densityDpi;
        String imageUrl = null;

        Ix<String> imageUrlList;
        // A 320 dpi screen tries the medium image first, denser screens try HD first and lower
        // ones LD; the other two sizes follow as fallbacks.
        if (density == 320) {
            imageUrlList = Ix.fromArray(new String[]{picture.imageMd(), picture.imageHd(), picture.imageLd()});
        } else if (density > 320) {
            imageUrlList = Ix.fromArray(new String[]{picture.imageHd(), picture.imageMd(), picture.imageLd()});
        } else {
            imageUrlList = Ix.fromArray(new String[]{picture.imageLd(), picture.imageMd(), picture.imageHd()});
        }

        // Null or empty URLs are dropped, so a 480 dpi screen with no HD falls through to MD; if
        // all three are empty, imageUrl is null and that null goes to the loader.
        imageUrlList = imageUrlList.filter(StringUtils::isNotEmpty);

        imageUrl = imageUrlList.first(null);

        final String link = picture.link();
        final ImageRequest request = imageLoader.load(imageUrl);
        final Drawable currentImage = imageView.getDrawable();

        // A view that already shows a drawable keeps it as the placeholder with fading off; an
        // empty view gets the generic product placeholder.
        if (currentImage != null) {
            request.placeholder(currentImage).noFade();
        } else {
            request.placeholder(Placeholders.product(imageView.getContext()));
        }

        request.into(imageView);

        // An empty link sets the listener to null, so a recycled view does not keep an earlier
        // picture's tap handler.
        imageView.setOnClickListener(
                !TextUtils.isEmpty(link) ?
                        view -> callbacks.onLinkClick(picture.linkType(), link) : null);
    }

    @Override
    public int getItemCount() {
        int count = pictures != null ? pictures.size() : 0;
        // A single picture returns 1, so one image does not loop; a null or empty list gives 0.
        if (count > 1) {
            return Integer.MAX_VALUE;
        } else {
            return count;
        }
    }

    private HomeInfo.Picture pictureAt(int position) {
        // Maps a virtual position into the list; position 7 with 3 pictures gives index 1. With no
        // pictures getItemCount is 0, so no position is ever bound.
        position %= pictures.size();
        return pictures.get(position);
    }

    static class Holder extends RecyclerView.ViewHolder {

        final ImageView imageView;

        Holder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image);
        }
    }
}
