/*
 * Builds a screen from localized summer-move debt strings: an optional app bar, an image, a title,
 * a message and a primary button. create stores two flags in the arguments Bundle, which
 * onCreateView and isStopDelivery read later. The stop-delivery flag picks which message is shown.
 * Tapping the button logs an analytics event, opens the invoices deeplink and then finishes the
 * host activity.
 */
package com.quanelio.app.customersupport.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.quanelio.R
import com.quanelio.app.base.BaseFragment
import com.quanelio.app.deeplink.Deeplink
import com.quanelio.app.deeplink.DeeplinkOpen
import com.quanelio.core.analytics.Analytics
import com.quanelio.core.delegate.ArgumentName
import com.quanelio.strings.L10n
import com.quanelio.ui.adaptui.AppBarSimple
import com.quanelio.ui.adaptui.Label
import com.quanelio.ui.adaptui.buttonPrimary
import com.quanelio.ui.adaptui.textFontStyle
import com.quanelio.ui.assets.Colors
import com.quanelio.ui.font.FontStyle

import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.element.Image
import io.noties.adapt.ui.element.Spacer
import io.noties.adapt.ui.element.VStack
import io.noties.adapt.ui.element.textColor
import io.noties.adapt.ui.element.textGravity
import io.noties.adapt.ui.element.textSize
import io.noties.adapt.ui.layoutMargin
import io.noties.adapt.ui.padding
import io.noties.adapt.ui.util.Gravity

class CustomerSupportDebtFragment : BaseFragment() {
    companion object {
        /**
         * The app-bar key is internal while the stop-delivery key is private to this class.
         */
        private val ARG_IS_STOP_DELIVERY by ArgumentName
        internal val ARG_HAS_APP_BAR by ArgumentName

        /**
         * Build the fragment through this so requireArguments() later finds a Bundle; without
         * arguments requireArguments() throws IllegalStateException.
         */
        fun create(isStopDelivery: Boolean, hasAppBar: Boolean = true): CustomerSupportDebtFragment {
            return CustomerSupportDebtFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(ARG_IS_STOP_DELIVERY, isStopDelivery)
                    putBoolean(ARG_HAS_APP_BAR, hasAppBar)
                }
            }
        }
    }

    /**
     * Read from the arguments on each access; a missing key yields false.
     */
    internal val isStopDelivery: Boolean
        get() = requireArguments().getBoolean(ARG_IS_STOP_DELIVERY)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ViewFactory.createView(inflater.context, this) { createRef ->
            VStack {
                // A missing key defaults to true here, matching create's default for hasAppBar.
                if (requireArguments().getBoolean(ARG_HAS_APP_BAR, true)) {
                    AppBarSimple(title = L10n.strings().summer_move_title())
                }

                // This Spacer and the one below share the free height, keeping the content block
                // between the app bar and the button.
                Spacer()

                VStack {

                    Image(res = R.drawable.change_plan_invoice)
                        .layoutMargin(24)

                    Label(text = L10n.strings().summer_move_has_debt_title())
                        .textColor(Colors.ocean)
                        .textFontStyle(FontStyle.SEMI_BOLD)
                        .textSize(16)
                        .textGravity(Gravity.center.horizontal)

                    // Shows the stop-delivery wording when the flag is set, otherwise the general
                    // debt message.
                    Label(
                        text = if (isStopDelivery) {
                            L10n.strings().summer_move_has_debt_stop_delivery_message()
                        } else {
                            L10n.strings().summer_move_has_debt_message()
                        }
                    )
                        .textColor(Colors.concrete)
                        .textSize(14)
                        .textGravity(Gravity.center.horizontal)
                        .layoutMargin(null, 8)

                }.padding(16)

                Spacer()

                Label(text = L10n.strings().summer_move_has_debt_button())
                    .buttonPrimary(createRef::openInvoices)
                    .layoutMargin(16)
            }
        }
    }

    /**
     * The activity is captured first so the deeplink opens from it before it is finished, which
     * removes this screen from the back stack.
     */
    internal fun openInvoices() {
        Analytics.event().summerMoveDebtReviewInvoices()
        val activity = requireActivity()
        DeeplinkOpen.open(activity, Deeplink.Invoices)
        activity.finish()
    }
}
