/*
 * Builds the Prime resume screen on a LinearLayout view factory: a simple app bar with the
 * localized resume title, then a vertical scroll holding a stack. The fragment goes to the app
 * bar's builder, and ref goes to the handler that receives the stack.
 */
package com.quanelio.app.prime.ui

import android.widget.LinearLayout
import com.quanelio.strings.L10n
import com.quanelio.ui.adaptui.AppBarSimple
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.adaptViewGroup
import io.noties.adapt.ui.element.VScroll
import io.noties.adapt.ui.element.VStack
import io.noties.adapt.ui.element.scrollFillViewPort
import io.noties.adapt.ui.layoutFill
import io.noties.adapt.ui.reference

/**
 * Разметка экрана [PrimeResumeFragment]: шапка с заголовком и прокручиваемый контент.
 */
internal class PrimeResumeFragmentOnCreateViewClosure1x1(
    private val fragment: PrimeResumeFragment,
    private val ref: PrimeResumeFragment
) : (ViewFactory<LinearLayout.LayoutParams>) -> Unit {

    override fun invoke(factory: ViewFactory<LinearLayout.LayoutParams>) {
        factory.AppBarSimple(L10n.strings().prime_resume_title(), PrimeResumeFragmentOnCreateViewClosure1x1x1(fragment))

        // layoutFill gives the scroll the space below the app bar, and scrollFillViewPort
        // stretches short content to the viewport height.
        factory.VScroll {
            // The stack is wrapped by adaptViewGroup first, so the handler built from ref receives
            // the wrapped group.
            VStack(children = PrimeResumeFragmentOnCreateViewClosure1x1x2x1)
                .adaptViewGroup()
                .reference(PrimeResumeFragmentOnCreateViewClosure1x1x2x2(ref))
        }.layoutFill().scrollFillViewPort()
    }
}
