/*
 * Hosts the icon picker. It sets its layout and, on first creation only, adds the icon fragment
 * onto the window's content root.
 */
package com.quanelio.app.aquamigo.features.changeicon;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.quanelio.app.base.BaseActivity;

public class AquamigoChangeAmbassadorIconActivity extends BaseActivity {

	public static Intent makeIntent(Context context) {
		return new Intent(context, AquamigoChangeAmbassadorIconActivity.class);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(com.quanelio.R.layout.activity_aquamigo_ambassador_changeicon);

		// On recreation the fragment manager restores the fragment by itself, so adding it again
		// would stack a second copy on top.
		if (savedInstanceState == null) {
			FragmentManager fm = getSupportFragmentManager();
			AquamigoChangeAmbassadorIconFragment activityFragment = AquamigoChangeAmbassadorIconFragment.newInstance();
			fm.beginTransaction()
					.add(android.R.id.content, activityFragment)
					.commitAllowingStateLoss();
		}
	}

}
