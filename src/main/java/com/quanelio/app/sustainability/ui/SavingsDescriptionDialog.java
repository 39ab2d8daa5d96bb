/*
 * Shows a dialog with a fixed savings description layout that closes from either its close icon or
 * its done label. onCreate inflates the layout, finds both controls, binds their clicks and logs
 * an onboarding-dialog analytics event each time the dialog is created.
 */
package com.quanelio.app.sustainability.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.quanelio.R;
import com.quanelio.app.base.BaseDialog;
import com.quanelio.core.analytics.Analytics;
import com.quanelio.ui.widget.Label;

public class SavingsDescriptionDialog extends BaseDialog {

    private ImageView close;
    private Label done;

    public SavingsDescriptionDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LayoutInflater inflater = LayoutInflater.from(getContext());
        // A dialog has no parent view to inflate into, so null is passed; the lint warning for
        // that is suppressed.
        @SuppressLint("InflateParams") View content = inflater.inflate(R.layout.dialog_savings_description, null);
        setContentView(content);
        close = content.findViewById(R.id.close);
        done = content.findViewById(R.id.done);
        // Must run after both findViewById calls, because bind dereferences close and done.
        bind();
        Analytics.event().onboardingDialog();
    }

    private void closeDialog() {
        dismiss();
    }

    private void bind() {
        close.setOnClickListener(v -> closeDialog());
        done.setOnClickListener(v -> closeDialog());
    }
}
