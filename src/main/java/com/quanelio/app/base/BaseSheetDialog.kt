package com.quanelio.app.base

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.quanelio.ui.assets.Colors
import io.noties.adapt.ui.ViewElement
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.background
import io.noties.adapt.ui.element.VStack
import io.noties.adapt.ui.element.ZStack
import io.noties.adapt.ui.frameLayoutGravity
import io.noties.adapt.ui.layout
import io.noties.adapt.ui.layoutFill
import io.noties.adapt.ui.onClick
import io.noties.adapt.ui.shape.Corners
import io.noties.adapt.ui.util.Gravity

/**
 * A dialog that slides its content up from the bottom of the screen: an app bar row
 * ([AppBarContent]) above the [Content]. Tapping outside of the sheet dismisses it.
 */
abstract class BaseSheetDialog(context: Context) : BaseDialog(context) {

    abstract fun ViewFactory<FrameLayout.LayoutParams>.AppBarContent()

    abstract fun ViewFactory<LinearLayout.LayoutParams>.Content()

    /** lets a sheet style the root of its content (padding and so on) */
    open fun contentRoot(element: ViewElement<LinearLayout, FrameLayout.LayoutParams>) = Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(createView())
    }

    fun createView(): View = ViewFactory.createView(context) {
        ZStack {
            VStack {
                ZStack {
                    AppBarContent()
                }.layout(FILL, 56)

                ZStack {
                    VStack {
                        Content()
                    }.layout(FILL, WRAP)
                        .also { contentRoot(it) }
                }.layout(FILL, WRAP)
            }
                .layout(FILL, WRAP)
                .frameLayoutGravity(Gravity.bottom)
                .background(Corners(12, 12) { fill(Colors.white) })
                .onView { it.isClickable = true }
        }
            .layoutFill()
            .onClick { dismiss() }
    }
}
