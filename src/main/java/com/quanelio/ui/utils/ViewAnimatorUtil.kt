package com.quanelio.ui.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View

/**
 * A 0..1 animator that belongs to the view: it is cancelled when the view is detached from the window.
 */
fun valueAnimator(view: View): ValueAnimator {
    val animator = ValueAnimator.ofFloat(0F, 1F)
    val listener = object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) = Unit

        override fun onViewDetachedFromWindow(v: View) {
            v.removeOnAttachStateChangeListener(this)
            animator.cancel()
        }
    }
    view.addOnAttachStateChangeListener(listener)
    animator.addListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            view.removeOnAttachStateChangeListener(listener)
        }
    })
    return animator
}
