/*
 * Builds the scrollable content of the corporate schedule screen as a function applied to a
 * FrameLayout view factory. It stacks a list of items, a weekday heading, a mornings block, an
 * afternoons block with a "to" time selector, and a send button, all vertically. Views that the
 * fragment needs later are handed over through reference and referenceView calls, and the closure
 * classes passed in receive the fragment so they can do the same. The `ref` instance receives view
 * references, while `outer` supplies the items, the time picker and the send action.
 */
package com.quanelio.app.delivery.ui.courierInstructions.schedule

import android.widget.FrameLayout
import android.widget.ImageView
import com.quanelio.R
import com.quanelio.strings.L10n
import com.quanelio.ui.adaptui.Text
import com.quanelio.ui.adaptui.buttonPrimary
import com.quanelio.ui.adaptui.textFontStyle
import com.quanelio.ui.assets.Colors
import com.quanelio.ui.font.FontStyle
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.adaptViewGroup
import io.noties.adapt.ui.background
import io.noties.adapt.ui.element.HStack
import io.noties.adapt.ui.element.Image
import io.noties.adapt.ui.element.Spacer
import io.noties.adapt.ui.element.VStack
import io.noties.adapt.ui.element.imageScaleType
import io.noties.adapt.ui.element.imageTint
import io.noties.adapt.ui.element.text
import io.noties.adapt.ui.element.textColor
import io.noties.adapt.ui.element.textSize
import io.noties.adapt.ui.enabled
import io.noties.adapt.ui.layout
import io.noties.adapt.ui.layoutFill
import io.noties.adapt.ui.layoutMargin
import io.noties.adapt.ui.linearLayoutGravity
import io.noties.adapt.ui.minimumSize
import io.noties.adapt.ui.onClick
import io.noties.adapt.ui.padding
import io.noties.adapt.ui.reference
import io.noties.adapt.ui.referenceView
import io.noties.adapt.ui.setItems
import io.noties.adapt.ui.shape.Corners
import io.noties.adapt.ui.util.Gravity
import io.noties.adapt.ui.visible

/**
 * Holds two fragment references: `ref` is passed into each nested closure that stores views, and
 * `outer` is used for items and callbacks.
 */
internal class ChooseScheduleCorporateFragmentOnCreateViewViewClosure1x1x2(
    private val ref: ChooseScheduleCorporateFragment,
    private val outer: ChooseScheduleCorporateFragment
):(ViewFactory<FrameLayout.LayoutParams>)->Unit{
    /**
     * Adds exactly one vertical stack to the scroll factory, so the scroll container holds a
     * single child that grows with its content.
     */
    override fun invoke(vScroll: ViewFactory<FrameLayout.LayoutParams>) {
        vScroll.VStack {
            // The closure classes applied to this list are not shown here. `setItems` is called
            // after `adaptViewGroup` in the same chain, which sets up the adapter that receives
            // `outer.items`.
            VStack(ChooseScheduleCorporateFragmentOnCreateViewViewClosure1x1x2x1x1)
                .layoutMargin(0, 16, 0, 0)
                .adaptViewGroup(ChooseScheduleCorporateFragmentOnCreateViewViewClosure1x1x2x1x2)
                .reference(ChooseScheduleCorporateFragmentOnCreateViewViewClosure1x1x2x1x3(ref))
                .setItems(outer.items)

            Text(L10n.strings().monday_friday())
                .textSize(16)
                .textFontStyle(FontStyle.MEDIUM)
                .textColor(Colors.ocean)
                .layoutMargin(16, 16, 16, 8)

            // The mornings heading is stored through a closure holding `ref`, unlike the
            // Monday–Friday heading, which is not referenced.
            Text(L10n.strings().mornings())
                .referenceView(ChooseScheduleCorporateFragmentOnCreateViewViewClosure1x1x2x1x4(ref))
                .textSize(16)
                .textFontStyle(FontStyle.SEMI_BOLD)
                .textColor(Colors.ocean)
                .layoutMargin(16, 16, 16, 8)

            // The mornings row's content comes entirely from a closure that receives both fragment
            // instances.
            HStack(
                ChooseScheduleCorporateFragmentOnCreateViewViewClosure1x1x2x1x5(ref, outer)
            )
                .layoutMargin(16, 0, 16, 0)

            // afternoon section
            VStack {
                Text(L10n.strings().afternoons())
                    .textSize(16)
                    .textFontStyle(FontStyle.SEMI_BOLD)
                    .textColor(Colors.ocean)
                    .layoutMargin(16, 16, 16, 8)
                    .visible(true)

                HStack {
                    // The "from" column of the afternoon row is built by a separate closure, which
                    // mirrors the inline "to" column beside it.
                    VStack(
                        ChooseScheduleCorporateFragmentOnCreateViewViewClosure1x1x2x1x6x1x1(ref, outer)
                    )

                    // In this horizontal stack, the spacer takes the free width, which pushes the
                    // "to" column to the trailing edge.
                    Spacer()

                    // "to" time selector, opens the time picker on click
                    VStack {
                        Text(L10n.strings().to())
                            .textSize(12)
                            .textFontStyle(FontStyle.REGULAR)
                            .textColor(Colors.lake)

                        HStack {
                            // Starts with the "select" placeholder in a muted colour. The label is
                            // stored through a closure so its text can be replaced once a time is
                            // picked.
                            Text()
                                .referenceView(ChooseScheduleCorporateFragmentOnCreateViewViewClosure1x1x2x1x6x1x2x1x1(ref))
                                .text(L10n.strings().select())
                                .textSize(16)
                                .textColor(Colors.concrete)
                                .linearLayoutGravity(Gravity.leading)

                            // Pushes the arrow icon to the trailing side of the 160-wide selector
                            // box.
                            Spacer()

                            Image(R.drawable.ic_keyboard_arrow_down_24)
                                .imageTint(Colors.concrete)
                                .layout(24, 24)
                                .imageScaleType(ImageView.ScaleType.CENTER_INSIDE)
                        }
                            .layoutFill()
                            .background(Corners(8, 8, 8, 8) { stroke(Colors.neutral) })
                            .padding(16)
                            .layout(160, FILL)
                            .layoutMargin(0, 8, 0, 0)
                            .onClick { outer.showTimePickerDialog("afternoonTo") }
                    }
                }
                    .layoutMargin(16, 0, 16, 0)
            }
                .referenceView(ref::afternoonView)

            // Expands to fill any leftover height but is never shorter than 16, so the button sits
            // at the bottom with at least that gap above it.
            Spacer()
                .minimumSize(height = 16)

            // The button is created disabled and stored into `ref.button`. `outer.sendSchedules`
            // runs on tap only once something enables it.
            Text(L10n.strings().add_time())
                .referenceView(ref::button)
                .enabled(false)
                .buttonPrimary(outer::sendSchedules)
                .layoutMargin(16)
        }
    }
}
