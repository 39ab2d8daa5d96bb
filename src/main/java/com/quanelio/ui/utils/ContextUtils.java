/*
 * Static helpers over Context that find the hosting Activity and read colors, drawables and system
 * services.
 */
package com.quanelio.ui.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;

public abstract class ContextUtils {

	public static Activity activity(Context context) {
		// Unwraps ContextWrapper layers through getBaseContext until an Activity appears. It
		// returns null for a null context, or when the chain ends in a non-wrapper and no Activity
		// was found.
		while (context != null) {
			if (context instanceof Activity) {
				return (Activity) context;
			} else if (context instanceof ContextWrapper) {
				context = ((ContextWrapper) context).getBaseContext();
			} else {
				break;
			}
		}
		return null;
	}

	public static Context applicationContext(Context context) {
		return context.getApplicationContext();
	}

	/**
	 * The service is looked up on the application context, so the result is not tied to a
	 * short-lived context. The cast is unchecked, so a wrong target type fails with
	 * ClassCastException at the caller's assignment.
	 */
	@SuppressWarnings("unchecked")
	public static <S> S systemService(Context context, String serviceName) {
		return (S) applicationContext(context).getSystemService(serviceName);
	}

	public static int getColor(Context context, int id) {
		return context.getColor(id);
	}

	public static Drawable getDrawable(Context context, @DrawableRes int id) {
		return context.getDrawable(id);
	}

	private ContextUtils() {
		// noop
	}
}
