/*
 * Lists the stop-delivery options as a single-choice group and lets the user confirm one, which is
 * handed to the host activity. onViewCreated injects the AccountManager, sets up the option list
 * and a separate request button that starts disabled, then bind builds the rows from the
 * StopDelivery argument. The shared option callback keeps at most one option selected, enables the
 * button only while one is, and adds or removes the anticipated-date row. onButtonClick reads the
 * selected option back from the adapter's items and asks for confirmation before calling
 * StopDeliveryActivity.
 */
package com.quanelio.app.customersupport.ui.stopdelivery;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.quanelio.App;
import com.quanelio.R;
import com.quanelio.app.account.AccountManager;
import com.quanelio.app.base.BaseFragment;
import com.quanelio.app.customersupport.data.StopDelivery;
import com.quanelio.app.customersupport.data.StopDeliveryOption;
import com.quanelio.core.nullsafe.NullSafe;
import com.quanelio.core.time.DateFormats;
import com.quanelio.core.utils.SafeIx;
import com.quanelio.strings.L10n;
import com.quanelio.ui.adapt.ButtonItem;
import com.quanelio.ui.adapt.ListSectionHeaderItem;
import com.quanelio.ui.dialog.AppDialog;

import io.noties.adapt.Adapt;
import io.noties.adapt.Item;
import io.noties.adapt.view.AdaptView;
import io.noties.adapt.viewgroup.AdaptViewGroup;
import io.noties.adapt.viewgroup.TransitionChangeHandler;

import ix.Ix;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

import org.threeten.bp.LocalDate;

