/*
 * Creates the note screen's scrolling area and places it in a primary-button container. The
 * VScroll fills its parent and holds NoteScrollBody, and its ScrollView is written to the
 * fragment's vScroll through VScrollProperty.
 */
package com.quanelio.app.delivery.ui.courierInstructions

import android.widget.FrameLayout
import com.quanelio.ui.adaptui.PrimaryButtonContainer_ScrollView
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.element.VScroll
import io.noties.adapt.ui.layoutFill
import io.noties.adapt.ui.referenceView

internal class NoteScrollContainer(
    private val ref: EditNoteFragment,
    private val fragment: EditNoteFragment
) : (ViewFactory<FrameLayout.LayoutParams>) -> Unit {
    override fun invoke(vf: ViewFactory<FrameLayout.LayoutParams>) {
        val vScroll = vf
            .VScroll(NoteScrollBody(ref, fragment))
            .layoutFill()
            .referenceView(VScrollProperty(ref))

        // The scroll element is built first because the container takes it, together with a
        // closure built from fragment and ref.
        vf
            .PrimaryButtonContainer_ScrollView(vScroll, EditNoteFragmentOnCreateViewClosure1x1x2x1(fragment, ref))
    }
}
