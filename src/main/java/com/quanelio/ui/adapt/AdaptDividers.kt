/*
 * Builds full-width divider items for Adapt lists, each a thin view filled with the neutral color.
 * All four item classes start from the shared `view()` helper, so they share width, height and
 * color. The plain divider colors the whole view. The three content variants instead draw a
 * `Rectangle` with padding 16, 56 or 80, so the line is inset to line up after plain content, an
 * icon or an image.
 */
package com.quanelio.ui.adapt

import android.view.ViewGroup

import com.quanelio.ui.assets.Colors

import io.noties.adapt.Item
import io.noties.adapt.ui.background
import io.noties.adapt.ui.layout
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.element.View
import io.noties.adapt.ui.item.ElementItemNoRef
import io.noties.adapt.ui.shape.Rectangle

@Suppress("MemberVisibilityCanBePrivate", "unused")
object AdaptDividers {

    /**
     * Every item body starts here, so a change to width or height applies to all four dividers.
     */
    private fun ViewFactory<out ViewGroup.LayoutParams>.view() = View()
        .layout(FILL, height)

    @JvmStatic
    fun divider(id: Long): Item<*> = DividerItem(id)
    @JvmStatic
    fun contentDivider(id: Long): Item<*> = ContentDividerItem(id)
    @JvmStatic
    fun contentWithIconDivider(id: Long): Item<*> = ContentWithIconDividerItem(id)
    @JvmStatic
    fun contentWithImageDivider(id: Long): Item<*> = ContentWithImageDividerItem(id)

    /**
     * The getter reads `Colors.neutral` on each access, so the value is not fixed when the object
     * is initialised.
     */
    internal val color: Int
        get() = Colors.neutral
    private val height: Int
        get() = 1


    /**
     * Colors the view background directly, with no inset.
     */
    class DividerItem(id: Long) : ElementItemNoRef(id), ListDivider {
        override fun ViewFactory<out ViewGroup.LayoutParams>.body() {
            view()
                .background(color)
        }
    }

    class ContentDividerItem(id: Long) : ElementItemNoRef(id), ListDivider {
        override fun ViewFactory<out ViewGroup.LayoutParams>.body() {
            view()
                .background(Rectangle {
                    fill(color)

                    padding(16)
                })
        }
    }

    class ContentWithIconDividerItem(id: Long) : ElementItemNoRef(id), ListDivider {
        override fun ViewFactory<out ViewGroup.LayoutParams>.body() {
            view()
                .background(Rectangle {
                    fill(color)

                    // This is a wider inset than 16, so the line starts past a row's icon.
                    padding(56)
                })
        }
    }

    class ContentWithImageDividerItem(id: Long) : ElementItemNoRef(id), ListDivider {
        override fun ViewFactory<out ViewGroup.LayoutParams>.body() {
            view()
                .background(Rectangle {
                    fill(color)

                    // This is the widest inset, meant for rows with a larger leading image.
                    padding(80)
                })
        }
    }
}
