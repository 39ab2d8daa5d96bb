/*
 * Shows the excess-balance modal, which takes all its wording and its image from the scheduled
 * delivery's stock use banner. onCreate inflates the layout and overrides the title, the message
 * and each button label only when the banner value is not empty; otherwise the text from the
 * layout stays. The message's units placeholder is filled from currentBalance. Continue closes the
 * dialog and then calls Callbacks.onContinue, the add-products button logs an analytics event and
 * only closes it, and the close icon only closes it.
 */
package com.quanelio.app.delivery.ui.detail.normal;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanelio.R;
import com.quanelio.app.account.AccountManager;
import com.quanelio.app.base.BaseDialog;
import com.quanelio.app.base.BaseFragment;
import com.quanelio.app.delivery.ScheduledDeliveryInfo;
import com.quanelio.core.analytics.Analytics;
import com.quanelio.core.image.ImageLoader;
import com.quanelio.core.utils.StringUtils;

public class ExcessBalanceModalDialog extends BaseDialog {
    private TextView buttonAddProducts;
    private TextView buttonContinue;

    private final ScheduledDeliveryInfo scheduledDeliveryInfo;
    private final int currentBalance;
    private final ImageLoader imageLoader;
    private final BaseFragment ownerFragment;
    private final AccountManager accountManager;
    private final Callbacks callbacks;

    public interface Callbacks {
        void onContinue();
    }

    /**
     * currentBalance is the unit count put into the banner message; the context is passed straight
     * to BaseDialog.
     */
    public ExcessBalanceModalDialog(Context context, ScheduledDeliveryInfo scheduledDeliveryInfo,
                                    int currentBalance, AccountManager _accountManager,
                                    ImageLoader imageLoader,
                                    BaseFragment ownerFragment,
                                    Callbacks callbacks) {
        super(context);
        this.scheduledDeliveryInfo = scheduledDeliveryInfo;
        this.currentBalance = currentBalance;
        this.accountManager = _accountManager;
        this.imageLoader = imageLoader;
        this.ownerFragment = ownerFragment;
        this.callbacks = callbacks;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view is inflated without a parent and attached later by setContentView, once every
        // text and listener has been set.
        View resView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_excess_balance_modal, null);

        buttonAddProducts = resView.findViewById(R.id.button_add_products);
        buttonContinue = resView.findViewById(R.id.button_continue);

        // Button 1
        String button1Text = scheduledDeliveryInfo.getStockUsebanner().button1Text();
        if (StringUtils.isNotEmpty(button1Text)) {
            buttonAddProducts.setText(button1Text);
        }

        // Button 2
        String buttonText = scheduledDeliveryInfo.getStockUsebanner().button2Text();
        if (StringUtils.isNotEmpty(buttonText)) {
            buttonContinue.setText(buttonText);
        }

        // Title
        String textTitle = scheduledDeliveryInfo.getStockUsebanner().title();
        if (StringUtils.isNotEmpty(textTitle)) {
            ((TextView) resView.findViewById(R.id.title)).setText(textTitle);
        }

        // Plural/singular
        // Message
        String message;
        // Worked example: with a balance of 1 the literal phrase "otras :units: unidades" becomes
        // "unidad"; with a balance of 3 every ":units:" becomes "3". When the balance is 1 and the
        // message does not contain that phrase exactly, ":units:" is left in place unchanged.
        if (this.currentBalance == 1)
            message = scheduledDeliveryInfo.getStockUsebanner().message().replace("otras :units: unidades", "unidad");
        else
            message = scheduledDeliveryInfo.getStockUsebanner().message().replace(":units:", String.valueOf(this.currentBalance));
        if (StringUtils.isNotEmpty(message)) {
            ((TextView) resView.findViewById(R.id.message)).setText(message);
        }

        // Image
        final String imageTitle = scheduledDeliveryInfo.getStockUsebanner().image();
        // A null image loader or an empty image value leaves the icon from the layout unchanged.
        if (imageLoader != null && StringUtils.isNotEmpty(imageTitle)) {
            final ImageView icon = resView.findViewById(R.id.icon_title);
            // The icon's current drawable is reused as the placeholder, so the layout's image
            // stays visible until the remote one has loaded.
            imageLoader.load(imageTitle)
                    .placeholder(icon.getDrawable())
                    .into(icon);
        }

        // dismiss runs before onContinue, so the callback runs with the dialog already closing.
        buttonContinue.setOnClickListener(v -> {
            dismiss();
            callbacks.onContinue();
        });

        buttonAddProducts.setOnClickListener(v -> {
            Analytics.event().displayedCtaStockAcumuladoAdd();
            dismiss();
        });

        ImageView close = resView.findViewById(R.id.close);
        close.setOnClickListener(v -> dismiss());

        setContentView(resView);
    }
}
