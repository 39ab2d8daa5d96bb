/*
 * Collects a name, email, phone number and postal code, plus acceptance of the terms, and submits
 * them. As the user types, LeadCaptureInputs feeds each field's validity into a shared
 * LeadCaptureValidState, which together with the terms box drives the submit button's enabled
 * state. Focus changes scroll the form to centre the field and, on blur, flag an invalid field. On
 * submit, createInfo re-validates every field. sendLeadInfo then sends the data through the
 * manager at most once at a time and swaps in the success screen when the send completes.
 */
package com.quanelio.app.leadcapture.ui.input;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.quanelio.App;
import com.quanelio.R;
import com.quanelio.app.base.BaseFragment;
import com.quanelio.app.customersupport.ui.main.CustomerSupportActivity;
import com.quanelio.app.leadcapture.LeadCaptureInfo;
import com.quanelio.app.leadcapture.LeadCaptureManager;
import com.quanelio.app.leadcapture.ui.success.LeadCaptureSuccessFragment;
import com.quanelio.core.InputValidators;
import com.quanelio.core.analytics.Analytics;
import com.quanelio.ui.FragmentAnimations;
import com.quanelio.ui.InputFocusProcessor;
import com.quanelio.ui.inputvalidator.InputValidator;
import com.quanelio.ui.inputvalidator.InputValidatorException;
import com.quanelio.ui.text.InputPhoneFormatter;
import com.quanelio.ui.utils.InputUtils;
import com.quanelio.ui.utils.ViewUtils;
import com.quanelio.ui.widget.InputView;

import javax.inject.Inject;

import ru.noties.tumbleweed.Tween;
import ru.noties.tumbleweed.TweenManager;
import ru.noties.tumbleweed.android.ViewTweenManager;
import ru.noties.tumbleweed.android.types.Scroll;

public class LeadCaptureFragment extends BaseFragment {

    @Inject
    LeadCaptureManager leadCaptureManager;

    @Inject
    InputValidators inputValidators;

    private InputView inputName;
    private InputView inputEmail;
    private InputView inputPhone;
    private InputView inputPostalCode;

    private LeadCaptureAcceptTermsView termsView;

    public static LeadCaptureFragment newInstance() {
        final Bundle args = new Bundle();
        final LeadCaptureFragment fragment = new LeadCaptureFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_lead_capture, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The injected fields stay null until this line runs, so nothing may use them before
        // onViewCreated.
        App.component().componentLeadCapture().inject(this);

        inputName = view.findViewById(R.id.lead_capture_person_name);
        inputEmail = view.findViewById(R.id.lead_capture_email);
        inputPhone = view.findViewById(R.id.lead_capture_phone);
        inputPostalCode = view.findViewById(R.id.lead_capture_postal_code);

        termsView = view.findViewById(R.id.lead_capture_accept_terms);

        final ScrollView scrollView = view.findViewById(R.id.scroll_view);

        final View submit = view.findViewById(R.id.submit);

        // The state only calls setEnabled when the overall validity flips. Until every entry first
        // becomes valid, the button keeps the enabled value it has from the layout.
        final LeadCaptureValidState state = LeadCaptureValidState.create(submit::setEnabled);

        // Each field is registered as invalid straight away and is re-checked after every text
        // change.
        LeadCaptureInputs.create(state)
                .input(inputName, inputValidators.nameValidator())
                .input(inputEmail, inputValidators.emailValidator())
                .input(inputPhone, inputValidators.phoneValidator())
                .input(inputPostalCode, inputValidators.postalCodeValidator());

        // Local helper that builds one focus listener per field, with each listener capturing the
        // scroll view.
        class OnFocusChangedListenerProvider {

            View.OnFocusChangeListener provide(InputView inputView, InputValidator<?> inputValidator) {
                return (v, hasFocus) -> {
                    // Scrolls on both gaining and losing focus.
                    LeadCaptureFragment.placeViewportAround(scrollView, v);
                    if (!hasFocus) {
                        // On blur, a valid value gets an empty error and an invalid one gets a
                        // single space, so the field is flagged without message text.
                        inputView.setError(inputValidator.isValid(inputView.getText()) ? "" : " ");
                    }
                };
            }
        }

        final OnFocusChangedListenerProvider provider = new OnFocusChangedListenerProvider();

        final InputFocusProcessor inputFocusProcessor = InputFocusProcessor.create(view)
                .init(inputName, provider.provide(inputName, inputValidators.nameValidator()))
                .init(inputEmail, provider.provide(inputEmail, inputValidators.emailValidator()))
                .init(inputPhone, provider.provide(inputPhone, inputValidators.phoneValidator()))
                .init(inputPostalCode, provider.provide(inputPostalCode, inputValidators.postalCodeValidator()));

        InputPhoneFormatter.install(inputPhone);

        initAppBar(view);

        // Checking the box calls looseInputFocus before recording its state. Unchecking it only
        // records the new state.
        termsView.setOnCheckedChangedListener(checked -> {
            if (checked) {
                inputFocusProcessor.looseInputFocus();
            }
            state.setValid(termsView.getId(), checked);
        });

        // The terms box joins the state as invalid, keyed by its view id, so submitting needs it
        // checked as well.
        state.setValid(termsView.getId(), false);

        submit.setOnClickListener(v -> {
            inputFocusProcessor.looseInputFocus();
            final LeadCaptureInfo leadCaptureInfo = createInfo();
            if (leadCaptureInfo != null) {
                sendLeadInfo(leadCaptureInfo);
            }
        });
    }

