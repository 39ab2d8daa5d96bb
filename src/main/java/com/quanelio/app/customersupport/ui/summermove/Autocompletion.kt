/*
 * Geocodes free-text address input against a fixed postal code and hands up to three matches to a
 * callback on the main thread. One Disposable field holds the pending lookup, and each search
 * disposes it before starting a new one, so only the most recent text can reach its callback. When
 * no geocoder is available, search returns without ever invoking the callback.
 */
package com.quanelio.app.customersupport.ui.summermove

import android.location.Address
import android.location.Geocoder

import com.quanelio.App
import com.quanelio.app.customersupport.data.PostalCodeInfo
import com.quanelio.core.utils.LocaleUtils

import io.noties.debug.Debug
import io.reactivex.Completable
import io.reactivex.SingleSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.Locale
import java.util.concurrent.TimeUnit

class Autocompletion(private val postalCodeInfo: PostalCodeInfo) {
    /**
     * Null when the platform reports no geocoder or construction throws, which turns every search
     * into a no-op.
     */
    private val geocoder: Geocoder? = try {
        if (Geocoder.isPresent()) Geocoder(App.shared(), LocaleUtils.ES) else null
    } catch (e: Throwable) {
        Debug.e(e); null
    }

    private var disposable: Disposable? = null

    /**
     * Looks up at most 3 addresses for [text] within the postal code, after a 500 ms delay.
     * A new search cancels the pending one; failures deliver an empty list.
     */
    fun search(text: String, callback: (List<Address>) -> Unit) {
        cancel()
        Debug.i("text:'$text'")
        // Returns before any callback fires, so callers receive nothing, not even an empty list,
        // when no geocoder exists.
        val geocoder = geocoder ?: return
        val listener: (List<Address>?) -> Unit = { list ->
            Debug.i("text:'$text', result:$list")
            callback(list ?: emptyList())
        }
        // The 500 ms delay works as a debounce: a new search within that window disposes this
        // chain before the blocking geocoder query runs.
        disposable = Completable.complete()
                .delay(500, TimeUnit.MILLISECONDS, Schedulers.computation())
                .observeOn(Schedulers.io())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .andThen(SingleSource<List<Address>?> { observer ->
                    try {
                        // For example, text "Main St" with postal code "08001" becomes "main
                        // st,postal_code=08001".
                        val search = "$text,postal_code=${postalCodeInfo.postalCode}".lowercase(Locale.ROOT)
                        Debug.e("search=$search")
                        observer.onSuccess(geocoder.getFromLocationName(search, 3) ?: emptyList())
                    } catch (ex: Throwable) {
                        observer.onError(ex)
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    listener(result)
                }, { error ->
                    Debug.e(error)
                    // Passing null makes the listener deliver an empty list on errors.
                    listener(null)
                })
    }

    fun cancel() {
        disposable?.dispose()
    }
}
