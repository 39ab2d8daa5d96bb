/*
 * Implements the subscription operations by building an authenticated request body that includes
 * the selected contract delegation and passing it to the injected API. The info response is
 * unwrapped and parsed into a Prime. Create and cancel responses are read for their "message"
 * field. Update and reactivate drop the response and only signal completion or error. Both
 * injected fields must be set before any method is called.
 */
package com.quanelio.app.prime

import com.quanelio.app.prime.api.PrimeApi
import com.quanelio.app.prime.data.Prime
import com.quanelio.app.prime.data.PrimeTimeSlot
import com.quanelio.core.api.ApiBody
import com.quanelio.core.api.ApiBodyFactory
import com.quanelio.core.api.ApiResponse
import com.quanelio.core.json.Json
import com.quanelio.core.time.toSimpleString
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PrimeManagerImpl @Inject constructor() :
        PrimeManager {

    @Inject
    lateinit var api: PrimeApi

    @Inject
    lateinit var apiBodyFactory: ApiBodyFactory

    override fun primeInfo(): Single<Prime> {
        val body = apiBodyFactory.authenticated().includeSelectedContractDelegation()
        return api.primeInfo(body).map { it.success() }
            .map {
                Prime.fromJson(
                    Json.create(
                        it
                    )
                )
            }
    }

    override fun createSubscription(slot: PrimeTimeSlot): Single<String> {
        val body = bodyForTimeSlot(slot)
        return api.createSubscription(body).map(::checkForMessage)
    }

    override fun updateTimeSlot(slot: PrimeTimeSlot): Completable {
        val body = bodyForTimeSlot(slot)
        // ignoreElement discards the response value but still passes any error on to the
        // Completable.
        return api.updateTimeSlot(body).ignoreElement()
    }

    /**
     * Returns the "message" string from the unwrapped response; create and cancel both use it.
     */
    private fun checkForMessage(apiResponse: ApiResponse<JsonElement?>): String {
        return Json.create(apiResponse.success()).get("message").stringValue
    }

    override fun cancelSubscription(): Single<String> {
        val body = apiBodyFactory.authenticated().includeSelectedContractDelegation()
        return api.cancel(body).map(::checkForMessage)
    }

    override fun reactivateSubscription(): Completable {
        val body = apiBodyFactory.authenticated().includeSelectedContractDelegation()
        return api.reactivate(body).ignoreElement()
    }

    /**
     * Adds a "time_slot" object with "start" and "end" strings to the standard authenticated body;
     * create and update both use it.
     */
    private fun bodyForTimeSlot(slot: PrimeTimeSlot): ApiBody {
        val body = apiBodyFactory.authenticated().includeSelectedContractDelegation()
        body.root().add("time_slot", JsonObject().apply {
            addProperty("start", slot.start.toSimpleString())
            addProperty("end", slot.end.toSimpleString())
        })
        return body
    }
}
