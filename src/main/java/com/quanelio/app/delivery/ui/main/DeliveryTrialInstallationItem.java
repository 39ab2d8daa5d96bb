/*
 * Shows a trial card in a list: a title, a message and, optionally, a button for changing the
 * install date. The item holds its texts, an optional InstallationInfo that decides whether the
 * button appears and whether it reacts, and an optional Callbacks that receives the button's taps.
 * createHolder inflates the layout once per holder, and bind then copies this item's state onto a
 * holder that may have shown another item before.
 */
package com.quanelio.app.delivery.ui.main;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanelio.R;
import com.quanelio.ui.utils.ContextUtils;
import com.quanelio.ui.utils.ViewUtils;
import com.quanelio.ui.widget.IconView;

import io.noties.adapt.Item;

@Deprecated
public class DeliveryTrialInstallationItem extends Item<DeliveryTrialInstallationItem.Holder> {

    /**
     * Icon resource, label text and enabled flag for the install-date button; passing no
     * InstallationInfo hides the button.
     */
    public static class InstallationInfo {
        final int icon;
        final String label;
        final boolean isEnabled;

        public InstallationInfo(int icon, String label, boolean isEnabled) {
            this.icon = icon;
            this.label = label;
            this.isEnabled = isEnabled;
        }
    }

    public interface Callbacks {
        void onChangeInstallDateClicked();
    }

    @Nullable
    final String title;
    @Nullable
    final String message;
    @Nullable
    final InstallationInfo installationInfo;
    @Nullable
    final Callbacks callbacks;

    public DeliveryTrialInstallationItem(@Nullable String title,
                                         @Nullable String message,
                                         @Nullable InstallationInfo installationInfo,
                                         @Nullable Callbacks callbacks) {
        // The id is derived from title and message only, so two items that differ just in
        // installation info or callbacks get the same id.
        super(hash(title, message));
        this.title = title;
        this.message = message;
        this.installationInfo = installationInfo;
        this.callbacks = callbacks;
    }

    @Override
    public Holder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new Holder(inflater.inflate(R.layout.adapt_delivery_list_trial_installation_date, parent, false));
    }

    @Override
    public void bind(@NonNull Holder holder) {
        holder.titleView.setText(title);
        holder.messageView.setText(message);

        final boolean isInstallationVisible = installationInfo != null;
        ViewUtils.setVisible(holder.changeInstallDate, isInstallationVisible);
        if (isInstallationVisible) {
            holder.changeInstallDateLabel.setText(installationInfo.label);
            int buttonColor;
            View.OnClickListener onClick;
            // When enabled, taps go to callbacks and the button is tinted aqua; when disabled, no
            // listener is set and the tint is ash.
            if (installationInfo.isEnabled) {
                onClick = v -> callbacks.onChangeInstallDateClicked();
                buttonColor = R.color.aqua;
            } else {
                onClick = null;
                buttonColor = R.color.ash;
            }
            holder.changeInstallDate.setOnClickListener(onClick);
            // The enabled state follows whether a listener was set, so it always matches the
            // branch taken above.
            holder.changeInstallDate.setEnabled(onClick != null);

            // The resolved color is applied to both the icon and the label so the two always share
            // one tint.
            int color = ContextUtils.getColor(holder.changeInstallDate.getContext(), buttonColor);
            holder.changeInstallDateIcon.setImageResource(installationInfo.icon);
            holder.changeInstallDateIcon.setColor(color);
            holder.changeInstallDateLabel.setTextColor(color);
        } else {
            // Clears any listener left from an earlier bind of a reused holder, even though the
            // button is hidden.
            holder.changeInstallDate.setOnClickListener(null);
        }
    }

    static class Holder extends Item.Holder {

        /**
         * Field initializers run after super(itemView), so requireView can already look up
         * children of the item view.
         */
        final TextView titleView = requireView(R.id.title);
        final TextView messageView = requireView(R.id.message);
        final View changeInstallDate = requireView(R.id.trial_change_install_date);
        final IconView changeInstallDateIcon = requireView(R.id.trial_change_install_date_icon);
        final TextView changeInstallDateLabel = requireView(R.id.trial_change_install_date_label);

        Holder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
