/*
 * Shows a screen built from an InstructionsViews object passed in through the fragment arguments.
 * The screen has a title/description item in an Adapt-managed stack, a rounded card with a
 * time-zone label and one large text per description entry, and a primary button pinned to the
 * bottom. The companion create stores the object under "view". onCreateView reads it back into
 * viewAt before building any views, because getItems and the layout builder read viewAt right
 * away. Tapping the button opens the prime deeplink, then dismisses the fragment.
 */
package com.quanelio.app.delivery.ui.courierInstructions.schedule

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quanelio.app.deeplink.Deeplink
import com.quanelio.app.deeplink.DeeplinkOpen
import com.quanelio.app.delivery.InstructionsViews
import com.quanelio.app.delivery.ui.courierInstructions.CourierBaseFragment
import com.quanelio.app.delivery.ui.courierInstructions.simpleViews.CourierTitleAndTextView
import com.quanelio.strings.L10n
import com.quanelio.ui.adaptui.AppBarDivider
import com.quanelio.ui.adaptui.AppBarSimple
import com.quanelio.ui.adaptui.PrimaryButtonContainer_ScrollView
import com.quanelio.ui.adaptui.Text
import com.quanelio.ui.adaptui.buttonPrimary
import com.quanelio.ui.adaptui.textFontStyle
import com.quanelio.ui.assets.Colors
import com.quanelio.ui.font.FontStyle
import io.noties.adapt.Adapt
import io.noties.adapt.Item
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.adaptViewGroup
import io.noties.adapt.ui.background
import io.noties.adapt.ui.element.VScroll
import io.noties.adapt.ui.element.VStack
import io.noties.adapt.ui.element.ZStack
import io.noties.adapt.ui.element.textColor
import io.noties.adapt.ui.element.textSize
import io.noties.adapt.ui.frameLayoutGravity
import io.noties.adapt.ui.layout
import io.noties.adapt.ui.layoutFill
import io.noties.adapt.ui.layoutMargin
import io.noties.adapt.ui.onClick
import io.noties.adapt.ui.reference
import io.noties.adapt.ui.setItems
import io.noties.adapt.ui.shape.Corners
import io.noties.adapt.ui.util.Gravity
import io.noties.adapt.viewgroup.TransitionChangeHandler

class ChooseSchedulePrimeFragment : CourierBaseFragment() {

    /**
     * Set through ref::adapt while the view tree is built; reading it before onCreateView has run
     * throws, since it is lateinit.
     */
    lateinit var adapt: Adapt

    /**
     * Builds a one-item list from viewAt's title and description, so viewAt must already be
     * assigned; onCreateView calls this only after reading the arguments.
     */
    fun getItems(): List<Item<*>> = listOf(
        CourierTitleAndTextView(
            viewAt.title,
            viewAt.description
        )
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The !! throws if the fragment was not made through create or the arguments lack "view";
        // this must run before createView, whose builder reads viewAt.
        viewAt = arguments?.getParcelable<InstructionsViews>("view")!!
        return ViewFactory.createView(inflater.context , this) { ref ->
            VStack {
                AppBarSimple(
                    title = L10n.strings().time()
                )
                AppBarDivider()
                ZStack {
                    PrimaryButtonContainer_ScrollView(
                        VScroll {
                            VStack {
                                // Starts empty and gets its children from adapt; the change
                                // handler makes later setItems calls on adapt animate with a
                                // transition on the parent stack.
                                VStack {

                                }
                                .layoutMargin(0, 16, 0, 0)
                                .adaptViewGroup {
                                    it.changeHandler(TransitionChangeHandler.createTransitionOnParent())
                                }
                                .reference(ref::adapt)
                                .setItems(getItems())
                                VStack {
                                    Text(L10n.strings().current_time_zone())
                                    .textSize(14)
                                    .textFontStyle(FontStyle.SEMI_BOLD)
                                    .textColor(Colors.lake)
                                    .layoutMargin(16, 16, 16, 4)
                                    // Adds one text per descriptionList entry; an empty list
                                    // leaves only the time-zone label inside the card.
                                    for (i in viewAt.descriptionList) {
                                        Text(i.description)
                                        .textSize(24)
                                        .textFontStyle(FontStyle.SEMI_BOLD)
                                        .textColor(Colors.ocean)
                                        .layoutMargin(16, 0, 16, 16)
                                    }
                                }
                                .background(
                                    Corners(12,12,12,12).fill(Colors.oceanBackground)
                                )
                                .layoutMargin(16)
                            }
                        }
                            .layoutFill()
                    ) { // функциональная кнопка
                        // Label comes from viewAt.actionButtonText; the button fills the width at
                        // 56 high and sits at the bottom of the scroll container's frame.
                        Text(viewAt.actionButtonText)
                        .buttonPrimary()
                        .layoutMargin(16)
                        .frameLayoutGravity(Gravity.bottom)
                        .onClick { openPrime() }
                        .layout(FILL, 56)
                    }
                }
                .layoutFill()
            }
                .layout(FILL, FILL)
                .background(
                    Corners(0).fill(Colors.white)
                )
        }
    }

    fun openPrime(){
        // The !! assumes this fixed link parses; a null result throws before anything opens.
        val action = Deeplink.parseLink("quanelio://prime")!!
        // requireActivity throws when the fragment is detached, so the link is opened before
        // dismiss() below.
        DeeplinkOpen.open(requireActivity(), action)
        dismiss()
    }

    companion object {
        fun create (viewAt: InstructionsViews):
            ChooseSchedulePrimeFragment = ChooseSchedulePrimeFragment().apply {
            arguments = Bundle().apply {
                putParcelable("view", viewAt)
            }
        }
    }
}
