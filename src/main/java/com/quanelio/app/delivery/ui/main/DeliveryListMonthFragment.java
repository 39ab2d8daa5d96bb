/*
 * Shows one calendar month of deliveries for the selected contract, with a legend of marked days
 * and a list of action rows below the calendar. onViewCreated injects the managers, reads the
 * month from the arguments and builds the app bar, address row, calendar, legend and list, then
 * calls onUpdate. onUpdate also runs on resume, on unhide, on a trial install-date event and after
 * a contract change; it loads DeliveriesInfo and binds either the regular view or the trial view.
 * When the relevant date falls outside this page, the fragment asks the parent DeliveryNavigator
 * to show that month and binds nothing itself. Clicks open detail, history, prime or trial
 * screens, or start trial requests tracked through rxTask.
 */
package com.quanelio.app.delivery.ui.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quanelio.App;
import com.quanelio.R;
import com.quanelio.app.account.AccountManager;
import com.quanelio.app.account.db.Contract;
import com.quanelio.app.account.ui.account.contract.ContractSelectorDialog;
import com.quanelio.app.delivery.DeliveriesInfo;
import com.quanelio.app.delivery.DeliveryManager;
import com.quanelio.app.delivery.ui.detail.DeliveryDetailActivity;
import com.quanelio.app.delivery.ui.history.DeliveryHistoryActivity;
import com.quanelio.app.delivery.ui.trial.TrialChangeInstallDateActivity;
import com.quanelio.app.delivery.ui.trial.TrialTrackInstallerActivity;
import com.quanelio.app.main.MainFragment;
import com.quanelio.app.prime.ui.PrimeActivity;
import com.quanelio.app.trial.TrialDeliveryInstallation;
import com.quanelio.app.trial.TrialEvent;
import com.quanelio.app.trial.TrialManager;
import com.quanelio.core.analytics.Analytics;
import com.quanelio.core.crash.CrashManager;
import com.quanelio.core.remoteconfig.RCDeliveries;
import com.quanelio.core.remoteconfig.RemoteConfig;
import com.quanelio.core.rx.RxTask;
import com.quanelio.core.time.DateFormats;
import com.quanelio.core.utils.StringUtils;
import com.quanelio.strings.L10n;
import com.quanelio.ui.calendar.MonthView;
import com.quanelio.ui.dialog.AppDialog;
import com.quanelio.ui.utils.ContextUtils;

import io.noties.adapt.Adapt;
import io.noties.adapt.Item;
import io.noties.adapt.recyclerview.AdaptRecyclerView;
import io.noties.adapt.viewgroup.AdaptViewGroup;
import io.noties.debug.Debug;
import io.reactivex.disposables.Disposable;

import ix.Ix;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import kotlin.Unit;

import org.threeten.bp.LocalDate;
import org.threeten.bp.YearMonth;

@Deprecated
public class DeliveryListMonthFragment extends MainFragment {

    /**
     * Bundle keys for the page's month: putYearMonth writes them and getYearMonth reads them back
     * as ints.
     */
    private static final String ARG_YEAR = "arg.Year";
    private static final String ARG_MONTH = "arg.Month";

    /**
     * All four injected fields stay null until onViewCreated runs the component injection, so
     * nothing may use them earlier, including onCreateView.
     */
    @Inject
    TrialManager trialManager;
    @Inject
    DeliveryManager deliveryManager;
    @Inject
    AccountManager accountManager;
    @Inject
    RemoteConfig remoteConfig;

    /**
     * Set once in onViewCreated from the arguments; bindRegularDelivery and bindTrial compare
     * against it to decide whether to redirect to another month.
     */
    private YearMonth yearMonth;
    /**
     * Holds the install-date subscription, which initTrialNotification creates only for trial
     * customers, so it stays null for everyone else; onDestroyView disposes it.
     */
    private Disposable trialSubscriptionDisposable;
    private MonthView monthView;
    private Adapt adapt;
    /**
     * The address row item is kept so processDeliveryAddress can change its fields in place and
     * then notify deliveryAddressAdapt.
     */
    private DeliveryAddressItem deliveryAddressItem;
    private Adapt deliveryAddressAdapt;
    private CalendarLegendView legendView;

