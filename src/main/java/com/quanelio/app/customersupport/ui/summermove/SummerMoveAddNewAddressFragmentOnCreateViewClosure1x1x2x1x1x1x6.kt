/*
 * Fills a row with two read-only fields, postal code and province, both taken from the fragment's
 * postalCodeInfo. Each field has zero width and weight 1, so they split the row equally.
 */
package com.quanelio.app.customersupport.ui.summermove

import android.widget.LinearLayout

import com.quanelio.strings.L10n

import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.layout
import io.noties.adapt.ui.layoutWeight
import io.noties.adapt.ui.padding

internal class SummerMoveAddNewAddressFragmentOnCreateViewClosure1x1x2x1x1x1x6(private val fragment: SummerMoveAddNewAddressFragment) :
    (ViewFactory<LinearLayout.LayoutParams>) -> Unit {
    override fun invoke(factory: ViewFactory<LinearLayout.LayoutParams>) {
        // Applied only on the inner side of each field, so the gap between them is 8 + 8 = 16.
        val padding = 8
        with(fragment) { factory.DisabledField(L10n.strings().postal_code(), fragment.postalCodeInfo.postalCode) }
            .layout(0, factory.WRAP)
            .layoutWeight(1f)
            .padding(trailing = padding)
        // A null province is shown as an empty field.
        with(fragment) { factory.DisabledField(L10n.strings().province(), fragment.postalCodeInfo.province ?: "") }
            .layout(0, factory.WRAP)
            .layoutWeight(1f)
            .padding(leading = padding)
    }
}
