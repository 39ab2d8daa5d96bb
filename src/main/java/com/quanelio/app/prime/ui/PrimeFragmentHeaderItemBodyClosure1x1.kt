/*
 * Fills a vertical LinearLayout, received as a view factory, with five children stacked in the
 * order of the calls below: a title block, a description, a change-time row, a cancel section and
 * a reactivate section. The header supplies the divider drawable and the renewal-cancelled flag.
 * Tappable rows and both section containers are stored into ref through referenceView, so invoke
 * must run before those ref properties are read.
 */
package com.quanelio.app.prime.ui

import android.widget.LinearLayout
import com.quanelio.R
import com.quanelio.core.utils.hex
import com.quanelio.strings.L10n
import com.quanelio.ui.adaptui.Text
import com.quanelio.ui.adaptui.textFontStyle
import com.quanelio.ui.assets.Colors
import com.quanelio.ui.font.FontStyle
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.backgroundDefaultSelectable
import io.noties.adapt.ui.background
import io.noties.adapt.ui.foreground
import io.noties.adapt.ui.layout
import io.noties.adapt.ui.layoutMargin
import io.noties.adapt.ui.linearLayoutGravity
import io.noties.adapt.ui.padding
import io.noties.adapt.ui.referenceView
import io.noties.adapt.ui.visible
import io.noties.adapt.ui.element.HStack
import io.noties.adapt.ui.element.Image
import io.noties.adapt.ui.element.VStack
import io.noties.adapt.ui.element.imageTint
import io.noties.adapt.ui.element.textAllCaps
import io.noties.adapt.ui.element.textColor
import io.noties.adapt.ui.element.textSize
import io.noties.adapt.ui.shape.Capsule
import io.noties.adapt.ui.util.Gravity

// Builds the header content: title, description, change-time action and the cancel/reactivate sections.
internal class PrimeFragmentHeaderItemBodyClosure1x1(
    private val header: PrimeFragment.HeaderItem,
    private val ref: PrimeFragment.HeaderItem.Ref
) : (ViewFactory<LinearLayout.LayoutParams>) -> Unit {
    /**
     * The first three children draw header.bottomDivider, which separates them from the child that
     * follows.
     */
    override fun invoke(column: ViewFactory<LinearLayout.LayoutParams>) {
        column
            .VStack {
                Text(L10n.strings().prime_subscription())
                    .textSize(14)
                    .textColor(Colors.lake)
                Text(L10n.strings().prime_title())
                    .textSize(20)
                    .textColor(Colors.ocean)
                    .textFontStyle(FontStyle.SEMI_BOLD)
            }
            .padding(16)
            .background(header.bottomDivider)
        column
            .Text(L10n.strings().prime_subscription_description())
            .textSize(14)
            .textColor(Colors.concrete)
            .padding(16)
            .background(header.bottomDivider)
        // The divider sits in the foreground because backgroundDefaultSelectable takes the
        // background slot for touch feedback, and a view has only one background.
        column
            .HStack {
                Image(R.drawable.ic_edit_24dp_white)
                    .imageTint(Colors.aqua)
                    .layout(24, 24)
                Text(L10n.strings().prime_subscription_change_time())
                    .textSize(16)
                    .textColor(Colors.aqua)
                    .layoutMargin(leading = 8)
            }
            .padding(16)
            .foreground(header.bottomDivider)
            .backgroundDefaultSelectable()
            .referenceView(ref::changeTimeSlot)
        // Shown only while renewal is not cancelled; the reactivate section below uses the inverse
        // flag, so exactly one of the two sections is visible for any header.
        column
            .VStack {
                // Only this inner row is referenced as the cancel button, while the enclosing
                // VStack is referenced separately as cancelSubscriptionContainer.
                HStack {
                    Image(
                        R.drawable
                            .ic_close_24dp_white
                    )
                        .imageTint(Colors.error)
                        .layout(24, 24)
                    Text(
                            L10n.strings().prime_subscription_cancel_renovation()
                        )
                        .textColor(Colors.error)
                        .textSize(16)
                        .layoutMargin(leading = 8)
                }
                    .backgroundDefaultSelectable()
                    .padding(16)
                    .referenceView(ref::cancelSubscriptionButton)
                // The leading padding of 48 equals the row's 16 padding plus the 24 icon plus the
                // 8 label margin, so the reminder lines up under the cancel label.
                Text(
                        L10n.strings().prime_subscription_cancel_renovation_reminder()
                    )
                    .textSize(16)
                    .textColor(Colors.concrete)
                    .padding(trailing = 16, bottom = 16)
                    .padding(leading = 48)
            }
            .referenceView(ref::cancelSubscriptionContainer)
            .visible(!header.subscriptionRenewalCancelled)
        column
            .VStack {
                // Wrapping its width with leading gravity makes the capsule badge hug its text at
                // the start edge instead of spanning the column. The 16 margins match the padding
                // of the other rows.
                Text(L10n.strings().prime_subscription_renovation_cancelled())
                    .textColor(Colors.error)
                    .textAllCaps(true)
                    .textSize(16)
                    .padding(8, 4)
                    .layout(WRAP, WRAP)
                    .linearLayoutGravity(Gravity.leading)
                    .background(Capsule { fill(hex("#FBEFED")) })
                    .layoutMargin(horizontal = 16)
                    .layoutMargin(top = 16)
                // The reactivate row is stored as reactivateButton and is visible only when
                // subscriptionRenewalCancelled is true.
                HStack {
                    Image(R.drawable.ic_refresh_24)
                        .imageTint(Colors.aqua)
                        .layout(24, 24)
                    Text(L10n.strings().action_reactivate())
                        .textColor(Colors.aqua)
                        .textSize(16)
                        .layoutMargin(leading = 8)
                }
                    .padding(16)
                    .backgroundDefaultSelectable()
                    .referenceView(ref::reactivateButton)
            }
            .referenceView(ref::reactivateContainer)
            .visible(header.subscriptionRenewalCancelled)
    }
}