    /**
     * The trial event handler is kept in a field and passed to trialManager.subscribe; when the
     * install date changes it reloads the page through onUpdate.
     */
    private final Runnable trialInstallDateChanged = this::onUpdate;

    /**
     * Stores the month as two ints, so getYearMonth can rebuild it even after the system recreates
     * the fragment from its arguments.
     */
    public static DeliveryListMonthFragment newInstance(YearMonth yearMonth) {

        final Bundle args = new Bundle();
        putYearMonth(args, yearMonth);

        final DeliveryListMonthFragment fragment = new DeliveryListMonthFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main_delivery_list_month, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        // Order matters here: injection must come before initDeliveryAddress, which reads
        // accountManager, and yearMonth must be set before initAppBar and monthView.setMonth use
        // it.
        super.onViewCreated(view, savedInstanceState);

        App.component()
                .componentMain()
                .inject(this);

        this.yearMonth = getYearMonth(getArguments());

        initAppBar(view, yearMonth);
        initDeliveryAddress(view);

        // monthView and legendView must be assigned before addTodayOnCalendarWhilstLoading and
        // before any result reaches onResultScheduledDeliveries, since both mark the calendar.
        this.monthView = view.findViewById(R.id.month_view);
        this.monthView.setMonth(yearMonth);

        this.legendView = view.findViewById(R.id.calendar_legend_view);

        final RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        // Fixed size is off because each bind replaces the rows with a different number and kind
        // of items.
        recyclerView.setHasFixedSize(false);
        recyclerView.setNestedScrollingEnabled(false);

        this.adapt = AdaptRecyclerView.init(recyclerView);

        // Gives the calendar a today mark while data loads; onResultScheduledDeliveries resets the
        // calendar and the legend before binding, so this placeholder does not persist.
        addTodayOnCalendarWhilstLoading();

        initTrialNotification();

        // First load; onResume also calls onUpdate, so the first display can start two loads.
        onUpdate();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The field is only non-null for trial customers; after disposing it is cleared so a
        // recreated view starts fresh.
        if (trialSubscriptionDisposable != null && !trialSubscriptionDisposable.isDisposed()) {
            trialSubscriptionDisposable.dispose();
            trialSubscriptionDisposable = null;
        }
    }

    private void addTodayOnCalendarWhilstLoading() {

        final LocalDate now = LocalDate.now();
        // Marks today only when monthView reports the date as part of its layout; otherwise the
        // calendar and legend stay unmarked until data arrives.
        if (!monthView.hasDateInLayout(now)) return;

        monthView.setToday(now);
        legendView.setLegends(Collections.singletonList(CalendarLegend.today()));
    }

    private void initAppBar(@NonNull View view, @NonNull YearMonth yearMonth) {

        final TextView title = view.findViewById(R.id.app_bar_title);
        // The title shows the page's month, formatted by DateFormats.MonthWithYearSeparated.
        title.setText(DateFormats.MonthWithYearSeparated.format(yearMonth));
    }

    private void initDeliveryAddress(@NonNull View view) {

        final ViewGroup container = view.findViewById(R.id.delivery_address_container);

        // Starts with an empty address and both flags false; processDeliveryAddress fills them at
        // once. Tapping the row opens the contract picker, passing the currently selected contract
        // number as the one to compare against.
        this.deliveryAddressItem = new DeliveryAddressItem("", false, false, () -> {
            changeContract(accountManager.selectedContractNumber());
            return null;
        });
        this.deliveryAddressAdapt = AdaptViewGroup.init(container);
        deliveryAddressAdapt.setItems(Collections.singletonList(deliveryAddressItem));

        processDeliveryAddress();
    }

