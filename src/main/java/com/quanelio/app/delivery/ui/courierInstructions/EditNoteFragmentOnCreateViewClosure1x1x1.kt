/*
 * Exposes EditNoteFragment.progressView as a mutable property reference so view-building code can
 * read and assign it.
 */
package com.quanelio.app.delivery.ui.courierInstructions

import com.quanelio.ui.progress.AppBarProgressView
import kotlin.jvm.internal.MutablePropertyReference0Impl

// Property reference to the fragment's progress view
internal class EditNoteFragmentOnCreateViewClosure1x1x1(target: Any?) : MutablePropertyReference0Impl(
        target, EditNoteFragment::class.java, "progressView",
        "getProgressView()Lcom/quanelio/ui/progress/AppBarProgressView;", 0
) {

    /**
     * The receiver is cast, so a target that is not an EditNoteFragment throws ClassCastException.
     */
    override fun get(): Any? {
        return (receiver as EditNoteFragment).progressView
    }

    /**
     * A value that is not an AppBarProgressView throws ClassCastException.
     */
    override fun set(value: Any?) {
        (receiver as EditNoteFragment).progressView = value as AppBarProgressView
    }
}
