/*
 * Builds the top of the note-editing screen in a vertical LinearLayout: a titled app bar, a
 * divider and a progress bar, then a ZStack holding NoteScrollContainer.
 */
package com.quanelio.app.delivery.ui.courierInstructions

import android.widget.LinearLayout
import com.quanelio.strings.L10n
import com.quanelio.ui.adaptui.AppBarDivider
import com.quanelio.ui.adaptui.AppBarProgress
import com.quanelio.ui.adaptui.AppBarSimple
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.element.ZStack
import io.noties.adapt.ui.layoutFill
import io.noties.adapt.ui.referenceView

internal class EditNoteFragmentOnCreateViewClosure1x1(
    private val fragment: EditNoteFragment,
    private val ref: EditNoteFragment
) : (ViewFactory<LinearLayout.LayoutParams>) -> Unit {
    override fun invoke(vf: ViewFactory<LinearLayout.LayoutParams>) {
        vf.AppBarSimple(L10n.strings().at_door())
        vf.AppBarDivider()
        // referenceView hands the created progress view to the closure built from fragment.
        vf
            .AppBarProgress()
            .referenceView(EditNoteFragmentOnCreateViewClosure1x1x1(fragment))

        // Added last, so it sits below the app bar rows, and layoutFill makes it take the
        // remaining width and height.
        vf
            .ZStack(NoteScrollContainer(ref, fragment))
            .layoutFill()
    }
}
