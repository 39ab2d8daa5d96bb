/*
 * Credit card list. The app bar holds a remove or done toggle, the middle scrolls a list driven by
 * Adapt, and an add button sits at the bottom. State kept between calls is the last loaded info,
 * the edit flag and refreshOnStart. bind stores the info and rebuilds the items. Toggling edit
 * mode rebinds from the stored info without a request. Selecting a card refetches, while deleting
 * binds the info returned by the delete request. addCard either opens the debt screen or starts
 * the add form and sets refreshOnStart, so the next onStart fetches with selectNewAsDefault set to
 * true.
 */
package com.quanelio.app.account.ui.account.creditcards

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.quanelio.App
import com.quanelio.R
import com.quanelio.app.account.AccountManager
import com.quanelio.app.account.CreditCard
import com.quanelio.app.account.CreditCardInfo
import com.quanelio.app.base.BaseFragment
import com.quanelio.core.analytics.Analytics
import com.quanelio.core.image.ImageLoader
import com.quanelio.strings.L10n
import com.quanelio.ui.FragmentAnimations
import com.quanelio.ui.adaptui.AppBarSimple
import com.quanelio.ui.adaptui.Label
import com.quanelio.ui.adaptui.buttonPrimary
import com.quanelio.ui.assets.Colors
import com.quanelio.ui.dialog.AppDialog
import io.noties.adapt.Adapt
import io.noties.adapt.Item
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.adaptViewGroup
import io.noties.adapt.ui.background
import io.noties.adapt.ui.element.VScroll
import io.noties.adapt.ui.element.VStack
import io.noties.adapt.ui.element.textColor
import io.noties.adapt.ui.frameLayoutGravity
import io.noties.adapt.ui.layout
import io.noties.adapt.ui.layoutFill
import io.noties.adapt.ui.layoutMargin
import io.noties.adapt.ui.layoutWeight
import io.noties.adapt.ui.onClick
import io.noties.adapt.ui.padding
import io.noties.adapt.ui.reference
import io.noties.adapt.ui.referenceView
import io.noties.adapt.ui.util.Gravity
import javax.inject.Inject

/**
 * Credit cards of the contract: select the card to pay with, remove cards (edit mode)
 * and add a new one in the payment web form. A debt blocks adding a card.
 */
class CreditCardsListFragment : BaseFragment() {

    companion object {
        /**
         * The title is shown in the app bar and passed on to DebtFragment; a missing value shows
         * as empty text.
         */
        private const val ARG_TITLE = "arg.Title"

        @JvmStatic
        fun newInstance(title: String): CreditCardsListFragment = CreditCardsListFragment().apply {
            arguments = Bundle().apply { putString(ARG_TITLE, title) }
        }
    }

    @Inject
    lateinit var accountManager: AccountManager

    @Inject
    lateinit var imageLoader: ImageLoader

    lateinit var adapt: Adapt
    lateinit var editView: TextView

    /**
     * This stays null until the first fetch succeeds, and until then addCard does nothing and
     * toggling edit mode only changes the flag.
     */
    private var info: CreditCardInfo? = null
    private var isEditing = false
    /**
     * Set only in addCard and consumed once in the next onStart.
     */
    private var refreshOnStart = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ViewFactory.createView(inflater.context) {
            VStack {
                AppBarSimple(requireArguments().getString(ARG_TITLE).orEmpty()) {
                    Label(L10n.strings().account_credit_card_remove())
                        .textColor(Colors.aqua)
                        .frameLayoutGravity(Gravity.center.trailing)
                        .padding(horizontal = 16)
                        .layout(WRAP, FILL)
                        .onClick { changeEditState(!isEditing) }
                        .referenceView(this@CreditCardsListFragment::editView)
                }
                VScroll {
                    VStack { }
                        .layout(FILL, WRAP)
                        .adaptViewGroup()
                        .reference(this@CreditCardsListFragment::adapt)
                }
                    .layout(FILL, 0)
                    .layoutWeight(1F)
                Label(L10n.strings().account_credit_card_add_new())
                    .buttonPrimary { addCard() }
                    .layoutMargin(16)
            }
                .layoutFill()
                .background(Colors.listBackground)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        App.component().componentCreditCard().inject(this)
        // The toggle stays hidden until a bind finds at least one card.
        editView.visibility = View.GONE
        fetch(false)
    }

