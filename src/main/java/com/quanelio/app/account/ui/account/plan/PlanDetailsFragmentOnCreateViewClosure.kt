/*
 * Builds the plan details screen for a PlanDetailsFragment as a full-size vertical stack with a
 * simple app bar above a scroll area. Two views go back to the fragment through references: the
 * app bar's helper icon goes into faq, and an empty inner stack goes into adapt. The fragment can
 * then fill that stack and show the icon later.
 */
package com.quanelio.app.account.ui.account.plan

import android.view.ViewGroup

import com.quanelio.R
import com.quanelio.strings.L10n
import com.quanelio.ui.adaptui.AppBarIcon
import com.quanelio.ui.adaptui.AppBarSimple
import com.quanelio.ui.assets.Colors

import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.adaptViewGroup
import io.noties.adapt.ui.background
import io.noties.adapt.ui.frameLayoutGravity
import io.noties.adapt.ui.layoutFill
import io.noties.adapt.ui.padding
import io.noties.adapt.ui.reference
import io.noties.adapt.ui.referenceView
import io.noties.adapt.ui.visible
import io.noties.adapt.ui.element.VScroll
import io.noties.adapt.ui.element.VStack
import io.noties.adapt.ui.util.Gravity
import io.noties.adapt.viewgroup.TransitionChangeHandler

@Suppress("ClassName")
internal object PlanDetailsFragmentOnCreateViewClosure :
    (ViewFactory<ViewGroup.LayoutParams>, PlanDetailsFragment) -> Unit {
    override fun invoke(
        vf: ViewFactory<ViewGroup.LayoutParams>,
        ref: PlanDetailsFragment
    ) {
        vf.VStack {
            AppBarSimple(L10n.strings().account_plan_details_title()) {
                // The helper icon sits at the trailing end of the app bar, and referenceView
                // stores it in the fragment's faq property.
                AppBarIcon(R.drawable.ic_helper_24dp_white)
                    .frameLayoutGravity(Gravity.center.trailing)
                    // init with false visibility state
                    .visible(false)
                    .referenceView(ref::faq)
            }
            // The list background and padding of 16 apply to the scroll view, so they surround the
            // inner stack.
            VScroll {
                // The stack starts empty, and the TransitionChangeHandler set here handles changes
                // made to its children through the adapt reference.
                VStack { }
                    .layoutFill()
                    .adaptViewGroup { it.changeHandler(TransitionChangeHandler.create()) }
                    .reference(ref::adapt)
            }
                .layoutFill()
                .background(Colors.listBackground)
                .padding(16)
        }.layoutFill()
    }
}
