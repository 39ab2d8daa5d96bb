/*
 * Shows the form for one delivery incidence case and sends it as a new incidence. onViewCreated
 * reads the delivery type from the arguments and hands the activity's incidence case to bind. bind
 * picks the case view whose id maps to that delivery type, then fills in the title, the texts, the
 * next delivery date and a message box with a 255-character counter that enables the button. The
 * click calls submit, which creates the incidence and, on success, replaces the container with the
 * chat fragment for the new id. The fields set in bind (deliveryType, holder, currentView) are
 * read later by submit and updateOnClickSubmit, so bind must finish before the button can do
 * anything.
 */
package com.quanelio.app.customersupport.ui.incidence.newincidence.delivery.cases;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.quanelio.App;
import com.quanelio.R;
import com.quanelio.app.base.BaseFragment;
import com.quanelio.app.customersupport.data.IncidenceCase;
import com.quanelio.app.customersupport.ui.incidence.IncidenceDataHandler;
import com.quanelio.app.customersupport.ui.incidence.IncidenceDataProvider;
import com.quanelio.app.customersupport.ui.incidence.exceptions.IncidenceException;
import com.quanelio.app.customersupport.ui.incidence.newincidence.delivery.NewIncidenceDeliveryFragment;
import com.quanelio.app.customersupport.ui.incidence.newincidence.model.IncidenceType;
import com.quanelio.core.nullsafe.NullSafe;
import com.quanelio.core.preferences.AppPreferences;
import com.quanelio.core.utils.StringUtils;
import com.quanelio.ui.widget.Label;

import io.noties.debug.Debug;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.Optional;

public class NewIncidenceDeliveryChangeDayFragment extends BaseFragment {
    /**
     * Built from the simple class name, so it reads "tag.NewIncidenceDeliveryChangeDayFragment".
     */
    public static final String TAG = "tag." + NewIncidenceDeliveryChangeDayFragment.class.getSimpleName();

    /**
     * Caches the views of the inflated layout once, in bind; the rest of the class reaches them
     * through either the fields or the getters.
     */
    private static class Holder {
        final TextView counter;
        private final Label subtitle;
        private final ConstraintLayout button;

        public Label getSubtitle() {
            return subtitle;
        }

        public Label getTextDate() {
            return textDate;
        }

        public EditText getEditTextMessage() {
            return editTextMessage;
        }

        public ConstraintLayout getButton() {
            return button;
        }

        public Label getButtonText() {
            return buttonText;
        }

        private final Label buttonText;
        private final Label textDate;
        private final Label textDateHour;
        private final TextView textDateTitle;
        private final LinearLayout wrapperLayoutDate;

        private final TextView editTextLabel;
        private final EditText editTextMessage;

        /**
         * Each lookup uses findViewById on the fragment's root view, which returns null for an id
         * that is not in the layout. A later call on such a null field throws inside bind's try
         * and comes out as an IncidenceException.
         */
        private Holder(final @NonNull View view) {
            this.subtitle = view.findViewById(R.id.subtitle);
            this.button = view.findViewById(R.id.button);
            this.buttonText = view.findViewById(R.id.button_text);
            this.textDate = view.findViewById(R.id.textDate);
            this.textDateHour = view.findViewById(R.id.textDateHour);
            this.textDateTitle = view.findViewById(R.id.textDateTitle);
            this.wrapperLayoutDate = view.findViewById(R.id.wrapperLayoutDate);

            this.editTextLabel = view.findViewById(R.id.editTextLabel);
            this.editTextMessage = view.findViewById(R.id.editTextMessage);
            this.counter = view.findViewById(R.id.counter);
        }
    }

    /**
     * Set in onViewCreated from the arguments; used to match a case view and passed on to the chat
     * fragment.
     */
    private NewIncidenceDeliveryFragment.DeliveryType deliveryType;
    /**
     * Stays null if bind finds no matching view, because bind navigates back before it creates the
     * holder.
     */
    private Holder holder;
    /**
     * The case view that matches deliveryType; submit sends its title and subcategory.
     */
    private IncidenceCase.View currentView;

