/*
 * Preview layout that shows a ContractSelector filling its parent on a fixed background color, fed
 * a one-item list holding a default Contract.
 */
package com.quanelio.app.account.ui.account.contract

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.quanelio.app.account.db.Contract
import com.quanelio.core.utils.hex
import com.quanelio.ui.preview.PreviewLayout
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.background
import io.noties.adapt.ui.element.ZStack
import io.noties.adapt.ui.layoutFill
import io.reactivex.Single

internal class __ContractSelectorView(context: Context, attrs: AttributeSet?) : PreviewLayout(context, attrs) {

    override fun createView(context: Context): View {
        return ViewFactory.createView(context) {
            ZStack {
                // The loader lambda returns a Single that already holds one default Contract, so
                // the preview renders without real data, and the empty trailing lambda ignores any
                // callback.
                ContractSelector(null, { Single.just(listOf(Contract())) }) { }
            }.layoutFill().background(hex("#F7F8FA"))
        }
    }
}
