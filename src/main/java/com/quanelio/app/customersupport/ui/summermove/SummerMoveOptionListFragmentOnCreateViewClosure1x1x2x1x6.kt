/*
 * Property view of the fragment's button, so setting it assigns the fragment's lateinit field.
 */
package com.quanelio.app.customersupport.ui.summermove

import android.view.View
import kotlin.reflect.KMutableProperty0

internal class SummerMoveOptionListFragmentOnCreateViewClosure1x1x2x1x6(
    fragment: SummerMoveOptionListFragment
) : KMutableProperty0<View> by fragment::button
