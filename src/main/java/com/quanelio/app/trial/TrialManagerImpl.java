/*
 * Implements the trial-customer features. It reads trial and churn flags from the account
 * manager's current contract, sends authenticated requests to the trial API with the selected
 * contract's delegation included, and turns the responses into user messages or domain objects. It
 * also keeps a per-event registry of Runnable subscribers. Triggering UpgradeToCustomer first
 * waits for the contract update and the remote config init, then runs the subscribers. Any other
 * event runs its subscribers at once. The subscriber map and the in-flight reload handle are the
 * shared state.
 */
package com.quanelio.app.trial;

import android.text.TextUtils;

import com.quanelio.AppMessage;
import com.quanelio.app.account.AccountManager;
import com.quanelio.app.account.db.Contract;
import com.quanelio.core.api.ApiBody;
import com.quanelio.core.api.ApiBodyFactory;
import com.quanelio.core.api.ApiResponse;
import com.quanelio.core.api.MessagedResponse;
import com.quanelio.core.nullsafe.NullSafe;
import com.quanelio.core.remoteconfig.RemoteConfig;
import com.quanelio.core.rx.RxSchedulers;
import com.quanelio.core.utils.DateTimeUtils;
import com.quanelio.strings.L10n;

import dagger.Lazy;

import io.noties.debug.Debug;
import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

import java.util.EnumMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.LocalTime;

@Singleton
class TrialManagerImpl implements TrialManager {

    @Inject TrialApi trialApi;
    @Inject AppMessage appMessage;
    @Inject ApiBodyFactory apiBodyFactory;

    @Inject Lazy<AccountManager> accountManagerLazy;
    @Inject Lazy<RemoteConfig> abTestLazy;

    /**
     * Each event maps to a copy-on-write set, so an action run by triggerEventActual can dispose
     * itself, or subscribe another action, without a ConcurrentModificationException. The loop
     * walks a snapshot of the set as it was when iteration began.
     */
    private final Map<TrialEvent, Set<Runnable>> subscribers = new EnumMap<>(TrialEvent.class);

    /**
     * This is non-null only while an UpgradeToCustomer reload is running. Both the success and the
     * error callbacks reset it to null.
     */
    private Disposable disposableAbTestReload = null;

    @Inject
    TrialManagerImpl() {
    }

    @Override
    public boolean isTrialCustomer() {
        return Contract.isTrial(accountManagerLazy.get().currentContract());
    }

    @Override
    public boolean isChurnCustomer() {
        final Contract contract = accountManagerLazy.get().currentContract();
        // trialIsChurn yields an Integer. Comparing with equals avoids unboxing a null, so null, 0
        // or any value other than 1 gives false.
        return Integer.valueOf(1).equals(contract.trialIsChurn());
    }

    @Override
    public boolean isTrialChurnCustomer() {
        final Contract contract = accountManagerLazy.get().currentContract();
        final boolean isTrial = Contract.isTrial(contract);
        final boolean isChurn = Integer.valueOf(1).equals(contract.trialIsChurn());
        // Logs both flags before combining them. A customer who is churned but not on trial
        // returns false here.
        Debug.i(String.format("isTrial: %s, isChurn: %s", isTrial, isChurn));
        return isTrial && isChurn;
    }

    @Override
    public Completable contactService() {
        // Every API call in this class builds its body this way: authenticated, with the selected
        // contract's delegation included.
        final ApiBody requestBody = apiBodyFactory.authenticated()
                .includeSelectedContractDelegation();
        return trialApi.contactService(requestBody)
                .doOnSuccess(response -> {
                    final String defaultMessage = L10n.strings().trial_request_call_success();
                    // Falls back to the localized default when the response, its success body or
                    // its message is null. It also falls back on an empty string, because the last
                    // map turns "" into null.
                    final String message = NullSafe.create(response)
                            .map(ApiResponse::success)
                            .map(MessagedResponse::message)
                            .map(s -> s.isEmpty() ? null : s)
                            .get(defaultMessage);
                    // The message is shown only on success. Failures reach the caller through the
                    // Completable, and ignoreElement drops the response value.
                    appMessage.show(message);
                })
                .ignoreElement();
    }

    @Override
    public Completable requestWater() {
        final ApiBody requestBody = apiBodyFactory.authenticated()
                .includeSelectedContractDelegation();
        return trialApi.requestWater(requestBody)
                .doOnSuccess(this::checkForMessage)
                .ignoreElement();
    }

    @Override
    public Completable cancelInstallation() {
        final ApiBody requestBody = apiBodyFactory.authenticated()
                .includeSelectedContractDelegation();
        // The response body is discarded, and no message is shown.
        return trialApi.cancelInstallation(requestBody)
                .ignoreElement();
    }

    @Override
    public Disposable subscribe(TrialEvent event, Runnable action) {
        Debug.i(String.format("event: %s, action: %s", event, action));
        // Sets are created on the first subscription for an event and are never removed. Adding
        // the same Runnable twice stores it once, so one dispose removes it for both handles.
        Set<Runnable> actions = subscribers.get(event);
        if (actions == null) {
            actions = new CopyOnWriteArraySet<>();
            subscribers.put(event, actions);
        }
        actions.add(action);
        // dispose can be called any number of times. isDisposed is true once the action is no
        // longer in its event's set, including when another handle for the same Runnable removed
        // it.
        return new Disposable() {
            @Override
            public void dispose() {
                final Set<Runnable> actions = subscribers.get(event);
                if (actions != null) {
                    actions.remove(action);
                }
            }

            @Override
            public boolean isDisposed() {
                final Set<Runnable> actions = subscribers.get(event);
                return actions == null || !actions.contains(action);
            }
        };
    }

