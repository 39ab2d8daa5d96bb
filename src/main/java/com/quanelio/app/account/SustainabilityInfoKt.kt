/*
 * Maps a SustainabilityResponse into SustainabilityInfo. It copies the summary fields one by one,
 * and builds Savings only when the response has savings, leaving it null otherwise. The top-level
 * wrapper gives Java callers a static entry through SustainabilityInfoKt.
 */
@file:JvmName("SustainabilityInfoKt")

package com.quanelio.app.account

import com.quanelio.app.account.api.model.SustainabilityResponse

fun mapSustainabilityResponseToInfo(response: SustainabilityResponse): SustainabilityInfo{
    return response.toSustainabilityInfo()
}
fun SustainabilityResponse.toSustainabilityInfo(): SustainabilityInfo {
    return SustainabilityInfo(
        summary = Summary(
            co2 = summary.co2,
            plastic = summary.plastic,
            bottleBox = summary.bottleBox,
            bottleEquivalency = summary.bottleEquivalency
        ),
        savings = savings?.let { Savings(plastic = it.plastic, co2 = it.co2) },
        urlHowItWorks = urlHowItWorks,
        urlLanding = urlLanding
    )
}
