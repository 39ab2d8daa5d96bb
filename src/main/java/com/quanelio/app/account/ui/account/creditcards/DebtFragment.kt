/*
 * Builds a screen from the title and Debt passed in its arguments: an invoice image, the debt's
 * centered title and subtitle, and one primary button labelled from the debt. Tapping the button
 * clears the parent fragment manager's back stack and then opens the Invoices deeplink in the
 * hosting activity. The view is built in code with the adapt ViewFactory, not inflated from a
 * layout.
 */
package com.quanelio.app.account.ui.account.creditcards

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.fragment.app.FragmentManager
import com.quanelio.R
import com.quanelio.app.account.Debt
import com.quanelio.app.base.BaseFragment
import com.quanelio.app.deeplink.Deeplink
import com.quanelio.app.deeplink.DeeplinkOpen
import com.quanelio.ui.adaptui.AppBarSimple
import com.quanelio.ui.adaptui.Label
import com.quanelio.ui.adaptui.buttonPrimary
import com.quanelio.ui.adaptui.textFontStyle
import com.quanelio.ui.assets.Colors
import com.quanelio.ui.font.FontStyle
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.background
import io.noties.adapt.ui.element.Image
import io.noties.adapt.ui.element.Spacer
import io.noties.adapt.ui.element.VStack
import io.noties.adapt.ui.element.textColor
import io.noties.adapt.ui.element.textGravity
import io.noties.adapt.ui.element.textSize
import io.noties.adapt.ui.layoutFill
import io.noties.adapt.ui.layoutMargin
import io.noties.adapt.ui.padding
import io.noties.adapt.ui.util.Gravity

/**
 * Shown instead of a payment change while the customer has pending invoices:
 * the debt texts and a button to review the invoices.
 */
class DebtFragment : BaseFragment() {

    companion object {
        private const val ARG_TITLE = "arg.Title"
        private const val ARG_DEBT = "arg.Debt"

        /**
         * The title and debt reach the screen only through the arguments, which the platform keeps
         * across re-creation; values set as plain fields on the instance would be lost.
         */
        @JvmStatic
        fun newInstance(title: String, debt: Debt): DebtFragment = DebtFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_TITLE, title)
                putParcelable(ARG_DEBT, debt)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val arguments = requireArguments()
        val title = arguments.getString(ARG_TITLE).orEmpty()
        // The debt is null when the argument is missing or unreadable. Each label below then gets
        // an empty string instead of failing, and the app bar and button are still built.
        val debt = BundleCompat.getParcelable(arguments, ARG_DEBT, Debt::class.java)
        return ViewFactory.createView(inflater.context) {
            VStack {
                AppBarSimple(title)

                // The two spacers sit on either side of the image and texts, pushing the button to
                // the bottom and leaving the middle block between the app bar and the button.
                Spacer()

                VStack {
                    Image(R.drawable.change_plan_invoice)
                        .layoutMargin(24)

                    Label(debt?.title().orEmpty())
                        .textColor(Colors.ocean)
                        .textFontStyle(FontStyle.SEMI_BOLD)
                        .textSize(16)
                        .textGravity(Gravity.center.horizontal)

                    Label(debt?.subtitle().orEmpty())
                        .textColor(Colors.concrete)
                        .textSize(14)
                        .textGravity(Gravity.center.horizontal)
                        .layoutMargin(top = 8)
                }.padding(16)

                Spacer()

                Label(debt?.buttonLabel().orEmpty())
                    .buttonPrimary { openInvoices() }
                    .layoutMargin(16)
            }
                .layoutFill()
                .background(Colors.white)
        }
    }

    private fun openInvoices() {
        // the payment screens cover the main screen's tabs: they close for the Invoices tab to show
        parentFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        DeeplinkOpen.open(requireActivity(), Deeplink.Invoices)
    }
}
