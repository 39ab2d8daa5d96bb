/*
 * Shows the invitations the user has sent as a scrolling list and opens an invitation's detail
 * screen when a row is tapped. The view tree is built in code, and the info is loaded from the
 * aquamigo manager both after the view is created and on every resume. Each load rebuilds the
 * whole item list: a header with the count, one row per invitation separated by content dividers,
 * then a final divider and a footer. A running rxTask for this fragment blocks a second concurrent
 * load.
 */
package com.quanelio.app.aquamigo.ui.invitation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.quanelio.App
import com.quanelio.R
import com.quanelio.app.aquamigo.AquamigoInvitation
import com.quanelio.app.aquamigo.AquamigoSentInvitationsInfo
import com.quanelio.app.base.BaseFragment
import com.quanelio.core.analytics.Analytics
import com.quanelio.core.utils.fromHtml
import com.quanelio.core.utils.lightBackground
import com.quanelio.strings.L10n
import com.quanelio.ui._common.buttonAction.BaseButtonActionHandler
import com.quanelio.ui.adapt.AdaptDividers
import com.quanelio.ui.adapt.IxAdaptDividerCompose
import com.quanelio.ui.adapt.ListFooterItem
import com.quanelio.ui.adapt.ListFooterRecyclerDecoration
import com.quanelio.ui.adaptui.Text
import com.quanelio.ui.assets.Colors
import com.quanelio.ui.extension.animationInOutPop
import io.noties.adapt.recyclerview.AdaptRecyclerView
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.background
import io.noties.adapt.ui.backgroundDefaultSelectable
import io.noties.adapt.ui.layoutFill
import io.noties.adapt.ui.layoutMargin
import io.noties.adapt.ui.minimumSize
import io.noties.adapt.ui.padding
import io.noties.adapt.ui.referenceView
import io.noties.adapt.ui.element.HStack
import io.noties.adapt.ui.element.Image
import io.noties.adapt.ui.element.VStack
import io.noties.adapt.ui.element.imageTint
import io.noties.adapt.ui.element.textColor
import io.noties.adapt.ui.element.textSize
import io.noties.adapt.ui.item.ElementItem
import io.noties.adapt.ui.shape.RoundedRectangle
import io.noties.adapt.ui.shape.ShapeDrawable
import io.noties.adapt.ui.util.Gravity
import ix.Ix

class AquamigoInvitationsListFragment : BaseFragment() {

    companion object {
        fun create() = AquamigoInvitationsListFragment()
    }

    /**
     * Read in onViewCreated to add the footer decoration, so it must be assigned while the view is
     * built in onCreateView.
     */
    lateinit var adapt: AdaptRecyclerView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ViewFactory.createView(inflater.context) {
        VStack(children = AquamigoInvitationsListFragmentOnCreateViewClosure1x1(this@AquamigoInvitationsListFragment))
            .layoutFill()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapt.recyclerView()!!.addItemDecoration(
            ListFooterRecyclerDecoration.create(view.context)
        )
        fetch()
    }

    override fun onResume() {
        super.onResume()
        fetch()
    }

    /**
     * Keeps the contact-list analytics event to one per fragment instance, even though bind runs
     * again on each resume.
     */
    private var analyticsEventTracked = false

    private fun fetch() {
        val task = rxTask()
        // onViewCreated and then onResume both call fetch on first display, so the second call
        // returns here while the first request is still in flight.
        if (task.containsTask(this)) return

        App.component().aquamigoManager()
            .sentInvitationsInfo()
            .`as`(task.taskSingle(this))
            .subscribe({ bind(it!!) }, { handleErrorAndFinish(it) })
    }

