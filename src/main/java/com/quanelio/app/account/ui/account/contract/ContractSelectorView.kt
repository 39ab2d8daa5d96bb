/*
 * Builds a full-screen vertical view for choosing a contract, with a search bar on a list
 * background above a recycler view. A ContractSelectorStore does the loading, searching and
 * selection. Typed text goes to the store's search, the store's loading flag drives the search
 * bar's loading state, and the chosen contract is passed to the callbacks given here. Construction
 * follows declaration order: the views are built and bound first, then the store is created with
 * them, and only then does the first fetch start.
 */
package com.quanelio.app.account.ui.account.contract

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.quanelio.app.account.db.Contract
import com.quanelio.core.utils.KeyboardUtil
import com.quanelio.strings.L10n
import com.quanelio.ui.adaptui.Focus
import com.quanelio.ui.adaptui.SearchBar
import com.quanelio.ui.adaptui.searchOnInputFocusChanged
import com.quanelio.ui.adaptui.searchOnTextUpdated
import com.quanelio.ui.assets.Colors
import com.quanelio.ui.widget.SearchBar

import io.noties.adapt.recyclerview.AdaptRecyclerView
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.adaptRecyclerView
import io.noties.adapt.ui.background
import io.noties.adapt.ui.layout
import io.noties.adapt.ui.layoutFill
import io.noties.adapt.ui.reference
import io.noties.adapt.ui.referenceView
import io.noties.adapt.ui.element.Element
import io.noties.adapt.ui.element.ZStack
import io.noties.adapt.ui.shape.Capsule

import io.reactivex.Single

/**
 * currentlySelectedContract and provider are handed unchanged to the store, so this view makes no
 * decisions about selection or loading itself.
 */
class ContractSelectorView(
    context: Context,
    currentlySelectedContract: String?,
    provider: () -> Single<List<Contract>>,
    callbacks: (Contract) -> Unit
) : LinearLayout(context) {

    private val store: ContractSelectorStore

    init {
        orientation = VERTICAL

        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        // This block runs first so that referenceView and reference assign searchBar and adapt
        // before the store below reads them. If the store were created before this block, it would
        // read lateinit properties that are not yet set, and that throws.
        ViewFactory.addChildren(this) {
            ZStack {
                val focus = Focus()

                SearchBar(L10n.strings().change_delivery_address_search_hint())
                    .layout(FILL, WRAP)
                    .background(Capsule {
                        fill(Colors.white)
                        padding(12, 8)
                    })
                    .searchOnTextUpdated(::search)
                    .searchOnInputFocusChanged { view, focussed ->
                        // hand focus to the focus holder when the search input loses it
                        if (!focussed) {
                            focus.view.requestFocus()
                        } else {
                            // When the input gains focus, the keyboard is shown for that input
                            // view.
                            KeyboardUtil.show(view)
                        }
                    }
                    .referenceView(::searchBar)
            }.background(Colors.listBackground)

            Element(::RecyclerView)
                .layoutFill()
                .onView {
                    it.layoutManager = LinearLayoutManager(context)
                    it.setHasFixedSize(true)
                    it.itemAnimator = DefaultItemAnimator()
                }
                .adaptRecyclerView()
                .reference(::adapt)
        }

        store = ContractSelectorStore(
            provider = provider,
            selected = currentlySelectedContract,
            onLoadingStateChanged = { loading -> searchBar.setLoading(loading) },
            adapt = adapt,
            onContractSelected = callbacks
        )
    }

    /**
     * These have no initializer, so declaring them below the first init block does not reset the
     * values that the children block assigned.
     */
    lateinit var searchBar: SearchBar
    lateinit var adapt: AdaptRecyclerView

    /**
     * This second init block runs after the first, so store is already assigned when fetch calls
     * it.
     */
    init {
        fetch()
    }

    private fun fetch() {
        store.fetch()
    }

    /**
     * This is also the search bar's text listener, and it passes each value to the store
     * unchanged.
     */
    fun search(value: String) {
        store.search(value)
    }
}
