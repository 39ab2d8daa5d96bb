/*
 * Adds the header item's two text views straight into a LinearLayout factory, a title with an
 * instructions line under it, and stores each in the HeaderItem Ref for later filling.
 */
package com.quanelio.app.aquamigo.ui

import android.widget.LinearLayout
import com.quanelio.R
import com.quanelio.ui.adaptui.Text
import com.quanelio.ui.adaptui.textFontStyle
import com.quanelio.ui.assets.Colors
import com.quanelio.ui.font.FontStyle
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.element.textColor
import io.noties.adapt.ui.element.textHideIfEmpty
import io.noties.adapt.ui.element.textSize
import io.noties.adapt.ui.layoutMargin
import io.noties.adapt.ui.referenceView

internal class AquamigoFragmentOldDesignHeaderItemBodyClosure(
    private val ref: AquamigoFragmentOldDesign.HeaderItem.Ref
) : (ViewFactory<LinearLayout.LayoutParams>) -> Unit {

    override fun invoke(factory: ViewFactory<LinearLayout.LayoutParams>) {
        factory.Text()
            .referenceView(ref::titleView)
            .textColor(Colors.ocean)
            .textSize(20)
            .textFontStyle(FontStyle.MEDIUM)
        // The instructions line has an 8 top margin from the title and hides when empty, so a
        // header without instructions shows only its title.
        factory.Text()
            .referenceView(ref::instructionsView)
            .textSize(14)
            .textColor(Colors.get(R.color.grey_60))
            .layoutMargin(top = 8)
            .textHideIfEmpty()
    }
}
