/*
 * Forwards every scroll change of the ScrollView to one optional listener. A getter and a setter
 * share the listener field's name.
 */
package com.quanelio.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that reports its scroll position to a listener.
 */
public class ObservableScrollView extends ScrollView {

    public interface OnScrollChangedListener {
        void onScrollChanged(int x, int y);
    }

    private OnScrollChangedListener onScrollChangedListener;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OnScrollChangedListener onScrollChangedListener() {
        return onScrollChangedListener;
    }

    public void onScrollChangedListener(OnScrollChangedListener onScrollChangedListener) {
        this.onScrollChangedListener = onScrollChangedListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollChangedListener != null) {
            // Only the new offsets are passed, after super has run, so a listener that needs the
            // distance scrolled must keep the previous values itself.
            onScrollChangedListener.onScrollChanged(l, t);
        }
    }
}
