/*
 * Adds two children to a horizontal linear-layout factory, in this order: a 32 by 32 centred image
 * on a circle background, then a medium-weight title text of size 16. Both views and the circle
 * drawable are stored in Ref, and the bind callbacks later fill that drawable.
 */
package com.quanelio.app.aquamigo.ui.invitation

import android.widget.ImageView
import android.widget.LinearLayout
import com.quanelio.app.aquamigo.ui.invitation.AquamigoInvitationStateItem.StateItem.Ref
import com.quanelio.ui.adaptui.Text
import com.quanelio.ui.adaptui.textFontStyle
import com.quanelio.ui.font.FontStyle
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.background
import io.noties.adapt.ui.layout
import io.noties.adapt.ui.layoutMargin
import io.noties.adapt.ui.linearLayoutGravity
import io.noties.adapt.ui.minimumSize
import io.noties.adapt.ui.padding
import io.noties.adapt.ui.referenceView
import io.noties.adapt.ui.element.Image
import io.noties.adapt.ui.element.textGravity
import io.noties.adapt.ui.element.textSize
import io.noties.adapt.ui.shape.Circle
import io.noties.adapt.ui.shape.reference
import io.noties.adapt.ui.util.Gravity

internal class AquamigoInvitationStateItemStateItemBodyClosure1x1x3(
    private val ref: Ref
) : (ViewFactory<out LinearLayout.LayoutParams>) -> Unit {

    override fun invoke(hStack: ViewFactory<out LinearLayout.LayoutParams>) {
        // A padding of 6 on every side leaves a 20 by 20 area (32 minus 12) inside the circle, and
        // FIT_CENTER scales the image into it.
        hStack.Image(ImageView.ScaleType.FIT_CENTER)
            .layout(
                32,
                32
            )
            .linearLayoutGravity(
                Gravity.center
            )
            .padding(6)
            .background(Circle().newDrawable().reference(ref::imageBackgroundDrawable))
            .referenceView(ref::imageView)
        // The title gets a margin of 16 and a minimum height of 32, the same as the image height.
        // Its vertical centre gravity lines the text up with the icon.
        hStack.Text()
            .textFontStyle(FontStyle.MEDIUM)
            .textSize(16)
            .layoutMargin(16)
            .textGravity(
                Gravity.center.vertical
            )
            .minimumSize(height = 32)
            .referenceView(ref::titleView)
    }
}
