/*
 * Shows the device contacts as a selectable, searchable list and hands the selected contacts, at
 * most five, to the host activity for inviting. The fragment builds its views, then in
 * onViewCreated creates a SearchController bound to the adapter and calls fetch. After that,
 * search text and the next action are forwarded to the controller. The controller owns the contact
 * items, the header, the running Rx subscription and a generation counter, and it reports whether
 * anything is selected through a callback that slides the bottom button bar in or out. The items
 * exist only after fetch succeeds, so a search made before that is stored and replayed when
 * loading finishes.
 */
package com.quanelio.app.aquamigo.ui.contact

import android.Manifest
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.quanelio.App
import com.quanelio.app.aquamigo.Contact
import com.quanelio.app.base.BaseFragment
import com.quanelio.app.base.UIComponent
import com.quanelio.core.analytics.Analytics
import com.quanelio.core.delegate.ArgumentName
import com.quanelio.core.rx.defaultSchedulers
import com.quanelio.core.utils.KeyboardUtil
import com.quanelio.core.utils.StringUtils
import com.quanelio.strings.L10n
import com.quanelio.ui.ViewFlag
import com.quanelio.ui.adapt.AdaptDividers
import com.quanelio.ui.adapt.IxAdaptDividerCompose
import com.quanelio.ui.adapt.ListFooterItem
import com.quanelio.ui.adapt.ListFooterRecyclerDecoration
import com.quanelio.ui.adaptui.Text
import com.quanelio.ui.adaptui.textFontStyle
import com.quanelio.ui.assets.Colors
import com.quanelio.ui.extension.animationInOutPop
import com.quanelio.ui.font.FontStyle
import io.noties.adapt.Item
import io.noties.adapt.recyclerview.AdaptRecyclerView
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.layoutFill
import io.noties.adapt.ui.backgroundDefaultSelectable
import io.noties.adapt.ui.background
import io.noties.adapt.ui.padding
import io.noties.adapt.ui.referenceView
import io.noties.adapt.ui.element.HStack
import io.noties.adapt.ui.element.VStack
import io.noties.adapt.ui.element.textColor
import io.noties.adapt.ui.element.textGravity
import io.noties.adapt.ui.element.textSize
import io.noties.adapt.ui.item.ElementItem
import io.noties.adapt.ui.item.ElementItemNoRef
import io.noties.adapt.ui.util.Gravity
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import ix.Ix
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

class AquamigoInviteContactFragment : BaseFragment() {

    /**
     * Must be assigned while the view is built in onCreateView, because onViewCreated passes it to
     * the controller.
     */
    lateinit var adapt: AdaptRecyclerView

    lateinit var button: View

    lateinit var buttonContainer: View

    private lateinit var controller: SearchController

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ViewFactory.createView(inflater.context) {
            VStack(
                    children = AquamigoInviteContactFragmentOnCreateViewClosure1x1(this@AquamigoInviteContactFragment, inflater)
            ).layoutFill()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument falls back to an empty gift name, which is still passed on to the
        // contact-list analytics event.
        val galleryName = arguments?.getString(ARG_GIFT_NAME) ?: ""
        controller = SearchController(galleryName, this, adapt) { changeBottomBarVisibility(it) }
        controller.fetch()
    }

    override fun onDestroyView() {
        // Disposes the pending load or search before the view goes away, so no result reaches the
        // adapter after the view is destroyed.
        controller.dispose()
        super.onDestroyView()
    }

    /**
     * Starts the bar hidden and disabled by shifting it down by its current height, the same
     * off-screen position changeBottomBarVisibility animates to.
     */
    internal fun initButtonContainer(view: View) {
        val height = view.height
        ViewFlag.init(view, false)
        view.isEnabled = false
        view.translationY = height.toFloat()
    }

    internal fun search(text: String?) {
        controller.search(text)
    }

    /**
     * Does nothing when no contact is selected or when the host is not an
     * AquamigoInviteContactActivity.
     */
    internal fun next() {
        val selectedContacts = controller.selectedContacts()
        if (selectedContacts.isNotEmpty()) {
            val hostActivity = activity
            if (hostActivity is AquamigoInviteContactActivity) {
                hostActivity.invite(this, selectedContacts)
            }
        }
    }

    /**
     * Returns early when ViewFlag.set reports false, so repeated calls with the same visibility do
     * not restart the animation. The bar slides to 0 when shown, or down by its height when
     * hidden, over 250 ms.
     */
    private fun changeBottomBarVisibility(visible: Boolean) {
        if (!ViewFlag.set(buttonContainer, visible)) return
        buttonContainer.isEnabled = visible
        buttonContainer.clearAnimation()
        val animation = buttonContainer.animate().translationY(if (visible) 0f else buttonContainer.height.toFloat())
        animation.setDuration(250L)
        animation.start()
    }

