/*
 * Shows a courier-instructions screen built from an InstructionsViews value and saves a delivery
 * note through the delivery manager. create() packs the view and the optional note into the
 * arguments, and onCreateView reads them back before building a full-size VStack whose children
 * come from EditNoteFragmentOnCreateViewClosure1x1. updateNote runs one save at a time and shows
 * the progress view while it runs. It then hands the result to onInstructionsSaved, which shows a
 * dialog, a toast or nothing before the screen is dismissed.
 */
package com.quanelio.app.delivery.ui.courierInstructions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView
import com.quanelio.App
import com.quanelio.app.delivery.AddDeliveryNoteResult
import com.quanelio.app.delivery.InstructionsViews
import com.quanelio.app.delivery.ui.courierInstructions.simpleViews.CourierTitleAndTextView
import com.quanelio.app.delivery.ui.courierInstructions.simpleViews.InstructionsViewListItem
import com.quanelio.core.analytics.Analytics
import com.quanelio.core.rx.defaultSchedulers
import com.quanelio.ui.AquaToast
import com.quanelio.ui.dialog.AppDialog
import io.noties.adapt.Adapt
import io.noties.adapt.Item
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.element.VStack
import io.noties.adapt.ui.layoutFill
import java.util.Timer

class EditNoteFragment : CourierBaseFragment() {

    internal lateinit var adapt: Adapt
    internal lateinit var vScroll: ScrollView
    internal lateinit var buttonTextView: TextView
    internal var note: String? = null
    internal var timer: Timer? = null

    /**
     * Needs viewAt, which onCreateView sets. The title-and-description item always comes first,
     * then one InstructionsViewListItem per descriptionList entry, so an empty list gives a single
     * item.
     */
    internal fun getItems(): List<Item<*>> {
        val list = mutableListOf<Item<*>>()
        list.add(CourierTitleAndTextView(viewAt.title, viewAt.description))
        viewAt.descriptionList.forEach { list.add(InstructionsViewListItem(it)) }
        return list
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        note = arguments?.getString("note")
        // The !! throws if the fragment was built without a "view" parcelable, which is why
        // create() puts one in, while note may stay null.
        viewAt = arguments?.getParcelable<InstructionsViews>("view")!!
        Analytics.event().deliveryInstructions()
        return ViewFactory.createView(inflater.context, this) { ref ->
            VStack(children = EditNoteFragmentOnCreateViewClosure1x1(this@EditNoteFragment, ref)).layoutFill()
        }
    }

    override fun onDestroyView() {
        // Cancels any scheduled timer tasks so they do not run against views that are gone.
        timer?.cancel()
        super.onDestroyView()
    }

    internal fun scrollToBottom() {
        vScroll.smoothScrollTo(0, vScroll.bottom)
    }

    internal fun updateNote(note: String) {
        // a request is still in flight
        if (disposable?.isDisposed == false) return
        progressView.setLoading(true)
        // doFinally turns the loading state off after both success and error, and errors go to
        // EditNoteFragmentUpdateNoteClosure4.
        disposable = App.component().deliveryManager().scheduledDeliveryInstructions(note)
                .defaultSchedulers()
                .doFinally { progressView.setLoading(false) }
                .subscribe({ result ->
                    onInstructionsSaved(note, result)
                }, EditNoteFragmentUpdateNoteClosure4)
    }

    private fun onInstructionsSaved(note: String, result: AddDeliveryNoteResult) {
        // Empty strings count as absent, so a result with a blank title and message shows nothing
        // and closes at once.
        val title = result.title()?.takeIf { it.isNotEmpty() }
        val message = result.message()?.takeIf { it.isNotEmpty() }
        Analytics.event().send_courier_instructions()
        var handled = false
        if (title != null || message != null) {
            // For alerts, closing waits for the dialog's OK action. If there is no context,
            // handled stays false and the screen closes straight away.
            if (result.alert()) {
                context?.let { ctx ->
                    AppDialog.builder(ctx)
                            .title(title)
                            .message(message)
                            .addAction(AppDialog.ok { close() })
                            .show()
                    handled = true
                }
            } else {
                context?.let { ctx ->
                    AquaToast.success(ctx, message ?: title!!)
                }
            }
        }
        if (!handled) close()
    }

    private fun close() {
        dismiss()
    }


    companion object {

        fun create(viewAt: InstructionsViews, note: String?): EditNoteFragment {
            val fragment = EditNoteFragment()
            fragment.arguments = Bundle().apply {
                putString("note", note)
                putParcelable("view", viewAt)
            }
            return fragment
        }
    }
}
