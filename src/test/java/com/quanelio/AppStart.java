package com.quanelio;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;

import backend.Backend;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start (README): starts the backend stand-in, launches the launcher activity with the real App,
 * follows the activities it opens to the screen it settles on, prints that screen (activity and visible texts)
 * and saves it as target/start-screen.png. Run by `bash start`, not by the test suite.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    /**
     * The backend stand-in on a free port, the app pointed at it and Remote Config's stand-in serving its data before
     * any App is created (tests read it too).
     */
    public static final Backend BACKEND = startBackend();

    /**
     * Runs once, as BACKEND's static initialiser, before any test class creates its App.
     */
    static Backend startBackend() {
        try {
            // Port 0 lets the system pick a free port.
            final Backend backend = Backend.start(0, Paths.get("stubs/backend/customers.json"));
            FirebaseRemoteConfig.getInstance().serve(
                    Paths.get("stubs/com/google/firebase/remoteconfig/remote-config.json"),
                    backend.host());
            // System properties must be set before the first App is created. The App reads them
            // when it builds its network clients.
            System.setProperty("quanelio.api.base", backend.baseUrl());
            System.setProperty("quanelio.ocr.base", backend.baseUrl() + "auth/ocr/");
            // Process-wide: every task scheduled through Rx from now on is wrapped by
            // ownedByItsTest.
            RxJavaPlugins.setScheduleHandler(AppStart::ownedByItsTest);
            return backend;
        } catch (IOException e) {
            // A static initialiser cannot throw a checked exception. Wrapped like this, a failed
            // start fails the loading of AppStart, and with it every test that touches BACKEND.
            throw new RuntimeException(e);
        }
    }

    /** The App whose test a scheduled task belongs to, while the task runs. */
    private static final ThreadLocal<Application> OWNER = new ThreadLocal<>();

    /**
     * Each Rx task as the tests run it: each test has its own App on the same main looper and io threads, so a task
     * belongs to the test that scheduled it, and so does what it schedules on its way (a backend answer handed to the
     * main thread). A task whose test is over is dropped, not run under the next test's App.
     */
    static Runnable ownedByItsTest(Runnable task) {
        // A task scheduled while another task runs inherits that task's App. Otherwise it belongs
        // to the App that is current when it is scheduled.
        final Application owner = OWNER.get() != null ? OWNER.get() : RuntimeEnvironment.getApplication();
        return () -> {
            // Compared by identity: each test gets a new Application, so a late task from an
            // earlier test is dropped here.
            if (RuntimeEnvironment.getApplication() != owner) return;
            // The previous owner is restored in finally, so a task run inside another one leaves
            // the outer owner in place.
            final Application outer = OWNER.get();
            OWNER.set(owner);
            try {
                task.run();
            } finally {
                OWNER.set(outer);
            }
        };
    }

    /** Before the App is created, so that its Retrofit is built on the stand-in's address. */
    @BeforeClass
    public static void pointTheAppAtTheBackend() {
        // Only touches BACKEND, so its static initialiser runs before Robolectric creates this
        // test's App.
        BACKEND.baseUrl();
    }

    @Test
    public void start() throws Exception {
        final Activity activity = settle(launch());
        final List<String> texts = new ArrayList<>();
        visibleTexts(activity.getWindow().getDecorView(), texts);
        System.out.println("screen: " + activity.getClass().getName());
        for (String text : texts) {
            System.out.println("  " + text);
        }
        final View root = activity.getWindow().getDecorView();
        // Sized from the laid-out decor view. NATIVE graphics mode is what makes draw produce real
        // pixels.
        final Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            // The quality of 100 has no effect on PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: target/start-screen.png");
    }

    /** The launcher activity, resolved as the system would from MAIN/LAUNCHER (an activity-alias). */
    public static Activity launch() throws Exception {
        // as when the system starts the app's process: the manifest's content providers come up (Picasso's)
        final Context app = RuntimeEnvironment.getApplication();
        for (ProviderInfo provider : app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            // Acquiring a client by authority creates the provider, as process start would. The
            // client is closed at once; only the creation is wanted.
            app.getContentResolver().acquireContentProviderClient(provider.authority).close();
        }
        final Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        final ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(intent, 0).get(0);
        // For an activity-alias, targetActivity names the real class, which Class.forName needs;
        // the alias name is not a class.
        final String target = info.activityInfo.targetActivity != null
                ? info.activityInfo.targetActivity : info.activityInfo.name;
        return Robolectric.buildActivity(Class.forName(target).asSubclass(Activity.class), intent).setup().get();
    }

    /** Follows each activity that the current one starts until none is started for a while. */
    static Activity settle(Activity activity) throws Exception {
        long quietSince = System.currentTimeMillis();
        // Ends after 5 s with no new start, and each started activity restarts the wait. A chain
        // of three starts therefore ends at least 5 s after the third.
        while (System.currentTimeMillis() - quietSince < 5_000) {
            // Runs what was posted to the main looper, such as backend answers handed to the main
            // thread.
            ShadowLooper.idleMainLooper();
            final Intent next = shadowOf(activity).getNextStartedActivity();
            // Intents without an explicit component are not followed.
            if (next != null && next.getComponent() != null) {
                activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                        .asSubclass(Activity.class), next).setup().get();
                quietSince = System.currentTimeMillis();
            }
            // Gives the io threads time to answer between passes.
            Thread.sleep(50);
        }
        return activity;
    }

    public static void visibleTexts(View view, List<String> out) {
        // A view that is not VISIBLE hides its whole subtree, so the recursion stops here.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // an empty field shows its hint
            if (text == null || text.length() == 0) text = ((TextView) view).getHint();
            if (text != null && text.length() > 0) out.add(text.toString());
        }
        if (view instanceof ViewGroup) {
            final ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                visibleTexts(group.getChildAt(i), out);
            }
        }
    }
}
