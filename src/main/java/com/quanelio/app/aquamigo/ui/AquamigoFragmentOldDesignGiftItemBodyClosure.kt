/*
 * Builds the body of one gift list item inside a FrameLayout: an instructions line above a raised,
 * rounded white card with an image and a title row. Each view is written into the given Ref
 * through referenceView, so the Ref fields are only set once invoke has run.
 */
package com.quanelio.app.aquamigo.ui

import android.widget.FrameLayout
import com.quanelio.R
import com.quanelio.ui.adaptui.Text
import com.quanelio.ui.assets.Colors
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.background
import io.noties.adapt.ui.clipToOutline
import io.noties.adapt.ui.element.HStack
import io.noties.adapt.ui.element.Image
import io.noties.adapt.ui.element.VStack
import io.noties.adapt.ui.element.imageTint
import io.noties.adapt.ui.element.textColor
import io.noties.adapt.ui.element.textSize
import io.noties.adapt.ui.elevation
import io.noties.adapt.ui.foregroundDefaultSelectable
import io.noties.adapt.ui.layout
import io.noties.adapt.ui.layoutMargin
import io.noties.adapt.ui.padding
import io.noties.adapt.ui.referenceView
import io.noties.adapt.ui.shape.RoundedRectangle

internal class AquamigoFragmentOldDesignGiftItemBodyClosure(
    private val ref: AquamigoFragmentOldDesign.GiftItem.Ref
) : (ViewFactory<FrameLayout.LayoutParams>) -> Unit {

    override fun invoke(factory: ViewFactory<FrameLayout.LayoutParams>) {
        factory.VStack {
            // The instructions text sits outside the card, using its 16 bottom padding as the gap,
            // so it gets none of the card's selectable foreground, elevation or clipping.
            Text()
                .layout(FILL, WRAP)
                .referenceView(ref::instructionsTextView)
                .textColor(Colors.concrete)
                .padding(bottom = 16)
                .textSize(14)
            // clickable card: image on top, title row with chevron below
            VStack {
                // The image fills the card width at a fixed height of 88, and the card's
                // clipToOutline trims its top corners to the rounded 9 radius.
                Image()
                    .layout(FILL, 88)
                    .referenceView(ref::imageView)
                HStack {
                    // Width 0 with weight 1 gives the title all the space left after the chevron,
                    // so a long title wraps instead of pushing the chevron out.
                    Text()
                        .layout(0, WRAP, 1F)
                        .referenceView(ref::textView)
                        .textColor(Colors.lake)
                        .textSize(16)
                    Image(R.drawable.ic_chevron_right_24dp_white)
                        .imageTint(Colors.lake)
                        .layoutMargin(leading = 16)
                }.padding(16, 8)
            }
                .foregroundDefaultSelectable()
                .elevation(8)
                .background(RoundedRectangle(9) { fill(Colors.white) })
                .clipToOutline()
        }.layout(factory.FILL, factory.WRAP)
    }
}
