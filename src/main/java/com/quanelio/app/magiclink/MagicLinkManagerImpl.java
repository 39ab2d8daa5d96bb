/*
 * Turns the link an activity was launched with into stored customer data. init does nothing for an
 * already authenticated user. Otherwise it takes a token from the intent's branch_data extra or,
 * when there is none, starts a Branch session whose callback also records any deeplink path.
 * Either token is posted to the API; the response is reduced by convert and saved, and a failed
 * request clears the store. The returned Completable only ever completes, never errors, and it
 * completes after any store update, so callers can read appLinkInfo once it finishes.
 */
package com.quanelio.app.magiclink;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanelio.app.account.AccountManager;
import com.quanelio.app.deeplink.Deeplink;
import com.quanelio.app.deeplink.DeeplinkStore;
import com.quanelio.core.api.ApiResponse;
import com.quanelio.core.api.RequestBodyBuilder;
import com.quanelio.core.api.php.PhpBool;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;
import io.noties.debug.Debug;
import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import ix.Ix;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.RequestBody;

import org.json.JSONObject;

@Singleton
class MagicLinkManagerImpl implements MagicLinkManager {

    @Inject
    AccountManager accountManager;
    @Inject
    MagicLinkApi api;
    @Inject
    MagicLinkStore store;
    @Inject
    DeeplinkStore deeplinkStore;

    @Inject
    MagicLinkManagerImpl() {
        // Runs during construction, before the injected fields are set, so initBranch must not use
        // them.
        initBranch();
    }

    private void initBranch() {
        Branch.disableTestMode();
        Branch.bypassWaitingForIntent(true);
    }

    @NonNull
    @Override
    public Completable init(Activity activity) {

        if (accountManager.hasAuthenticatedUser()) {
            Debug.i("has been authenticated, ignore Branch initialization");
            return Completable.complete();
        }

        Debug.i("Branch session initialization started, activity: %s", activity.getClass().getSimpleName());

        // Nothing runs until the Completable is subscribed. The body, including the Branch session
        // setup, is then subscribed on the main thread.
        return Completable.create(emitter -> {

            final String token = extractToken(activity);
            // TextUtils.isEmpty covers both the null and the "" results of extractToken, so a
            // missing extra falls through to the Branch session.
            if (!TextUtils.isEmpty(token)) {
                initWithToken(emitter, token);
            } else {
                Branch.getAutoInstance(new ContextWrapper(activity.getApplicationContext()));
                Branch.sessionBuilder(activity)
                        .withCallback((referringParams, error) ->
                                handle(emitter, referringParams, error))
                        .withData(activity.getIntent().getData())
                        .init();
            }
        }).subscribeOn(AndroidSchedulers.mainThread());
    }

    private void handle(@NonNull CompletableEmitter emitter, @Nullable JSONObject json, @Nullable BranchError error) {

        Debug.i("Branch sessions initialized, params: %s, error: %s", json, error);

        // We need to check for deeplink separately from token_link
        checkDeeplink(json);

        // optString yields "" for a missing key, and an error or null params gives null. Both
        // count as no token below.
        final String linkToken = error == null && json != null ?
                json.optString(KEY_TOKEN_LINK) : null;

        Debug.i("Branch has magic-link-info token_link: %s", linkToken);
        if (TextUtils.isEmpty(linkToken)) {
            // If the subscriber has gone, the store is left untouched and nothing is signalled.
            if (!emitter.isDisposed()) {
                store.clear();
                emitter.onComplete();
            }
            return;
        } else {
            initWithToken(emitter, linkToken);
        }
    }

    private void initWithToken(@NonNull CompletableEmitter emitter, @Nullable String token) {
        if (emitter.isDisposed()) {
            return;
        }

        final RequestBody body = RequestBodyBuilder.create()
                .formData(KEY_TOKEN_LINK, token)
                .build();

        api.getAppLinkInfo(body)
                .subscribeOn(Schedulers.io())
                .map(ApiResponse::success)
                .doFinally(() -> {
                    if (!emitter.isDisposed()) {
                        emitter.onComplete();
                    }
                })
                .subscribe(
                        magicLinkResponse -> store.save(convert(magicLinkResponse)),
                        throwable -> {
                            Debug.e(throwable);
                            // Any error from the request drops an earlier result instead of
                            // keeping it.
                            store.clear();
                        });
    }

    private static final String KEY_DEEPLINK_PATH = "$deeplink_path";
    private static final String KEY_DEEPLINK_ANDROID_PATH = "$android_deeplink_path";
    private static final String KEY_TOKEN_LINK = "token_link";

    private void checkDeeplink(@Nullable JSONObject json) {

        // The Android-specific path wins over the generic one. Empty or missing values are
        // skipped, and first(null) gives null when neither is set. For example,
        // {"$android_deeplink_path":"", "$deeplink_path":"offers/12"} yields "offers/12".
        final String path = Ix.<String>fromArray(
                json != null ? json.optString(KEY_DEEPLINK_ANDROID_PATH, "") : "",
                json != null ? json.optString(KEY_DEEPLINK_PATH, "") : ""
        ).filter(value -> !TextUtils.isEmpty(value)).first(null);

        // Branch paths come without a scheme
        if (!TextUtils.isEmpty(path)) {
            final Deeplink deeplink = Deeplink.parseLinkSchemaless(path);
            // A path that does not parse is ignored, leaving any deeplink already in the store.
            if (deeplink != null) {
                deeplinkStore.setDeeplink(deeplink);
            }
        }
    }

    @Nullable
    @Override
    public MagicLinkInfo appLinkInfo() {
        return store.get();
    }

    @Override
    public void clear() {
        store.clear();
    }

    @Nullable
    private static MagicLinkInfo convert(@NonNull MagicLinkResponse response) {
        final MagicLinkResponse.CustomerData customerData = response.customerData;

        // An inactive customer gives no info, so the store ends up holding null.
        if (!PhpBool.safeGet(customerData.active)) {
            return null;
        }

        // nif is mandatory
        final String nif = customerData.nif;
        if (TextUtils.isEmpty(nif)) {
            return null;
        }

        // phone and token may still be null at this point.
        return new MagicLinkInfo(nif, customerData.phone, customerData.token);
    }

    private static String extractToken(@NonNull final Activity activity) {
        final Intent intent = activity.getIntent();

        // we also support parsing extras directly from intent
        final String launchData = intent.getStringExtra("branch_data");
        // Covers both a missing extra and an empty string.
        if (TextUtils.isEmpty(launchData)) {
            return null;
        }

        JSONObject json;
        try {
            json = new JSONObject(launchData);
        } catch (Throwable t) {
            Debug.e(t);
            return null;
        }

        Debug.i(json);

        // Returns "" when the JSON has no token_link key, which init treats like a missing token.
        return json.optString("token_link");
    }
}
