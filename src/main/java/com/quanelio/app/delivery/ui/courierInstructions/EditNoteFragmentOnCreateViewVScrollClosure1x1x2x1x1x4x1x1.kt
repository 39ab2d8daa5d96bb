/*
 * A TimerTask that moves onto the UI thread and scrolls the fragment to its bottom.
 */
package com.quanelio.app.delivery.ui.courierInstructions

import java.util.TimerTask

class EditNoteFragmentOnCreateViewVScrollClosure1x1x2x1x1x4x1x1 internal constructor(
        private val fragment: EditNoteFragment
) : TimerTask() {

    override fun run() {
        // When the fragment has no activity, the task does nothing.
        fragment.activity?.runOnUiThread(fragment::scrollToBottom)
    }
}
