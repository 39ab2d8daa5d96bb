/*
 * Dialog with an image, title, message and two buttons about credit card expiry. onCreate logs a
 * shown event, then sets the view built by createView. The close image and the later button only
 * dismiss. The review button sets primaryActionClicked, dismisses, then opens the payment cards
 * deeplink. dismiss clears the promo preferences and reads that flag to choose which analytics
 * event to send.
 */
package com.quanelio.app.account.ui.account.creditcards

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.quanelio.R
import com.quanelio.app.base.BaseDialog
import com.quanelio.app.deeplink.Deeplink
import com.quanelio.app.deeplink.DeeplinkOpen
import com.quanelio.core.analytics.Analytics
import com.quanelio.core.preferences.AppPreferences
import com.quanelio.strings.L10n
import com.quanelio.ui.adaptui.Label
import com.quanelio.ui.adaptui.buttonPrimary
import com.quanelio.ui.adaptui.buttonSecondary
import com.quanelio.ui.adaptui.textFontStyle
import com.quanelio.ui.assets.Colors
import com.quanelio.ui.font.FontStyle
import com.quanelio.ui.utils.ContextUtils
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.backgroundDefaultSelectable
import io.noties.adapt.ui.background
import io.noties.adapt.ui.element.Image
import io.noties.adapt.ui.element.VStack
import io.noties.adapt.ui.element.ZStack
import io.noties.adapt.ui.element.imageTint
import io.noties.adapt.ui.element.textColor
import io.noties.adapt.ui.element.textGravity
import io.noties.adapt.ui.element.textSize
import io.noties.adapt.ui.frameLayoutGravity
import io.noties.adapt.ui.id
import io.noties.adapt.ui.layout
import io.noties.adapt.ui.layoutFill
import io.noties.adapt.ui.layoutMargin
import io.noties.adapt.ui.layoutWeight
import io.noties.adapt.ui.onClick
import io.noties.adapt.ui.padding
import io.noties.adapt.ui.shape.RoundedRectangle
import io.noties.adapt.ui.shape.Shape
import io.noties.adapt.ui.util.Gravity

class CreditCardApproximateExpiryDialog(context: Context) : BaseDialog(context) {

    /**
     * Set only by review, just before it calls dismiss. It is never reset, so any later dismiss of
     * the same instance also logs review.
     */
    private var primaryActionClicked = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Logged each time onCreate runs, before the content view is set.
        Analytics.event().creditCardExpiryDialog()

        setContentView(createView())
    }

    /**
     * ref is the object passed as the second argument, this dialog, which lets the builder reach
     * the private contentBackground.
     */
    fun createView(): View = ViewFactory.createView(context, this) { ref ->
        ZStack {
            VStack {
                // Weight 6 against the message's 3 gives the image two thirds of the height left
                // after the title and buttons, which take only what they need.
                ZStack {
                    Image(R.drawable.card_expiry).layout(FILL, FILL)

                    // close button in the top trailing corner
                    Image(R.drawable.ic_close_24dp_white, ImageView.ScaleType.FIT_XY).imageTint(Colors.concrete).layout(WRAP, WRAP).frameLayoutGravity(Gravity.top.trailing).padding(12).backgroundDefaultSelectable().onClick { dismiss() }
                }.layout(FILL, 0).layoutWeight(6F)

                with(L10n.strings()) {
                    Label(credit_card_expiry_title()).textSize(24).textColor(Colors.ocean).textGravity(Gravity.center.horizontal).textFontStyle(FontStyle.SEMI_BOLD).padding(horizontal = 24, vertical = 16)
                }

                with(L10n.strings()) {
                    Label(credit_card_expiry_message()).textSize(16).textColor(Colors.concrete).textGravity(Gravity.center.horizontal).padding(horizontal = 24).padding(bottom = 16).layout(FILL, 0).layoutWeight(3F)
                }

                with(L10n.strings()) {
                    // Both buttonSecondary and onClick are given later, so a tap on this button
                    // only dismisses.
                    Label(credit_card_expiry_action_later()).buttonSecondary(this@CreditCardApproximateExpiryDialog::later).layoutMargin(horizontal = 16).onClick(this@CreditCardApproximateExpiryDialog::later)
                }

                with(L10n.strings()) {
                    // A single margin of 16 on all sides also keeps the button off the card's
                    // bottom edge.
                    Label(credit_card_expiry_action_review()).buttonPrimary(this@CreditCardApproximateExpiryDialog::review).layoutMargin(16)
                }
            }.layoutFill().background(ref.contentBackground).layoutMargin(24).id(R.id.dialog_content)
        }.layoutFill().background(Colors.get(R.color.dialog_root_background)).id(R.id.dialog_root)
    }

    /**
     * This is a getter, so each read builds a new white rounded shape with radius 12.
     */
    private val contentBackground: Shape
        get() = RoundedRectangle(12) {
            fill(Colors.white)
        }

    private fun later() {
        dismiss()
    }

    private fun review() {
        // Without an activity, review returns at once: the flag stays false and the dialog stays
        // open.
        val activity = ContextUtils.activity(context) ?: return
        primaryActionClicked = true
        dismiss()
        // Opened after dismiss, using the activity found above rather than the dialog's own
        // context.
        DeeplinkOpen.open(activity, Deeplink.PaymentCreditCards)
    }

    override fun dismiss() {
        super.dismiss()
        // Every dismiss, whether from close, later or review, marks the promo as no longer needed
        // and as shown.
        AppPreferences.promoNeedShow.set(false)
        AppPreferences.isPromoShown.set(true)
        if (primaryActionClicked) {
            Analytics.event().creditCardExpiryActionReview()
        } else {
            Analytics.event().creditCardExpiryActionClose()
        }
    }
}
