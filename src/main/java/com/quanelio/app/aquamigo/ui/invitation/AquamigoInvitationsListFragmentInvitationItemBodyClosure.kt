/*
 * Builds one invitation row by adding three children to the horizontal stack, left to right: a
 * title and subtitle column, a badge and a chevron. The views and the badge drawable go into the
 * shared Ref, so code holding it can reach them after the row is built.
 */
package com.quanelio.app.aquamigo.ui.invitation

import android.widget.LinearLayout
import com.quanelio.R
import com.quanelio.ui.adaptui.Text
import com.quanelio.ui.assets.Colors
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.background
import io.noties.adapt.ui.element.Image
import io.noties.adapt.ui.element.VStack
import io.noties.adapt.ui.element.imageTint
import io.noties.adapt.ui.element.textColor
import io.noties.adapt.ui.element.textHideIfEmpty
import io.noties.adapt.ui.element.textSize
import io.noties.adapt.ui.layout
import io.noties.adapt.ui.layoutMargin
import io.noties.adapt.ui.padding
import io.noties.adapt.ui.referenceView
import io.noties.adapt.ui.shape.RoundedRectangle
import io.noties.adapt.ui.shape.reference

// Row content of an invitation: text column, badge and trailing chevron
internal class AquamigoInvitationsListFragmentInvitationItemBodyClosure(
    private val ref: AquamigoInvitationsListFragment.InvitationItem.Ref
) : (ViewFactory<out LinearLayout.LayoutParams>) -> Unit {

    override fun invoke(hStack: ViewFactory<out LinearLayout.LayoutParams>) {
        // The column's width of 0 with weight 1 gives it all leftover horizontal space, which
        // keeps the badge and chevron at the row end.
        hStack.VStack {
            Text()
                    .textSize(16)
                    .textColor(Colors.ocean)
                    .layout(FILL, WRAP)
                    .referenceView(AquamigoInvitationsListFragmentInvitationItemBodyClosure1x1x1(ref))

            // The subtitle collapses when its text is empty, so a title-only row shows no blank
            // line.
            Text()
                    .textSize(14)
                    .textColor(Colors.concrete)
                    .textHideIfEmpty()
                    .layout(FILL, WRAP)
                    .referenceView(ref::subtitleView)
        }.layout(0, hStack.WRAP, 1f)

        // The badge also hides when empty, and its rounded background is kept in
        // ref.badgeBackground.
        hStack.Text().textSize(14).textHideIfEmpty().background(
            RoundedRectangle(8).newDrawable().reference(ref::badgeBackground)
        ).layoutMargin(16).referenceView(ref::badgeView).padding(8, 4)

        hStack.Image(R.drawable.ic_chevron_right_24dp_white).imageTint(Colors.concrete).layoutMargin(12)
    }
}
