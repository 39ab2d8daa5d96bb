/*
 * RecyclerView adapter that renders home notifications as cards with a title, an optional status,
 * a message, a link label, a type icon and a prime marker. onBindViewHolder picks the icon and
 * tint from the notification's icon string, the background from its type string, and the trailing
 * chevron or close glyph from whether a link is present. Both the card body and the link label
 * report taps to Callbacks with the position, a flag for which was tapped, and the
 * NotificationsItem holder given at construction. The Context used for colours is captured in
 * onCreateViewHolder, so binding relies on a holder having been created first.
 */
package com.quanelio.app.home.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.quanelio.R;
import com.quanelio.app.account.HomeInfo;
import com.quanelio.core.utils.ColorUtilKt;
import com.quanelio.ui.utils.ContextUtils;
import com.quanelio.ui.widget.Label;

import java.util.List;
import com.squareup.picasso.Picasso;

public class AdapterOpenCard extends RecyclerView.Adapter<AdapterOpenCard.OpenCardViewHolder> {

    private final List<HomeInfo.Notifications> notifications;
    private final Callbacks callbacks;
    /**
     * Holder of the enclosing notifications item; it is not drawn here, only passed back through
     * every click callback.
     */
    private final NotificationsItem.Holder notificationsHolder;
    /**
     * Overwritten on each onCreateViewHolder from the parent; tintImageView and the link tint
     * lists read it, so it is null before the first holder is created.
     */
    private Context context;

    public AdapterOpenCard(List<HomeInfo.Notifications> notifications,
            NotificationsItem.Holder notificationsHolder,
            Callbacks callbacks) {
        this.notifications = notifications;
        this.callbacks = callbacks;
        this.notificationsHolder = notificationsHolder;
    }