    /**
     * Stores the delivery type under "arg_delivery_type", the same key onViewCreated reads back.
     */
    public static NewIncidenceDeliveryChangeDayFragment newInstance(
            final NewIncidenceDeliveryFragment.DeliveryType deliveryType
    ) {
        Bundle args = new Bundle();
        NewIncidenceDeliveryChangeDayFragment fragment = new NewIncidenceDeliveryChangeDayFragment();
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
        return inflater.inflate(R.layout.new_incidence_delivery_changeday_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            // A host activity that does not implement IncidenceDataProvider throws
            // ClassCastException, which the generic catch below handles.
            IncidenceDataHandler incidenceDataHandler = ((IncidenceDataProvider) requireActivity()).getIncidenceDataHandler();
            this.deliveryType = NullSafe
                    .create(getArguments())
                    .map(it -> ((NewIncidenceDeliveryFragment.DeliveryType) it.getSerializable("arg_delivery_type")))
                    .require();
            this.bind(view, incidenceDataHandler.getIncidenceCase());
        } catch (IncidenceException ex) {
            String message = "No incidence case found";
            if (ex.getIncidenceCase() != null) {
                message = ex.getIncidenceCase().toString();
            }
            Debug.e(ex.getMessage(), message);
            // Back navigation is not triggered here; the callback waits for the user's back press
            // and is tied to the view lifecycle. It disables itself before it reposts the press,
            // so the reposted press reaches the next handler instead of looping back into this
            // one.
            requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    setEnabled(false);
                    Handler handler = new Handler();
                    handler.post(() -> requireActivity().getOnBackPressedDispatcher().onBackPressed());
                }
            });
        } catch (Exception e) {
            // Any other failure leaves nothing to show, so go back.
            Debug.e("NewIncidenceDeliveryChangeDayFragment::onViewCreated", e.getMessage());
            // Goes back right away, unlike the IncidenceException path above.
            requireActivity().getOnBackPressedDispatcher().onBackPressed();
        }
    }

    /**
     * Every failure inside, including a date problem other than ParseException, is logged and
     * rethrown as an IncidenceException that carries this case. onViewCreated catches it.
     */
    private void bind(final @NonNull View view, final @NonNull IncidenceCase incidenceCase) throws IncidenceException {
        try {
            // We do the match with the selected delivery type from our last view
            Optional<IncidenceCase.View> viewOptional = incidenceCase.views()
                    .stream()
                    .filter(it -> IncidenceType.fromId(NewIncidenceDeliveryFragment.DeliveryType.class, it.id()) == this.deliveryType)
                    .findFirst();
            this.currentView = viewOptional.orElse(null);
            // With no match the fragment goes back and returns before any view is bound.
            if (this.currentView == null) {
                Debug.e(
                        "NewIncidenceDeliveryCommonMsgFragment::bind",
                        "No view found for delivery type: " + this.deliveryType
                );
                requireActivity().getOnBackPressedDispatcher().onBackPressed();
                return;
            }
            this.holder = new Holder(view);

            // Bind properties
            String stringDate = "";
            // Starting with a null date and an empty string means a failed parse falls through to
            // the branch that hides the date row.
            Date date = null;
            try {
                // Output is the full weekday name, a two-digit day, the literal word "de" and the
                // full month name, all in the Spanish (Spain) locale.
                SimpleDateFormat dateFormatOut =
                        new SimpleDateFormat(
                                "EEEE dd 'de' MMMM",
                                new Locale("es", "ES")
                        );
                SimpleDateFormat dateFormatIn = new SimpleDateFormat(
                        "yyyy-MM-dd",
                        Locale.getDefault()
                );
                // Only ParseException is handled here; any other exception from the parse reaches
                // the outer catch.
                date = dateFormatIn.parse(incidenceCase.nextDeliveryDate());
                stringDate = dateFormatOut.format(date);
            } catch (ParseException e) {
                Debug.e("NewIncidenceDeliveryChangeDayFragment::bind:: Parse exception", e);
            }

            if (date != null && StringUtils.isNotEmpty(stringDate)) {
                this.holder.wrapperLayoutDate.setVisibility(View.VISIBLE);

                // Safe to index because the check above guarantees stringDate is not empty. It
                // uppercases only the first character, so "lunes …" becomes "Lunes …".
                stringDate = Character.toUpperCase(stringDate.charAt(0)) + stringDate.substring(1);
                this.holder.getTextDate().setText(stringDate);
                Date dateCurrent = new Date();
                SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                // Both dates are formatted to yyyy-MM-dd, so only the calendar day is compared and
                // the time of day is ignored. When the delivery is today, the message input and
                // counter are hidden, the button is disabled and the date text is replaced by a
                // fixed status text.
                if (dayFormat.format(Objects.requireNonNull(date)).equals(dayFormat.format(dateCurrent))) {
                    this.holder.button.setEnabled(false);
                    this.holder.editTextLabel.setVisibility(View.GONE);
                    this.holder.editTextMessage.setVisibility(View.GONE);
                    this.holder.counter.setVisibility(View.GONE);
                    this.holder.textDate.setText("En reparto...");
                }
            } else {
                this.holder.wrapperLayoutDate.setVisibility(View.GONE);
            }

            Label title = view.findViewById(R.id.title);
            title.setText(this.currentView.title());
            Label subtitle = this.holder.getSubtitle();
            // The reduce starts from "" and puts a newline before every element, so the texts "a"
            // and "b" give "\na\nb" with a leading line break, and an empty list gives "".
            subtitle.setText(
                    currentView.texts()
                            .stream()
                            .reduce(
                                    "", (acc, it) -> acc + "\n" + it
                            )
            );
            // Bind events
            ConstraintLayout submitButton = this.holder.getButton();
            // Starts disabled; only the text watcher below turns it on.
            submitButton.setEnabled(false);
            submitButton.setOnClickListener(v -> submit());
            // This is the same view as holder.counter, looked up again by the same id.
            TextView counter = view.findViewById(R.id.counter);
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Shows the current length out of the limit; for example, 12 typed characters
                    // show "12/255".
                    counter.setText(String.format(Locale.getDefault(), "%d/255", s.length()));
                    // At 256 characters or more the counter turns the error color; at 255 or fewer
                    // it uses grey.
                    if (s.length() > 255) {
                        counter.setTextColor(ContextCompat.getColor(requireContext(), R.color.error));
                    } else {
                        counter.setTextColor(ContextCompat.getColor(requireContext(), R.color.grey_60));
                    }
                    // The button is enabled only for 1 to 255 characters: 0 or 256 disables it,
                    // and 255 enables it.
                    holder.getButton().setEnabled(
                            !holder.getEditTextMessage().getText().toString().isEmpty() &&
                                    holder.getEditTextMessage().getText().length() <= 255
                    );
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            };
            this.holder.getEditTextMessage().addTextChangedListener(watcher);
        } catch (Exception e) {
            Debug.e("NewIncidenceDeliveryChangeDayFragment::bind", e);
            throw new IncidenceException("NewIncidenceDeliveryChangeDayFragment::bind", incidenceCase, e);
        }
    }

    /**
     * Runs only on a button click, after bind has set currentView and holder. Failures that happen
     * before the request is subscribed are caught at the end and send the user back.
     */
    private void submit() {
        try {
            // Shows the progress bar and disables the button while the request runs, so a second
            // click cannot send a duplicate.
            this.updateOnClickSubmit(true);
            String contractId = ((IncidenceDataProvider) requireActivity())
                    .getIncidenceDataHandler()
                    .getContractNumber();
            // Sends the contract number from the activity's handler, together with the matched
            // view's title and subcategory and the typed message.
            App.component().customerSupportManager()
                    .createIncidence(
                            contractId,
                            this.currentView.title(),
                            this.currentView.subcategory(),
                            this.holder.editTextMessage.getText().toString())
                    .as(rxTask().taskSingle(this))
                    .subscribe(
                            it -> {
                                try {
                                    this.updateOnClickSubmit(false);
                                    // The flag is set to true only when navigation to the chat
                                    // fragment is about to happen; the catch below sets it to
                                    // false.
                                    AppPreferences.applyNewValueToPreferencesBoolean(
                                            "pref_key_auto_list",
                                            true
                                    );
                                    // Replaces the container with the chat fragment for the
                                    // created incidence id. Adding to the back stack lets back
                                    // return to this form. commitAllowingStateLoss lets the commit
                                    // go through even after the activity has saved its state.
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
                                } catch (Exception e) {
                                    Debug.e("NewIncidenceDeliveryChangeDayFragment::submit", e);
                                    AppPreferences.applyNewValueToPreferencesBoolean(
                                            "pref_key_auto_list",
                                            false
                                    );
                                    requireActivity().getOnBackPressedDispatcher().onBackPressed();
                                }
                            },
                            e -> {
                                // Restores the button before handing the error to the inherited
                                // handleError.
                                this.updateOnClickSubmit(false);
                                handleError(e);
                            }
                    );
        } catch (Exception e) {
            Debug.e("NewIncidenceDeliveryChangeDayFragment::submit", e);
            requireActivity().getOnBackPressedDispatcher().onBackPressed();
        }
    }

    /**
     * Toggles the progress bar, the button's enabled state and the button label together.
     * requireView throws if the view is gone, and holder must already be set by bind.
     */
    public void updateOnClickSubmit(final boolean isRequest) {
        ProgressBar progress = requireView().findViewById(R.id.progress);
        progress.setVisibility(isRequest ? View.VISIBLE : View.GONE);
        holder.button.setEnabled(!isRequest);
        holder.buttonText.setVisibility(isRequest ? View.GONE : View.VISIBLE);
    }
}
