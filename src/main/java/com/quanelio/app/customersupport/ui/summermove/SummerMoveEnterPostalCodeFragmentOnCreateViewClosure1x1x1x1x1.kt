/*
 * Exposes the fragment's inputView as a mutable property reference, so reads and writes reach the
 * fragment.
 */
package com.quanelio.app.customersupport.ui.summermove

import com.quanelio.ui.widget.InputView

import kotlin.reflect.KMutableProperty0

internal class SummerMoveEnterPostalCodeFragmentOnCreateViewClosure1x1x1x1x1(receiver: SummerMoveEnterPostalCodeFragment) : KMutableProperty0<InputView> by receiver::inputView