    /**
     * Hides the keyboard of the focused view first, then adds the manual-invite fragment over
     * android.R.id.content and hides this one. The back stack entry lets back navigation return to
     * the list. commitAllowingStateLoss lets the transaction go through even after state has been
     * saved.
     */
    internal fun showManualInput() {
        val view = view
        if (view != null) {
            val findFocus = view.findFocus()
            if (findFocus != null) {
                KeyboardUtil.hide(findFocus)
            }
        }
        parentFragmentManager.beginTransaction()
                .animationInOutPop()
                .add(android.R.id.content, AquamigoManualInviteFragment.create())
                .hide(this)
                .addToBackStack(null)
                .commitAllowingStateLoss()
    }

    class ContactItem(id: Long, val contact: Contact, val callbacks: (ContactItem) -> Unit) : ElementItem<ContactItem.Ref>(id, AquamigoInviteContactFragmentContactItemClosure) {

        class Ref {

            lateinit var nameView: TextView

            lateinit var numberView: TextView

            lateinit var checkView: View
        }

        /**
         * selected is toggled by SearchController clicks. disabled is set only while the selection
         * limit is reached.
         */
        var selected = false
        var disabled = false

        /**
         * Computed once per item and possibly off the main thread by the search filter.
         * PUBLICATION tolerates concurrent first access and keeps one published value.
         */
        val nameNormalized by lazy(LazyThreadSafetyMode.PUBLICATION) { StringUtils.normalize(contact.name()).lowercase() }

        override fun bind(holder: ElementItem.Holder<Ref>) {
            holder.ref.apply {
                nameView.text = contact.name()
                numberView.text = contact.phone()
                checkView.isActivated = selected
            }
            (holder.itemView() as ViewGroup).apply {
                if (disabled) {
                    isEnabled = false
                    alpha = 0.25f
                    setOnClickListener(null)
                } else {
                    isEnabled = true
                    alpha = 1f
                    setOnClickListener { callbacks(this@ContactItem) }
                }
            }
        }

        override fun ViewFactory<out ViewGroup.LayoutParams>.body(ref: Ref) {
            HStack(children = AquamigoInviteContactFragmentContactItemBodyClosure(ref))
                .padding(16, 12)
                .backgroundDefaultSelectable()
        }
    }

    object EmptyItem : ElementItemNoRef(-3L) {

        override fun ViewFactory<out ViewGroup.LayoutParams>.body() {
            Text(L10n.strings().change_delivery_address_no_results())
                .textSize(16)
                .textColor(Colors.concrete)
                .padding(16, 24)
                .textGravity(Gravity.center)
                .background(Colors.listBackground)
        }
    }

    class HeaderItem(var count: Int = 0, var isSearching: Boolean = false) : ElementItem<HeaderItem.Ref>(-2L, AquamigoInviteContactFragmentHeaderItemClosure) {

        override fun bind(holder: ElementItem.Holder<Ref>) {
            // An active search takes priority over the selection count. For example, 3 selected
            // while searching still shows the search-results header. The trailing !! throws if the
            // localized string is null.
            holder.ref.textView.text = when {
                isSearching -> L10n.strings().search_results_header()
                count == 0 -> L10n.strings().select_contacts_no_selection_header()
                else -> L10n.plurals().selected_contacts_count(count)
            }!!
        }

        override fun ViewFactory<out ViewGroup.LayoutParams>.body(ref: Ref) {
            Text()
                .textSize(14)
                .textColor(Colors.lake)
                .textFontStyle(FontStyle.SEMI_BOLD)
                .padding(horizontal = 16)
                .padding(top = 16)
                .referenceView(AquamigoInviteContactFragmentHeaderItemBodyClosure(ref))
        }

        class Ref {

            lateinit var textView: TextView
        }
    }

    /**
     * Lives as long as the fragment's view. The hasSelection callback fires after every click with
     * whether the selection count is above zero.
     */
    internal class SearchController(private val giftName: String, private val component: UIComponent, private val adapt: AdaptRecyclerView, private val hasSelection: (Boolean) -> Unit) {

        companion object {
            const val maxSelectedContactsCount = 5
        }

        private val handler = Handler(Looper.getMainLooper())

        init {
            // recyclerView() must be non-null at construction, since the !! throws otherwise.
            adapt.recyclerView()!!.addItemDecoration(ListFooterRecyclerDecoration.create(component.context()))
        }

        private var disposable: Disposable? = null

        private lateinit var contactItems: List<ContactItem>
        private lateinit var headerItem: HeaderItem

        fun dispose() {
            disposable?.takeIf { !it.isDisposed }?.dispose()
        }

        fun fetch() {
            // Any earlier subscription is disposed before the new load, so only one contact query
            // is active at a time.
            changeLoadingState(true)
            disposable?.dispose()
            disposable = App.component()
                    .contactProvider()
                    .contacts()
                    .defaultSchedulers()
                    .subscribe(
                            { contacts ->
                                headerItem = HeaderItem()
                                contactItems = contacts.withIndex().map { (index, contact) -> convert(index.toLong(), contact) }

                                val analytics = Analytics.event()
                                analytics.aquamigoContactList(contactItems.size, giftName)

                                // A search typed before contacts were loaded was only stored. It
                                // is replayed on the main handler so that it goes through the
                                // normal filtering and delay path.
                                val currentSearch = search
                                if (!currentSearch.isNullOrEmpty()) {
                                    handler.removeCallbacksAndMessages(null)
                                    handler.post {
                                        search(currentSearch)
                                    }
                                } else {
                                    deliver(false, process(contactItems))
                                }
                            },
                            {
                                component.handleError(it)
                                changeLoadingState(false)
                            }
                    )
        }

