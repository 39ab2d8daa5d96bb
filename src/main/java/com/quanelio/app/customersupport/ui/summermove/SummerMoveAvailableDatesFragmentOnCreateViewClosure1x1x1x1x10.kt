/*
 * A callable that tints any drawable passed to it with the error colour from Colors.
 */
package com.quanelio.app.customersupport.ui.summermove

import android.graphics.drawable.Drawable
import com.quanelio.ui.assets.Colors

internal object SummerMoveAvailableDatesFragmentOnCreateViewClosure1x1x1x1x10 : (Drawable) -> Unit {
    override fun invoke(drawable: Drawable) {
        drawable.setTint(Colors.error)
    }
}
