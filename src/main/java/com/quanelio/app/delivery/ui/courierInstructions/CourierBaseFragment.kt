/*
 * Gives courier-instruction fragments shared progress and instruction views plus one Rx
 * subscription, and closes the host activity after hiding the keyboard and disposing that
 * subscription.
 */
package com.quanelio.app.delivery.ui.courierInstructions

import com.quanelio.app.base.BaseFragment
import com.quanelio.app.delivery.InstructionsViews
import com.quanelio.core.utils.KeyboardUtil
import com.quanelio.ui.progress.AppBarProgressView

import io.reactivex.disposables.Disposable

open class CourierBaseFragment : BaseFragment() {
    lateinit var progressView: AppBarProgressView
    lateinit var viewAt: InstructionsViews
    var disposable: Disposable? = null

    fun dismiss() {
        activity?.window?.decorView?.findFocus()?.let {
            KeyboardUtil.hide(it)
        }
        activity?.finish()
        disposable?.dispose()
        // Clearing the field makes a later call skip disposal.
        disposable = null
    }
}
