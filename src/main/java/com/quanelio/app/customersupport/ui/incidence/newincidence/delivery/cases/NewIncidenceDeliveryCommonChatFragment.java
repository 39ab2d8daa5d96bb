/*
 * Shows one incidence as a chat thread. onViewCreated reads the delivery type and incidence id
 * from the arguments and starts fetch, which requests the incidence by id. On success bind fills
 * in the title, date, status badge and footer, then adds one chat bubble per message. Each bubble
 * is marked sent or received by comparing its sender with the user type. A failure while the
 * request is being started installs a deferred back handler; a request error goes to handleError.
 */
package com.quanelio.app.customersupport.ui.incidence.newincidence.delivery.cases;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanelio.App;
import com.quanelio.R;
import com.quanelio.app.base.BaseFragment;
import com.quanelio.app.customersupport.data.IncidenceCaseId;
import com.quanelio.app.customersupport.ui.incidence.IncidenceDataHandler;
import com.quanelio.app.customersupport.ui.incidence.IncidenceDataProvider;
import com.quanelio.app.customersupport.ui.incidence.newincidence.delivery.NewIncidenceDeliveryFragment;
import com.quanelio.app.customersupport.ui.incidence.newincidence.factory.IncidenceWidgetFactory;
import com.quanelio.core.nullsafe.NullSafe;
import com.quanelio.ui.widget.Label;
import com.quanelio.ui.widget.badge.BadgeStatus;
import com.quanelio.ui.widget.chat.ChatBox;

import io.noties.debug.Debug;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

public class NewIncidenceDeliveryCommonChatFragment extends BaseFragment {
    /**
     * The change-day form uses this tag when it replaces the container with this fragment.
     */
    public static final String TAG = "tag.NewIncidenceDeliveryChangeDayChatFragment";

    /**
     * Only appears in the log text when no incidence is returned.
     */
    private NewIncidenceDeliveryFragment.DeliveryType deliveryType;
    /**
     * The id sent to getIncidenceCaseId; it comes from the created incidence in the change-day
     * form.
     */
    private String idIncidenceSelected;

