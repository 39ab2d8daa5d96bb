/*
 * Checks that ShareUtils.sendFile shares a file from the cache's downloads folder as a chooser
 * around a send intent. The send intent carries a content URI from the app's FileProvider and a
 * read grant.
 */
package com.quanelio.core.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShareUtilsTest {

    @Test
    public void downloadedPdfIsSharedThroughTheFileProvider() throws Exception {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final File folder = new File(activity.getCacheDir(), "downloads");
        // mkdirs is false when the folder already exists, so either outcome passes.
        assertTrue(folder.mkdirs() || folder.isDirectory());
        final File file = new File(folder, "invoice.pdf");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(1);
        }

        ShareUtils.sendFile(activity, file, "application/pdf");

        // The started activity is the chooser, with the real send intent inside as its
        // EXTRA_INTENT.
        final Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        final Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("application/pdf", send.getType());
        // Without this flag, the receiving app could not open the content URI.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        final Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals("com.quanelio.fileprovider", uri.getAuthority());
    }
}
