/*
 * Shows a modal that asks the user to leave a review. It offers a close icon, a title, a message,
 * a primary review button and a secondary later button. createView builds the layout through
 * ViewFactory and passes the dialog itself as ref, so button clicks reach onReview and onLater.
 * Only onReview sets success before dismissing. Every exit goes through the dismiss listener set
 * in onCreate, which reports one of the two callbacks along with source.
 */
package com.quanelio.app.delivery.ui.detail.googlereview

import android.content.Context
import android.os.Bundle
import android.view.View
import com.quanelio.R
import com.quanelio.app.base.BaseDialog
import com.quanelio.strings.L10n
import com.quanelio.ui.adaptui.*
import com.quanelio.ui.assets.Colors
import com.quanelio.ui.font.FontStyle
import io.noties.adapt.ui.*
import io.noties.adapt.ui.element.*
import io.noties.adapt.ui.shape.Corners
import io.noties.adapt.ui.shape.Shape
import io.noties.adapt.ui.util.Gravity

class GoogleReviewDialog(
    context: Context,
    private val callbacks: Callbacks,
    val source: String,
) : BaseDialog(context) {

    /**
     * Stays false unless onReview runs. The dismiss listener reads it to choose which callback
     * fires, so it must be set before dismiss is called.
     */
    private var success: Boolean = false

    interface Callbacks {
        fun onReview(source: String)
        fun onLater(source: String)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The listener is registered in onCreate, so whatever triggers the dismissal ends in one
        // callback: the close icon, either button, or any other dismiss.
        setOnDismissListener {
            if (success) {
                callbacks.onReview(source)
            } else {
                callbacks.onLater(source)
            }
        }
        setContentView(createView())
    }

    /**
     * Public so the preview layout can build the same view without showing the dialog. ref is this
     * dialog, which gives the layout access to contentBackground and the click handlers.
     */
    fun createView(): View = ViewFactory.createView(context, this) { ref ->
        ZStack {
            VStack {
                // The close icon dismisses without setting success, so it is reported as onLater,
                // the same as the later button.
                Image(R.drawable.ic_close_24dp_white)
                        .imageTint(Colors.concrete)
                        .layout(WRAP, WRAP)
                        .linearLayoutGravity(Gravity.top.trailing)
                        .padding(12)
                        .backgroundDefaultSelectable()
                        .onClick { dismiss() }

                Image(R.drawable.google_review)
                        .linearLayoutGravity(Gravity.center.horizontal)

                Label(L10n.strings().google_review_title())
                        .textSize(20)
                        .textColor(Colors.ocean)
                        .textFontStyle(FontStyle.MEDIUM)
                        .textGravity(Gravity.center.horizontal)
                        .padding(horizontal = 24)
                        .layoutMargin(top = 16)

                Label(L10n.strings().google_review_message())
                        .textColor(Colors.concrete)
                        .textSize(16)
                        .textGravity(Gravity.center.horizontal)
                        .padding(horizontal = 24)
                        .layoutMargin(top = 12)

                // This is the only button that records the outcome as a review.
                Label(L10n.strings().google_review_action_review())
                        .buttonPrimary(ref::onReview)
                        .layoutMargin(horizontal = 16)
                        .layoutMargin(top = 32)

                Label(L10n.strings().google_review_action_later())
                        .textStyleButton()
                        .textColor(Colors.aqua)
                        .backgroundDefaultSelectable()
                        .onClick(ref::onLater)
                        .padding(16)
                        .layoutMargin(horizontal = 16)
                        .layoutMargin(top = 8, bottom = 24)
            }
                    .layout(FILL, WRAP)
                    .frameLayoutGravity(Gravity.bottom)
                    .background(ref.contentBackground)
                    .layoutMargin(horizontal = 24)
                    .id(R.id.dialog_content)
        }
                .layoutFill()
                .background(Colors[R.color.dialog_root_background])
                .id(R.id.dialog_root)
    }

    // Only the top corners are rounded
    internal val contentBackground: Shape get() = Corners(12, 12) { fill(Colors.white) }

    /**
     * success must be set before dismiss, because the dismiss listener reads it when the dismissal
     * is reported.
     */
    internal fun onReview() {
        success = true;
        dismiss()
    }

    /**
     * Leaves success false, so the listener reports onLater.
     */
    internal fun onLater() {
        dismiss()
    }
}
