/*
 * Sets up process-wide state at startup: stores this instance in a static field, builds the
 * dependency graph, injects this instance's own fields and hands them to global helpers in a fixed
 * order. shared() and component() throw NullPointerException until onCreate or previewMock has
 * assigned them. previewMock installs a bare instance and a proxy graph instead.
 */
package com.quanelio;

import android.app.Application;
import android.content.Context;

import com.quanelio.app.magiclink.MagicLinkManager;
import com.quanelio.app.main.MainActivity;
import com.quanelio.core.ActivityStack;
import com.quanelio.core.analytics.Analytics;
import com.quanelio.core.analytics.AnalyticsCore;
import com.quanelio.core.crash.LifecycleLogger;
import com.quanelio.core.image.ImageLoader;
import com.quanelio.core.locale.LocaleHelper;
import com.quanelio.core.update.UpdateManager;
import com.quanelio.strings.L10n;
import com.quanelio.ui.adaptui.AdaptUI;
import com.quanelio.ui.preview.PreviewImageLoader;
import com.jakewharton.threetenabp.AndroidThreeTen;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import javax.inject.Inject;

import kotlin.Pair;

public class App extends Application {
	private static AppComponent sComponent;
	private static App shared;
	@Inject
	MagicLinkManager magicLinkManager;
	@Inject
	ActivityStack activityStack;
	@Inject
	AnalyticsCore analyticsCore;

	public static App shared() {
		return Objects.requireNonNull(shared);
	}

	public static AppComponent component() {
		return Objects.requireNonNull(sComponent);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		shared = this;
		L10n.setLocale(LocaleHelper.locale());
		initLogging();
		// initActivityStack and initAnalytics read fields that stay null until this call injects
		// them, so it has to run before both.
		initDi();
		initActivityStack();
		initInstallReferrer();
		initAnalytics();
		initAppUpdates();
		initCrashManager();
		AndroidThreeTen.init(this);
		AdaptUI.init();
	}

	private void initDi() {
		AppComponent component = DaggerAppComponent.builder().appModule(new AppModule(this)).build();
		component.inject(this);
		// Assigned only after injection, so component() still throws while the fields are being
		// injected.
		sComponent = component;
	}

	private void initAnalytics() {
		Analytics.setCore(analyticsCore);
	}

	private void initInstallReferrer() {
	}

	private void initAppUpdates() {
		UpdateManager.init(this, MainActivity.class);
	}

	private void initCrashManager() {
		LifecycleLogger.listen(this);
	}

	private void initLogging() {
	}

	private void initActivityStack() {
		activityStack.init(this);
	}

	public static void previewMock(Context context, Pair<Class<?>, Object>... componentMocks) {
		// The system never starts this instance and onCreate never runs, so its injected fields
		// stay null; attachBaseContext gives it a working context.
		shared = new App();
		shared.attachBaseContext(context);
		Map<Class<?>, Object> map = new HashMap<>(3);
		map.put(ImageLoader.class, new PreviewImageLoader());
		// Entries are keyed by class and added after the default, so a mock for ImageLoader.class
		// replaces the preview loader.
		for(Pair<Class<?>, Object> mock : componentMocks) {
			map.put(mock.getFirst(), mock.getSecond());
		}
		// Every call on the proxy returns map.get of the method's return type: given a mock for
		// AccountManager.class, accountManager() returns it, picasso() returns null, and the void
		// inject methods do nothing.
		sComponent = (AppComponent) Proxy.newProxyInstance(AppComponent.class.getClassLoader(), new Class[] {AppComponent.class}, (proxy, method, args) -> map.get(method.getReturnType()));
	}
}
