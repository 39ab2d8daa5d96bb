/*
 * Renders a process's states as a vertical timeline. The outer item passes one nested row per
 * state to an Adapt held in its Ref. Each row colours its icon background, title and connector
 * lines from its own status and from the statuses of the states next to it. Every row gets the
 * full state list and finds its position with indexOf, which compares by equality, so equal states
 * resolve to the first match. All Ref fields are lateinit, so the body builders must assign them
 * before bind reads them.
 */
package com.quanelio.app.delivery.ui.main2

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.quanelio.core.utils.getLighterColor
import com.quanelio.core.utils.hex
import com.quanelio.ui.assets.Colors
import com.squareup.picasso.Picasso
import io.noties.adapt.Adapt
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.element.HStack
import io.noties.adapt.ui.element.VStack
import io.noties.adapt.ui.item.ElementItem
import io.noties.adapt.ui.padding
import io.noties.adapt.ui.shape.Shape
import io.noties.adapt.ui.shape.ShapeDrawable
import io.noties.adapt.ui.util.Gravity

/**
 * The outer item always uses id 0L.
 */
class ProcessStatesItem(val info: ProcessInfo) : ElementItem<ProcessStatesItem.Ref>(0L, { ProcessStatesItem.Ref() }) {

    // Holds the nested Adapt that bind fills; it must be set during body construction before bind
    // is called.
    class Ref {
        lateinit var adapt: Adapt
    }

    override fun bind(holder: Holder<Ref>) {
        // Each row's id is its list index, and every row gets the same full list so it can inspect
        // its neighbours.
        holder.ref.adapt.setItems(info.states.mapIndexed { i, state ->
            StateItem(i.toLong(), state, info.states)
        })
    }

    override fun ViewFactory<out ViewGroup.LayoutParams>.body(ref: Ref) {
        VStack(children = ProcessStatesItemBodyClosure(ref))
    }

