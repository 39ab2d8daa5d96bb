/*
 * Fills the scroll view's FrameLayout slot with one vertical stack from NoteScrollContent, passing
 * both fragment references through unchanged.
 */
package com.quanelio.app.delivery.ui.courierInstructions

import android.widget.FrameLayout
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.element.VStack

internal class NoteScrollBody(
    private val ref: EditNoteFragment,
    private val fragment: EditNoteFragment
) : (ViewFactory<FrameLayout.LayoutParams>) -> Unit {
    override fun invoke(vf: ViewFactory<FrameLayout.LayoutParams>) {
        vf
            .VStack(NoteScrollContent(ref, fragment))
    }
}
