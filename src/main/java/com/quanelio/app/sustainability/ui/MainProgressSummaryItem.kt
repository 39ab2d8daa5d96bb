/*
 * Binds a SustainabilityInfo summary to a row with a circular progress bar, the amount of plastic
 * saved and a tappable plastic label. bind chooses one of two progress drawables depending on
 * whether plastic is above 20 and reduces the value to a 0 to 20 cycle. It rescales that value to
 * 0 to 1000 with getScaledNumber and animates the bar from zero to it over one second with
 * deceleration. The context is used only to load the two drawables.
 */
package com.quanelio.app.sustainability.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import com.quanelio.R
import com.quanelio.app.account.SustainabilityInfo
import com.quanelio.strings.L10n
import com.quanelio.ui.widget.Label
import io.noties.adapt.Item

class MainProgressSummaryItem(
        private val sustainabilityInfo: SustainabilityInfo,
        private val context: Context,
        val callback: () -> Unit
): Item<MainProgressSummaryItem.Holder>(hash(sustainabilityInfo)) {

    class Holder(view: View): Item.Holder(view) {
        var circularProgressBar: ProgressBar = requireView(R.id.circularProgressBar)
        var plasticDescription: Label = requireView(R.id.plastic_description)
        var plasticSaved: Label = requireView(R.id.plastic_saved)
        var noSavings: Label = requireView(R.id.no_savings)
        var plastic: Label = requireView(R.id.plastic)
        var savingsDescription: LinearLayout = requireView(R.id.savings_description)
    }

    override fun createHolder(inflater: LayoutInflater, parent: ViewGroup): Holder {
        return Holder(
            inflater.inflate(R.layout.adapt_main_progress_summary_item, parent, false)
        )
    }

    /**
     * Maps a value linearly from one range onto another: it first turns the value into a fraction
     * of the original range, then stretches that fraction over the new range. For example, 5 in
     * 0..20 mapped onto 0..1000 gives 5 / 20 * 1000 = 250.
     */
    fun getScaledNumber(valorOriginal: Float, valorMinimoOriginal: Float, valorMaximoOriginal: Float, valorMinimoNuevo: Float, valorMaximoNuevo: Float): Float {
        var valorOriginal = valorOriginal
        val rangoOriginal = valorMaximoOriginal - valorMinimoOriginal
        val rangoNuevo = valorMaximoNuevo - valorMinimoNuevo
        valorOriginal = (valorOriginal - valorMinimoOriginal) / rangoOriginal
        return valorOriginal * rangoNuevo + valorMinimoNuevo
    }

    override fun bind(holder: Holder) {
        val progress:Float
        // Above 20 the bar uses the next-cycle drawable and shows only the remainder, so 25.5
        // becomes 5.5 and scales to 275. At exactly 20 the else branch keeps the full value, which
        // scales to 1000.
        if (sustainabilityInfo.summary.plastic > 20){
            holder.circularProgressBar.progressDrawable = ContextCompat.getDrawable(context,R.drawable.main_circular_next_progress_bar)
             progress =  sustainabilityInfo.summary.plastic.toFloat() % 20
        }else{
            holder.circularProgressBar.progressDrawable = ContextCompat.getDrawable(context,R.drawable.main_circular_progress_bar)
            progress =  sustainabilityInfo.summary.plastic.toFloat()
        }

        // Only an exact zero shows the no-savings label instead of the savings description. Any
        // other value, however small, shows the description.
        val noSavings = sustainabilityInfo.summary.plastic == 0.0
        holder.noSavings.visibility = if(noSavings) View.VISIBLE else View.GONE
        holder.savingsDescription.visibility = if(noSavings) View.GONE else View.VISIBLE

        val progressBarAnimation = ProgressBarAnimation(holder.circularProgressBar, 0F, getScaledNumber(progress,0F,20F,0F,1000F))
        progressBarAnimation.duration = 1000
        progressBarAnimation.interpolator= DecelerateInterpolator()
        holder.circularProgressBar.startAnimation(progressBarAnimation)
        // The decimal point is replaced with a comma, so 2.5 is shown as "2,5".
        holder.plasticDescription.text = sustainabilityInfo.summary.plastic.toString().replace(".",",")
        holder.plasticSaved.text = L10n.strings().kilograms(sustainabilityInfo.summary.plastic)
        holder.plastic.setOnClickListener{
            callback()
        }

    }
}
