/*
 * Loads drawables from the shared App context, optionally mutated, and wraps them as adapt-ui
 * Assets.
 */
package com.quanelio.ui.adaptui

import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import com.quanelio.App
import io.noties.adapt.ui.shape.Asset

fun Asset.Companion.init(
    @DrawableRes resId: Int,
    mutate: Boolean = false,
    block: Drawable.() -> Unit = {}
) = drawable(resId, mutate).apply(block).let(::Asset)

fun drawable(@DrawableRes resId: Int, mutate: Boolean = false): Drawable =
    App.shared().getDrawable(resId)!!.let {
        // Mutating gives this drawable its own state, so changes made by block don't reach other
        // users of the resource.
        if (mutate) it.mutate()
        else it
    }
