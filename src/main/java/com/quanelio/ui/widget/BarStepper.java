/*
 * A row of progress bars with a row of step titles under it, all built in code. The constructor
 * fixes the current step, the step count and the titles, and nothing is shown until Refresh builds
 * the children. Steps count from 1, bars up to the current step use the done color, and only the
 * current step's title is semi-bold and tinted.
 */
package com.quanelio.ui.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.quanelio.R;
import com.quanelio.ui.font.FontStyle;
import com.quanelio.ui.utils.ContextUtils;
import com.quanelio.ui.utils.Dimens;

import java.util.List;

/**
 * The steps of a flow as a row of bars (the steps up to the current one, counted from 1, are filled)
 * with the step titles below them.
 */
public class BarStepper extends LinearLayout {

    private final int currentStep;
    private final int maxSteps;
    private final List<String> stepTitles;

    public BarStepper(@NonNull Context context, int currentStep, int maxSteps, @NonNull List<String> stepTitles) {
        super(context);
        this.currentStep = currentStep;
        this.maxSteps = maxSteps;
        this.stepTitles = stepTitles;
        setOrientation(VERTICAL);
    }

    /**
     * (Re)builds the bars and titles; returns this view.
     */
    @NonNull
    public BarStepper Refresh() {

        // Clearing first lets Refresh run again without doubling the rows.
        removeAllViews();

        final Context context = getContext();
        final int doneColor = ContextUtils.getColor(context, R.color.ocean);
        final int pendingColor = ContextUtils.getColor(context, R.color.grey_20);
        final int titleColor = ContextUtils.getColor(context, R.color.concrete);
        // Each bar gets half of this gap on each inner side, so neighbouring bars end up a full
        // gap apart.
        final int gap = Dimens.toPixels(4);

        final LinearLayout bars = new LinearLayout(context);
        bars.setOrientation(HORIZONTAL);
        addView(bars, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        final LinearLayout titles = new LinearLayout(context);
        titles.setOrientation(HORIZONTAL);
        final LayoutParams titlesParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        titlesParams.topMargin = Dimens.toPixels(8);
        addView(titles, titlesParams);

        // A maxSteps of zero or less leaves both rows empty.
        for (int step = 1; step <= maxSteps; step++) {

            // A currentStep of 0 leaves every bar pending. A currentStep above maxSteps fills
            // every bar but highlights no title.
            final boolean done = step <= currentStep;

            final GradientDrawable shape = new GradientDrawable();
            shape.setCornerRadius(Dimens.toPixels(2));
            shape.setColor(done ? doneColor : pendingColor);

            final View bar = new View(context);
            bar.setBackground(shape);
            // Zero width with weight 1 shares the row equally among the bars. The titles use the
            // same weights, so each title sits under its bar.
            final LayoutParams barParams = new LayoutParams(0, Dimens.toPixels(4), 1F);
            // With 3 steps and a gap of 8, the margins are (0,4), (4,4) and (4,0), so the outer
            // bars reach the edges.
            barParams.leftMargin = step > 1 ? gap / 2 : 0;
            barParams.rightMargin = step < maxSteps ? gap / 2 : 0;
            bars.addView(bar, barParams);

            final Label title = new Label(context);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            title.setGravity(Gravity.CENTER_HORIZONTAL);
            title.setFontStyle(step == currentStep ? FontStyle.SEMI_BOLD : FontStyle.REGULAR);
            title.setTextColor(step == currentStep ? doneColor : titleColor);
            // When there are fewer titles than steps, the extra labels stay empty so the columns
            // still line up.
            title.setText(step <= stepTitles.size() ? stepTitles.get(step - 1) : null);
            titles.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1F));
        }

        // Returning this lets callers chain Refresh onto the constructor.
        return this;
    }
}
