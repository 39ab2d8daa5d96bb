/*
 * Hosts one full-size child that a subclass builds for previews, with all setup done in the
 * constructor on a white background.
 */
package com.quanelio.ui.preview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.quanelio.App
import com.quanelio.ui.assets.Colors
import com.jakewharton.threetenabp.AndroidThreeTen

abstract class PreviewLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    companion object {
        const val MATCH_PARENT = ViewGroup.LayoutParams.MATCH_PARENT
        const val WRAP_CONTENT = ViewGroup.LayoutParams.WRAP_CONTENT
    }

    /**
     * Time zone data and mocks are set up before createView, so the child can use them while it is
     * built.
     */
    init {
        AndroidThreeTen.init(context)
        mock(context)
        layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
        setBackgroundColor(Colors.white)
        val childView = createView(context)
        // A child without layout params is sized to fill this frame.
        if (childView.layoutParams == null) {
            childView.layoutParams = LayoutParams(MATCH_PARENT, MATCH_PARENT)
        }
        addView(childView)
    }

    /**
     * Subclasses may override this to change or skip the app's preview mock setup.
     */
    open fun mock(context: Context) = App.previewMock(context)

    abstract fun createView(context: Context): View
}
