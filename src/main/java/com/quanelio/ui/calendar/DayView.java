/*
 * Calendar day cell: a Label showing the day number, whose colour and weight come from its date
 * state. MonthView calls setDate first, and setSelection and setToday then update the state. Each
 * of these calls reruns render, which reads the date, so setDate must come before the other two.
 * onDraw paints a filled circle in the selection colour or, for an unselected today, a ring,
 * before the text.
 */
package com.quanelio.ui.calendar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;

import com.quanelio.R;
import com.quanelio.ui.font.FontManager;
import com.quanelio.ui.font.FontStyle;
import com.quanelio.ui.widget.Label;

import org.threeten.bp.DayOfWeek;
import org.threeten.bp.LocalDate;
import org.threeten.bp.Month;

@SuppressWarnings("WeakerAccess")
public class DayView extends Label {

    private LocalDate localDate;
    private boolean isOtherMonth;
    private boolean isToday;
    private boolean isWeekend;
    /**
     * Tracks the last applied weight; it starts as REGULAR, so a first render that wants regular
     * applies no font.
     */
    private FontStyle fontStyle = FontStyle.REGULAR;

    private @ColorInt
    int color;
    private @ColorInt
    int otherMonthColor;
    private @ColorInt
    int weekendColor;
    private @ColorInt
    int selectedColor;
    private @ColorInt
    int todayStrokeColor;

    private final RectF rectF = new RectF();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private DaySelection daySelection;

    private FontManager fontManager;

    public DayView(Context context) {
        super(context);
        init(context, null);
    }

    public DayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {

        fontManager = FontManager.get(context);

        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.DayView);
            try {
                // styleable indices of R.styleable.DayView
                color = array.getColor(0, 0);
                otherMonthColor = array.getColor(1, 0);
                weekendColor = array.getColor(5, 0);

                selectedColor = array.getColor(2, 0);
                todayStrokeColor = array.getColor(3, 0);

                // The stroke width only affects the today ring, since the selection is drawn with
                // fill style.
                paint.setStrokeWidth(array.getDimensionPixelSize(4, 0));
                paint.setStrokeCap(Paint.Cap.ROUND);
            } finally {
                array.recycle();
            }
        }
    }

    public void setDate(Month forMonth, LocalDate date) {

        this.localDate = date;
        this.isWeekend = isWeekend(date);
        this.isOtherMonth = forMonth != date.getMonth();

        render();
    }

    public void setSelection(DaySelection set) {
        this.daySelection = set;
        render();
    }

    private void render() {

        @ColorInt int color;
        boolean withWeight;

        // Other-month days use otherMonthColor. Selected days of this month use selectedColor and
        // are semi-bold unless on a weekend. Other days use weekendColor or color, and are
        // semi-bold only when they are today.
        if (isOtherMonth) {
            color = otherMonthColor;
            withWeight = isToday;
        } else {
            if (daySelection != null) {
                color = selectedColor;
                withWeight = !isWeekend;
            } else {
                color = isWeekend ? weekendColor : this.color;
                withWeight = isToday;
            }
        }

        final FontStyle fontStyle = withWeight
                ? FontStyle.SEMI_BOLD
                : FontStyle.REGULAR;

        // Fonts are applied only when the weight changes, and in the layout editor failures are
        // swallowed so the preview still renders.
        if (this.fontStyle != fontStyle) {
            this.fontStyle = fontStyle;
            if (this.isInEditMode()) {
                try {
                    fontManager.apply(this, fontStyle);
                } catch (Throwable t) {
                    // nothing (for editor)
                }
            } else {
                fontManager.apply(this, fontStyle);
            }
        }

        setTextColor(color);
        setText(String.valueOf(localDate.getDayOfMonth()));

        // A redraw is requested because the circle drawn in onDraw depends on the selection and
        // today state, not only on the text.
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Drawn before the text so the number stays on top of the circle.
        drawSelection(canvas);
        super.onDraw(canvas);
    }

    private void drawSelection(Canvas canvas) {

        if (daySelection == null && !isToday) {
            // nothing to draw
            return;
        }

        final int width = getWidth();
        final int height = getHeight();
        final int paddingLeft = getPaddingLeft();
        final int paddingTop = getPaddingTop();

        rectF.set(0, 0, width, height);
        // inset shrinks each side, so the left padding is taken from both left and right, and the
        // top padding from both top and bottom.
        rectF.inset(paddingLeft, paddingTop);

        // A selection takes precedence: its colour fills the shape, and the today stroke is drawn
        // only when the day is unselected.
        if (daySelection != null) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(daySelection.color);
        } else {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(todayStrokeColor);
        }

        final int save = canvas.save();
        try {
            // A corner radius of half the width makes a circle when the cell is square, as
            // MonthView measures it.
            final float radius = rectF.width() / 2F;
            canvas.drawRoundRect(rectF, radius, radius, paint);
        } finally {
            canvas.restoreToCount(save);
        }
    }

    public void setToday(boolean isToday) {
        this.isToday = isToday;
        render();
    }

    private static boolean isWeekend(LocalDate date) {
        final DayOfWeek dayOfWeek = date.getDayOfWeek();
        return DayOfWeek.SATURDAY == dayOfWeek
                || DayOfWeek.SUNDAY == dayOfWeek;
    }
}
