package com.quanelio.ui.utils

import android.view.View
import android.view.ViewTreeObserver
import androidx.viewpager.widget.ViewPager

/**
 * Makes the pager as tall as its largest page (a ViewPager does not wrap its pages' height):
 * after every layout the pages are measured at the pager's width and the pager's height is
 * set to the largest one.
 */
fun ViewPager.wrapHeightLargestChild() {
    val pager = this
    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            if (!pager.viewTreeObserver.isAlive) return
            val width = pager.width - pager.paddingLeft - pager.paddingRight
            if (width <= 0 || pager.childCount == 0) return
            var largest = 0
            for (i in 0 until pager.childCount) {
                val child = pager.getChildAt(i)
                child.measure(
                    View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
                largest = maxOf(largest, child.measuredHeight)
            }
            val height = largest + pager.paddingTop + pager.paddingBottom
            val lp = pager.layoutParams ?: return
            if (lp.height != height) {
                lp.height = height
                pager.layoutParams = lp
            }
        }
    })
}

// the form `wrapHeightLargestChild(pager)` of the callers
@JvmName("wrapHeightLargestChildOf")
fun wrapHeightLargestChild(pager: ViewPager) = pager.wrapHeightLargestChild()