    /**
     * Stores the delivery type and the id under the same keys that onViewCreated reads back.
     */
    public static NewIncidenceDeliveryCommonChatFragment newInstance(
            final NewIncidenceDeliveryFragment.DeliveryType deliveryType,
            final String idIncidenceSelected) {
        Bundle args = new Bundle();
        NewIncidenceDeliveryCommonChatFragment fragment = new NewIncidenceDeliveryCommonChatFragment();
        args.putSerializable("arg_delivery_type", deliveryType);
        args.putString("arg_incidence_selected", idIncidenceSelected);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(
            final LayoutInflater inflater,
            final ViewGroup container,
            final Bundle savedInstanceState
    ) {
        return inflater.inflate(R.layout.new_incidence_delivery_common_chat_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.deliveryType = NullSafe
                .create(getArguments())
                .map(it -> ((NewIncidenceDeliveryFragment.DeliveryType) it.getSerializable("arg_delivery_type")))
                .get();
        idIncidenceSelected = NullSafe
                .create(getArguments())
                .map(it -> (it.getString("arg_incidence_selected")))
                .get();

        // Only the activity cast and the start of the request are inside this try. Results and
        // errors of the request arrive later, through the subscriber in fetch.
        try {
            IncidenceDataHandler incidenceDataHandler = ((IncidenceDataProvider) requireActivity()).getIncidenceDataHandler();
            this.fetch(view, incidenceDataHandler);
        } catch (Exception e) {
            // Without the incidence data there is nothing to show, so back navigation is deferred.
            Debug.e("NewIncidenceDeliveryChangeDayChatFragment::onViewCreated", e);
            // Waits for the user's back press rather than leaving immediately. The callback
            // disables itself before reposting the press, so the press passes on instead of
            // reentering this callback.
            requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    setEnabled(false);
                    Handler handler = new Handler();
                    handler.post(() -> requireActivity().getOnBackPressedDispatcher().onBackPressed());
                }
            });
        }
    }

    private void fetch(final @NonNull View view, final @NonNull IncidenceDataHandler incidenceDataHandler) {
        // On success the result goes to bind with the same root view; errors go to the inherited
        // handleError.
        App.component().customerSupportManager().getIncidenceCaseId(idIncidenceSelected)
                .as(rxTask().taskSingle(this))
                .subscribe(
                        it -> this.bind(view, it),
                        this::handleError
                );
    }

    private void bind(final @NonNull View view, final @Nullable IncidenceCaseId incidenceCaseId) {
        // A missing result sends the user back before any view is filled in.
        if (incidenceCaseId == null) {
            Debug.e(
                    "NewIncidenceDeliveryCommonMsgFragment::bind",
                    "No view found for delivery type: " + this.deliveryType
            );
            requireActivity().getOnBackPressedDispatcher().onBackPressed();
            return;
        }

        requireActivity().setTitle("Incidencia");

        LinearLayout chatWrapper = view.findViewById(R.id.chat_wrapper);

        Label title = view.findViewById(R.id.title);
        title.setText(incidenceCaseId.title());

        Label subtitle = view.findViewById(R.id.subtitle);
        subtitle.setText(incidenceCaseId.date());

        // The incidence status id is mapped to an IncidenceStatus and then to a badge type.
        // requireNonNull throws if fromId yields null for this status id.
        BadgeStatus.BadgeStatusType type = BadgeStatus.BadgeStatusType.mapWithIncidenceStatus(
                Objects.requireNonNull(IncidenceWidgetFactory.IncidenceStatus.fromId(incidenceCaseId.status()))
        );

        FrameLayout badgeStatusWrapper = view.findViewById(R.id.badge_status_wrapper);
        // The badge is built in code with the icon design and added to the wrapper in the layout.
        BadgeStatus badgeStatus = new BadgeStatus(
                requireContext(),
                new BadgeStatus.BadgeStatusParams(
                        type,
                        BadgeStatus.BadgeStatusDesign.ICON
                )
        );
        badgeStatusWrapper.addView(
                badgeStatus
        );

        Label label = view.findViewById(R.id.text_footer);
        label.setText(incidenceCaseId.footer());

        // All bubbles go into this one vertical container, which is attached to chatWrapper only
        // after the loop has filled it.
        LinearLayout chatMessageWrapper = this.buildChatMessageWrapper();

        // Add messages
        incidenceCaseId.messages().forEach(message -> {
            ChatBox.ChatBoxType chatBoxType;
            // A sender equal to the user type gives a SENT bubble; every other sender value gives
            // RECEIVED.
            if (message.sender().equals(IncidenceCaseId.Message.MessageType.USER.type())) {
                chatBoxType = ChatBox.ChatBoxType.SENT;
            } else {
                chatBoxType = ChatBox.ChatBoxType.RECEIVED;
            }
            // Each message gets its own full-width vertical wrapper holding a single ChatBox.
            LinearLayout.LayoutParams layoutParams =
                    new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    );
            LinearLayout wrapper = new LinearLayout(requireContext());
            wrapper.setOrientation(LinearLayout.VERTICAL);
            wrapper.setLayoutParams(layoutParams);
            // Date format is yyyy-MM-dd HH:mm
            SimpleDateFormat dateFormatIn = new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm",
                    new Locale("es", "ES")
            );
            Date date;
            try {
                // On a ParseException the bubble is still added, with a null date.
                date = dateFormatIn.parse(message.date());
            } catch (ParseException e) {
                date = null;
                Debug.e("NewIncidenceDeliveryCommonChatFragment::bind message.date()", e);
            }
            wrapper.addView(
                    this.buildNewChatBox(
                            chatBoxType,
                            message.message(),
                            date
                    )
            );

            chatMessageWrapper.addView(wrapper);
        });
        chatWrapper.addView(chatMessageWrapper);
    }

    /**
     * Creates the full-width, wrap-height vertical container that holds all message rows.
     */
    private LinearLayout buildChatMessageWrapper() {
        LinearLayout wrapper =
                new LinearLayout(requireContext());
        wrapper.setOrientation(LinearLayout.VERTICAL);
        wrapper.setLayoutParams(
                new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                )
        );
        return wrapper;
    }

    /**
     * Wraps one message in a ChatBox of the given type. The date may be null when the message's
     * date failed to parse.
     */
    private ChatBox buildNewChatBox(
            final @NonNull ChatBox.ChatBoxType chatBoxType,
            final @NonNull String message,
            final @Nullable Date date
    ) {
        return new ChatBox(
                requireContext(),
                new ChatBox.ChatBoxParams(
                        chatBoxType,
                        date
                )
        ).setText(message);
    }
}