    @Override
    public void trigger(TrialEvent event) {
        Debug.i(event);
        // UpgradeToCustomer subscribers run only after the contract and the remote config have
        // been refreshed, and possibly on another thread. Every other event runs its subscribers
        // synchronously on the caller's thread.
        if (event == TrialEvent.UpgradeToCustomer) {
            reloadRemoteConfigAndTriggerUpgradeToCustomer();
        } else {
            triggerEventActual(event);
        }
    }

    @Override
    public Single<TrialDeliveryInstallation> activateTrackingInstaller() {
        final ApiBody requestBody = apiBodyFactory.authenticated()
                .includeSelectedContractDelegation();
        return trialApi.activateTrackingInstaller(requestBody)
                .map(ApiResponse::success)
                .map(TrialManagerImpl::createTrialDeliveryInstallation);
    }

    @Override
    public Single<Location> trackInstaller() {
        final ApiBody requestBody = apiBodyFactory.authenticated()
                .includeSelectedContractDelegation();
        return trialApi.trackInstaller(requestBody)
                .map(ApiResponse::success)
                .map(TrialManagerImpl::createTrackInstaller);
    }

    private void reloadRemoteConfigAndTriggerUpgradeToCustomer() {
        // Triggers that arrive while a reload is pending are merged. The pending reload fires
        // UpgradeToCustomer once for all of them.
        if (disposableAbTestReload != null) {
            return;
        }

        // Waits for the updated contract and ignores its value, applies the shared schedulers, and
        // only then initializes remote config.
        disposableAbTestReload = accountManagerLazy.get()
                .currentContractUpdated()
                .ignoreElement()
                .compose(RxSchedulers.completable())
                .andThen(abTestLazy.get().init())
                .subscribe(() -> {
                    // The handle is cleared before the subscribers run, so a subscriber that
                    // triggers UpgradeToCustomer again starts a new reload instead of being
                    // dropped.
                    disposableAbTestReload = null;
                    triggerEventActual(TrialEvent.UpgradeToCustomer);
                }, t -> {
                    // A failed refresh is logged, and the event still fires, so subscribers are
                    // not left waiting.
                    Debug.e(t);
                    disposableAbTestReload = null;
                    triggerEventActual(TrialEvent.UpgradeToCustomer);
                });
    }

    private void triggerEventActual(TrialEvent event) {
        // An event with no subscribers does nothing.
        final Set<Runnable> actions = subscribers.get(event);
        if (actions != null) {
            for (Runnable action : actions) {
                action.run();
            }
        }
    }

    private void checkForMessage(ApiResponse<MessagedResponse> response) {
        // Unsuccessful responses are ignored. TextUtils.isEmpty covers both a null and an empty
        // message.
        if (response.isSuccessful()) {
            final String message = response.success().message();
            if (!TextUtils.isEmpty(message)) {
                appMessage.show(message);
            }
        }
    }

    private static TrialDeliveryInstallation createTrialDeliveryInstallation(
            TrialDeliveryInstallationResponse response) {

        // The customer location and the installation start and end are required. The installer's
        // last location may be null, and the update interval defaults to 0.
        final Location customerLocation = NullSafe.create(response.customer())
                .map(TrialDeliveryInstallationResponse.Customer::location)
                .require();

        final Location installerLastKnownLocation = NullSafe.create(response.installer())
                .map(TrialDeliveryInstallationResponse.Installer::lastKnownLocation)
                .get();

        final LocalDateTime installationDate = NullSafe.create(response.installation())
                .map(TrialDeliveryInstallationResponse.Installation::dateStart)
                .map(DateTimeUtils::parseDateTime)
                .require();

        // LocalTime.toString drops zero seconds. A start of 14:00:00 becomes "14:00", while
        // 14:00:30 stays "14:00:30". The end time is formatted the same way.
        final String installationHourStart = installationDate.toLocalTime().toString();

        final String installationHourEnd = NullSafe.create(response.installation())
                .map(TrialDeliveryInstallationResponse.Installation::dateEnd)
                .map(DateTimeUtils::parseDateTime)
                .map(LocalDateTime::toLocalTime)
                .map(LocalTime::toString)
                .require();

        final int updateIntervalSeconds = NullSafe.create(response.configuration())
                .map(TrialDeliveryInstallationResponse.Configuration::updateIntervalSeconds)
                .get(0);

        // The installation date comes only from the start timestamp. The date part of dateEnd is
        // not used.
        return new TrialDeliveryInstallation.Builder()
                .setCustomerHomeLocation(customerLocation)
                .setInstallerLastKnownLocation(installerLastKnownLocation)
                .setInstallationDate(installationDate.toLocalDate())
                .setInstallationHourStart(installationHourStart)
                .setInstallationHourEnd(installationHourEnd)
                .setUpdateIntervalSeconds(updateIntervalSeconds)
                .build();
    }

    private static Location createTrackInstaller(TrialDeliveryInstallerTrackResponse response) {
        // Copies the latitude and longitude into a new Location, with no null checks.
        return new Location(response.latitude(), response.longitude());
    }
}
