/*
 * Renders one delivery product as a list row and keeps a pending amount for it that is separate
 * from the product's own amount. bind fills the image, texts and coffee details, then places a
 * child item in the count slot. For SINGLE selection that child is a checkbox toggled by tapping
 * the whole row; otherwise it is an amount stepper. Both paths write the choice into changedAmount
 * and call callbacks. cancelAmountChanges puts the product's amount back.
 */
package com.quanelio.app.delivery.ui.detail.adapt

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.quanelio.App
import com.quanelio.app.delivery.Product
import com.quanelio.app.delivery.ProductSelectionType
import com.quanelio.core.extension.then
import com.quanelio.ui.Placeholders
import com.quanelio.ui.adaptui.AmountView
import com.quanelio.ui.assets.Colors
import com.quanelio.ui.widget.AmountView
import com.quanelio.ui.widget.RoundCheckboxView
import io.noties.adapt.Item
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.backgroundDefaultSelectable
import io.noties.adapt.ui.focusable
import io.noties.adapt.ui.ifCastLayout
import io.noties.adapt.ui.layout
import io.noties.adapt.ui.layoutMargin
import io.noties.adapt.ui.minimumSize
import io.noties.adapt.ui.padding
import io.noties.adapt.ui.referenceView
import io.noties.adapt.ui.tag
import io.noties.adapt.ui.element.Element
import io.noties.adapt.ui.element.HStack
import io.noties.adapt.ui.item.ElementItem
import io.noties.adapt.view.AdaptView

class DeliveryProductItem(
	val product: Product,
	val isEditable: Boolean,
	val callbacks: () -> Unit
) : ElementItem<DeliveryProductItem.Ref>(Item.hash(product), { DeliveryProductItem.Ref() }) {

	// Pending amount, starting from product.amount(). bind reads this value and not the product,
	// so a changed amount survives rebinding until cancelAmountChanges resets it.
	var changedAmount = product.amount()

	class Ref {
		val coffeeVolumeIntensityHolder = CoffeeVolumeIntensityHolder()
		lateinit var imageView: ImageView
		lateinit var titleView: TextView
		lateinit var descriptionView: TextView
		lateinit var count: AdaptView
	}

	companion object {
		private const val amountViewTag = "amount.view.tag"

		/**
		 * Finds the stepper inside a row by its fixed tag; the lookup returns null for a SINGLE
		 * row, which has no stepper.
		 */
		fun findAmountView(view: View) =
			view.findViewWithTag<AmountView>(amountViewTag)
	}

	fun cancelAmountChanges() {
		changedAmount = product.amount()
	}

	override fun bind(holder: Holder<Ref>) {
		val enabled = product.enabled()
		val isEnabled = isEditable && enabled
		with(holder.itemView()) {
			// Disabled products are dimmed to 0.45 opacity. Interaction needs both flags, so an
			// enabled product in a non-editable list stays fully opaque but inactive.
			alpha = enabled.then(1f) ?: 0.45f
			this.isEnabled = isEnabled
		}
		val ref = holder.ref
		App.component().imageLoader().load(product.imageUrl())
			.placeholder(Placeholders.product(ref.imageView.context))
			.into(ref.imageView)
		ref.titleView.text = product.name()
		ref.descriptionView.text = product.description()
		ref.coffeeVolumeIntensityHolder.bind(
			product.coffeeVolumes(),
			product.coffeeIntensity(),
			product.family()
		)
		if (ProductSelectionType.SINGLE == product.selectionType()) {
			// Checked state comes from changedAmount, so any positive amount shows as checked, for
			// example 3 gives checked. Each tap maps checked to 1 and unchecked to 0.
			val item = CountCheckboxItem(isEnabled, changedAmount > 0)
			holder.itemView().run {
				setOnClickListener {
					item.checked = !item.checked
					changedAmount = (item.checked).then(1) ?: 0
					callbacks()
					// Rebinds only the nested checkbox so it shows the toggled state.
					ref.count.notifyItemChanged(item)
				}
				isClickable = true
			}
			ref.count.setItem(item)
		} else {
			val item = CountAmountItem(
				amount = changedAmount,
				maxAmount = product.maxAmount().takeIf { it > 0 },
				isEnabled = isEnabled,
				listener = { changedAmount = it; callbacks() })
			holder.itemView().run {
				// Views are reused between rows, so the click listener from an earlier SINGLE
				// binding must be removed here.
				setOnClickListener(null)
				isClickable = false
			}
			ref.count.setItem(item)
		}
	}

	override fun ViewFactory<out ViewGroup.LayoutParams>.body(ref: Ref) {
		HStack(children = DeliveryProductItemBodyClosure(ref))
			.minimumSize(height = 80)
			.backgroundDefaultSelectable()
			.padding(trailing = 16)
	}

	class CountAmountItem(
		val amount: Int,
		val maxAmount: Int?,
		val isEnabled: Boolean,
		val listener: AmountView.OnAmountChangedListener
	) : ElementItem<CountAmountItem.Ref>(0L, { CountAmountItem.Ref() }) {

		class Ref {
			lateinit var amountView: AmountView
		}

		override fun bind(holder: Holder<Ref>) {
			with(holder.ref.amountView) {
				// The listener is detached before setAmount so that setting the bound value is not
				// reported as a user change. It is attached again only when the item is enabled.
				onAmountChangedListener(null)
				maxAmount?.let { setMinMax(0, it) }
				isEnabled = this@CountAmountItem.isEnabled
				setAmount(amount)
				onAmountChangedListener(this@CountAmountItem.isEnabled.then(listener))
			}
		}

		override fun ViewFactory<out ViewGroup.LayoutParams>.body(ref: Ref) {
			AmountView()
				.tag(amountViewTag)
				.referenceView(ref::amountView)
		}
	}

	class CountCheckboxItem(
		val isEnabled: Boolean,
		var checked: Boolean
	) : ElementItem<CountCheckboxItem.Ref>(0L, { CountCheckboxItem.Ref() }) {

		class Ref {
			lateinit var checkboxView: RoundCheckboxView
		}

		override fun bind(holder: Holder<Ref>) {
			with(holder.ref.checkboxView) {
				// Aqua when enabled, concrete when disabled.
				setColor(this@CountCheckboxItem.isEnabled.then(Colors.aqua) ?: Colors.concrete)
				isEnabled = this@CountCheckboxItem.isEnabled
				setChecked(this@CountCheckboxItem.checked)
			}
		}

		override fun ViewFactory<out ViewGroup.LayoutParams>.body(ref: Ref) {
			Element { RoundCheckboxView(it).apply { setColor(Colors.aqua) } }
				.layout(24, 24)
				.referenceView(ref::checkboxView)
				.focusable(false)
				.ifCastLayout(ViewGroup.MarginLayoutParams::class.java) {
					// The margin is applied only when the parent's layout params support margins.
					it.layoutMargin(horizontal = 16)
				}
		}
	}
}
