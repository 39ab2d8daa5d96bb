/*
 * Shows a stock summary before a scheduled delivery change is confirmed. The host calls configure
 * before the view is created, and onViewCreated then injects dependencies and builds the
 * confirmation panel, app bar, list and bottom button from that summary. The button opens a
 * Confirmation panel, whose callbacks edit the courier note and submit the product changes through
 * DeliveryManager, setting stockConfirmed on success. A change-plan banner sets onClickLink and
 * opens plan details. The next onResume refetches the summary and, if its sections differ,
 * rebuilds the list with a success banner in place of the change-plan banners.
 */
package com.quanelio.app.delivery.ui.detail.normal.stock;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quanelio.App;
import com.quanelio.R;
import com.quanelio.app.account.ui.account.plan.PlanDetailsActivity;
import com.quanelio.app.base.BaseFragment;
import com.quanelio.app.delivery.DeliveryManager;
import com.quanelio.app.delivery.ProductChange;
import com.quanelio.app.delivery.StockSummary;
import com.quanelio.app.delivery.api.UpdateDeliveryResponse;
import com.quanelio.app.delivery.ui.detail.UpdateDeliveryResponseHandler;
import com.quanelio.app.delivery.ui.detail.normal.Confirmation;
import com.quanelio.app.delivery.ui.detail.normal.CourierInstructionsDialog;
import com.quanelio.core.OnBackPressedResultListener;
import com.quanelio.core.analytics.Analytics;
import com.quanelio.core.image.ImageLoader;
import com.quanelio.core.nullsafe.NullSafe;
import com.quanelio.core.rx.RxTask;
import com.quanelio.core.utils.CollectionUtils;
import com.quanelio.ui.adapt.AdaptDividers;
import com.quanelio.ui.adapt.BannerClickableItem;
import com.quanelio.ui.adapt.BannerItem;
import com.quanelio.ui.adapt.BannerType;
import com.quanelio.ui.adapt.IxAdaptDividerCompose;
import com.quanelio.ui.adapt.ListFooterRecyclerDecoration;

import io.noties.adapt.Adapt;
import io.noties.adapt.Item;
import io.noties.adapt.recyclerview.AdaptRecyclerView;
import io.noties.debug.Debug;

import ix.Ix;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

import kotlin.Unit;