    /**
     * Validates all four fields first, so every invalid field shows its error in one pass before
     * the terms check. Returns null when the terms are unchecked, after activating the terms view.
     * It also returns null when any field produced a null or empty value.
     */
    private LeadCaptureInfo createInfo() {

        final LeadCaptureInfo info = new LeadCaptureInfo();
        info.name(inputValue(inputName, inputValidators.nameValidator()));
        info.email(inputValue(inputEmail, inputValidators.emailValidator()));
        info.phone(inputValue(inputPhone, inputValidators.phoneValidator()));
        info.postalCode(inputValue(inputPostalCode, inputValidators.postalCodeValidator()));

        if (!termsView.isChecked()) {

            ViewUtils.setActivated(termsView, true);

            return null;
        }

        if (TextUtils.isEmpty(info.name()) ||
                TextUtils.isEmpty(info.email()) ||
                TextUtils.isEmpty(info.phone()) ||
                TextUtils.isEmpty(info.postalCode())) {
            return null;
        } else {
            return info;
        }
    }

    /**
     * Returns the validator's String result. On a validation exception it sets the exception's
     * message, or a single space as a fallback, as the field error and returns null.
     */
    private static String inputValue(InputView input, InputValidator<String> validator) {
        String out;
        try {
            out = validator.validate(input.getText());
        } catch (InputValidatorException e) {
            input.setError(InputUtils.messageOr(input.getContext(), e, " "));
            out = null;
        }
        return out;
    }

    private void initAppBar(View rootView) {
        rootView.findViewById(R.id.app_bar_back).setOnClickListener(v -> requireActivity().onBackPressed());
        rootView.findViewById(R.id.app_bar_customer_support).setOnClickListener(v ->
                startActivity(CustomerSupportActivity.makeIntent(requireContext())));
    }

    // scrolls so that the given view ends up in the middle of the expected viewport
    private static void placeViewportAround(final ScrollView scrollView, final View view) {

        // A view without an id (View.NO_ID is 0) cannot be located, so it is ignored, as is any
        // view outside this scroll view.
        final int id = view.getId();

        if (id == 0) {
            return;
        }

        if (scrollView.findViewById(id) == null) {
            return;
        }

        ViewUtils.whenReady(view, v -> {

            View cursor = view;

            float offset = 0f;

            // An expected height stored as a tag on the scroll view takes precedence over its
            // current height.
            final Integer expectedHeightInteger = (Integer) scrollView.getTag(R.id.biggest_frame_layout_expected_height);

            int expectedHeight = expectedHeightInteger != null ? expectedHeightInteger : scrollView.getHeight();

            // Adds each view's top plus its top margin up to the scroll view. Every view on this
            // chain must therefore have MarginLayoutParams, or the cast throws.
            while (cursor != null && cursor != scrollView) {
                offset += cursor.getTop() + ((ViewGroup.MarginLayoutParams) cursor.getLayoutParams()).topMargin;
                cursor = (View) cursor.getParent();
            }

            final TweenManager tweenManager = ViewTweenManager.get(scrollView.getId(), scrollView);

            // Stops any running tween on this scroll view so quick focus changes do not fight each
            // other.
            tweenManager.killTarget(scrollView);

            // Aims to put the field in the middle of the viewport. For example, an offset of 900
            // with an expected height of 600 scrolls to 900 - 300 = 600.
            Tween.to(scrollView, Scroll.Y, 0.25F)
                    .target(offset - (expectedHeight / 2F))
                    .start(tweenManager);
        });
    }

    private void sendLeadInfo(LeadCaptureInfo info) {

        // While a submission for this fragment is still running, further taps send nothing.
        if (rxTask().containsTask(this)) {
            return;
        }

        // On completion it logs success with the postal code and navigates. Errors go to
        // handleError.
        leadCaptureManager.submitLeadCaptureInfo(info)
                .as(rxTask().taskCompletable(this))
                .subscribe(() -> {
                    Analytics.event().leadCaptureSuccess(info.postalCode());
                    navigateToSuccess();
                }, this::handleError);
    }

    private void navigateToSuccess() {
        // commitAllowingStateLoss lets the swap go through even if completion arrives after the
        // state has been saved.
        FragmentAnimations.CONTENT_INOUT
                .beginTransaction(getParentFragmentManager())
                .replace(
                        android.R.id.content,
                        LeadCaptureSuccessFragment.newInstance())
                .commitAllowingStateLoss();
    }
}
