/*
 * Builds a vertically scrolling RecyclerView with default item animations as a view factory
 * element.
 */
package com.quanelio.ui.adaptui

import android.view.ViewGroup
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.noties.adapt.ui.ViewElement
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.element.Element

fun <LP : ViewGroup.LayoutParams>
        ViewFactory<LP>.RecyclerList(): ViewElement<RecyclerView, LP> = Element { ctx ->
    RecyclerView(ctx).apply {
        layoutManager = LinearLayoutManager(ctx)
        itemAnimator = DefaultItemAnimator()
        // Adapter changes then skip relaying out the list itself, so its size must not depend on
        // its items.
        setHasFixedSize(true)
    }
}
