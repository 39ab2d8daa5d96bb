/*
 * Builds the search layer of the app bar. Typed text goes to fragment.search, and the keyboard is
 * shown when the input gains focus. A progress indicator is added last, so it is drawn above the
 * search bar in the same frame.
 */
package com.quanelio.app.aquamigo.ui.contact

import android.view.LayoutInflater
import android.widget.FrameLayout
import com.quanelio.core.utils.KeyboardUtil
import com.quanelio.ui.adaptui.AppBarProgress
import com.quanelio.ui.adaptui.Focus
import com.quanelio.ui.adaptui.SearchBar
import com.quanelio.ui.adaptui.searchOnInputFocusChanged
import com.quanelio.ui.adaptui.searchOnTextUpdated
import io.noties.adapt.ui.ViewFactory

internal class AquamigoInviteContactFragmentOnCreateViewClosure1x1x2(
    private val inflater: LayoutInflater,
    private val fragment: AquamigoInviteContactFragment
) : (ViewFactory<FrameLayout.LayoutParams>) -> Unit {

    override fun invoke(zStack: ViewFactory<FrameLayout.LayoutParams>) {
        // Created before the search bar so that the focus listener below can capture it and pass
        // focus to it.
        val focus = zStack.Focus()
        zStack.SearchBar(inflater.context.getString(android.R.string.search_go))
            .searchOnTextUpdated { fragment.search(it) }
            .searchOnInputFocusChanged { view, hasFocus ->
                // when the search input loses focus, hand it over to the focus element
                if (hasFocus) {
                    KeyboardUtil.show(view)
                } else {
                    focus.view.requestFocus()
                }
            }

        zStack.AppBarProgress()
    }
}
