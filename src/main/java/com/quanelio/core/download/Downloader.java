package com.quanelio.core.download;

import java.io.File;

import io.reactivex.Single;

/**
 * Downloads a file (e.g. the PDF of an invoice) by a plain GET, keeping it in the app's cache.
 */
public interface Downloader {

    /**
     * @return the downloaded file, or the one already cached for this url
     */
    Single<File> download(String url);
}