        /**
         * Holds the normalized, lowercased query, or null when the query is blank. fetch reads it
         * to replay a search that arrived early.
         */
        private var search: String? = null

        /**
         * Generation counter. Each search increments it, and the value captured at that moment
         * travels with the subscription.
         */
        internal val store = AtomicInteger(0)

        fun search(text: String?) {
            // prepare string by normalizing (cleaning up) it
            val search = text?.let { StringUtils.normalize(it) }?.takeIf(String::isNotEmpty)?.lowercase()
            this.search = search
            // Before fetch has produced items, the query is only remembered.
            if (!this::contactItems.isInitialized) return

            changeLoadingState(true)

            // Disposing the previous subscription also cancels its pending 500 ms delay, so fast
            // typing only filters the latest text.
            disposable?.let { if (!it.isDisposed) it.dispose() }

            // results of an outdated search are ignored by comparing this generation
            val generation = store.incrementAndGet()

            var observable = Single.defer<List<ContactItem>> {
                Single.just(
                        search
                                ?.let {
                                    // Matching is a substring test on the normalized lowercase
                                    // name. For example, "ann" matches "Joanna". Phone numbers are
                                    // not searched.
                                    contactItems.filter { item -> item.nameNormalized.contains(it) }
                                }
                                ?: contactItems
                )
            }

            // Only a non-empty query is delayed. Clearing the query restores the full list right
            // away.
            search?.let { observable = observable.delay(500, TimeUnit.MILLISECONDS, Schedulers.computation()) }

            disposable = observable
                    .defaultSchedulers()
                    .map(this::process)
                    .subscribe(
                            AquamigoInviteContactFragmentSearchControllerSearchClosure5(generation, this, search),
                            {
                                component.handleError(it)
                                changeLoadingState(false)
                            }
                    )
        }

        /**
         * Reads contactItems, so this throws if called before fetch has succeeded. Selection state
         * survives filtering because the filter keeps the same item objects.
         */
        fun selectedContacts(): List<Contact> = contactItems
                .filter { it.selected }
                .map { it.contact }
                .toList()

        /**
         * Selected items are always left enabled. notifyAllItemsChanged rebinds every row,
         * including the header, so the new count and enabled state are shown.
         */
        private fun disableNonSelectedItems(disable: Boolean) {
            for (it in contactItems) {
                if (!it.selected) {
                    it.disabled = disable
                } else {
                    it.disabled = false
                }
            }
            adapt.notifyAllItemsChanged()
        }

        private fun convert(id: Long, contact: Contact) = ContactItem(id, contact) { contactItem -> onItemClicked(contactItem) }

        /**
         * The limit is checked after each toggle. Selecting a fifth contact gives count 5 and
         * disables the others. Deselecting one drops the count to 4 and passes false, which
         * enables them again.
         */
        private fun onItemClicked(item: ContactItem) {
            item.selected = !item.selected
            val count = contactItems.count(ContactItem::selected)
            headerItem.count = count
            hasSelection(count > 0)
            disableNonSelectedItems(count == maxSelectedContactsCount)
        }

        /**
         * An empty result shows only EmptyItem, without the header or footer. Otherwise the header
         * comes first, then the items with content dividers, then a closing divider and the list
         * footer.
         */
        private fun process(items: List<ContactItem>): List<Item<*>> = if (items.isEmpty()) {
            listOf(EmptyItem)
        } else {
            Ix.from(items)
                    .compose(IxAdaptDividerCompose.contentDivider())
                    .startWith(headerItem)
                    .endWith(AdaptDividers.divider(0L))
                    .endWith(ListFooterItem())
                    .toList()
        }

        internal fun deliver(isSearch: Boolean, items: List<Item<*>>) {
            changeLoadingState(false)
            // isSearching is set before setItems, so the header binds with the right text for this
            // delivery.
            headerItem.isSearching = isSearch
            adapt.setItems(items)
        }

        private fun changeLoadingState(isLoading: Boolean) {
            // Clearing the handler queue drops any earlier loading post, as well as a search
            // replay posted by fetch that has not run yet, so only the latest state is sent to the
            // component.
            handler.removeCallbacksAndMessages(null)
            handler.post { component.onLoadingStateChanged(isLoading) }
        }
    }

    companion object {

        const val READ_CONTACTS_PERMISSION = Manifest.permission.READ_CONTACTS
        const val READ_CONTACTS_REQUEST_CODE = 561

        /**
         * Bundle key for the gift name, which create writes and onViewCreated reads.
         */
        private val ARG_GIFT_NAME by ArgumentName

        fun create(giftName: String): AquamigoInviteContactFragment {
            return AquamigoInviteContactFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_GIFT_NAME, giftName)
                }
            }
        }
    }
}
