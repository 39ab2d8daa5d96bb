/*
 * Copies text to the system clipboard through the application context and, if asked, confirms with
 * a long toast. Returns false without copying when the clipboard service is not obtained.
 */
package com.quanelio.core.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import com.quanelio.App
import com.quanelio.strings.L10n

object ClipboardUtil {

    @JvmStatic
    fun copy(text: String, showToast: Boolean = true): Boolean {
        val clipboard = App.shared().getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        return when (clipboard != null) {
            true -> {
                // The clip label is empty; only the plain text is set.
                clipboard.setPrimaryClip(ClipData.newPlainText("", text))
                if (showToast) {
                    Toast.makeText(App.shared(), L10n.strings().copied(), Toast.LENGTH_LONG).show()
                }
                true
            }

            false -> false
        }
    }

}
