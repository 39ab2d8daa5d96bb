/*
 * Builds the manual-invite screen's views for the fragment it is given. A scrolling column holds
 * the name input, the phone input and a hint label, and a primary button is placed in a container
 * with that scroll view. Each input and the button are stored into the fragment's lateinit fields
 * through referenceView. Keyboard actions chain the steps: Next on the name field moves focus to
 * the phone field, and Done on the phone field clicks the button, which calls fragment.next().
 */
package com.quanelio.app.aquamigo.ui.contact

import android.text.InputType
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import com.quanelio.R
import com.quanelio.strings.L10n
import com.quanelio.ui.adaptui.Input
import com.quanelio.ui.adaptui.Label
import com.quanelio.ui.adaptui.PrimaryButtonContainer_ScrollView
import com.quanelio.ui.adaptui.buttonPrimary
import com.quanelio.ui.adaptui.inputHint
import com.quanelio.ui.adaptui.inputType
import com.quanelio.ui.assets.Colors
import com.quanelio.ui.text.InputPhoneFormatter
import com.quanelio.ui.utils.KeyEventUtils
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.element.VScroll
import io.noties.adapt.ui.element.VStack
import io.noties.adapt.ui.element.textColor
import io.noties.adapt.ui.element.textSize
import io.noties.adapt.ui.layoutFill
import io.noties.adapt.ui.layoutMargin
import io.noties.adapt.ui.padding
import io.noties.adapt.ui.referenceView

/**
 * Implemented as a function type so it can be passed wherever a ViewFactory builder block is
 * expected.
 */
internal class AquamigoManualInviteFragmentOnCreateViewClosure1x1x1(
    private val fragment: AquamigoManualInviteFragment
) : (ViewFactory<FrameLayout.LayoutParams>) -> Unit {

    override fun invoke(factory: ViewFactory<FrameLayout.LayoutParams>) {
        // Kept in a variable because the button container below takes this scroll view.
        val vScroll = factory.VScroll {
            VStack {
                Input(R.drawable.ic_account_circle_24dp_white)
                    .inputType(
                        InputType.TYPE_CLASS_TEXT or
                            InputType.TYPE_TEXT_VARIATION_PERSON_NAME or
                            InputType.TYPE_TEXT_FLAG_CAP_WORDS
                    )
                    .inputHint(L10n.strings().aquamigo_contact_manual_input_name_hint())
                    .layoutMargin(16)
                    .referenceView(fragment::nameInput)
                    .onView {
                        // Extract UI is turned off so the field is edited in place, and the action
                        // key shows Next.
                        it.imeOptions =
                            EditorInfo.IME_FLAG_NO_EXTRACT_UI or EditorInfo.IME_ACTION_NEXT
                        // Returns true for every event, so the editor action is always consumed,
                        // but focus moves only when KeyEventUtils.isActionUp(event) holds.
                        it.setOnEditorActionListener { _, _, event ->
                            if (KeyEventUtils.isActionUp(event)) {
                                // Read when the action fires, after phoneInput has been assigned
                                // further down.
                                fragment.phoneInput.requestFocus()
                            }
                            true
                        }
                    }

                Input(R.drawable.ic_smartphone_24dp_white)
                    .inputType(InputType.TYPE_CLASS_PHONE)
                    .inputHint(L10n.strings().aquamigo_contact_manual_input_phone_hint())
                    .layoutMargin(horizontal = 16)
                    .referenceView(fragment::phoneInput)
                    .onView {
                        InputPhoneFormatter.install(it)
                        it.imeOptions =
                            EditorInfo.IME_FLAG_NO_EXTRACT_UI or EditorInfo.IME_ACTION_DONE
                        // Same pattern as the name field: the action is always consumed and acted
                        // on only for action-up.
                        it.setOnEditorActionListener { _, _, event ->
                            if (KeyEventUtils.isActionUp(event)) {
                                // Relies on buttonView being assigned by the button built below;
                                // Done then takes the same path as tapping the button.
                                fragment.buttonView.callOnClick()
                            }
                            true
                        }
                    }

                Label(L10n.strings().aquamigo_manual_invite_hint())
                    .textSize(15)
                    .textColor(Colors.concrete)
                    .padding(16)
            }
        }.layoutFill()

        // The button's click calls fragment.next(), and storing it in buttonView lets the phone
        // field's Done action trigger it.
        factory.PrimaryButtonContainer_ScrollView(vScroll) {
            Label(L10n.strings().invite_selected_contacts())
                .buttonPrimary { fragment.next() }
                .layoutMargin(16)
                .referenceView(fragment::buttonView)
        }
    }
}