public class StockSummaryFragment
        extends BaseFragment
        implements Confirmation.Callbacks,
        OnBackPressedResultListener {

    @Inject
    ImageLoader imageLoader;
    @Inject
    DeliveryManager deliveryManager;

    /**
     * When the plan has changed, products in the section whose title equals this value are built
     * with the changePlan flag set.
     */
    private static final String SECTION_TAG_TITLE_PLAN = "Plan";

    private String courierNotePlaceholder;

    /**
     * The arguments bundle is empty. The summary, the changes and the placeholder arrive only
     * through configure.
     */
    public static StockSummaryFragment newInstance() {
        final Bundle args = new Bundle();
        StockSummaryFragment fragment = new StockSummaryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sent both when the summary is refetched after a plan change and when the delivery update is
     * submitted.
     */
    private List<ProductChange> productChanges;

    private StockSummary stockSummary;

    /**
     * Becomes true only after updateScheduledDelivery succeeds, and the host reads it through
     * stockConfirmed().
     */
    private boolean stockConfirmed;

    private Confirmation confirmation;

    /**
     * Set just before plan details are opened and cleared on the next onResume, which then
     * refetches the summary.
     */
    boolean onClickLink = false;

    /**
     * Starts as the modal note text, is replaced by CourierInstructionsDialog edits, and is reset
     * from the new modal after a plan-change refetch.
     */
    private String courierNote;

    /**
     * Once true, reduce shows the success banner instead of the clickable banners and flags
     * products in the plan section.
     */
    boolean changedPlan = false;

    public void configure(StockSummary stockSummary,
                          List<ProductChange> productChanges,
                          String courierNotePlaceholder) {

        this.stockSummary = stockSummary;
        this.productChanges = productChanges;
        this.courierNotePlaceholder = courierNotePlaceholder;
        // The initial note comes from the modal's note text through the NullSafe chain.
        this.courierNote = NullSafe
                .create(stockSummary.modal())
                .map(StockSummary.Modal::note)
                .map(StockSummary.Note::text)
                .get();
    }

    public boolean stockConfirmed() {
        return stockConfirmed;
    }

    public String courierNote() {
        return courierNote;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_stock_summary, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Injection has to come before initAdapt, because the banner items built in reduce take
        // the injected imageLoader.
        App.component().componentDelivery().inject(this);

        initConfirmation(view);
        initAppBar(view);
        initAdapt(view);
        initBottomBar(view);
    }

    private void initAppBar(View view) {
        final TextView titleView = view.findViewById(R.id.app_bar_title);
        final View backView = view.findViewById(R.id.app_bar_back);

        // With no summary, setText(null) leaves the title empty.
        titleView.setText(stockSummary != null ? stockSummary.screenTitle() : null);

        backView.setOnClickListener(v -> requireActivity().onBackPressed());
    }

    private void initAdapt(View view) {

        final Context context = requireContext();

        final RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(ListFooterRecyclerDecoration.create(context));

        // manageOnChangePlanSuccess calls this method again, so the list can be rebuilt from a
        // newer summary.
        final Adapt adapt = AdaptRecyclerView.init(recyclerView);
        if (stockSummary != null) {
            adapt.setItems(reduce(stockSummary));
        }
    }

    private void initBottomBar(View view) {
        final TextView buttonView = view.findViewById(R.id.button);
        buttonView.setText(stockSummary != null ? stockSummary.buttonLabel() : null);
        buttonView.setOnClickListener(v -> showConfirmation());
    }

    private void initConfirmation(View view) {
        this.confirmation = new Confirmation(view, this);
    }

    /**
     * Nothing is shown when the summary has no modal, because confirmationState then returns null.
     */
    private void showConfirmation() {
        final Confirmation.State state = confirmationState();
        if (state != null) {
            confirmation.show(state);
        }
    }

    @Nullable
    private Confirmation.State confirmationState() {
        final StockSummary.Modal modal = stockSummary != null
                ? stockSummary.modal()
                : null;

        if (modal == null) {
            return null;
        }

        final StockSummary.Note note = modal.note();

        // The note title is used for both the add and the edit heading. The placeholder from
        // configure is passed separately from the note's own empty-text placeholder.
        return new Confirmation.State()
                .setTitle(modal.title())
                .setCourierInstructionTitleAdd(note.title())
                .setCourierInstructionTitleEdit(note.title())
                .setCourierInstructionEmptyTextPlaceholder(note.placeholder())
                .setCourierInstructionPlaceholder(courierNotePlaceholder)
                .setCourierInstructionIcon(note.icon())
                .setBackButtonLabel(modal.backButtonLabel())
                .setConfirmButtonLabel(modal.confirmButtonLabel());
    }

    /**
     * Item order: alert, direction, then each section's divider, header and products, a bottom
     * divider, then the banners or the success banner, and finally the footer.
     */
    private List<Item<?>> reduce(StockSummary stockSummary) {

        final List<Item<?>> items = new ArrayList<>();

        final StockSummary.Alert alert = stockSummary.alert();
        if (alert != null) {
            items.add(new StockSummaryAlertItem(alert));
        }

        final StockSummary.Direction direction = stockSummary.direction();
        if (direction != null) {
            items.add(new StockSummaryDirectionItem(direction));
        }

        Ix.from(stockSummary.sections())
                .flatMap((StockSummary.Section section) -> {

                    final String sectionTitle = section.title();

                    // Held in an AtomicBoolean so the mapping lambda below can read the flag.
                    AtomicBoolean changePlan = new AtomicBoolean(false);
                    if (SECTION_TAG_TITLE_PLAN.equals(sectionTitle) && changedPlan) {
                        changePlan.set(true);
                    }

                    return Ix.from(section.products())
                            .map((StockSummary.SectionProduct product) ->
                                    new StockSummaryProductItem(sectionTitle, product, changePlan.get()))
                            .compose(IxAdaptDividerCompose.contentWithImageDivider())
                            .startWith(
                                    AdaptDividers.divider(sectionTitle.hashCode()),
                                    new StockSummarySectionItem(sectionTitle));
                })
                // skip initial divider
                .skip(1)
                .foreach(items::add);

        // add bottom divider
        items.add(AdaptDividers.divider(Long.MIN_VALUE));

        // The first extra-type section is looked up only to decide whether the footer text is
        // added.
        final StockSummary.Section section = CollectionUtils.first(
                stockSummary.sections(),
                s -> s.type().isExtra());

        // Clickable banners appear only while the plan is unchanged. The analytics event fires
        // only when there is at least one banner.
        if (!changedPlan) {
            Ix.from(stockSummary.banners())
                    .map(banner -> new BannerClickableItem(
                            banner.title(),
                            banner.message(),
                            banner.image(),
                            banner.link(),
                            banner.linkType(),
                            imageLoader,
                            this::openNavigationLink))
                    .foreach(items::add);

            if (stockSummary.banners() != null && !stockSummary.banners().isEmpty()) {
                Analytics.event().displayedCtaChangePlanSummary();
            }

        } else {
            // After a plan change, a single fixed success banner replaces the clickable banners.
            items.add(new BannerItem(
                    R.drawable.ic_check_green,
                    getString(R.string.delivery_stock_summary_changed_plan_title),
                    getString(R.string.delivery_stock_summary_changed_plan_subtitle),
                    BannerType.SUCCESS));
        }

        // The footer needs both an extra section and non-empty footer text.
        if (section != null) {

            final String footerText = stockSummary.footerText();
            if (!TextUtils.isEmpty(footerText)) {
                items.add(new StockSummaryExtraSectionFooter(footerText));
            }
        }

        return items;
    }

    private void openNavigationLink() {
        final FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity != null) {
            try {
                // The flag is set before the activity starts, so the onResume that follows the
                // return from plan details triggers the refetch.
                onClickLink = true;
                fragmentActivity.startActivity(PlanDetailsActivity.makeIntentChangePlan(requireContext()));
            } catch (Exception e) {
                Debug.e(e);
            }
        }
    }

    private void manageOnChangePlanSuccess() {
        if (onClickLink) {
            // The flag is cleared first, so each banner click causes at most one refetch.
            onClickLink = false;
            try {
                final RxTask rxTask = rxTask();
                // If a task for this fragment is already running, the refetch is skipped.
                if (rxTask.containsTask(this)) {
                    return;
                }

                deliveryManager.scheduledDeliveryStockSummary(productChanges)
                        .as(rxTask.taskSingle(this))
                        .subscribe(newSummary -> {
                            if (newSummary != null && stockSummary != null) {
                                // A summary whose sections are deep-equal to the current ones is
                                // treated as no change, and the list stays as it is.
                                if (!stockSummary.deepEqualsSections(newSummary)) {
                                    changedPlan = true;
                                    this.stockSummary = newSummary;
                                    this.courierNote = NullSafe
                                            .create(newSummary.modal())
                                            .map(StockSummary.Modal::note)
                                            .map(StockSummary.Note::text)
                                            .get();
                                    // Rebuilds the list from the new summary. changedPlan is
                                    // already true, so the success banner shows.
                                    this.initAdapt(requireView());
                                } else {
                                    Debug.e("New StockSummary from changed plan is the same as the old one");
                                }
                            } else {
                                Debug.e("New StockSummary from changed plan is null");
                            }
                        }, this::handleError);

            } catch (Exception e) {
                handleError(e);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // onResume also runs on first display, but onClickLink is false then, so nothing is
        // fetched.
        manageOnChangePlanSuccess();
    }


    // Confirmation.Callbacks

    @Override
    public String currentCourierInstructions() {
        return courierNote;
    }

    @Override
    public void changeCourierInstructions(String currentValue, String placeholder) {
        // The dialog's result becomes the new note and is pushed into the panel if it is open. The
        // lambda returns Unit.INSTANCE because the callback is a Kotlin function type.
        new CourierInstructionsDialog(
                requireContext(),
                currentValue,
                placeholder,
                value -> {
                    courierNote = value;
                    if (confirmation.isShowing()) {
                        confirmation.updateCourierInstructions(value);
                    }
                    return Unit.INSTANCE;
                })
                .show();
    }

    @Override
    public void submitPendingDeliveryChanges() {
        final RxTask rxTask = rxTask();
        // This guard prevents a second submit while an update for this fragment is still running.
        if (rxTask.containsTask(this)) {
            return;
        }

        deliveryManager.updateScheduledDelivery(CollectionUtils.nonNull(productChanges))
                .as(rxTask.taskSingle(this))
                .subscribe(
                        updateDeliveryResponse -> {
                            stockConfirmed = true;
                            showSuccessMessage(updateDeliveryResponse);
                        },
                        this::handleError);
    }

    private void showSuccessMessage(UpdateDeliveryResponse updateDeliveryResponse) {

        // The success message comes from the current summary's modal and is null if either is
        // absent.
        final String successMessage = NullSafe.create(stockSummary)
                .map(StockSummary::modal)
                .map(StockSummary.Modal::successMessage)
                .get();


        UpdateDeliveryResponseHandler.handle(
                requireActivity(),
                updateDeliveryResponse,
                null,
                successMessage);
    }

    // Confirmation.Callbacks: end


    // OnBackPressedResultListener

    @Override
    public boolean onBackPressed() {
        // Returns true to consume the back press when the panel was open. Otherwise it returns
        // false so the host handles it.
        if (confirmation.isShowing()) {
            confirmation.hide();
            return true;
        }
        return false;
    }

    // OnBackPressedResultListener: end
}
