/*
 * Connects the SMS User Consent API to a screen. Impl registers a receiver for
 * SMS_RETRIEVED_ACTION in its constructor, turns each consent intent into an activity launch, and
 * passes the SMS text from onActivityResult to the current listener. When no listener is set, the
 * latest consent intent or message is buffered and replayed by setOnSmsMessageReceivedListener, so
 * a fragment that attaches later still gets it. The message only arrives if the host forwards its
 * results to onActivityResult.
 */
package com.quanelio.app.account.ui.authentication.confirmation;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import io.noties.debug.Debug;

import java.lang.ref.WeakReference;

public abstract class SmsAutofill {

    public static SmsAutofill create(Activity activity) {
        return new Impl(activity);
    }

    /**
     * Implemented by activities that own an SmsAutofill; EnterSmsCodeFragment finds its host's
     * instance through this interface.
     */
    public interface Provider {
        SmsAutofill provideSmsAutofill();
    }

    public interface OnSmsMessageReceivedListener {
        void onSmsMessageReceived(String message);
    }

    public abstract boolean isInitialized();

    public abstract void startListening();

    public abstract void setOnSmsMessageReceivedListener(OnSmsMessageReceivedListener listener);

    public abstract void destroy();

    /**
     * Returns true whenever requestCode belongs to the consent request, even if the result was
     * cancelled or had no message, so the caller knows the result was consumed.
     */
    public abstract boolean onActivityResult(int requestCode, boolean isOk, @Nullable Intent data);

    static class Impl extends SmsAutofill {

        private static final int REQUEST_CODE = 2;

        /**
         * Weak so this object does not keep a finished activity alive; each get() is checked for
         * null, and destroy is called when the activity is gone.
         */
        private final WeakReference<Activity> activityWeakReference;
        /**
         * The receiver is registered on the application context so it outlives the activity.
         */
        private final Context application;

        private final SmsBroadcastHandler smsBroadcastHandler;

        /**
         * Non-null while the broadcast receiver is registered; set to null by destroy or after a
         * consent intent has been launched.
         */
        private BroadcastReceiver receiver;

        @Nullable
        private OnSmsMessageReceivedListener listener;
        @Nullable
        private Intent latestConsentIntent;
        /**
         * A message that arrived while no listener was set; it is handed over and cleared by the
         * next setOnSmsMessageReceivedListener call with a non-null listener.
         */
        @Nullable
        private String latestSmsMessage;

        Impl(Activity activity) {
            application = activity.getApplicationContext();
            activityWeakReference = new WeakReference<>(activity);
            smsBroadcastHandler = new SmsBroadcastHandler();
            smsBroadcastHandler.setConsentIntentListener(this::onConsentIntentReceived);
            this.receiver = smsBroadcastHandler;
            // Exported so Play services can deliver the broadcast, while SEND_PERMISSION limits
            // which senders may send it.
            ContextCompat.registerReceiver(application, smsBroadcastHandler, new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION), SmsRetriever.SEND_PERMISSION, null, ContextCompat.RECEIVER_EXPORTED);
        }

        @Override
        public boolean isInitialized() {
            return receiver != null;
        }

        @Override
        public void startListening() {
            // When Play services is missing, disabled or invalid, the instance is torn down
            // instead of requesting consent.
            if (!isPlayServicesAvailable()) {
                destroy();
            } else {
                startSmsUserConsent();
            }
        }


        private void startSmsUserConsent() {
            Debug.i();
            final Activity activity = activityWeakReference.get();
            if (activity == null) {
                destroy();
            } else {
                // A null sender means a message from any sender can trigger the consent prompt.
                SmsRetriever.getClient(activity).startSmsUserConsent(null);
            }
        }

        @Override
        public void setOnSmsMessageReceivedListener(@Nullable OnSmsMessageReceivedListener listener) {
            this.listener = listener;
            Debug.i(listener);
            if (listener != null) {
                Debug.i(latestSmsMessage, latestConsentIntent, receiver);
                // A buffered message wins over a buffered consent intent, and each is cleared
                // before use so it is delivered only once. When nothing is buffered and the
                // receiver is already gone, a new consent request is started.
                if (latestSmsMessage != null) {
                    final String message = latestSmsMessage;
                    this.latestSmsMessage = null;
                    listener.onSmsMessageReceived(message);
                } else if (latestConsentIntent != null) {
                    final Intent consentIntent = latestConsentIntent;
                    this.latestConsentIntent = null;
                    final Activity activity = activityWeakReference.get();
                    if (activity == null) {
                        destroy();
                    } else {
                        startConsentIntent(activity, consentIntent);
                    }
                } else if (receiver == null) {
                    startSmsUserConsent();
                }
            }
        }

        @Override
        public void destroy() {
            listener = null;
            latestConsentIntent = null;
            if (receiver != null) {
                application.unregisterReceiver(receiver);
                receiver = null;
            }
            activityWeakReference.clear();
            LocalBroadcastManager.getInstance(application).unregisterReceiver(smsBroadcastHandler);
        }

        @Override
        public boolean onActivityResult(int requestCode, boolean isOk, @Nullable Intent data) {
            if (REQUEST_CODE == requestCode) {
                Debug.i(isOk);
                if (isOk) {
                    final String message = data != null ?
                            data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE) :
                            null;
                    Debug.i(message);
                    if (message != null) {
                        if (listener != null) {
                            listener.onSmsMessageReceived(message);
                        } else {
                            this.latestSmsMessage = message;
                        }
                    }
                }
                return true;
            }

            return false;
        }

        private boolean isPlayServicesAvailable() {
            final int result = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(application);
            Debug.e("result: %d", result);
            // Any other status, such as one asking for an update, counts as available.
            return result != ConnectionResult.SERVICE_MISSING &&
                    result != ConnectionResult.SERVICE_DISABLED &&
                    result != ConnectionResult.SERVICE_INVALID;
        }

        /**
         * Called by SmsBroadcastHandler for each consent intent. A new intent discards any
         * buffered message; the intent is launched at once if a listener is set, or stored for the
         * next listener otherwise.
         */
        private void onConsentIntentReceived(Intent intent) {
            Debug.i(intent);
            final Activity activity = activityWeakReference.get();
            if (activity == null) {
                destroy();
            } else {
                this.latestSmsMessage = null;
                if (listener != null) {
                    this.latestConsentIntent = null;
                    startConsentIntent(activity, intent);
                } else {
                    this.latestConsentIntent = intent;
                }
            }
        }

        private void startConsentIntent(Activity activity, Intent intent) {
            Debug.i();
            try {
                activity.startActivityForResult(intent, REQUEST_CODE);
            } catch (ActivityNotFoundException e) {
                Debug.e(e);
            }
            // The receiver is unregistered after the first launch, even if the launch threw, so
            // this instance reacts to one consent broadcast and isInitialized then returns false.
            if (this.receiver != null) {
                final BroadcastReceiver broadcastReceiver = this.receiver;
                this.receiver = null;
                application.unregisterReceiver(broadcastReceiver);
            }
        }
    }
}
