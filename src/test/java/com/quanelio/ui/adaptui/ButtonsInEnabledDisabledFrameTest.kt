/*
 * Builds two HButtons inside an EnabledDisabledFrame with the adapt-ui view factory. It checks
 * what a basic button and a NEXT step button show, and that taps reach them only while the frame
 * is enabled, with the frame dimmed while disabled. The fields are filled by referenceView while
 * the views are created, so they are usable only after createView. tap sends the touches through
 * the frame itself, so that a disabled frame can stop them.
 */
package com.quanelio.ui.adaptui

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.quanelio.R
import com.quanelio.ui.widget.EnableDisableFrameLayout
import com.quanelio.ui.widget.buttons.HButton
import com.quanelio.ui.widget.buttons.HButtonStep
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.element.VStack
import io.noties.adapt.ui.referenceView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ButtonsInEnabledDisabledFrameTest {

    private lateinit var frame: EnableDisableFrameLayout
    private lateinit var back: HButton
    private lateinit var next: HButton

    @Test
    fun buttonsShowTheirStepAndClicksPassOnlyWhenEnabled() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var backClicks = 0
        var nextClicks = 0

        val root = ViewFactory.createView(activity) {
            // While disabled, the frame's alpha is this value; when enabled again, it goes back to
            // 1, as the asserts below check.
            EnabledDisabledFrame(disabledAlpha = 0.5F) {
                VStack {
                    HButtonImage("Volver")
                        .buttonOnClickEvent { backClicks++ }
                        .referenceView(this@ButtonsInEnabledDisabledFrameTest::back)
                    HButtonImage("Siguiente", HButton.HButtonType.STEP, HButtonStep.HButtonStepType.NEXT)
                        .buttonOnClickEvent { nextClicks++ }
                        .referenceView(this@ButtonsInEnabledDisabledFrameTest::next)
                }
            }.referenceView(this@ButtonsInEnabledDisabledFrameTest::frame)
        }
        activity.setContentView(root)
        // Runs work posted while the views were attached, before any view is measured.
        ShadowLooper.idleMainLooper()

        // a basic button is its title; the NEXT step shows the forward icon and a white title
        assertTrue(back !is HButtonStep)
        assertEquals("Volver", back.findViewById<TextView>(R.id.button)!!.text.toString())
        val nextTitle = next.findViewById<TextView>(R.id.button)!!
        assertEquals("Siguiente", nextTitle.text.toString())
        // For the NEXT step, the title is expected in the white color resource.
        assertEquals(activity.getColor(R.color.white), nextTitle.currentTextColor)
        assertEquals(View.VISIBLE, next.findViewById<View>(R.id.icon_step_next)!!.visibility)
        assertEquals(View.GONE, next.findViewById<View>(R.id.icon_step_back)!!.visibility)

        tap(back)
        tap(next)
        assertEquals(1, backClicks)
        assertEquals(1, nextClicks)

        // disabled (e.g. while loading): dimmed, and the taps reach no button
        frame.isEnabled = false
        assertEquals(0.5F, frame.alpha, 0F)
        // The counts stay at 1, so the disabled frame keeps both taps from reaching the buttons.
        tap(back)
        tap(next)
        assertEquals(1, backClicks)
        assertEquals(1, nextClicks)

        frame.isEnabled = true
        assertEquals(1F, frame.alpha, 0F)
        tap(next)
        assertEquals(2, nextClicks)
    }

    // a finger down and up on the middle of the view, dispatched from the frame
    private fun tap(view: View) {
        val location = IntArray(2).also { view.getLocationInWindow(it) }
        val frameLocation = IntArray(2).also { frame.getLocationInWindow(it) }
        // Coordinates are relative to the frame because the event is dispatched to it. For
        // example, a 200-pixel-wide view at window x 40 inside a frame at x 0 gives x = 40 + 100 =
        // 140.
        val x = (location[0] - frameLocation[0] + view.width / 2).toFloat()
        val y = (location[1] - frameLocation[1] + view.height / 2).toFloat()
        val time = SystemClock.uptimeMillis()
        frame.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        // A down and an up at the same point, 10 ms apart, make a tap.
        frame.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_UP, x, y, 0))
        // A View performs its click by posting it on the up event, so the looper must run before
        // the counts change.
        ShadowLooper.idleMainLooper()
    }
}
