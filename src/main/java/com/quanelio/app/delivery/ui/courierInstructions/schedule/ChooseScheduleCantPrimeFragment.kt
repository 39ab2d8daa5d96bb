/*
 * Shows instructions passed in as a parcelable InstructionsViews: its title and description first,
 * then one list item per descriptionList entry, under an app bar titled with the time string.
 * create stores the value in the arguments Bundle under "view", and onCreateView reads it back
 * into viewAt before building the layout. getItems reads viewAt, so it only works after that
 * assignment.
 */
package com.quanelio.app.delivery.ui.courierInstructions.schedule

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.quanelio.app.delivery.InstructionsViews
import com.quanelio.app.delivery.ui.courierInstructions.CourierBaseFragment
import com.quanelio.app.delivery.ui.courierInstructions.simpleViews.CourierTitleAndTextView
import com.quanelio.app.delivery.ui.courierInstructions.simpleViews.InstructionsViewListItem
import com.quanelio.strings.L10n
import com.quanelio.ui.adaptui.AppBarDivider
import com.quanelio.ui.adaptui.AppBarSimple
import com.quanelio.ui.assets.Colors

import io.noties.adapt.Adapt
import io.noties.adapt.Item
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.adaptViewGroup
import io.noties.adapt.ui.background
import io.noties.adapt.ui.layout
import io.noties.adapt.ui.layoutMargin
import io.noties.adapt.ui.reference
import io.noties.adapt.ui.setItems
import io.noties.adapt.ui.element.VScroll
import io.noties.adapt.ui.element.VStack
import io.noties.adapt.ui.element.scrollFillViewPort
import io.noties.adapt.ui.shape.Corners
import io.noties.adapt.viewgroup.TransitionChangeHandler

class ChooseScheduleCantPrimeFragment : CourierBaseFragment() {

    /**
     * Set by the reference call while the layout is built, so reading it before onCreateView
     * throws.
     */
    lateinit var adapt: Adapt

    /**
     * For example, a descriptionList with three entries gives four items.
     */
    fun getItems(): List<Item<*>> {
        return viewAt.run {
            return@run listOf(
                CourierTitleAndTextView(
                    title,
                    description
                )
            ) + descriptionList.map { InstructionsViewListItem(it) }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The !! throws a NullPointerException here if the fragment was built without create or
        // the "view" argument is missing.
        viewAt = arguments?.getParcelable<InstructionsViews>("view")!!

        return ViewFactory.createView(inflater.context, this) { ref ->
            VStack {
                AppBarSimple(L10n.strings().time())
                AppBarDivider()

                VScroll {
                    // This stack holds the items: its change handler runs a transition on the
                    // parent when they change, and setItems fills it once from getItems().
                    VStack {}
                        .layoutMargin(0, 16, 0, 0)
                        .adaptViewGroup { it.changeHandler(TransitionChangeHandler.createTransitionOnParent()) }
                        .reference(ref::adapt)
                        .setItems(getItems())
                }
                    .layout(FILL, FILL)
                    .scrollFillViewPort()
            }
                .layout(FILL, FILL)
                .background(Corners(0).fill(Colors.white))
        }
    }

    companion object {

        fun create(viewAt: InstructionsViews): ChooseScheduleCantPrimeFragment {
            return ChooseScheduleCantPrimeFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("view", viewAt)
                }
            }
        }
    }
}
