/*
 * Fills the dialog's app bar with a title, a close icon on the trailing side that dismisses the
 * dialog, a progress bar handed to the dialog, and a Focus element.
 */
package com.quanelio.app.delivery.ui.detail.normal

import android.widget.FrameLayout
import com.quanelio.R
import com.quanelio.strings.L10n
import com.quanelio.ui.adaptui.AppBarIcon
import com.quanelio.ui.adaptui.AppBarProgress
import com.quanelio.ui.adaptui.AppBarTitle
import com.quanelio.ui.adaptui.Focus
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.frameLayoutGravity
import io.noties.adapt.ui.layoutMargin
import io.noties.adapt.ui.onClick
import io.noties.adapt.ui.referenceView
import io.noties.adapt.ui.util.Gravity

internal class CourierInstructionsDialogCreateViewClosure1x1x1(private val dialog: CourierInstructionsDialog) : (ViewFactory<FrameLayout.LayoutParams>) -> Unit {
  override fun invoke(it: ViewFactory<FrameLayout.LayoutParams>) {
    // The 56 horizontal margin keeps the title clear of the trailing close icon.
    it.AppBarTitle(L10n.strings().deliveries_courier_instructions_title()).layoutMargin(horizontal = 56)
    it.AppBarIcon(R.drawable.ic_close_24dp_white).frameLayoutGravity(Gravity.trailing.center).onClick { dialog.dismiss() }

    // Stores the progress view in the dialog's lateinit field, which updateNote uses to show
    // loading.
    it.AppBarProgress().referenceView(dialog::progressView)
    it.Focus()
  }
}
