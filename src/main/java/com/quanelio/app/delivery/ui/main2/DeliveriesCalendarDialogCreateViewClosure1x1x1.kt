/*
 * Builds the dialog's app bar contents: a localized title that includes the dialog's today date,
 * and a close icon at the trailing edge that dismisses the dialog when clicked.
 */
package com.quanelio.app.delivery.ui.main2

import android.widget.FrameLayout
import com.quanelio.R
import com.quanelio.core.time.DateFormats
import com.quanelio.strings.L10n
import com.quanelio.ui.adaptui.AppBarIcon
import com.quanelio.ui.adaptui.AppBarTitle
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.frameLayoutGravity
import io.noties.adapt.ui.layoutMargin
import io.noties.adapt.ui.onClick
import io.noties.adapt.ui.util.Gravity

internal class DeliveriesCalendarDialogCreateViewClosure1x1x1(
        private val dialog: DeliveriesCalendarDialog
): (ViewFactory<out FrameLayout.LayoutParams>) -> Unit {

    override fun invoke(appBar: ViewFactory<out FrameLayout.LayoutParams>) {

        // The date is formatted with the DayOfWeekDayMonth pattern and passed into the localized
        // title string.
        val title = L10n.strings().deliveries_calendar_title(DateFormats.DayOfWeekDayMonth.format(dialog.today))

        // A horizontal margin of 56 on both sides leaves room for the icon added below.
        appBar.AppBarTitle(title)
                .layoutMargin(horizontal = 56)

        appBar.AppBarIcon(R.drawable.ic_close_24dp_white)
                .frameLayoutGravity(Gravity.trailing)
                .onClick { dialog.dismiss() }
    }
}
