/*
 * The screen where the user enters a phone number. Input is phone-formatted, and the confirm
 * button stays disabled until the validator accepts the text. Tapping the button, or an editor
 * action, validates again and shows any message on the input. A valid number is checked by the
 * account manager together with the state's nif. On success the phone goes into a copied state and
 * the flow advances to ENTER_SMS_CODE.
 */
package com.quanelio.app.account.ui.authentication.confirmation;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quanelio.App;
import com.quanelio.R;
import com.quanelio.app.account.AccountManager;
import com.quanelio.core.InputValidators;
import com.quanelio.core.analytics.Analytics;
import com.quanelio.core.rx.RxTask;
import com.quanelio.strings.L10n;
import com.quanelio.ui.InputFocusProcessor;
import com.quanelio.ui.inputvalidator.InputValidator;
import com.quanelio.ui.inputvalidator.InputValidatorException;
import com.quanelio.ui.text.InputPhoneFormatter;
import com.quanelio.ui.utils.DisableViewIfTextIsNotValidTextWatcher;
import com.quanelio.ui.utils.KeyEventUtils;
import com.quanelio.ui.widget.HeaderView;
import com.quanelio.ui.widget.InputView;

import io.noties.debug.Debug;

import javax.inject.Inject;

/**
 * Phone number entering
 */
public class EnterPhoneNumberFragment extends BaseConfirmationFragment {

    @Inject
    InputValidators inputValidators;

    @Inject
    AccountManager accountManager;

    public static EnterPhoneNumberFragment newInstance(ConfirmationState state) {
        final EnterPhoneNumberFragment fragment = new EnterPhoneNumberFragment();
        fragment.setArguments(withState(state));
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recorded in onCreate, so it fires once per fragment creation, not each time the view is
        // recreated.
        Analytics.event().phoneValidation();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_confirmation_enter_phone, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection must come before the inputValidators and accountManager uses below.
        App.component().componentConfirmation().inject(this);

        final InputView inputView = view.findViewById(R.id.input_view);
        final View button = view.findViewById(R.id.confirmation_button);

        final ConfirmationScrollProcessor scrollProcessor = ConfirmationScrollProcessor.create(view);

        final HeaderView headerView = view.findViewById(R.id.header_view);
        // The forgot-PIN title is used when the state's pinRecovery flag is set, and the normal
        // title otherwise.
        headerView.setTitle(confirmationState().pinRecovery() ? L10n.strings().confirmation_forgot_pin_enter_phone_number_title() : L10n.strings().confirmation_enter_phone_number_title());

        final InputFocusProcessor inputFocusProcessor = InputFocusProcessor.create(view)
                .init(inputView, scrollProcessor.onInputFocusChangedListener());

        InputPhoneFormatter.install(inputView);

        inputView.setOnEditorActionListener((v, actionId, event) -> {
            // Only the key-up part of an editor action presses the button, so one key press does
            // not submit twice. Returning true consumes every action, including the key-down one.
            if (KeyEventUtils.isActionUp(event)) {
                button.callOnClick();
            }
            return true;
        });

        final InputValidator<String> validator = inputValidators.phoneValidator();

        // Keeps the button disabled while validator.isValid rejects the current text.
        DisableViewIfTextIsNotValidTextWatcher.init(inputView, button, false, validator::isValid);

        button.setOnClickListener(v -> {

            // When processEmptyNoFocusInput returns true, the click ends here without any
            // validation or request.
            if (inputFocusProcessor.processEmptyNoFocusInput(inputView)) {
                return;
            }

            final String phone;

            // validate either returns the value to submit or throws. Internal errors are only
            // logged, and user-facing ones show their message on the input. Either way nothing is
            // submitted.
            try {
                phone = validator.validate(inputView.getText());
            } catch (InputValidatorException e) {
                if (e.isInternalError()) {
                    Debug.e(e);
                } else {
                    final InputValidator.Message message = e.message();
                    if (message != null) {
                        inputView.setError(message.get(requireContext()));
                    }
                }
                return;
            }

            // A null result from the validator is treated as nothing to submit.
            if (null == phone) {
                return;
            }

            validatePhoneNumber(phone);
        });

        // Posted so that it runs after the current layout pass rather than during view creation.
        inputView.post(inputFocusProcessor::looseInputFocus);

        // set old phone number
        final String oldPhoneNumber = confirmationState().phone();
        // The text is set after the formatter and watcher are installed, so a restored number is
        // formatted and enables the button if it is valid.
        if (!TextUtils.isEmpty(oldPhoneNumber)) {
            inputView.setText(oldPhoneNumber);
        }
    }

    private void validatePhoneNumber(String phone) {

        final RxTask rxTask = rxTask();
        // The same in-flight guard as on the PIN screen: repeated taps during a request are
        // ignored.
        if (rxTask.containsTask(this)) {
            return;
        }

        final ConfirmationState state = confirmationState();

        // The state's nif and the entered phone are sent together. The phone is written into the
        // state only after this call completes.
        accountManager.validatePhoneNumber(state.nif(), phone)
                .as(rxTask.taskCompletable(this))
                .subscribe(() -> onSuccess(phone), this::handleError);
    }

    private void onSuccess(String phone) {

        final ConfirmationState state = confirmationState()
                .copy()
                .phone(phone)
                .build();

        confirmationProgress.setConfirmationStep(
                ConfirmationStep.ENTER_SMS_CODE,
                state
        );
    }
}
