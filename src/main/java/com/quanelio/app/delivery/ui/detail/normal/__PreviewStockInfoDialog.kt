/*
 * Renders StockInfoDialog as a preview with a default Stock and sets a black background on the
 * created view.
 */
package com.quanelio.app.delivery.ui.detail.normal

import android.content.Context
import android.util.AttributeSet
import android.view.View

import com.quanelio.app.delivery.Stock
import com.quanelio.ui.assets.Colors
import com.quanelio.ui.preview.PreviewLayout

private class __PreviewStockInfoDialog(context: Context, attrs: AttributeSet) : PreviewLayout(context, attrs) {

    override fun createView(context: Context): View = StockInfoDialog(
        context,
        Stock()
    ).createView()
        .apply { setBackgroundColor(Colors.black) }
}
