/*
 * Supplies DSL helpers for the SearchBar widget. One helper creates a padded, capsule-backed
 * element and adds it to the factory. The others register text and focus listeners through onView.
 */
package com.quanelio.ui.adaptui

import android.view.View
import android.view.ViewGroup
import com.quanelio.ui.assets.Colors
import com.quanelio.ui.widget.SearchBar
import io.noties.adapt.ui.ViewElement
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.background
import io.noties.adapt.ui.padding
import io.noties.adapt.ui.shape.Capsule

fun <
        LP : ViewGroup.LayoutParams
        >
        ViewFactory<LP>.SearchBar(hint: String? = null): ViewElement<SearchBar, LP> =
    ViewElement<SearchBar, LP> { context -> SearchBar(context) }
        .also { add(it) }
        .padding(16, 8)
        .background(Capsule {
            fill(Colors.ivory)
            padding(12, 8)
        }).onView {
            it.setHint(hint)
        }


fun <
        V : SearchBar,
        LP : ViewGroup.LayoutParams
        >
        ViewElement<V, LP>.searchOnTextUpdated(
        action: ((String) -> Unit)?
): ViewElement<V, LP> = onView {
    // A null action passes null through to clear the listener; otherwise it is wrapped in a new
    // lambda that forwards each search string.
    it.onSearchInputChangedListener(action?.let { action ->
        { search -> action(search) }
    })
}

fun <
        V : SearchBar,
        LP : ViewGroup.LayoutParams
        > ViewElement<V, LP>.searchOnInputFocusChanged(
        action: View.OnFocusChangeListener?
): ViewElement<V, LP> = onView {
    // Unlike searchOnTextUpdated, the listener is passed through unchanged, null included.
    it.setOnInputFocusChangedListener(action)
}
