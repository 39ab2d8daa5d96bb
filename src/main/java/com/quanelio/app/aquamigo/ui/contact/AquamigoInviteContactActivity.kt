/*
 * Runs the gift invitation flow for this activity. intent() packs the gift id, gift name and a
 * manual flag into extras, and onCreate uses that flag to show either the manual-invite fragment
 * or the contact fragment. invite() asks for confirmation, and doInvite then sends the invitation
 * through the aquamigo manager as a task tied to this activity. On success it shows a toast, logs
 * an analytics event, sets two preference flags and finishes.
 */
package com.quanelio.app.aquamigo.ui.contact

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.quanelio.App
import com.quanelio.app.aquamigo.AquamigoGift
import com.quanelio.app.aquamigo.Contact
import com.quanelio.app.base.BaseActivity
import com.quanelio.app.base.UIComponent
import com.quanelio.core.analytics.Analytics
import com.quanelio.core.delegate.ArgumentName
import com.quanelio.core.preferences.AppPreferences
import com.quanelio.strings.L10n
import com.quanelio.ui.AquaToast
import com.quanelio.ui.dialog.AppDialog

import io.noties.debug.Debug

class AquamigoInviteContactActivity : BaseActivity() {
    companion object {
        /**
         * Extra keys come from the ArgumentName delegate. ARG_MANUAL_ID holds a Boolean, and the
         * other two hold strings.
         */
        private val ARG_MANUAL_ID: String by ArgumentName
        private val ARG_GIFT_ID: String by ArgumentName
        private val ARG_GIFT_NAME: String by ArgumentName
        @JvmStatic
        fun intent(context: Context, gift: AquamigoGift, manual: Boolean = false): Intent {
            val intent = Intent(context, AquamigoInviteContactActivity::class.java)
            intent.putExtra(ARG_GIFT_ID, gift.id())
            intent.putExtra(ARG_GIFT_NAME, gift.name())
            intent.putExtra(ARG_MANUAL_ID, manual)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the fragment manager restores the fragment already added. Replacing it
        // again would discard that restored instance.
        if (savedInstanceState != null) return

        // A missing intent and a missing extra both count as false.
        if (intent?.getBooleanExtra(ARG_MANUAL_ID, false) == true) {

            supportFragmentManager
                .beginTransaction()
                .replace(
                    android.R.id.content,
                    AquamigoManualInviteFragment.create()
                )
                .commitAllowingStateLoss()

        } else {

            supportFragmentManager
                .beginTransaction()
                .replace(
                    android.R.id.content,
                    AquamigoInviteContactFragment.create(intent?.getStringExtra(ARG_GIFT_NAME) ?: "")
                )
                .commitAllowingStateLoss()
        }
    }

    fun invite(component: UIComponent, contacts: List<Contact>) {

        // An empty selection shows no dialog and sends nothing.
        if (contacts.isEmpty()) return

        // Permission text from the manager's labels takes precedence. The localized message is
        // used when it is null.
        val privacyText = App.component().aquamigoManager().labels().dataCollectionPermissionMessage()
            ?: L10n.strings().aquamigo_confirm_invitation_message()

        // Cancel only dismisses the dialog. Only Confirm reaches doInvite, so nothing is sent
        // without confirmation.
        AppDialog.builder(this)
            .title(L10n.strings().aquamigo_confirm_invitation_title())
            .message(privacyText)
            .addAction(AppDialog.cancel(null))
            .addAction(AppDialog.ActionStyle.Default, L10n.strings().confirm()) { doInvite(component, contacts) }
            .show()
    }

    private fun doInvite(component: UIComponent, contacts: List<Contact>) {
        val inviteIntent = intent
        // Without an intent or a gift id there is nothing to invite to, so this returns silently.
        if (inviteIntent == null) return
        val giftId = inviteIntent.getStringExtra(AquamigoInviteContactActivity.ARG_GIFT_ID)
        if (giftId == null) return

        val rxTask = component.rxTask()
        // don't allow user to do anything
        if (rxTask.containsTask(this)) return

        App.component()
            .aquamigoManager()
            .invite(giftId, contacts)
            .`as`(rxTask.taskCompletable(this))
            .subscribe({ onSuccess(contacts) }, { handleError(it) })
    }

    private fun onSuccess(contacts: List<Contact>) {
        val count = contacts.size
        // The count picks the plural form of the toast; for example, three contacts give the
        // plural for 3. The same count goes to analytics.
        val contactsInvitedText = L10n.plurals().aquamigo_invitations_sent(count)
        AquaToast.success(this, contactsInvitedText)


        // The analytics event needs the channel name. With no channel, only an error is logged,
        // and the rest of the success handling still runs.
        if (App.component().aquamigoManager().channel != null) {
            Analytics.event().aquamigoContractsInvite(count, App.component().aquamigoManager().channel.name)
        } else {
            Debug.e("Channel is null -> Cannot send analytics event (Analytics.event().aquamigoContractsInvite)")
        }
        saveRecordAsSent()

        finish()
    }

    /**
     * Both flags are stored as the string "true", not as a Boolean.
     */
    private fun saveRecordAsSent() {
        AppPreferences.applyNewValueToPreferences(
            "from_first_invitation_ambassador", "true"
        )
        AppPreferences.applyNewValueToPreferences(
            "from_invitation", "true"
        )
    }
}
