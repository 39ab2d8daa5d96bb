/*
 * Registers this device's messaging token with the backend and reacts to login and logout.
 * onUserLoggedIn runs both after a login and from PushMessagingService when a new token arrives,
 * so whichever of the two comes second sends the stored token. Logout only clears the stored
 * deeplinks.
 */
package com.quanelio.app.push;

import android.content.Context;
import android.text.TextUtils;

import com.quanelio.app.account.AccountManager;
import com.quanelio.app.deeplink.DeeplinkStore;
import com.quanelio.core.ActivityStack;
import com.quanelio.core.api.ApiBody;
import com.quanelio.core.api.ApiBodyFactory;
import com.quanelio.core.rx.RxSchedulers;

import dagger.Lazy;

import io.noties.debug.Debug;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
class PushManagerImpl implements PushManager {

    private final Context context;
    /**
     * Lazy defers creating the AccountManager until onUserLoggedIn first needs it.
     */
    private final Lazy<AccountManager> accountManagerLazy;
    private final PushApi api;
    private final ApiBodyFactory apiBodyFactory;
    private final ActivityStack activityStack;
    private final DeeplinkStore deeplinkStore;
    private final PushHandler pushHandler;
    private final PushToken pushToken;

    @Inject
    PushManagerImpl(
            Context context,
            Lazy<AccountManager> accountManagerLazy,
            PushApi api,
            ApiBodyFactory apiBodyFactory,
            ActivityStack activityStack,
            DeeplinkStore deeplinkStore,
            PushHandler pushHandler,
            PushToken pushToken) {
        this.context = context;
        this.accountManagerLazy = accountManagerLazy;
        this.api = api;
        this.apiBodyFactory = apiBodyFactory;
        this.activityStack = activityStack;
        this.deeplinkStore = deeplinkStore;
        this.pushHandler = pushHandler;
        this.pushToken = pushToken;
    }

    @Override
    public void ensureNotificationChannel() {
        // Only logs once the handler reports the channel ready.
        pushHandler.ensureNotificationsChannel(() -> Debug.i("notification channel ready"));
    }

    @Override
    public void onUserLoggedIn() {
        final String token = pushToken.get();
        Debug.i("token: %s", token);
        // Null and empty both count as no token.
        if (TextUtils.isEmpty(token)) {
            // no token yet, the push service sends it once it has one
            return;
        }
        if (!accountManagerLazy.get().isAuthenticated()) {
            // a token refreshed before the login is sent at the login
            return;
        }
        // The authenticated body carries the token under device_id.
        final ApiBody body = apiBodyFactory.authenticated();
        body.root().addProperty("device_id", token);
        //noinspection ResultOfMethodCallIgnored
        api.sendDeviceId(body)
                .compose(RxSchedulers.single())
                .subscribe(
                        response -> Debug.i("device id sent"),
                        Debug::e
                );
    }

    @Override
    public void onUserLoggedOut() {
        // Deeplinks kept for the previous session are dropped, so a later login does not open
        // them.
        deeplinkStore.clear();
    }
}
