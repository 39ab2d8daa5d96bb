/*
 * Builds the message form for one delivery incidence type and sends it to support. newInstance or
 * withArguments put the delivery type into the arguments. onViewCreated reads that type and the
 * incidence case from the host activity, which must implement IncidenceDataProvider. bind then
 * picks the matching case view, fills the texts and wires the counter and the button. A click runs
 * submit, which creates the incidence and, on success, replaces the container with the chat for
 * the new incidence id. deliveryType, currentView and the view fields are set during view setup
 * and read later by submit and updateOnClickSubmit; any failure during setup or submit goes back
 * through the back-press dispatcher.
 */
package com.quanelio.app.customersupport.ui.incidence.newincidence.delivery.cases;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.quanelio.App;
import com.quanelio.R;
import com.quanelio.app.base.BaseFragment;
import com.quanelio.app.customersupport.data.IncidenceCase;
import com.quanelio.app.customersupport.ui.incidence.IncidenceDataProvider;
import com.quanelio.app.customersupport.ui.incidence.newincidence.delivery.NewIncidenceDeliveryFragment;
import com.quanelio.app.customersupport.ui.incidence.newincidence.model.IncidenceType;
import com.quanelio.core.nullsafe.NullSafe;
import com.quanelio.core.preferences.AppPreferences;
import com.quanelio.ui.widget.Label;

import io.noties.debug.Debug;

import java.util.Locale;

// A delivery incidence told in a message (wrong product, bad schedule, bad condition): the texts of its case view,
// a message of up to 255 characters and the submit that opens the chat of the new incidence
public class NewIncidenceDeliveryCommonMsgFragment extends BaseFragment {

    /**
     * The EditText itself is not capped. Past this limit the counter turns red and isValidMessage
     * keeps the button disabled.
     */
    static final int MAX_MESSAGE_LENGTH = 255;

    private NewIncidenceDeliveryFragment.DeliveryType deliveryType;
    private IncidenceCase.View currentView;

    private EditText editTextMessage;
    private View button;
    private View buttonText;

    /**
     * Each delivery type shares this screen; the type picks which case view is shown.
     */
    public static NewIncidenceDeliveryCommonMsgFragment newInstance(
            final NewIncidenceDeliveryFragment.DeliveryType deliveryType
    ) {
        return withArguments(new NewIncidenceDeliveryCommonMsgFragment(), deliveryType);
    }

