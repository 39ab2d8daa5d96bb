/*
 * Builds a dialog offering up to two ways to reach service during a trial: placing a phone call
 * and scheduling a call back. The trial object decides which options appear and supplies every
 * text and the phone number, while the schedule option hands off to the Runnable passed by the
 * caller. The view is built in onCreate, so the constructor only stores its inputs.
 */
package com.quanelio.app.delivery.ui.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quanelio.R;
import com.quanelio.app.base.BaseDialog;
import com.quanelio.app.delivery.DeliveriesInfo;
import com.quanelio.core.analytics.Analytics;
import com.quanelio.core.utils.IntentUtils;
import com.quanelio.ui.utils.ViewUtils;

@Deprecated
class TrialContactServiceDialog extends BaseDialog {

    private final DeliveriesInfo.Trial trial;
    private final Runnable scheduleCallAction;

    public TrialContactServiceDialog(@NonNull Context context,
                                     @NonNull DeliveriesInfo.Trial trial,
                                     @NonNull Runnable scheduleCallAction) {
        super(context);
        this.trial = trial;
        this.scheduleCallAction = scheduleCallAction;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Context context = getContext();
        // Inflated without a parent view and set as the dialog content only at the end, once every
        // child has been filled.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_trial_contact_service, null);
        DeliveriesInfo.Trial.ContactInfo contactInfo = trial.contactInfo();

        ((TextView) view.findViewById(R.id.title)).setText(contactInfo.description());

        View callServiceView = view.findViewById(R.id.call_service);
        // Each option is hidden when the trial does not allow it, and its listener and label are
        // set only when it is shown.
        ViewUtils.setVisible(callServiceView, trial.canCallService());
        if (trial.canCallService()) {
            // Logs the event, closes the dialog, then starts a phone call intent for the contact
            // number using the dialog's context.
            callServiceView.setOnClickListener(v -> {
                Analytics.event().trialCallNow("Contract_request_trial");
                dismiss();
                Intent intent = IntentUtils.phoneCallIntent(contactInfo.phoneNumber());
                context.startActivity(intent);
            });
            ((TextView) callServiceView.findViewById(R.id.call_service_label)).setText(contactInfo.contactServiceLabel());
        }

        View scheduleCallView = view.findViewById(R.id.schedule_call);
        ViewUtils.setVisible(scheduleCallView, trial.canCallMe());
        if (trial.canCallMe()) {
            // Logs the event and requests dismissal before running the caller's action.
            scheduleCallView.setOnClickListener(v -> {
                Analytics.event().trialScheduleCall("Contract_request_trial");
                dismiss();
                scheduleCallAction.run();
            });
            ((TextView) scheduleCallView.findViewById(R.id.schedule_call_label)).setText(contactInfo.scheduleCallLabel());
        }

        setContentView(view);
    }
}
