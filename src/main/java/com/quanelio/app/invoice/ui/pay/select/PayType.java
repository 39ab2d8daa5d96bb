/*
 * Names the two payment methods. The card constant's name matches the "REDSYS" string the fragment
 * sends.
 */
package com.quanelio.app.invoice.ui.pay.select;

enum PayType {

    REDSYS, // CC
    BIZUM
}
