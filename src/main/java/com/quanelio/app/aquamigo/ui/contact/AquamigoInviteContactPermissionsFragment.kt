/*
 * Shows a screen that asks for access to the device contacts before an invite flow, and offers a
 * switch to manual entry instead. The primary button either opens the runtime permission dialog
 * or, when a rationale is due, opens this app's system settings page and sets fromAppSettings so
 * that onResume can check the permission on return. A grant, whether from the dialog callback or
 * after returning from settings, starts the contact invite activity with the gift read from the
 * fragment arguments. Instances come from create, which stores that gift under ARG_GIFT.
 */
package com.quanelio.app.aquamigo.ui.contact

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.quanelio.R
import com.quanelio.app.aquamigo.AquamigoGift
import com.quanelio.app.base.BaseFragment
import com.quanelio.core.delegate.ArgumentName
import com.quanelio.core.utils.KeyboardUtil
import com.quanelio.strings.L10n
import com.quanelio.ui.adaptui.AppBarDivider
import com.quanelio.ui.adaptui.AppBarSimple
import com.quanelio.ui.adaptui.Label
import com.quanelio.ui.adaptui.buttonPrimary
import com.quanelio.ui.adaptui.buttonSecondary
import com.quanelio.ui.assets.Colors
import com.quanelio.ui.extension.animationInOutPop

import io.noties.adapt.recyclerview.AdaptRecyclerView
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.layout
import io.noties.adapt.ui.layoutFill
import io.noties.adapt.ui.layoutMargin
import io.noties.adapt.ui.linearLayoutGravity
import io.noties.adapt.ui.padding
import io.noties.adapt.ui.element.Image
import io.noties.adapt.ui.element.Spacer
import io.noties.adapt.ui.element.VStack
import io.noties.adapt.ui.element.textBold
import io.noties.adapt.ui.element.textColor
import io.noties.adapt.ui.element.textSize
import io.noties.adapt.ui.util.Gravity

class AquamigoInviteContactPermissionsFragment : BaseFragment() {

	private var adapt: AdaptRecyclerView? = null
	private var button: View? = null
	private var buttonContainer: View? = null
	/**
	 * Set just before the settings screen opens and cleared on the next onResume, so the
	 * permission check there runs once per trip to settings.
	 */
	var fromAppSettings: Boolean = false

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?,
	): View = ViewFactory.createView(inflater.context) {
		VStack {
			AppBarSimple(L10n.strings().aquamigo_contact_manual_input_title())
			AppBarDivider()

			VStack {
				Image(R.drawable.ic_aquamigo_permissions)
					.layout(FILL, WRAP)
					.linearLayoutGravity(Gravity.center.horizontal)
					.padding(top = 16)

				Label(L10n.strings().aquamigo_permissions_title_view())
					.textSize(20)
					.textColor(Colors.matte_gunmetal)
					.padding(16, 8, 16, 0)
					.textBold()

				Label(L10n.strings().aquamigo_permissions_description_view())
					.textSize(16)
					.textColor(Colors.weak)
					.padding(16, 8, 16, 16)

				Spacer()

				Label(L10n.strings().aquamigo_permissions_settings_view()).layoutMargin(horizontal = 16).layoutMargin(bottom = 16)
					.buttonPrimary { requestPermissions() }

				Label(L10n.strings().aquamigo_permissions_manual_view()).layoutMargin(horizontal = 16).layoutMargin(bottom = 16)
					.buttonSecondary { requestManualInput() }
					.textColor(Colors.grey_90)
			}
				.layoutFill()
		}
			.layoutFill()
	}

	override fun onResume() {
		super.onResume()
		if (!fromAppSettings) return

		// Back from the app settings screen: continue if the permission was granted there
		fromAppSettings = false
		val context = requireActivity()
		if (context.checkSelfPermission(READ_CONTACTS_PERMISSION) ==
			PackageManager.PERMISSION_GRANTED
		) {
			val gift = arguments?.getParcelable<AquamigoGift>(ARG_GIFT)
			context.startActivity(gift?.let { AquamigoInviteContactActivity.intent(context, it, false) })
		}
	}

	/**
	 * Does nothing when the permission is already held; otherwise the rationale flag decides
	 * between the system dialog and the settings screen.
	 */
	private fun requestPermissions() {
		val context = requireActivity()
		if (context.checkSelfPermission(READ_CONTACTS_PERMISSION) !=
			PackageManager.PERMISSION_GRANTED
		) {

			if (shouldShowRequestPermissionRationale(READ_CONTACTS_PERMISSION)) {
				// Permission was denied before, so send the user to the app settings screen
				openAppSettings()
			} else {
				// Request code 561 routes the answer to the matching branch in
				// onRequestPermissionsResult.
				requestPermissions(arrayOf(READ_CONTACTS_PERMISSION), READ_CONTACTS_REQUEST_CODE)
			}
		}
	}

	private fun requestManualInput() {
		// Hides the soft keyboard from whichever view holds focus before the transaction, so it
		// does not stay open over the manual input screen.
		this.view?.findFocus()?.let { KeyboardUtil.hide(it) }
		// The manual fragment is added over the activity content and this one is only hidden, not
		// replaced, so popping the back stack shows this screen again with its views intact.
		parentFragmentManager.beginTransaction()
			.animationInOutPop()
			.add(android.R.id.content, AquamigoManualInviteFragment.create())
			.hide(this)
			.addToBackStack(null)
			.commitAllowingStateLoss()
	}

	override fun onRequestPermissionsResult(
		requestCode: Int,
		permissions: Array<out String>,
		grantResults: IntArray,
	) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults)
		when (requestCode) {
			READ_CONTACTS_REQUEST_CODE -> {
				// Pairs each requested permission with its result by position and keeps the pair
				// for contacts; if the dialog was dismissed, both arrays are empty, granted is
				// null, and that counts as not granted.
				val granted = permissions
					.zip(grantResults.asList())
					.firstOrNull { it.first == READ_CONTACTS_PERMISSION }

				if (granted?.second != PackageManager.PERMISSION_GRANTED) {
					// Denied with no further prompts allowed: send the user to the app settings screen
					if (!shouldShowRequestPermissionRationale(READ_CONTACTS_PERMISSION)) openAppSettings()
					return
				}

				val context = requireActivity()
				val gift = arguments?.getParcelable<AquamigoGift>(ARG_GIFT)
				// No activity starts when the arguments hold no gift.
				gift?.let { context.startActivity(AquamigoInviteContactActivity.intent(context, it, false)) }
			}

		}
	}

	private fun openAppSettings() {
		val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
		intent.data = Uri.fromParts("package", "com.quanelio", null)
		this.fromAppSettings = true
		startActivity(intent)
	}

	companion object {
		private const val READ_CONTACTS_REQUEST_CODE = 561
		private const val READ_CONTACTS_PERMISSION = Manifest.permission.READ_CONTACTS
		private val ARG_GIFT by ArgumentName

		/**
		 * Passing the gift through the arguments bundle rather than a field means the framework
		 * restores it when it recreates the fragment.
		 */
		fun create(gift: AquamigoGift) =
			AquamigoInviteContactPermissionsFragment().apply {
				this.arguments = Bundle().apply {
					putParcelable(ARG_GIFT, gift)
				}
			}
	}
}
