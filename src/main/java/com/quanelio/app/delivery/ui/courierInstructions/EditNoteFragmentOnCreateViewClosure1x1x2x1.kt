/*
 * Builds the primary action button in a FrameLayout, labelled with viewAt.actionButtonText and
 * pinned full-width to the bottom. The fragment supplies the text, and ref receives the built view
 * in buttonTextView.
 */
package com.quanelio.app.delivery.ui.courierInstructions

import android.widget.FrameLayout
import com.quanelio.ui.adaptui.Text
import com.quanelio.ui.adaptui.buttonPrimary
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.enabled
import io.noties.adapt.ui.frameLayoutGravity
import io.noties.adapt.ui.layout
import io.noties.adapt.ui.layoutMargin
import io.noties.adapt.ui.referenceView
import io.noties.adapt.ui.util.Gravity

internal class EditNoteFragmentOnCreateViewClosure1x1x2x1 internal constructor(
        private val fragment: EditNoteFragment,
        private val ref: EditNoteFragment
) : (ViewFactory<FrameLayout.LayoutParams>) -> Unit {

    override fun invoke(container: ViewFactory<FrameLayout.LayoutParams>) {
        // The button starts disabled, with 16 margin and a fixed height of 56 against the FILL
        // width.
        container.Text(fragment.viewAt.actionButtonText)
                .buttonPrimary()
                .referenceView(ref::buttonTextView)
                .enabled(false)
                .layoutMargin(16)
                .frameLayoutGravity(Gravity.bottom)
                .layout(container.FILL, 56)
    }
}
