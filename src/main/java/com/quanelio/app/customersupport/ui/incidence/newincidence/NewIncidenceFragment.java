/*
 * First step of the flow: the user picks either a delivery incidence or a plan/contract incidence,
 * then presses continue to open the matching follow-up fragment. The IncidenceCase comes from the
 * host activity through IncidenceDataProvider, and its newCase entries supply the delivery label
 * text. choiceSelected is the single shared selection. selectChoice toggles it, enables continue
 * only while it is set, and recolours both options so that at most one looks chosen.
 */
package com.quanelio.app.customersupport.ui.incidence.newincidence;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.quanelio.R;
import com.quanelio.app.base.BaseFragment;
import com.quanelio.app.customersupport.data.IncidenceCase;
import com.quanelio.app.customersupport.ui.incidence.IncidenceDataProvider;
import com.quanelio.app.customersupport.ui.incidence.newincidence.delivery.NewIncidenceDeliveryFragment;
import com.quanelio.app.customersupport.ui.incidence.newincidence.plancontract.NewIncidencePlanContractFragment;
import com.quanelio.ui.widget.IconView;
import com.quanelio.ui.widget.Label;

import io.noties.debug.Debug;

public class NewIncidenceFragment extends BaseFragment {

    public final static String TAG = "tag.NewIncidenceFragment";

    private LinearLayout deliveryButton;
    private Label deliveryLabel;
    private IconView deliveryIcon;

    private LinearLayout planContractButton;
    private Label planContractLabel;
    private IconView planContractIcon;

    private ConstraintLayout continueButton;

    /**
     * Null means nothing is chosen; the continue button is enabled only while this is set.
     */
    private NewIncidenceType choiceSelected;

    /**
     * Maps the string ids found in IncidenceCase.NewCase entries to the two top-level choices.
     */
    public enum NewIncidenceType {
        DELIVERY("delivery"),
        PLAN_CONTRACT("contractPlan");

        private final String id;

        NewIncidenceType(final String id) {
            this.id = id;
        }

        /**
         * Linear scan over both constants. An id matching neither, or a null id, yields null, so
         * callers comparing the result with == simply skip that entry.
         */
        public static NewIncidenceType fromId(final String id) {
            for (NewIncidenceType type : values()) {
                if (type.id.equals(id)) {
                    return type;
                }
            }
            return null;
        }
    }

    public static NewIncidenceFragment newInstance() {
        final Bundle args = new Bundle();
        final NewIncidenceFragment fragment = new NewIncidenceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.new_incidence_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Any failure, such as a host that is not an IncidenceDataProvider or a null handler,
        // lands in the catch. The catch sends a back press instead of leaving an unbound screen.
        try {
            IncidenceDataProvider provider = (IncidenceDataProvider) requireActivity();
            IncidenceCase incidenceCase = provider.getIncidenceDataHandler().getIncidenceCase();
            bind(view, incidenceCase);
        } catch (Exception e) {
            // TODO handle error
            Debug.e("NewIncidenceFragment::onViewCreated", "No incidence case found");
            requireActivity().getOnBackPressedDispatcher().onBackPressed();
        }
    }

    private void bind(View root, IncidenceCase incidenceCase) {
        deliveryButton = requireView().findViewById(R.id.button_stop_delivery);
        planContractButton = requireView().findViewById(R.id.button_plan_contract);

        deliveryIcon = requireView().findViewById(R.id.icon_stop_delivery);
        deliveryLabel = requireView().findViewById(R.id.text_stop_delivery);
        // Takes the text of the first newCase whose id maps to DELIVERY and leaves the label empty
        // if there is none; only the delivery label is filled from data here.
        deliveryLabel.setText(incidenceCase.newCase().stream()
                .filter(nc -> NewIncidenceType.fromId(nc.id()) == NewIncidenceType.DELIVERY)
                .findFirst().map(IncidenceCase.NewCase::text).orElse(""));

        planContractIcon = requireView().findViewById(R.id.icon_plan_contract);
        planContractLabel = requireView().findViewById(R.id.text_plan_contract);

        deliveryButton.setOnClickListener(v -> {
            selectChoice(NewIncidenceType.DELIVERY);
        });

        planContractButton.setOnClickListener(v -> {
            selectChoice(NewIncidenceType.PLAN_CONTRACT);
        });

        continueButton = root.findViewById(R.id.button);
        // Stays disabled until selectChoice records a choice.
        continueButton.setEnabled(false);

        continueButton.setOnClickListener(v -> {
            BaseFragment fragment = null;
            String tag = null;
            // Any value other than DELIVERY opens the plan/contract screen. Continue cannot be
            // clicked with no choice because the button is disabled then.
            if (NewIncidenceType.DELIVERY.equals(choiceSelected)) {
                fragment = NewIncidenceDeliveryFragment.newInstance();
                tag = NewIncidenceDeliveryFragment.TAG;
            } else {
                fragment = NewIncidencePlanContractFragment.newInstance();
                tag = "tag.NewIncidencePlanContractFragment";
            }

            // The follow-up screen goes on the back stack, so the activity's onBackPressed pops
            // back to this choice screen.
            requireActivity().getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container, fragment, tag)
                    .addToBackStack(null)
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    .commitAllowingStateLoss();
        });
    }

    private void selectChoice(final NewIncidenceType choice) {
        // Clicking the option already chosen clears it, and clicking the other one switches. For
        // example, DELIVERY then DELIVERY gives null, while DELIVERY then PLAN_CONTRACT gives
        // PLAN_CONTRACT.
        if (choiceSelected == null)
            choiceSelected = choice;
        else if (choiceSelected == choice)
            choiceSelected = null;
        else
            choiceSelected = choice;

        // Continue follows the selection; both options are then repainted so the one that lost the
        // choice is reset.
        continueButton.setEnabled(someChoiceSelected());

        // UI
        updateChoiceUi(deliveryButton, deliveryLabel, deliveryIcon,
                choiceSelected == NewIncidenceType.DELIVERY);
        updateChoiceUi(planContractButton, planContractLabel, planContractIcon,
                choiceSelected == NewIncidenceType.PLAN_CONTRACT);
    }

    /**
     * Marks the row as selected; the icon and label turn aqua when chosen and grey_90 otherwise.
     */
    private void updateChoiceUi(final LinearLayout button, final Label label,
                                final IconView icon, boolean chosen) {
        button.setSelected(chosen);
        icon.setColorFilter(
                ContextCompat.getColor(requireContext(), chosen ? R.color.aqua : R.color.grey_90));
        label.setTextColor(
                ContextCompat.getColor(requireContext(),
                        chosen ? R.color.aqua : R.color.grey_90));
    }

    private boolean someChoiceSelected() {
        return choiceSelected != null;
    }
}
