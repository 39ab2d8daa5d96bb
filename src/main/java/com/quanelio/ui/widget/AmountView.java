/*
 * Stepper widget that inflates a minus button, a count and a plus button into a horizontal row.
 * Each click steps the stored amount by one through setAmount, which re-renders the view and
 * notifies the listener. renderAmount dims and disables a button once the amount reaches its
 * bound, and the overridden setEnabled tints all three parts with the enabled or disabled color.
 * The bounds only gate the buttons: setAmount stores whatever value it receives.
 */
package com.quanelio.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import com.quanelio.R;

public class AmountView extends LinearLayout {

	/**
	 * Alpha for a button that cannot be pressed; a pressable button is drawn at 1.
	 */
	private static final float DISABLED_ALPHA = 0.25f;

	public interface OnAmountChangedListener {
		void onAmountChanged(int amount);
	}

	private IconView minus, plus;
	private TextView text;

	/**
	 * With these defaults, minus starts disabled at 0 and plus stays enabled until an attribute or
	 * setMinMax changes the bounds.
	 */
	private int min = 0;
    private int max = Integer.MAX_VALUE;
	private int amount = 0;

	@ColorInt
	private int enabledColor;

	@ColorInt
	private int disabledColor;

	private OnAmountChangedListener onAmountChangedListener;

	public AmountView(Context context) {
		super(context);
		init(context, null);
	}

	public AmountView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {

		setOrientation(LinearLayout.HORIZONTAL);

		inflate(context, R.layout.view_amount, this);

		minus = findViewById(R.id.view_amount_minus);
		plus = findViewById(R.id.view_amount_plus);
		text = findViewById(R.id.view_amount_text);

		// The lambdas read the field at click time, so each press steps from the current amount.
		minus.setOnClickListener(view -> setAmount(amount - 1));
		plus.setOnClickListener(view -> setAmount(amount + 1));

		if (attrs != null) {
			final TypedArray typedArray = context.obtainStyledAttributes(
					attrs,
					R.styleable.AmountView
			);
			try {
				enabledColor = typedArray.getColor(R.styleable.AmountView_enabledColor, 0);
				disabledColor = typedArray.getColor(R.styleable.AmountView_disabledColor, 0);
				// Missing attributes fall back to the same 0 and Integer.MAX_VALUE that the fields
				// start with. The listener is still null during construction, so the initial
				// amount set below is not reported.
				setMinMax(
						typedArray.getInteger(R.styleable.AmountView_min, 0),
						typedArray.getInteger(R.styleable.AmountView_max, Integer.MAX_VALUE)
				);
				// index 0: initial amount
				setAmount(
						typedArray.getInteger(0, 0)
				);
				// The enabled attribute is honoured only in the layout editor preview. At run time
				// the view keeps its default enabled state.
				if (isInEditMode()) {
					// index 1: enabled state
					setEnabled(typedArray.getBoolean(1, true));
				}
			} finally {
				typedArray.recycle();
			}
		}
	}

	public void setColors(@ColorInt int enabledColor, @ColorInt int disabledColor) {
		this.enabledColor = enabledColor;
		this.disabledColor = disabledColor;
		// Re-applies the current enabled state so that the new colors show at once.
		setEnabled(isEnabled());
	}

	public void onAmountChangedListener(OnAmountChangedListener onAmountChangedListener) {
		this.onAmountChangedListener = onAmountChangedListener;
	}

	/**
	 * The listener fires on every call, including repeated values and calls from code, not only on
	 * user clicks.
	 */
	public void setAmount(int amount) {
		this.amount = amount;
		renderAmount(amount);
		if (onAmountChangedListener != null) {
			onAmountChangedListener.onAmountChanged(amount);
		}
	}

	/**
	 * Only the text and the button states are redrawn; the amount is kept even if it now lies
	 * outside the bounds.
	 */
	public void setMinMax(int min, int max) {
		this.min = min;
		this.max = max;
		renderAmount(amount);
	}

	public int amount() {
		return amount;
	}

	/**
	 * With min 0, max 5 and amount 5, minus stays enabled (5 > 0), while plus is disabled and
	 * drawn at 0.25 alpha (5 < 5 fails). Because it checks isEnabled, a disabled widget keeps both
	 * buttons off.
	 */
	private void renderAmount(int amount) {
		this.text.setText(String.valueOf(amount));

		final boolean enabled = isEnabled();
		setEnabled(minus, enabled && amount > this.min);
		setEnabled(plus, enabled && amount < this.max);
	}

	/**
	 * This static overload takes a button view. Alpha and enabled state change together, so a
	 * dimmed button never takes clicks.
	 */
	private static void setEnabled(View view, boolean value) {
		view.setAlpha(value ? 1f : DISABLED_ALPHA);
		view.setEnabled(value);
	}

	/**
	 * This method dereferences the child views, so it must not run before init has found them.
	 * setColors also routes through it.
	 */
	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);

		final int color = enabled ? enabledColor : disabledColor;
		plus.setColor(color);
		minus.setColor(color);
		text.setTextColor(color);

		// Disabling turns both buttons off regardless of the bounds. Enabling goes back through
		// renderAmount, so the bounds decide again.
		if (!enabled) {
			setEnabled(plus, false);
			setEnabled(minus, false);
		} else {
			renderAmount(amount);
		}
	}
}
