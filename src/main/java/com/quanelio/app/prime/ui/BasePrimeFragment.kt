/*
 * Base for the subscription screens. It reads the PrimeState owned by PrimeActivity, offers an app
 * bar help icon that opens the FAQ page, and pushes the next screen. Fragments must be attached to
 * a PrimeActivity, or the state cast fails.
 */
package com.quanelio.app.prime.ui

import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.quanelio.R
import com.quanelio.app.base.BaseFragment
import com.quanelio.app.web.WebViewRequest
import com.quanelio.ui.FragmentAnimations
import com.quanelio.ui.adaptui.AppBarIcon
import io.noties.adapt.ui.ViewElement
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.frameLayoutGravity
import io.noties.adapt.ui.onClick
import io.noties.adapt.ui.visible
import io.noties.adapt.ui.util.Gravity

abstract class BasePrimeFragment : BaseFragment() {

  val state: PrimeState get() = (requireActivity() as PrimeActivity).state

  fun <LP : FrameLayout.LayoutParams> ViewFactory<out LP>.AppBarFaqIcon(): ViewElement<ImageView, LP> =
      AppBarIcon(R.drawable.ic_helper_24dp_white)
          .frameLayoutGravity(Gravity.center.trailing)
          .apply {
            // The icon is shown with a click handler only when state holds a Prime with a
            // non-empty FAQ URL; otherwise it is hidden.
            state.prime?.faqUrl
                ?.takeIf { it.isNotEmpty() }
                ?.let { faqUrl ->

                  visible(true)

                  onClick {
                    WebViewRequest
                        .launch(requireActivity(), faqUrl)
                  }
                }
                ?: visible(false)
          }

  /**
   * The replaced screen goes on the back stack, so Back returns to it.
   */
  fun showNext(fragment: Fragment) {
    FragmentAnimations.CONTENT_INOUT_POP
        .beginTransaction(parentFragmentManager)
        .replace(android.R.id.content, fragment)
        .addToBackStack(null)
        .commitAllowingStateLoss()
  }
}
