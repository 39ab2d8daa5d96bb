/*
 * Renders CourierInstructionsDialog as a preview with long multi-line text, a null second argument
 * and a no-op callback.
 */
package com.quanelio.app.delivery.ui.detail.normal

import android.content.Context
import android.util.AttributeSet
import android.view.View

import com.quanelio.ui.preview.PreviewLayout

private class __PreviewCourierInstructionsDialog(context: Context, attrs: AttributeSet) : PreviewLayout(context, attrs) {

    /**
     * The embedded newline and long sentences show how the dialog lays out wrapped instructions.
     */
    override fun createView(context: Context): View = CourierInstructionsDialog(
        context,
        "Hello there, how are you, maybe multiple lines are a good thing, no?\n" +
            "and more... the thing is we are positioning icon... with central_vertical, which is not so good, can we maybe change this to be configurable?",
        null,
        {}
    ).createView()
}
