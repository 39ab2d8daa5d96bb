package com.quanelio.app.prime.ui

import com.quanelio.app.prime.data.Prime
import com.quanelio.app.prime.data.PrimeTimeSlot
import com.quanelio.core.state.AbsState
import com.quanelio.core.state.StateJsonProperty

/**
 * Состояние экрана подписки Prime.
 */
class PrimeState(id: String?) : AbsState(id) {

    /** Prime подписка */
    var prime by StateJsonProperty(Prime::class.java)

    /** Выбранное время от пользователя */
    var selectedTimeSlot by StateJsonProperty(PrimeTimeSlot::class.java)
}
