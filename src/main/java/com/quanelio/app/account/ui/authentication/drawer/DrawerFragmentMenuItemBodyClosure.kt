/*
 * Fills a horizontal row for a menu item: an icon followed by a title, both tinted aqua. Both
 * views are stored in the given Ref, and the icon has no drawable here. The caller must later use
 * the Ref to set the icon image and the title text.
 */
package com.quanelio.app.account.ui.authentication.drawer

import android.widget.LinearLayout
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

internal class DrawerFragmentMenuItemBodyClosure(val ref: DrawerFragment.MenuItem.Ref) : Function1<ViewFactory<out LinearLayout.LayoutParams>, Unit> {
    override operator fun invoke(hStack: ViewFactory<out LinearLayout.LayoutParams>) {
        // The 56 by 56 size keeps the icon column the same width in every row.
        hStack.Image()
            .referenceView(ref::iconView)
            .imageTint(Colors.aqua)
            .layout(width = 56, height = 56)

        // The title takes the width left over after the icon and is centred vertically against it.
        hStack.Text()
            .referenceView(ref::titleView)
            .textColor(Colors.aqua)
            .textSize(17)
            .padding(vertical = 8)
            .padding(trailing = 16)
            .layout(width = hStack.FILL, height = hStack.WRAP)
            .linearLayoutGravity(Gravity.center.vertical)
    }
}
