/*
 * A dialog whose content is a vertical scroll holding a header view and a 256-unit white panel
 * below it. On each pre-draw, the header is resized to the scroll view's height plus 24dip. On the
 * first frame, the scroll is animated to half that height. The scroll offset then drives the alpha
 * of the header's tinted background layer. A flag set by the animator lets scroll callbacks tell
 * the animator's own scrolls apart from other scroll changes.
 */
package com.quanelio.ui.dialog

import android.animation.ValueAnimator
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ScrollView
import com.quanelio.app.base.BaseDialog
import com.quanelio.core.extension.dip
import com.quanelio.ui.assets.Colors
import io.noties.adapt.ui.background
import io.noties.adapt.ui.layout
import io.noties.adapt.ui.layoutFill
import io.noties.adapt.ui.onViewScrollChanged
import io.noties.adapt.ui.overScrollMode
import io.noties.adapt.ui.referenceView
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.element.VScroll
import io.noties.adapt.ui.element.VStack
import io.noties.adapt.ui.element.ZStack
import io.noties.adapt.ui.element.View as ElementView
import io.noties.adapt.ui.element.scrollFillViewPort
import io.noties.adapt.ui.shape.Capsule
import io.noties.adapt.ui.shape.Corners
import io.noties.adapt.ui.shape.Rectangle
import io.noties.adapt.ui.shape.Shape
import io.noties.adapt.ui.util.Gravity
import io.noties.debug.Debug
import kotlin.math.roundToInt

@Deprecated("do not use, a test implementation")
class BottomSheetDialog(context: Context) : BaseDialog(
    context,
    com.quanelio.R.style.AppDialogStyle
) {

    private lateinit var scrollView: ScrollView
    private lateinit var header: View
    private lateinit var headerBackgroundShape: Shape
    /**
     * The running scroll animation, or null; it is replaced, and the old one cancelled, on every
     * call to scrollTo.
     */
    private var scrollAnimator: ValueAnimator? = null
    /**
     * True only while the animator's update listener is calling scrollView.scrollTo, so
     * onScrollChanged leaves the animation running.
     */
    private var scrollAnimatorScrollChange = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(createView())
    }

    /**
     * Public so the preview layout can render the same tree without showing the dialog.
     */
    fun createView(): View {
        return ViewFactory.createView(context) {
            VScroll {
                VStack {

                    // Height starts at 0; the pre-draw listener in prepareScrollView sets the real
                    // height once the scroll view has been measured.
                    ElementView()
                        .layout(FILL, 0)
                        .background(topBackground)
                        .referenceView(::header)

                    ZStack { }
                        .layout(FILL, 256)
                        .background(Colors.white)

                }.layout(FILL, WRAP)
            }
                .layoutFill()
                .scrollFillViewPort()
                .overScrollMode(View.OVER_SCROLL_NEVER)
                .referenceView(::scrollView)
                .onViewScrollChanged { _, _, y -> onScrollChanged(y) }
                .onView { prepareScrollView(it) }
        }
    }

    /**
     * Two layers: a full rectangle whose alpha follows the scroll, and a white strip of height 24
     * with 9-unit corners at the bottom carrying a silver capsule handle.
     */
    val topBackground: Shape = Rectangle {
        add(
            Rectangle {
                fill(Colors.get(com.quanelio.R.color.dialog_root_background))
            }.also { headerBackgroundShape = it }
        )
        add(
            Corners(9, 9) {
                fill(Colors.white)
                size(height = 24, gravity = Gravity.bottom)
                add(
                    Capsule {
                        fill(Colors.silver)
                        sizeRelative(width = 0.42f)
                        size(height = 6)
                        gravity(Gravity.center.bottom)
                        translate(y = -6)
                    }
                )
            }
        )
    }

    private fun onScrollChanged(y: Int) {
        Debug.i("y=${y}, scrollAnimator:${scrollAnimatorScrollChange}")

        // Only non-animator scroll changes stop an in-flight animation.
        if (!scrollAnimatorScrollChange) {
            scrollAnimator?.cancel()
        }

        // With a 1000px scroll view, y=250 gives alpha 0.5 and y=500 gives 1.
        val alpha = y / (scrollView.height / 2f)

        headerBackgroundShape.alpha(alpha)
        header.invalidate()
    }


    private fun prepareScrollView(scrollView: ScrollView) {

        var initial = true

        fun ScrollView.onCreate() {
            isVerticalScrollBarEnabled = false
            // Re-runs before every frame, so the header tracks any later change in the scroll
            // view's height.
            viewTreeObserver.addOnPreDrawListener {
                val height = scrollView.height + 24.dip
                val params = header.layoutParams
                if (params.height != height) {
                    params.height = height
                    header.requestLayout()
                }

                var result = true
                if (initial) {
                    // Returning false cancels only this first draw, while the scroll to the
                    // midpoint is posted for the next animation frame.
                    result = false
                    initial = false
                    postOnAnimation { scrollTo(height / 2) }
                }
                result
            }
        }

        return scrollView.onCreate()
    }

    private fun scrollTo(y: Int) {
        scrollAnimator?.cancel()

        val animator = ValueAnimator.ofFloat(0f, 1f)
        val initialValue = scrollView.scrollY
        // From scrollY 0 to a target of 520, pixelsDiff is 520, so a fraction of 0.5 scrolls to
        // 260.
        val pixelsDiff = y - initialValue
        animator.addUpdateListener { anim ->
            val fraction = anim.animatedFraction
            val newValue = initialValue  + (pixelsDiff * fraction).roundToInt()
            scrollAnimatorScrollChange = true
            scrollView.scrollTo(0, newValue)
            // Cleared right after the scroll, so any later scroll change, including a user drag,
            // is treated as external.
            scrollAnimatorScrollChange = false
        }
        animator.duration = 350

        animator.start()

        scrollAnimator = animator
    }
}
