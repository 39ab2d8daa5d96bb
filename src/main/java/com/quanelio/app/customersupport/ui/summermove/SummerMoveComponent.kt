/*
 * Declares a Dagger subcomponent with one inject overload for each of six summer-move fragments,
 * filling that fragment's injectable members from the subcomponent's bindings.
 */
package com.quanelio.app.customersupport.ui.summermove

import dagger.Subcomponent

@Subcomponent
interface SummerMoveComponent {
    fun inject(fragment: SummerMoveCalendarFragment)
    fun inject(fragment: SummerMoveAvailableDatesFragment)
    fun inject(fragment: SummerMoveOptionListFragment)
    fun inject(fragment: SummerMoveEnterPostalCodeFragment)
    fun inject(fragment: SummerMoveAddNewAddressFragment)
    fun inject(fragment: SummerMoveSummaryFragment)
}
