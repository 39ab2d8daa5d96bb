package com.quanelio.core.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.quanelio.BuildConfig;

import java.io.File;

public abstract class ShareUtils {

    /**
     * Opens the system share sheet for {@code file} (given to the receiving app through the
     * app's FileProvider, with read permission).
     */
    public static void sendFile(Activity activity, File file, String mimeType) {
        final Uri uri = FileProvider.getUriForFile(activity, BuildConfig.fileProviderAuthority(), file);
        final Intent intent = new Intent(Intent.ACTION_SEND)
                .setType(mimeType)
                .putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, null));
    }

    private ShareUtils() { /* no instances */ }
}
