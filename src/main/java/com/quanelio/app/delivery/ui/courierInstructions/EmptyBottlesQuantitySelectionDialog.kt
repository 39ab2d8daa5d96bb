/*
 * Shows a dialog where the user changes an empty-bottles amount for one product, and hands the
 * chosen amount to callbacks. onCreate builds the layout with createView, then onViewCreated fills
 * the list with a single EmptyBottlesItem and sets the image. requestView is enabled only while
 * the item's changedAmount is above zero. onButtonClick passes that amount on and then dismisses
 * the dialog.
 */
package com.quanelio.app.delivery.ui.courierInstructions

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.quanelio.R
import com.quanelio.app.base.BaseDialog
import com.quanelio.app.delivery.Product
import com.quanelio.app.delivery.ui.detail.adapt.EmptyBottlesItem
import io.noties.adapt.Adapt
import io.noties.adapt.ui.ViewElement
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.element.VStack
import io.noties.adapt.ui.layoutFill
import io.noties.adapt.ui.onViewLayout
import java.util.concurrent.atomic.AtomicReference

class EmptyBottlesQuantitySelectionDialog(
        val product: Product,
        context: Context,
        val callbacks: (amount: Int) -> Unit
) : BaseDialog(context) {

    /**
     * onViewCreated reads these fields, so they must be assigned before it runs. Reading an
     * unassigned lateinit throws UninitializedPropertyAccessException.
     */
    internal lateinit var adapt: Adapt
    lateinit var emptyBottlesItem: EmptyBottlesItem
    lateinit var requestView: View
    lateinit var imageView: ImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(createView())
        onViewCreated()
    }

    fun onViewCreated() {
        emptyBottlesItem = EmptyBottlesItem(product, true) {
            // Runs when the item reports a change. A changedAmount of 0 disables requestView, and
            // 3 enables it.
            requestView.isEnabled = emptyBottlesItem.changedAmount > 0
        }

        adapt.setItems(listOf(emptyBottlesItem))

        imageView.setImageResource(R.drawable.empty_bottles)
    }

    fun createView(): View {
        return ViewFactory.createView(context, this) { ref ->
            // Shared between the content builder and the layout callback
            val appBarDivider = AtomicReference<ViewElement<View, *>?>()
            VStack(children = EmptyBottlesQuantitySelectionDialogCreateViewClosure1x1(
                    appBarDivider,
                    this@EmptyBottlesQuantitySelectionDialog,
                    ref
            ))
                    .layoutFill()
                    .onViewLayout(EmptyBottlesQuantitySelectionDialogCreateViewClosure1x2(appBarDivider, this))
        }
    }

    internal fun onButtonClick() {
        // The callback gets the amount before dismiss runs. For example, a changedAmount of 4
        // calls callbacks(4).
        callbacks(emptyBottlesItem.changedAmount)
        dismiss()
    }
}
