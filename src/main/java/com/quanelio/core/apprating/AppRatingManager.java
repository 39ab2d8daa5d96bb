/*
 * Contract for asking whether an in-app rating may be offered; the answer arrives as a single
 * AppRatingResult.
 */
package com.quanelio.core.apprating;

import io.reactivex.Single;

public interface AppRatingManager {

    Single<AppRatingResult> requestRating();
}
