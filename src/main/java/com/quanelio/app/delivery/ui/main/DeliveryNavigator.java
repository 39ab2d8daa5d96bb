package com.quanelio.app.delivery.ui.main;

import androidx.annotation.NonNull;

import org.threeten.bp.YearMonth;

/**
 * Only one method; implementers receive both months together on every call.
 */
@Deprecated
interface DeliveryNavigator {

    /**
     * Provides month's selection.
     *
     * @param currentMonth current month
     * @param maxMonth maximum available month
     */
    void displayMonth(@NonNull YearMonth currentMonth, @NonNull YearMonth maxMonth);
}
