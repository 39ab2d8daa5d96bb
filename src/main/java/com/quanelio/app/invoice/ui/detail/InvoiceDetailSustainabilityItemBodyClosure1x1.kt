/*
 * Fills a LinearLayout-based view factory with a header: a localized sustainability title label at
 * text size 16 in the ocean color, followed by a 16 by 16 eco icon tinted with a fixed color and
 * set 8 from the label by a leading margin.
 */
package com.quanelio.app.invoice.ui.detail

import android.widget.LinearLayout
import com.quanelio.R
import com.quanelio.core.utils.hex
import com.quanelio.strings.L10n
import com.quanelio.ui.adaptui.Label
import com.quanelio.ui.assets.Colors
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.element.Image
import io.noties.adapt.ui.element.imageTint
import io.noties.adapt.ui.element.textColor
import io.noties.adapt.ui.element.textSize
import io.noties.adapt.ui.layout
import io.noties.adapt.ui.layoutMargin

/**
 * As a stateless singleton function object, the same instance can be passed anywhere this header
 * content is needed.
 */
internal object InvoiceDetailSustainabilityItemBodyClosure1x1 : (ViewFactory<out LinearLayout.LayoutParams>) -> Unit {
    override fun invoke(factory: ViewFactory<out LinearLayout.LayoutParams>) {
        factory.Label(L10n.strings().invoice_sustainability_title())
            .textSize(16)
            .textColor(Colors.ocean)

        // Added after the label, so the icon comes after the title in the parent's child order.
        factory.Image(R.drawable.ic_eco_24)
            .imageTint(hex("#67C292"))
            .layout(16, 16)
            .layoutMargin(leading = 8)
    }
}