    // One timeline row; state is the row's own entry and states is the whole sequence it belongs
    // to.
    class StateItem(
        id: Long,
        val state: ProcessInfo.State,
        val states: List<ProcessInfo.State>
    ) : ElementItem<ProcessStatesItem.StateItem.Ref>(id, { ProcessStatesItem.StateItem.Ref() }) {
        // Views and drawables captured while the row layout is built, then restyled on every bind.
        class Ref {
            lateinit var lineDrawable: ShapeDrawable<DrawableRef>

            lateinit var topLineView: View
            lateinit var topLineDrawable: ShapeDrawable<DrawableRef>

            lateinit var linearLayout: View
            lateinit var descriptionView: TextView
            lateinit var imageBackgroundDrawable: ShapeDrawable<Unit>
            lateinit var imageView: ImageView
            lateinit var titleView: TextView
        }

        // Holds the top and bottom segment shapes that the line drawables expose to their
        // invalidate blocks.
        class DrawableRef {
            lateinit var lineTopShape: Shape
            lateinit var lineBottomShape: Shape
        }

        // Each read builds a new ShapeDrawable with a fresh DrawableRef, so the same instance is
        // not returned twice.
        internal val lineDrawableTop: ShapeDrawable<DrawableRef>
            get() {
                return ShapeDrawable(
                    DrawableRef(),
                    ProcessStatesItemStateItemLineDrawableTopClosure
                )
            }

        // Also builds a new drawable on every read. Inside bind, the name resolves to
        // holder.ref.lineDrawable instead, because with makes the Ref the innermost receiver.
        internal val lineDrawable: ShapeDrawable<DrawableRef>
            get() {
                return ShapeDrawable(
                    DrawableRef(),
                    ProcessStatesItemStateItemLineDrawableClosure
                )
            }

        override fun bind(holder: Holder<Ref>) {
            val stateStatus = state.status
            with(holder.ref) {
                titleView.text = state.title
                // Picasso shows ic_error_24 if the icon fails to load.
                Picasso.get().load(state.icon)
                    .error(com.quanelio.R.drawable.ic_error_24)
                    .into(imageView)

                when(stateStatus) {
                    ProcessInfo.Status.DONE -> {
                        imageBackgroundDrawable.invalidate {
                            imageBackgroundDrawable.shape.fill(getLighterColor(state.color))
                        }
                        // True when this is the last DONE state. For [DONE, DONE, PENDING], only
                        // index 1 matches.
                        val isLast = states.indexOf(state) == states.indexOf(states.lastOrNull {
                            it.status == ProcessInfo.Status.DONE
                        })
                        // This is the state directly after this one, or null for the final state.
                        val nextState = states.indexOf(state).takeIf { it < states.size - 1 }?.plus(1)?.let { states[it] }
                        // For [DONE, DONE, PENDING], row 1 is last and its next state is not OFF,
                        // so its title becomes ocean, while row 0 keeps the state colour. A null
                        // next state also counts as not OFF.
                        if(ProcessInfo.Status.FINISHED == nextState?.status) {
                            titleView.setTextColor(hex(state.color))
                        } else if (isLast && ProcessInfo.Status.OFF != nextState?.status) {
                            titleView.setTextColor(Colors.ocean)
                        } else {
                            titleView.setTextColor(hex(state.color))
                        }
                        descriptionView.text = state.text

                        // The row height copies the description's layout height only when there is
                        // text. The other statuses copy it every time.
                        if(descriptionView.text.isNotEmpty()) {
                            val layoutParams = linearLayout.layoutParams
                            layoutParams.height = descriptionView.layoutParams.height
                            linearLayout.layoutParams = layoutParams
                        }
                    }
                    ProcessInfo.Status.PENDING -> {
                        val off = states.firstOrNull { it.status == ProcessInfo.Status.OFF }
                        // Only the first PENDING state is marked, and only when no state in the
                        // list is OFF.
                        val isPending = if(off == null) (state == states.firstOrNull {it.status == ProcessInfo.Status.PENDING}).or(false) else false

                        imageBackgroundDrawable.invalidate(ProcessStatesItemStateItemBindClosure1x4(this, isPending, this@StateItem))
                        titleView.setTextColor(Colors.ocean)

                        descriptionView.text = state.text
                        val layoutParams = linearLayout.layoutParams
                        layoutParams.height = descriptionView.layoutParams.height
                        linearLayout.layoutParams = layoutParams
                    }
                    ProcessInfo.Status.OFF -> {
                        imageBackgroundDrawable.invalidate {
                            imageBackgroundDrawable.shape.fill(getLighterColor(state.color))
                        }
                        titleView.setTextColor(Colors.ocean)

                        descriptionView.text = state.text
                        val layoutParams = linearLayout.layoutParams
                        layoutParams.height = descriptionView.layoutParams.height
                        linearLayout.layoutParams = layoutParams
                    }

                    ProcessInfo.Status.FINISHED -> {
                        imageBackgroundDrawable.invalidate {
                            imageBackgroundDrawable.shape.fill(getLighterColor(state.color))
                        }
                        titleView.setTextColor(hex(state.color))
                        descriptionView.text = state.text

                        val layoutParams = linearLayout.layoutParams
                        layoutParams.height = descriptionView.layoutParams.height
                        linearLayout.layoutParams = layoutParams
                    }
                }
                // The bottom segment is hidden on the final row. Its colour comes from the
                // following state (held in previous) when that state is PENDING, and otherwise
                // from this row's own colour.
                lineDrawable.invalidate {
                    if(state == states.lastOrNull()) {
                        it.lineBottomShape.hidden(true)
                    }
                    val previous = states.indexOf(state).takeIf { it < states.size - 1 }?.plus(1)?.let { states[it] }
                    val bottomColor = if(ProcessInfo.Status.PENDING == previous?.status) {
                        getLighterColor(previous.color)
                    } else {
                        getLighterColor(state.color)
                    }
                    it.lineBottomShape.fill(bottomColor)
                }

                // On the first row, the top segment is hidden and its view is set to GONE.
                // Otherwise the segment uses this row's lighter colour when the state before it is
                // DONE, and grey_05 when it is not.
                topLineDrawable.invalidate {
                    if(state == states.firstOrNull()) {
                        it.lineTopShape.hidden(true)
                        topLineView.visibility = View.GONE
                    }
                    val previous = states.indexOf(state).takeIf { it > 0 }?.minus(1)?.let { states[it] }
                    val bottomColor = if(ProcessInfo.Status.DONE == previous?.status) {
                        getLighterColor(state.color)
                    } else {
                        Colors.get(com.quanelio.R.color.grey_05)
                    }

                    it.lineTopShape.fill(bottomColor)
                }
            }
        }

        // Lays the row's children out horizontally, aligned to the top, with padding of 16 around
        // the row.
        override fun ViewFactory<out ViewGroup.LayoutParams>.body(ref: Ref) {
            HStack(
                Gravity.top,
                ProcessStatesItemStateItemBodyClosure(ref, this@StateItem)
            ) .padding(16)
        }
    }

}
