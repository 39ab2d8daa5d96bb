/*
 * Loads contracts from `provider`, wraps each one in a selectable row and shows the rows in an
 * `AdaptRecyclerView`, then filters the rows by normalized address as text is typed. `fetch` must
 * end before `search` does anything, and the `loaded` flag enforces that. `fetch` and `search`
 * share one `disposable`, so a newer request cancels the one still running. The current choice
 * lives in `selected`, which every `ContractItem` reads and writes through the closures built in
 * `convert`. An empty result shows a single `EmptyItem` instead.
 */
package com.quanelio.app.account.ui.account.contract

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.quanelio.app.account.db.Contract
import com.quanelio.core.rx.defaultSchedulers
import com.quanelio.core.utils.StringUtils
import com.quanelio.strings.L10n
import com.quanelio.ui.adapt.ListFooterRecyclerDecoration
import com.quanelio.ui.adaptui.Text
import com.quanelio.ui.adaptui.roundCheck
import com.quanelio.ui.assets.Colors
import io.noties.adapt.Item
import io.noties.adapt.recyclerview.AdaptRecyclerView
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.background
import io.noties.adapt.ui.foregroundDefaultSelectable
import io.noties.adapt.ui.layout
import io.noties.adapt.ui.layoutMargin
import io.noties.adapt.ui.minimumSize
import io.noties.adapt.ui.padding
import io.noties.adapt.ui.referenceView
import io.noties.adapt.ui.element.HStack
import io.noties.adapt.ui.element.Image
import io.noties.adapt.ui.element.textColor
import io.noties.adapt.ui.element.textGravity
import io.noties.adapt.ui.element.textSize
import io.noties.adapt.ui.item.ElementItem
import io.noties.adapt.ui.item.ElementItemNoRef
import io.noties.adapt.ui.shape.StatefulShape
import io.noties.adapt.ui.util.Gravity
import io.noties.debug.Debug
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import ix.Ix
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

