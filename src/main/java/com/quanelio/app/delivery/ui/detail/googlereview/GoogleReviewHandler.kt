/*
 * Decides when the review dialog may appear again and turns its outcome into side effects. The
 * callbacks built for an activity do four things: report the result to the customer support
 * backend, log an analytics event, persist the date and outcome in GoogleReviewState, and finish
 * the activity. A review also opens url in an external application. shouldDisplayReviewDialog
 * reads the persisted pair. A past review hides the dialog for good, while a later choice allows
 * it again once more than minimumDays have passed.
 */
package com.quanelio.app.delivery.ui.detail.googlereview

import android.annotation.SuppressLint
import android.app.Activity
import com.quanelio.App
import com.quanelio.core.analytics.Analytics
import com.quanelio.core.extension.daysUntil
import com.quanelio.core.state.AbsState
import com.quanelio.core.state.StateJsonProperty
import com.quanelio.core.utils.IntentUtils
import io.noties.debug.Debug
import io.reactivex.schedulers.Schedulers
import org.threeten.bp.LocalDate

object GoogleReviewHandler {

    fun callbacks(activity: Activity, url: String): GoogleReviewDialog.Callbacks {
        return object : GoogleReviewDialog.Callbacks {
            override fun onReview(source: String) {
                sendData(true)
                Analytics.event().googleReviewOpen(source)
                GoogleReviewHandler.onReview()
                IntentUtils.launch(
                        activity,
                        IntentUtils.externalApplicationFor(url)
                )
                activity.finish()
            }

            override fun onLater(source: String) {
                sendData(false)
                Analytics.event().googleReviewCancel(source)
                GoogleReviewHandler.onLater()
                activity.finish()
            }
        }
    }

    fun shouldDisplayReviewDialog(): Boolean {
        val lastDisplayDate = GoogleReviewState.lastDisplayDate
        val lastDisplayResultType = GoogleReviewState.lastDisplayResultType
        // Both values are required. If either is missing, as on first use, the method falls
        // through and returns true.
        if (lastDisplayDate != null && lastDisplayResultType != null) {
            if (lastDisplayResultType == Type.Review) {
                return false
            } else {
                val currentDate = LocalDate.now()
                // The comparison is strict. If daysUntil yields 20 for a Later result, 20 > 20
                // fails, so the dialog stays hidden until the gap reaches 21.
                return lastDisplayDate.daysUntil(currentDate) > lastDisplayResultType.minimumDays
            }
        }
        return true
    }

    fun onReview() {
        GoogleReviewState.lastDisplayDate = LocalDate.now()
        GoogleReviewState.lastDisplayResultType = Type.Review
    }

    fun onLater() {
        GoogleReviewState.lastDisplayDate = LocalDate.now()
        GoogleReviewState.lastDisplayResultType = Type.Later
    }

    /**
     * The returned Disposable is dropped, and the request runs on the io scheduler. Success and
     * failure are only logged, so a failure never reaches the caller.
     */
    @SuppressLint("CheckResult")
    internal fun sendData(isSuccess: Boolean) {
        App.component().customerSupportManager().googleReview(isSuccess)
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe({ Debug.i("Review data sent successfully") }) { throwable: Throwable? -> Debug.e(throwable, "An error sending data") }

    }

    /**
     * minimumDays is only consulted for Later, because a Review result returns false before any
     * day check.
     */
    enum class Type(val minimumDays: Int) {
        Review(100),
        Later(20) // More frequent reminders (after closing the dialog)
    }

    /**
     * onReview and onLater always write the date and the type together, so the two persisted
     * values describe the same outcome.
     */
    object GoogleReviewState : AbsState("5") {
        var lastDisplayDate: LocalDate? by StateJsonProperty(LocalDate::class.java)
        var lastDisplayResultType: Type? by StateJsonProperty(Type::class.java)
    }
}