public class StopDeliveryOptionListFragment
        extends BaseFragment {

    public static StopDeliveryOptionListFragment newInstance(
            @NonNull final StopDelivery stopDelivery
    ) {
        final Bundle bundle = new Bundle();
        bundle.putParcelable(
                ARG_STOP_DELIVERY,
                stopDelivery
        );
        final StopDeliveryOptionListFragment fragment = new StopDeliveryOptionListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    private static final String ARG_STOP_DELIVERY = "arg.StopDelivery";

    /**
     * Set by the stop-delivery component in onViewCreated; bind reads it, so injection must come
     * first.
     */
    @Inject
    AccountManager accountManager;

    private Adapt adapt;

    /**
     * Kept so the selection callback can toggle its enabled state; buttonAdaptView must then be
     * notified for the change to show.
     */
    private ButtonItem buttonItem;

    private AdaptView buttonAdaptView;

    /**
     * Lets the scroll-to-bottom animation run only on the first option tap in this fragment
     * instance.
     */
    private boolean firstSelection = true;

    public StopDeliveryOptionListFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(
                R.layout.fragment_stop_delivery_options,
                container,
                false
        );
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs before bind so that accountManager is set when the units are read.
        App.component().componentStopDelivery().inject(this);

        adapt = AdaptViewGroup.init(
                view.findViewById(R.id.container),
                configuration -> {
                    configuration.changeHandler(TransitionChangeHandler.create());
                }
        );

        final ButtonItem button = new ButtonItem(
                L10n.strings().request(),
                this::onButtonClick
        );
        // Stays disabled until the option callback sees a selection.
        button.setEnabled(false);
        buttonItem = button;

        buttonAdaptView = AdaptView.init(
                view.findViewById(R.id.buttons),
                configuration -> {
                    configuration.item(button);
                }
        );

        final StopDelivery stopDelivery = NullSafe.create(getArguments())
                .map(bundle -> (StopDelivery) bundle.getParcelable(ARG_STOP_DELIVERY))
                .require();

        bind(stopDelivery);
    }

    private void bind(@NonNull final StopDelivery stopDelivery) {
        final List<Item> items = new ArrayList<>();

        // The pending-delivery notice, when present, is the first row.
        if (stopDelivery.hasPendingDeliveries()) {
            items.add(new StopDeliveryHasPendingDeliveryItem());
        }

        final List<StopDeliveryOptionItem> stopDeliveryOptionItems = new ArrayList<>(3);
        // Single-choice rule: tapping the selected option clears it, and tapping any other option
        // selects it and clears all the rest, with a change notification for each. Example with
        // options A, B, C and A selected: tapping B sets A false, B true and C false.
        final StopDeliveryOptionItem.Callbacks callbacks = option -> {
            if (option.selected()) {
                option.setSelected(false);
                adapt.notifyItemChanged(option);
            } else {
                Ix.from(stopDeliveryOptionItems).foreach(other -> {
                    other.setSelected(other == option);
                    adapt.notifyItemChanged(other);
                });
            }

            // Scans the option items rather than tracking the choice separately, so the button
            // state follows the items.
            final boolean anySelected = Ix.from(stopDeliveryOptionItems)
                    .filter(StopDeliveryOptionItem::selected)
                    .first(null) != null;
            buttonItem.setEnabled(anySelected);
            buttonAdaptView.notifyChanged();

            final List<Item<?>> newItems;
            // With nothing selected, the anticipated-date row is dropped. With a selection, it is
            // appended once at the end, only if the StopDelivery has an anticipated date and the
            // row is not already present.
            if (!anySelected) {
                newItems = Ix.from(adapt.items())
                        .filter(item -> !(item instanceof StopDeliveryNextAnticipatedDateItem))
                        .toList();
            } else {
                final LocalDate anticipatedNextDeliveryDate = stopDelivery.anticipatedNextDeliveryDate();
                final boolean itemExists = Ix.from(adapt.items())
                        .filter(StopDeliveryNextAnticipatedDateItem.class::isInstance)
                        .first(null) != null;
                if (anticipatedNextDeliveryDate != null && !itemExists) {
                    newItems = Ix.from(adapt.items())
                            .endWith(new StopDeliveryNextAnticipatedDateItem(
                                    DateFormats.DayOfWeekDayMonth.format(anticipatedNextDeliveryDate)
                            ))
                            .toList();
                } else {
                    newItems = adapt.items();
                }
            }
            // Only the row count can change here, so the list is replaced only when it grew or
            // shrank. Example: moving the choice from A to B keeps the date row, the sizes match
            // and setItems is skipped; the per-item notifications already updated the cards.
            if (adapt.items().size() != newItems.size()){
                adapt.setItems(newItems);
            }
            // The animation is posted to the ScrollView and animates scrollY to
            // scrollView.getBottom() over 500 ms.
            if(firstSelection){
                firstSelection = false;

                final ScrollView scrollView = getView().findViewById(R.id.scroll_view);
                scrollView.post(() -> ObjectAnimator.ofInt(scrollView, "scrollY", scrollView.getBottom())
                        .setDuration(500)
                        .start());
            }
        };

        // Water units from the current contract are shown only on the first option; the others get
        // zero and therefore the gray badge.
        final int units = accountManager.currentContract().getWaterUnits();
        // only the first option shows the accumulated units
        final AtomicBoolean first = new AtomicBoolean(true);
        SafeIx.from(stopDelivery.options())
                .map(option -> {
                    // AtomicBoolean acts as a mutable flag the lambda can update; the mapping runs
                    // in order, so only the first option reads true.
                    final int unitsOption = (first.get() ? units : 0);
                    first.set(false);
                    return new StopDeliveryOptionItem(
                            option,
                            unitsOption,
                            callbacks
                    );
                })
                .foreach(stopDeliveryOptionItems::add);

        // The header and options are added only when at least one option exists; otherwise the
        // list holds at most the pending notice.
        if (!stopDeliveryOptionItems.isEmpty()) {
            items.add(new ListSectionHeaderItem(
                    L10n.strings().stop_delivery_options_header()
            ));
            items.addAll(stopDeliveryOptionItems);
        }

        adapt.setItems(items);
    }

    private void onButtonClick() {
        // Reads the selection back from the adapter's current items; when no option item is
        // selected, no dialog is shown.
        final StopDeliveryOption option = Ix.from(adapt.items())
                .filter(StopDeliveryOptionItem.class::isInstance)
                .cast(StopDeliveryOptionItem.class)
                .filter(StopDeliveryOptionItem::selected)
                .map(StopDeliveryOptionItem::option)
                .first(null);
        if (option == null) {
            return;
        }

        // Confirmation dialog: cancel does nothing, and confirm passes the chosen option on.
        AppDialog.builder(requireContext())
                .title(L10n.strings().stop_delivery_confirm_title())
                .addAction(AppDialog.cancel(null))
                .addAction(
                        AppDialog.ActionStyle.Default,
                        L10n.strings().confirm(),
                        dialog -> doStopDeliveryWith(option)
                )
                .show();
    }

    /**
     * Hands the option to StopDeliveryActivity; under any other host, or when detached, nothing
     * happens.
     */
    private void doStopDeliveryWith(StopDeliveryOption option) {
        final FragmentActivity activity = getActivity();
        if (activity instanceof StopDeliveryActivity) {
            ((StopDeliveryActivity) activity).doStopDeliveryWithOption(option);
        }
    }
}
