/*
 * Shows the contract-plan step of a new incidence, where the user picks one option and then moves
 * on to a form for it. onViewCreated gets the IncidenceCase from the host activity and passes it
 * to bind, which sets the title and builds one choice widget per contractPlan entry, keeping each
 * choice in choicesAvailable. Tapping a widget calls selectChoice, which records the chosen type,
 * marks only the matching choice as selected and enables the button. The button's listener from
 * next() then replaces the container with the form fragment for the selected type.
 */
package com.quanelio.app.customersupport.ui.incidence.newincidence.plancontract;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.quanelio.R;
import com.quanelio.app.base.BaseFragment;
import com.quanelio.app.customersupport.data.IncidenceCase;
import com.quanelio.app.customersupport.ui.incidence.IncidenceDataProvider;
import com.quanelio.app.customersupport.ui.incidence.newincidence.NewIncidenceFragment;
import com.quanelio.app.customersupport.ui.incidence.newincidence.factory.IncidenceWidgetFactory;
import com.quanelio.app.customersupport.ui.incidence.newincidence.factory.IncidenceWidgetFactory.IncidenceChoice;
import com.quanelio.app.customersupport.ui.incidence.newincidence.factory.IncidenceWidgetFactory.WrapperIncidenceChoiceView;
import com.quanelio.app.customersupport.ui.incidence.newincidence.model.IncidenceType;
import com.quanelio.ui.widget.Label;

import io.noties.debug.Debug;

import ix.Ix;

import java.util.EnumMap;
import java.util.Map;
import java.util.Optional;

public class NewIncidencePlanContractFragment extends BaseFragment {

    public static final String TAG = "tag.NewIncidencePlanContractFragment";
    public static final String ARG_PLAN_CONTRACT_TYPE = "arg_plan_contract_type";

    private LinearLayout choiceContainer;
    /**
     * Null until the first selectChoice call, and the button stays disabled until then.
     */
    private ContractPlanType contractPlanTypeSelected;
    private ConstraintLayout button;
    /**
     * Keyed by the choice type, so there is at most one entry per type; a later entry of the same
     * type overwrites the earlier one in the map, although both views are still added.
     */
    private final Map<ContractPlanType, IncidenceChoice<ContractPlanType>> choicesAvailable =
            new EnumMap<>(ContractPlanType.class);

    public NewIncidencePlanContractFragment() {
    }

    public static NewIncidencePlanContractFragment newInstance() {

        // The argument bundle is empty; nothing is put in it here.
        final Bundle args = new Bundle();
        final NewIncidencePlanContractFragment fragment = new NewIncidencePlanContractFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        return inflater.inflate(R.layout.new_incidence_plan_contract_fragment, container, false);
    }

