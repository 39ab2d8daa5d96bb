/*
 * Delegates get and set to ref::noteTextView, so reading or assigning this property acts on that
 * Ref's field.
 */
package com.quanelio.app.delivery.ui.courierInstructions

import android.widget.TextView

import kotlin.reflect.KMutableProperty0

internal class CourierInstructionsListFragmentItemListBodyClosure1x1x2x2(
    ref: CourierInstructionsListFragment.ItemList.Ref
) : KMutableProperty0<TextView> by ref::noteTextView
