/*
 * Creates an indicator element bound to a given ViewPager element. It starts with no pages and
 * page 0 selected. Once the pager view exists, it takes its count from the pager's adapter, and on
 * each page selection it refreshes both the count and the selected position.
 */
package com.quanelio.ui.adaptui

import android.view.ViewGroup

import androidx.viewpager.widget.ViewPager

import com.quanelio.core.extension.dip
import com.quanelio.ui.assets.Colors
import com.quanelio.ui.widget.PagerIndicator

import io.noties.adapt.ui.ViewElement
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.element.Element
import io.noties.adapt.ui.element.ViewPagerOnPageChangeListener
import io.noties.adapt.ui.element.pagerOnPageChangeListenerViewPager
import io.noties.adapt.ui.layout

fun<LP: ViewGroup.LayoutParams> ViewFactory<LP>.PagerIndicator(pager: ViewElement<out ViewPager, *>): ViewElement<PagerIndicator, LP> {
    val element = Element { PagerIndicator(it).apply {
        setColors(Colors.silver, Colors.aqua)
        setSelected(0)
        setCount(0)
        setDiameter(8.dip)
    } }.layout(FILL, 48)
    pager.onView { vp ->
        element.onView {
            // A pager with no adapter yet gives a count of 0.
            it.setCount(vp.adapter?.count ?: 0)
        }
    }
    pager.pagerOnPageChangeListenerViewPager(object : ViewPagerOnPageChangeListener {
        override fun onPageSelected(position: Int) {
            element.onView {
                // The count is set again before the selection on every page change, using
                // pagesCount from the listener.
                it.setCount(pagesCount)
                it.setSelected(position)
            }
        }
    })
    return element
}
