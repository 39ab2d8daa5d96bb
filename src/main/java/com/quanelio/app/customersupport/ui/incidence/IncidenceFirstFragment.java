/*
 * First screen for a customer with no incidences yet. It greets the contract holder by first name,
 * and a tap on the button picks a contract and opens NewIncidenceActivity. With one contract the
 * choice is automatic; otherwise a radio modal lists every contract, and the pick is held in
 * radioItemSelected until the positive action reads it. nextStep stores the resulting
 * IncidenceDataHandler on the host IncidenceActivity before starting the new activity.
 */
package com.quanelio.app.customersupport.ui.incidence;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quanelio.App;
import com.quanelio.R;
import com.quanelio.app.account.db.Contract;
import com.quanelio.app.base.BaseFragment;
import com.quanelio.app.customersupport.data.IncidenceCase;
import com.quanelio.app.customersupport.ui.incidence.newincidence.NewIncidenceActivity;
import com.quanelio.core.nullsafe.NullSafe;
import com.quanelio.core.utils.StringUtils;
import com.quanelio.strings.L10n;
import com.quanelio.ui._common.buttonAction.BaseButtonActionImpl;
import com.quanelio.ui.modal.impl.radio.RadioData;
import com.quanelio.ui.modal.impl.radio.RadioItem;
import com.quanelio.ui.modal.impl.radio.RadioModal;
import com.quanelio.ui.modal.impl.radio.RadioModalBuilder;

import io.noties.debug.Debug;

import java.util.ArrayList;
import java.util.List;

public class IncidenceFirstFragment extends BaseFragment {

    public static final String TAG = "tag.IncidenceFirstFragment";

    /**
     * The last item reported by the radio modal; it stays null until the user taps one.
     */
    RadioItem radioItemSelected;

    public static IncidenceFirstFragment newInstance(final IncidenceCase incidenceCase) {
        final Bundle bundle = new Bundle();
        final IncidenceFirstFragment fragment = new IncidenceFirstFragment();
        bundle.putParcelable(IncidenceActivity.ARG_INCIDENCE_CASE, incidenceCase);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_incidence_first_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final IncidenceCase ic = NullSafe.create(getArguments())
                .map(b -> (IncidenceCase) b.getParcelable(IncidenceActivity.ARG_INCIDENCE_CASE))
                .require();

        bind(view, ic);
    }

    private void bind(final View view, final IncidenceCase incidenceCase) {
        final ConstraintLayout button = requireView().findViewById(R.id.button);

        final TextView title = requireView().findViewById(R.id.title);
        // currentContract() and its holder must be non-null, since the holder's methods are called
        // directly.
        final Contract currentContract = App.component().accountManager().currentContract();
        final String holder = currentContract.holder();
        // A holder without a space is used whole as the first name
        final int spaceIndex = holder.indexOf(" ");
        // Splits at the first space only. For a holder "ana maria lopez", spaceIndex is 3 and
        // substring(0, 3) gives "ana"; StringUtils.capWords formats that before it replaces :name
        // in the layout's title text.
        final String firstName = StringUtils.capWords(spaceIndex >= 0 ? holder.substring(0, spaceIndex) : holder);
        title.setText(title.getText().toString().replace(":name", firstName));


        final List<RadioData> radioItems = new ArrayList<>();
        // blockingGet waits on the calling thread, here the main thread, until the contract list
        // is emitted.
        final List<Contract> contracts = App.component().accountManager().allContracts().blockingGet();
        // Each radio entry keeps the contract number, and the positive action later reads it back
        // through getContractNumber.
        contracts.forEach(it -> radioItems.add(new RadioData(it.contractNumber(), it.addressNormalized(), it.city())));

        button.setOnClickListener((final View v) -> {
            // Exactly one contract skips the modal. Zero or several contracts both open it; with
            // zero the list is empty, so nothing can be picked.
            if(contracts.size() == 1) {
                this.nextStep(contracts.get(0).contractNumber(), incidenceCase);
            } else {
                ((RadioModalBuilder) RadioModal.builder(requireContext()))
                        .addRadioItems(radioItems)
                        .addRadioActionHandler(this::onRadioActionSelected)
                        .title(L10n.strings().incidence_first_fragment_modal_title())
                        .titleAlign(3)
                        .addAction(BaseButtonActionImpl.ActionType.POSITIVE, L10n.strings().confirmation_pick_contract_next(), radioModalAction -> {
                            // Confirming before any item was chosen only logs the error, and no
                            // activity starts.
                            if(radioItemSelected == null || radioItemSelected.radioData() == null) {
                                Debug.e("IncidenceFirstFragment::bind", "Error selecting contract");
                                return;
                            }
                            this.nextStep(radioItemSelected.radioData().getContractNumber(), incidenceCase);
                        }).show();
            }
        });

    }

    /**
     * The catch also covers the cast to IncidenceActivity, so a different host gets a log entry
     * and a back press instead of a crash.
     */
    private void nextStep(final String contractNumber, final IncidenceCase incidenceCase) {
        try {
            // The handler is stored on the host so getIncidenceDataHandler reports the same
            // contract and case that NewIncidenceActivity receives in its Intent.
            final IncidenceDataHandler incidenceDataHandler = new IncidenceDataHandler(contractNumber, incidenceCase);
            ((IncidenceActivity)requireActivity()).setIncidenceDataHandler(incidenceDataHandler);
            final Activity activity = requireActivity();
            activity.startActivity(NewIncidenceActivity.makeIntent(activity, incidenceDataHandler));
        } catch (Exception ex) {
            Debug.e("IncidenceFirstFragment::bind", "Error selecting contract", ex);
            requireActivity().getOnBackPressedDispatcher().onBackPressed();
        }
    }

    /**
     * Registered as the modal's radio handler; each call overwrites any earlier pick.
     */
    private void onRadioActionSelected(@NonNull final RadioItem selectedItem) {
        this.radioItemSelected = selectedItem;
    }
}
