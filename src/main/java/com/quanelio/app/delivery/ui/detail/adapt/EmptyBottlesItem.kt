/*
 * Renders one product row of a delivery detail list: title, description, coffee volume and
 * intensity, and a count control. The count control is a round checkbox for SINGLE selection
 * products and an amount stepper for all others. The user's choice lives in changedAmount on the
 * row item. It starts from product.amount(), and every change to it calls callbacks. bind builds
 * the matching nested item and sets it into the count AdaptView, and that nested item copies its
 * values into its own view when it binds.
 */
package com.quanelio.app.delivery.ui.detail.adapt

import android.view.ViewGroup
import android.widget.TextView
import com.quanelio.app.delivery.Product
import com.quanelio.app.delivery.ProductSelectionType
import com.quanelio.core.extension.then
import com.quanelio.ui.adaptui.AmountView
import com.quanelio.ui.assets.Colors
import com.quanelio.ui.widget.AmountView
import com.quanelio.ui.widget.RoundCheckboxView
import io.noties.adapt.Item
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.element.Element
import io.noties.adapt.ui.element.HStack
import io.noties.adapt.ui.item.ElementItem
import io.noties.adapt.view.AdaptView
import io.noties.adapt.ui.backgroundDefaultSelectable
import io.noties.adapt.ui.focusable
import io.noties.adapt.ui.ifCastLayout
import io.noties.adapt.ui.minimumSize
import io.noties.adapt.ui.padding
import io.noties.adapt.ui.referenceView
import io.noties.adapt.ui.tag
import io.noties.adapt.ui.layout
import io.noties.adapt.ui.layoutMargin

/**
 * Item.hash(product) gives the row id. Both nested count items use id 0, since each is the one
 * item set into the count AdaptView.
 */
class EmptyBottlesItem(
        val product: Product,
        val isEditable: Boolean,
        val callbacks: () -> Unit
) : ElementItem<EmptyBottlesItem.Ref>(Item.hash(product), ::Ref) {

    companion object {
        private const val amountViewTag = "amount.view.tag"
    }

    /**
     * Holds views created while the body is built, so bind can reach them; the lateinit fields
     * must be assigned before the first bind.
     */
    class Ref {
        val coffeeVolumeIntensityHolder = CoffeeVolumeIntensityHolder()

        lateinit var count: AdaptView
        lateinit var titleView: TextView
        lateinit var descriptionView: TextView
    }

    override fun ViewFactory<out ViewGroup.LayoutParams>.body(ref: Ref) {
        HStack(children = EmptyBottlesItemBodyClosure(ref))
                .minimumSize(height = 80)
                .backgroundDefaultSelectable()
                .padding(trailing = 16)
    }

    /**
     * Kept on the item rather than the view, so a rebind shows the last chosen amount instead of
     * product.amount().
     */
    var changedAmount: Int = product.amount()

    override fun bind(holder: Holder<Ref>) {
        val enabled = product.enabled()
        // A disabled product is dimmed to 0.45 alpha and cannot be edited. An enabled product with
        // isEditable false stays at full alpha but still cannot be changed.
        val editable = this.isEditable && enabled
        holder.itemView().alpha = enabled then 1f ?: 0.45f
        holder.itemView().isEnabled = editable

        val ref = holder.ref

        // bind
        ref.run {
            titleView.text = product.name()
            descriptionView.text = product.description()

            coffeeVolumeIntensityHolder.run {
                bind(product.coffeeVolumes(),
                        product.coffeeIntensity(),
                        product.family())
            }

            // amount
            if (ProductSelectionType.SINGLE == product.selectionType()) {
                // Checked when changedAmount is above zero, so an initial amount of 2 shows as
                // checked, and a first tap sets the amount to 0.
                val item = CountCheckboxItem(editable, this@EmptyBottlesItem.changedAmount > 0)

                holder.itemView().setOnClickListener {
                    item.checked = !item.checked
                    this@EmptyBottlesItem.changedAmount = (item.checked then 1 ?: 0)
                    callbacks()

                    // Rebinds only the checkbox so it shows the toggled state without rebinding
                    // the whole row.
                    ref.count.notifyItemChanged(item)
                }
                holder.itemView().isClickable = true

                ref.count.setItem(item)
            } else {
                val amount: Int = this@EmptyBottlesItem.changedAmount
                // A maxAmount of 0 or less becomes null, and CountAmountItem then leaves the
                // stepper's range untouched.
                val max = product.maxAmount().takeIf { it > 0 }

                val listener = AmountView.OnAmountChangedListener {
                    this@EmptyBottlesItem.changedAmount = it
                    callbacks()
                }

                val item = CountAmountItem(amount, max, editable, listener)
                // The row may have been bound before for a SINGLE product, so its toggle listener
                // is removed and the row stops taking taps; changes now come only from the
                // stepper.
                holder.itemView().setOnClickListener(null)
                holder.itemView().isClickable = false

                ref.count.setItem(item)
            }
        }
    }

    class CountAmountItem(
            val amount: Int,
            val maxAmount: Int?,
            val isEnabled: Boolean,
            val listener: AmountView.OnAmountChangedListener
    ) : ElementItem<CountAmountItem.Ref>(0L, ::Ref
    ) {

        class Ref {

            lateinit var amountView: AmountView
        }

        override fun ViewFactory<out ViewGroup.LayoutParams>.body(ref: Ref) {
            AmountView()
                    .tag(amountViewTag)
                    .referenceView(ref::amountView)
        }

        override fun bind(holder: Holder<Ref>) {
            val amountView = holder.ref.amountView
            // Detached first so the range and amount set below are not reported to a listener from
            // an earlier bind.
            amountView.onAmountChangedListener(null)

            this.maxAmount?.run {
                // With a maxAmount of 5, the range becomes 0 to 5.
                amountView.setMinMax(0, this)
            }
            amountView.isEnabled = isEnabled
            amountView.setAmount(amount)
            // Attached only when enabled, so a read-only stepper never updates changedAmount.
            amountView.onAmountChangedListener(
                    this.isEnabled then this.listener
            )
        }
    }

    /**
     * checked is mutable because the row's click handler flips it before asking the AdaptView to
     * rebind this item.
     */
    class CountCheckboxItem(
            val isEnabled: Boolean,
            var checked: Boolean
    ) : ElementItem<CountCheckboxItem.Ref>(0L, ::Ref
    ) {

        class Ref {

            lateinit var checkboxView: RoundCheckboxView
        }

        override fun ViewFactory<out ViewGroup.LayoutParams>.body(ref: Ref) {
            Element { context ->
                RoundCheckboxView(context).apply {
                    setColor(Colors.aqua)
                }
            }
                    .layout(24, 24)
                    .referenceView(ref::checkboxView)
                    .focusable(false)
                    .ifCastLayout(ViewGroup.MarginLayoutParams::class) {
                        it.layoutMargin(horizontal = 16)
                    }
        }

        override fun bind(holder: Holder<Ref>) {
            holder.ref.checkboxView.run {
                // Enabled checkboxes use aqua; otherwise the then expression gives no color, and
                // concrete is used.
                var color = (this@CountCheckboxItem.isEnabled then Colors.aqua)
                color = color ?: Colors.concrete

                setColor(color)
                setEnabled(this@CountCheckboxItem.isEnabled)

                setChecked(this@CountCheckboxItem.checked)
            }
        }
    }
}
