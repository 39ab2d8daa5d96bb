/*
 * Holds two non-null doubles; as a plain class it gets no generated equals, copy or toString.
 */
package com.quanelio.app.account.api.model

class SavingsResponse(val plastic: Double, val co2: Double)
