/*
 * Shows the current delivery contract's address as a list row on a rounded background with two
 * optional icons, and lets the user switch contracts when several exist. body builds the views
 * once and stores the text element and background drawable in Ref, whose icon shapes are held in
 * ShapeRef. bind then sets icon visibility, the address text and click handling. Picking a
 * contract in the selector replaces currentContract and hands this item to callback.
 */
package com.quanelio.app.delivery.ui.main2

import android.view.ViewGroup
import android.widget.TextView

import com.quanelio.R
import com.quanelio.app.account.db.Contract
import com.quanelio.app.account.ui.account.contract.ContractSelectorDialog
import com.quanelio.ui.adaptui.Text
import com.quanelio.ui.adaptui.init
import com.quanelio.ui.assets.Colors
import com.quanelio.ui.ktx.setOnClickListenerWithDebounce

import io.noties.adapt.ui.background
import io.noties.adapt.ui.clipToOutline
import io.noties.adapt.ui.foregroundDefaultSelectable
import io.noties.adapt.ui.padding
import io.noties.adapt.ui.referenceElement
import io.noties.adapt.ui.ViewElement
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.element.VStack
import io.noties.adapt.ui.element.text
import io.noties.adapt.ui.element.textColor
import io.noties.adapt.ui.element.textSize
import io.noties.adapt.ui.item.ElementItem
import io.noties.adapt.ui.shape.Asset
import io.noties.adapt.ui.shape.RoundedRectangle
import io.noties.adapt.ui.shape.Shape
import io.noties.adapt.ui.shape.ShapeDrawable
import io.noties.adapt.ui.shape.reference
import io.noties.adapt.ui.util.Gravity

/**
 * Passes a fixed id of 0L and Ref's constructor, which creates the holder for the references
 * filled in by body.
 */
class DeliveriesContractItem(
  var currentContract: Contract,
  val hasMultipleContracts: Boolean,
  val callback: (DeliveriesContractItem) -> Unit
) : ElementItem<DeliveriesContractItem.Ref>(0L, ::Ref) {

  override fun ViewFactory<out ViewGroup.LayoutParams>.body(ref: Ref) {
    VStack {
      Text().text("Dirección de entrega")
      Text()
        .referenceElement(ref::textView)
        .textColor(Colors.grey_80)
        .textSize(16)
    }.padding(leading = 32, trailing = 68)
      .padding(vertical = 20)
      .background(ShapeDrawable(ShapeRef()) { shapeRef ->
        RoundedRectangle(8) {
          fill(Colors.get(R.color.ocean_background))
          padding(16, 8)
          // The summer-move icon starts hidden at the leading edge and only bind can reveal it.
          add(
            Asset.init(R.drawable.ic_beach_access_24)
              .tint(Colors.aqua)
              .size(24, 24, Gravity.leading.center)
              .translate(x = 16)
              .hidden(true)
              .reference(shapeRef::icSummerMove)
          )
          add(
            Asset.init(R.drawable.ic_keyboard_arrow_down_24)
              .tint(Colors.aqua)
              .size(24, 24, Gravity.trailing.center)
              .translate(x = -16)
              .reference(shapeRef::icDropDown)
          )
        }
      }.reference(ref::drawable))
      .foregroundDefaultSelectable()
      .clipToOutline()
  }

  override fun bind(holder: Holder<Ref>) {
    val ref = holder.ref

    // Only a value of exactly 1 counts as a summer-move address, so 0 or any other value keeps the
    // icon hidden.
    val hasSummerMove = currentContract.isSummerMoveAddress() == 1
    // Both icons are set on every bind, so a view rebound to another item does not keep the
    // previous item's icon state.
    ref.drawable.invalidate {
      it.icSummerMove.hidden(!hasSummerMove)
      it.icDropDown.hidden(!hasMultipleContracts)
    }

    ref.textView.text(currentContract.address()).render()

    with(holder.itemView()) {
      // With a single contract, removing the listener and disabling the row stops the selector
      // from opening.
      if (hasMultipleContracts) {
        setOnClickListenerWithDebounce {
          showSelector(holder)
        }
      } else {
        setOnClickListener(null)
        setEnabled(false)
      }
    }
  }

  class Ref {
    /**
     * Both references are lateinit and are assigned by the reference calls in body, so reading
     * them before body has run throws.
     */
    lateinit var textView: ViewElement<out TextView, *>
    lateinit var drawable: ShapeDrawable<ShapeRef>
  }

  class ShapeRef {
    lateinit var icSummerMove: Shape
    lateinit var icDropDown: Shape
  }

  private fun showSelector(holder: Holder<Ref>) {
    ContractSelectorDialog(
      holder.itemView().context,
      currentContract.contractNumber()
    ) {
      // currentContract is replaced before callback runs, so the callback already sees the chosen
      // contract.
      currentContract = it
      callback(this)
    }.show()
  }

}
