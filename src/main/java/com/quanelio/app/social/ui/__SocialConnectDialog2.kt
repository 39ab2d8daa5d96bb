/*
 * Renders the connect dialog's view tree inside a preview layout over translucent black, so its
 * look can be checked without opening a dialog.
 */
package com.quanelio.app.social.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.quanelio.ui.assets.Colors
import com.quanelio.ui.preview.PreviewLayout

internal class __SocialConnectDialog2(context: Context, attrs: AttributeSet) : PreviewLayout(context, attrs) {
    override fun createView(context: Context): View {
        setBackgroundColor(Colors.withAlpha(Colors.black, 0.25F))
        return SocialConnectDialog(context).createView()
    }
}
