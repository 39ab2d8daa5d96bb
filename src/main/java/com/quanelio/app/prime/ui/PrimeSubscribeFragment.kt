/*
 * Shows the Prime subscription offer: an app bar with an FAQ icon, a heading with the yearly
 * price, an illustration, two option rows split by a divider, and a continue button. The heading
 * reads the Prime from the shared state, so the state must hold one before the view is built.
 * Pressing the button hands a new PrimeTimeSlotsFragment to showNext.
 */
package com.quanelio.app.prime.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.quanelio.R
import com.quanelio.strings.L10n
import com.quanelio.ui.adaptui.AppBarSimple
import com.quanelio.ui.adaptui.Label
import com.quanelio.ui.adaptui.Text
import com.quanelio.ui.adaptui.buttonPrimary
import com.quanelio.ui.adaptui.textFontStyle
import com.quanelio.ui.assets.Colors
import com.quanelio.ui.font.FontStyle
import io.noties.adapt.ui.ViewElement
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.background
import io.noties.adapt.ui.layout
import io.noties.adapt.ui.layoutFill
import io.noties.adapt.ui.layoutMargin
import io.noties.adapt.ui.layoutWeight
import io.noties.adapt.ui.padding
import io.noties.adapt.ui.element.HStack
import io.noties.adapt.ui.element.Image
import io.noties.adapt.ui.element.VStack
import io.noties.adapt.ui.element.View
import io.noties.adapt.ui.element.imageScaleType
import io.noties.adapt.ui.element.imageTint
import io.noties.adapt.ui.element.textColor
import io.noties.adapt.ui.element.textGravity
import io.noties.adapt.ui.element.textSize
import io.noties.adapt.ui.util.Gravity

/**
 * Prime Subscribe — подписка на Prime.
 *
 * Показывает иллюстрацию prime_subscribe и список опций подписки.
 * Кнопка "Продолжить" переводит на [PrimeTimeSlotsFragment].
 */
class PrimeSubscribeFragment : BasePrimeFragment() {

    companion object {
        /**
         * Takes no arguments, because the screen reads its data from state rather than from
         * fragment arguments.
         */
        fun create() = PrimeSubscribeFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // ref is this fragment, passed as the second argument, so the builder blocks can reach
        // private members such as title and next.
        return ViewFactory.createView(inflater.context, this) { ref ->
            VStack {
                // The trailing block adds the FAQ icon to the app bar beside the localized Prime
                // title.
                AppBarSimple(L10n.strings().prime_title()) {
                    AppBarFaqIcon()
                }

                // The inner stack fills the outer one. The image below has height 0 and weight 1,
                // so it takes only the height that the heading, options and button leave. This
                // keeps the button at the bottom edge.
                VStack {
                    // Заголовок с ценой
                    Text(ref.title)
                        .textSize(20)
                        .textColor(Colors.ocean)
                        .textGravity(Gravity.center.horizontal)
                        .textFontStyle(FontStyle.MEDIUM)
                        .layoutMargin(horizontal = 24)
                        .layoutMargin(top = 32)

                    // Иллюстрация
                    Image(R.drawable.prime_subscribe)
                        .imageScaleType(ImageView.ScaleType.CENTER_INSIDE)
                        .layout(FILL, 0)
                        .layoutWeight(1F)
                        .padding(16)

                    // Список вариантов
                    Option(R.drawable.ic_edit_24dp_white, L10n.strings().prime_create_option_edit())

                    // A line one unit high and full width, with margins, that separates the two
                    // options.
                    View()
                        .layout(FILL, 1)
                        .background(Colors.get(R.color.divider_color))
                        .layoutMargin(16, 8)

                    // The cancel option, which uses the same row layout as the edit option above.
                    Option(R.drawable.ic_close_24dp_white, L10n.strings().prime_create_option_cancel())

                    // Кнопка "Продолжить"
                    Label(L10n.strings().action_continue())
                        .buttonPrimary(ref::next)
                        .layoutMargin(top = 24, bottom = 16)
                        .layoutMargin(horizontal = 16)
                }.layoutFill()
            }.layoutFill()
        }
    }

    /**
     * This is recomputed on each read and puts the formatted yearly price into the title text. The
     * !! throws NullPointerException if state has no Prime.
     */
    private val title: String
        get() = L10n.strings().prime_create_title(
            L10n.strings().prime_price_year(state.prime!!.priceFormatted)
        )

    /**
     * Вариант в итоговом списке.
     */
    private fun ViewFactory<LinearLayout.LayoutParams>.Option(iconResId: Int, text: String): ViewElement<LinearLayout, LinearLayout.LayoutParams> {
        // A row with a 56 by 56 icon tinted ocean, followed by text in the same color.
        return HStack {
            Image(iconResId)
                .imageTint(Colors.ocean)
                .imageScaleType(ImageView.ScaleType.CENTER_INSIDE)
                .layout(56, 56)

            // The trailing margin of 16 keeps long text away from the row's end edge.
            Text(text)
                .textSize(16)
                .textColor(Colors.ocean)
                .layoutMargin(trailing = 16)
        }
    }

    /**
     * Bound to the continue button through ref::next.
     */
    private fun next() {
        showNext(PrimeTimeSlotsFragment.create())
    }
}