    private void processDeliveryAddress() {

        // Reads the current contract and the multiple-contracts flag on every call, so the row
        // follows contract changes after each reload.
        final boolean hasMultiple = accountManager.hasMultipleContracts();
        final Contract contract = accountManager.currentContract();

        deliveryAddressItem.setAddress(contract.address());
        deliveryAddressItem.setHasMultiple(hasMultiple);
        // The contract reports the summer-move flag as an int; only the value 1 marks the address
        // as a summer move, and any other value clears the flag.
        deliveryAddressItem.setSummerMoveAddress(contract.isSummerMoveAddress() == 1);
        deliveryAddressAdapt.notifyAllItemsChanged();
    }

    private void initTrialNotification() {

        // Non-trial customers get no subscription, so the field stays null and onDestroyView skips
        // it.
        if (!trialManager.isTrialCustomer()) return;

        this.trialSubscriptionDisposable = trialManager.subscribe(TrialEvent.InstallDateChanged, trialInstallDateChanged);
    }

    private void displayMonth(@NonNull YearMonth current, @NonNull YearMonth newYearMonth) {

        // If the parent is not a DeliveryNavigator, the redirect is dropped after a non-fatal
        // report, and the page is left without bound data.
        final DeliveryNavigator navigator = deliveryNavigator();
        if (navigator != null) {
            navigator.displayMonth(current, newYearMonth);
        }
    }

    private void changeContract(@NonNull String originalContractNumber) {

        // The selection callback does nothing when the view is gone or when the chosen contract
        // number equals the original one, so re-picking the same contract triggers no reload.
        final ContractSelectorDialog dialog = new ContractSelectorDialog(requireContext(), accountManager.selectedContractNumber(), contract -> {
            if (hasView() && !contract.contractNumber().equals(originalContractNumber))
                doChangeContract(contract);
            return Unit.INSTANCE;
        });
        dialog.show();
    }

    private void doChangeContract(@NonNull Contract contract) {

        // Clears the calendar, legend and list first so data from the old contract is not shown
        // while the change is in flight.
        onDeliveryAddressChanged();

        // When the contract change completes, onUpdate reloads deliveries for the new contract;
        // errors go to handleError.
        accountManager
                .changeContract(contract)
                .as(rxTask().taskCompletable(this))
                .subscribe(this::onUpdate, this::handleError);

        // Runs right after subscribing, not on completion; the result path of the later reload
        // calls processDeliveryAddress again.
        processDeliveryAddress();
    }

    @Nullable
    private DeliveryNavigator deliveryNavigator() {

        // The parent must implement DeliveryNavigator. Any other parent, or no parent, is reported
        // as a non-fatal IllegalStateException that includes the class name or "null", and null is
        // returned.
        final Fragment fragment = getParentFragment();
        if (!(fragment instanceof DeliveryNavigator)) {

            final String name = fragment != null ? fragment.getClass().getName() : "null";
            CrashManager.trackNonFatal(new IllegalStateException("Parent fragment does not implement DeliverNavigator, fragment:" + name));
            return null;
        }

        return (DeliveryNavigator) fragment;
    }

    @Override
    public void onResume() {
        super.onResume();

        onUpdate();
    }

    @Override public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Reloads only when the fragment becomes visible again, not when it is hidden.
        if (hidden) return;

