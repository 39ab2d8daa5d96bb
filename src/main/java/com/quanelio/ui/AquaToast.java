package com.quanelio.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.quanelio.R;
import com.quanelio.ui.drawable.RunningCheckDrawable;
import com.quanelio.ui.utils.ContextUtils;
import com.quanelio.ui.utils.ViewUtils;
import com.quanelio.ui.widget.IconView;

import ru.noties.tumbleweed.android.ViewTweenManager;

/**
 * Builds and shows a custom toast with an animated check icon and a message.
 */
public abstract class AquaToast {

    public static void success(Context context, CharSequence message) {

        final Holder holder = create(context);

        // The drawable animates through a tween manager bound to the icon under
        // R.id.tween_manager.
        final RunningCheckDrawable drawable = new RunningCheckDrawable(
                ViewTweenManager.get(R.id.tween_manager, holder.icon),
                ContextUtils.getColor(context, R.color.aqua),
                context.getResources().getDimensionPixelSize(R.dimen.toast_success_check_stroke_width)
        );
        holder.icon.setImageDrawable(drawable);

        // must be placed after image is set because `getIntrinsicWidth/Height` will be available
        // only after that
        ViewUtils.whenReady(holder.icon, view -> drawable.start());

        holder.text.setText(message);

        show(context, holder);
    }

    private static Holder create(Context context) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with no parent, so the layout's root layout_* attributes are not applied.
        return new Holder(inflater.inflate(R.layout.view_toast, null));
    }

    private static void show(Context context, Holder holder) {
        // A new toast and view are built for every call, so nothing carries over between toasts.
        final Toast toast = new Toast(context);
        toast.setView(holder.view);

        // Use Gravity.FILL so entire visible "area" becomes measurable - in other words, #getWidth/#getHeight
        // will return sane values and our custom popup will be centered to the whole visible area.
        // otherwise (if using Gravity.CENTER) - #getWidth/#getHeight will return almost 0s because helper
        // view is 0x0 and is positioned in the middle of screen (so it has natural X,Y coordinates)
        toast.setGravity(Gravity.FILL, 0, 0);

        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();

        // keep the icon animating (with a barely visible change) so the toast keeps rendering
        holder.icon.animate()
                .alpha(0.999F)
                .setDuration(2500L)
                .start();
    }

    /**
     * Looks up the icon and text views once so both callers share the same references.
     */
    static class Holder {
        final View view;
        final IconView icon;
        final TextView text;

        Holder(View view) {
            this.view = view;
            this.icon = view.findViewById(R.id.view_toast_icon);
            this.text = view.findViewById(R.id.view_toast_text);
        }
    }
}
