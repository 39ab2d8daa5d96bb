/*
 * Shows the PIN-created screen: it disables the app bar back button, and its single button reports
 * DONE to confirmationProgress with the current state.
 */
package com.quanelio.app.account.ui.authentication.confirmation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanelio.R;
import com.quanelio.ui.InputFocusProcessor;
import com.quanelio.ui.utils.ViewUtils;

public class PinCreatedFragment extends BaseConfirmationFragment {

    public static PinCreatedFragment newInstance(ConfirmationState confirmationState) {
        final PinCreatedFragment fragment = new PinCreatedFragment();
        fragment.setArguments(withState(confirmationState));
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_confirmation_pin_created, parent, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        disableAppBarBackButton(view);

        view.findViewById(R.id.confirmation_button)
                .setOnClickListener(v -> confirmationProgress.setConfirmationStep(ConfirmationStep.DONE, confirmationState()));

        // Focus is dropped once ViewUtils reports the view ready.
        ViewUtils.whenReady(view, v -> InputFocusProcessor.create(v).looseInputFocus());
    }
}
