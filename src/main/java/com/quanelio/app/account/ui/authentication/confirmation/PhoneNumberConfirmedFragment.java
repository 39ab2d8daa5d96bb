/*
 * Shows the screen after the phone is confirmed and picks the title and subtitle by the state's
 * appLinkExpedite flag. Its button advances to CREATE_PIN with a copy of the state. The back
 * handler only logs an analytics event, and only for the expedite case.
 */
package com.quanelio.app.account.ui.authentication.confirmation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanelio.R;
import com.quanelio.core.OnBackPressedResultListener;
import com.quanelio.core.analytics.Analytics;
import com.quanelio.strings.L10n;
import com.quanelio.ui.InputFocusProcessor;
import com.quanelio.ui.utils.ViewUtils;
import com.quanelio.ui.widget.HeaderView;

public class PhoneNumberConfirmedFragment extends BaseConfirmationFragment implements OnBackPressedResultListener {

    public static PhoneNumberConfirmedFragment newInstance(ConfirmationState confirmationState) {
        final PhoneNumberConfirmedFragment fragment = new PhoneNumberConfirmedFragment();
        fragment.setArguments(withState(confirmationState));
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_confirmation_phone_confirmed, parent, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final HeaderView headerView = view.findViewById(R.id.header_view);
        final ConfirmationState confirmationState = confirmationState();

        // For the expedite variant only, the title view's hyphenation frequency and break strategy
        // are both set to 0 before the title text is assigned.
        if (confirmationState.appLinkExpedite()) {
            final TextView titleView = headerView.titleView();
            titleView.setHyphenationFrequency(0);
            titleView.setBreakStrategy(0);
        }

        final String title;
        final String subtitle;
        if (confirmationState.appLinkExpedite()) {
            title = L10n.strings().confirmation_phone_confirmed_title_app_link_expedite();
            subtitle = L10n.strings().confirmation_phone_confirmed_subtitle_app_link_expedite();
        } else {
            title = L10n.strings().confirmation_phone_confirmed_title();
            subtitle = L10n.strings().confirmation_phone_confirmed_subtitle();
        }

        headerView.setTitle(title);
        headerView.setSubtitle(subtitle);

        // The copy is built from the state read in onViewCreated and captured by the lambda, not
        // read again at click time.
        view.findViewById(R.id.confirmation_button).setOnClickListener(v ->
                confirmationProgress.setConfirmationStep(ConfirmationStep.CREATE_PIN, confirmationState.copy().build())
        );

        // Run through ViewUtils.whenReady so focus is dropped once the view is ready, not during
        // creation.
        ViewUtils.whenReady(view, v -> InputFocusProcessor.create(v).looseInputFocus());
    }

    @Override
    public boolean onBackPressed() {
        if (confirmationState().appLinkExpedite()) {
            Analytics.event().magicLinkPinBack();
        }
        return false;
    }
}
