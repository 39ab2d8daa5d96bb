/*
 * Holds sustainability totals: CO2, plastic, bottle boxes and bottle equivalency.
 */
package com.quanelio.app.account

class Summary(val co2: Double, val plastic: Double, val bottleBox: Double, val bottleEquivalency: Int)