    private fun bind(info: AquamigoSentInvitationsInfo) {
        val invitations = info.invitations()
        if (!analyticsEventTracked) {
            analyticsEventTracked = true
            Analytics.event().aquamigoContactList(invitations.size)
        }
        val callback: (InvitationItem) -> Unit = { onInvitationClick(it.invitation) }
        // Row ids come from each invitation's hashCode, so a row keeps its id across reloads only
        // while that hash stays the same.
        Ix.from(invitations!!.map { invitation ->
            InvitationItem(invitation.hashCode().toLong(), invitation!!, callback)
        })
            .compose(IxAdaptDividerCompose.contentDivider())
            .startWith(HeaderItem(invitations.size))
            .endWith(
                AdaptDividers.divider(0),
                ListFooterItem()
            )
            .toList()
            .let(adapt::setItems)
    }

    private fun onInvitationClick(invitation: AquamigoInvitation) {
        // Adds the detail fragment over android.R.id.content and hides this one instead of
        // replacing it. Popping the back stack shows this list again. commitAllowingStateLoss lets
        // the commit go through after state is saved, at the cost that the transaction may be
        // lost.
        parentFragmentManager.beginTransaction()
            .animationInOutPop()
            .add(
                android.R.id.content,
                AquamigoInvitationFragment.create(invitation.id())
            )
            .hide(this)
            .addToBackStack(null)
            .commitAllowingStateLoss()
    }

    private fun handleChangeIcon(): BaseButtonActionHandler = BaseButtonActionHandler {

    }

    /**
     * Uses the fixed id 0L, which is valid only because bind adds a single header.
     */
    class HeaderItem(
        val count: Int
    ) : ElementItem<HeaderItem.Ref>(0L, ::Ref) {

        override fun ViewFactory<out ViewGroup.LayoutParams>.body(ref: Ref) {
            HStack(Gravity.center) {

                Image(R.drawable.ic_card_giftcard_24dp_white)
                    .imageTint(Colors.lake)

                Text()
                    .textColor(Colors.lake)
                    .layoutMargin(16)
                    .textSize(16)
                    .referenceView(ref::textView)
            }
                .padding(32)
                .background(
                    RoundedRectangle(12) {
                        fill(Colors.get(R.color.ocean_background))
                        padding(16)
                    }
                )
        }

        /**
         * The pluralized string is chosen by count and parsed as HTML before it is shown.
         */
        override fun bind(holder: Holder<Ref>) {
            holder.ref.textView.text = L10n.plurals()
                .aquamigo_invitation_header_invited_html(count)
                .fromHtml()
        }

        class Ref {
            lateinit var textView: TextView
        }
    }

    class InvitationItem(
        id: Long,
        val invitation: AquamigoInvitation,
        val callbacks: (InvitationItem) -> Unit,
    ) : ElementItem<InvitationItem.Ref>(id, ::Ref) {

        override fun ViewFactory<out ViewGroup.LayoutParams>.body(ref: Ref) {
            HStack(Gravity.center.vertical, AquamigoInvitationsListFragmentInvitationItemBodyClosure(ref))
                .padding(16)
                .backgroundDefaultSelectable()
                .minimumSize(height = 56)
        }

        override fun bind(holder: Holder<Ref>) {
            val ref = holder.ref
            ref.titleView.text = invitation.name()
            ref.subtitleView.text = invitation.status()
            ref.badgeView.text = invitation.badge()
            val color = invitation.color()
            ref.badgeView.setTextColor(color)
            // The badge text and its background use the same invitation color, with the background
            // filled with a lighter variant of it.
            ref.badgeBackground.invalidate {
                ref.badgeBackground.shape.fill(color.lightBackground())
            }
            // The listener is set again on every bind, so a recycled row view reports the item
            // that is currently bound to it.
            holder.itemView().setOnClickListener { callbacks(this) }
        }

        /**
         * These views are filled while body builds the row, and bind reads them, so body must run
         * before bind.
         */
        class Ref {
            lateinit var titleView: TextView
            lateinit var subtitleView: TextView
            lateinit var badgeBackground: ShapeDrawable<Unit>
            lateinit var badgeView: TextView
        }
    }
}
