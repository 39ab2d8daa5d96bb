/*
 * Bundles the summary totals with optional savings and two optional page URLs.
 */
package com.quanelio.app.account

class SustainabilityInfo(val summary: Summary, val savings: Savings?, val urlHowItWorks: String?, val urlLanding: String?)
