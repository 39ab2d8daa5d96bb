/*
 * Lays out the invite-contact screen inside a LinearLayout-parented factory, adding children in
 * call order: a full-width stack 56 high, a full-width wrap-height stack built with the inflater,
 * an app bar divider, then a stack that fills the remaining space with the contact list.
 */
package com.quanelio.app.aquamigo.ui.contact

import android.view.LayoutInflater
import android.widget.LinearLayout
import com.quanelio.ui.adaptui.AppBarDivider
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.element.ZStack
import io.noties.adapt.ui.layout
import io.noties.adapt.ui.layoutFill
import kotlin.jvm.internal.Lambda

internal class AquamigoInviteContactFragmentOnCreateViewClosure1x1(
    private val fragment: AquamigoInviteContactFragment,
    private val inflater: LayoutInflater
) : Lambda<Unit>(1), Function1<ViewFactory<out LinearLayout.LayoutParams>, Unit> {

    override fun invoke(stack: ViewFactory<out LinearLayout.LayoutParams>) {
        stack.ZStack(AquamigoInviteContactFragmentOnCreateViewClosure1x1x1(fragment)).layout(stack.FILL, 56)

        stack.ZStack(AquamigoInviteContactFragmentOnCreateViewClosure1x1x2(inflater, fragment)).layout(stack.FILL, stack.WRAP)

        stack.AppBarDivider()

        stack.ZStack(ContactRecyclerStackBuilder(fragment)).layoutFill()
    }
}
