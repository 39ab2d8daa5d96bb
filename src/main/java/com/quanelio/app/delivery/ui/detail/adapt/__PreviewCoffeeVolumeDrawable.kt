/*
 * Preview layout that shows CoffeeVolumeDrawable for nine volume lists. items() wraps each list in
 * a VolumeItem, then passes the result through withPreviewIds. Each VolumeItem's body is a fixed
 * 60 by 20 View whose background is a new drawable given that item's list.
 */
package com.quanelio.app.delivery.ui.detail.adapt

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import com.quanelio.ui.adaptui.withPreviewIds
import com.quanelio.ui.preview.AdaptPreviewLayout
import io.noties.adapt.Item
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.background
import io.noties.adapt.ui.layout
import io.noties.adapt.ui.element.View
import io.noties.adapt.ui.item.ElementItemNoRef

internal class __PreviewCoffeeVolumeDrawable : AdaptPreviewLayout {
    constructor(context: Context, attrs: AttributeSet): super(context, attrs)

    override fun items(): List<Item<*>> {
        // The cases are an empty list, each single value, each pair, all three, and 777 paired
        // with 3, which lies far outside the 1 to 3 used in the other cases.
        return listOf<List<Int>>(
            listOf(),
            listOf(1),
            listOf(2),
            listOf(3),
            listOf(1, 2),
            listOf(2, 3),
            listOf(1, 3),
            listOf(777, 3),
            listOf(1, 2, 3)
        )
            .map { volumes -> VolumeItem(volumes) }
            .withPreviewIds()
    }

    // one item
    private class VolumeItem(
        val volumes: List<Int>
    ) : ElementItemNoRef(0L) {
        override fun ViewFactory<out ViewGroup.LayoutParams>.body() {
            View()
                .layout(
                    width = 60,
                    height = 20
                )
                .background(CoffeeVolumeDrawable().apply {
                        // Inside apply, this is the drawable, so the label makes it explicit that
                        // the list comes from the enclosing item.
                        this.setVolumes(this@VolumeItem.volumes)
                    })
        }
    }
}
