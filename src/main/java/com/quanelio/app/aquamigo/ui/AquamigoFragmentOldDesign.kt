/*
 * Shows the gift offers available for inviting contacts and starts the invite flow when one is
 * tapped. fetch loads the data from the aquamigo manager each time the view is created and each
 * time the fragment resumes. bind turns the result into an Adapt list: a header, one row per gift
 * and, if invitations were already sent, a spacer and a button. A gift tap checks READ_CONTACTS
 * and either opens the invite screen directly, shows a rationale dialog, or launches the
 * permission request. The `gift` field carries the tapped gift across that request so the launcher
 * callback knows which screen to open.
 */
package com.quanelio.app.aquamigo.ui

import android.Manifest.permission.READ_CONTACTS
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.quanelio.App
import com.quanelio.app.aquamigo.AquamigoGift
import com.quanelio.app.aquamigo.AquamigoInfo
import com.quanelio.app.aquamigo.ui.contact.AquamigoInviteContactActivity
import com.quanelio.app.aquamigo.ui.contact.AquamigoInviteContactPermissionsActivity
import com.quanelio.app.aquamigo.ui.invitation.AquamigoInvitationsActivity
import com.quanelio.app.base.BaseFragment
import com.quanelio.app.web.WebViewRequest
import com.quanelio.core.delegate.ArgumentName
import com.quanelio.core.extension.dip
import com.quanelio.core.utils.HtmlUtils
import com.quanelio.strings.L10n
import com.quanelio.ui.Placeholders
import com.quanelio.ui.adaptui.Text
import com.quanelio.ui.adaptui.buttonSecondary
import com.quanelio.ui.dialog.AppDialog
import io.noties.adapt.Adapt
import io.noties.adapt.Item
import io.noties.adapt.ItemView
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.element.VStack
import io.noties.adapt.ui.element.ZStack
import io.noties.adapt.ui.item.ElementItem
import io.noties.adapt.ui.item.ElementItemNoRef
import io.noties.adapt.ui.layout
import io.noties.adapt.ui.layoutFill
import io.noties.adapt.ui.layoutMargin
import io.noties.adapt.ui.noClip
import io.noties.adapt.ui.padding
import kotlin.math.roundToInt

class AquamigoFragmentOldDesign : BaseFragment() {

    /**
     * Must be assigned before bind runs, since reading an unassigned lateinit property throws.
     */
    lateinit var adapt: Adapt
    /**
     * Shown only when the loaded info has a non-empty FAQ url; bind hides it otherwise.
     */
    lateinit var appBarFaqView: View
    /**
     * Registered in onCreate because the Activity Result API requires registration before the
     * fragment starts.
     */
    private lateinit var requestPermissionLauncher: ActivityResultLauncher<Array<String>>

