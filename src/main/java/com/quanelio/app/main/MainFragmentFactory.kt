package com.quanelio.app.main

import androidx.fragment.app.FragmentManager
import kotlin.reflect.KClass

/**
 * Chooses the fragment of a bottom-bar tab; the choice can change while the tab is alive
 * (e.g. a trial customer churns), so [process] drops a fragment of the wrong kind before the tab is shown.
 */
interface MainFragmentFactory {

    val tag: String

    fun create(): MainFragment

    fun process(fm: FragmentManager, tag: String)

    abstract class Default : MainFragmentFactory {

        abstract fun expected(): Pair<KClass<out MainFragment>, () -> MainFragment>

        override fun create(): MainFragment = expected().second()

        override fun process(fm: FragmentManager, tag: String) {
            if (tag != this.tag) return
            val fragment = fm.findFragmentByTag(tag) ?: return
            if (!expected().first.isInstance(fragment)) {
                fm.beginTransaction()
                    .remove(fragment)
                    .commitNowAllowingStateLoss()
            }
        }
    }
}
