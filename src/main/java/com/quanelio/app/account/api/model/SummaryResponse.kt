/*
 * Holds three non-null doubles and an integer count; as a plain class, equality is by reference.
 */
package com.quanelio.app.account.api.model

class SummaryResponse(val co2: Double, val plastic: Double, val bottleBox: Double, val bottleEquivalency: Int)
