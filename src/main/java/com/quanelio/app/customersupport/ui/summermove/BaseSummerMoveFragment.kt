/*
 * Base for the fragments of a flow hosted by SummerMoveActivity, exposing that activity's shared
 * state and navigation helpers. Subclasses push the next step with show, open FAQ pages, or leave
 * the flow for the stop-delivery screen.
 */
package com.quanelio.app.customersupport.ui.summermove

import androidx.fragment.app.Fragment

import com.quanelio.R
import com.quanelio.app.base.BaseFragment
import com.quanelio.app.customersupport.ui.stopdelivery.StopDeliveryActivity
import com.quanelio.app.web.WebViewRequest
import com.quanelio.ui.FragmentAnimations

abstract class BaseSummerMoveFragment : BaseFragment() {

    /**
     * The cast throws unless the fragment is attached to a SummerMoveActivity.
     */
    val state: SummerMoveState
        get() = (requireActivity() as SummerMoveActivity).state

    /**
     * Null when there is no FAQ URL, meaning no app bar action; otherwise it pairs the help icon
     * with a handler opening that URL.
     */
    internal val faqAppBarPair: Pair<Int, (() -> Unit)>?
        get() = state.summerMove?.faqUrl?.let { faqUrl -> R.drawable.ic_helper_24dp_white to { showFaq(faqUrl) } }

    fun onStopDelivery() {
        val activity = this@BaseSummerMoveFragment.requireActivity()
        val intent = StopDeliveryActivity.makeIntent(activity, state.hasDebt)
        activity.startActivity(intent)
        // Finishing removes this flow, so Back from stop-delivery does not return here.
        activity.finish()
    }

    fun show(fragment: Fragment) {
        // Adding to the back stack lets Back return to the previous step; allowing state loss
        // permits committing after state is saved, though the transaction may then be lost.
        FragmentAnimations.CONTENT_INOUT_POP.beginTransaction(parentFragmentManager)
                .replace(android.R.id.content, fragment)
                .addToBackStack(null)
                .commitAllowingStateLoss()
    }

    fun showFaq(url: String) {
        WebViewRequest.launch(requireActivity(), url)
    }
}
