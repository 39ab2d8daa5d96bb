/*
 * A text-change callback that reruns NoteInputStack.checkInput with the captured input element,
 * counter element and fragment.
 */
package com.quanelio.app.delivery.ui.courierInstructions

import android.widget.LinearLayout
import com.quanelio.ui.widget.InputView
import com.quanelio.ui.widget.Label
import io.noties.adapt.ui.ViewElement

internal class EditNoteFragmentOnCreateViewVScrollClosure1x1x2x1x1x4x1x2 internal constructor(
        private val input: ViewElement<InputView, LinearLayout.LayoutParams>,
        private val counter: ViewElement<Label, LinearLayout.LayoutParams>,
        private val fragment: EditNoteFragment
) : (CharSequence?) -> Unit {

    override fun invoke(sequence: CharSequence?) {
        // The changed text itself is ignored. The check gets only the captured elements and the
        // fragment, so both must stay bound to the same views.
        NoteInputStack.checkInput(input, counter, fragment)
    }
}
