/*
 * Second step for delivery incidences: it lists the delivery sub-cases of the IncidenceCase as
 * choice rows built by IncidenceWidgetFactory, lets the user select one, and on continue opens the
 * fragment for that sub-case. Each row is stored in deliveryChoicesAvailable under its
 * DeliveryType. selectDeliveryChoice records selectedDeliveryType, marks only the matching row as
 * selected and enables the button. next() maps the chosen type to a change-day, not-received or
 * common-message fragment and pushes it onto the back stack. Binding failures are logged and
 * followed by a back press.
 */
package com.quanelio.app.customersupport.ui.incidence.newincidence.delivery;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentTransaction;

import com.quanelio.R;
import com.quanelio.app.base.BaseFragment;
import com.quanelio.app.customersupport.data.IncidenceCase;
import com.quanelio.app.customersupport.ui.incidence.IncidenceDataProvider;
import com.quanelio.app.customersupport.ui.incidence.newincidence.NewIncidenceFragment;
import com.quanelio.app.customersupport.ui.incidence.newincidence.delivery.cases.NewIncidenceDeliveryChangeDayFragment;
import com.quanelio.app.customersupport.ui.incidence.newincidence.delivery.cases.NewIncidenceDeliveryCommonMsgFragment;
import com.quanelio.app.customersupport.ui.incidence.newincidence.delivery.cases.NewIncidenceDeliveryNotReceivedFragment;
import com.quanelio.app.customersupport.ui.incidence.newincidence.factory.IncidenceWidgetFactory;
import com.quanelio.app.customersupport.ui.incidence.newincidence.model.IncidenceType;
import com.quanelio.ui.widget.Label;

import io.noties.debug.Debug;

import ix.Ix;

import java.util.EnumMap;
import java.util.Map;

public class NewIncidenceDeliveryFragment extends BaseFragment {

    public final static String TAG = "tag.NewIncidenceDeliveryFragment";

    public final static String ARG_DELIVERY_TYPE = "arg_delivery_type";
    public final static String ARG_INCIDENCE_SELECTED = "arg_incidence_selected";

    private LinearLayout deliveryChoiceContainer;
    private ConstraintLayout button;

    /**
     * Delivery sub-cases keyed by the ids carried in the IncidenceCase delivery entries; getId
     * serves the IncidenceType.fromId lookup used in bind.
     */
    public enum DeliveryType implements IncidenceType<DeliveryType> {
        CHANGE_DAY("changeDeliveryDate"),
        NOT_RECEIVED("noDeliveryRecieved"),
        ERROR_PRODUCT("productsError"),
        BAD_CONDITION("badProduct"),
        PRIME_BAD_SCHEDULE("primeBadSchedule");

        private final String id;

        DeliveryType(final String id) {
            this.id = id;
        }

        @Override
        public String getId() {
            return id;
        }
    }

    /**
     * The EnumMap iterates in DeliveryType declaration order and holds at most one row per type,
     * so a repeated id replaces the earlier entry.
     */
    private final Map<DeliveryType, IncidenceWidgetFactory.IncidenceChoice<DeliveryType>> deliveryChoicesAvailable = new EnumMap<>(DeliveryType.class);

    /**
     * Null until a row is clicked; the continue button stays disabled until then.
     */
    private DeliveryType selectedDeliveryType;

