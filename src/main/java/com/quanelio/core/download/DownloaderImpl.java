/*
 * Turns a url into a local file. The NameResolver gives the cache name and the FileCache gives the
 * file in its folder. A non-empty file already there is returned with no request. Otherwise the
 * OkHttp client GETs the url, streams the body into a ".part" file beside it and renames that to
 * the cached name. The work runs only when the Single is subscribed, on the caller's scheduler,
 * and any IOException reaches the subscriber as an error.
 */
package com.quanelio.core.download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.inject.Inject;
import javax.inject.Singleton;

import io.reactivex.Single;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

@Singleton
class DownloaderImpl implements Downloader {

    private final OkHttpClient client;
    private final NameResolver nameResolver;
    private final FileCache cache;

    @Inject
    DownloaderImpl(OkHttpClient client, NameResolver nameResolver, FileCache cache) {
        this.client = client;
        this.nameResolver = nameResolver;
        this.cache = cache;
    }

    @Override
    public Single<File> download(String url) {
        return Single.fromCallable(() -> {
            final File file = cache.file(nameResolver.resolve(url));
            // An empty file counts as not cached, so a zero-length leftover is fetched again.
            if (file.exists() && file.length() > 0L) {
                return file;
            }
            final Request request = new Request.Builder().url(url).get().build();
            // try-with-resources closes the response, releasing its connection, on every path
            // including the throws below.
            try (Response response = client.newCall(request).execute()) {
                final ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    throw new IOException("Download failed, code: " + response.code() + ", url: " + url);
                }
                // written aside first, so a broken download never stands as the cached file
                final File part = new File(file.getPath() + ".part");
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(part)) {
                    final byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                }
                // renameTo reports failure by returning false rather than throwing, so the part
                // file is removed here.
                if (!part.renameTo(file)) {
                    //noinspection ResultOfMethodCallIgnored
                    part.delete();
                    throw new IOException("Cannot store download: " + file);
                }
            }
            return file;
        });
    }
}
