/*
 * Runs the SMS code step of phone confirmation. A code can be typed or can arrive through the
 * activity's SmsAutofill, and both paths end in validateSmsCode. A successful check and the
 * phone-not-linked API error both move the flow on through next, which stores the code in a copy
 * of the ConfirmationState and hands it to confirmationProgress. The rxTask check for this
 * fragment keeps a resend and a validation from overlapping. The autofill listener is attached
 * only between onStart and onStop, so codes that arrive while the fragment is stopped are buffered
 * by SmsAutofill and replayed on the next onStart.
 */
package com.quanelio.app.account.ui.authentication.confirmation;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.quanelio.App;
import com.quanelio.R;
import com.quanelio.app.account.AccountManager;
import com.quanelio.core.analytics.Analytics;
import com.quanelio.core.api.ApiError;
import com.quanelio.core.api.ApiException;
import com.quanelio.core.rx.RxTask;
import com.quanelio.core.utils.KeyboardUtil;
import com.quanelio.strings.L10n;
import com.quanelio.ui.InputFocusProcessor;
import com.quanelio.ui.utils.DisableViewIfTextIsNotValidTextWatcher;
import com.quanelio.ui.utils.KeyEventUtils;
import com.quanelio.ui.widget.InputView;

import io.noties.debug.Debug;

import javax.inject.Inject;

public class EnterSmsCodeFragment extends BaseConfirmationFragment implements SmsAutofill.OnSmsMessageReceivedListener {

    /**
     * API error code that onError sends to the PHONE_NOT_LINKED step instead of the generic error
     * handling.
     */
    private static final int ERROR_CODE_PHONE_NOT_LINKED = 619;

    @Inject
    AccountManager accountManager;

    private SmsAutofill smsAutofill;
    private InputView inputView;

    public static EnterSmsCodeFragment newInstance(ConfirmationState confirmationState) {
        final EnterSmsCodeFragment fragment = new EnterSmsCodeFragment();
        fragment.setArguments(withState(confirmationState));
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Analytics.event().smsCode();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_confirmation_enter_sms, parent, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        App.component().componentConfirmation().inject(this);

        final ConfirmationState confirmationState = confirmationState();

        this.inputView = view.findViewById(R.id.input_view);
        final TextView resendView = view.findViewById(R.id.confirmation_sms_resend);
        final View confirmButton = view.findViewById(R.id.confirmation_button);

        final ConfirmationScrollProcessor scrollProcessor = ConfirmationScrollProcessor.create(view);

        resendView.setText(L10n.strings().confirmation_enter_sms_footer(confirmationState.phone()));

        final InputFocusProcessor inputFocusProcessor = InputFocusProcessor.create(view)
                .init(inputView, scrollProcessor.onInputFocusChangedListener());

        // Triggers the confirm handler only on key-up, so one key press submits once; the action
        // is reported as consumed in every case.
        inputView.setOnEditorActionListener((v, actionId, event) -> {
            if (KeyEventUtils.isActionUp(event)) {
                confirmButton.callOnClick();
            }
            return true;
        });

        // Keeps the confirm button disabled until the text holds a run of at least four digits,
        // e.g. "12a3" stays disabled while "Code 4821" enables it.
        DisableViewIfTextIsNotValidTextWatcher.init(
                inputView,
                confirmButton,
                false,
                text -> ExtractSmsCodeFromSms.extractCode(text.toString()) != null
        );

        resendView.setOnClickListener(v -> resendSmsCode(confirmationState.phone()));

        confirmButton.setOnClickListener(v -> {
            if (inputFocusProcessor.processEmptyNoFocusInput(inputView)) return;
            // Whitespace-only input counts as empty and shows the required-field error instead of
            // calling the server.
            if (TextUtils.getTrimmedLength(inputView.getText()) == 0) {
                inputView.setError(L10n.strings().input_error_required());
            } else {
                validateSmsCode(inputView.getText().toString());
            }
        });

        // Posted to the view's queue so focus is dropped after this setup has finished, not inside
        // onViewCreated.
        inputView.post(inputFocusProcessor::looseInputFocus);
    }

