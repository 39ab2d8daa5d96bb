/*
 * Declares the coffee service operations, each returning a single asynchronous result from the
 * backend.
 */
package com.quanelio.app.coffeex

import io.reactivex.Single

interface CoffeeServiceManager {
    fun info(): Single<CoffeeServiceInfo>
    fun resume(request: CoffeeServiceRequest): Single<CoffeeServiceRequestResume>
    fun request(request: CoffeeServiceRequest): Single<String>
    fun requestCoffeB(): Single<Boolean>
}
