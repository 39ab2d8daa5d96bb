/*
 * Holds plastic and CO2 savings figures for SustainabilityInfo.
 */
package com.quanelio.app.account

class Savings(val plastic: Double, val co2: Double)
