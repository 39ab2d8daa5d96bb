/*
 * Shows a trial customer when their installation is due and, while the screen is visible, keeps
 * asking the trial manager for the installer's location. makeIntent passes the installation as a
 * parcelable extra. onCreate fills the greeting and description from that extra and from the
 * current contract, then shows the last known location the extra carries. onStart reads the same
 * extra again and starts polling, and onStop disposes of it, so polling runs only between those
 * two calls. Each location result replaces the text and click target of the location view, and a
 * click opens a geo: link.
 */
package com.quanelio.app.delivery.ui.trial;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import com.quanelio.App;
import com.quanelio.R;
import com.quanelio.app.account.AccountManager;
import com.quanelio.app.account.db.Contract;
import com.quanelio.app.base.BaseActivity;
import com.quanelio.app.trial.Location;
import com.quanelio.app.trial.TrialDeliveryInstallation;
import com.quanelio.app.trial.TrialManager;
import com.quanelio.core.extension.LocalDate_ExtensionsKt;
import com.quanelio.strings.L10n;

import io.noties.debug.Debug;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * Follows the installer of a trial dispenser on its way to the customer's home: the installation
 * window and the installer's position, asked again every {@code updateIntervalSeconds}.
 */
public class TrialTrackInstallerActivity extends BaseActivity {

    public static Intent makeIntent(Context context, TrialDeliveryInstallation installation) {
        final Intent intent = new Intent(context, TrialTrackInstallerActivity.class);
        intent.putExtra(ARG_INSTALLATION, installation);
        return intent;
    }

    private static final String ARG_INSTALLATION = "arg.Installation";

    @Inject
    AccountManager accountManager;
    @Inject
    TrialManager trialManager;

    private TextView locationView;
    private Disposable tracking;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        App.component().inject(this);

        // A missing extra finishes the activity before setContentView, so locationView stays null.
        // onStart repeats the same check and returns early, which keeps bindInstallerLocation from
        // running on the null view.
        final TrialDeliveryInstallation installation = getIntent().getParcelableExtra(ARG_INSTALLATION);
        if (installation == null) {
            Debug.e("No installation is found, finishing");
            finish();
            return;
        }

        setContentView(R.layout.activity_trial_track_installer);

        findViewById(R.id.app_bar_back).setOnClickListener(v -> onBackPressed());
        this.<TextView>findViewById(R.id.app_bar_title).setText(L10n.strings().trial_track_installer_title());

        // currentContract() is used without a null check, so this screen requires an account that
        // has a current contract.
        final Contract contract = accountManager.currentContract();
        this.<TextView>findViewById(R.id.title).setText(L10n.strings().trial_track_installer_greeting(contract.holder()));
        this.<TextView>findViewById(R.id.subtitle).setText(L10n.strings().trial_track_installer_greeting_subtitle());
        // The date is formatted with the pattern d MMMM, for example 5 March, followed by the
        // start and end hours of the installation window.
        this.<TextView>findViewById(R.id.text).setText(L10n.strings().trial_track_installer_description(
                LocalDate_ExtensionsKt.format(installation.installationDate(), "d MMMM"),
                installation.installationHourStart(),
                installation.installationHourEnd()
        ));

        locationView = findViewById(R.id.location);
        bindInstallerLocation(installation.installerLastKnownLocation());
    }

    @Override
    protected void onStart() {
        super.onStart();

        final TrialDeliveryInstallation installation = getIntent().getParcelableExtra(ARG_INSTALLATION);
        if (installation == null) return;

        // A positive interval polls at once and then every interval seconds; for example, 30 gives
        // requests at 0, 30 and 60 s. Zero or a negative value makes a single request.
        final int interval = installation.updateIntervalSeconds();
        final Observable<Long> ticks = interval > 0
                ? Observable.interval(0L, interval, TimeUnit.SECONDS)
                : Observable.just(0L);

        tracking = ticks
                .concatMapSingle(tick -> trialManager.trackInstaller())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::bindInstallerLocation, Debug::e);
    }

    @Override
    protected void onStop() {
        // Disposing cancels the timer and any pending request, so no location is bound after the
        // activity is stopped.
        if (tracking != null) {
            tracking.dispose();
            tracking = null;
        }
        super.onStop();
    }

    private void bindInstallerLocation(Location location) {
        // A null location clears both the text and the click listener, so a previously shown
        // location can no longer be opened.
        if (location == null) {
            locationView.setText(null);
            locationView.setOnClickListener(null);
            return;
        }
        // Locale.ROOT keeps a dot as the decimal separator, and %f prints six decimals; for
        // example, 12.5 and -3.25 give 12.500000,-3.250000.
        final String coordinates = String.format(Locale.ROOT, "%f,%f", location.latitude(), location.longitude());
        locationView.setText(L10n.strings().deliveries_trial_follow_installer_description());
        // The same pair serves as both the map centre and the search query, for example
        // geo:12.500000,-3.250000?q=12.500000,-3.250000.
        locationView.setOnClickListener(v -> startActivity(
                new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + coordinates + "?q=" + coordinates))));
    }
}