    @Override
    public void onViewCreated(final View view, final @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        try {
            // The cast throws if the host activity does not implement IncidenceDataProvider, and a
            // missing handler or case also throws; the catch below handles both.
            final IncidenceDataProvider incidenceDataProvider = (IncidenceDataProvider) requireActivity();
            final IncidenceCase incidenceCase = incidenceDataProvider.getIncidenceDataHandler().getIncidenceCase();
            bind(view, incidenceCase);

        } catch (Exception e) {
            Debug.e("NewIncidencePlanContractFragment::onViewCreated", "No incidence case found");
            // The callback is tied to the view lifecycle. On the first back press it disables
            // itself and posts a new back press, so the dispatch reaches the next enabled callback
            // or the default handling instead of this one again.
            requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    setEnabled(false);
                    new Handler().post(() -> requireActivity().getOnBackPressedDispatcher().onBackPressed());
                }
            });
        }
    }

    private void bind(final View view, final IncidenceCase incidenceCase) {

        choiceContainer = view.findViewById(R.id.choices_container);

        try {
            final Label title = view.findViewById(R.id.title);
            // Uses the text of the first newCase entry whose id resolves to PLAN_CONTRACT, or an
            // empty string when no entry matches.
            final String titleText = Optional.ofNullable(incidenceCase
                            .newCase()
                            .stream()
                            .filter(nc -> NewIncidenceFragment.NewIncidenceType.fromId(nc.id()) == NewIncidenceFragment.NewIncidenceType.PLAN_CONTRACT)
                            .findFirst())
                    .map(optional -> optional.map(IncidenceCase.NewCase::text).orElse(""))
                    .orElse("");

            title.setText(titleText);

            // Clears the container so the choices are not appended to views that are already
            // there.
            choiceContainer.removeAllViews();

            incidenceCase.contractPlan().forEach(nc -> {
                final ContractPlanType type = IncidenceType.fromId(ContractPlanType.class, nc.id());
                final WrapperIncidenceChoiceView wrapperIncidenceChoice = IncidenceWidgetFactory.buildIncidenceChoicesAvailable(
                        requireContext(),
                        type,
                        nc,
                        this::selectChoice
                );

                // The return only leaves this lambda, so one null wrapper skips its own entry and
                // the loop goes on with the rest.
                if (wrapperIncidenceChoice == null) {
                    Debug.e("NewIncidenceDeliveryFragment::bind", "Wrapper choice is null");
                    return;
                }

                choiceContainer.addView(wrapperIncidenceChoice.getView());
                // Each choice is followed by a divider, the last one included.
                choiceContainer.addView(IncidenceWidgetFactory.buildDivider(getContext()));

                // The choice object is kept so that selectChoice can later change its selected
                // state.
                choicesAvailable.put(type, wrapperIncidenceChoice.getIncidenceChoice());
            });

            button = view.findViewById(R.id.button);
            // The button stays disabled until the user picks a choice.
            button.setEnabled(false);
            button.setOnClickListener(next());

        } catch (Exception e) {
            // Any failure while binding is logged and followed by a back press that leaves this
            // screen.
            Debug.e("NewIncidenceDeliveryFragment::bind", "Error while binding", e);
            requireActivity().getOnBackPressedDispatcher().onBackPressed();
        }
    }

    private View.OnClickListener next() {

        return view -> {
            Fragment fragment = null;
            String tag = null;

            // Only CONTRATC_PLAN leads to a form; any other value leaves fragment null, so the
            // click is logged and does nothing.
            switch (contractPlanTypeSelected) {
                case CONTRATC_PLAN:
                    fragment = NewIncidencePlanContractFormFragment.newInstance(contractPlanTypeSelected);
                    tag = "tag.NewIncidencePlanContractFormFragment";
                    break;
            }

            if (fragment == null) {
                Debug.e("NewIncidenceDeliveryFragment", "Fragment or tag is null");
                return;
            }

            // Adding the transaction to the back stack lets back return to this list.
            // commitAllowingStateLoss lets the commit run even after the state has been saved, at
            // the cost of the transaction possibly being lost if that state is restored.
            requireActivity().getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container, fragment, tag)
                    .addToBackStack(null)
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    .commitAllowingStateLoss();
        };
    }

    private void selectChoice(final IncidenceChoice<ContractPlanType> incidenceChoice) {

        // Works like a radio group: every stored choice is updated and only the one whose type
        // equals the tapped type becomes selected. For example, with choices A and B and B tapped,
        // A gets false and B gets true.
        contractPlanTypeSelected = incidenceChoice.getChoiceType();
        Ix.from(choicesAvailable.keySet())
                .map(choicesAvailable::get)
                .foreach(choice -> choice.setSelected(contractPlanTypeSelected == choice.getChoiceType()));

        // Enables the button on the first selection; later selections leave it enabled.
        if (!button.isEnabled()) {
            button.setEnabled(true);
        }
    }

    /**
     * Each constant holds a string id that getId returns as part of the IncidenceType contract.
     */
    public enum ContractPlanType implements IncidenceType<ContractPlanType> {
        CONTRATC_PLAN("changeDeliveryAddress");

        private final String id;

        ContractPlanType(final String id) {
            this.id = id;
        }

        @Override
        public String getId() {
            return id;
        }
    }
}
