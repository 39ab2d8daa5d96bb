/*
 * Collects one name and one phone number and sends them as a single invite. The screen is built in
 * onCreateView and logged as viewed in onViewCreated. When next() runs, it reads both fields
 * through currentInput(). It then marks each missing or invalid field, focuses the first one that
 * failed, and submits only when both values are present. The three lateinit views must be assigned
 * before next() runs, or reading them throws.
 */
package com.quanelio.app.aquamigo.ui.contact

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quanelio.app.aquamigo.Contact
import com.quanelio.app.base.BaseFragment
import com.quanelio.core.analytics.Analytics
import com.quanelio.ui.inputvalidator.set.Phone
import com.quanelio.ui.widget.InputView
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.element.VStack
import io.noties.adapt.ui.layoutFill
import io.noties.debug.Debug

class AquamigoManualInviteFragment : BaseFragment() {

    /**
     * Assigned while the view is built; any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var nameInput: InputView
    lateinit var phoneInput: InputView
    lateinit var buttonView: View

    /**
     * validate either returns the value stored as the phone, or throws; currentInput turns a throw
     * into null.
     */
    private val phoneValidator = Phone.create()

    companion object {
        fun create(): AquamigoManualInviteFragment =
            AquamigoManualInviteFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return ViewFactory.createView(inflater.context) {
            VStack(children = AquamigoManualInviteFragmentOnCreateViewClosure1x1(this@AquamigoManualInviteFragment))
                .layoutFill()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Analytics.event().aquamigoManualInvite()
    }

    /**
     * For example, a blank name with a valid phone marks only the name field, focuses it, and
     * skips submit.
     */
    fun next() {
        val (name, phone) = currentInput()

        val errorName = name == null
        val errorPhone = phone == null

        // a blank error only marks the field, without a message
        if (errorName) {
            nameInput.setError(" ")
        }
        if (errorPhone) {
            phoneInput.setError(" ")
        }

        // When both fields fail, the name field wins focus because it comes first on screen.
        if (errorName || errorPhone) {
            if (errorName) {
                nameInput.requestFocus()
            } else {
                phoneInput.requestFocus()
            }
        }

        if (name != null && phone != null) {
            submit(name, phone)
        }
    }

    /**
     * Returns null for a blank name. For the phone, returns null when it is blank, without calling
     * the validator, and also null when validation throws, after logging the error. Otherwise it
     * returns the validator's result.
     */
    private fun currentInput(): Pair<String?, String?> {
        val name = nameInput.text.let { if (it.isBlank()) null else it }?.toString()

        val phone: String? = phoneInput.text
            .let { if (it.isBlank()) null else it }
            ?.let {
                try {
                    phoneValidator.validate(it.toString())
                } catch (throwable: Throwable) {
                    Debug.e(throwable)
                    null
                }
            }

        return name to phone
    }

    /**
     * The sent event is logged even if the host is not an AquamigoInviteContactActivity, in which
     * case the safe cast yields null and no invite is made.
     */
    fun submit(name: String, phone: String) {
        Analytics.event().aquamigoManualInviteSent()
        (activity as? AquamigoInviteContactActivity)?.invite(this, listOf(
            Contact(name, phone)
        ))
    }

}
