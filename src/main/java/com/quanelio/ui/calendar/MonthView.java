/*
 * Lays out one calendar month as a seven-column grid of square cells. setMonth rebuilds the
 * children as a Monday-to-Sunday header row, followed by DayViews from the Monday on or before day
 * 1 to the Sunday on or after the last day. Each DayView is tagged with its date's hash code,
 * which addSelection, setToday, setOnDayClickListener and hasDateInLayout use to find it. For a
 * date outside the grid the setters do nothing and hasDateInLayout returns false. onMeasure and
 * onLayout size the cells from the width, capped by maxWidth, and place the children row by row in
 * child order.
 */
package com.quanelio.ui.calendar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import com.quanelio.R;
import com.quanelio.core.time.DateFormats;
import com.jakewharton.threetenabp.AndroidThreeTen;

import java.util.Calendar;

import org.threeten.bp.DayOfWeek;
import org.threeten.bp.LocalDate;
import org.threeten.bp.Month;
import org.threeten.bp.YearMonth;

public class MonthView extends ViewGroup {

    public interface OnDayClickListener {
        void onDayClicked(LocalDate localDate);
    }

    private static final int DAYS_IN_WEEK = 7;

    /**
     * Upper limit in pixels for the grid width; 0, which is also the value when no attributes are
     * given, means no limit.
     */
    private int maxWidth;

    public MonthView(Context context) {
        super(context);
        init(context, null);
    }

