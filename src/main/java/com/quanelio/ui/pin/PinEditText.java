/*
 * An EditText that catches key events before the input method sees them and reports a released
 * back key to an optional listener.
 */
package com.quanelio.ui.pin;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

import com.quanelio.core.OnBackPressedListener;
import com.quanelio.ui.utils.KeyEventUtils;

public class PinEditText extends EditText {

    public PinEditText(Context context) {
        super(context);
    }

    public PinEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private OnBackPressedListener onBackPressedListener;

    public void onBackPressedListener(OnBackPressedListener onBackPressedListener) {
        this.onBackPressedListener = onBackPressedListener;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (!isAttachedToWindow()) {
            return super.onKeyPreIme(keyCode, event);
        }

        // The listener fires only for events that isActionUp accepts, and only if one is set;
        // other events are still consumed.
        if (KeyEvent.KEYCODE_BACK == keyCode && KeyEventUtils.isActionUp(event)) {
            if (onBackPressedListener != null) {
                onBackPressedListener.onBackPressed();
            }
        }

        return true;
    }
}
