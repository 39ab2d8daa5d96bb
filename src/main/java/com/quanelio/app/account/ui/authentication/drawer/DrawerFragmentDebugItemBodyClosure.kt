/*
 * Fills a horizontal row for the debug drawer item: a fixed build icon tinted rose red, then a
 * text view beside it. Only the text view is stored in the given Ref, so the caller sets its text
 * afterwards; the icon never changes after it is built.
 */
package com.quanelio.app.account.ui.authentication.drawer

import android.widget.LinearLayout
import com.quanelio.R
import com.quanelio.ui.adaptui.Text
import com.quanelio.ui.assets.Colors
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.element.Image
import io.noties.adapt.ui.element.imageTint
import io.noties.adapt.ui.element.textColor
import io.noties.adapt.ui.element.textSize
import io.noties.adapt.ui.layout
import io.noties.adapt.ui.linearLayoutGravity
import io.noties.adapt.ui.padding
import io.noties.adapt.ui.referenceView
import io.noties.adapt.ui.util.Gravity

internal class DrawerFragmentDebugItemBodyClosure(val ref: DrawerFragment.DebugItem.Ref) : Function1<ViewFactory<out LinearLayout.LayoutParams>, Unit> {
    override operator fun invoke(hStack: ViewFactory<out LinearLayout.LayoutParams>) {
        // The icon gets a fixed 56 by 56 box, so the text to its right always starts at the same
        // offset.
        hStack.Image(
            R.drawable.ic_build_24dp_white
        )
            .imageTint(Colors.get(R.color.rose_red))
            .layout(width = 56, height = 56)

        // FILL width gives the text all the width the icon leaves; vertical centring lines it up
        // with the 56-high icon.
        hStack.Text()
            .layout(width = hStack.FILL, height = hStack.WRAP)
            .referenceView(ref::textView)
            .textSize(17)
            .textColor(Colors.get(R.color.rose_red))
            .padding(vertical = 8)
            .padding(trailing = 16)
            .linearLayoutGravity(Gravity.center.vertical)
    }
}
