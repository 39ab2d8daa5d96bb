/*
 * Exposes DeliveryDetailActivity.makeIntentRequestUrgent as a singleton (FragmentActivity) ->
 * Intent function value, usable wherever such a function is expected.
 */
package com.quanelio.app.delivery.ui.main2.factory

import android.content.Intent

import androidx.fragment.app.FragmentActivity

import com.quanelio.app.delivery.ui.detail.DeliveryDetailActivity

internal object DeliveriesFragmentItemsFactoryBuildUrgentDeliveryClosure2x1 : ((FragmentActivity) -> Intent) {
    override fun invoke(it: FragmentActivity): Intent = DeliveryDetailActivity.makeIntentRequestUrgent(it)
}
