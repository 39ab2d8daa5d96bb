/*
 * Shows a form for one contract plan type, passed in through the arguments, and submits what is
 * entered as a new incidence. The hosting activity must implement IncidenceDataProvider, which
 * supplies the incidence case and the contract number. bind finds the case view that matches the
 * plan type, renders its title and bullet texts, and enables the button only once the required
 * inputs hold text. submit sends the contract number, the view's title and subcategory and the
 * concatenated inputs to createIncidence, then replaces the container with a chat fragment for the
 * new id. If setup fails, a back callback is registered that simply leaves the screen on the next
 * back press.
 */
package com.quanelio.app.customersupport.ui.incidence.newincidence.plancontract;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.FragmentTransaction;

import com.quanelio.App;
import com.quanelio.R;
import com.quanelio.app.base.BaseFragment;
import com.quanelio.app.customersupport.data.IncidenceCase;
import com.quanelio.app.customersupport.ui.incidence.IncidenceDataHandler;
import com.quanelio.app.customersupport.ui.incidence.IncidenceDataProvider;
import com.quanelio.app.customersupport.ui.incidence.newincidence.delivery.NewIncidenceDeliveryFragment;
import com.quanelio.app.customersupport.ui.incidence.newincidence.delivery.cases.NewIncidenceDeliveryCommonChatFragment;
import com.quanelio.app.customersupport.ui.incidence.newincidence.model.IncidenceType;
import com.quanelio.app.customersupport.ui.incidence.newincidence.plancontract.NewIncidencePlanContractFragment.ContractPlanType;
import com.quanelio.core.nullsafe.NullSafe;
import com.quanelio.core.preferences.AppPreferences;
import com.quanelio.core.utils.HtmlUtils;
import com.quanelio.ui.widget.InputView;
import com.quanelio.ui.widget.Label;

import io.noties.debug.Debug;

public class NewIncidencePlanContractFormFragment extends BaseFragment {
    public static final String TAG = "tag.NewIncidencePlanContractFormFragment";

    /**
     * Read from the arguments in onViewCreated; bind compares each case view's id against it.
     */
    private ContractPlanType contractPlanType;

    private Holder holder;

    /**
     * The case view chosen by bind; submit later reads its title and subcategory, so it must be
     * set before the button can be tapped.
     */
    IncidenceCase.View currentView;

    public NewIncidencePlanContractFormFragment() {
        super();
    }