@Suppress("EXPERIMENTAL_API_USAGE")
class ContractSelectorStore(
    val provider: () -> Single<List<Contract>>,
    var selected: String?,
    val onLoadingStateChanged: (Boolean) -> Unit,
    val adapt: AdaptRecyclerView,
    val onContractSelected: (Contract) -> Unit
) {

    private var disposable: Disposable? = null
    /**
     * Rows converted by the last successful fetch; `search` filters this cached list instead of
     * calling `provider` again.
     */
    private var items: List<ContractItem>? = null
    /**
     * Holds the normalized query and is set even before the first fetch has ended.
     */
    private var search: String? = null

    init {
        adapt.recyclerView()?.apply {
            addItemDecoration(ListFooterRecyclerDecoration.create(context))
        }
    }

    // we cannot notify to search until initial fetch is complete
    private val loaded = AtomicBoolean()

    /**
     * Shows loading, cancels any running request, and caches the converted rows before grouping
     * them. `doFinally` sets `loaded` whether the request succeeds or fails, so `search` is
     * unblocked either way.
     */
    fun fetch() {
        onLoadingStateChanged(true)

        disposable?.dispose()
        disposable = provider.invoke()
            .defaultSchedulers()
            .map { list -> convert(list) }
            .doOnSuccess { items = it }
            .map { list -> prepareForDisplay(list) }
            .doFinally { loaded.set(true) }
            .subscribe(
                {
                    // Only this initial display scrolls to the selected contract; search results
                    // keep the current scroll position.
                    display(it, true)
                },
                {
                    Debug.e(it)
                    display(emptyList())
                }
            )
    }

    fun search(text: String?) {

        // The query is normalized so that it compares against `addressNormalized()` on the same
        // terms.
        val search = text?.let { StringUtils.normalize(it) }
        this.search = search

        // Until the first fetch ends there are no cached rows to filter, so only the text is kept.
        if (!loaded.get()) {
            return
        }

        onLoadingStateChanged(true)

        disposable?.dispose()

        // `defer` runs the filter at subscription time, which is after the optional delay, against
        // the current `items`.
        var src = Single.defer {

            var ix = Ix.from(items)

            if (search != null) {
                ix = ix.filter { it.contract.addressNormalized().contains(search) }
            }

            val list = ix.toList()

            Single.just(prepareForDisplay(list))
        }

        // A non-empty query waits 500 ms on the computation scheduler. Each new call disposes the
        // pending one, so quick typing filters only for the last text. An empty or null query
        // shows the full list at once.
        if (!search.isNullOrEmpty()) {
            src = src.delay(500, TimeUnit.MILLISECONDS, Schedulers.computation())
        }

        disposable = src
            .defaultSchedulers()
            .subscribe(
                {
                    display(it)
                },
                {
                    Debug.e(it)
                    display(emptyList())
                }
            )
    }

    private fun convert(list: List<Contract>): List<ContractItem> {

        // The closure reads the store's current `selected` on every bind, so rows show the latest
        // choice without being rebuilt.
        val selection: (Contract) -> Boolean = {
            selected == it.contractNumber()
        }

        // A click on the row that is already selected does nothing. Otherwise it records the
        // number, rebinds every row so that only the new one shows a check, then reports the
        // contract.
        val callbacks: (ContractItem) -> Unit = {
            val contractNumber = it.contract.contractNumber()
            if (selected != contractNumber) {
                selected = contractNumber
                adapt.notifyAllItemsChanged()
                onContractSelected(it.contract)
            }
        }

        return list.map {
            ContractItem(
                contract = it,
                selection = selection,
                callbacks = callbacks
            )
        }
    }

    /**
     * Groups rows by the key from `ContractSelectorStorePrepareForDisplayClosure`, orders the
     * groups by that key, then flattens and composes them through the other closure types.
     */
    private fun prepareForDisplay(list: List<ContractItem>): List<Item<*>> {
        return Ix.from(list)
            .groupBy { ContractSelectorStorePrepareForDisplayClosure(it) }
            .orderBy { it.key() }
            .flatMap { ContractSelectorStorePrepareForDisplayClosure3(it) }
            .compose { ContractSelectorStorePrepareForDisplayClosure4(it) }
            .toList()
    }

    private fun display(list: List<Item<*>>, scrollToSelected: Boolean = false) {

        onLoadingStateChanged(false)

        // An empty result becomes a single `EmptyItem`, so the list is never blank.
        val src: List<Item<*>> = list
            .takeUnless { it.isEmpty() }
            ?: listOf(EmptyItem())

        adapt.setItems(src)

        if (scrollToSelected) {
            val selected = this.selected
            if (selected != null) {
                src.withIndex()
                    .firstOrNull {
                        val item = it.value as? ContractItem
                        selected == item?.contract?.contractNumber()
                    }
                    ?.also {
                        // Scrolls to one position before the selected row. For example, a match at
                        // index 5 scrolls to position 4.
                        adapt.recyclerView()?.scrollToPosition(it.index - 1)
                    }
            }
        }
    }

    /**
     * The row id is the hash of the contract number, so a row keeps its identity across filtering.
     */
    class ContractItem(
        val contract: Contract,
        val selection: (Contract) -> Boolean,
        val callbacks: (ContractItem) -> Unit
    ) : ElementItem<ContractItem.Ref>(
        Item.hash(contract.contractNumber()),
        ::Ref
    ) {

        class Ref {
            lateinit var textView: TextView
            lateinit var checkView: View
        }

        override fun ViewFactory<out ViewGroup.LayoutParams>.body(ref: Ref) {
            HStack(Gravity.center.vertical) {

                Text()
                    .referenceView(ref::textView)
                    .textColor(Colors.ocean)
                    .textSize(16)
                    .padding(leading = 16)
                    .padding(vertical = 12)
                    .layout(0, WRAP, 1F)

                Image(StatefulShape.roundCheck())
                    .referenceView(ref::checkView)
                    .layoutMargin(16, 8)
            }
                .layout(FILL, WRAP)
                .minimumSize(height = 56)
                .foregroundDefaultSelectable()
        }

        override fun bind(holder: Holder<Ref>) {
            holder.ref.run {
                textView.text = contract.address()
                // The check is shown as activated when `selection` matches this contract.
                checkView.isActivated = selection(contract)
            }
            // The listener is set again on each bind, so a recycled view always reports the item
            // currently bound to it.
            holder.itemView().setOnClickListener {
                callbacks(this)
            }
        }
    }

    /**
     * A fixed id of 0 means only one such placeholder row is shown.
     */
    class EmptyItem : ElementItemNoRef(0) {

        override fun ViewFactory<out ViewGroup.LayoutParams>.body() {
            Text(text = L10n.strings().change_delivery_address_no_results())
                .layout(FILL, 96)
                .textGravity(Gravity.center)
                .textColor(color = Colors.concrete)
                .background(Colors.listBackground)
                .textSize(16)
        }
    }
}
