/*
 * Holds the row and drawables that CoffeeVolumeIntensity assigns. bind must run only after that
 * layout has set these lateinit fields.
 */
package com.quanelio.app.delivery.ui.detail.adapt

import android.view.View
import com.quanelio.app.coffeex.ui.CoffeeProductIntensityDrawable

class CoffeeVolumeIntensityHolder {

    lateinit var volumeIntensityContainer: View

    lateinit var intensityDrawable: CoffeeProductIntensityDrawable
    lateinit var volumeDrawable: CoffeeVolumeDrawable

    fun bind(volumes: List<Int>?, intensity: Int?, family: String?) {

        // If only one value is present, the other falls back to a default. For example, volumes
        // [2] with a null intensity fills only the middle cup and sets intensity 0.
        val isVisible = volumes != null || intensity != null

        volumeIntensityContainer.visibility = if (isVisible) View.VISIBLE else View.GONE

        if (!isVisible) return

        intensityDrawable.setIntensity(intensity ?: 0, family)

        volumeDrawable.setVolumes(volumes ?: emptyList())
    }
}
