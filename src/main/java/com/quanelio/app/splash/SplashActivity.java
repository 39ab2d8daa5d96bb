/*
 * Runs four startup Completables in parallel and opens authentication only when all of them have
 * completed. Magic link init and the migration log and swallow their errors, and the timer sets a
 * minimum splash time. Remote config init is the one source whose failure stops the flow.
 */
package com.quanelio.app.splash;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.quanelio.App;
import com.quanelio.BuildConfig;
import com.quanelio.app.account.AccountManager;
import com.quanelio.app.account.ui.authentication.AuthenticationActivity;
import com.quanelio.app.base.BaseActivity;
import com.quanelio.app.magiclink.MagicLinkManager;
import com.quanelio.core.remoteconfig.RemoteConfig;

import io.noties.debug.Debug;
import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * The launcher (behind the activity-aliases SplashActivityClassic, Dark, Vintage and Ambassador):
 * initialises the magic link (with the intent that MagicLinkActivity relaunches it with),
 * the old-app migration and remote config, then opens {@link AuthenticationActivity}.
 */
public class SplashActivity extends BaseActivity {

    @Inject AccountManager accountManager;

    @Inject MagicLinkManager magicLinkManager;

    @Inject RemoteConfig remoteConfig;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fills the three @Inject fields, so it must run before mergeArray reads them.
        App.component().inject(this);

        Completable.mergeArray(
                magicLinkManager.init(this)
                        .timeout(BuildConfig.MAGIC_LINK_INIT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                        .doOnError(Debug::e)
                        .onErrorComplete(),
                accountManager.oldAppMigration()
                        .doOnError(Debug::e)
                        .onErrorComplete(),
                remoteConfig.init(),
                Completable.timer(BuildConfig.SPLASH_DURATION, TimeUnit.MILLISECONDS))
                .observeOn(AndroidSchedulers.mainThread())
                .as(rxTask().taskCompletable(this))
                .subscribe(this::openAuthentication, Debug::e);
    }

    private void openAuthentication() {
        startActivity(AuthenticationActivity.makeIntent(this));
        // Finishing removes the splash from the back stack.
        finish();
    }
}
