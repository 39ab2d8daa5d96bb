/*
 * A summer move counts as active exactly when activeUntilDate is non-null.
 */
package com.quanelio.app.customersupport.data

fun SummerMove.isActive() =
    activeUntilDate != null
