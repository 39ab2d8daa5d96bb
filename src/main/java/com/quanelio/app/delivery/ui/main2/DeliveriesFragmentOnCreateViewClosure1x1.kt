/*
 * Builds the deliveries screen inside a frame: a recycler list filling the frame, with a 56 margin
 * on its second edge, and an app bar. The app bar is added after the list, so it is drawn above
 * it. The list is passed to one captured fragment and the title view to the other, through the
 * helper closures.
 */
package com.quanelio.app.delivery.ui.main2

import android.widget.FrameLayout
import com.quanelio.strings.L10n
import com.quanelio.ui.adaptui.AppBar
import com.quanelio.ui.adaptui.AppBarDivider
import com.quanelio.ui.adaptui.AppBarIconBack
import com.quanelio.ui.adaptui.AppBarProgress
import com.quanelio.ui.adaptui.AppBarTitle
import com.quanelio.ui.adaptui.RecyclerList
import com.quanelio.ui.assets.Colors
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.adaptRecyclerView
import io.noties.adapt.ui.background
import io.noties.adapt.ui.frameLayoutGravity
import io.noties.adapt.ui.layoutFill
import io.noties.adapt.ui.layoutMargin
import io.noties.adapt.ui.noClip
import io.noties.adapt.ui.reference
import io.noties.adapt.ui.referenceView
import io.noties.adapt.ui.util.Gravity
import io.noties.adapt.ui.visible

internal class DeliveriesFragmentOnCreateViewClosure1x1(
    private val listFragment: DeliveriesFragment,
    private val appBarFragment: DeliveriesFragment
) : (ViewFactory<out FrameLayout.LayoutParams>) -> Unit {
    /**
     * The order of the two calls sets which child lies on top in the frame.
     */
    override fun invoke(viewFactory: ViewFactory<out FrameLayout.LayoutParams>) {
        viewFactory.RecyclerList()
            .layoutFill()
            .layoutMargin(null, 56, null, null)
            .noClip()
            .adaptRecyclerView()
            .reference(DeliveriesFragmentOnCreateViewClosure1x1x1(listFragment))

        viewFactory.AppBar {
            // The back icon and the bottom divider are created but hidden.
            AppBarIconBack().visible(false)
            AppBarTitle(L10n.strings().bottom_bar_my_deliveries())
                .referenceView(DeliveriesFragmentOnCreateViewClosure1x1x2x1(appBarFragment))
            AppBarProgress()
            AppBarDivider().frameLayoutGravity(Gravity.bottom).visible(false)
        }.background(Colors.white)
    }
}
