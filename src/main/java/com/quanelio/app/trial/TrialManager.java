/*
 * Contract for trial and churn customer checks, support and installation requests returned as Rx
 * Completable or Single, and a subscribe/trigger pair keyed by TrialEvent.
 */
package com.quanelio.app.trial;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

public interface TrialManager {

    boolean isTrialCustomer();

    boolean isTrialChurnCustomer();

    boolean isChurnCustomer();

    Completable contactService();

    Completable requestWater();

    Completable cancelInstallation();

    Single<TrialDeliveryInstallation> activateTrackingInstaller();

    Single<Location> trackInstaller();

    Disposable subscribe(TrialEvent on, final Runnable call);

    void trigger(TrialEvent on);
}
