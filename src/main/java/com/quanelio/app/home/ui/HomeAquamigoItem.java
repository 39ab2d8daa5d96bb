/*
 * Binds the home-screen Aquamigo card. Icon and colours come from an optional RCAquamigo
 * remote-config object, and the title, status and badge text come from the constructor. With no
 * remote config, the card falls back to a white top background, ocean status colour and the
 * bundled icon. All fields are final, so bind only reads them, and a tap reports the title text
 * actually on screen.
 */
package com.quanelio.app.home.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanelio.App;
import com.quanelio.R;
import com.quanelio.core.remoteconfig.RCAquamigo;
import com.quanelio.core.utils.StringUtils;
import com.quanelio.strings.L10n;
import com.quanelio.ui.widget.AquaCard;
import com.quanelio.ui.widget.BadgeView;

import io.noties.adapt.Item;

public class HomeAquamigoItem extends Item<HomeAquamigoItem.Holder> {

    private final RCAquamigo aquamigo;
    private final String title;
    private final String status;
    private final String badge;

    public interface Callbacks {
        void onClick(String title);
    }

    private final Callbacks callbacks;

    public HomeAquamigoItem(RCAquamigo aquamigo, String title, String status, String badge, Callbacks callbacks) {
        // The short constructor uses id 0, so every item built this way shares that id.
        this(0L, aquamigo, title, status, badge, callbacks);
    }

    public HomeAquamigoItem(long id, RCAquamigo aquamigo, String title, String status, String badge, Callbacks callbacks) {
        super(id);
        this.aquamigo = aquamigo;
        this.title = title;
        this.status = status;
        this.badge = badge;
        this.callbacks = callbacks;
    }

    @Override
    public Holder createHolder(LayoutInflater inflater, ViewGroup parent) {
        return new Holder(inflater.inflate(R.layout.adapt_home_aquamigo, parent, false));
    }

    @Override
    public void bind(Holder holder) {
        final AquaCard card = holder.card;
        final ImageView icon = holder.iconView;
        final Context context = card.getContext();

        String iconUrl;
        int backgroundColor;
        int statusTextColor;

        // With remote config present, the icon URL and both colours all come from it, with no
        // per-field fallback for the colours.
        if (aquamigo != null) {
            iconUrl = aquamigo.iconUrl();
            backgroundColor = aquamigo.backgroundColor();
            statusTextColor = aquamigo.textColor();
        } else {
            backgroundColor = context.getColor(R.color.white);
            statusTextColor = context.getColor(R.color.ocean);
            iconUrl = null;
        }

        // A null or empty URL, which is always the case without remote config, shows the bundled
        // drawable; otherwise the app image loader fetches the URL into the icon.
        if (TextUtils.isEmpty(iconUrl)) {
            icon.setImageResource(R.drawable.ic_home_aquamigo);
        } else {
            App.component().imageLoader()
                    .load(iconUrl)
                    .into(icon);
        }

        // The chosen background goes only to the card's top area, and the status text uses the
        // colour picked alongside it.
        card.topBackgroundColor(backgroundColor);
        holder.statusView.setTextColor(statusTextColor);

        // StringUtils.firstNonEmpty chooses between the constructor title and the localized
        // default; the status line below uses the same rule.
        holder.titleView.setText(StringUtils.firstNonEmpty(title, L10n.strings().aquamigo_title()));
        holder.statusView.setText(StringUtils.firstNonEmpty(status, L10n.strings().home_aquamigo_subtitle()));
        // Badge text is set as given, and its visibility is not changed here.
        holder.badgeView.setText(badge);

        // The label is read at tap time, so the callback receives the resolved text, including a
        // fallback string.
        holder.itemView().setOnClickListener(v -> callbacks.onClick(String.valueOf(holder.titleView.getText())));
    }

    static class Holder extends Item.Holder {

        final AquaCard card = requireView(R.id.aqua_card);
        final ImageView iconView = requireView(R.id.icon);
        final TextView titleView = requireView(R.id.title);
        final TextView statusView = requireView(R.id.status);
        final BadgeView badgeView = requireView(R.id.badge);

        Holder(View itemView) {
            super(itemView);
        }
    }
}
