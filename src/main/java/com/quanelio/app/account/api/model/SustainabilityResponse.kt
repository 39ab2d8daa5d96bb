/*
 * Holds a sustainability summary with optional savings and two optional URL strings.
 */
package com.quanelio.app.account.api.model

class SustainabilityResponse(
    val summary: SummaryResponse,
    val savings: SavingsResponse?,
    val urlHowItWorks: String?,
    val urlLanding: String?
)
