/*
 * Fades the app bar divider in a root view in or out over 250 ms. A view tag remembers the last
 * requested visibility, so a repeated request does not restart the fade.
 */
package com.quanelio.ui;

import android.view.View;

import com.quanelio.R;

public abstract class AppBarDivider {

    public static AppBarDivider create(View rootView) {
        return new Impl(rootView.findViewById(R.id.app_bar_divider));
    }

    private AppBarDivider() {

    }

    public abstract void setVisible(boolean visible);

    static class Impl extends AppBarDivider {

        private final View view;

        Impl(View view) {
            this.view = view;
        }

        @Override
        public void setVisible(boolean visible) {
            final Object currentStored = view.getTag(view.getId());
            // The tag key is the divider's own id, R.id.app_bar_divider, so this reads what
            // setVisible stored. The tag is null before the first call, so that call always
            // animates. The identity check works because autoboxing yields the shared Boolean.TRUE
            // and Boolean.FALSE.
            if (currentStored != Boolean.valueOf(visible)) {
                final float alpha = visible ? 1F : 0F;
                view.setTag(R.id.app_bar_divider, visible);
                view.clearAnimation();
                view.animate()
                        .alpha(alpha)
                        .setDuration(250L)
                        .start();
            }
        }
    }
}
