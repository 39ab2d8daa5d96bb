/*
 * Holds the two schedulers that Rx chains subscribe on and observe on, starting as the io pool and
 * the Android main thread, and applies them through the transformers or the defaultSchedulers
 * extensions. Each one reads the current scheduler when it is applied, so a call to update affects
 * chains built afterward but not ones already assembled.
 */
package com.quanelio.core.rx

import io.reactivex.Completable
import io.reactivex.CompletableTransformer
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.SingleTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object RxSchedulers {

    private var propertySubscribeOn: Scheduler = Schedulers.io()

    private var propertyObserveOn: Scheduler = AndroidSchedulers.mainThread()

    @JvmStatic
    fun subscribeOn() = propertySubscribeOn

    @JvmStatic
    fun observeOne() = propertyObserveOn

    /**
     * A null argument leaves that scheduler as it is, so update(observeOn = x) swaps only the
     * observing scheduler.
     */
    internal fun update(subscribeOn: Scheduler? = null, observeOn: Scheduler? = null) {
        if (subscribeOn != null) {
            propertySubscribeOn = subscribeOn
        }
        if (observeOn != null) {
            propertyObserveOn = observeOn
        }
    }

    @JvmStatic
    fun <T> single(): SingleTransformer<T, T> {
        return SingleTransformer { upstream ->
            upstream.subscribeOn(subscribeOn()).observeOn(observeOne())
        }
    }

    @JvmStatic
    fun completable(): CompletableTransformer {
        return CompletableTransformer { upstream ->
            upstream.subscribeOn(subscribeOn()).observeOn(observeOne())
        }
    }
}

fun <T> Single<T>.defaultSchedulers() = subscribeOn(RxSchedulers.subscribeOn())
    .observeOn(RxSchedulers.observeOne())

fun Completable.defaultSchedulers() = subscribeOn(RxSchedulers.subscribeOn())
    .observeOn(RxSchedulers.observeOne())