    @NonNull
    @Override
    public OpenCardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_card_base, parent, false);
        context = parent.getContext();
        return new OpenCardViewHolder(view);
    }

    @SuppressLint({"ClickableViewAccessibility", "RestrictedApi"})
    @Override
    public void onBindViewHolder(@NonNull OpenCardViewHolder holder, int position) {
        HomeInfo.Notifications data = notifications.get(position);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );

        // Margins are raw pixel values: 16 above and 8 below the card, none at the sides.
        layoutParams.setMargins(0, 16, 0, 8);
        holder.aquaCardBase.setLayoutParams(layoutParams);

        holder.txtTitulo.setText(data.title());
        // A null status hides the label, and setText(null) leaves it empty.
        holder.txtStatus.setVisibility(data.status() == null ? View.GONE : View.VISIBLE);
        holder.txtStatus.setText(data.status());

        // Vertical gradient over the first 20 px of the text height, clamped to the second colour
        // below that.
        LinearGradient textGradient = new LinearGradient(0, 0, 0, 20,
                new int[]{
                        ColorUtilKt.hex("#2742DD"),
                        ColorUtilKt.hex("#0488EB")
                }, new float[]{0.0F, 1.0F}, Shader.TileMode.CLAMP);
        // Prime statuses use a solid colour; others paint the status text with the gradient shader
        // instead.
        if (this.notifications.get(position).isPrime()) {
            holder.txtStatus.setTextColor(ContextUtils.getColor(holder.txtStatus.getContext(), R.color.lake));
        } else {
            holder.txtStatus.getPaint().setShader(textGradient);
        }
        holder.txtMessage.setText(data.message());
        holder.dateCardBase.setText(data.linkTitle());

        if (this.notifications.get(position).isPrime()) {
            holder.prime.setVisibility(View.VISIBLE);
        } else {
            holder.prime.setVisibility(View.GONE);
        }

        // icon() and type() must be non-null, since a switch on a null String throws
        // NullPointerException. Each known icon name sets its drawable and image tint, and every
        // branch also sets the link glyph and its tint.
        switch (data.icon()) {
            case "card":
                holder.icon.setImageResource(R.drawable.ic_credit_card_24dp_white);
                tintImageView(R.color.aqua, holder.icon);
                iconRight(this.notifications.get(position).link(), holder.dateCardBase);
                holder.dateCardBase.setCompoundDrawableTintList(ColorStateList.valueOf(
                        ContextCompat.getColor(context, R.color.aqua)));
                break;


            case "umbrella":
                holder.icon.setImageResource(R.drawable.ic_umbrella_24dp_white);
                tintImageView(R.color.aqua, holder.icon);
                iconRight(this.notifications.get(position).link(), holder.dateCardBase);
                holder.dateCardBase.setCompoundDrawableTintList(ColorStateList.valueOf(
                        ContextCompat.getColor(context, R.color.aqua)));
                break;


            case "bottle":
                holder.icon.setImageResource(R.drawable.ic_b20_botella);
                tintImageView(R.color.aqua, holder.icon);
                iconRight(this.notifications.get(position).link(), holder.dateCardBase);
                holder.dateCardBase.setCompoundDrawableTintList(ColorStateList.valueOf(
                        ContextCompat.getColor(context, R.color.aqua)));
                break;

            case "invoice":
                holder.icon.setImageResource(R.drawable.ic_article_24_white);
                tintImageView(R.color.aqua, holder.icon);
                iconRight(this.notifications.get(position).link(), holder.dateCardBase);
                holder.dateCardBase.setCompoundDrawableTintList(ColorStateList.valueOf(
                        ContextCompat.getColor(context, R.color.aqua)));
                break;

            // Only the clock icon uses the urgent colour, both for the icon and for the link
            // glyph.
            case "clock":
                holder.icon.setImageResource(R.drawable.ic_watch_later_24dp_white);
                tintImageView(R.color.urgent_50, holder.icon);
                iconRight(this.notifications.get(position).link(), holder.dateCardBase);
                holder.dateCardBase.setCompoundDrawableTintList(ColorStateList.valueOf(
                        ContextCompat.getColor(context, R.color.urgent_50)));
                break;
            case "truck":
                holder.icon.setImageResource(R.drawable.ic_local_shipping_24dp_white);
                tintImageView(R.color.aqua, holder.icon);
                iconRight(this.notifications.get(position).link(), holder.dateCardBase);
                holder.dateCardBase.setCompoundDrawableTintList(ColorStateList.valueOf(
                        ContextCompat.getColor(context, R.color.aqua)));
                break;

            // Unknown icon names load the link itself into the icon when it starts with "http";
            // this branch sets no image tint.
            default:
                if (this.notifications.get(position).link() != null
                        && this.notifications.get(position).link().startsWith("http")) {
                    Picasso.get().load(this.notifications.get(position).link()).into(holder.icon);
                }
                iconRight(this.notifications.get(position).link(), holder.dateCardBase);
                holder.dateCardBase.setCompoundDrawableTintList(ColorStateList.valueOf(
                        ContextCompat.getColor(context, R.color.aqua)));
        }
        // The background comes from the type: urgent and delivery have their own shades, and any
        // other type gets a neutral one.
        switch (data.type()) {
            case "urgent":
                holder.cardBase.setBackgroundColor(Color.parseColor("#FCEEF6"));
                break;
            case "delivery":
                holder.cardBase.setBackgroundColor(Color.parseColor("#E6FAFF"));
                break;
            default:
                holder.cardBase.setBackgroundColor(Color.parseColor("#F7F8FA"));
        }

        // The bound position is captured; isLink is false for a tap on the card body and true for
        // a tap on the link label.
        holder.cardBase.setOnClickListener(view -> callbacks.onCardClick(position, false,
                notificationsHolder));
        holder.dateCardBase.setOnClickListener(view -> callbacks.onCardClick(position, true,
                notificationsHolder));

    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    interface Callbacks {

        /**
         * position is the adapter index at bind time, isLink tells a link-label tap from a card
         * tap, and holder is the one given to the constructor.
         */
        void onCardClick(int position, Boolean isLink, NotificationsItem.Holder holder);
    }

    public static class OpenCardViewHolder extends RecyclerView.ViewHolder {

        private final CardView aquaCardBase;
        private final LinearLayout cardBase;
        private final TextView txtTitulo, txtStatus, txtMessage;
        private final ImageView icon;
        private final Label dateCardBase;
        private final Label prime;

        public OpenCardViewHolder(View itemView) {
            super(itemView);
            aquaCardBase = itemView.findViewById(R.id.cardBase);
            cardBase = itemView.findViewById(R.id.cardBaseLayout);
            txtTitulo = itemView.findViewById(R.id.titleCardBase);
            txtStatus = itemView.findViewById(R.id.statusCardBase);
            txtMessage = itemView.findViewById(R.id.subTitleCardBase);
            icon = itemView.findViewById(R.id.iconCardBase);
            dateCardBase = itemView.findViewById(R.id.dateCardBase);
            prime = itemView.findViewById(R.id.primeCardBase);
        }
    }

    /**
     * Tints the image with a colour resource resolved through the captured context.
     */
    private void tintImageView(Integer colorID, ImageView view) {
        ImageViewCompat.setImageTintList(view, ColorStateList.valueOf(
                ContextCompat.getColor(context, colorID)));
    }

    /**
     * The icon argument receives the notification link: any non-null link, even an empty one, gets
     * a chevron at the end of the label, and a null link gets a close glyph.
     */
    private void iconRight(String icon, Label date) {
        if (icon != null) {
            date.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                    R.drawable.ic_chevron_right_24dp_white, 0);
        } else {
            date.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                    R.drawable.ic_close_24dp_white, 0);

        }
    }
}
