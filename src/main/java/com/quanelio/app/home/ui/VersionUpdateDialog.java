/*
 * Shows a dialog without a title bar telling the user that an update is needed. It shows the
 * minimum supported version as a label and value, plus two actions. Both the submit and close
 * buttons dismiss the dialog first and then call the matching Callback method. Whether back or an
 * outside touch can close the dialog is set once from the constructor's cancelable flag. A close
 * made that way calls neither callback method.
 */
package com.quanelio.app.home.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quanelio.R;
import com.quanelio.strings.L10n;

/**
 * Tells the user that the installed version is below the minimum supported one ({@code latestVersion})
 * and offers to update; closing it is reported to the {@link Callback}.
 */
public class VersionUpdateDialog extends Dialog {

    public interface Callback {
        void onVersionUpdateDialogClose();

        void onVersionUpdateDialogSubmit();
    }

    private final Callback callback;
    private final String latestVersion;

    /**
     * latestVersion is shown as given; a null value leaves the value view empty.
     */
    public VersionUpdateDialog(@NonNull Context context, @NonNull Callback callback, boolean cancelable, String latestVersion) {
        super(context);
        this.callback = callback;
        this.latestVersion = latestVersion;
        setCancelable(cancelable);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView, because the platform throws if a window feature is
        // requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_version_update);

        ((TextView) findViewById(R.id.title)).setText(L10n.strings().version_update_title());
        ((TextView) findViewById(R.id.message)).setText(L10n.strings().version_update_description());
        ((TextView) findViewById(R.id.label)).setText(L10n.strings().min_version_supported_label());
        ((TextView) findViewById(R.id.value)).setText(latestVersion);

        final TextView submit = findViewById(R.id.submit);
        submit.setText(L10n.strings().version_update_action());
        submit.setOnClickListener(v -> {
            // Both buttons dismiss before notifying, so the callback always runs with this dialog
            // already closed.
            dismiss();
            callback.onVersionUpdateDialogSubmit();
        });

        findViewById(R.id.close).setOnClickListener(v -> {
            dismiss();
            callback.onVersionUpdateDialogClose();
        });
    }
}
