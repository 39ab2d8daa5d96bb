/*
 * Lists the open incidences of an IncidenceCase, newest first, with buttons to start a new
 * incidence or to view the finished ones. onViewCreated reads the case from the arguments and
 * calls bind; if that fails, the next back press leaves the screen. bind rebuilds the card
 * container and shows or hides the empty placeholder. It also stores an IncidenceDataHandler for
 * the current contract on the host IncidenceActivity, wires both buttons and sizes the bottom
 * spacer once the new-incidence button is laid out.
 */
package com.quanelio.app.customersupport.ui.incidence;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentTransaction;

import com.quanelio.App;
import com.quanelio.R;
import com.quanelio.app.account.db.Contract;
import com.quanelio.app.base.BaseFragment;
import com.quanelio.app.customersupport.data.IncidenceCase;
import com.quanelio.app.customersupport.ui.incidence.newincidence.NewIncidenceActivity;
import com.quanelio.app.customersupport.ui.incidence.newincidence.delivery.cases.NewIncidenceDeliveryCommonChatFragment;
import com.quanelio.app.customersupport.ui.incidence.newincidence.factory.IncidenceWidgetFactory;
import com.quanelio.core.nullsafe.NullSafe;
import com.quanelio.ui.utils.ViewUtils;

import io.noties.debug.Debug;

import java.util.List;
import java.util.stream.Collectors;

public class IncidenceListFragment extends BaseFragment {

    public static final String TAG = "tag.IncidenceListFragment";

    public static IncidenceListFragment newInstance(final IncidenceCase incidenceCase) {
        final Bundle bundle = new Bundle();
        final IncidenceListFragment fragment = new IncidenceListFragment();
        bundle.putParcelable(IncidenceActivity.ARG_INCIDENCE_CASE, incidenceCase);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_incidence_list_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The try covers bind as well, so an exception thrown while building the screen is handled
        // like a missing case.
        try {
            final IncidenceCase incidenceCase = NullSafe.create(getArguments())
                    .map(b -> (IncidenceCase) b.getParcelable(IncidenceActivity.ARG_INCIDENCE_CASE))
                    .require();
            bind(view, incidenceCase);
        } catch (Exception ex) {
            Debug.e("IncidenceListFragment::onViewCreated", "No incidence case found");
            // The callback is tied to the view lifecycle, so it is removed together with the view.
            requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    // The callback disables itself first and posts the back press as a later
                    // message, so the dispatcher hands that press to the next handler instead of
                    // back to this callback.
                    setEnabled(false);
                    // new Handler() with no arguments uses the current thread's looper, here the
                    // main thread's.
                    new Handler().post(() -> requireActivity().getOnBackPressedDispatcher().onBackPressed());
                }
            });
        }

    }

    private void bind(final View view, final IncidenceCase incidenceCase) {
        final LinearLayout layout = view.findViewById(R.id.incidences_list_container);
        layout.removeAllViews();

        // cases() must not be null. The comparator compares o2 to o1 for descending order: with
        // date d1 earlier than d2, d2's card is placed above d1's. The map step adds each card as
        // a side effect, and the collected list only tells whether any card was added.
        final List<?> incidences = incidenceCase.cases().stream()
                .filter(it -> IncidenceWidgetFactory.IncidenceStatus.isOpen(it.state()))
                .sorted((o1, o2) -> o2.date().compareTo(o1.date()))
                .map(it -> {
                    final View.OnClickListener listener = (final View view1) -> {
                        // The chat fragment gets null as its first argument plus the case id, and
                        // it goes on the back stack so back returns here.
                        requireActivity().getSupportFragmentManager()
                                .beginTransaction()
                                .replace(R.id.container, NewIncidenceDeliveryCommonChatFragment.newInstance(null, it.id()), "tag.NewIncidenceDeliveryChangeDayChatFragment")
                                .addToBackStack(null)
                                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                                .commitAllowingStateLoss();
                    };
                    final View v = IncidenceWidgetFactory.buildIncidenceCard(requireContext(), it, listener);
                    layout.addView(v);
                    return it;
                })
                .collect(Collectors.toList());

        final LinearLayout notOpenIncidences = view.findViewById(R.id.not_open_incidences);
        if(incidences.isEmpty()) {
            notOpenIncidences.setVisibility(View.VISIBLE);
        } else {
            notOpenIncidences.setVisibility(View.GONE);
        }

        final Contract currentContract = App.component().accountManager().currentContract();
        // This uses the current contract, not a user choice as IncidenceFirstFragment does. The
        // handler is stored on the host before any tap, so getIncidenceDataHandler returns it
        // while this list is shown.
        final IncidenceDataHandler incidenceDataHandler = new IncidenceDataHandler(currentContract.contractNumber(), incidenceCase);
        ((IncidenceActivity) requireActivity()).setIncidenceDataHandler(incidenceDataHandler);


        final ConstraintLayout buttonLayout = view.findViewById(R.id.button);
        buttonLayout.setOnClickListener((final View v) -> {
            final Activity activity = requireActivity();
            activity.startActivity(NewIncidenceActivity.makeIntent(activity, incidenceDataHandler));
        });

        final ConstraintLayout buttonFinishedIncidences = requireView().findViewById(R.id.button_finished_incidences);
        buttonFinishedIncidences.setOnClickListener((final View v) -> {
            // The same IncidenceCase is passed on, so the finished list needs no new fetch.
            requireActivity().getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container, IncidenceFinishedFragment.newInstance(incidenceCase), IncidenceFinishedFragment.TAG)
                    .addToBackStack(null)
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    .commitAllowingStateLoss();
        });

        final Space space = view.findViewById(R.id.space_bottom);
        ViewUtils.whenReady(buttonLayout, v -> {
            final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) space.getLayoutParams();
            // getHeight is 0 before layout, so the margin is set inside the whenReady callback.
            // Margins are in pixels: a button 168 px tall gives the spacer a bottom margin of 288
            // px.
            layoutParams.bottomMargin = buttonLayout.getHeight() + 120;
            space.setLayoutParams(layoutParams);
        });

    }
}
