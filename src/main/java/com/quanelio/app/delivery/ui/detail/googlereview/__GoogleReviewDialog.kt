/*
 * Lets layout previews render the review dialog's view. It calls createView on a dialog built with
 * no-op callbacks and a fixed source, and never shows or dismisses the dialog, so no callback is
 * reported.
 */
package com.quanelio.app.delivery.ui.detail.googlereview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.quanelio.ui.preview.PreviewLayout

internal class __GoogleReviewDialog @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : PreviewLayout(context, attrs) {

    override fun createView(context: Context): View = GoogleReviewDialog(context, object : GoogleReviewDialog.Callbacks {
        override fun onReview(source: String) {}
        override fun onLater(source: String) {}
    }, "PREVIEW").createView()
}
