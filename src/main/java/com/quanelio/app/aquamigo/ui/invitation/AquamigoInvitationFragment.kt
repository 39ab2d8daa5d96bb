/*
 * Shows one invitation as a list. `create` stores the id in the arguments, and `fetch` reads it
 * back to request the invitation. `bind` then turns the result into items for `adapt`. `fetch`
 * runs after the view is created and again on every resume. The header item reads its views from a
 * `Ref` that is filled during layout, and the terms item sends taps back to the fragment, which
 * opens the link in a web view.
 */
package com.quanelio.app.aquamigo.ui.invitation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.quanelio.App
import com.quanelio.app.aquamigo.AquamigoInvitationInfo
import com.quanelio.app.base.BaseFragment
import com.quanelio.app.web.WebViewRequest
import com.quanelio.core.analytics.Analytics
import com.quanelio.core.delegate.ArgumentName
import com.quanelio.ui.utils.ContextUtils
import com.quanelio.core.utils.IntentUtils
import com.quanelio.strings.L10n
import com.quanelio.ui.adapt.ListSectionHeaderItem
import io.noties.adapt.Adapt
import io.noties.adapt.Item
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.background
import io.noties.adapt.ui.clipToOutline
import io.noties.adapt.ui.element.HStack
import io.noties.adapt.ui.element.VStack
import io.noties.adapt.ui.foregroundDefaultSelectable
import io.noties.adapt.ui.item.ElementItem
import io.noties.adapt.ui.item.ElementItemNoRef
import io.noties.adapt.ui.layoutFill
import io.noties.adapt.ui.padding
import io.noties.adapt.ui.shape.RoundedRectangle

class AquamigoInvitationFragment : BaseFragment() {

    // assigned while the content view is being built
    internal lateinit var adapt: Adapt

    companion object {

        /**
         * `create` writes the id under this key and `fetch` reads it back, so both must use this
         * same property.
         */
        private val ARG_ID by ArgumentName

        /**
         * A fragment built without these arguments loads nothing, because `fetch` returns at once.
         */
        fun create(id: String): AquamigoInvitationFragment {
            val bundle = Bundle()
            bundle.putString(ARG_ID, id)
            return AquamigoInvitationFragment().apply { arguments = bundle }
        }

    }

    /**
     * The root is a vertical stack that fills its parent; its children come from the closure,
     * which is given this fragment.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ViewFactory.createView(inflater.context) {
            VStack(AquamigoInvitationFragmentOnCreateViewClosure1x1(this@AquamigoInvitationFragment)).apply {
                layoutFill()
            }
        }
    }

    /**
     * On first display this call and `onResume` both reach `fetch`, so the guard inside `fetch`
     * decides whether a second request starts.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fetch()
        Analytics.event().aquamigoInvitationDetail()
    }

    override fun onResume() {
        super.onResume()
        fetch()
    }

    private fun fetch() {
        // A missing id gives neither a request nor an error, and the list stays as it was.
        val id = arguments?.getString(ARG_ID) ?: return
        val task = rxTask()
        // Returns early while the task already holds an entry for this fragment, so overlapping
        // calls from create and resume do not subscribe twice.
        if (task.containsTask(this)) return
        // The request is bound to the task for this fragment; success goes to `bind` and failure
        // goes to `handleErrorAndFinish`.
        App.component().aquamigoManager()
            .invitationInfo(id)
            .`as`(task.taskSingle(this))
            .subscribe(::bind, ::handleErrorAndFinish)
    }

    private fun bind(invitation: AquamigoInvitationInfo) {
        // Items are always in this order: header, timeline section header, state. Terms are
        // appended only when they are non-null and non-empty; for example, null terms give three
        // items.
        val list = ArrayList<Item<*>>()
        list.add(HeaderItem(invitation))
        list.add(ListSectionHeaderItem(L10n.strings().aquamigo_invitation_state_header_timeline()))
        list.add(AquamigoInvitationStateItem(invitation))
        val terms = invitation.terms()
        if (!terms.isNullOrEmpty()) {
            list.add(TermsAndConditionsItem(terms, ::openTermsAndConditions))
        }
        // This replaces the whole list on each successful fetch, and it relies on `adapt` having
        // been assigned when the view was built.
        adapt.setItems(list)
    }

    private fun openTermsAndConditions(url: String) {
        WebViewRequest.launch(requireActivity(), url)
    }

    class HeaderItem(val invitation: AquamigoInvitationInfo) : ElementItem<HeaderItem.Ref>(
        0L,
        { Ref() }
    ) {

        override fun bind(holder: Holder<Ref>) {
            holder.ref.nameView.text = invitation.name()
            holder.ref.giftView.text = invitation.gift()
            val phone = invitation.phone()
            holder.ref.phoneView.text = phone
            // A null phone passes a null listener, which removes any earlier click handler, and
            // the empty text hides the phone row.
            holder.ref.phoneView.setOnClickListener(phone?.let { p ->
                View.OnClickListener { v ->
                    val activity = ContextUtils.activity(v.context) ?: return@OnClickListener
                    val intent = IntentUtils.phoneCallIntent(p)
                    IntentUtils.launch(activity, intent)
                }
            })
        }

        override fun ViewFactory<out ViewGroup.LayoutParams>.body(ref: Ref) {
            VStack(AquamigoInvitationFragmentHeaderItemBodyClosure(ref)).apply {
                padding(horizontal = 16)
                padding(top = 16)
            }
        }

        // The `lateinit` views are assigned by `referenceView` while the body is built, and each
        // one must be set before `bind` reads it.
        class Ref {

            lateinit var nameView: TextView
            lateinit var phoneView: TextView
            lateinit var giftView: TextView

        }

    }

    class TermsAndConditionsItem(
        val url: String,
        val callbacks: (String) -> Unit
    ) : ElementItemNoRef(0L) {

        override fun bind(holder: Holder<Unit>) {
            // A tap anywhere on the item passes this item's url to the callback given by the
            // fragment.
            holder.itemView().setOnClickListener {
                callbacks(url)
            }
        }

        override fun ViewFactory<out ViewGroup.LayoutParams>.body() {
            HStack(AquamigoInvitationFragmentTermsAndConditionsItemBodyClosure)
                .padding(32)
                .background(RoundedRectangle(12, AquamigoInvitationFragmentTermsAndConditionsItemBodyClosure2))
                .foregroundDefaultSelectable()
                .clipToOutline()
        }

    }

}
