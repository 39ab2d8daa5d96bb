/*
 * Walks a context and its ContextWrapper base chain and returns the first object assignable to the
 * expected class or interface. A null context, or a chain that ends without a match, throws
 * IllegalStateException naming that type.
 */
package com.quanelio.ui.utils;

import android.content.Context;
import android.content.ContextWrapper;

public abstract class FragmentAttachUtils {

	@SuppressWarnings({"unchecked", "ConstantConditions"})
	public static <T> T attach(Context context, Class<T> expected) {
		Context current = context;
		while (current != null) {
			if (expected.isAssignableFrom(current.getClass())) {
				return (T)current;
			} else if (current instanceof ContextWrapper) {
				current = ((ContextWrapper)current).getBaseContext();
			} else {
				current = null;
			}
		}
		throw new IllegalStateException("Supplied context does not implement required interface: " + expected.getName());
	}

	private FragmentAttachUtils() {
		// noop
	}
}
