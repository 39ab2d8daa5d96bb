/*
 * Draws a row of five coffee-bean icons that show a product's intensity, with each bean empty,
 * half or filled. setIntensity clamps and stores the value, then requests a redraw. draw converts
 * the value to half-bean units and paints the beans from left to right. The bean drawables come
 * from a cache of weakly held, pre-tinted instances, so rows share the same three Drawable objects
 * while these stay reachable.
 */
package com.quanelio.app.coffeex.ui

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.core.graphics.withSave
import com.quanelio.App
import com.quanelio.R
import com.quanelio.core.extension.dip
import com.quanelio.ui.assets.Colors
import com.quanelio.ui.drawable.AbsDrawable
import java.lang.ref.WeakReference
import kotlin.math.max
import kotlin.math.min
import kotlin.reflect.KMutableProperty0

class CoffeeProductIntensityDrawable
  : AbsDrawable() {

  companion object {
    const val intrinsicWidth = 70
    const val intrinsicHeight = 20
  }

  private var intensity = 0

  private var maxNumber = false

  // When family is "6", the range is 0..10 and odd values give a half bean. For any other family
  // the range is 0..5 whole beans, which draw doubles. Input outside the range is clamped: 7 with
  // another family becomes 5, and -3 becomes 0.
  fun setIntensity(intensity: Int, family: String?) {
    val maxIntensity = if (family == "6") 10 else 5
    maxNumber = family == "6"
    this.intensity = min(maxIntensity, max(0, intensity))
    invalidateSelf()
  }

  override fun draw(canvas: Canvas) {
    canvas.withSave {

      // intensity counted in half beans: 5 beans, each can be empty, half or filled
      val intensity = if (maxNumber) intensity else intensity * 2

      val padding = 2.dip.toFloat()
      val width = 14.dip.toFloat()

      val list = mutableListOf<Drawable>()

      translate(0f, padding)

      // Every slot starts empty, and then filled beans overwrite slots from the left.
      for (i in 5 downTo 1) {
        list += Cache.assetEmpty
      }

      // Example: family "6" with intensity 7 is odd, so slots 0..2 are filled, slot 3 is half and
      // slot 4 stays empty. Zero gives the empty range 1..0 and leaves every slot empty.
      if (intensity % 2 == 0) {
        for (i in 1..intensity / 2) {
          list[i - 1] = Cache.assetFilled
        }
      } else {
        for (i in 1..(intensity - 1) / 2) {
          list[i - 1] = Cache.assetFilled
        }

        list[(intensity - 1) / 2] = Cache.assetMiddle
      }

      // Each bean takes a 14dip slot: shift 2dip, draw, then shift the remaining 12dip. Five slots
      // fill the 70dip intrinsic width.
      for (drawable in list) {
        translate(padding, 0f)
        drawable.draw(this)
        translate(width - padding, 0f)
      }
    }
  }

  override fun getIntrinsicWidth(): Int {
    return CoffeeProductIntensityDrawable.intrinsicWidth.dip
  }

  override fun getIntrinsicHeight(): Int {
    return CoffeeProductIntensityDrawable.intrinsicHeight.dip
  }

  private object Cache {

    const val assetHeight = 20
    const val assetWidth = 14
    const val assetPadding = 2

    private var referenceFilled: WeakReference<Drawable>? = null
    private var referenceEmpty: WeakReference<Drawable>? = null
    private var referenceHalf: WeakReference<Drawable>? = null

    /**
     * Returns the live drawable. If the drawable was never loaded or has been collected, this
     * loads the resource, sets its bounds to its intrinsic size, tints it and stores a new weak
     * reference, all under one lock.
     */
    private fun get(property: KMutableProperty0<WeakReference<Drawable>?>, resId: Int, tintColor: Int): Drawable {
      synchronized(this) {
        val reference = property.get()
        var result = reference?.get()
        if (reference == null || result == null) {
          result = App.shared().getDrawable(resId)!!
          result.setBounds(0, 0, result.intrinsicWidth, result.intrinsicHeight)
          result.setTint(tintColor)
          property.set(WeakReference(result))
        }
        return result!!
      }
    }

    val assetFilled: Drawable
      get() = get(Cache::referenceFilled, R.drawable.ic_coffee_bean_filled, Colors.get(R.color.coffee_text))

    val assetEmpty: Drawable
      get() = get(Cache::referenceEmpty, R.drawable.ic_coffee_bean_empty, Colors.get(R.color.divider_color))

    val assetMiddle: Drawable
      get() = get(Cache::referenceHalf, R.drawable.ic_coffee_bean_half, Colors.get(R.color.coffee_text))

  }

}
