package com.quanelio.app.delivery.ui.main2

import com.quanelio.R
import com.quanelio.app.delivery.ui.main2.ProcessStatesItem.StateItem
import com.quanelio.core.utils.getLighterColor
import com.quanelio.ui.assets.Colors

// Tints the icon background: lighter state color for the first pending state, grey otherwise
internal class ProcessStatesItemStateItemBindClosure1x4(
    private val ref: StateItem.Ref,
    private val isFirstPendingState: Boolean,
    private val item: StateItem
) : (Unit) -> Unit {
    /**
     * Both branches set a fill, so a reused ref never keeps the previous item's tint after
     * rebinding.
     */
    override fun invoke(p1: Unit) {
        ref.imageBackgroundDrawable.shape.fill(
            if (isFirstPendingState) item.state.color.getLighterColor() else Colors.get(R.color.grey_05)
        )
    }
}
