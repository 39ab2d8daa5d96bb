/*
 * Sets the input hint to the localized write_here text, shortened with a trailing ellipsis to fit
 * the content width.
 */
package com.quanelio.app.delivery.ui.courierInstructions

import android.text.TextUtils
import com.quanelio.strings.L10n
import com.quanelio.ui.widget.InputView

internal object EditNoteFragmentOnCreateViewVScrollInputClosure1x1x2x1x1x4x1 : (InputView) -> Unit {

    override fun invoke(view: InputView) {
        // The available width is the width minus the left and right padding, so 300 px with 16 px
        // on each side leaves 268 px.
        view.hint = TextUtils.ellipsize(L10n.strings().write_here(), view.paint,
                view.width.toFloat() - view.paddingLeft - view.paddingRight, TextUtils.TruncateAt.END)
    }
}
