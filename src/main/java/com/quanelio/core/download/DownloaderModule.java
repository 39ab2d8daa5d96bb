/*
 * Dagger module for the download pieces. The client and the file cache are built fresh on each
 * call, and the resolver and downloader interfaces map to their Impl classes. Only the Downloader
 * binding is a singleton.
 */
package com.quanelio.core.download;

import android.content.Context;

import java.io.File;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import okhttp3.OkHttpClient;

@Module
public class DownloaderModule {

    /**
     * Subfolder of the app's cache directory that holds the downloaded files.
     */
    private static final String FOLDER = "downloads";

    @Provides
    OkHttpClient client() {
        return new OkHttpClient();
    }

    @Provides
    NameResolver nameResolver(NameResolverImpl impl) {
        return impl;
    }

    @Provides
    FileCache cache(Context context) {
        return new FileCache(new File(context.getCacheDir(), FOLDER));
    }

    @Singleton
    @Provides
    Downloader downloader(DownloaderImpl impl) {
        return impl;
    }
}
