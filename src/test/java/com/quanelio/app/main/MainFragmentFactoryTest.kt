/*
 * Checks that a MainFragmentFactory.Default subclass keeps a fragment already added under its tag
 * while that fragment is of the expected class. It also checks that process removes the fragment
 * only when called with that same tag, after expected() has switched to another class. The mutable
 * churn flag is the only state: flipping it changes both the class that process compares against
 * and what create builds.
 */
package com.quanelio.app.main

import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import kotlin.reflect.KClass

@RunWith(RobolectricTestRunner::class)
class MainFragmentFactoryTest {

    class Regular : MainFragment()
    class Churn : MainFragment()

    /**
     * churn is a var so that one factory, and the fragment it created, can change the expected
     * kind partway through the test.
     */
    private class Factory(var churn: Boolean) : MainFragmentFactory.Default() {
        override val tag: String = "tag.Tab"
        override fun expected(): Pair<KClass<out MainFragment>, () -> MainFragment> =
            if (churn) Churn::class to { Churn() } else Regular::class to { Regular() }
    }

    @Test
    fun aTabFragmentOfTheWrongKindIsDroppedWhenItsTabIsSelected() {
        val fm = Robolectric.buildActivity(FragmentActivity::class.java).setup().get().supportFragmentManager
        val factory = Factory(churn = false)
        val regular = factory.create()
        fm.beginTransaction().add(regular, factory.tag).commitNow()

        // still the expected kind: kept
        factory.process(fm, factory.tag)
        assertSame(regular, fm.findFragmentByTag(factory.tag))

        // the customer churned: only the selection of this tab drops it
        factory.churn = true
        factory.process(fm, "tag.Other")
        assertSame(regular, fm.findFragmentByTag(factory.tag))
        factory.process(fm, factory.tag)
        assertNull(fm.findFragmentByTag(factory.tag))
        assertTrue(factory.create() is Churn)
    }
}
