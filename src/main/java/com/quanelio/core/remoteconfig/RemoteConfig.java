/*
 * Injected singleton that owns the FirebaseRemoteConfig instance and hands typed sections of it to
 * the app. Values fetched in init() reach the getters only once fetchAndActivate inside it has
 * finished; before that they read whatever the Firebase instance currently holds. Each getter
 * delegates to a RemoteConfigStore, which parses on every call and may return null when its key is
 * empty or malformed.
 */
package com.quanelio.core.remoteconfig;

import android.content.Context;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import io.noties.debug.Debug;
import io.reactivex.Completable;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Wrapper/helper object for {@link FirebaseRemoteConfig}
 */
@Singleton
public class RemoteConfig {

    /**
     * Initialized before the constructor body runs, so the store below receives the same instance
     * that init() resets and fetches.
     */
    private final FirebaseRemoteConfig remoteConfig = firebaseRemoteConfig();

    private final RemoteConfigStore store;

    @Inject
    RemoteConfig(Context context) {
        store = new RemoteConfigStoreImpl(context, remoteConfig);
    }


    /**
     * @see FirebaseRemoteConfig#getInstance()
     */
    private static FirebaseRemoteConfig firebaseRemoteConfig() {
        return FirebaseRemoteConfig.getInstance();
    }


    /**
     * Resets the remote config and then fetches and activates it; completes whether or not
     * these steps succeed.
     */
    public Completable init() {
        return Completable.create(emitter -> {
            // Skips completion if the subscriber has already disposed, since signalling a disposed
            // emitter has no receiver.
            final Runnable onComplete = () -> {
                if (!emitter.isDisposed()) {
                    emitter.onComplete();
                }
            };

            Debug.i("reset");

            // Fetching waits for the reset to finish; a failed reset skips the fetch and completes
            // straight away, and failures are only logged, so the Completable never signals an
            // error.
            remoteConfig.reset()
                    .addOnCompleteListener(task -> {
                        final boolean successful = task.isSuccessful();
                        Debug.i("reset complete, success: %s", successful);
                        // we will continue either way
                        if (successful) {
                            remoteConfig.fetchAndActivate()
                                    .addOnCompleteListener(t -> {
                                        final boolean s = t.isSuccessful();
                                        Debug.i("fetch complete, success: %s", s);
                                        if (!s) {
                                            Debug.e(t.getException());
                                        }
                                        onComplete.run();
                                    });
                        } else {
                            Debug.e(task.getException());
                            onComplete.run();
                        }
                    });
        });
    }

    // -------------------------------------------------------------------------------
    // INTEGRATION
    // -------------------------------------------------------------------------------

    public RCAquamigo aquamigo() {
        return store.aquamigo();
    }

    public RCSupport support() {
        return store.support();
    }

    public RCDeliveries deliveries() {
        return store.deliveries();
    }

    public RCAccount account() {
        return store.account();
    }

    public RCGeneral general() {
        return store.general();
    }

    public RCDeliveryTooltip deliveryTooltip() {
        return store.deliveryTooltip();
    }
}
