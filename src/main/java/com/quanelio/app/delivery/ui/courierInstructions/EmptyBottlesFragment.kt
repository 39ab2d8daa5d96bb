/*
 * Shows courier instructions for getting empty bottles collected and sends that request. create
 * stores an InstructionsViews in the arguments, and onCreateView reads it back into viewAt before
 * it builds the layout, because getItems and the layout content both read viewAt. The action
 * button calls dialogConfirmCollectBottles. If the account already has an empty-bottles delivery,
 * it shows a pending notice; otherwise it asks for confirmation and then opens a quantity dialog
 * that passes the chosen amount to collectBottles. collectBottles sends the request while the
 * progress view shows loading, and onBottleCollection either shows a toast or shows the server's
 * alert.
 */
package com.quanelio.app.delivery.ui.courierInstructions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quanelio.App
import com.quanelio.app.delivery.InstructionsViews
import com.quanelio.app.delivery.Product
import com.quanelio.app.delivery.api.AlertInfoResponse
import com.quanelio.app.delivery.ui.courierInstructions.simpleViews.CourierTitleAndTextView
import com.quanelio.app.delivery.ui.courierInstructions.simpleViews.InstructionsViewListItem
import com.quanelio.core.analytics.Analytics
import com.quanelio.core.rx.defaultSchedulers
import com.quanelio.strings.L10n
import com.quanelio.ui.AquaToast
import com.quanelio.ui.assets.Colors
import com.quanelio.ui.dialog.AppDialog
import io.noties.adapt.Adapt
import io.noties.adapt.Item
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.background
import io.noties.adapt.ui.layout
import io.noties.adapt.ui.element.VStack
import io.noties.adapt.ui.shape.Corners

class EmptyBottlesFragment : CourierBaseFragment() {
    companion object {
        fun create(viewAt: InstructionsViews): EmptyBottlesFragment {
            return EmptyBottlesFragment().apply {
                arguments =
                    Bundle().apply {
                        // The key "view" must match the one read with getParcelable in
                        // onCreateView.
                        putParcelable("view", viewAt)
                    }
            }
        }
    }

    /**
     * Set through reference(ref::adapt) while the layout is built, so reading it before
     * onCreateView has run throws.
     */
    internal lateinit var adapt: Adapt

    /**
     * The header item comes first, followed by one list item per descriptionList entry, so three
     * entries give four items. viewAt must already be assigned.
     */
    internal fun getItems(): List<Item<*>> {
        return listOf(
            CourierTitleAndTextView(viewAt.title, viewAt.description),
        ) +
            viewAt.descriptionList.map {
                InstructionsViewListItem(it)
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The non-null assertion throws if the fragment was not created through create. This must
        // run before createView because the content reads viewAt.
        this.viewAt = arguments?.getParcelable("view")!!
        return ViewFactory.createView(inflater.context, this) { ref ->
            VStack(children = EmptyBottlesFragmentOnCreateViewClosure1x1(this@EmptyBottlesFragment, ref))
                .layout(FILL, FILL)
                .background(Corners(0).fill(Colors.white))
        }
    }

    internal fun dialogConfirmCollectBottles() {
        // When the account flag is set, a pending notice is shown and no new request can be
        // started.
        if (App.component().accountManager().emptyBottlesDelivery) {
            showEmptyBottlesRequested()
        } else {
            AppDialog.builder(
                requireContext(),
            ).title(
                L10n.strings().request_collect_empty_bottles(),
            ).addAction(
                AppDialog.cancel(null),
            ).addAction(
                AppDialog.ActionStyle.Default,
                L10n.strings().request(),
            ) {
                // Only the Request action goes on to the quantity dialog. Cancel passes a null
                // handler.
                openEmptyBottlesQuantitySelectionDialog()
            }.show()
        }
    }

    private fun showEmptyBottlesRequested() {
        AppDialog.builder(context())
            .title(L10n.strings().pending_delivery())
            .message(L10n.strings().pending_delivery_details())
            .addAction(
                AppDialog.ok {
                    dismiss()
                },
            )
            .show()
    }

    private fun openEmptyBottlesQuantitySelectionDialog() {
        EmptyBottlesQuantitySelectionDialog(
            Product().also {
                // The product is built here: the localized empty-bottles string serves as both id
                // and name, and the maximum amount is 15.
                it.setId(L10n.strings().empty_bottles())
                it.setName(L10n.strings().empty_bottles())
                it.setEnabled(true)
                it.setMaxAmount(15)
            },
            context(),
            ::collectBottles,
        ).show()
    }

    private fun collectBottles(amount: Int) {
        // Returns while an earlier request subscription is still active, so repeated taps send no
        // second request. A null or disposed disposable lets a new request through.
        if (disposable != null && disposable?.isDisposed == false) {
            return
        }
        progressView.setLoading(true)
        disposable =
            App.component().deliveryManager().collectEmptyBottles(amount)
                .defaultSchedulers()
                .doFinally {
                    // Clears the loading state after success, after an error and on disposal.
                    progressView.setLoading(false)
                }
                .subscribe(::onBottleCollection) {
                    // Errors go to the API error handler, onBottleCollection is not called, and
                    // the fragment stays open.
                    App.component().apiErrorHandler().handle(it)
                }
    }

    private fun onBottleCollection(result: AlertInfoResponse) {
        // A null title throws, and empty strings count as absent. For example, title "" with a
        // null message takes the toast branch.
        val title = result.alertAnswer().title()!!.takeIf { it.isNotEmpty() }
        val message = result.alertAnswer().message()?.takeIf { it.isNotEmpty() }
        Analytics.event().collect_empty_bottles()
        if (title == null && message == null) {
            // The toast is skipped if the fragment has no context, but dismiss still runs.
            context?.let {
                AquaToast.success(it, L10n.strings().request_received())
            }
            dismiss()
        } else {
            context?.let {
                AppDialog.builder(it)
                    .title(title)
                    .message(message)
                    .addAction(
                        AppDialog.ok {
                            dismiss()
                            // OK both dismisses and finishes the hosting activity.
                            activity?.finish()
                        },
                    )
                    .show()
            }
        }
    }
}
