/*
 * Adds a NestedScrollView element whose children come from the body lambda, typed with FrameLayout
 * params, plus a modifier for its fill-viewport flag.
 */
package com.quanelio.ui.adaptui

import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.widget.NestedScrollView

import io.noties.adapt.ui.ViewElement
import io.noties.adapt.ui.ViewFactory

fun<LP: ViewGroup.LayoutParams> ViewFactory<LP>.NestedVScroll(
    body: ViewFactory<FrameLayout.LayoutParams>.() -> Unit): ViewElement<NestedScrollView, LP> =
    ViewElement<NestedScrollView, LP>({ context ->
        NestedScrollView(context).apply {
            // Children are built inside the creation lambda, so they are made along with the
            // scroll view.
            ViewFactory.addChildrenGeneric(this, body)
        }
    }). also { add(it) }

fun<V: NestedScrollView, LP: ViewGroup.LayoutParams>
        /**
         * With no argument this enables fill-viewport.
         */
        ViewElement<V, LP>.fillViewPort(value: Boolean = true): ViewElement<V, LP> = onView { it.isFillViewport = value }
