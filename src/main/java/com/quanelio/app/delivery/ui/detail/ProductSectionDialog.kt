/*
 * Shows one product section in a dialog where each product can be edited and the changes passed
 * back to the caller. createView builds the layout, and building it assigns adapt through the
 * scroll closure, so it must run before onViewCreated. onViewCreated then fills the list: a row
 * per product with dividers, footers at the end and an optional promo row at the top. The close
 * icon calls showAlertIfNeed, which asks for confirmation only if the items report changes. The
 * save button calls saveChanges, which builds a map from the product rows and passes it to
 * callbacks only when the dialog is editable.
 */
package com.quanelio.app.delivery.ui.detail

import android.content.Context
import android.os.Bundle
import android.view.View
import com.quanelio.app.base.BaseDialog
import com.quanelio.app.delivery.Product
import com.quanelio.app.delivery.ProductSection
import com.quanelio.app.delivery.ui.detail.adapt.DeliveryProductItem
import com.quanelio.app.delivery.ui.detail.adapt.DeliveryProductSectionPromoItem
import com.quanelio.core.analytics.Analytics
import com.quanelio.core.utils.SafeIx
import com.quanelio.strings.L10n
import com.quanelio.ui.adapt.IxAdaptDividerCompose
import com.quanelio.ui.adapt.ListFooterItem
import com.quanelio.ui.adapt.ListSectionFooterItem
import com.quanelio.ui.assets.Colors
import com.quanelio.ui.dialog.AppDialog
import com.quanelio.ui.widget.Label
import io.noties.adapt.Adapt
import io.noties.adapt.Item
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.background
import io.noties.adapt.ui.element.VStack
import io.noties.adapt.ui.layoutFill
import io.noties.adapt.ui.shape.Corners
import ix.Ix

class ProductSectionDialog(
    context: Context,
    val section: ProductSection,
    val isEditable: Boolean,
    val callbacks: (Map<Product, Int>) -> Unit
) : BaseDialog(context) {

    /**
     * Set only while createView runs, by the scroll closure's reference call, so reading it before
     * setContentView(createView()) throws.
     */
    lateinit var adapt: Adapt
    lateinit var button: Label

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(createView())
        // Analytics fire only on a fresh creation; when the dialog is restored from saved state,
        // only the list is rebuilt.
        onViewCreated(savedInstanceState == null)
    }

    fun onViewCreated(trackAnalytics: Boolean) {
        // Each product must be non-null because of the !!. The divider compose runs before the
        // footers are added, so it only sees product rows.
        var products = SafeIx.from(section.products())
                .map { DeliveryProductItem(it!!, isEditable, ProductSectionDialogOnViewCreatedItemsClosure1x1(this@ProductSectionDialog)) as Item<*> }
                .compose(IxAdaptDividerCompose.contentWithImageDivider())
                .endWith(ListSectionFooterItem(0L), ListFooterItem())

        val promo = section.promo()
        if (promo != null) {
            // The promo row is added after the divider compose, so no divider logic is applied to
            // it.
            products = products.startWith(DeliveryProductSectionPromoItem(promo.title(), promo.description(), promo.images()))
        }

        adapt.setItems(products.toList())

        // A section with no promo logs deliveryPodOpen, and one with a promo logs categoryDetail.
        if (trackAnalytics) {
            if (section.promo() == null) {
                Analytics.event().deliveryPodOpen()
            } else {
                Analytics.event().categoryDetail()
            }
        }
    }

    fun createView(): View {
        return ViewFactory.createView(context, this@ProductSectionDialog) { ref ->
            VStack(children = ProductSectionDialogCreateViewClosure1x1(this@ProductSectionDialog, ref))
                    .layoutFill()
                    .background(Corners(8, 8).fill(Colors.white))
        }
    }

    fun showAlertIfNeed() {
        if (ProductChanges.hasChangedProducts(adapt.items())) {
            showConfirmExitDialog()
        } else {
            dismiss()
        }
    }

    fun saveChanges() {
        if (isEditable) {
            // The filter drops the promo, divider and footer rows, so only product rows add
            // entries to the map.
            val products = Ix.from(adapt.items())
                    .filter { it is DeliveryProductItem }
                    .cast(DeliveryProductItem::class.java)
                    .toMap(ProductSectionDialogSaveChangesClosure2, ProductSectionDialogSaveChangesClosure3)

            callbacks(products!!)
        }
        // The dialog is dismissed even when it is read-only and no callback was made.
        dismiss()
    }

    private fun showConfirmExitDialog() {
        // Exit dismisses without calling callbacks, so any edits are dropped. Return has no
        // handler attached.
        AppDialog.builder(context)
                .title(L10n.strings().delivery_section_alert_title())
                .message(L10n.strings().delivery_section_alert_message())
                .addAction(AppDialog.ActionStyle.Destructive, L10n.strings().exit_action()) { dismiss() }
                .addAction(AppDialog.ActionStyle.Default, L10n.strings().return_action(), null)
                .show()
    }
}
