/*
 * Builds the body of a highlight row: a horizontal stack with a text view that fills the width and
 * a tinted 24 by 24 icon after it. The stack is padded by 16 and drawn on a rounded rectangle of
 * radius 8. Both views are handed to the Ref passed in, so code holding that Ref can set the text
 * and image later.
 */
package com.quanelio.app.customersupport.ui.summermove

import android.widget.FrameLayout
import android.widget.ImageView
import com.quanelio.core.utils.hex
import com.quanelio.ui.adaptui.Text
import com.quanelio.ui.assets.Colors
import io.noties.adapt.ui.element.HStack
import io.noties.adapt.ui.element.Image
import io.noties.adapt.ui.element.imageScaleType
import io.noties.adapt.ui.element.imageTint
import io.noties.adapt.ui.element.textColor
import io.noties.adapt.ui.element.textSize
import io.noties.adapt.ui.layout
import io.noties.adapt.ui.layoutMargin
import io.noties.adapt.ui.layoutWeight
import io.noties.adapt.ui.padding
import io.noties.adapt.ui.referenceView
import io.noties.adapt.ui.background
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.shape.RoundedRectangle

internal class SummerMoveSummaryFragmentHighlightItemBodyClosure(
    private val ref: SummerMoveSummaryFragment.HighlightItem.Ref
) : ((ViewFactory<out FrameLayout.LayoutParams>) -> Unit) {
    override fun invoke(zStack: ViewFactory<out FrameLayout.LayoutParams>) {
        zStack.HStack {
            // With width 0 and weight 1, the text takes whatever width the icon and its 8 leading
            // margin leave, so long text wraps instead of pushing the icon out of the row.
            Text()
                    .textSize(16)
                    .textColor(Colors.ocean)
                    .layout(0, WRAP)
                    .layoutWeight(1f)
                    .referenceView(ref::textView)
            // The icon keeps a fixed 24 by 24 box, and CENTER_INSIDE scales larger images down to
            // fit without cropping them and never scales smaller ones up.
            Image()
                    .imageTint(Colors.aqua)
                    .layout(24, 24)
                    .imageScaleType(ImageView.ScaleType.CENTER_INSIDE)
                    .layoutMargin(leading = 8)
                    .referenceView(ref::iconView)
        }
                .padding(16)
                .background(
                    RoundedRectangle(8) {
                        fill(hex("#F5FCFF"))
                    }
                )
    }
}