    /**
     * Generic so subclasses such as NewIncidenceDeliveryNotReceivedFragment reuse it and get their
     * own type back. The "arg_delivery_type" key must match the one read in onViewCreated.
     */
    static <F extends NewIncidenceDeliveryCommonMsgFragment> F withArguments(
            final F fragment,
            final NewIncidenceDeliveryFragment.DeliveryType deliveryType
    ) {
        Bundle args = new Bundle();
        args.putSerializable("arg_delivery_type", deliveryType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(
            final LayoutInflater inflater,
            final ViewGroup container,
            final Bundle savedInstanceState
    ) {
        // Reuses the change-day layout; bind hides its date part.
        return inflater.inflate(R.layout.new_incidence_delivery_changeday_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Any exception from reading the arguments, from the cast of the activity to
        // IncidenceDataProvider, or from bind ends in the catch below.
        try {
            this.deliveryType = NullSafe
                    .create(getArguments())
                    .map(it -> ((NewIncidenceDeliveryFragment.DeliveryType) it.getSerializable("arg_delivery_type")))
                    .require();
            this.bind(view, ((IncidenceDataProvider) requireActivity()).getIncidenceDataHandler().getIncidenceCase());
        } catch (Exception e) {
            // Without the incidence case there is nothing to show, so go back.
            Debug.e("NewIncidenceDeliveryCommonMsgFragment::onViewCreated", e);
            requireActivity().getOnBackPressedDispatcher().onBackPressed();
        }
    }

    private void bind(final @NonNull View view, final @NonNull IncidenceCase incidenceCase) {
        // Each view id is mapped to a DeliveryType and compared with the one from the arguments.
        // If several views match, the first one wins.
        this.currentView = incidenceCase.views()
                .stream()
                .filter(it -> IncidenceType.fromId(NewIncidenceDeliveryFragment.DeliveryType.class, it.id()) == this.deliveryType)
                .findFirst()
                .orElse(null);
        // If no view matches, the screen goes back. The return keeps the rest of bind from using a
        // null currentView.
        if (this.currentView == null) {
            Debug.e(
                    "NewIncidenceDeliveryCommonMsgFragment::bind",
                    "No view found for delivery type: " + this.deliveryType
            );
            requireActivity().getOnBackPressedDispatcher().onBackPressed();
            return;
        }

        view.findViewById(R.id.wrapperLayoutDate).setVisibility(View.GONE);

        Label title = view.findViewById(R.id.title);
        title.setText(this.currentView.title());
        Label subtitle = view.findViewById(R.id.subtitle);
        // The empty-string identity puts a line break before every text: ["A", "B"] gives
        // "\nA\nB", so the subtitle starts with a blank line. An empty list gives "".
        subtitle.setText(
                currentView.texts()
                        .stream()
                        .reduce(
                                "", (acc, it) -> acc + "\n" + it
                        )
        );

        this.editTextMessage = view.findViewById(R.id.editTextMessage);
        this.button = view.findViewById(R.id.button);
        this.buttonText = view.findViewById(R.id.button_text);

        // The watcher only fires on edits, so the button stays disabled until the first valid
        // text.
        button.setEnabled(false);
        button.setOnClickListener(v -> submit());

        TextView counter = view.findViewById(R.id.counter);
        editTextMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter shows, for example, "12/255", with digits formatted for the default
                // locale.
                counter.setText(String.format(Locale.getDefault(), "%d/%d", s.length(), MAX_MESSAGE_LENGTH));
                counter.setTextColor(ContextCompat.getColor(
                        requireContext(),
                        s.length() > MAX_MESSAGE_LENGTH ? R.color.error : R.color.grey_60
                ));
                button.setEnabled(isValidMessage(s));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Accepts 1 to 255 characters. Empty gives false, 255 gives true and 256 gives false. The text
     * is not trimmed, so spaces alone count as valid.
     */
    static boolean isValidMessage(@NonNull CharSequence message) {
        return message.length() > 0 && message.length() <= MAX_MESSAGE_LENGTH;
    }

    private void submit() {
        try {
            // The contract number is read at click time. A failed cast or lookup is caught below.
            String contractId = ((IncidenceDataProvider) requireActivity())
                    .getIncidenceDataHandler()
                    .getContractNumber();
            // Shows the spinner and disables the button before the request, so a second tap cannot
            // send it again.
            this.updateOnClickSubmit(true);
            App.component().customerSupportManager()
                    .createIncidence(
                            contractId,
                            this.currentView.title(),
                            this.currentView.subcategory(),
                            this.editTextMessage.getText().toString())
                    .as(rxTask().taskSingle(this))
                    .subscribe(
                            it -> {
                                this.updateOnClickSubmit(false);
                                AppPreferences.applyNewValueToPreferencesBoolean(
                                        "pref_key_auto_list",
                                        true
                                );
                                // Adds the chat to the back stack, so going back returns to this
                                // form. commitAllowingStateLoss still commits if the activity has
                                // already saved its state.
                                requireActivity().getSupportFragmentManager()
                                        .beginTransaction()
                                        .replace(
                                                R.id.container,
                                                NewIncidenceDeliveryCommonChatFragment.newInstance(
                                                        this.deliveryType,
                                                        it.id()
                                                ),
                                                NewIncidenceDeliveryCommonChatFragment.TAG
                                        )
                                        .addToBackStack(null)
                                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                                        .commitAllowingStateLoss();
                            },
                            e -> {
                                // Takes the button out of its loading state before handing the
                                // error to the inherited handleError.
                                this.updateOnClickSubmit(false);
                                handleError(e);
                            }
                    );
        } catch (Exception e) {
            // Only errors thrown before the request is subscribed reach this catch; request
            // failures go to the error callback above.
            Debug.e("NewIncidenceDeliveryCommonMsgFragment::submit", e);
            requireActivity().getOnBackPressedDispatcher().onBackPressed();
        }
    }

    /**
     * true shows the spinner, hides the button text and disables the button; false reverses all
     * three.
     */
    private void updateOnClickSubmit(final boolean isRequest) {
        ProgressBar progress = requireView().findViewById(R.id.progress);
        progress.setVisibility(isRequest ? View.VISIBLE : View.GONE);
        button.setEnabled(!isRequest);
        buttonText.setVisibility(isRequest ? View.GONE : View.VISIBLE);
    }
}
