/*
 * Forwards a click to the wrapped listener only when more than 450 ms of uptime have passed since
 * the last forwarded click.
 */
package com.quanelio.ui;

import android.os.SystemClock;
import android.view.View;

public class OnClickListenerWithDebounce implements View.OnClickListener {

    private static final long DEFAULT_DELAY = 450L;

    private final View.OnClickListener onClickListener;

    private long last;

    public OnClickListenerWithDebounce(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public void onClick(View v) {
        final long now = SystemClock.uptimeMillis();
        // Dropped clicks do not update last, so the window counts from the last forwarded click.
        final long delta = now - last;
        if (delta > DEFAULT_DELAY) {
            last = now;
            onClickListener.onClick(v);
        }
    }
}
