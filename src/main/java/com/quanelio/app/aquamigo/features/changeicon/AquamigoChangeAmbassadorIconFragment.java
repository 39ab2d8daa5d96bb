/*
 * Lets the user choose the launcher icon by switching which of four splash components is enabled
 * through PackageManager. onViewCreated binds each icon type to its row, checkbox and drawable,
 * wires the clicks and checks the row of the component found enabled. A click runs selectIconType,
 * which moves the check mark, shows the icon in a dialog and calls changeAliasManifest. That call
 * disables the old component and enables the new one. Two fields track the checked row between
 * calls.
 */
package com.quanelio.app.aquamigo.features.changeicon;

import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.quanelio.App;
import com.quanelio.R;
import com.quanelio.app.account.db.Contract;
import com.quanelio.app.base.BaseFragment;
import com.quanelio.ui.dialog.AppDialog;
import com.quanelio.ui.widget.RoundCheckboxView;

import io.noties.debug.Debug;

import java.util.EnumMap;
import java.util.Map;

public class AquamigoChangeAmbassadorIconFragment extends BaseFragment {

	public static AquamigoChangeAmbassadorIconFragment newInstance() {
		return new AquamigoChangeAmbassadorIconFragment();
	}

	/**
	 * This map is filled in onViewCreated, so the selection methods must not run before the view
	 * exists.
	 */
	private Map<ChangeAmbassadorIconType, Holder> iconWrappersAvailable;

	public enum ChangeAmbassadorIconType {
		CLASSIC,
		DARK,
		VINTAGE,
		AMBASSADOR
	}

	private ChangeAmbassadorIconType currentSelectedIconType = ChangeAmbassadorIconType.CLASSIC;
	private ChangeAmbassadorIconType previousSelectedIconType = ChangeAmbassadorIconType.CLASSIC;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_aquamigo_ambassador_changeicon, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		iconWrappersAvailable = new EnumMap<>(ChangeAmbassadorIconType.class);
		iconWrappersAvailable.put(ChangeAmbassadorIconType.CLASSIC, new Holder(view, R.id.aquamigo_icon_classic, R.id.aquamigo_icon_classic_checkbox, R.drawable.ic_aquamigo_icon_classic));
		iconWrappersAvailable.put(ChangeAmbassadorIconType.DARK, new Holder(view, R.id.aquamigo_icon_dark, R.id.aquamigo_icon_dark_checkbox, R.drawable.ic_aquamigo_icon_dark));
		iconWrappersAvailable.put(ChangeAmbassadorIconType.VINTAGE, new Holder(view, R.id.aquamigo_icon_vintage, R.id.aquamigo_icon_vintage_checkbox, R.drawable.ic_aquamigo_icon_vintage));
		iconWrappersAvailable.put(ChangeAmbassadorIconType.AMBASSADOR, new Holder(view, R.id.aquamigo_icon_ambassador, R.id.aquamigo_icon_ambassador_checkbox, R.drawable.ic_aquamigo_icon_ambassador));

		for(Map.Entry<ChangeAmbassadorIconType, Holder> e : iconWrappersAvailable.entrySet()) {
			// The AMBASSADOR row is skipped here because its listener depends on the contract
			// check below.
			if(e.getKey() == ChangeAmbassadorIconType.AMBASSADOR) continue;
			ChangeAmbassadorIconType key = e.getKey();
			e.getValue().wrapper.setOnClickListener(v -> selectIconType(key));
		}
		// The ambassador icon is only selectable for ambassadors on the new design
		Contract c = App.component().accountManager().currentContract();
		// Needs a current contract, since a null one would throw here. Both flags must equal 1 for
		// the row to become clickable.
		if (c.getAquamigoNewDesign() == 1 && c.getAquamigoEmbajador() == 1) {
			iconWrappersAvailable.get(ChangeAmbassadorIconType.AMBASSADOR).wrapper.setOnClickListener(v -> selectIconType(ChangeAmbassadorIconType.AMBASSADOR));
		} else {
			// Without a listener the row stays visible but inert. It can still show as checked if
			// the ambassador component is the one found enabled.
			iconWrappersAvailable.get(ChangeAmbassadorIconType.AMBASSADOR).wrapper.setOnClickListener(null);
		}

