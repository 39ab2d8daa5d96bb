/*
 * Builds the app bar with the section name as the title, inset 56 on both sides, and a close icon
 * at the trailing edge. The icon goes through showAlertIfNeed, so if there are edits the user is
 * asked to confirm before the dialog closes.
 */
package com.quanelio.app.delivery.ui.detail

import android.widget.FrameLayout
import com.quanelio.R
import com.quanelio.ui.adaptui.AppBarIcon
import com.quanelio.ui.adaptui.AppBarTitle
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.frameLayoutGravity
import io.noties.adapt.ui.layoutMargin
import io.noties.adapt.ui.onClick
import io.noties.adapt.ui.util.Gravity

internal class ProductSectionDialogCreateViewClosure1x1x1(private val dialog: ProductSectionDialog) : (ViewFactory<FrameLayout.LayoutParams>) -> Unit {

    override fun invoke(factory: ViewFactory<FrameLayout.LayoutParams>) {
        factory.AppBarTitle(dialog.section.name()).layoutMargin(horizontal = 56)
        factory.AppBarIcon(R.drawable.ic_close_24dp_white).frameLayoutGravity(Gravity.trailing).onClick { dialog.showAlertIfNeed() }
    }
}
