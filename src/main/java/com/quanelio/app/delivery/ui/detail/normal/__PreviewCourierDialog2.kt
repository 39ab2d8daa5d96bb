/*
 * Renders CourierDialog2 as a preview with two couriers: one filled with images, a name and a
 * tagged motto, and one that sets only its motto, so both cases show.
 */
package com.quanelio.app.delivery.ui.detail.normal

import android.content.Context
import android.util.AttributeSet
import android.view.View

import com.quanelio.app.delivery.Courier
import com.quanelio.app.delivery.CourierInfo
import com.quanelio.ui.preview.PreviewLayout

private class __PreviewCourierDialog2(context: Context, attrs: AttributeSet) : PreviewLayout(context, attrs) {

    override fun createView(context: Context): View = CourierDialog2(
        context,
        CourierInfo().apply {
            couriers = listOf(
                Courier().apply {
                    images = listOf("", "")
                    name = "Hello there!"
                    // The motto mixes bold and underline tags with plain text to show how tagged
                    // text looks in the dialog.
                    motto = "<b>BOLD</b> is it? <u>UNDERLINE</u>, hardly believe it"
                },
                Courier().apply {
                    motto = ""
                }
            )
        }
    ).createView()
}
