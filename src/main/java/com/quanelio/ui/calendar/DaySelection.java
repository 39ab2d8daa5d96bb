/*
 * Holds the fill colour DayView paints behind a selected day.
 */
package com.quanelio.ui.calendar;

@SuppressWarnings("WeakerAccess")
class DaySelection {

    final int color;

    DaySelection(int color) {
        this.color = color;
    }
}
