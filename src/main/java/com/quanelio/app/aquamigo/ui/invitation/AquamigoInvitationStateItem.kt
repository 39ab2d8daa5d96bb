/*
 * Renders an invitation's states as a padded, rounded card that holds a nested list with one row
 * per state. The outer item builds the container once. On bind it gives the Adapt in its Ref one
 * StateItem per state, and each row gets the full states list so it can look at its neighbours.
 * Each StateItem sets its title, icon and description colours from its status, then fills or hides
 * the connector lines above and below its icon based on the previous and next states. Ref fields
 * are lateinit, so they must be assigned while body runs, before bind reads them, or bind throws.
 */
package com.quanelio.app.aquamigo.ui.invitation

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.quanelio.App
import com.quanelio.R
import com.quanelio.app.aquamigo.AquamigoInvitationInfo
import com.quanelio.core.image.ImageRequest
import com.quanelio.core.utils.getLighterColor
import com.quanelio.core.utils.hex
import com.quanelio.ui.assets.Colors

import io.noties.adapt.Adapt
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.adaptViewGroup
import io.noties.adapt.ui.background
import io.noties.adapt.ui.clipToOutline
import io.noties.adapt.ui.padding
import io.noties.adapt.ui.reference
import io.noties.adapt.ui.element.HStack
import io.noties.adapt.ui.element.VStack
import io.noties.adapt.ui.item.ElementItem
import io.noties.adapt.ui.shape.RoundedRectangle
import io.noties.adapt.ui.shape.Shape
import io.noties.adapt.ui.shape.ShapeDrawable
import io.noties.adapt.ui.util.Gravity

/**
 * The card always uses id 0L, so it is identified as a single fixed item whatever info it carries.
 */
