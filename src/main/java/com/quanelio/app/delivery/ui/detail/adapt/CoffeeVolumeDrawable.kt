/*
 * Draws three coffee cup icons in a row for volumes 1, 2 and 3. Each icon is tinted with the fill
 * color when its volume is in the list and with the divider color otherwise. The icons come from a
 * shared Cache that loads each drawable once, sizes it to 16dp and holds it weakly, so all
 * instances share the same drawables and tint them again on every draw. setVolumes replaces the
 * list and invalidates, which leads to a redraw.
 */
package com.quanelio.app.delivery.ui.detail.adapt

import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import com.quanelio.App
import com.quanelio.R
import com.quanelio.core.extension.dip
import com.quanelio.ui.assets.Colors
import com.quanelio.ui.drawable.AbsDrawable
import java.lang.ref.WeakReference
import kotlin.reflect.KMutableProperty0

class CoffeeVolumeDrawable : AbsDrawable() {

    companion object {
        const val intrinsicWidth = 60
        const val intrinsicHeight = 20
    }

    private val volumes = mutableListOf<Int>()

    /**
     * Reading the Cache getters here keeps strong references for this drawable's lifetime, so the
     * weak cache entries stay alive while any instance exists.
     */
    private val entries = listOf(
        1 to Cache.assetS,
        2 to Cache.assetM,
        3 to Cache.assetL
    )

    fun setVolumes(volumes: List<Int>) {
        this.volumes.clear()
        this.volumes.addAll(volumes)
        invalidateSelf()
    }

    override fun draw(canvas: Canvas) {

        val count = canvas.save()

        try {
            val square = Cache.side.dip

            val space = 2.dip

            // With side 20 and space 2, each pass shifts 2dp and then 18dp, so icons are drawn at
            // x = 2, 22 and 42dp and y = 1dp. The last 16dp icon ends at 58dp, inside the 60dp
            // intrinsic width.
            canvas.translate(0F, space / 2F)

            for ((volume, asset) in entries) {

                canvas.translate(space.toFloat(), 0F)

                val tintList = if (volumes.contains(volume)) Cache.fillTintList
                else Cache.normalTintList

                asset.setTintList(tintList)
                asset.draw(canvas)

                canvas.translate((square).toFloat() - space, 0F)
            }
        } finally {
            // Undoes all the translations even if an icon's draw throws.
            canvas.restoreToCount(count)
        }
    }

    override fun getIntrinsicWidth(): Int = 60.dip

    override fun getIntrinsicHeight(): Int = Cache.side.dip

    private object Cache {

        const val side = 20

        val fillTintList: ColorStateList = ColorStateList.valueOf(Colors[R.color.coffee_text])
        val normalTintList: ColorStateList = ColorStateList.valueOf(Colors[R.color.divider_color])

        private fun get(reference: KMutableProperty0<WeakReference<Drawable>?>, @DrawableRes asset: Int): Drawable {

            // Locks on Cache so two threads can't both load and store the same icon.
            synchronized(this) {

                reference.get()?.get()?.let { return it }

                val value = App.shared().getDrawable(asset)!!

                value.setBounds(0, 0, 16.dip, 16.dip)

                reference.set(WeakReference(value))

                return value
            }
        }

        private var referenceS: WeakReference<Drawable>? = null
        private var referenceM: WeakReference<Drawable>? = null
        private var referenceL: WeakReference<Drawable>? = null

        val assetS: Drawable
            get() = get(::referenceS, R.drawable.ic_coffee_24_s)

        val assetM: Drawable
            get() = get(::referenceM, R.drawable.ic_coffee_24_m)

        val assetL: Drawable
            get() = get(::referenceL, R.drawable.ic_coffee_24_l)
    }
}
