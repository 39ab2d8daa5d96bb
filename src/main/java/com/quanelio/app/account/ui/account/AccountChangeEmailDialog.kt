/*
 * Dialog with one e-mail field and a submit button. onCreate injects its dependencies, then builds
 * the view. submit validates the text, runs the change through AccountManager on the io scheduler
 * and handles the result on the main thread. On success it calls onChanged and closes. On error it
 * passes the failure to ApiErrorHandler. The disposable field allows one request at a time, and
 * dismiss cancels it.
 */
package com.quanelio.app.account.ui.account

import android.content.Context
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.EditText
import com.quanelio.App
import com.quanelio.R
import com.quanelio.app.account.AccountManager
import com.quanelio.app.base.BaseDialog
import com.quanelio.core.InputValidators
import com.quanelio.core.analytics.Analytics
import com.quanelio.core.api.ApiErrorHandler
import com.quanelio.strings.L10n
import com.quanelio.ui.adaptui.AppBar
import com.quanelio.ui.adaptui.AppBarIcon
import com.quanelio.ui.adaptui.AppBarTitle
import com.quanelio.ui.adaptui.Input
import com.quanelio.ui.adaptui.Label
import com.quanelio.ui.adaptui.buttonPrimary
import com.quanelio.ui.adaptui.inputHint
import com.quanelio.ui.adaptui.inputType
import com.quanelio.ui.assets.Colors
import com.quanelio.ui.inputvalidator.InputValidatorException
import dagger.Lazy
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.background
import io.noties.adapt.ui.element.VStack
import io.noties.adapt.ui.frameLayoutGravity
import io.noties.adapt.ui.layoutFill
import io.noties.adapt.ui.layoutMargin
import io.noties.adapt.ui.onClick
import io.noties.adapt.ui.padding
import io.noties.adapt.ui.referenceView
import io.noties.adapt.ui.shape.Corners
import io.noties.adapt.ui.util.Gravity
import io.noties.debug.Debug
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/**
 * Adds or changes the e-mail of the selected contract.
 */
class AccountChangeEmailDialog(
    context: Context,
    private val onChanged: () -> Unit,
) : BaseDialog(context) {

    /**
     * The injected fields are filled in onCreate. Reading them earlier throws, because they are
     * lateinit.
     */
    @Inject
    lateinit var accountManager: AccountManager

    /**
     * The handler is obtained only on the first get(), which happens on the first failed request,
     * and the same instance is reused afterwards.
     */
    @Inject
    lateinit var apiErrorHandlerLazy: Lazy<ApiErrorHandler>

    @Inject
    lateinit var inputValidators: InputValidators

    /**
     * referenceView assigns this during createView; submit reads its text and sets its error.
     */
    lateinit var input: EditText

    /**
     * This is non-null while a request is in flight, and submit uses that to ignore repeated taps.
     */
    private var disposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs before the view exists, so the submit button can never be tapped while
        // the fields are still unset.
        App.component().componentMain().inject(this)
        setContentView(createView(context))
    }

    private fun createView(context: Context): View = ViewFactory.createView(context) {
        VStack {
            AppBar {
                AppBarIcon(R.drawable.ic_close_24dp_white)
                    .frameLayoutGravity(Gravity.trailing)
                    .onClick { dismiss() }
                AppBarTitle(L10n.strings().email())
                    .layoutMargin(horizontal = 56)
            }

            Input(R.drawable.ic_email_24dp_white)
                .inputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
                .inputHint(L10n.strings().email())
                .referenceView(::input)
                .layoutMargin(16)

            Label(L10n.strings().account_user_change_email_submit_label())
                .buttonPrimary { submit() }
                .layoutMargin(horizontal = 16)
                .layoutMargin(bottom = 16)
        }
            .layoutFill()
            .background(Corners(8, 8) { fill(Colors.listBackground) })
            .padding(bottom = 8)
    }

    private fun submit() {
        // A second tap while the first request is pending does nothing.
        if (disposable != null) return

        // The validator returns the value to send or throws. On failure nothing is sent. The
        // message, resolved with the context, is shown as the field error, or the exception is
        // logged when there is no message.
        val email = try {
            inputValidators.emailValidator().validate(input.text)
        } catch (e: InputValidatorException) {
            val message = e.message()
            if (message != null) {
                input.error = message.get(context)
            } else {
                Debug.e(e)
            }
            return
        }

        // The result is delivered on the main thread, which is the thread running this assignment.
        // So the doFinally reset always happens after the field has been set, and a later submit
        // is allowed again.
        disposable = accountManager.changeEmail(email)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { disposable = null }
            .subscribe({
                // On success the analytics event is sent first, then the caller refreshes through
                // onChanged, and finally the dialog closes.
                Analytics.event().accountChangeEmail()
                onChanged()
                dismiss()
            }, { apiErrorHandlerLazy.get().handle(it) })
    }

    override fun dismiss() {
        // Disposing first means that after closing, neither onChanged nor the error handler runs,
        // and doFinally clears the field.
        disposable?.dispose()
        super.dismiss()
    }
}