		// Because previousSelectedIconType starts as CLASSIC, that row is unchecked first and then
		// the detected row is checked.
		initCheckboxes(currentSelectedIconType = getCurrentSelectedIconTypePackage());

	}

	/**
	 * CLASSIC wins unless it is explicitly disabled, so its default state counts as enabled. The
	 * others count only when explicitly enabled, and AMBASSADOR is the fallback. Example: Classic
	 * disabled, Dark in its default state and Vintage enabled gives VINTAGE.
	 */
	private ChangeAmbassadorIconType getCurrentSelectedIconTypePackage() {
		ComponentName compn1 = new ComponentName(getContext(), "com.quanelio.SplashActivityClassic");
		ComponentName compn2 = new ComponentName(getContext(), "com.quanelio.SplashActivityDark");
		ComponentName compn3 = new ComponentName(getContext(), "com.quanelio.SplashActivityVintage");
		ComponentName compn4 = new ComponentName(getContext(), "com.quanelio.SplashActivityAmbassador");
		PackageManager pm = App.shared().getPackageManager();
		return pm.getComponentEnabledSetting(compn1) != PackageManager.COMPONENT_ENABLED_STATE_DISABLED ? ChangeAmbassadorIconType.CLASSIC :
				(pm.getComponentEnabledSetting(compn2) == PackageManager.COMPONENT_ENABLED_STATE_ENABLED ? ChangeAmbassadorIconType.DARK :
						(pm.getComponentEnabledSetting(compn3) == PackageManager.COMPONENT_ENABLED_STATE_ENABLED ? ChangeAmbassadorIconType.VINTAGE : ChangeAmbassadorIconType.AMBASSADOR));
	}

	private void initCheckboxes(ChangeAmbassadorIconType selectedIconType) {
		// Unchecks the last checked row and checks the new one. It then records the type in both
		// fields, so the next call knows which row to clear.
		Holder previousSelected = iconWrappersAvailable.get(previousSelectedIconType);
		Holder selected = iconWrappersAvailable.get(selectedIconType);
		if(previousSelected != null)
			previousSelected.checkbox.setChecked(false);
		if(selected != null)
			selected.checkbox.setChecked(true);
		previousSelectedIconType = selectedIconType;
		currentSelectedIconType = selectedIconType;
	}

	private void selectIconType(ChangeAmbassadorIconType selectedIconType) {
		initCheckboxes(selectedIconType);
		changeAppIcon();
	}

	private void changeAppIcon() {
		try {
			// Any exception from the dialog or from PackageManager is only logged, so the check
			// mark may move even when the component switch never happens.
			int resId = iconWrappersAvailable.get(currentSelectedIconType).imageId;
			AppDialog.builder(getContext())
			         .style(AppDialog.Style.AlertImage)
			         .title("Test")
			         .image(resId)
			         .addAction(AppDialog.ok(null))
			         .show();
			changeAliasManifest(currentSelectedIconType);
		} catch (Exception ex) {
			Debug.e(ex);
		}
	}

	/**
	 * Detection runs before any change, so it still reports the old component. That one is
	 * disabled first, then the selected one is enabled. Picking the active icon disables and
	 * re-enables the same component, which ends enabled. DONT_KILL_APP keeps the process running.
	 */
	public void changeAliasManifest(final ChangeAmbassadorIconType selectedIconType) {

		PackageManager pm = App.shared().getPackageManager();
		ComponentName compn01 = new ComponentName(getContext(), "com.quanelio.SplashActivityClassic");
		ComponentName compn02 = new ComponentName(getContext(), "com.quanelio.SplashActivityDark");
		ComponentName compn03 = new ComponentName(getContext(), "com.quanelio.SplashActivityVintage");
		ComponentName compn04 = new ComponentName(getContext(), "com.quanelio.SplashActivityAmbassador");

		ChangeAmbassadorIconType enabledIconType = getCurrentSelectedIconTypePackage();
		pm.setComponentEnabledSetting(
				enabledIconType == ChangeAmbassadorIconType.CLASSIC ? compn01 :
				(enabledIconType == ChangeAmbassadorIconType.DARK ? compn02 :
						(enabledIconType == ChangeAmbassadorIconType.VINTAGE ? compn03 : compn04)),
				PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);

		switch (selectedIconType) {
			case CLASSIC:
				setAlias(pm, compn01);
				break;
			case DARK:
				setAlias(pm, compn02);
				break;
			case VINTAGE:
				setAlias(pm, compn03);
				break;
			case AMBASSADOR:
				setAlias(pm, compn04);
				break;
		}
	}

	private void setAlias(PackageManager pm, ComponentName component){
		pm.setComponentEnabledSetting(
				component,
				PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
	}

	/* package */
	static class Holder {
		/**
		 * Views are looked up once from the fragment root. A missing id leaves null here, and
		 * later calls on wrapper or checkbox would throw.
		 */
		final LinearLayout wrapper;
		final RoundCheckboxView checkbox;
		final int imageId;

		/* package */ Holder(View root, int wrapperId, int checkboxId, int imageId) {
			this.wrapper = root.findViewById(wrapperId);
			this.checkbox = root.findViewById(checkboxId);
			this.imageId = imageId;
		}
	}

}
