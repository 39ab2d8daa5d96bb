/*
 * A receiver that ignores every broadcast except the SMS Retriever action and reads the status
 * from its extras. Only on a success status does it pass the consent intent found there to the
 * listener, and only if a listener is set. Without a listener the intent is dropped, not kept for
 * later.
 */
package com.quanelio.app.account.ui.authentication.confirmation;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import io.noties.debug.Debug;

/**
 * Receives the SMS User Consent broadcast and hands its consent intent
 * (the system prompt to read one SMS) to the listener.
 */
class SmsBroadcastHandler extends BroadcastReceiver {

    interface ConsentIntentListener {
        void onConsentIntent(Intent intent);
    }

    @Nullable
    private ConsentIntentListener consentIntentListener;

    void setConsentIntentListener(@Nullable ConsentIntentListener consentIntentListener) {
        this.consentIntentListener = consentIntentListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
            return;
        }
        final Bundle extras = intent.getExtras();
        final Status status = extras != null
                ? (Status) extras.get(SmsRetriever.EXTRA_STATUS)
                : null;
        Debug.i(status);
        // A missing status or any non-success code, such as a timeout, ends here without notifying
        // the listener.
        if (status == null || status.getStatusCode() != CommonStatusCodes.SUCCESS) {
            return;
        }
        // The extras are non-null here, because a null bundle gives a null status and has already
        // returned above.
        final Intent consentIntent = extras.getParcelable(SmsRetriever.EXTRA_CONSENT_INTENT);
        if (consentIntent != null && consentIntentListener != null) {
            consentIntentListener.onConsentIntent(consentIntent);
        }
    }
}
