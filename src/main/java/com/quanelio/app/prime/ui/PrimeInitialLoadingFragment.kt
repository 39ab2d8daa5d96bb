/*
 * Built with the adapt ui ViewFactory: a VStack filling the screen holds the app bar and a filler
 * view, and onViewCreated then calls the BaseFragment loading hook with true.
 */
package com.quanelio.app.prime.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View

import com.quanelio.app.base.BaseFragment
import com.quanelio.strings.L10n
import com.quanelio.ui.adaptui.AppBarSimple
import com.quanelio.ui.assets.Colors

import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.background
import io.noties.adapt.ui.layoutFill
import io.noties.adapt.ui.element.VStack
import io.noties.adapt.ui.element.View

/**
 * Shows the prime app bar with an empty body in loading state.
 */
class PrimeInitialLoadingFragment : BaseFragment() {

    companion object {
        fun create(): PrimeInitialLoadingFragment {
            return PrimeInitialLoadingFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = ViewFactory.createView(inflater.context) {
        VStack {
            AppBarSimple(L10n.strings().prime_title())
            // The empty View fills the space under the app bar, so the body shows the list
            // background color instead of staying blank.
            View()
                    .background(Colors.listBackground)
                    .layoutFill()
        }.layoutFill()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super.onViewCreated, so the loading state is switched on only once the view
        // has been created.
        onLoadingStateChanged(true)
    }
}
