/*
 * Shared base for the confirmation-flow screens. Each subclass is created with a ConfirmationState
 * packed into its arguments by withState, and reads it back through confirmationState. On attach
 * it requires the hosting activity to implement ConfirmationProgress, which subclasses call to
 * move to the next step. Once the view exists it wires the app bar callbacks.
 */
package com.quanelio.app.account.ui.authentication.confirmation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanelio.R;
import com.quanelio.app.base.BaseFragment;
import com.quanelio.ui.utils.ContextUtils;

public abstract class BaseConfirmationFragment extends BaseFragment {

    private static final String ARG_STATE = "arg.State";

    protected ConfirmationProgress confirmationProgress;

    protected static Bundle withState(ConfirmationState state) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_STATE, state);
        return args;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host is resolved through ContextUtils.activity rather than a plain cast. A host that
        // is not a ConfirmationProgress fails fast here, so confirmationProgress is non-null for
        // the rest of the fragment's life.
        Activity activity = ContextUtils.activity(context);
        if (activity instanceof ConfirmationProgress) {
            confirmationProgress = (ConfirmationProgress) activity;
        } else
            throw new IllegalStateException("ConfirmationProgress is required");
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ConfirmationAppBarCallbacks.init(requireActivity(), view);
    }

    @NonNull
    protected ConfirmationState confirmationState() {
        ConfirmationState state = null;
        Bundle arguments = getArguments();
        if (arguments != null) {
            state = arguments.getParcelable(ARG_STATE);
        }
        // Missing arguments and a missing parcel are treated alike, so callers never receive null
        // and need no null check.
        if ( state == null ) {
            throw new IllegalStateException("Unexpected state: no ConfirmationState is attached. " +
                    "Fragment: " + getClass().getName());
        }
        return state;
    }

    protected void disableAppBarBackButton(@NonNull View view) {
        View backButton = view.findViewById(R.id.app_bar_back);
        backButton.setOnClickListener(null);
        backButton.setVisibility(View.INVISIBLE);
        backButton.setEnabled(false);
    }
}