    override fun onStart() {
        super.onStart()
        if (refreshOnStart) {
            // The flag is cleared before fetching, so a later onStart does not fetch again.
            refreshOnStart = false
            // back from the add-card form: a single new card becomes the default one
            fetch(true)
        }
    }

    private fun fetch(selectNewAsDefault: Boolean) {
        val task = rxTask()
        // The fragment keys the fetch task. A call made while another fetch runs is dropped,
        // whatever its flag.
        if (task.containsTask(this)) {
            return
        }
        accountManager.creditCardInfo(selectNewAsDefault)
            .`as`(task.taskSingle(this))
            .subscribe({ bind(it) }, { handleError(it) })
    }

    private fun bind(info: CreditCardInfo) {
        this.info = info
        val cards = info.creditCards().orEmpty()
        if (cards.isEmpty()) {
            // An empty list leaves edit mode, so cards loaded later appear outside edit mode.
            isEditing = false
        }
        editView.visibility = if (cards.isEmpty()) View.GONE else View.VISIBLE
        editView.text = if (isEditing) {
            L10n.strings().account_credit_card_done()
        } else {
            L10n.strings().account_credit_card_remove()
        }

        val items = mutableListOf<Item<*>>()
        // No cards gives a single empty item. Otherwise a header comes first, then one item per
        // card in the returned order, each carrying the edit flag and marked selected when it is
        // the primary card.
        if (cards.isEmpty()) {
            items += CreditCardEmptyItem()
        } else {
            items += CreditCardHeaderItem()
            cards.forEach { card ->
                items += CreditCardItem(card, imageLoader, callbacks).apply {
                    setEditing(this@CreditCardsListFragment.isEditing)
                    setSelected(card.primaryCard())
                }
            }
        }
        adapt.setItems(items)
    }

    private fun changeEditState(editing: Boolean) {
        if (editing) {
            Analytics.event().creditCardEdit()
        }
        isEditing = editing
        // This rebinds from the cached info and makes no request.
        info?.let { bind(it) }
    }

    private fun addCard() {
        val info = this.info ?: return
        val debt = info.debt()
        // A non-null debt replaces the content with DebtFragment, on the back stack, and no card
        // form is opened. commitAllowingStateLoss keeps the commit from throwing after the state
        // has been saved.
        if (debt != null) {
            FragmentAnimations.CONTENT_INOUT_POP.beginTransaction(parentFragmentManager)
                .replace(android.R.id.content, DebtFragment.newInstance(requireArguments().getString(ARG_TITLE).orEmpty(), debt))
                .addToBackStack(null)
                .commitAllowingStateLoss()
            return
        }
        Analytics.event().creditCardAdd()
        // Set before the form starts, so that returning to this screen triggers the refetch in
        // onStart.
        refreshOnStart = true
        val activity = requireActivity()
        activity.startActivity(CreditCardAddActivity.makeIntent(activity, info.addCardWebURL()))
    }

    private val callbacks = object : CreditCardItem.Callbacks {
        override fun onSelected(item: CreditCardItem) = select(item.creditCard())
        override fun onDeleteClick(item: CreditCardItem) = confirmDelete(item.creditCard())
    }

    private fun select(card: CreditCard) {
        // Tapping the card that is already primary, or an expired one, sends no request.
        if (card.primaryCard() || CreditCard.Status.EXPIRED == card.status()) {
            return
        }
        accountManager.selectCreditCardAsPrimary(card)
            .`as`(rxTask().taskCompletable(card))
            .subscribe({ fetch(false) }, { handleError(it) })
    }

    private fun confirmDelete(card: CreditCard) {
        // Deletion happens only through the destructive action; cancel just closes the dialog.
        AppDialog.builder(requireContext())
            .title(L10n.strings().account_credit_card_remove_confirmation_title())
            .message(L10n.strings().account_credit_card_remove_confirmation_message())
            .addAction(AppDialog.cancel(null))
            .addAction(
                AppDialog.ActionStyle.Destructive,
                L10n.strings().account_credit_card_remove_confirmation_positive_button()
            ) { delete(card) }
            .show()
    }

    private fun delete(card: CreditCard) {
        Analytics.event().creditCardDelete()
        // The delete call returns updated card info, which is bound directly without a separate
        // fetch.
        accountManager.deleteCreditCard(card)
            .`as`(rxTask().taskSingle(card))
            .subscribe({ bind(it) }, { handleError(it) })
    }
}
