/*
 * Contract for the link lookup: init performs it, appLinkInfo reads the stored result, and clear
 * discards it.
 */
package com.quanelio.app.magiclink;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.reactivex.Completable;

public interface MagicLinkManager {

    @NonNull
    Completable init(Activity activity);

    @Nullable
    MagicLinkInfo appLinkInfo();

    void clear();
}
