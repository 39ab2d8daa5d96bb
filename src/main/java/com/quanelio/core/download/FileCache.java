package com.quanelio.core.download;

import java.io.File;

/**
 * The folder that keeps the downloaded files.
 */
class FileCache {

    private final File folder;

    FileCache(File folder) {
        this.folder = folder;
    }

    File file(String name) {
        if (!folder.exists()) {
            //noinspection ResultOfMethodCallIgnored
            folder.mkdirs();
        }
        return new File(folder, name);
    }
}
