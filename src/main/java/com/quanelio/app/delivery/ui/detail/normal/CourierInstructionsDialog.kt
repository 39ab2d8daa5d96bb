/*
 * Lets the user edit the courier instructions for a delivery, saves them through the delivery
 * manager and reports the result. onCreate sets the content view and logs an analytics event.
 * progressView is assigned while the view is built, and saving later calls updateNote with the
 * typed text. updateNote starts at most one request at a time, then onInstructionsSaved shows an
 * alert, a toast or nothing before close hands the note to onNoteUpdated and dismisses. dismiss
 * hides the keyboard and disposes any pending request.
 */
package com.quanelio.app.delivery.ui.detail.normal

import android.content.Context
import android.os.Bundle
import android.view.View
import com.quanelio.App
import com.quanelio.app.base.BaseDialog
import com.quanelio.app.delivery.AddDeliveryNoteResult
import com.quanelio.core.analytics.Analytics
import com.quanelio.core.rx.defaultSchedulers
import com.quanelio.core.utils.KeyboardUtil
import com.quanelio.strings.L10n
import com.quanelio.ui.AquaToast
import com.quanelio.ui.assets.Colors
import com.quanelio.ui.dialog.AppDialog
import com.quanelio.ui.progress.AppBarProgressView
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.background
import io.noties.adapt.ui.layoutFill
import io.noties.adapt.ui.element.VStack
import io.noties.adapt.ui.shape.Corners
import io.reactivex.disposables.Disposable

class CourierInstructionsDialog(
  context: Context,
  val note: String?,
  placeholder: String?,
  val onNoteUpdated: (String) -> Unit
) : BaseDialog(context) {

  /**
   * A null placeholder falls back to the localized courier instructions title.
   */
  val placeholder: String = placeholder ?: L10n.strings().delivery_courier_instructions_title()
  /**
   * Character limit checked against the input length; any longer text disables saving.
   */
  internal val max = 250

  /**
   * Assigned through referenceView while the app bar is built, so updateNote must not run before
   * the view exists.
   */
  internal lateinit var progressView: AppBarProgressView
  /**
   * A non-null, undisposed value means a save request is still running.
   */
  private var disposable: Disposable? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(createView())
    Analytics.event().deliveryInstructions()
  }

  fun createView(): View = ViewFactory.createView(context) {
      VStack(children = CourierInstructionsDialogCreateViewClosure1x1(this@CourierInstructionsDialog))
          .layoutFill()
          .background(Corners(8, 8).fill(Colors.white))
  }

  internal fun updateNote(note: String) {
    val disp = disposable
    // Ignores repeated save taps while a request is still in flight.
    if (disp != null && !disp.isDisposed)
      return

    progressView.setLoading(true)
    // doFinally turns the progress indicator off after success, error or disposal alike.
    disposable = App.component().deliveryManager().scheduledDeliveryInstructions(note)
        .defaultSchedulers()
        .doFinally { progressView.setLoading(false) }
        .subscribe({ onInstructionsSaved(note, it) }, CourierInstructionsDialogUpdateNoteClosure4)
  }

  private fun onInstructionsSaved(note: String, result: AddDeliveryNoteResult) {
    val title = result.title()?.takeIf { it.isNotEmpty() }
    val message = result.message()?.takeIf { it.isNotEmpty() }
    // takeIf turns empty strings into null, so a result with only empty texts closes without any
    // feedback.
    if (title == null && message == null)
      return close(note)
    // For an alert, the dialog closes only after the user taps OK.
    if (result.alert())
      AppDialog.builder(context)
          .title(title)
          .message(message)
          .addAction(AppDialog.ok { close(note) })
          .show()
    else {
      // title!! cannot be null here, because the method already returned when both texts were
      // null.
      AquaToast.success(context, message ?: title!!)
      close(note)
    }
  }

  override fun dismiss() {
    // Hides the keyboard through the focused view before the window goes away.
    window?.decorView?.findFocus()?.let(KeyboardUtil::hide)
    super.dismiss()
    // Disposing after dismissal drops a pending result, and clearing the field lets a later
    // updateNote start again.
    disposable?.dispose()
    disposable = null
  }

  private fun close(note: String) {
    // The callback runs before the dialog is dismissed.
    onNoteUpdated(note)
    dismiss()
  }
}
