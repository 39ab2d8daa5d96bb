/*
 * Shows a web page for changing a trial's installation date. When the starting intent allows it,
 * the page also gets a button that cancels the installation. makeIntent stores the url through
 * appendUrl and the can-cancel flag as an extra. createView reads that flag after the base view is
 * built and appends the button to the content's first child, and onWebViewReady loads the url. A
 * click opens a confirmation dialog, and only its confirming action calls the trial manager. On
 * success a toast is shown and the activity finishes; errors go to handleError.
 */
package com.quanelio.app.delivery.ui.trial;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanelio.App;
import com.quanelio.R;
import com.quanelio.app.web.BaseWebActivity;
import com.quanelio.strings.L10n;
import com.quanelio.ui.AquaToast;
import com.quanelio.ui.dialog.AppDialog;

/**
 * The web page where a trial customer changes the installation date; when the installation
 * can be cancelled it also offers to cancel it.
 */
public class TrialChangeInstallDateActivity extends BaseWebActivity {

    public static Intent makeIntent(Context context, String url, boolean canCancel) {
        final Intent intent = appendUrl(new Intent(context, TrialChangeInstallDateActivity.class), url);
        intent.putExtra(ARG_CAN_CANCEL, canCancel);
        return intent;
    }

    /**
     * This key is shared by makeIntent and createView. An intent built without it reads as false,
     * so no button is added.
     */
    private static final String ARG_CAN_CANCEL = "arg.CanCancel";

    @Override
    protected void createView() {
        // The base view must exist first, because the button is added to the first child of
        // android.R.id.content.
        super.createView();

        if (!getIntent().getBooleanExtra(ARG_CAN_CANCEL, false)) {
            return;
        }

        final ViewGroup content = findViewById(android.R.id.content);
        // The button is appended as the last child of this root, below whatever the base layout
        // already placed there.
        final ViewGroup root = (ViewGroup) content.getChildAt(0);

        final TextView button = new TextView(this);
        button.setId(R.id.button);
        button.setGravity(Gravity.CENTER);
        button.setText(L10n.strings().trial_cancel_installation_cancel_action());
        button.setOnClickListener(v -> confirmCancelInstallation());
        // The button's height is three content paddings, for example 48 px when content_padding is
        // 16 px.
        root.addView(button, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.content_padding) * 3));
    }

    @Override
    protected void onWebViewReady(WebView webView, String url) {
        webView.loadUrl(url);
    }

    private void confirmCancelInstallation() {
        // The dialog's second action only closes it, so nothing is cancelled unless the user picks
        // the first action.
        AppDialog.builder(this)
                .title(L10n.strings().trial_cancel_installation_dialog_title())
                .message(L10n.strings().trial_cancel_installation_dialog_message())
                .addAction(AppDialog.ActionStyle.Default, L10n.strings().trial_cancel_installation_dialog_cancel_action(), action -> cancelInstallation())
                .addAction(AppDialog.cancel(null))
                .show();
    }

    private void cancelInstallation() {
        App.component().trialManager()
                .cancelInstallation()
                .as(rxTask().taskCompletable(this))
                .subscribe(() -> {
                    AquaToast.success(this, L10n.strings().trial_cancel_installation_success_message());
                    // The page closes only after a successful cancellation; on error it stays open
                    // and handleError deals with the failure.
                    finish();
                }, this::handleError);
    }
}
