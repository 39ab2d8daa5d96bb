/*
 * Sends coffee service calls through an injected API, using authenticated bodies that carry the
 * selected contract delegation. info sends that body unchanged, while resume and request share
 * requestBody, which adds the request's contract and product arrays. Each response is unwrapped
 * with success() before it is parsed. After a successful request, the account manager is updated
 * so the customer service is flagged as requested, and the contract is switched when the request
 * targets a different one. api and apiBodyFactory are field-injected, so they must be set before
 * any method runs.
 */
package com.quanelio.app.coffeex

import com.quanelio.App
import com.quanelio.app.account.ContractDelegation
import com.quanelio.app.coffeex.api.CoffeeServiceApi
import com.quanelio.core.api.ApiBody
import com.quanelio.core.api.ApiBodyFactory
import com.quanelio.core.json.Json
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CoffeeServiceManagerImpl @Inject constructor(
) : CoffeeServiceManager {

    @Inject
    lateinit var api: CoffeeServiceApi

    @Inject
    lateinit var apiBodyFactory: ApiBodyFactory

    /**
     * No contract or product fields are added here, unlike resume and request.
     */
    override fun info(): Single<CoffeeServiceInfo> = apiBodyFactory.authenticated()
        .includeSelectedContractDelegation()
        .let { body ->
            api.info(body)
                .map { it.success() }
                .map { CoffeeServiceInfo.fromJson(it) }
        }

    override fun resume(request: CoffeeServiceRequest): Single<CoffeeServiceRequestResume> = api.resume(requestBody(request))
        .map { it.success() }
        .map { CoffeeServiceRequestResume.fromJson(it) }

    override fun request(request: CoffeeServiceRequest): Single<String> = api.request(requestBody(request))
        .map { it.success() }
        .map { Json.create(it).get("message").stringValue }
        .flatMap {
            // Marks the customer service as requested, switching to the request's contract first if it differs
            App.component().accountManager().let { manager ->
                val selectedContractNumber = manager.selectedContractNumber()
                // A null contract, or one matching the selected contract number, takes the else
                // branch.
                if (request.contract != null && selectedContractNumber != request.contract!!.contractNumber()) {
                    manager.currentCustomerService(request.contract!!)?.setRequested(true)
                    // andThen emits the server message only after changeContract completes, and a
                    // failed change fails the whole Single.
                    manager.changeContract(request.contract!!).andThen(Single.just(it))
                } else {
                    // If no service is available, the safe call skips the flag, and the message is
                    // still emitted.
                    manager.currentCustomerServiceAvailableForSelectedContract()?.setRequested(true)
                    Single.just(it)
                }
            }
        }

    private fun requestBody(request: CoffeeServiceRequest): ApiBody = apiBodyFactory.authenticated()
        .includeSelectedContractDelegation()
        .let { body ->
            body.root()
                .also {
                    // Gson's addProperty replaces any member already stored under the same key.
                    if (request.contract != null) {
                        ContractDelegation.of(request.contract!!.contractNumber())
                            .let { contractDelegation ->
                                it.addProperty("delegation", contractDelegation.delegation())
                                it.addProperty("contract", contractDelegation.contractNumber())
                            }
                    }
                    // coffee_products is always sent, so an empty list becomes [].
                    it.add("coffee_products", productsArray(request.coffeeProducts))
                    // A null list omits additional_products entirely, but an empty list sends [].
                    request.additionalProducts?.let { products ->
                        it.add("additional_products", productsArray(products))
                    }
                }
            body
        }

    /**
     * Emits true immediately without calling the API.
     */
    override fun requestCoffeB(): Single<Boolean> {
        return Single.just(true)
    }

    /**
     * Keeps list order, so ids "a" with 2 and "b" with 1 become
     * [{"id":"a","amount":2},{"id":"b","amount":1}].
     */
    private fun productsArray(products: List<CoffeeServiceRequest.Product>): JsonArray = JsonArray()
        .also { array ->
            products
                .map { productBody(it) }
                .forEach { array.add(it) }
        }

    private fun productBody(product: CoffeeServiceRequest.Product): JsonObject = JsonObject()
        .also {
            it.addProperty("id", product.id)
            it.addProperty("amount", product.amount)
        }
}
