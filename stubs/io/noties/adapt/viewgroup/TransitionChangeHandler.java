// Stand-in for the Adapt 4 library (io.noties.adapt), which no registry serves: only the members this project calls.
package io.noties.adapt.viewgroup;

import android.transition.AutoTransition;
import android.transition.TransitionManager;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;

/**
 * Animates the changes of an {@link AdaptViewGroup} with android.transition: a transition is begun
 * on the ViewGroup (or on its parent, so that the siblings follow its new size) before the change.
 */
public class TransitionChangeHandler implements AdaptViewGroup.ChangeHandler {

    @NonNull
    public static TransitionChangeHandler create() {
        return new TransitionChangeHandler(false);
    }

    @NonNull
    public static TransitionChangeHandler createTransitionOnParent() {
        return new TransitionChangeHandler(true);
    }

    private final boolean onParent;

    private TransitionChangeHandler(boolean onParent) {
        this.onParent = onParent;
    }

    @Override
    public void handleChange(@NonNull ViewGroup viewGroup, @NonNull Runnable change) {
        ViewGroup sceneRoot = viewGroup;
        if (onParent) {
            final ViewParent parent = viewGroup.getParent();
            if (parent instanceof ViewGroup) {
                sceneRoot = (ViewGroup) parent;
            }
        }
        TransitionManager.beginDelayedTransition(sceneRoot, new AutoTransition());
        change.run();
    }
}
