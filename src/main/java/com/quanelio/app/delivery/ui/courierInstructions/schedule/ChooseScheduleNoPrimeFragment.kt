/*
 * Shows a screen with the title, description and bullet list carried by an InstructionsViews
 * argument, plus a primary button that closes the screen and opens the Prime deeplink. create puts
 * the InstructionsViews into the fragment arguments, and onCreateView reads it back into viewAt
 * before it builds any views, so the items getter and the button text can use it. The content list
 * is drawn by an Adapt-managed view group inside a vertical scroll, and openPrime runs when the
 * button is clicked.
 */
package com.quanelio.app.delivery.ui.courierInstructions.schedule

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quanelio.app.deeplink.Deeplink
import com.quanelio.app.deeplink.DeeplinkOpen
import com.quanelio.app.delivery.InstructionsViews
import com.quanelio.app.delivery.ui.courierInstructions.CourierBaseFragment
import com.quanelio.app.delivery.ui.courierInstructions.simpleViews.CourierTitleAndTextView
import com.quanelio.app.delivery.ui.courierInstructions.simpleViews.InstructionsViewListItem
import com.quanelio.strings.L10n
import com.quanelio.ui.adaptui.AppBarDivider
import com.quanelio.ui.adaptui.AppBarProgress
import com.quanelio.ui.adaptui.AppBarSimple
import com.quanelio.ui.adaptui.PrimaryButtonContainer_ScrollView
import com.quanelio.ui.adaptui.Text
import com.quanelio.ui.adaptui.buttonPrimary
import com.quanelio.ui.assets.Colors
import com.quanelio.ui.utils.ContextUtils
import io.noties.adapt.Adapt
import io.noties.adapt.Item
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.background
import io.noties.adapt.ui.element.VScroll
import io.noties.adapt.ui.element.VStack
import io.noties.adapt.ui.element.ZStack
import io.noties.adapt.ui.frameLayoutGravity
import io.noties.adapt.ui.layout
import io.noties.adapt.ui.layoutFill
import io.noties.adapt.ui.layoutMargin
import io.noties.adapt.ui.onClick
import io.noties.adapt.ui.referenceView
import io.noties.adapt.ui.shape.Corners
import io.noties.adapt.ui.util.Gravity
import io.noties.adapt.viewgroup.TransitionChangeHandler
import io.noties.adapt.ui.adaptViewGroup
import io.noties.adapt.ui.reference
import io.noties.adapt.ui.setItems

class ChooseScheduleNoPrimeFragment : CourierBaseFragment() {
    /**
     * Filled by reference while the content stack is built in onCreateView, so it cannot be read
     * before that point.
     */
    private lateinit var adapt: Adapt
    /**
     * Rebuilt from viewAt on every read: one title-and-text item first, then one list item for
     * each descriptionList entry in order. A descriptionList of three strings gives four items,
     * and an empty one gives only the header item.
     */
    private val items: List<Item<*>>
        get() = listOf(
            CourierTitleAndTextView(viewAt.title, viewAt.description),
            *viewAt.descriptionList.map { InstructionsViewListItem(it) }.toTypedArray()
        )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // This has to run before the view tree is built, because items and the button text read
        // viewAt. A fragment made without create has no such argument, and the !! then throws.
        viewAt = arguments?.getParcelable<InstructionsViews>(argView)!!
        return ViewFactory.createView(inflater.context, this) { ref ->
            VStack {
                AppBarSimple(L10n.strings().time())
                AppBarDivider()
                AppBarProgress()
                    .referenceView(::progressView)
                ZStack {
                    PrimaryButtonContainer_ScrollView(
                        VScroll {
                            VStack {
                                VStack {}
                                    .layoutMargin(0, 16, 0, 0)
                                    .adaptViewGroup {
                                        // Changes to this group's items are animated with a
                                        // transition started on its parent.
                                        it.changeHandler(TransitionChangeHandler.createTransitionOnParent())
                                    }
                                    .reference(ref::adapt)
                                    .setItems(items)
                            }
                        }.layout(FILL, FILL),

                        {
                            // Sits at the bottom of the ZStack with a height of 56, laid over the
                            // scrolling content.
                            Text(viewAt.actionButtonText)
                                .buttonPrimary()
                                .layoutMargin(16, 64, 16, 16)
                                .frameLayoutGravity(Gravity.bottom)
                                .onClick { openPrime() }
                                .layout(FILL, 56)
                        }
                    )
                }.layoutFill()
            }.layout(FILL, FILL)
                .background(Corners(0).fill(Colors.white))
        }
    }

    private fun openPrime() {
        val activity: Activity? = ContextUtils.activity(context())
        // With no activity, the screen stays open and nothing is launched.
        if (activity == null)
            return
        // The fragment is dismissed first, and the deeplink is then opened with the activity
        // captured above.
        dismiss()
        DeeplinkOpen.open(activity, Deeplink.Prime)
    }

    companion object {
        private const val argView = "view"
        /**
         * Stores the InstructionsViews under argView so that onCreateView can read it back.
         */
        fun create(viewAt: InstructionsViews): ChooseScheduleNoPrimeFragment {
            val fragment = ChooseScheduleNoPrimeFragment()
            val bundle = Bundle()
            bundle.putParcelable(argView, viewAt)
            fragment.arguments = bundle
            return fragment
        }
    }
}
