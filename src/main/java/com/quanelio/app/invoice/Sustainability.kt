/*
 * Invoice sustainability figures: optional delivered and collected entries with units and prices,
 * plus a subtotal.
 */
package com.quanelio.app.invoice

class Sustainability(val delivered: Entry?, val collected: Entry?, val subtotalPrice: String?) {
    class Entry(val units: Int, val unitPrice: String?, val totalPrice: String?)
}
