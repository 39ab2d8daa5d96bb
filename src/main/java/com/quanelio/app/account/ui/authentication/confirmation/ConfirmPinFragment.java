/*
 * Second PIN-entry screen, where the user retypes the PIN held in ConfirmationState. A full match
 * creates the PIN through AccountManager and then advances the flow to PIN_CREATED. A mismatch
 * vibrates once and clears the layout for another try. Back from the pin layout is routed to the
 * activity.
 */
package com.quanelio.app.account.ui.authentication.confirmation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanelio.App;
import com.quanelio.R;
import com.quanelio.app.account.AccountManager;
import com.quanelio.core.rx.RxTask;
import com.quanelio.core.vibrator.VibratorCompat;
import com.quanelio.core.vibrator.VibratorEffect;
import com.quanelio.ui.pin.PinLayout;

import javax.inject.Inject;

public class ConfirmPinFragment extends BaseConfirmationFragment {

    @Inject VibratorCompat vibratorCompat;
    @Inject /* package */ AccountManager accountManager;

    public static ConfirmPinFragment newInstance(ConfirmationState state) {
        ConfirmPinFragment fragment = new ConfirmPinFragment();
        fragment.setArguments(BaseConfirmationFragment.withState(state));
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        return inflater.inflate(R.layout.fragment_confirmation_confirm_pin, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        App.component().componentConfirmation().inject(this);

        ConfirmationState state = confirmationState();

        PinLayout pinLayout = view.findViewById(R.id.pin_layout);
        pinLayout.onBackPressedListener(() -> requireActivity().onBackPressed());
        pinLayout.reset();
        // Entries where position differs from pin.length() are ignored. Only when they match, for
        // example position 4 with a four-digit pin, is the whole value compared with the stored
        // PIN.
        pinLayout.pinListener((position, pin) -> {
            if (position != pin.length()) {
                return;
            }
            if (state.pin().equals(pin)) {
                createPin(pin);
            } else {
                vibratorCompat.vibrate(VibratorEffect.ONE_SHOT);
                pinLayout.reset();
            }
        });
    }

    private void createPin(String pin) {
        RxTask rxTask = rxTask();
        // Returns early while a createPin task is registered for this fragment, so a fast repeat
        // entry does not create the PIN twice.
        if (rxTask.containsTask(this)) return;
        accountManager.createPin(pin)
                .as(rxTask.taskCompletable(this))
                .subscribe(() -> onSuccess(pin), this::handleError);
    }

    private void onSuccess(String pin) {
        // The created pin is written into a copy of the state, which leaves this fragment's
        // arguments untouched, and the copy is handed to the next screen.
        ConfirmationState newState = confirmationState().copy().pin(pin).build();
        confirmationProgress.setConfirmationStep(ConfirmationStep.PIN_CREATED, newState);
    }
}
