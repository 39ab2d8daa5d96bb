/*
 * Hooks a host activity gives to the promo flow: the Activity itself, plus one callback for each
 * way a promo or answer popup can be closed.
 */
package com.quanelio.app.promo;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.quanelio.app.promo.answer.api.AlertAnswer;

public interface PromoActivityCallbacks {

    Activity activity();

    void onPromoDismissedWith(@NonNull String action);

    void onPromoDismissedWithNoAction();

    void onAnswerDismissedWith(@NonNull AlertAnswer answer);

}
