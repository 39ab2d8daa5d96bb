/*
 * Shows one AquamigoInvitationStateItem in an AdaptPreviewLayout for an invitation with three
 * ordered states: invitation, alta and gift. Each getState helper builds a new State with its own
 * title, color, icon, text and default status. The list helpers combine fresh states and override
 * some statuses, so changing one list never touches another.
 */
package com.quanelio.app.aquamigo.ui.invitation

import android.content.Context
import android.util.AttributeSet
import com.quanelio.app.aquamigo.AquamigoInvitationInfo
import com.quanelio.app.aquamigo.AquamigoInvitationInfo.State
import com.quanelio.app.aquamigo.AquamigoInvitationInfo.Status
import com.quanelio.ui.assets.Colors
import com.quanelio.ui.preview.AdaptPreviewLayout
import io.noties.adapt.Item

private class __AquamigoInvitationStateItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : AdaptPreviewLayout(context, attrs) {

    override fun items(): List<Item<*>> {
        val aquamigoInfo = AquamigoInvitationInfo()

        // Each state is created, its status is set, and it is passed into the next let. The result
        // is invitation, alta and gift with statuses DONE, DONE and PENDING, and the DONE on alta
        // replaces its default OFF.
        aquamigoInfo.states = getStateInvitation()
                .apply { status = Status.DONE }.let { invitation ->
                    getStateAlta()
                            .apply { status = Status.DONE }.let { alta ->
                                getStateGift()
                                        .apply { status = Status.PENDING }.let { gift ->
                                            listOf(invitation, alta, gift)
                                        }
                            }
                }


        return listOf(

            AquamigoInvitationStateItem(aquamigoInfo)
        )
    }

    /**
     * Keeps the default statuses, so the result is PENDING, OFF, PENDING.
     */
    private fun getAllPendingStates() = listOf(
        getStateInvitation(), getStateAlta(), getStateGift()
    )

    private fun getFirstDoneStates() = listOf(
        getStateInvitation().apply {
            status = Status.DONE
        }, getStateAlta(), getStateGift()
    )

    /**
     * onEach sets all three states to DONE and returns the same list.
     */
    private fun getAllDoneStates(): List<State> = listOf(
        getStateInvitation(), getStateAlta(), getStateGift()
    ).onEach {
        it.status = Status.DONE
    }

    /**
     * Only the first state is set to OFF here. Alta is already OFF by default, and gift stays
     * PENDING.
     */
    private fun getFirstCancelledStates() = listOf(
        getStateInvitation().apply {
            status = Status.OFF
        }, getStateAlta(), getStateGift()
    )

    /**
     * The first two states become PENDING and take the string form of Colors.grey_60 as their
     * color. Gift keeps its own color.
     */
    private fun getLastCancelledStates() = listOf(
        getStateInvitation().apply {
            status = Status.PENDING
            color = Colors.grey_60.toString()
        },
        getStateAlta().apply {
            status = Status.PENDING
            color = Colors.grey_60.toString()
        },
        getStateGift().apply {
            status = Status.PENDING
        },
    )


    /**
     * Each call returns a new State, so callers can change its status or color freely.
     */
    private fun getStateInvitation() = State().apply {
        title = "Invitación amigo"
        color = "#348F5F"
        icon = "https://dev.app.example:2053/images/aquamigo/ic_person.png"
        text = "Tu aquamigo ha recibido la invitación. En breve le llamarán para ofrecer el servicio y acordar la instalación"
        status = Status.PENDING
    }

    private fun getStateAlta() = State().apply {
        title = "Alta amigo"
        color = "#C73620"
        icon = "https://dev.app.example:2053/images/aquamigo/ic_check_rounded.png"
        text =
            "Gracias a ti, tu contacto ya disfruta de Quanelio. Recibirás tu regalo en tu próxima factura." +
                    "Gracias a ti, tu contacto ya disfruta de Quanelio. Recibirás tu regalo en tu próxima factura." +
                    "Gracias a ti, tu contacto ya disfruta de Quanelio. Recibirás tu regalo en tu próxima factura." +
                    "Gracias a ti, tu contacto ya disfruta de Quanelio. Recibirás tu regalo en tu próxima factura."
        // Alta defaults to OFF, while the other two states default to PENDING.
        status = Status.OFF
    }

    private fun getStateGift() = State().apply {
        title = "Entrega regalo"
        color = "#9DA3A5"
        icon = "https://dev.app.example:2053/images/aquamigo/ic_gift.png"
        text =
            "Disfruta de tu descuento del 10% durante un año. Y si traes a alguien más ¡Tus decuentos se acumulan!"
        status = Status.PENDING
    }
}
