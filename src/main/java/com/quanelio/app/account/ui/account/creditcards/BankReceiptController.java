/*
 * Keeps the chosen bank receipt file in a private folder and remembers which file it is in shared
 * preferences. Callers get a new randomly named path from createTemporaryFile, or find one again
 * by name with restoreTemporaryFile, write to it, then promote it with setPrimaryFile.
 * setPrimaryFile records the file's name and media type and deletes every other file in the
 * folder. clearPrimaryFile forgets the record and empties the folder. Both notify registered
 * listeners synchronously on the calling thread.
 */
package com.quanelio.app.account.ui.account.creditcards;

import android.content.Context;
import android.content.SharedPreferences;

import com.quanelio.App;
import com.quanelio.app.account.BankReceipt;

import io.noties.debug.Debug;

import ix.Ix;

import java.io.File;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

abstract class BankReceiptController {

    static BankReceiptController create(Context context) {
        return new Impl(context);
    }

    abstract File createTemporaryFile();

    abstract File restoreTemporaryFile(String temporaryFilename);

    abstract BankReceipt primaryFile();

    abstract void setPrimaryFile(BankReceipt bankReceipt);

    abstract void clearPrimaryFile();

    abstract void registerOnReceiptFileChangedListener(OnBankReceiptChangedListener listener);

    abstract void unregisterOnReceiptFileChangedListener(OnBankReceiptChangedListener listener);

    interface OnBankReceiptChangedListener {
        void onReceiptFileChanged(BankReceipt bankReceipt);
    }

    static class Impl extends BankReceiptController {

        // folder to store receipts
        private static final String FOLDER = "bankreceipt";

        // shared_preferences
        private static final String PREFERENCES_NAME = "bank-receipt";

        // shared_preferences key: file.name
        private static final String PREFERENCES_KEY_FILE = "k";

        // shared_preferences key: media type
        private static final String PREFERENCES_KEY_MEDIA_TYPE = "mt";

        /**
         * Copy-on-write lets a listener unregister itself from inside its callback while
         * notifyChanged is iterating.
         */
        private final CopyOnWriteArrayList<OnBankReceiptChangedListener> listeners = new CopyOnWriteArrayList<>();
        private final SharedPreferences preferences = App.component().sharedPreferencesFactory().create(PREFERENCES_NAME);
        private final File folder;

        Impl(Context context) {
            // The folder lives under the app's internal files directory and is created here once
            // if it is missing.
            folder = new File(context.getFilesDir(), FOLDER);
            if (!folder.exists()) {
                // noinspection ResultOfMethodCallIgnored
                folder.mkdirs();
            }
        }

        @Override
        BankReceipt primaryFile() {
            // Returns null when no name is stored or the stored file is no longer on disk. The
            // media type is parsed from its stored raw string by MediaType.of, which receives null
            // if that key is missing.
            BankReceipt out = null;
            final String filename = preferences.getString(PREFERENCES_KEY_FILE, null);
            if (null != filename) {
                final File file = new File(folder, filename);
                if (file.exists()) {
                    BankReceipt.MediaType mediaType = BankReceipt.MediaType.of(preferences.getString(PREFERENCES_KEY_MEDIA_TYPE, null));
                    out = new BankReceipt(mediaType, file);
                }
            }
            return out;
        }

        @Override
        File createTemporaryFile() {
            // Only builds a path, and no file exists until the caller writes to it. The random
            // UUID name keeps successive temporaries from colliding.
            return new File(folder, UUID.randomUUID().toString());
        }

        @Override
        File restoreTemporaryFile(String temporaryFilename) {
            final File file = new File(folder, temporaryFilename);
            // Null when the named file was never written or has already been deleted by
            // setPrimaryFile or clearPrimaryFile.
            return file.exists() ? file : null;
        }

        @Override
        void setPrimaryFile(BankReceipt bankReceipt) {
            // Only the bare name is stored, so the file must sit directly in folder, as files from
            // createTemporaryFile do; primaryFile looks it up there again.
            final String fileName = bankReceipt.file().getName();

            Debug.i(bankReceipt.mediaType(), bankReceipt.file().getName());

            // save primary file
            preferences.edit()
                    .putString(PREFERENCES_KEY_FILE, fileName)
                    .putString(PREFERENCES_KEY_MEDIA_TYPE, bankReceipt.mediaType().rawValue)
                    .apply();

            // clear temporaries
            final File[] files = folder.listFiles();
            // listFiles returns null if folder is not a readable directory. Otherwise every file
            // whose name differs from the new primary is deleted, including the previous primary
            // and any unused temporaries.
            if (null != files) {
                Ix
                        .fromArray(files)
                        .filter(file -> !fileName.equals(file.getName()))
                        .foreach(file -> file.delete());
            }

            // notify
            notifyChanged(bankReceipt);
        }

        @Override
        void clearPrimaryFile() {
            // clear primary file
            preferences.edit()
                    .remove(PREFERENCES_KEY_FILE)
                    .remove(PREFERENCES_KEY_MEDIA_TYPE)
                    .apply();

            // delete files
            final File[] files = folder.listFiles();
            // Removes every file in the folder, temporaries included, not only the primary.
            if (null != files) {
                Ix
                        .fromArray(files)
                        .foreach(file -> file.delete());
            }

            // notify
            notifyChanged(null);
        }

        @Override
        void registerOnReceiptFileChangedListener(OnBankReceiptChangedListener listener) {
            listeners.add(listener);
        }

        @Override
        void unregisterOnReceiptFileChangedListener(OnBankReceiptChangedListener listener) {
            listeners.remove(listener);
        }

        /**
         * Listeners receive null after clearPrimaryFile.
         */
        private void notifyChanged(BankReceipt bankReceipt) {
            for (OnBankReceiptChangedListener listener : listeners) {
                listener.onReceiptFileChanged(bankReceipt);
            }
        }
    }
}
