/*
 * Moves a ViewPager one page forward or back, animated unless told otherwise.
 */
package com.quanelio.ui.extension

import androidx.viewpager.widget.ViewPager

fun ViewPager.showNext(animate: Boolean = true) {
    setCurrentItem(currentItem + 1, animate)
}

fun ViewPager.showPrevious(animate: Boolean = true) {
    setCurrentItem(currentItem - 1, animate)
}
