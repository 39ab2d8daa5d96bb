/*
 * Lays out the scrolled content from top to bottom: an adapter-backed list of fragment.getItems(),
 * a delivery-instruction heading, and the NoteInputStack input block.
 */
package com.quanelio.app.delivery.ui.courierInstructions

import android.widget.LinearLayout
import com.quanelio.strings.L10n
import com.quanelio.ui.adaptui.Text
import com.quanelio.ui.adaptui.textFontStyle
import com.quanelio.ui.assets.Colors
import com.quanelio.ui.font.FontStyle
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.adaptViewGroup
import io.noties.adapt.ui.element.VStack
import io.noties.adapt.ui.element.textColor
import io.noties.adapt.ui.element.textSize
import io.noties.adapt.ui.layoutMargin
import io.noties.adapt.ui.reference
import io.noties.adapt.ui.setItems

internal class NoteScrollContent(
    private val ref: EditNoteFragment,
    private val fragment: EditNoteFragment
) : (ViewFactory<LinearLayout.LayoutParams>) -> Unit {
    override fun invoke(vf: ViewFactory<LinearLayout.LayoutParams>) {
        // The adapter comes from the adaptViewGroup closure, and the reference closure receives
        // ref. setItems then loads fragment.getItems(), and the stack gets a 16 top margin.
        vf
            .VStack(EditNoteFragmentOnCreateViewVScrollClosure1x1x2x1x1x1)
            .layoutMargin(0, 16, 0, 0)
            .adaptViewGroup(EditNoteFragmentOnCreateViewVScrollClosure1x1x2x1x1x2)
            .reference(EditNoteFragmentOnCreateViewVScrollClosure1x1x2x1x1x3(ref))
            .setItems(fragment.getItems())

        // The 64 top margin spaces the heading away from the list above, with 16 on each side to
        // match the input.
        vf
            .Text(L10n.strings().instruction_delivery_man())
            .textSize(20)
            .textFontStyle(FontStyle.SEMI_BOLD)
            .textColor(Colors.ocean)
            .layoutMargin(16, 64, 16, 0)

        // The input, counter and timer setup all live in NoteInputStack.
        vf
            .VStack(NoteInputStack(fragment))
    }
}
