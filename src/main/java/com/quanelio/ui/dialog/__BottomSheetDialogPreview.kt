/*
 * Renders the bottom sheet dialog's view tree inside a preview layout, without showing the dialog
 * window.
 */
package com.quanelio.ui.dialog

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.quanelio.ui.preview.PreviewLayout

class __BottomSheetDialogPreview(
    context: Context, attrs: AttributeSet?
) : PreviewLayout(context, attrs) {

    override fun createView(context: Context): View {
        val dialog = BottomSheetDialog(context)
        return dialog.createView()
    }
}
