/*
 * Builds the dialog body: a multi-line note input filled with dialog.note, a length counter, a
 * legend that takes the spare height, and a save button. check runs once when the save view exists
 * and again on every text change, and each time it redraws the counter and the button state.
 * Tapping save passes the current text to dialog.updateNote.
 */
package com.quanelio.app.delivery.ui.detail.normal

import android.text.InputType
import android.text.TextUtils
import android.widget.LinearLayout
import com.quanelio.R
import com.quanelio.core.extension.then
import com.quanelio.strings.L10n
import com.quanelio.ui.adaptui.Input
import com.quanelio.ui.adaptui.Text
import com.quanelio.ui.adaptui.buttonPrimary
import com.quanelio.ui.adaptui.inputType
import com.quanelio.ui.assets.Colors
import com.quanelio.ui.widget.InputView
import com.quanelio.ui.widget.Label
import io.noties.adapt.ui.ViewElement
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.activated
import io.noties.adapt.ui.enabled
import io.noties.adapt.ui.element.text
import io.noties.adapt.ui.element.textColor
import io.noties.adapt.ui.element.textGravity
import io.noties.adapt.ui.element.textMaxLines
import io.noties.adapt.ui.element.textOnTextChanged
import io.noties.adapt.ui.element.textSingleLine
import io.noties.adapt.ui.element.textSize
import io.noties.adapt.ui.layout
import io.noties.adapt.ui.layoutMargin
import io.noties.adapt.ui.onClick
import io.noties.adapt.ui.onViewPreDraw
import io.noties.adapt.ui.padding
import io.noties.adapt.ui.util.ColorStateListBuilder
import io.noties.adapt.ui.util.Gravity

internal class CourierInstructionsDialogCreateViewClosure1x1x2x1(private val dialog: CourierInstructionsDialog) : (ViewFactory<LinearLayout.LayoutParams>) -> Unit {
  override fun invoke(it: ViewFactory<LinearLayout.LayoutParams>) {
    val text = it.Input(R.drawable.ic_note_add_24dp_white)
        .inputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or InputType.TYPE_TEXT_FLAG_MULTI_LINE)
        .textSingleLine(false)
        .textMaxLines(1000)
        .text(dialog.note)

    var input = text.layoutMargin(horizontal = 16)
    input = input.layoutMargin(top = 16)
    // Before each draw the placeholder is cut to the input's inner width with a trailing ellipsis,
    // so the hint stays on one line.
    input = input.onViewPreDraw {
      it.hint = TextUtils.ellipsize(dialog.placeholder, it.paint, ((it.width - it.paddingLeft) - it.paddingRight).toFloat(), TextUtils.TruncateAt.END)
    }

    // Counter label whose activated state switches its color from ash to the error color.
    val min = it.Text()
    min.layoutMargin(horizontal = 16)
    min.textSize(13)
    min.textColor(ColorStateListBuilder.create {
      activated = Colors.error
      default = Colors.ash
    })
    min.textGravity(Gravity.trailing)

    // Zero height with weight 1 lets the legend fill the leftover height, which pushes the save
    // button to the bottom.
    it.Text(L10n.strings().delivery_courier_instructions_bottom_legend()).layout(it.FILL, 0, 1f)
        .textSize(16).textColor(Colors.concrete).padding(32, 8)

    val save = it.Text(L10n.strings().delivery_courier_instructions_submit()).buttonPrimary().layoutMargin(16)
    // Runs check once the view exists, so the button starts disabled while the text still equals
    // the saved note.
    save.onView {
      check(input, min, dialog, save)
    }

    input.textOnTextChanged {
      check(input, min, dialog, save)
    }
  }

  // updates the length counter and enables saving only for a changed note within the limit
  private fun check(
      input: ViewElement<InputView, LinearLayout.LayoutParams>,
      min: ViewElement<Label, LinearLayout.LayoutParams>,
      dialog: CourierInstructionsDialog,
      save: ViewElement<Label, LinearLayout.LayoutParams>
  ) {
    val text = input.view.text.toString()
    val length = text.length
    // For example, 251 characters gives "251 / 250", and the counter is activated and saving
    // disabled; at 250 it stays allowed.
    val title = length > dialog.max
    min.activated(title).text(String.format("%1\$d / %2\$d", length, dialog.max))
        .render()

    // TextUtils.equals compares the contents, so typing a change and then undoing it disables
    // saving again.
    val enabled = !title && !TextUtils.equals(dialog.note, text)
    save.enabled(enabled)
        .onClick(enabled then {
          dialog.updateNote(text)
        }).render()
  }
}
