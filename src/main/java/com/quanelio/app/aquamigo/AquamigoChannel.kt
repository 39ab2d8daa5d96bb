/*
 * Lists the two Aquamigo channels, HOME and INVOICES.
 */
package com.quanelio.app.aquamigo

enum class AquamigoChannel {

    HOME,
    INVOICES,
}