    /**
     * Stores the type as a Serializable under the same key that onViewCreated reads back.
     */
    public static NewIncidencePlanContractFormFragment newInstance(ContractPlanType contractPlanType) {
        Bundle args = new Bundle();
        NewIncidencePlanContractFormFragment fragment = new NewIncidencePlanContractFormFragment();
        args.putSerializable("arg_plan_contract_type", contractPlanType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.new_incidence_plan_contract_form_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Everything from looking up the provider through bind runs inside one try, so a missing
        // provider, missing arguments or no matching view all end in the catch below.
        try {
            // This cast throws ClassCastException if the activity does not implement
            // IncidenceDataProvider.
            IncidenceDataHandler incidenceDataHandler = ((IncidenceDataProvider) requireActivity()).getIncidenceDataHandler();
            contractPlanType = NullSafe.create(getArguments())
                    .map(bundle -> (ContractPlanType) bundle.getSerializable("arg_plan_contract_type"))
                    .require();
            bind(view, incidenceDataHandler.getIncidenceCase());
        } catch (Exception e) {
            Debug.e("NewIncidencePlanContractFormFragment::onViewCreated", "No incidence case found", e);
            // The callback is tied to the view lifecycle, so it is removed when the view is
            // destroyed; it only acts when the user presses back.
            requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    // The callback disables itself before re-dispatching, so the second dispatch
                    // skips it and reaches the default back handling instead of looping back here.
                    setEnabled(false);
                    // Posting defers the new back press until the current dispatch has finished.
                    new Handler().post(() ->
                            requireActivity().getOnBackPressedDispatcher().onBackPressed()
                    );
                }
            });
        }
    }

    private void bind(View view, IncidenceCase incidenceCase) {
        // Picks the first case view whose id maps, through IncidenceType.fromId, to the same
        // ContractPlanType constant; if none matches, IllegalStateException is thrown, which
        // onViewCreated catches.
        currentView = incidenceCase.views()
                .stream()
                .filter(viewCase -> IncidenceType.fromId(ContractPlanType.class, viewCase.id()) == contractPlanType)
                .findFirst()
                .orElseThrow(() -> new IllegalStateException("View not found"));

        Label title = view.findViewById(R.id.title);
        title.setText(currentView.title());

        LinearLayout textInfoBox = view.findViewById(R.id.texts_info);
        // Clearing first means a second bind does not duplicate the bullet rows.
        textInfoBox.removeAllViews();
        currentView.texts()
                .forEach(text -> {
                    LinearLayout textLayout = new LinearLayout(getContext());
                    textLayout.setOrientation(LinearLayout.HORIZONTAL);
                    textLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.gravity = Gravity.CENTER_VERTICAL;
                    params.setMargins(0,0,16,0);
                    ImageView dot = new ImageView(getContext());
                    dot.setImageResource(R.drawable.dot_list_index_indicator);
                    dot.setLayoutParams(params);
                    textLayout.addView(dot);

                    Label label = new Label(getContext());
                    label.setText(HtmlUtils.fromHtml(text));
                    textLayout.addView(label);
                    textInfoBox.addView(textLayout);
                });

        // The Holder caches the inputs and the button for the watcher, submit and
        // updateOnClickSubmit.
        holder = new Holder(view);
        // The button starts disabled because the inputs start empty; only the watcher enables it.
        holder.button.setEnabled(false);
        holder.button.setOnClickListener(v -> submit());
        // One watcher is shared by all five inputs, so an edit in any of them re-checks the whole
        // form.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // This method is called to notify you that, within s, the count characters beginning at start are about to be replaced by new text with a length of after.
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This method is called to notify you that, within s, the count characters beginning at start have just replaced old text that had a length of before.
                // The button is enabled only when every required input (all but the door number) has text.
                holder.button.setEnabled(!(holder.getDirNumInputText().isEmpty() ||
                        holder.getLocalityInputText().isEmpty() ||
                        holder.getPostalCodeInputText().isEmpty() ||
                        holder.getProvinceInputText().isEmpty()));
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This method is called to notify you that, somewhere within s, the text has been changed.
            }
        };
        holder.dirNumInput.addTextChangedListener(textWatcher);
        // The door number input also triggers the re-check, but its content never affects whether
        // the button is enabled.
        holder.doorNumInput.addTextChangedListener(textWatcher);
        holder.localityInput.addTextChangedListener(textWatcher);
        holder.postalCodeInput.addTextChangedListener(textWatcher);
        holder.provinceInput.addTextChangedListener(textWatcher);
    }

    private void submit() {
        // The label is saved so it can be restored after the request, because updateOnClickSubmit
        // blanks the button while the request runs.
        String buttonText = holder.getButton().getText().toString();
        // Shows the progress bar and disables the button, so the form cannot be submitted twice
        // while a request is pending.
        updateOnClickSubmit(true, buttonText);

        // The view model is a snapshot of all five inputs taken at tap time; later edits do not
        // change what is sent.
        PlanContractViewModel planContractViewModel = holder.getViewModel();
        // The contract number comes from the activity's data handler, not from the form.
        String contractNumber = ((IncidenceDataProvider) requireActivity()).getIncidenceDataHandler().getContractNumber();
        // The request runs through rxTask().taskSingle(this); each outcome restores the button
        // before doing anything else.
        App.component().customerSupportManager()
                .createIncidence(contractNumber, currentView.title(), currentView.subcategory(), planContractViewModel.concatAll())
                .as(rxTask().taskSingle(this)).subscribe(incidenceNewIdResponse -> {
                    try {
                        updateOnClickSubmit(false, buttonText);
                        // The flag is set to true when the chat screen is about to open, and set
                        // back to false in the catch below if opening it fails.
                        AppPreferences.applyNewValueToPreferencesBoolean("pref_key_auto_list", true);
                        // Replaces the form with the chat fragment for the new incidence id and
                        // adds the change to the back stack, so back returns to this form;
                        // commitAllowingStateLoss avoids an exception if the response arrives
                        // after state has been saved.
                        requireActivity().getSupportFragmentManager().beginTransaction()
                                .replace(R.id.container, NewIncidenceDeliveryCommonChatFragment.newInstance(NewIncidenceDeliveryFragment.DeliveryType.CHANGE_DAY,incidenceNewIdResponse.id()),
                                        "tag.NewIncidenceDeliveryChangeDayChatFragment")
                                .addToBackStack(null)
                                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                                .commitAllowingStateLoss();
                    } catch (Exception e) {
                        Debug.e("NewIncidenceDeliveryChangeDayFragment::submit", e);
                        AppPreferences.applyNewValueToPreferencesBoolean("pref_key_auto_list", false);
                        // If opening the chat fails, the user is sent back instead of being left
                        // on the submitted form.
                        requireActivity().getOnBackPressedDispatcher().onBackPressed();
                    }
                }, throwable -> {
                    updateOnClickSubmit(false, buttonText);
                    // The button is already restored at this point, so the form can be sent again
                    // once handleError has dealt with the error.
                    handleError(throwable);
                });
    }

    /**
     * With true, it shows the progress bar and disables and blanks the button; with false, it
     * hides the bar, re-enables the button whatever the inputs hold, and restores tempButtonText.
     */
    public void updateOnClickSubmit(boolean isRequest, String tempButtonText) {
        // requireView throws if the fragment's view is gone by the time a response arrives.
        ProgressBar progressBar = requireView().findViewById(R.id.progress);
        progressBar.setVisibility(isRequest ? View.VISIBLE : View.GONE);

        holder.button.setEnabled(!isRequest);
        holder.button.setText(isRequest ? "" : tempButtonText);
    }

    /**
     * Looks up the form's views once and gives typed access to their text as strings.
     */
    private static class Holder {
        private final InputView dirNumInput;
        private final InputView doorNumInput;
        private final InputView localityInput;
        private final InputView postalCodeInput;
        private final InputView provinceInput;
        private final Label button;

        private Holder(View view) {
            dirNumInput = view.findViewById(R.id.input_dirnum);
            doorNumInput = view.findViewById(R.id.input_doornum);
            localityInput = view.findViewById(R.id.input_loc);
            postalCodeInput = view.findViewById(R.id.input_postalcode);
            provinceInput = view.findViewById(R.id.input_province);
            button = view.findViewById(R.id.button);
        }

        /**
         * Builds a new PlanContractViewModel on each call, copying the text of all five inputs,
         * the optional door number included.
         */
        public PlanContractViewModel getViewModel() {
            PlanContractViewModel viewModel = new PlanContractViewModel();
            viewModel.setDirNum(String.valueOf(dirNumInput.getText()));
            viewModel.setDoorNum(String.valueOf(doorNumInput.getText()));
            viewModel.setLocality(String.valueOf(localityInput.getText()));
            viewModel.setPostalCode(String.valueOf(postalCodeInput.getText()));
            viewModel.setProvince(String.valueOf(provinceInput.getText()));

            return viewModel;
        }

        public String getDirNumInputText() {
            return String.valueOf(dirNumInput.getText());
        }

        public String getLocalityInputText() {
            return String.valueOf(localityInput.getText());
        }

        public String getPostalCodeInputText() {
            return String.valueOf(postalCodeInput.getText());
        }

        public String getProvinceInputText() {
            return String.valueOf(provinceInput.getText());
        }

        public Label getButton() {
            return button;
        }
    }
}
