package com.quanelio.core.update;

import android.content.Context;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * Stands in for Google Play's in-app updates (Play is outside): the factory hands out the app-update library's own
 * FakeAppUpdateManager, which answers "no update" unless a test's own call offers one. Registered for every run
 * in robolectric.properties.
 */
@Implements(AppUpdateManagerFactory.class)
public class ShadowAppUpdateManagerFactory {

    private static Integer offeredVersionCode;
    private static FakeAppUpdateManager manager;

    /** Play offers this version to the managers handed out from now on. */
    public static void offerUpdate(int versionCode) {
        offeredVersionCode = versionCode;
    }

    /** No update offered, no manager handed out. */
    @Resetter
    public static void reset() {
        offeredVersionCode = null;
        manager = null;
    }

    /** The manager handed out last. */
    public static FakeAppUpdateManager manager() {
        return manager;
    }

    @Implementation
    protected static AppUpdateManager create(Context context) {
        manager = new FakeAppUpdateManager(context);
        // Only managers created after offerUpdate get the offer; a manager handed out earlier
        // keeps answering "no update".
        if (offeredVersionCode != null) manager.setUpdateAvailable(offeredVersionCode);
        return manager;
    }
}
