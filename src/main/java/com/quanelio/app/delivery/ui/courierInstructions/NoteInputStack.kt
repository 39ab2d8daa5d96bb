/*
 * Builds a note editing block: a multi-line input prefilled with the fragment's note, a length
 * counter below it and a spacer. It registers a text-change callback on the input and starts a
 * timer that is stored on the fragment and fires every second. checkInput keeps the counter and
 * the fragment's action button in step with the typed text, rewriting the button's label, enabled
 * state and click handler on each call.
 */
package com.quanelio.app.delivery.ui.courierInstructions

import android.text.InputType
import android.text.TextUtils
import android.widget.LinearLayout
import com.quanelio.R
import com.quanelio.strings.L10n
import com.quanelio.ui.adaptui.Input
import com.quanelio.ui.adaptui.Text
import com.quanelio.ui.adaptui.inputType
import com.quanelio.ui.widget.InputView
import com.quanelio.ui.widget.Label
import io.noties.adapt.ui.ViewElement
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.activated
import io.noties.adapt.ui.element.Spacer
import io.noties.adapt.ui.element.text
import io.noties.adapt.ui.element.textColor
import io.noties.adapt.ui.element.textGravity
import io.noties.adapt.ui.element.textMaxLines
import io.noties.adapt.ui.element.textOnTextChanged
import io.noties.adapt.ui.element.textSingleLine
import io.noties.adapt.ui.element.textSize
import io.noties.adapt.ui.layoutMargin
import io.noties.adapt.ui.minimumSize
import io.noties.adapt.ui.onViewPreDraw
import io.noties.adapt.ui.util.ColorStateListBuilder
import io.noties.adapt.ui.util.Gravity
import java.util.Timer

/**
 * Acts as a function over a ViewFactory, so it can be passed wherever a layout block is expected.
 */
internal class NoteInputStack(
    private val fragment: EditNoteFragment
) : (ViewFactory<LinearLayout.LayoutParams>) -> Unit {
    override fun invoke(vf: ViewFactory<LinearLayout.LayoutParams>) {
        // Up to 1000 lines with sentence capitalisation. The input starts with the note's current
        // text, so the button logic below compares edits against it.
        val vInput = vf
            .Input(R.drawable.ic_note_add_24dp_white)
            .inputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or InputType.TYPE_TEXT_FLAG_MULTI_LINE)
            .textSingleLine(false)
            .textMaxLines(1000)
            .text(fragment.note)
            .layoutMargin(horizontal = 16)
            .layoutMargin(top = 16)
            .onViewPreDraw(EditNoteFragmentOnCreateViewVScrollInputClosure1x1x2x1x1x4x1)

        // Starts empty and only gets text once checkInput runs.
        val vCounter = vf
            .Text()
            .layoutMargin(horizontal = 16)
            .textSize(13)
            .textColor(ColorStateListBuilder.create(EditNoteFragmentOnCreateViewVScrollCounterClosure1x1x2x1x1x4x1))
            .textGravity(Gravity.trailing)

        vf
            .Spacer()
            .minimumSize(height = 16)

        // Delay and period are both 1000 ms. The Timer is kept on the fragment so it can be
        // reached after this block returns.
        Timer()
            .also { fragment.timer = it }
            .schedule(EditNoteFragmentOnCreateViewVScrollClosure1x1x2x1x1x4x1x1(fragment), 1000L, 1000L)

        vInput.textOnTextChanged(EditNoteFragmentOnCreateViewVScrollClosure1x1x2x1x1x4x1x2(vInput, vCounter, fragment))
    }

    companion object {
        // Updates the length counter and the action button state for the current input
        internal fun checkInput(
            vInput: ViewElement<InputView, LinearLayout.LayoutParams>,
            vCounter: ViewElement<Label, LinearLayout.LayoutParams>,
            fragment: EditNoteFragment
        ) {
            val content = vInput.view.text.toString()
            // For example, 251 characters makes this true and the counter reads "251 / 250".
            val over = content.length > MAX_LENGTH
            // When the counter is activated it can switch colour through its ColorStateList.
            val vTooLong = vCounter.activated(over)
            vTooLong.text(String.format("%1\$d / %2\$d", content.length, MAX_LENGTH)).render()

            // This default is used only by the else branch, where the note is null or blank and
            // differs from the content.
            var enableButton = !over && !TextUtils.equals(fragment.note, content)
            enableButton = when {
                !fragment.note.isNullOrBlank() && fragment.note != content && content.isNotEmpty() -> {
                    fragment.buttonTextView.text = fragment.viewAt.actionButtonText
                    !over
                }
                // Clearing an existing note turns the action into a delete, which stays enabled
                // whatever the length.
                !fragment.note.isNullOrBlank() && content.isEmpty() -> {
                    fragment.buttonTextView.text = L10n.strings().delete_instruction()
                    true
                }
                // Unchanged text disables the button.
                fragment.note.equals(content) -> {
                    fragment.buttonTextView.text = fragment.viewAt.actionButtonText
                    false
                }
                else -> enableButton
            }
            fragment.buttonTextView.isEnabled = enableButton
            // The listener is replaced on every check, so a click saves the latest content, and
            // only while the button is enabled.
            fragment.buttonTextView.setOnClickListener {
                if (fragment.buttonTextView.isEnabled) fragment.updateNote(content)
            }
        }

        @JvmField
        internal val MAX_LENGTH = 250
    }
}