    public MonthView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MonthView);
            try {
                // styleable index of the max width attribute
                maxWidth = typedArray.getDimensionPixelSize(4, 0);
            } finally {
                typedArray.recycle();
            }
        }

        if (isInEditMode()) {
            initForEditorPreview(context, attrs);
        }
    }

    /**
     * Builds a sample month for the layout editor from optional year, month, selections and today
     * attributes, and a missing year or month falls back to the current date.
     */
    private void initForEditorPreview(Context context, AttributeSet attrs) {

        // anything can go wrong here...

        int year = 0;
        int month = 0;
        String selections = null;
        String today = null;

        if (attrs != null) {
            final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MonthView);
            try {
                // styleable indices of R.styleable.MonthView
                year = typedArray.getInteger(3, 0);
                month = typedArray.getInteger(0, 0);

                selections = typedArray.getString(1);
                today = typedArray.getString(2);

            } finally {
                typedArray.recycle();
            }
        }

        if (year == 0 || month == 0) {
            Calendar cal = Calendar.getInstance();
            if (year == 0) {
                year = cal.get(Calendar.YEAR);
            }

            if (month == 0) {
                // Calendar.MONTH counts from 0, while YearMonth expects 1 to 12.
                month = cal.get(Calendar.MONTH) + 1;
            }
        }

        AndroidThreeTen.init(context);

        YearMonth yearMonth = YearMonth.of(year, month);

        setMonth(YearMonth.of(year, month));

        final String[] array;
        if (selections == null) {
            array = null;
        } else {
            array = selections.split("\\|");
        }
        // Each entry is colour,day, and entries without a comma are skipped; the day is resolved
        // inside the chosen month.
        if (array != null) {
            // expect: #FFFFFF,14|#000000,2|#FF0000,25
            for (String value : array) {
                int comaIndex = value.indexOf(',');
                if (comaIndex > -1) {
                    int color = Color.parseColor(value.substring(0, comaIndex));
                    int day = Integer.parseInt(value.substring(comaIndex + 1));
                    addSelection(color, yearMonth.atDay(day));
                }
            }
        }

        if (today != null) {
            // expect: dayOfMonth: 12
            // or: localDate 2022-05-12
            LocalDate localDate;
            // A value containing a dash is parsed as an ISO date, and anything else as a day of
            // the chosen month.
            if (today.indexOf('-') > -1) {
                localDate = LocalDate.parse(today);
            } else {
                localDate = yearMonth.atDay(Integer.parseInt(today));
            }

            setToday(localDate);
        }
    }

    /**
     * Removes all children before adding the new ones, so earlier selections, today marks and
     * click listeners are dropped along with them.
     */
    public void setMonth(YearMonth month) {

        // target month
        final Month target = month.getMonth();

        // clear
        removeAllViews();

        // get the number of days within month
        int daysInMonth = month.lengthOfMonth();

        final LayoutInflater inflater = LayoutInflater.from(getContext());

        // add MONDAY-SUNDAY day headers, then the days from the leading Monday
        // up to the trailing Sunday
        int offset = 0;
        {
            // we must first begin from Monday
            DayOfWeek dayOfWeek = DayOfWeek.MONDAY;
            for (int i = 0; i < DAYS_IN_WEEK; i++) {
                addView(weekdayNameView(inflater, dayOfWeek));
                dayOfWeek = dayOfWeek.plus(1);
            }

            LocalDate date = month.atDay(1);
            // offset counts the days stepped back to reach Monday; e.g. day 1 on a Wednesday gives
            // offset 2, so the grid starts on the Monday before.
            while (DayOfWeek.MONDAY != date.getDayOfWeek()) {
                offset += 1;
                date = date.minusDays(1);
            }
            // go one day back (this is the origin date that must be processed in loop below)
            date = date.minusDays(1);

            // offset is value that is a shift from monday

            final int size = offset + daysInMonth;
            // Emits offset + daysInMonth cells, ending on the month's last day; with the Wednesday
            // example and 31 days that is 33 cells, ending on a Friday.
            for (int i = 0; i < size; i++) {
                date = date.plusDays(1);
                addView(dayView(inflater, target, date));
            }

            // Pads to Sunday so the last row is full; the example adds Saturday and Sunday, giving
            // 35 day cells plus the 7 headers.
            while (DayOfWeek.SUNDAY != date.getDayOfWeek()) {
                date = date.plusDays(1);
                addView(dayView(inflater, target, date));
            }
        }
    }

    private View weekdayNameView(LayoutInflater inflater, DayOfWeek dayOfWeek) {
        final TextView textView = (TextView) inflater.inflate(R.layout.view_calendar_weekday_name, this, false);
        textView.setText(DateFormats.DayOfWeekShort.format(dayOfWeek));
        // Ids run from 1 for Monday to 7 for Sunday.
        textView.setId(dayOfWeek.ordinal() + 1);
        return textView;
    }

    private View dayView(LayoutInflater inflater, Month forMonth, LocalDate localDate) {
        final DayView dayView = (DayView) inflater.inflate(R.layout.view_calendar_day, this, false);
        dayView.setDate(forMonth, localDate);
        // findViewForDate looks views up by this tag, and tags are compared by equality, so an
        // equal date built elsewhere still matches.
        dayView.setTag(localDate.hashCode());
        return dayView;
    }

    public boolean hasDateInLayout(LocalDate date) {
        return findViewForDate(date) != null;
    }

    public void addSelection(@ColorInt int color, LocalDate date) {

        final DayView dayView = findViewForDate(date);
        if (dayView == null) {
            return;
        }

        final DaySelection selection = new DaySelection(color);
        dayView.setSelection(selection);
    }

    public void setToday(LocalDate localDate) {

        final DayView dayView = findViewForDate(localDate);
        if (dayView == null) {
            return;
        }

        dayView.setToday(true);
    }

    public void setOnDayClickListener(LocalDate localDate, OnDayClickListener listener) {

        final DayView dayView = findViewForDate(localDate);
        if (dayView == null) {
            return;
        }

        dayView.setOnClickListener(view -> listener.onDayClicked(localDate));
    }

    public void reset() {
        final int count = getChildCount();
        // Starts at DAYS_IN_WEEK to skip the header row; every later child is a DayView, as built
        // by setMonth.
        for (int i = DAYS_IN_WEEK; i < count; i++) {
            final DayView dayView = (DayView) getChildAt(i);
            dayView.setSelection(null);
            dayView.setOnClickListener(null);
            dayView.setToday(false);
        }
    }

    private DayView findViewForDate(LocalDate localDate) {
        // Returns null when no child carries this date's tag, and callers treat that as a date
        // outside the grid.
        return (DayView) findViewWithTag(localDate.hashCode());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        final int width = MeasureSpec.getSize(widthMeasureSpec);
        int cellSize;
        // Each cell is a seventh of the width minus the horizontal padding, or of maxWidth when
        // the view is wider; e.g. 360 px wide with no padding gives 51 px cells, and the remainder
        // is left unused.
        if (maxWidth > 0 && width > maxWidth) {
            cellSize = (maxWidth - getPaddingLeft() - getPaddingRight()) / DAYS_IN_WEEK;
        } else {
            cellSize = (width - getPaddingLeft() - getPaddingRight()) / DAYS_IN_WEEK;
        }
        final int childMeasureSpec = MeasureSpec.makeMeasureSpec(cellSize, MeasureSpec.EXACTLY);

        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            // Children get the same exact spec for width and height, so every cell is square.
            getChildAt(i).measure(childMeasureSpec, childMeasureSpec);
        }

        int height = 0;
        if (count > 0) {
            int totalRows;
            // Rows are the child count divided by 7, rounded up; the 42 children of the Wednesday
            // example give 6 rows, so a height of 306 px plus vertical padding.
            if (count % DAYS_IN_WEEK == 0) {
                totalRows = count / DAYS_IN_WEEK;
            } else {
                totalRows = (count / DAYS_IN_WEEK) + 1;
            }
            height = totalRows * cellSize;
        }

        setMeasuredDimension(width, height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {

        // MeasureSpec.EXACTLY is used when measuring children
        final int topX = getPaddingTop();
        final int width = right - left;

        // when wider than maxWidth, the content is limited to maxWidth and centered
        final int elementSize;
        final int leftX;
        // When capped, the grid is centered: a width of 1000 and a maxWidth of 700 with no padding
        // give 100 px cells starting 150 px from the left.
        if (maxWidth > 0 && width > maxWidth) {
            elementSize = (maxWidth - getPaddingLeft() - getPaddingRight()) / DAYS_IN_WEEK;
            leftX = getPaddingLeft() + (width - maxWidth) / 2;
        } else {
            elementSize = (width - getPaddingLeft() - getPaddingRight()) / DAYS_IN_WEEK;
            leftX = getPaddingLeft();
        }

        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            // cycles 0..6 -> mondays=0, sundays=6
            final int column = i % DAYS_IN_WEEK;
            // the row
            final int row = i / DAYS_IN_WEEK;
            final View child = getChildAt(i);
            // Child order matches the order setMonth adds them in, so index i goes to column i % 7
            // and row i / 7, which puts the headers in row 0 and Mondays in column 0.
            final int childLeft = column * elementSize + leftX;
            final int childTop = row * elementSize + topX;
            child.layout(childLeft, childTop, childLeft + elementSize, childTop + elementSize);
        }
    }
}
