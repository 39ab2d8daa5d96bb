/*
 * Delegates a mutable TextView? property to an AddressItem Ref's textView; any other receiver type
 * makes the cast throw.
 */
package com.quanelio.app.coffeex.ui

import android.widget.TextView

import kotlin.reflect.KMutableProperty0

internal class CoffeeServiceResumeFragmentAddressItemBodyClosure constructor(
    receiver: Any
) : KMutableProperty0<TextView?> by ((receiver as CoffeeServiceResumeFragment.AddressItem.Ref)::textView as KMutableProperty0<TextView?>)
