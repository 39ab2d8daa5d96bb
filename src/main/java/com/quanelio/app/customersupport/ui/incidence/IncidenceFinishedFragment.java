/*
 * Lists the finished incidences of an IncidenceCase passed in the fragment arguments.
 * onViewCreated reads the case, sets the screen title and calls bind. bind rebuilds the card
 * container from the cases whose state IncidenceWidgetFactory counts as done, then shows or hides
 * the empty placeholder. Tapping a card replaces the activity's container with that case's chat
 * fragment and puts it on the back stack.
 */
package com.quanelio.app.customersupport.ui.incidence;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.quanelio.R;
import com.quanelio.app.base.BaseFragment;
import com.quanelio.app.customersupport.data.IncidenceCase;
import com.quanelio.app.customersupport.ui.incidence.newincidence.delivery.cases.NewIncidenceDeliveryCommonChatFragment;
import com.quanelio.app.customersupport.ui.incidence.newincidence.factory.IncidenceWidgetFactory;
import com.quanelio.core.nullsafe.NullSafe;

import java.util.List;
import java.util.stream.Collectors;

public class IncidenceFinishedFragment extends BaseFragment {

    public static final String TAG = "tag.IncidenceFinishedFragment";

    /**
     * The case travels under IncidenceActivity.ARG_INCIDENCE_CASE, the same key the other
     * incidence fragments use.
     */
    public static IncidenceFinishedFragment newInstance(final IncidenceCase incidenceCase) {
        final Bundle bundle = new Bundle();
        final IncidenceFinishedFragment fragment = new IncidenceFinishedFragment();
        bundle.putParcelable(IncidenceActivity.ARG_INCIDENCE_CASE, incidenceCase);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_incidence_finished_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The arguments must hold the case that newInstance put there.
        final IncidenceCase ic = NullSafe.create(getArguments())
                .map(b -> (IncidenceCase) b.getParcelable(IncidenceActivity.ARG_INCIDENCE_CASE))
                .require();

        requireActivity().setTitle(R.string.incidence_finished_title);

        bind(view, ic);
    }

    private void bind(final View view, final IncidenceCase incidenceCase) {
        final LinearLayout layout = view.findViewById(R.id.incidences_list_container);
        // Clearing first keeps cards from piling up if bind runs again on the same view.
        layout.removeAllViews();

        // cases() must not be null here. The map step adds each card to the layout as a side
        // effect and returns the case unchanged; the collected list is kept only to know whether
        // any card was added.
        final List<?> incidences = incidenceCase.cases().stream()
                .filter(it -> IncidenceWidgetFactory.IncidenceStatus.isDone(it.state()))
                .map(it -> {
                    final View.OnClickListener listener = (final View view1) -> {
                        // The chat fragment gets null as its first argument plus the case id.
                        // addToBackStack lets back return to this list.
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


        final LinearLayout notIncidences = view.findViewById(R.id.not_incidences);
        // With no done cases, for example three cases that are all still open, the list is empty
        // and the placeholder becomes visible.
        if(incidences.isEmpty()) {
            notIncidences.setVisibility(View.VISIBLE);
        } else {
            notIncidences.setVisibility(View.GONE);
        }

    }
}
