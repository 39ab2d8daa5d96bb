/*
 * Shows a screen saying that a new address for the summer move failed validation, with one button
 * that calls customer support. Callers build it through create, which stores the phone number in
 * the fragment arguments, and callNow reads it back when the button is pressed. The layout is
 * built in code as an app bar above a scroll view. The scroll content is stretched to at least the
 * viewport height, with spacers around the image and texts and the action button last. Pressing
 * the button logs an analytics event, tries to start a call and then closes the hosting activity.
 */
package com.quanelio.app.customersupport.ui.summermove

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.quanelio.R
import com.quanelio.core.analytics.Analytics
import com.quanelio.core.delegate.ArgumentName
import com.quanelio.core.utils.ClipboardUtil
import com.quanelio.core.utils.IntentUtils
import com.quanelio.strings.L10n
import com.quanelio.ui.adaptui.AppBarSummerMove
import com.quanelio.ui.adaptui.Label
import com.quanelio.ui.adaptui.buttonPrimary
import com.quanelio.ui.adaptui.textFontStyle
import com.quanelio.ui.assets.Colors
import com.quanelio.ui.font.FontStyle
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.layout
import io.noties.adapt.ui.layoutFill
import io.noties.adapt.ui.layoutMargin
import io.noties.adapt.ui.linearLayoutGravity
import io.noties.adapt.ui.element.Image
import io.noties.adapt.ui.element.Spacer
import io.noties.adapt.ui.element.VScroll
import io.noties.adapt.ui.element.VStack
import io.noties.adapt.ui.element.imageScaleType
import io.noties.adapt.ui.element.scrollFillViewPort
import io.noties.adapt.ui.element.textColor
import io.noties.adapt.ui.element.textGravity
import io.noties.adapt.ui.element.textSize
import io.noties.adapt.ui.util.Gravity

internal class SummerMoveAddNewAddressValidationFailedFragment : BaseSummerMoveFragment() {
    companion object {
        /**
         * Bundle key shared by create and callNow; both sides must use it, or the non-null
         * assertion in callNow fails.
         */
        private val ARG_PHONE_NUMBER by ArgumentName

        /**
         * Use this instead of the constructor, because callNow requires these arguments and throws
         * when the button is pressed on a fragment created without them.
         */
        fun create(phone: String): SummerMoveAddNewAddressValidationFailedFragment {
            val fragment = SummerMoveAddNewAddressValidationFailedFragment()
            val bundle = Bundle()
            bundle.putString(ARG_PHONE_NUMBER, phone)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The fragment is passed to the builder as ref, which lets the action button below bind to
        // ref::callNow.
        return ViewFactory.createView(inflater.context, this) { ref ->
            VStack {
                AppBarSummerMove(
                    L10n.strings().summer_move_change_address_screen_title(),
                    faqAppBarPair
                )

                VScroll {
                    VStack {
                        Spacer()

                        Image(R.drawable.summer_move_address_validation_fail)
                            .layout(84, 84)
                            .imageScaleType(ImageView.ScaleType.CENTER_INSIDE)
                            .linearLayoutGravity(Gravity.center.horizontal)

                        Label(L10n.strings().summer_move_address_validate_failed_title())
                            .textFontStyle(FontStyle.SEMI_BOLD)
                            .textSize(16)
                            .textColor(Colors.ocean)
                            .textGravity(Gravity.center.horizontal)
                            .layoutMargin(horizontal = 24)
                            .layoutMargin(top = 24)

                        Label(L10n.strings().summer_move_address_validate_failed_message())
                            .textSize(14)
                            .textColor(Colors.concrete)
                            .textGravity(Gravity.center.horizontal)
                            .layoutMargin(horizontal = 24)
                            .layoutMargin(top = 8)

                        Spacer()

                        // Styled as the primary button and the screen's only action; a click goes
                        // to callNow.
                        Label(L10n.strings().summer_move_address_validate_failed_action())
                            .buttonPrimary(ref::callNow)
                            .layoutMargin(16)
                    }
                }.layoutFill()
                    .scrollFillViewPort()
            }.layoutFill()
        }
    }

    private fun callNow() {
        Analytics.event().summerMoveAddressValidationFailedCallCustomerSupport()
        val activity = requireActivity()
        // The !! depends on create having stored the number; if it is missing, this throws
        // NullPointerException.
        val phone = requireArguments().getString(ARG_PHONE_NUMBER)!!
        val intent = IntentUtils.phoneCallIntent(phone)

        // When launch reports that the call intent could not be started, the number is copied to
        // the clipboard so the user can still dial it by hand.
        if (!IntentUtils.launch(activity, intent)) {
            ClipboardUtil.copy(phone, true)
        }
        // Runs after either path and closes the whole hosting activity, not only this fragment.
        activity.finish()
    }
}
