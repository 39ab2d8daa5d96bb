@file:JvmName("ViewConfigurationKt")

package com.quanelio.app.account.api.model

import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.children

/**
 * Matching is exact and case-sensitive. Null or any unknown value falls back to VISIBLE, so only
 * "HIDDEN" hides a view.
 */
fun String?.getStatus(): ViewStatus {
    return when (this) {
        "HIDDEN" -> ViewStatus.HIDDEN
        "VISIBLE" -> ViewStatus.VISIBLE
        "DISABLED" -> ViewStatus.DISABLED
        else -> ViewStatus.VISIBLE  // Valor por defecto
    }
}

/**
 * DISABLED still counts as visible: the view is shown, just greyed out.
 */
fun isViewVisible(viewConfig: String?): Boolean {
    val status = viewConfig.getStatus()
    return status == ViewStatus.VISIBLE || status == ViewStatus.DISABLED
}

fun isViewDisabled(viewConfig: String?): Boolean {
    return viewConfig.getStatus() == ViewStatus.DISABLED
}

// the form the deliveries screens call
@JvmName("isViewVisibleOf") fun String?.isViewVisible(): Boolean = isViewVisible(this)

/**
 * The JvmName annotations keep these extensions from clashing with the same-named top-level
 * functions, which have the same JVM signature.
 */
@JvmName("isViewDisabledOf") fun String?.isViewDisabled(): Boolean = isViewDisabled(this)

/**
 * Passing false does nothing. It never re-enables a view or removes a filter already applied.
 */
fun disableAndGrayOut(view: View, isDisabled: Boolean) {
    if (isDisabled) {
        view.isEnabled = false
        view.isClickable = false

        // Aplicar filtro de gris para dar el efecto deshabilitado
        val matrix = ColorMatrix()
        // Zero saturation renders every colour as greyscale.
        matrix.setSaturation(0f) // Reduce la saturación para generar un efecto gris
        val filter = ColorMatrixColorFilter(matrix)

        // Each view type gets one target, so an ImageView or TextView keeps its coloured
        // background.
        when (view) {
            is ImageView -> view.colorFilter = filter // Para ImageViews
            is TextView -> {
                view.setTextColor(Color.GRAY) // Para TextViews
                view.compoundDrawables.forEach { it?.colorFilter = filter } // Drawables externos
            }
            else -> view.background?.colorFilter = filter // Ajusta el fondo del resto de vistas
        }

        // Si es un ViewGroup, recorre todos los hijos y aplica la misma lógica recursivamente
        if (view is ViewGroup) {
            // Children are always disabled, whatever their own state.
            view.children.forEach { child ->
                disableAndGrayOut(child, true)
            }
        }
    }
}

// Extensión para aplicar a Views y ViewGroups
fun View.disableChildrenViews(isDisabled: Boolean) {
    disableAndGrayOut(this, isDisabled)
}

/**
 * Behaves exactly like the View overload; calls on a ViewGroup receiver resolve here statically.
 */
fun ViewGroup.disableChildrenViews(isDisabled: Boolean) {
    disableAndGrayOut(this, isDisabled)
}
