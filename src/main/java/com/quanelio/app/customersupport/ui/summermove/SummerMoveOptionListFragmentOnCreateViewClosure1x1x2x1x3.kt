/*
 * Property view of the fragment's adapt, so setting it assigns the fragment's lateinit field.
 */
package com.quanelio.app.customersupport.ui.summermove

import io.noties.adapt.Adapt
import kotlin.reflect.KMutableProperty0

internal class SummerMoveOptionListFragmentOnCreateViewClosure1x1x2x1x3(
    fragment: SummerMoveOptionListFragment
) : KMutableProperty0<Adapt> by fragment::adapt
