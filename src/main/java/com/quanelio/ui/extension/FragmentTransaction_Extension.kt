/*
 * Adds chainable shortcuts that attach the shared content enter/exit animations, or their pop
 * variant, to a fragment transaction.
 */
package com.quanelio.ui.extension

import androidx.fragment.app.FragmentTransaction

import com.quanelio.ui.FragmentAnimations

fun FragmentTransaction.animationInOut(): FragmentTransaction = apply {
    FragmentAnimations.CONTENT_INOUT.attachTo(this)
}

fun FragmentTransaction.animationInOutPop(): FragmentTransaction = apply {
    FragmentAnimations.CONTENT_INOUT_POP.attachTo(this)
}
