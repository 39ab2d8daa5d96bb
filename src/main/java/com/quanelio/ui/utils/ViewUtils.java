package com.quanelio.ui.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public abstract class ViewUtils {

	@Retention(RetentionPolicy.SOURCE)
	@IntDef({View.GONE, View.INVISIBLE})
	public @interface NotVisible {
	}

	public interface Action<V extends View> {
		void apply(V view);
	}

	/**
	 * Runs the action now if either dimension is positive; otherwise waits for the first pre-draw
	 * in which the view has a size.
	 */
	public static <V extends View> void whenReady(
			V view,
			Action<? super V> action
	) {
		if (view.getWidth() <= 0 && view.getHeight() <= 0) {
			view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
				@Override
				public boolean onPreDraw() {
					if (view.getWidth() > 0 || view.getHeight() > 0) {
						action.apply(view);
						// The observer is fetched again because the one registered on may have
						// been replaced; removing from a dead observer would throw.
						final ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
						if (viewTreeObserver.isAlive()) {
							viewTreeObserver.removeOnPreDrawListener(this);
						}
					}
					// Always lets the frame draw, also while still waiting for a size.
					return true;
				}
			});
		} else {
			action.apply(view);
		}
	}

	/**
	 * Applies to the group itself and every descendant, recursively.
	 */
	public static void setEnabled(ViewGroup group, boolean enabled) {
		group.setEnabled(enabled);
		final int count = group.getChildCount();
		for (int i = 0; i < count; i++) {
			setEnabled(group.getChildAt(i), enabled);
		}
	}

	public static void setEnabled(View view, boolean enabled) {
		if (view instanceof ViewGroup) {
			setEnabled((ViewGroup) view, enabled);
		} else {
			view.setEnabled(enabled);
		}
	}

	public static void setActivated(ViewGroup group, boolean activated) {
		group.setActivated(activated);
		final int count = group.getChildCount();
		for (int i = 0; i < count; i++) {
			setActivated(group.getChildAt(i), activated);
		}
	}

	public static void setActivated(View view, boolean activated) {
		if (view instanceof ViewGroup) {
			setActivated((ViewGroup) view, activated);
		} else {
			view.setActivated(activated);
		}
	}

	public static void setVisible(View view, boolean visible) {
		setVisible(view, visible, View.GONE);
	}

	public static void setVisible(View view, boolean visible, @NotVisible int notVisibleVisibility) {
		view.setVisibility(visible ? View.VISIBLE : notVisibleVisibility);
	}

	public static Bitmap snapshot(View view) {
		final int width = view.getWidth();
		final int height = view.getHeight();

		// Checked first because a bitmap cannot be created with a zero or negative size.
		if (width <= 0 || height <= 0) {
			throw new IllegalStateException("View must have dimensions, view: " + view);
		}

		final Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		// Draws the view's current state as-is; no measure or layout is done.
		view.draw(new Canvas(bitmap));

		return bitmap;
	}

	/**
	 * Sums left/top offsets of {@code who} and its ancestors, up to and including {@code parent}.
	 * @return accumulated position of {@code who}
	 * @param parent ancestor at which the summing stops
	 * @param who view whose position is wanted
	 */
	public static Point relativeTo(View parent, View who) {
		return relativeToInner(parent, who, new Point());
	}

	/**
	 * Sums left/top offsets of {@code who} and its ancestors, up to and including {@code parent}.
	 * @return accumulated position of {@code who}, stored in {@code point}
	 * @param parent ancestor at which the summing stops
	 * @param who view whose position is wanted
	 * @param point reset and reused to hold the result
	 */
	public static Point relativeTo(View parent, View who, Point point) {
		point.set(0, 0);
		return relativeToInner(parent, who, point);
	}

	/**
	 * The parent's own left and top are included. If parent is not an ancestor, offsets are summed
	 * up to the root. E.g. who at (10, 20) inside parent at (5, 5) gives (15, 25).
	 */
	private static Point relativeToInner(View parent, View who, Point point) {
		point.x += who.getLeft();
		point.y += who.getTop();
		if (who != parent && who.getParent() instanceof View) {
			relativeToInner(parent, (View)who.getParent(), point);
		}
		return point;
	}

	private ViewUtils() {
		// noop
	}
}
