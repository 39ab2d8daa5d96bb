/*
 * A children builder for a LinearLayout stack that adds nothing when invoked. Being an object, one
 * instance serves every caller.
 */
package com.quanelio.app.delivery.ui.courierInstructions

import android.widget.LinearLayout
import io.noties.adapt.ui.ViewFactory

internal object EditNoteFragmentOnCreateViewVScrollClosure1x1x2x1x1x1 : (ViewFactory<LinearLayout.LayoutParams>) -> Unit {

    override fun invoke(stack: ViewFactory<LinearLayout.LayoutParams>) {
        // the stack starts without children
    }
}
