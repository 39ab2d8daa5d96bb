/*
 * Shows the empty-bottles quantity dialog inside a PreviewLayout, using a sample enabled product
 * capped at 15 and a no-op callback.
 */
package com.quanelio.app.delivery.ui.courierInstructions

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.Keep

import com.quanelio.app.delivery.Product
import com.quanelio.strings.L10n
import com.quanelio.ui.preview.PreviewLayout

@Keep
@SuppressLint("ViewConstructor")
private class __PreviewEmptyBottlesQuantitySelectionDialog(
    context: Context,
    attrs: AttributeSet,
) : PreviewLayout(context, attrs) {
    override fun createView(context: Context): View {
        val emptyBottles = Product().apply {
            setId(L10n.strings().empty_bottles())
            setName(L10n.strings().empty_bottles())
            setEnabled(true)
            setMaxAmount(15)
        }

        val dialog = EmptyBottlesQuantitySelectionDialog(emptyBottles, context) {}

        // onViewCreated is called by hand after createView because nothing else runs that
        // lifecycle here; the returned view is what the preview displays.
        val view = dialog.createView()
        dialog.onViewCreated()

        return view
    }
}
