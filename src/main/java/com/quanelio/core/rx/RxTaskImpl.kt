/*
 * Wraps Singles and Completables so each subscription is tracked under a tag and counted toward a
 * shared loading state. On subscribe, the Disposable is stored in the map and any earlier one
 * under the same tag is disposed; on finish, the tag is removed and the count lowered. The Loading
 * counter reports true to the callback when the count rises from zero and false when it drops back
 * to zero.
 */
package com.quanelio.core.rx

import io.reactivex.CompletableConverter
import io.reactivex.SingleConverter
import io.reactivex.disposables.Disposable
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

class RxTaskImpl(private val onLoadingStateChanged: RxTask.OnLoadingStateChanged) : RxTask {

    private val cache = ConcurrentHashMap<Any, Disposable>()

    override fun containsTask(tag: Any) = cache[tag] != null

    override fun <T> taskSingle(tag: Any) = SingleConverter<T, RxSingle<T>> { upstream ->
        upstream.defaultSchedulers()
            .doFinally { doFinally(tag) }
            .doOnSubscribe { disposable -> doOnSubscribe(tag, disposable) }
            .`as` { RxSingle(it) }
    }

    override fun taskCompletable(tag: Any) = CompletableConverter<RxCompletable> { upstream ->
        upstream.defaultSchedulers()
            .doFinally { doFinally(tag) }
            .doOnSubscribe { disposable -> doOnSubscribe(tag, disposable) }
            .`as` { RxCompletable(it) }
    }

    private fun doFinally(tag: Any) {
        cache.remove(tag)
        loading.decrement()
    }

    /**
     * Subscribing a second task under a tag still in use disposes the first, so the map keeps only
     * the newest subscription for each tag.
     */
    private fun doOnSubscribe(tag: Any, disposable: Disposable) {
        loading.increment()
        cache.remove(tag)?.dispose()
        cache[tag] = disposable
    }

    /**
     * Disposing a stored subscription fires its doFinally, which removes its entry and lowers the
     * loading count. The finally block empties the map even if one dispose call throws.
     */
    override fun dispose() {
        try {
            cache.forEach { (_, disposable) -> disposable.dispose() }
        } finally {
            cache.clear()
        }
    }

    private inner class Loading(val loading: AtomicBoolean = AtomicBoolean(false),
                                val counter: AtomicInteger = AtomicInteger(0)) {

        fun increment() {
            if (counter.incrementAndGet() > 0 && !loading.get()) {
                loading.set(true)
                onLoadingStateChanged.onLoadingStateChanged(true)
            }
        }

        fun decrement() {
            if (counter.decrementAndGet() == 0 && loading.get()) {
                loading.set(false)
                onLoadingStateChanged.onLoadingStateChanged(false)
            }
        }
    }

    private val loading = Loading()
}