    /**
     * Gift waiting on the permission result. While it is null, the launcher callback skips every
     * entry and opens nothing.
     */
    var gift: AquamigoGift? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ViewFactory.createView(inflater.context) {
            // The children closure gets the fragment itself, so the content it builds can reach
            // the fragment's members.
            VStack(children = AquamigoFragmentOldDesignOnCreateViewClosure1x1(this@AquamigoFragmentOldDesign))
                    .layoutFill()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The callback gets a map from permission to granted flag. Because only READ_CONTACTS is
        // requested, that map normally has one entry, which decides between the invite screen and
        // the permission explanation screen.
        requestPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { isGranted ->
            isGranted.forEach {
                if (it.value) {
                    requireActivity().startActivity(AquamigoInviteContactActivity.intent(requireActivity(), gift ?: return@forEach, false))
                } else {
                    requireActivity().startActivity(AquamigoInviteContactPermissionsActivity.intent(requireContext(), gift ?: return@forEach))
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both onViewCreated and onResume call fetch, so a freshly shown fragment asks for data
        // twice; the containsTask check in fetch drops the second call while the first is still
        // running.
        fetch()
    }

    override fun onResume() {
        super.onResume()
        fetch()
    }

    private fun fetch() {
        val task = rxTask()
        // Any task still running for this fragment makes this call return early, so results from
        // parallel loads never overlap.
        if (task.containsTask(this)) {
            return
        }

        App.component().aquamigoManager().availableGifts()
                .`as`(task.taskSingle(this))
                .subscribe({
                    // Each successful load rebuilds the whole list through bind; failures go to
                    // handleError and leave the current list in place.
                    bind(it)
                }, ::handleError)
    }

    private fun bind(info: AquamigoInfo) {
        // A null url and an empty url both take the run branch and hide the FAQ view.
        info.faqUrl()?.takeIf { it.isNotEmpty() }?.let {
            appBarFaqView.visibility = View.VISIBLE
            appBarFaqView.setOnClickListener { _ -> WebViewRequest.launch(requireActivity(), it) }
        } ?: run {
            appBarFaqView.visibility = View.GONE
        }

        // Items go in a fixed order: header first, then gifts in the order the info lists them,
        // then the optional spacer and button.
        val items = ArrayList<Item<*>>()

        items += HeaderItem(info)

        // gifts() may be null, so the guard avoids mapping a null list; an empty list adds
        // nothing.
        if (!info.gifts().isNullOrEmpty()) {
            items += info.gifts().map { GiftItem(it, AquamigoFragmentOldDesignBindClosure2x1(this)) }
        }

        if (info.invitationsSent() > 0) {
            // The spacer's weight pushes the button to the bottom of the list when the content is
            // short.
            items += SpacerItem
            items += ButtonItem { showInvitationsState() }
        }

        adapt.setItems(items)
    }

    internal fun onGiftClicked(gift: AquamigoGift) {
        val activity = requireActivity()

        // There are three paths. Permission already granted goes straight to the invite screen. A
        // rationale case shows the dialog first. Otherwise the gift is stored and the system
        // request is launched.
        if (activity.checkSelfPermission(READ_CONTACTS) == PERMISSION_GRANTED) {
            activity.startActivity(AquamigoInviteContactActivity.intent(activity, gift, false))
        } else{
            if (shouldShowRequestPermissionRationale(READ_CONTACTS)) {
                showPermissionRationale(gift)
            } else {
                // Stored before launching, so the result callback can read it.
                this.gift = gift
                requestPermission()
            }
        }
    }

    private fun showPermissionRationale(gift: AquamigoGift) {
        val labels = App.component().aquamigoManager().labels()
        val title = labels.permissionRequestTitle()
        val messsage = labels.permissionRequestMessage()
        // Stored even when the dialog is shown, because its positive action leads to the launcher
        // callback, which reads this field.
        this.gift = gift
        // When the labels provide neither title nor message, no dialog is shown and the request
        // goes out directly.
        if (title.isNullOrEmpty() && messsage.isNullOrEmpty()) {
            requestPermission()
        } else {
            AppDialog.builder(requireContext())
                    .title(title)
                    .message(messsage)
                    .addAction(AppDialog.cancel {
                        // Cancelling the dialog opens the permission explanation screen instead of
                        // asking the system.
                        requireActivity().startActivity(AquamigoInviteContactPermissionsActivity.intent(requireContext(), gift))
                    })
                    .addAction(AppDialog.ActionStyle.Default, L10n.strings().select_contacts_permission_positive()) {
                        this.requestPermission()
                    }
                    .show()
        }
    }

    private fun requestPermission() {
        requestPermissionLauncher.launch(arrayOf(READ_CONTACTS))
    }

    private fun showInvitationsState() {
        requireActivity().also { it ->
            it.startActivity(AquamigoInvitationsActivity.intent(it))
        }
    }

    object SpacerItem : ItemView(0L) {

        override fun createView(inflater: LayoutInflater, parent: ViewGroup): View {
            return View(inflater.context).apply {
                // Zero height with weight 1 makes the view take whatever vertical space is left in
                // the LinearLayout.
                layoutParams = LinearLayout.LayoutParams(0, 0, 1f)
                // takes the remaining space, but never less than 24dp
                minimumHeight = 24.dip
            }
        }
    }

    class ButtonItem(val callbacks:() -> Unit): ElementItemNoRef(0L) {

        override fun ViewFactory<ViewGroup.LayoutParams>.body() {
            ZStack {
                Text(L10n.strings().aquamigo_see_invitations_sent())
                        .buttonSecondary(callbacks)
                        .layoutMargin(16)
            }.layout(FILL, WRAP)
        }
    }

    /**
     * Row for one gift. Its stable id is derived from the gift through Item.hash.
     */
    class GiftItem(
            val gift: AquamigoGift,
            val callbacks: (AquamigoGift) -> Unit
    ) : ElementItem<GiftItem.Ref>(Item.hash(gift), AquamigoFragmentOldDesignGiftItemClosure) {

        override fun ViewFactory<ViewGroup.LayoutParams>.body(ref: Ref) {
            ZStack(AquamigoFragmentOldDesignGiftItemBodyClosure(ref))
                    .padding(horizontal = 16, vertical = 8)
                    .noClip()
        }

        class Ref {

            lateinit var imageView: ImageView
            lateinit var textView: TextView
            lateinit var instructionsTextView: TextView
        }

        /**
         * The Ref views are filled from the gift on every bind, so recycled holders show the
         * current gift.
         */
        override fun bind(holder: Holder<Ref>) {
            with (holder.ref) {

                // Shows the product placeholder until the image loads.
                App.component()
                        .imageLoader()
                        .load(gift.image())
                        .placeholder(Placeholders.product(imageView.context))
                        .centerCrop()
                        .into(imageView)

                textView.text = HtmlUtils.fromHtml(gift.name())

                // A null instructions text hides the view. A non-null text, even an empty one, is
                // parsed as HTML.
                if (gift.instructionsText() != null) {
                    instructionsTextView.text = HtmlUtils.fromHtml(gift.instructionsText())
                } else {
                    instructionsTextView.visibility = View.GONE
                }
            }
            // The listener is set on every bind, so a tap always passes the gift this row
            // currently shows.
            holder.itemView().setOnClickListener { callbacks.invoke(gift) }
        }
    }

    class HeaderItem(val info: AquamigoInfo) : ElementItem<HeaderItem.Ref>(0, AquamigoFragmentOldDesignHeaderItemClosure) {
        class Ref {
            lateinit var titleView: TextView
            lateinit var instructionsView: TextView
        }

        override fun ViewFactory<ViewGroup.LayoutParams>.body(ref: Ref) {
            VStack(children = AquamigoFragmentOldDesignHeaderItemBodyClosure(ref))
                    .padding(16)
        }

        override fun bind(holder: Holder<Ref>) {
            holder.ref.titleView.text = info.title()
            // Null instructions become an empty string before HTML parsing.
            holder.ref.instructionsView.text = HtmlUtils.fromHtml(info.instructions() ?: "")
        }
    }

    companion object {

        /**
         * Argument key under which create stores the title.
         */
        internal val ARG_TITLE by ArgumentName

        @JvmStatic
        fun create(title: String?): AquamigoFragmentOldDesign {
            return AquamigoFragmentOldDesign().apply {
                arguments = Bundle().apply {
                    putString(ARG_TITLE, title)
                }
            }
        }
    }
}