    /**
     * Calls validatePhoneNumber again with the stored nif() and the given phone. Nothing is sent
     * while any task for this fragment is running, and only failures reach the user, through
     * handleError.
     */
    private void resendSmsCode(String phone) {
        final RxTask rxTask = rxTask();
        if (rxTask.containsTask(this)) return;
        final ConfirmationState confirmationState = confirmationState();
        accountManager.validatePhoneNumber(confirmationState.nif(), phone)
                .as(rxTask.taskCompletable(this))
                .subscribe(() -> Debug.i("send"), this::handleError);
    }

    /**
     * Both manual confirm and autofill call this; the containsTask check drops a second submission
     * while one is in flight, e.g. an autofilled code that arrives just after the user tapped
     * confirm.
     */
    private void validateSmsCode(String smsCode) {
        final RxTask rxTask = rxTask();
        if (rxTask.containsTask(this)) return;
        KeyboardUtil.hide(requireActivity());
        final ConfirmationState confirmationState = confirmationState();
        accountManager.validateSmsCode(confirmationState.nif(), confirmationState.phone(), smsCode)
                .as(rxTask.taskCompletable(this))
                .subscribe(() -> onSuccess(smsCode), e -> onError(smsCode, e));
    }

    private void onSuccess(String sms) {
        next(ConfirmationStep.PHONE_NUMBER_CONFIRMED, sms);
    }

    /**
     * Only an ApiException whose ApiError code equals ERROR_CODE_PHONE_NOT_LINKED goes to the next
     * step; every other failure, including one with a null apiError, goes to handleError.
     */
    private void onError(String sms, Throwable t) {
        if (t instanceof ApiException) {
            final ApiError apiError = ((ApiException) t).apiError();
            if (apiError != null) {
                switch (apiError.code()) {
                    case ERROR_CODE_PHONE_NOT_LINKED: {
                        next(ConfirmationStep.PHONE_NOT_LINKED, sms);
                        return;
                    }
                }
            }
        }
        handleError(t);
    }

    /**
     * Reached for both PHONE_NUMBER_CONFIRMED and PHONE_NOT_LINKED, and phoneCheck records true
     * only for the first. The code is stored in the state because PhoneNotLinkedFragment later
     * sends confirmationState().smsCode() together with the contract number.
     */
    private void next(ConfirmationStep step, String sms) {
        Analytics.event().phoneVerified();
        Analytics.event().phoneCheck(ConfirmationStep.PHONE_NUMBER_CONFIRMED == step);
        final ConfirmationState updatedState = confirmationState().copy().smsCode(sms).build();
        confirmationProgress.setConfirmationStep(step, updatedState);
    }

    @Override
    public void onStart() {
        super.onStart();

        Debug.e();

        // Attaching the listener can at once replay a message or consent intent that SmsAutofill
        // buffered while no listener was set.
        smsAutofill = smsAutofill();

        if (smsAutofill != null) {
            smsAutofill.setOnSmsMessageReceivedListener(this);
        }
    }

    @Override
    public void onStop() {
        // Once detached, later results are buffered by SmsAutofill instead of being delivered to a
        // stopped fragment.
        if (smsAutofill != null) {
            smsAutofill.setOnSmsMessageReceivedListener(null);
        }

        super.onStop();

        Debug.e();
    }

    @Nullable
    private SmsAutofill smsAutofill() {
        final FragmentActivity activity = getActivity();
        if (activity instanceof SmsAutofill.Provider) {
            return ((SmsAutofill.Provider) activity).provideSmsAutofill();
        } else {
            return null;
        }
    }

    /**
     * A message with no run of four or more digits is ignored; otherwise the code fills the input
     * and is submitted at once, without waiting for the confirm button.
     */
    @Override
    public void onSmsMessageReceived(String message) {
        final String code = ExtractSmsCodeFromSms.extractCode(message);
        Debug.i("code: %s, message: %s", code, message);
        if (!TextUtils.isEmpty(code)) {
            inputView.setText(code);
            validateSmsCode(code);
        }
    }
}
