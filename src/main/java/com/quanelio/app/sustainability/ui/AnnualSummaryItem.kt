/*
 * Binds a SustainabilityInfo's summary into a list row with two labels, plastic and CO2, each
 * formatted as kilograms.
 */
package com.quanelio.app.sustainability.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.quanelio.R
import com.quanelio.app.account.SustainabilityInfo
import com.quanelio.strings.L10n
import com.quanelio.ui.widget.Label

import io.noties.adapt.Item

class AnnualSummaryItem(
    private val sustainabilityInfo: SustainabilityInfo
) : Item<AnnualSummaryItem.Holder>(Item.hash(sustainabilityInfo)) {

  override fun createHolder(inflater: LayoutInflater, parent: ViewGroup): AnnualSummaryItem.Holder =
      inflater.inflate(R.layout.adapt_annual_summary_item, parent, false).let(::Holder)

  override fun bind(holder: AnnualSummaryItem.Holder) {

    // Both figures go through the same L10n kilograms formatter.
    holder.valuePlastic.text = L10n.strings().kilograms(sustainabilityInfo.summary.plastic)
    holder.valueCO2.text = L10n.strings().kilograms(sustainabilityInfo.summary.co2)
  }

  class Holder(view: View) : Item.Holder(view) {

    /**
     * Labels are looked up once, when the holder is created.
     */
    var valuePlastic: Label = requireView(R.id.valuePlastic)
    var valueCO2: Label = requireView(R.id.valueCO2)

  }
}
