/*
 * Builds the top of the manual-invite screen inside a vertical stack: a simple app bar with a
 * localized title, then a ZStack that takes the remaining space. The ZStack's contents come from a
 * second closure. That closure gets the same fragment, which this class only passes along and
 * never reads.
 */
package com.quanelio.app.aquamigo.ui.contact

import android.widget.LinearLayout
import com.quanelio.strings.L10n
import com.quanelio.ui.adaptui.AppBarSimple
import com.quanelio.ui.assets.Colors
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.background
import io.noties.adapt.ui.element.ZStack
import io.noties.adapt.ui.layoutFill

/**
 * Implements the Kotlin function type directly, so an instance can be passed wherever a vertical
 * stack builder lambda is expected.
 */
internal class AquamigoManualInviteFragmentOnCreateViewClosure1x1(
    private val fragment: AquamigoManualInviteFragment
) : (ViewFactory<LinearLayout.LayoutParams>) -> Unit {

    override fun invoke(vStack: ViewFactory<LinearLayout.LayoutParams>) {
        // The strings object is fetched once per call and used only for the app bar title.
        val s = L10n.strings()
        vStack.AppBarSimple(s.aquamigo_contact_manual_input_title())
        // The app bar goes first, so it is placed above the ZStack in the stack.
        vStack.ZStack(AquamigoManualInviteFragmentOnCreateViewClosure1x1x1(fragment)).layoutFill().background(Colors.listBackground)
    }
}
