/*
 * Recycler row for one notification that binds the title, a formatted date and an unread marker,
 * and forwards taps to a callback. Its item id is computed by hash(notif). bind reads the notif's
 * read flag every time, so flipping that flag and rebinding updates the row.
 */
package com.quanelio.app.notification.ui.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quanelio.R;
import com.quanelio.app.notification.Notif;
import com.quanelio.app.notification.NotificationDateFormat;
import com.quanelio.core.utils.StringUtils;
import com.quanelio.ui.utils.ContextUtils;
import com.quanelio.ui.utils.ViewUtils;

import io.noties.adapt.Item;

class NotifItem extends Item<NotifItem.Holder> {

    interface Callbacks {

        void onClick(Notif notif);
    }

    static class Holder extends Item.Holder {

        /**
         * The views are resolved once, when the holder is created, and every bind reuses them.
         */
        final TextView title = requireView(R.id.title);
        final TextView dateLabel = requireView(R.id.date_label);
        final View notificationUnread = requireView(R.id.notification_unread);

        Holder(@NonNull View itemView) {
            super(itemView);
        }
    }

    private final Notif notif;
    private final NotificationDateFormat dateFormat;
    private final Callbacks callbacks;

    NotifItem(Notif notif, NotificationDateFormat dateFormat, Callbacks callbacks) {
        super(hash(notif));
        this.notif = notif;
        this.dateFormat = dateFormat;
        this.callbacks = callbacks;
    }

    public Notif notif() {
        return notif;
    }

    @NonNull
    @Override
    public Holder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new Holder(inflater.inflate(R.layout.adapter_notification, parent, false));
    }

    @Override
    public void bind(@NonNull Holder holder) {
        // Unread rows get the ocean title color and a visible marker. Read rows get concrete, and
        // the marker becomes INVISIBLE rather than GONE, so it keeps its space and the row layout
        // does not shift.
        final boolean read = notif.read();
        final boolean unread = !read;

        final int color = !read
                ? R.color.ocean
                : R.color.concrete;

        holder.title.setTextColor(ContextUtils.getColor(holder.itemView().getContext(), color));
        holder.title.setText(notif.title());
        // The formatted date has its first letter upper-cased before display.
        holder.dateLabel.setText(StringUtils.capFirst(
                dateFormat.format(notif.date())
        ));

        ViewUtils.setVisible(holder.notificationUnread, unread, View.INVISIBLE);

        // The listener is reset on every bind, so a recycled view reports this row's notif and not
        // the one it showed before.
        holder.itemView()
                .setOnClickListener(v -> callbacks.onClick(notif));
    }
}
