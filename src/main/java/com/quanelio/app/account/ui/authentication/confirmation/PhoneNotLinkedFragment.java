/*
 * Collects a contract number after the SMS check has returned the phone-not-linked error. On
 * confirm it sends the nif, the SMS code saved by EnterSmsCodeFragment, the phone and the typed
 * contract to validateContractNumber. On success it stores the contract in a copied
 * ConfirmationState and advances to PHONE_NUMBER_CONFIRMED. Failures go to the shared handleError.
 */
package com.quanelio.app.account.ui.authentication.confirmation;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanelio.App;
import com.quanelio.R;
import com.quanelio.app.account.AccountManager;
import com.quanelio.core.analytics.Analytics;
import com.quanelio.core.rx.RxTask;
import com.quanelio.strings.L10n;
import com.quanelio.ui.InputFocusProcessor;
import com.quanelio.ui.utils.KeyEventUtils;
import com.quanelio.ui.widget.HeaderView;
import com.quanelio.ui.widget.InputView;

import javax.inject.Inject;

public class PhoneNotLinkedFragment extends BaseConfirmationFragment {

    @Inject
    AccountManager accountManager;

    public static PhoneNotLinkedFragment newInstance(ConfirmationState confirmationState) {
        final PhoneNotLinkedFragment fragment = new PhoneNotLinkedFragment();
        fragment.setArguments(withState(confirmationState));
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Analytics.event().contractVerification();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_confirmation_phone_not_linked, parent, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        App.component().componentConfirmation().inject(this);

        final ConfirmationState confirmationState = confirmationState();

        final HeaderView headerView = view.findViewById(R.id.header_view);
        final InputView inputView = view.findViewById(R.id.input_view);
        final View confirmButton = view.findViewById(R.id.confirmation_button);

        final ConfirmationScrollProcessor scrollProcessor = ConfirmationScrollProcessor.create(view);
        final InputFocusProcessor inputFocusProcessor = InputFocusProcessor.create(view)
                .init(inputView, scrollProcessor.onInputFocusChangedListener());

        // Each run of whitespace becomes one non-breaking space so the number cannot wrap inside
        // the title, e.g. "+351  912 345" becomes three parts joined by non-breaking spaces.
        final String phone = confirmationState.phone().replaceAll("\\s+", "\u00A0");

        headerView.setTitle(L10n.strings().confirmation_phone_not_linked_title(
                phone,
                confirmationState.nif()
        ));

        // Triggers the confirm handler only on key-up, so one action submits once; the event is
        // reported as consumed in every case.
        inputView.setOnEditorActionListener((v, actionId, event) -> {
            if (KeyEventUtils.isActionUp(event)) {
                confirmButton.callOnClick();
            }
            return true;
        });

        confirmButton.setOnClickListener(v -> {
            // Stops here when the focus processor returns true for this input.
            if (inputFocusProcessor.processEmptyNoFocusInput(inputView)) return;
            final Editable text = inputView.getText();
            // Whitespace-only input counts as empty and shows the required-field error instead of
            // sending a request.
            if (TextUtils.getTrimmedLength(text) == 0) {
                inputView.setError(L10n.strings().input_error_required());
            } else {
                inputFocusProcessor.looseInputFocus();
                validateContractInformation(text.toString());
            }
        });

        // Posted so focus is dropped after onViewCreated has finished its setup.
        inputView.post(inputFocusProcessor::looseInputFocus);
    }


    /**
     * Sends nothing while any task tied to this fragment is running, so repeated taps produce one
     * request. smsCode() comes from the state that EnterSmsCodeFragment built in next.
     */
    private void validateContractInformation(String contract) {
        final RxTask rxTask = rxTask();
        if (rxTask.containsTask(this)) return;
        final ConfirmationState confirmationState = confirmationState();
        accountManager.validateContractNumber(
                confirmationState.nif(),
                confirmationState.smsCode(),
                confirmationState.phone(),
                contract
        )
                .as(rxTask.taskCompletable(this))
                .subscribe(() -> onSuccess(contract), this::handleError);
    }

    /**
     * copy() starts from the current state and only contract is set on it, so the next step gets
     * the contract alongside the values already stored.
     */
    private void onSuccess(String contract) {
        Analytics.event().phoneAdded();
        final ConfirmationState confirmationState = confirmationState().copy()
                .contract(contract)
                .build();
        confirmationProgress.setConfirmationStep(ConfirmationStep.PHONE_NUMBER_CONFIRMED, confirmationState);
    }
}