    public static NewIncidenceDeliveryFragment newInstance() {
        final Bundle args = new Bundle();
        final NewIncidenceDeliveryFragment fragment = new NewIncidenceDeliveryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.new_incidence_delivery_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            IncidenceDataProvider provider = (IncidenceDataProvider) requireActivity();
            IncidenceCase incidenceCase = provider.getIncidenceDataHandler().getIncidenceCase();
            bind(view, incidenceCase);
        } catch (Exception e) {
            // TODO handle error
            Debug.e("NewIncidenceDeliveryFragment::onViewCreated", "No incidence case found");
            // On this failure the screen stays, and the next back press is intercepted. The
            // callback disables itself, then re-dispatches the back press on a later main-loop
            // turn so that the press reaches the next handler, such as the activity's fragment
            // pop.
            requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    setEnabled(false);
                    new Handler().post(() -> {
                        requireActivity().getOnBackPressedDispatcher().onBackPressed();});
                }
            });
        }
    }

    private void bind(View root, final IncidenceCase incidenceCase) {

        deliveryChoiceContainer = root.findViewById(R.id.delivery_choices_container);
        // Any exception while building the title or the rows is logged, and the fragment then
        // backs out of this screen.
        try {
            ((Label) root.findViewById(R.id.title)).setText(incidenceCase.newCase().stream()
                    .filter(nc -> NewIncidenceFragment.NewIncidenceType.fromId(nc.id()) == NewIncidenceFragment.NewIncidenceType.DELIVERY)
                    .findFirst().map(IncidenceCase.NewCase::text).orElse(""));

            // Clears whatever the inflated layout holds before adding one row and one divider for
            // each delivery entry.
            deliveryChoiceContainer.removeAllViews();
            incidenceCase.delivery().forEach(nc -> {
                // The type comes from the entry id. When the factory returns null for an entry,
                // only that entry is skipped, because return leaves the lambda and not bind.
                DeliveryType type = IncidenceType.fromId(DeliveryType.class, nc.id());

                IncidenceWidgetFactory.WrapperIncidenceChoiceView<DeliveryType> view =
                        IncidenceWidgetFactory.buildIncidenceChoicesAvailable(requireContext(),
                                type, nc, this::selectDeliveryChoice);
                if (view == null) {
                    // TODO handle error
                    Debug.e("NewIncidenceDeliveryFragment::bind", "Wrapper choice is null");
                    return;
                }

                deliveryChoiceContainer.addView(view.getView());
                deliveryChoiceContainer.addView(IncidenceWidgetFactory.buildDivider(getContext()));

                // Keyed by type so that selectDeliveryChoice can reach every row to update its
                // selection.
                deliveryChoicesAvailable.put(type, view.getIncidenceChoice());
            });
            button = root.findViewById(R.id.button);
            button.setEnabled(false);
            // The button stays disabled until a row is selected, so next() runs only once
            // selectedDeliveryType has been set.
            button.setOnClickListener(next());
        } catch (Exception e) {
            // TODO handle error
            Debug.e("NewIncidenceDeliveryFragment::bind", "Error while binding", e);
            requireActivity().getOnBackPressedDispatcher().onBackPressed();
        }
    }

    private View.OnClickListener next() {
        return v -> {
            BaseFragment fragment = null;
            String tag = null;
            // Three types share the common message screen; each screen receives the chosen type as
            // its argument.
            switch (selectedDeliveryType) {
                case CHANGE_DAY:
                    fragment = NewIncidenceDeliveryChangeDayFragment.newInstance(selectedDeliveryType);
                    tag = "tag.NewIncidenceDeliveryChangeDayFragment";
                    break;

                case NOT_RECEIVED:
                    fragment = NewIncidenceDeliveryNotReceivedFragment.newInstance(selectedDeliveryType);
                    tag = "tag.NewIncidenceDeliveryNotReceivedFragment";
                    break;

                case ERROR_PRODUCT:
                case PRIME_BAD_SCHEDULE:
                case BAD_CONDITION:
                    fragment = NewIncidenceDeliveryCommonMsgFragment.newInstance(selectedDeliveryType);
                    tag = "tag.NewIncidenceDeliveryCommonMsgFragment";
                    break;
            }

            // Every current DeliveryType constant has a case above, so fragment and tag are both
            // set whenever the switch completes.
            if (fragment == null || tag == null) {
                // TODO handle error
                Debug.e("NewIncidenceDeliveryFragment", "Fragment or tag is null");
                return;
            }

            // The new screen is pushed onto the back stack so that back returns to this list.
            requireActivity().getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container, fragment, tag)
                    .addToBackStack(null)
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    .commitAllowingStateLoss();
        };
    }

    private void selectDeliveryChoice(final IncidenceWidgetFactory.IncidenceChoice<DeliveryType> incidenceChoice) {
        selectedDeliveryType = incidenceChoice.getChoiceType();
        // Walks every stored row and selects only the one whose type matches, so picking a new row
        // clears the previous one. For example, with rows CHANGE_DAY and NOT_RECEIVED, clicking
        // NOT_RECEIVED sets CHANGE_DAY to false and NOT_RECEIVED to true.
        Ix.from(deliveryChoicesAvailable.keySet())
                .map(deliveryChoicesAvailable::get)
                .foreach(choice -> {
                    choice.setSelected(selectedDeliveryType == choice.getChoiceType());
                });

        // Once enabled, the button is never disabled again here; clicking the same row again keeps
        // it selected, unlike the toggle in NewIncidenceFragment.
        if (!button.isEnabled())
            button.setEnabled(true);
    }
}
