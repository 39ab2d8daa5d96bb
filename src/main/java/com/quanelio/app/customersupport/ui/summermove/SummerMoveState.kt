/*
 * Keeps the summer-move flow's data as state keyed by an optional id: a debt flag, the loaded
 * move, and the chosen address, delivery option, date range and route.
 */
package com.quanelio.app.customersupport.ui.summermove

import com.quanelio.app.customersupport.data.Route
import com.quanelio.app.customersupport.data.SummerMove
import com.quanelio.app.customersupport.data.SummerMoveAddress
import com.quanelio.core.state.AbsState
import com.quanelio.core.state.StateJsonProperty
import org.threeten.bp.LocalDate

class SummerMoveState(
    id: String?
) : AbsState(id) {

    /**
     * Starts false.
     */
    var hasDebt: Boolean by boolean(false)
    /**
     * Each nullable property is kept as JSON through StateJsonProperty, read back with the given
     * class, and stays null until set.
     */
    var summerMove: SummerMove? by StateJsonProperty(SummerMove::class.java)
    var selectedCustomerExistingAddress: SummerMove.ExistingAddress? by StateJsonProperty(SummerMove.ExistingAddress::class.java)
    var newAddress: SummerMoveAddress? by StateJsonProperty(SummerMoveAddress::class.java)
    var selectedDeliveryOption: SummerMove.Option? by StateJsonProperty(SummerMove.Option::class.java)
    var selectedDateStart: LocalDate? by StateJsonProperty(LocalDate::class.java)
    var selectedDateEnd: LocalDate? by StateJsonProperty(LocalDate::class.java)
    var selectedRoute: Route? by StateJsonProperty(Route::class.java)
}
