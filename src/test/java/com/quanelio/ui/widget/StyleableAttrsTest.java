/*
 * Builds custom views from attribute sets made in the test. This checks that each view reads its
 * maxWidth, checked, color and radius values from the right styleable index.
 */
package com.quanelio.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quanelio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The views read their attributes by styleable index: values/attrs.xml must give them in that order.
 */
@RunWith(RobolectricTestRunner.class)
public class StyleableAttrsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void maxWidthLimitsTheMeasuredWidth() {
        final AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.maxWidth, "100px")
                .build();
        final MaxWidthFrameLayout layout = new MaxWidthFrameLayout(context, attrs);

        // Under AT_MOST 500, the measured width is held to the 100px maximum.
        layout.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertEquals(100, layout.getMeasuredWidth());

        // An EXACTLY spec of 80, below the maximum, is kept as given.
        layout.measure(View.MeasureSpec.makeMeasureSpec(80, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertEquals(80, layout.getMeasuredWidth());
    }

    @Test
    public void checkedAndRadiusAreReadFromTheirAttributes() {
        final RoundCheckboxView checked = new RoundCheckboxView(context, Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.checked, "true")
                .addAttribute(R.attr.color, "#ff0000")
                .build());
        assertTrue(checked.isChecked());

        // Without the checked attribute, the view is unchecked; color is set in both cases, so
        // only checked differs.
        final RoundCheckboxView unchecked = new RoundCheckboxView(context, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.color, "#ff0000")
                .build());
        assertFalse(unchecked.isChecked());

        final RoundedFrameLayout rounded = new RoundedFrameLayout(context, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.radius, "12px")
                .build());
        // 12px is read as a radius of 12.
        assertEquals(12, rounded.radius());
    }
}
