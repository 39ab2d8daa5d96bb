/*
 * Immutable value for one legend entry: a title, a fill colour and a stroke colour. Instances come
 * from the static factories. CalendarLegendView reads the two colours to build a circular icon
 * with CalendarLegendDrawable. Equality and hashing cover all three fields.
 */
package com.quanelio.app.delivery.ui.main;

import android.graphics.Color;

import androidx.annotation.ColorInt;

import com.quanelio.strings.L10n;
import com.quanelio.ui.assets.Colors;

import java.util.Objects;

@Deprecated
public class CalendarLegend {

    /**
     * The stroke is Color.TRANSPARENT, which is 0, so CalendarLegendDrawable skips the outline and
     * paints only the fill.
     */
    public static CalendarLegend create(String title, @ColorInt int iconColor) {
        return new CalendarLegend(title, iconColor, Color.TRANSPARENT);
    }

    public static CalendarLegend create(
            String title,
            @ColorInt int iconColor,
            @ColorInt int iconStrokeColor) {
        return new CalendarLegend(title, iconColor, iconStrokeColor);
    }

    /**
     * The reverse of the two-argument form: a transparent fill (0) with a silver outline, so only
     * a ring is drawn, titled with the localized "today" string.
     */
    public static CalendarLegend today() {
        return new CalendarLegend(
                L10n.strings().delivery_calendar_legend_today(),
                Color.TRANSPARENT,
                Colors.INSTANCE.getSilver());
    }

    private final String title;
    private final int iconColor;
    private final int iconStrokeColor;

    /**
     * No argument checks are made; both colours are stored as the given ARGB ints.
     */
    CalendarLegend(String title, @ColorInt int iconColor, @ColorInt int iconStrokeColor) {
        this.title = title;
        this.iconColor = iconColor;
        this.iconStrokeColor = iconStrokeColor;
    }

    public String title() {
        return title;
    }

    @ColorInt
    public int iconColor() {
        return iconColor;
    }

    @ColorInt
    public int iconStrokeColor() {
        return iconStrokeColor;
    }

    @Override
    public String toString() {
        return "CalendarLegend{" +
                "title='" + title + '\'' +
                ", iconColor=" + iconColor +
                ", iconStrokeColor=" + iconStrokeColor +
                '}';
    }

    /**
     * An exact class match is required, so a subclass instance never equals a plain
     * CalendarLegend. Titles are compared by content.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        CalendarLegend that = (CalendarLegend) o;
        return iconColor == that.iconColor
                && iconStrokeColor == that.iconStrokeColor
                && title.equals(that.title);
    }

    @Override
    public int hashCode() {
        return Objects.hash(title, iconColor, iconStrokeColor);
    }
}
