/*
 * The screen where the user types a new PIN. The PIN is sent to the account manager once the
 * layout's listener reports a length equal to the entered string's length. On success the state is
 * copied with the PIN and the flow moves to PIN_CREATED; failures go to the inherited handleError.
 * The layout's own back control delegates to the activity's back handling.
 */
package com.quanelio.app.account.ui.authentication.confirmation;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quanelio.App;
import com.quanelio.R;
import com.quanelio.app.account.AccountManager;
import com.quanelio.core.rx.RxTask;
import com.quanelio.ui.pin.PinLayout;

import javax.inject.Inject;

public class CreatePinFragment extends BaseConfirmationFragment {

    @Inject
    AccountManager accountManager;

    public static CreatePinFragment newInstance(ConfirmationState state) {
        final CreatePinFragment fragment = new CreatePinFragment();
        fragment.setArguments(withState(state));
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_confirmation_create_pin, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection happens here, before accountManager is first used in savePin.
        App.component().componentConfirmation().inject(this);

        final PinLayout pinLayout = view.findViewById(R.id.pin_layout);

        pinLayout.onBackPressedListener(() -> {
            final Activity activity = getActivity();
            if (activity != null) {
                activity.onBackPressed();
            }
        });

        pinLayout.reset();

        pinLayout.pinListener((length, pin) -> {

            // The PIN is submitted only when both values agree. For example, (4, "1234") submits,
            // while (4, "12") does not.
            if (length == pin.length()) {

                savePin(pin);
            }
        });
    }

    private void savePin(String pin) {

        final RxTask rxTask = rxTask();
        // While a request for this fragment is still running, further complete entries are
        // ignored, so a PIN is not sent twice.
        if (rxTask.containsTask(this)) {
            return;
        }

        // The call is registered under this fragment through taskCompletable, using the same key
        // that containsTask checks above.
        accountManager.createPin(pin)
                .as(rxTask.taskCompletable(this))
                .subscribe(() -> onSuccess(pin), this::handleError);
    }

    /**
     * The PIN is stored in the state only after the server call succeeds, so a failed attempt
     * leaves the state unchanged.
     */
    private void onSuccess(String pin) {

        final ConfirmationState state = confirmationState()
                .copy()
                .pin(pin)
                .build();

        confirmationProgress.setConfirmationStep(ConfirmationStep.PIN_CREATED, state);
    }
}
