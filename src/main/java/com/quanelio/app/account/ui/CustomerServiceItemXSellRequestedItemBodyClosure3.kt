/*
 * Fills a horizontal stack for a requested cross-sell item. The ref and item given at construction
 * are passed on to XSellRequestedItemTextColumnLambda, which builds the text column. The image
 * view is handed to referenceView with XSellRequestedItemImageProperty(ref).
 */
package com.quanelio.app.account.ui

import android.widget.LinearLayout
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.element.Image
import io.noties.adapt.ui.element.VStack
import io.noties.adapt.ui.layout
import io.noties.adapt.ui.layoutMargin
import io.noties.adapt.ui.padding
import io.noties.adapt.ui.referenceView
import kotlin.jvm.internal.Lambda

internal class CustomerServiceItemXSellRequestedItemBodyClosure3(private val ref: CustomerServiceItem.XSellRequestedItem.Ref, private val item: CustomerServiceItem.XSellRequestedItem) :
  Function1<ViewFactory<LinearLayout.LayoutParams>, Unit>, Lambda<Unit>(1) {
    override fun invoke(hStack: ViewFactory<LinearLayout.LayoutParams>) {
      // text column takes the remaining width, image sits at the end
      hStack.VStack(children = XSellRequestedItemTextColumnLambda(ref, item)).layout(0,hStack.WRAP, 1f).padding(vertical = 8)
      // The image is 80 wide, fills the row height and has 8 of leading margin. Swapping these two
      // calls would swap the positions of the column and the image.
      hStack.Image().referenceView(XSellRequestedItemImageProperty(ref)).layout(80,hStack.FILL).layoutMargin(leading = 8)
    }
  }
