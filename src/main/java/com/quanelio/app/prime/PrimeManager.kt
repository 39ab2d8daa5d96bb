/*
 * Declares operations for reading, creating, cancelling and reactivating a subscription and for
 * changing its time slot; create and cancel each yield a string.
 */
package com.quanelio.app.prime

import com.quanelio.app.prime.data.Prime
import com.quanelio.app.prime.data.PrimeTimeSlot
import io.reactivex.Completable
import io.reactivex.Single

interface PrimeManager {

    fun primeInfo(): Single<Prime>
    fun createSubscription(slot: PrimeTimeSlot): Single<String>
    fun updateTimeSlot(slot: PrimeTimeSlot): Completable
    fun cancelSubscription(): Single<String>
    fun reactivateSubscription(): Completable
}