        onUpdate();
    }

    @Override
    public void onUpdate() {

        // Single load of delivery info tracked through rxTask for this fragment; the result goes
        // to onResultScheduledDeliveries and failures go to handleError.
        deliveryManager
                .deliveriesInfo()
                .as(rxTask().taskSingle(this))
                .subscribe(this::onResultScheduledDeliveries, this::handleError);
    }

    private void onDeliveryAddressChanged() {

        this.monthView.reset();
        this.legendView.reset();
        // With a null date this marks only today, and only if today is in the layout, then
        // rebuilds the legend to match.
        this.bindRegularDeliveryCalendar(null);
        this.adapt.setItems(null);
    }

    private void onResultScheduledDeliveries(DeliveriesInfo delivery) {

        // Refreshes the address row before binding, so it matches whichever contract the loaded
        // data belongs to.
        processDeliveryAddress();

        // Clears earlier selections and legends, so repeated reloads start from an empty calendar
        // and marks do not pile up.
        this.monthView.reset();
        this.legendView.reset();

        if (delivery.isRegular()) {
            bindRegularDelivery(delivery.getAsRegular());
        } else {
            bindTrial(delivery.getAsTrial());
        }
    }

    private void bindRegularDelivery(@NonNull DeliveriesInfo.Regular delivery) {

        // A null delivery date means no regular delivery is scheduled; the page then binds without
        // a redirect and the new design shows on-demand rows.
        final LocalDate deliveryDate = delivery.deliveryDate();
        if (deliveryDate != null) {

            final YearMonth bindYearMonth = YearMonth.from(deliveryDate);
            // For example, a page for March receiving a delivery date in April calls
            // displayMonth(March, April) and returns, so this page binds no calendar marks or
            // items.
            if (!yearMonth.equals(bindYearMonth)) {
                displayMonth(yearMonth, bindYearMonth);
                return;
            }
        }

        bindRegularDeliveryCalendar(deliveryDate);

        final List<Item<?>> items = new ArrayList<>();

        // The new list design is used only when the remote config section exists and its newDesign
        // flag is set; a missing section falls back to the older item types.
        final RCDeliveries rcDeliveries = remoteConfig.deliveries();
        if (rcDeliveries != null && rcDeliveries.newDesign()) {

            // Without a delivery date the list offers on-demand delivery: a requested row if an
            // urgent delivery exists, otherwise a row to request one.
            if (deliveryDate == null) {

                if (delivery.hasUrgentDelivery()) {
                    // When the requested delivery is not editable, its subtitle is empty and
                    // tapping the row does nothing.
                    final boolean editable = delivery.urgentDeliveryEditable();
                    items.add(new DeliveryItem(
                            DeliveryItem.Type.OnDemandRequested,
                            L10n.strings().delivery_on_demand_requested_title(),
                            editable ? L10n.strings().delivery_on_demand_requested_subtitle() : "",
                            item -> {
                                if (editable) displayOnDemandDelivery();
                            }
                    ));
                } else {
                    items.add(new DeliveryItem(
                            DeliveryItem.Type.OnDemand,
                            L10n.strings().delivery_on_demand_request_title(),
                            L10n.strings().delivery_on_demand_request_subtitle(),
                            item -> displayOnDemandDelivery()
                    ));
                }

            } else {

                // With a date, the order is: urgent-requested row (if any), regular row, prime row
                // (if prime info exists), then an urgent-request row only when no urgent delivery
                // exists. For example, no urgent delivery plus prime info gives Regular, Prime,
                // Urgent, then History.
                final boolean hasUrgentDelivery = delivery.hasUrgentDelivery();
                if (hasUrgentDelivery) {
                    items.add(new DeliveryItem(
                            DeliveryItem.Type.UrgentRequested,
                            delivery.urgentDeliveryTitle(),
                            delivery.urgentDeliveryLabel(),
                            item -> {
                                // Editability is read from delivery at click time; a non-editable
                                // urgent delivery ignores taps.
                                if (delivery.urgentDeliveryEditable()) requestUrgentDelivery();
                            }
                    ));
                }

                items.add(
                        new DeliveryItem(DeliveryItem.Type.Regular, delivery.deliveryTitle(), delivery.deliveryLabel(), item -> displayNextDelivery())
                );

                final DeliveriesInfo.Prime prime = delivery.prime();
                if (prime != null) {
                    final DeliveryItem.Type type;
                    // A subscribed customer gets the PrimeActive row; otherwise the PrimeNew row
                    // invites them to join.
                    if (prime.subscribed()) {
                        type = DeliveryItem.Type.PrimeActive;
                    } else {
                        type = DeliveryItem.Type.PrimeNew;
                    }
                    items.add(
                            new DeliveryItem(type, prime.title(), prime.subtitle(), item -> displayPrime())
                    );
                }

                if (!hasUrgentDelivery) {
                    items.add(
                            new DeliveryItem(
                                    DeliveryItem.Type.Urgent,
                                    delivery.urgentDeliveryTitle(),
                                    delivery.urgentDeliveryLabel(),
                                    item -> requestUrgentDelivery()
                            )
                    );
                }
            }

            // In the new design the history row always comes last, whether or not a delivery date
            // exists.
            items.add(new DeliveryItem(
                    DeliveryItem.Type.History,
                    delivery.historyTitle(),
                    delivery.historyLabel(),
                    item -> showHistory())
            );

        } else {

            // Older design: an urgent delivery row if one exists, the next-delivery row only when
            // a date exists, and a request-urgent row only when no urgent delivery exists.
            if (delivery.hasUrgentDelivery()) {
                items.add(
                        new NextUrgentDeliveryItem(
                                delivery.urgentDeliveryTitle(),
                                delivery.urgentDeliveryLabel(),
                                delivery.urgentDeliveryEditable(),
                                this::requestUrgentDelivery
                        )
                );
            }

            if (deliveryDate != null) {
                items.add(
                        new NextDeliveryItem(delivery.deliveryTitle(), delivery.deliveryLabel(), this::displayNextDelivery)
                );

                // The deliveries analytics event fires only in the older design and only when a
                // delivery date exists, once per bind.
                Analytics.event().deliveries(accountManager.selectedContractNumber(), accountManager.contractsCount(), deliveryDate);
            }

            if (!delivery.hasUrgentDelivery()) {
                items.add(new RequestUrgentDeliveryItem(delivery.urgentDeliveryLabel(), this::requestUrgentDelivery));
            }
        }

        // Adds dividers around the built items; an empty list is set as is.
        setItemsAndProcessDividers(items);
    }

    private void bindRegularDeliveryCalendar(@Nullable LocalDate deliveryDate) {

        // Returns when the view is gone, for example when called from onDeliveryAddressChanged
        // after the view is destroyed.
        final View view = getView();
        if (view == null) return;

        final Context context = view.getContext();

        // set only when the next delivery is today, so that today is not marked twice
        boolean nextSet = false;

        // Holds at most two legends here: the next delivery and today.
        final List<Legend> legends = new ArrayList<>(3);

        final LocalDate now = LocalDate.now();

        if (deliveryDate != null) {

            final int color = ContextUtils.getColor(context, R.color.aqua);

            // The delivery day gets the aqua selection, and tapping it opens the next-delivery
            // detail.
            monthView.addSelection(color, deliveryDate);
            monthView.setOnDayClickListener(deliveryDate, date -> displayNextDelivery());

            final String label;
            // When the delivery is today, the next-today label is used and nextSet stops a
            // separate today mark from being added.
            if (now.equals(deliveryDate)) {
                nextSet = true;
                label = L10n.strings().delivery_calendar_legend_next_today();
            } else {
                label = L10n.strings().delivery_calendar_legend_next();
            }

            legends.add(new Legend(deliveryDate, CalendarLegend.create(label, color)));
        }

        // Today is marked separately only if it is not the delivery day and monthView has it in
        // the layout.
        if (!nextSet && monthView.hasDateInLayout(now)) {
            monthView.setToday(now);

            legends.add(new Legend(now, CalendarLegend.today()));
        }

        bindLegends(legends);
    }

    private void bindTrial(@NonNull DeliveriesInfo.Trial trial) {
        
        final LocalDate now = LocalDate.now();
        // Trial pages are anchored on today: if today is not in this layout, the parent is asked
        // to show today's month and nothing is bound here.
        if (!monthView.hasDateInLayout(now)) {

            final YearMonth current = yearMonth;
            final YearMonth newYearMonth = YearMonth.from(now);

            displayMonth(current, newYearMonth);
            return;
        }
        final Context context = requireContext();

        final LocalDate installDate = trial.startDate();
        final LocalDate uninstallDate = trial.endDate();

        // Items and legends are sized for their largest cases: at most one installation item, or
        // two buttons, and up to three legends.
        final List<Item<?>> items = new ArrayList<>(3);
        final List<Legend> legends = new ArrayList<>(4);

        // Install and uninstall dates are marked only when they fall inside this layout; install
        // gets ocean and uninstall gets aqua.
        if (monthView.hasDateInLayout(installDate)) {

            final int color = ContextUtils.getColor(context, R.color.ocean);

            monthView.addSelection(color, installDate);
            legends.add(new Legend(installDate, CalendarLegend.create(L10n.strings().delivery_trial_start_date_legend(), color)));
        }

        if (monthView.hasDateInLayout(uninstallDate)) {

            final int color = ContextUtils.getColor(context, R.color.aqua);

            monthView.addSelection(color, uninstallDate);
            legends.add(new Legend(uninstallDate, CalendarLegend.create(L10n.strings().delivery_trial_end_date_legend(), color)));
        }

        if (monthView.hasDateInLayout(now)) {
            // Today gets its own mark only if it is neither the install nor the uninstall date, so
            // a day never carries two marks.
            if (!now.equals(installDate) && !now.equals(uninstallDate)) {
                monthView.setToday(now);
                legends.add(new Legend(now, CalendarLegend.today()));
            }
        }

        bindLegends(legends);

        final boolean trialInstalled = trial.installed();
        // Before installation the list shows at most one installation item; after installation it
        // shows the contact and no-water buttons.
        if (!trialInstalled) {

            final DeliveriesInfo.Trial.InstallInfo installInfo = trial.installInfo();
            if (installInfo != null) {

                final String url = installInfo.changeInstallDateUrl();
                final String label = installInfo.changeInstallDateLabel();

                final boolean canTrackInstaller = installInfo.canTrackInstaller();

                final DeliveryTrialInstallationItem.Callbacks click;
                final DeliveryTrialInstallationItem.InstallationInfo installation;
                // The installation action is chosen in priority order: reschedule after absence,
                // then installer tracking, then a change-date label if one is non-empty, else no
                // action and a no-op click.
                if (installInfo.canRescheduleAfterAbsence()) {

                    installation = new DeliveryTrialInstallationItem.InstallationInfo(
                            R.drawable.ic_event_24dp_white,
                            L10n.strings().trial_reschedule_after_absence(),
                            true
                    );
                    click = this::trialContactServiceReschedule;

                } else if (canTrackInstaller) {

                    installation = new DeliveryTrialInstallationItem.InstallationInfo(
                            R.drawable.ic_local_shipping_24dp_white,
                            L10n.strings().delivery_trial_track_installer(),
                            true
                    );
                    click = this::trialActivateInstallerTracking;

                } else if (StringUtils.isNotEmpty(label)) {

                    // The change-date row is enabled only when the URL is non-empty; a disabled
                    // row ignores taps.
                    final boolean enabled = StringUtils.isNotEmpty(url);
                    final boolean canCancel = installInfo.canCancelInstallation();

                    installation = new DeliveryTrialInstallationItem.InstallationInfo(
                            R.drawable.ic_event_24dp_white,
                            label,
                            enabled
                    );
                    click = () -> {
                        if (enabled)
                        openChangeInstallDate(url, canCancel);
                    };

                } else {
                    installation = null;
                    click = () -> {};
                }

                items.add(
                        new DeliveryTrialInstallationItem(
                                installInfo.title(),
                                installInfo.subtitle(),
                                installation,
                                click
                        )
                );
            }

            // The pre-install list is set without dividers and stays empty when installInfo is
            // null.
            adapt.setItems(items);

        } else {

            // The contact button appears when either call option is allowed, and the no-water
            // button appears when water can be requested; neither, one or both may show.
            if (trial.canCallService() || trial.canCallMe()) {
                final DeliveriesInfo.Trial.Button button = trial.buttonContactService();

                items.add(
                        new DeliveryTrialItem(
                                button.title(),
                                button.subtitle(),
                                () -> trialContactService(trial, button.dialog())
                        )
                );
            }

            if (trial.canRequestWater()) {
                final DeliveriesInfo.Trial.Button button = trial.buttonNoWater();

                items.add(
                        new DeliveryTrialItem(
                                button.title(),
                                button.subtitle(),
                                () -> trialNoWater(trial, button.dialog())
                        )
                );
            }

            // Installed trials get dividers around the buttons, or an empty list if no button
            // applies.
            setItemsAndProcessDividers(items);
        }
    }

    private void trialContactServiceReschedule() {

        // Action sheet with a request-call action that runs trialDoContactService, plus cancel.
        AppDialog.builder(requireContext())
                .style(AppDialog.Style.ActionSheet)
                .addAction(
                        AppDialog.ActionStyle.Default,
                        L10n.strings().customer_support_action_request_call(),
                        action -> trialDoContactService()
                )
                .addAction(
                        AppDialog.cancel(null)
                )
                .show();
    }

    private void trialActivateInstallerTracking() {

        final RxTask rxTask = rxTask();
        // Ignores taps while rxTask already holds a task for this fragment, so only one activation
        // runs at a time; on success the tracking screen opens with the returned installation
        // info.
        if (rxTask.containsTask(this)) return;

        trialManager
                .activateTrackingInstaller()
                .as(rxTask.taskSingle(this))
                .subscribe(this::trialOpenInstallerTracking, this::handleError);
    }

    private void trialOpenInstallerTracking(@NonNull TrialDeliveryInstallation info) {

        final Activity activity = requireActivity();
        final Intent intent = TrialTrackInstallerActivity.makeIntent(activity, info);
        activity.startActivity(intent);
    }

    private void openChangeInstallDate(@NonNull String url, boolean canCancel) {

        final Activity activity = requireActivity();
        final Intent intent = TrialChangeInstallDateActivity.makeIntent(activity, url, canCancel);
        activity.startActivity(intent);
    }

    /**
     * For example, items [A, B, C]: flatMap gives [divA, A, divB, B, divC, C], skip(1) drops divA,
     * and the result is [Full1, A, divB, B, divC, C, Full2]. Each list divider takes the id of the
     * item that follows it.
     */
    private void setItemsAndProcessDividers(List<Item<?>> items) {
        if (items.isEmpty()) {
            adapt.setItems(items);
        } else {
            final List<Item<?>> withDividers = Ix.from(items)
                    .flatMap(item -> Arrays.asList(
                            new DeliveryAdditionalItems.ListDivider(item.id()),
                            item
                    ))
                    .skip(1)
                    .startWith(new DeliveryAdditionalItems.FullDivider(1L))
                    .endWith(new DeliveryAdditionalItems.FullDivider(2L))
                    .toList();
            adapt.setItems(withDividers);
        }
    }

    private void trialContactService(@NonNull DeliveriesInfo.Trial info, @Nullable DeliveriesInfo.Trial.Dialog dialog) {

        Analytics.event().trialContactRequest();

        // A Text-type dialog only shows its title and message with OK; any other type, or a null
        // dialog, opens TrialContactServiceDialog, whose action calls trialDoContactService.
        if (dialog != null && DeliveriesInfo.Trial.DialogType.Text == dialog.type()) {
            showTextDialog(dialog);
        } else {
            new TrialContactServiceDialog(requireContext(), info, this::trialDoContactService).show();
        }
    }

    private void trialNoWater(@NonNull DeliveriesInfo.Trial info, @Nullable DeliveriesInfo.Trial.Dialog dialog) {

        Analytics.event().trialUrgentDelivery();

        // Unlike trialContactService, this requires a dialog: a null dialog throws
        // NullPointerException after the analytics event has fired.
        dialog = Objects.requireNonNull(dialog);
        if (DeliveriesInfo.Trial.DialogType.Text == dialog.type()) {
            showTextDialog(dialog);
        } else {
            // Non-text dialogs ask for confirmation; only the request action calls
            // trialDoRequestWater.
            AppDialog.builder(requireContext())
                    .title(dialog.title())
                    .message(dialog.subtitle())
                    .addAction(
                            AppDialog.cancel(null)
                    )
                    .addAction(
                            AppDialog.ActionStyle.Default,
                            L10n.strings().request(),
                            action -> trialDoRequestWater()
                    )
                    .show();
        }
    }

    private void showTextDialog(@NonNull DeliveriesInfo.Trial.Dialog dialog) {

        AppDialog.builder(requireContext())
                .title(dialog.title())
                .message(dialog.subtitle())
                .addAction(
                        AppDialog.ok(null)
                )
                .show();
    }

    private void trialDoContactService() {

        final RxTask rxTask = rxTask();
        // Skips the call while rxTask already holds a task for this fragment; success only writes
        // a debug log and failures go to handleError.
        if (rxTask.containsTask(this)) return;

        trialManager
                .contactService()
                .as(rxTask.taskCompletable(this))
                .subscribe(() -> Debug.i(""), this::handleError);
    }

    private void trialDoRequestWater() {

        final RxTask rxTask = rxTask();
        // The guard comes before the analytics event, so a skipped tap logs nothing.
        if (rxTask.containsTask(this)) return;

        Analytics.event().trialScheduleCall("Urgent_delivery_trial");

        trialManager
                .requestWater()
                .as(rxTask.taskCompletable(this))
                .subscribe(() -> Debug.i(""), this::handleError);
    }

    private void bindLegends(List<Legend> legends) {

        // Keeps only legends whose dates are in the layout and orders them by date. For example,
        // today on the 10th and a delivery on the 5th are listed as delivery first, then today.
        final List<CalendarLegend> filtered = Ix.from(legends)
                .filter(legend -> monthView.hasDateInLayout(legend.date))
                .orderBy((one, two) -> one.date.compareTo(two.date))
                .map(legend -> legend.calendarLegend)
                .toList();

        legendView.setLegends(filtered);
    }

    private void displayNextDelivery() {

        startActivity(DeliveryDetailActivity.makeIntentDisplayNext(requireContext()));
    }

    private void displayPrime() {

        Analytics.event().deliveryPrime();

        startActivity(PrimeActivity.intent(requireContext()));
    }

    private void requestUrgentDelivery() {

        startActivity(DeliveryDetailActivity.makeIntentRequestUrgent(requireContext()));
    }

    private void displayOnDemandDelivery() {

        startActivity(DeliveryDetailActivity.makeIntentOnDemandDelivery(requireContext()));
    }

    private void showHistory() {

        startActivity(DeliveryHistoryActivity.makeIntent(requireContext(), false));
    }

    private static void putYearMonth(@NonNull Bundle bundle, @NonNull YearMonth yearMonth) {
        // The month is stored as 1 to 12 from getMonthValue, which YearMonth.of expects when
        // reading it back.
        bundle.putInt(ARG_YEAR, yearMonth.getYear());
        bundle.putInt(ARG_MONTH, yearMonth.getMonthValue());
    }

    @NonNull
    private static YearMonth getYearMonth(@Nullable Bundle bundle) {

        final int year;
        final int month;

        // Missing arguments and missing keys both fall back to -1, and the check below turns
        // either into an IllegalStateException.
        if (bundle == null) {
            year = -1;
            month = -1;
        } else {
            year = bundle.getInt(ARG_YEAR, -1);
            month = bundle.getInt(ARG_MONTH, -1);
        }

        if (year < 0 || month < 0) {
            throw new IllegalStateException("No date information");
        }

        // A month of zero or above 12 passes the negative check, but YearMonth.of then rejects it
        // with a DateTimeException.
        return YearMonth.of(year, month);
    }

    /**
     * Pairs a legend with its date, so bindLegends can drop dates outside the layout and sort the
     * rest before handing the legends to legendView.
     */
    private static class Legend {

        final LocalDate date;
        final CalendarLegend calendarLegend;

        Legend(@NonNull LocalDate date, @NonNull CalendarLegend calendarLegend) {
            this.date = date;
            this.calendarLegend = calendarLegend;
        }

        @Override
        public String toString() {
            return "Legend{" +
                    "date=" + date +
                    ", calendarLegend=" + calendarLegend +
                    '}';
        }
    }
}
