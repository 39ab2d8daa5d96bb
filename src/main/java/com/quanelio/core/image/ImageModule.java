/*
 * Dagger module that supplies a singleton Picasso and the ImageLoader built on it. Picasso
 * downloads through an OkHttp client whose disk cache lives in a picasso-cache folder under the
 * application's cache directory and is capped at DISK_CACHE_SIZE.
 */
package com.quanelio.core.image;

import android.content.Context;

import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

import dagger.Provides;

import java.io.File;

import javax.inject.Singleton;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

@dagger.Module
public class ImageModule {
    private static final String PICASSO_CACHE = "picasso-cache";
    /** 50 megabytes of images in disk cache. */
    private static final int DISK_CACHE_SIZE = 50 * 1_024 * 1_024;

    @Provides @Singleton Picasso picasso(Context context) {
        return new Picasso.Builder(context)
                .downloader(new OkHttp3Downloader(okHttpClient(context)))
                .loggingEnabled(false)
                .build();
    }

    @Provides @Singleton ImageLoader imageLoader(Picasso picasso) {
        return new ImageLoaderImpl(picasso);
    }

    private OkHttpClient okHttpClient(Context context) {
        // Uses the application context, so the cache location does not depend on which context was
        // injected.
        File cacheDir = new File(context.getApplicationContext().getCacheDir(), PICASSO_CACHE);
        // Creates the directory up front when it is missing; the result of mkdirs is ignored.
        if (!cacheDir.exists())
            //noinspection ResultOfMethodCallIgnored
            cacheDir.mkdirs();
        return new OkHttpClient.Builder()
                .cache(new Cache(cacheDir, DISK_CACHE_SIZE))
                .build();
    }
}
