/*
 * Delegates every property operation to ref::imageView, so get and set act on that Ref's imageView
 * field.
 */
package com.quanelio.app.delivery.ui.courierInstructions

import android.widget.ImageView

import kotlin.reflect.KMutableProperty0

internal class CourierInstructionsListFragmentItemListBodyClosure1x1x1(
    ref: CourierInstructionsListFragment.ItemList.Ref
) : KMutableProperty0<ImageView> by ref::imageView