class AquamigoInvitationStateItem(val info: AquamigoInvitationInfo)
    : ElementItem<AquamigoInvitationStateItem.Ref>(0L, ::Ref) {

    override fun ViewFactory<out ViewGroup.LayoutParams>.body(ref: Ref) {
        VStack(children = AquamigoInvitationStateItemBodyClosure)
            .padding(32)
            .background(RoundedRectangle(12, AquamigoInvitationStateItemBodyClosure2))
            .clipToOutline()
            .adaptViewGroup()
            .reference(AquamigoInvitationStateItemBodyClosure3(ref))
    }

    /**
     * Row ids are list indexes, so the row at position 2 gets id 2 whatever state it shows.
     */
    override fun bind(holder: ElementItem.Holder<Ref>) {
        val states = info.states()
        holder.ref.adapt.apply {
            setItems(info.states().withIndex().map { (index, state) ->
                StateItem(index.toLong(), state, states)
            })
        }
    }

    class Ref {
        lateinit var adapt: Adapt
    }

    /**
     * Holds the whole states list, not just its own state, because colours, description and line
     * visibility depend on the neighbouring states and on the first PENDING or last DONE state.
     */
    class StateItem(id: Long, val state: AquamigoInvitationInfo.State, val states: List<AquamigoInvitationInfo.State>)
        : ElementItem<StateItem.Ref>(id, ::Ref) {

        class Ref {
            lateinit var imageView: ImageView
            lateinit var titleView: TextView
            lateinit var descriptionView: TextView
            lateinit var linearLayout: View
            lateinit var topLineView: View
            lateinit var imageBackgroundDrawable: ShapeDrawable<Unit>
            lateinit var lineDrawable: ShapeDrawable<DrawableRef>
            lateinit var topLineDrawable: ShapeDrawable<DrawableRef>
        }

        override fun ViewFactory<out ViewGroup.LayoutParams>.body(ref: Ref) {
            HStack(Gravity.top, AquamigoInvitationStateItemStateItemBodyClosure(ref, this@StateItem))
                .padding(leading = 16)
        }

        override fun bind(holder: ElementItem.Holder<Ref>) {
            // A state with no status is treated exactly like PENDING.
            val status = state.status() ?: AquamigoInvitationInfo.Status.PENDING
            with(holder.ref) {
                titleView.text = state.title()
                val request: ImageRequest = App.component().imageLoader()
                    .load(state.icon())
                request.placeholder(imageView.context.getDrawable(R.drawable.ic_image_24dp_white)!!)
                    .into(imageView)

                when (status) {
                    AquamigoInvitationInfo.Status.PENDING -> {
                        // only the first pending state is highlighted, and only while no state is off
                        val isActive = states.firstOrNull { it.status() == AquamigoInvitationInfo.Status.OFF } == null
                                && state == states.firstOrNull { it.status() == AquamigoInvitationInfo.Status.PENDING }
                        imageBackgroundDrawable.invalidate(
                            AquamigoInvitationStateItemStateItemBindClosure1x4(this, isActive, this@StateItem)
                        )
                        titleView.setTextColor(state.color().getLighterColor())
                        // Reassigning layoutParams, rather than only changing the height field,
                        // makes the view request a new layout with the description's height.
                        linearLayout.layoutParams = linearLayout.layoutParams.apply {
                            height = descriptionView.layoutParams.height
                        }
                    }
                    AquamigoInvitationInfo.Status.DONE -> {
                        imageBackgroundDrawable.invalidate(
                            AquamigoInvitationStateItemStateItemBindClosure1x3(this, this@StateItem)
                        )

                        // Neighbours are found by indexOf, which uses equality, so two equal
                        // states both resolve to the first one's index. Example with statuses
                        // [DONE, DONE, PENDING]: only index 1 is the last DONE.
                        val isLast = states.indexOf(state) == states.indexOf(states.findLast { it.status() == AquamigoInvitationInfo.Status.DONE })
                        // Null for the final state, since there is no next row. For a size of 3
                        // and index 2 this gives null; for index 1 it gives states[2].
                        val nextState =
                            (if (states.indexOf(state) >= states.size - 1) null else states.indexOf(state))
                                ?.let { states[it + 1] }

                        when {
                            // Branch order matters: a FINISHED successor wins before the last-DONE
                            // check. With [DONE, PENDING] the DONE row is last and its next is not
                            // OFF, so it gets ocean and its text. With [DONE, OFF] it falls to the
                            // else branch with no text. A trailing DONE has a null next, which is
                            // not OFF, so it also gets ocean.
                            nextState?.status() == AquamigoInvitationInfo.Status.FINISHED -> {
                                titleView.setTextColor(hex(state.color()))
                                descriptionView.text = null
                            }
                            isLast && nextState?.status() != AquamigoInvitationInfo.Status.OFF -> {
                                titleView.setTextColor(Colors.ocean)
                                descriptionView.text = state.text()
                            }
                            else -> {
                                titleView.setTextColor(hex(state.color()))
                                descriptionView.text = null
                            }
                        }

                        // TextView turns a null text into an empty one, so the row height is only
                        // matched to the description when a text is actually shown.
                        if (descriptionView.text.isNotEmpty()) {
                            linearLayout.layoutParams = linearLayout.layoutParams.apply {
                                height = descriptionView.layoutParams.height
                            }
                        }
                    }
                    AquamigoInvitationInfo.Status.OFF -> {
                        imageBackgroundDrawable.invalidate(
                            AquamigoInvitationStateItemStateItemBindClosure1x2(this, this@StateItem)
                        )
                        titleView.setTextColor(Colors.ocean)
                        descriptionView.text = state.text()
                        linearLayout.layoutParams = linearLayout.layoutParams.apply {
                            height = descriptionView.layoutParams.height
                        }
                    }
                    AquamigoInvitationInfo.Status.FINISHED -> {
                        imageBackgroundDrawable.invalidate(
                            AquamigoInvitationStateItemStateItemBindClosure1x1(this, this@StateItem)
                        )
                        titleView.setTextColor(hex(state.color()))
                        descriptionView.text = state.text()
                        linearLayout.layoutParams = linearLayout.layoutParams.apply {
                            height = descriptionView.layoutParams.height
                        }
                    }
                    else -> {}
                }

                // The bottom connector is hidden on the final row. Otherwise it takes the lighter
                // colour of the next state when that state is PENDING, so the line leading into a
                // waiting step previews that step's colour. Example: for [DONE(blue),
                // PENDING(green)], row 0 gets lighter green.
                lineDrawable.invalidate {
                    if (state == states.lastOrNull()) {
                        it.lineBottomShape.hidden(true)
                    }

                    val index = states.indexOf(state)
                    val nextState: AquamigoInvitationInfo.State? = (if (index >= states.size - 1) null else index)
                        ?.let { next -> states[next + 1] }

                    val lighterColor = if (nextState != null && nextState.status() == AquamigoInvitationInfo.Status.PENDING) {
                        nextState.color().getLighterColor()
                    } else {
                        state.color().getLighterColor()
                    }
                    it.lineBottomShape.fill(lighterColor)
                }

                // The first row has no top connector: the shape is hidden and its view is set to
                // GONE so it takes no space.
                topLineDrawable.invalidate {
                    if (state == states.firstOrNull()) {
                        it.lineTopShape.hidden(true)
                        topLineView.visibility = View.GONE
                    }

                    val index = states.indexOf(state)
                    val prevState: AquamigoInvitationInfo.State? = (if (index <= 0) null else index)
                        ?.let { previous -> states[previous - 1] }

                    // The top line is tinted with the lighter colour of this row's own state only
                    // when the row above is DONE. Any other predecessor, or none, gives grey_05.
                    val lighterColor = if (prevState?.status() == AquamigoInvitationInfo.Status.DONE) {
                        state.color().getLighterColor()
                    } else {
                        Colors.get(R.color.grey_05)
                    }
                    it.lineTopShape.fill(lighterColor)
                }
            }
        }

        /**
         * Shape handles that the drawable closures are expected to assign, so bind can later hide
         * or refill the top and bottom connector shapes.
         */
        class DrawableRef {
            lateinit var lineBottomShape: Shape
            lateinit var lineTopShape: Shape
        }

        /**
         * Each read builds a new ShapeDrawable with a new DrawableRef, so callers must keep the
         * returned instance to update it later.
         */
        internal val lineDrawableTop: ShapeDrawable<DrawableRef>
            get() = ShapeDrawable(DrawableRef(), AquamigoInvitationStateItemStateItemLineDrawableTopClosure)

        /**
         * Like lineDrawableTop, this returns a fresh drawable on every access, never a shared one.
         */
        internal val lineDrawable: ShapeDrawable<DrawableRef>
            get() = ShapeDrawable(DrawableRef(), AquamigoInvitationStateItemStateItemLineDrawableClosure)
    }
}
