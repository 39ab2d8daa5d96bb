/*
 * Icon view that acts as a back button: on click it unwraps its context to find the hosting
 * Activity and calls its back handling. It does nothing when no Activity is found.
 */
package com.quanelio.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import com.quanelio.ui.utils.ContextUtils;

public class AppBarBack extends IconView {

	public AppBarBack(Context context) {
		super(context);
		init();
	}

	public AppBarBack(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	void init() {
		setOnClickListener(view -> {
			final Activity activity = ContextUtils.activity(getContext());
			if (activity != null) {
				//noinspection deprecation
				activity.onBackPressed();
			}
		});
	}
}
