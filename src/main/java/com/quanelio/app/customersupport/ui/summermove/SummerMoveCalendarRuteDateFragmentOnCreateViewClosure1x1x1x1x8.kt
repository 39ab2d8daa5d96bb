/*
 * Singleton function that tints whatever drawable it receives with the shared error color,
 * changing that drawable in place.
 */
package com.quanelio.app.customersupport.ui.summermove

import android.graphics.drawable.Drawable
import com.quanelio.ui.assets.Colors
import kotlin.jvm.internal.Lambda

internal object SummerMoveCalendarRuteDateFragmentOnCreateViewClosure1x1x1x1x8 : Lambda<Unit>(1), (Drawable) -> Unit {
    override fun invoke(drawable: Drawable) {
        drawable.setTint(Colors.error)
    }
}
