/*
 * Shows the urgent or on-demand delivery screen: it loads the urgent delivery info from
 * DeliveryManager, keeps its dialog labels and editing flag in fields, turns it into Adapt list
 * items and binds them into a plain ViewGroup. The product items hold the chosen amounts, and
 * ProductChanges reads them back from adapt.items() to decide the bottom bar's visibility, the
 * button label, what to submit and whether back must ask first. On submit, the changes become a
 * PendingUrgentDelivery, go through a confirm or cancellation dialog, and are sent through
 * DeliveryManager. The response is then passed to a result handler. Injection must run before
 * loading starts, and adapt must exist before any list callback fires.
 */
package com.quanelio.app.delivery.ui.detail.urgent;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.quanelio.App;
import com.quanelio.R;
import com.quanelio.app.account.AccountManager;
import com.quanelio.app.deeplink.Deeplink;
import com.quanelio.app.deeplink.DeeplinkOpen;
import com.quanelio.app.delivery.DeliveryManager;
import com.quanelio.app.delivery.PendingUrgentDelivery;
import com.quanelio.app.delivery.Product;
import com.quanelio.app.delivery.ProductChange;
import com.quanelio.app.delivery.ProductSection;
import com.quanelio.app.delivery.UrgentDeliveryInfo;
import com.quanelio.app.delivery.UrgentWarningInfo;
import com.quanelio.app.delivery.api.UpdateDeliveryResponse;
import com.quanelio.app.delivery.ui.detail.DeliveryAppBarOnScrollListener;
import com.quanelio.app.delivery.ui.detail.DeliveryDetailActivity;
import com.quanelio.app.delivery.ui.detail.DeliveryFragmentBase;
import com.quanelio.app.delivery.ui.detail.DeliveryItemsSequence;
import com.quanelio.app.delivery.ui.detail.ProductChanges;
import com.quanelio.app.delivery.ui.detail.ProductSectionDialog;
import com.quanelio.app.delivery.ui.detail.ProductSections;
import com.quanelio.app.delivery.ui.detail.UpdateDeliveryResponseHandler;
import com.quanelio.app.delivery.ui.detail.adapt.DeliveryProductItem;
import com.quanelio.app.delivery.ui.detail.adapt.DeliveryProductSectionItem;
import com.quanelio.app.web.WebViewRequest;
import com.quanelio.core.DialogLabels;
import com.quanelio.core.OnBackPressedResultListener;
import com.quanelio.core.analytics.Analytics;
import com.quanelio.core.image.ImageLoader;
import com.quanelio.core.nullsafe.NullSafe;
import com.quanelio.core.rx.RxTask;
import com.quanelio.strings.L10n;
import com.quanelio.strings.StringsInterface;
import com.quanelio.ui.ViewFlag;
import com.quanelio.ui.adapt.IxAdaptDividerCompose;
import com.quanelio.ui.adapt.ListFooterItem;
import com.quanelio.ui.adapt.ListSectionFooterItem;
import com.quanelio.ui.adapt.ListSectionHeaderItem;
import com.quanelio.ui.dialog.AppDialog;
import com.quanelio.ui.drawable.ViewBottomPaddingDrawable;
import com.quanelio.ui.utils.ViewUtils;
import com.quanelio.ui.widget.ObservableScrollView;

import io.noties.adapt.Adapt;
import io.noties.adapt.Item;
import io.noties.adapt.viewgroup.AdaptViewGroup;
import io.noties.adapt.viewgroup.TransitionChangeHandler;

import ix.Ix;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.inject.Inject;

import kotlin.Unit;

/**
 * There is no separate selection model: every decision about changes is made by rescanning the
 * items currently held by adapt.
 */
public class DeliveryUrgentFragment extends DeliveryFragmentBase implements
        OnBackPressedResultListener {

    /**
     * Only newInstance writes this key, and onViewCreated reads it through requireArguments, which
     * throws if no bundle was set.
     */
    private static final String ARG_ON_DEMAND = "arg.OnDemand";

    /**
     * The flag goes into the arguments bundle rather than a field, so it is still there when the
     * framework recreates the fragment.
     */
    public static DeliveryUrgentFragment newInstance(boolean isOnDemand) {
        final Bundle args = new Bundle();
        args.putBoolean(ARG_ON_DEMAND, isOnDemand);
        final DeliveryUrgentFragment fragment = new DeliveryUrgentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * These three fields are null until the inject call in onViewCreated, so nothing that runs
     * earlier, such as onCreateView, may use them.
     */
    @Inject
    AccountManager accountManager;
    @Inject
    DeliveryManager deliveryManager;
    @Inject
    ImageLoader imageLoader;

    /**
     * Created in onViewCreated; the submit handler, label logic, selection check and back handling
     * all read adapt.items() and assume it is set.
     */
    private Adapt adapt;

    private View bottomBar;
    private TextView bottomBarButton;
    private ViewGroup listView;

    private View faq;

    /**
     * Comes from textMaxDelay of the loaded info and is used only on the non-on-demand success
     * path; it stays null if the info never loaded.
     */
    @Nullable
    private String successMessage;

    /**
     * A null value makes back with pending changes finish the activity without asking.
     */
    @Nullable
    private DialogLabels confirmExit;

    /**
     * When this is null and the delivery is not on-demand, the cancellation dialog is skipped, so
     * submit then does nothing.
     */
    @Nullable
    private DialogLabels confirmCancel;

    /**
     * Used only when editing a non-on-demand delivery; a null value falls back to the built-in
     * confirm labels.
     */
    @Nullable
    private DialogLabels confirmEdit;

    /**
     * Stays false until the info arrives, so any check made before loading treats the screen as a
     * new request.
     */
    private boolean isEditingDelivery;
    private boolean isOnDemandDelivery;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, @Nullable Bundle data) {
        return inflater.inflate(R.layout.fragment_delivery_urgent, root, false);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle data) {
        super.onViewCreated(view, data);

        // Injection has to come before obtainUrgentDeliveryInfo, because that uses deliveryManager
        // and reduce uses accountManager.
        App.component()
                .componentDelivery()
                .inject(this);

        isOnDemandDelivery = requireArguments().getBoolean(ARG_ON_DEMAND, false);
        setAccentColor(requireContext().getColor(R.color.white));

        faq = view.findViewById(R.id.app_bar_faq);
        listView = view.findViewById(R.id.list_view);
        final ObservableScrollView scrollView = view.findViewById(R.id.scroll_view);

        // The click listener set up here reads adapt only when it is clicked, so setting it up
        // before adapt exists is fine.
        initBottomBar(view);

        final TextView toolbarTitleTextView = view.findViewById(R.id.app_bar_title);
        scrollView.onScrollChangedListener(
                DeliveryAppBarOnScrollListener.create(
                        toolbarTitleTextView,
                        view.findViewById(R.id.app_bar_shadow),
                        false
                )
        );
        toolbarTitleTextView.setText(
                isOnDemandDelivery ? L10n.strings().on_demand_delivery_title()
                        : L10n.strings().delivery_urgent_title()
        );

        // Items are rendered straight into listView as child views. Item changes go through a
        // TransitionChangeHandler.
        adapt = AdaptViewGroup.init(listView, c -> c.changeHandler(TransitionChangeHandler.create()));

        // Loading is the last setup step, because its callbacks touch bottomBar, faq and adapt,
        // which are all assigned above.
        obtainUrgentDeliveryInfo();
        Analytics.event().urgentDeliveryDetail();
    }

    private void initBottomBar(View view) {
        bottomBar = view.findViewById(R.id.bottom_bar);
        bottomBarButton = view.findViewById(R.id.submit);

        bottomBar.findViewById(R.id.submit).setOnClickListener(v -> {
            // The changed amounts are read from the live items at click time. When nothing changed
            // the tap is ignored, which can happen because a new request shows the bar as soon as
            // any product exists.
            final List<ProductChange> changes = ProductChanges.extractChangedProducts(adapt.items());
            if (changes.isEmpty()) {
                return;
            }

            final PendingUrgentDelivery urgentDelivery = new PendingUrgentDelivery();
            urgentDelivery.products(changes);

            if (isEditingDelivery) {
                // When editing, having no change with a positive amount means the edit drops
                // products. For example, changes with amounts 0 and 0 open the cancellation
                // dialog, while 0 and 2 open the confirm dialog.
                final ProductChange positiveChanges = Ix.from(changes)
                        .filter(p -> p.amount() > 0)
                        .first(null);
                if (positiveChanges == null) {
                    showCancellationDialog(urgentDelivery);
                } else {
                    showConfirmDialog(urgentDelivery);
                }
            } else {
                showConfirmDialog(urgentDelivery);
            }
        });

        // bar starts hidden below its position; the list reserves space for it
        ViewUtils.whenReady(bottomBar, view1 -> {
            // The measured height is needed, hence whenReady. For a 120px bar the translationY
            // becomes 120, the same value changeBottomBarVisibility uses for the hidden state.
            final int height = view1.getHeight();
            view1.setTranslationY(height);

            // Bottom padding equal to the bar's height keeps the last list items reachable above
            // the bar once it slides in.
            listView.setPadding(
                    listView.getPaddingLeft(),
                    listView.getPaddingTop(),
                    listView.getPaddingRight(),
                    height
            );
        });
    }

    /**
     * Runs from the load success callback. View.post applies the change on the UI thread, and a
     * null link both hides the button and clears its listener.
     */
    private void initFaq(@Nullable final String faqLink) {
        faq.post(() -> {
            final boolean visible = faqLink != null;
            ViewUtils.setVisible(faq, visible);
            faq.setOnClickListener(!visible ? null : v -> {
                Analytics.event().urgentDeliveryFaqOpened();
                WebViewRequest.launch(requireActivity(), faqLink);
            });
        });
    }

    private void processButtonLabel() {
        // The label is computed at the time of the call but applied through post, so the TextView
        // is updated on the UI thread.
        final String label = buttonLabel();
        bottomBarButton.post(() -> bottomBarButton.setText(label));
    }

    private String buttonLabel() {
        // Editing takes priority over the on-demand flag. Within editing, the label depends on
        // whether any changed product has a positive amount.
        if (isEditingDelivery) {
            final boolean positiveChanges = Ix.from(ProductChanges.extractChangedProducts(adapt.items()))
                    .any(p -> p.amount() > 0)
                    .first(false);
            if (positiveChanges) {
                return L10n.strings().delivery_urgent_confirm_cancellation();
            }
            return L10n.strings().delivery_urgent_cancel_button();
        } else if (isOnDemandDelivery) {
            return L10n.strings().on_demand_delivery_request_button();
        }
        return L10n.strings().delivery_urgent_request_button_label();
    }

    private void displayProductSection(DeliveryProductSectionItem item) {
        final ProductSection section = ProductSections.createForDisplay(item);
        // The callback returns Unit because the dialog takes a Kotlin function. The chosen amounts
        // are written back through updateProductSection.
        final ProductSectionDialog dialog = new ProductSectionDialog(
                requireContext(),
                section,
                true,
                (changes) -> {
                    updateProductSection(section, changes);
                    return Unit.INSTANCE;
                }
        );
        dialog.show();
    }

    private void obtainUrgentDeliveryInfo() {
        final RxTask task = rxTask();
        // Returns early if a task for this fragment is already registered, so repeated calls do
        // not start a second load.
        if (task.containsTask(this)) return;

        deliveryManager.urgentDeliveryInfo()
                .doOnSuccess(urgentDeliveryInfo -> {
                    // These fields are set in doOnSuccess, before map and subscribe, so reduce,
                    // bind and checkSelectionState already see the new editing flag and labels.
                    DeliveryUrgentFragment.this.successMessage = urgentDeliveryInfo.textMaxDelay();
                    DeliveryUrgentFragment.this.confirmExit = urgentDeliveryInfo.confirmExit();
                    DeliveryUrgentFragment.this.confirmCancel = urgentDeliveryInfo.confirmCancel();
                    DeliveryUrgentFragment.this.confirmEdit = urgentDeliveryInfo.confirmEdit();
                    DeliveryUrgentFragment.this.isEditingDelivery = urgentDeliveryInfo.editingDelivery();
                    // At this point adapt still holds the earlier items, so in editing mode this
                    // label may be stale; checkSelectionState in bind recomputes it once the new
                    // items are set.
                    processButtonLabel();
                    initFaq(urgentDeliveryInfo.faq());
                })
                .map(this::reduce)
                .as(task.taskSingle(this))
                .subscribe(this::bind, this::handleErrorAndFinish);
    }

    private void bind(List<Item<?>> item) {
        // When attached, the hosting activity can supply a repeat-delivery request that adjusts
        // the items before they are displayed.
        NullSafe.create(getActivity())
                .map(DeliveryDetailActivity::checkRepeatDeliveryRequest)
                .applyIfPresent(request -> request.applyTo(item));
        adapt.setItems(item);
        // The background is set after a 250 ms delay rather than at once.
        listView.postDelayed(() -> {
            listView.setBackground(ViewBottomPaddingDrawable.init(listView, listView.getContext().getColor(R.color.list_background)));
        }, 250L);
        // Shows the bar right after binding for a new request with products, or refreshes the
        // editing label.
        checkSelectionState();
    }

    public void onUrgentWarningClick(UrgentWarningInfo urgentWarningInfo) {
        new AdjustPlanDialog(urgentWarningInfo, context(), link -> {
            Analytics.event().urgentDeliveryChangePlan();

            // requireNonNull throws if the plan link does not parse into a Deeplink, instead of
            // opening nothing.
            final Deeplink deeplink = Objects.requireNonNull(Deeplink.parseLink(link));
            DeeplinkOpen.open(requireActivity(), deeplink);
            return Unit.INSTANCE;
        }).show();
    }

    /**
     * Builds the rows in a fixed order: an optional empty-bottles header, the main header, at most
     * one warning row, the products section header, then the products with dividers and two
     * footers.
     */
    private List<Item<?>> reduce(UrgentDeliveryInfo urgentDeliveryInfo) {
        final List<Item<?>> items = new ArrayList<>();

        if (accountManager.getEmptyBottlesDelivery()) {
            items.add(
                    new EmptyBottlesPickUpActiveHeaderItem(
                            L10n.strings().empty_container_pickup_title(),
                            L10n.strings().empty_container_pickup_description()));
        }

        // The address is passed only for accounts with several contracts; null makes the header
        // hide its address row.
        items.add(
                new DeliveryUrgentHeaderItem(
                        urgentDeliveryInfo.title(),
                        urgentDeliveryInfo.description(),
                        accountManager.hasMultipleContracts() ? accountManager.selectedContractAddressName() : null,
                        isOnDemandDelivery
                )
        );

        // A warning together with pending-delivery counts shows the counts item, and a warning
        // alone shows the plain warning item. Without a warning, no row is added even if counts
        // exist.
        if (urgentDeliveryInfo.hasUrgentWarningInfo() && urgentDeliveryInfo.hasSaldoAvisos()) {
            items.add(
                    new PendingDeliveriesInfoItem(
                            urgentDeliveryInfo.saldoAvisos(),
                            urgentDeliveryInfo.saldoAvisosMax(),
                            () -> onUrgentWarningClick(urgentDeliveryInfo.urgentWarningInfo())
                    )
            );
        } else if (urgentDeliveryInfo.hasUrgentWarningInfo()
                && !urgentDeliveryInfo.hasSaldoAvisos()) {
            items.add(
                    new UrgentWarningInfoItem(
                            urgentDeliveryInfo.urgentWarningInfo(),
                            () -> onUrgentWarningClick(urgentDeliveryInfo.urgentWarningInfo())
                    )
            );
        }

        items.add(new ListSectionHeaderItem(L10n.strings().delivery_products_available()));

        final List<Item<?>> productItems = new ArrayList<>();
        DeliveryItemsSequence.enumerate(
                urgentDeliveryInfo.products(),
                urgentDeliveryInfo.productSections(),
                new DeliveryItemsSequence.Callback() {
                    @Override
                    public void onProduct(@NonNull Product product) {
                        productItems.add(
                                new DeliveryProductItem(product, true, () -> {
                                    checkSelectionState();
                                    return Unit.INSTANCE;
                                })
                        );
                    }

                    @Override
                    public void onProductSection(@NonNull ProductSection productSection) {
                        // Section rows hold no amounts of their own here; tapping one opens
                        // ProductSectionDialog through displayProductSection.
                        productItems.add(new DeliveryProductSectionItem(productSection, item -> displayProductSection(item)));
                    }
                });

        // Dividers are composed only between product items, and the two footers are appended after
        // them, so the header rows above get no dividers.
        Ix.from(productItems)
                .compose(IxAdaptDividerCompose.contentWithImageDivider())
                .endWith(new ListSectionFooterItem(0L), new ListFooterItem())
                .foreach(items::add);

        return items;
    }

    private void checkSelectionState() {
        if (isEditingDelivery) {
            processButtonLabel();
        }
        // For a new request the bar shows whenever the list has any product. When editing it shows
        // only once something has changed, so editing with no changes keeps it hidden.
        final boolean visible = (!isEditingDelivery && ProductChanges.hasProducts(adapt.items()))
                || ProductChanges.hasChangedProducts(adapt.items());

        changeBottomBarVisibility(visible);
    }

    private void changeBottomBarVisibility(boolean visible) {
        bottomBar.setEnabled(visible);
        // The slide runs only when ViewFlag.set returns true. The hidden position is the bar's own
        // height, matching the offset from initBottomBar.
        if (ViewFlag.set(bottomBar, visible)) {
            bottomBar.clearAnimation();
            final float f = visible ? 0F : bottomBar.getHeight();
            bottomBar.animate()
                    .translationY(f)
                    .setDuration(250L)
                    .start();
        }
    }

    private void showConfirmDialog(PendingUrgentDelivery urgentDelivery) {
        if (isOnDemandDelivery) {
            // The on-demand path uses fixed strings and adds a message only for new requests; the
            // server-provided labels are not used here.
            final String title = isEditingDelivery
                    ? L10n.strings().on_demand_delivery_edit_confirm_title()
                    : L10n.strings().on_demand_delivery_confirm_title();
            final String message = !isEditingDelivery
                    ? L10n.strings().on_demand_delivery_confirm_message()
                    : null;
            final String button = isEditingDelivery
                    ? L10n.strings().accept()
                    : L10n.strings().request();

            AppDialog.builder(requireContext())
                    .title(title)
                    .message(message)
                    .addAction(AppDialog.cancel(null))
                    .addAction(AppDialog.ActionStyle.Default, button, (a) -> requestUrgentDelivery(urgentDelivery))
                    .show();

            return;
        }

        // A new non-on-demand request always uses the built-in labels, because confirmEdit is
        // consulted only when editing.
        DialogLabels confirmDialog = isEditingDelivery ? confirmEdit : null;
        if (confirmDialog == null) {
            final StringsInterface sp = L10n.strings();
            confirmDialog =
                    new DialogLabels(
                            sp.delivery_urgent_confirm_dialog_title(),
                            sp.delivery_urgent_confirm_dialog_message(),
                            sp.request(),
                            sp.cancel()
                    );
        }

        AppDialog.builder(requireContext())
                .title(confirmDialog.title())
                .addAction(AppDialog.ActionStyle.Cancel, confirmDialog.negativeButton(), null)
                .addAction(AppDialog.ActionStyle.Default, confirmDialog.positiveButton(), (a) -> requestUrgentDelivery(urgentDelivery))
                .show();
    }

    private void showCancellationDialog(PendingUrgentDelivery urgentDelivery) {
        // The on-demand path always shows this fixed dialog. The other path depends on
        // confirmCancel from the loaded info.
        if (isOnDemandDelivery) {
            AppDialog.builder(requireContext())
                    .title(L10n.strings().on_demand_delivery_cancel_dialog_title())
                    .addAction(AppDialog.ActionStyle.Cancel, L10n.strings().return_action(), null)
                    .addAction(AppDialog.ActionStyle.Destructive, L10n.strings().on_demand_delivery_cancel_dialog_action(), (a) -> cancelUrgentDelivery(urgentDelivery))
                    .show();

            return;
        }
        final DialogLabels cancelDialog = confirmCancel;
        if (cancelDialog == null) return;
        AppDialog.builder(requireContext())
                .title(cancelDialog.title())
                .message(cancelDialog.message())
                .addAction(AppDialog.ActionStyle.Cancel, cancelDialog.negativeButton(), null)
                .addAction(AppDialog.ActionStyle.Destructive, cancelDialog.positiveButton(), (a) -> cancelUrgentDelivery(urgentDelivery))
                .show();
    }

    private void requestUrgentDelivery(PendingUrgentDelivery urgentDelivery) {
        final RxTask task = rxTask();
        // Uses the same per-fragment task guard as loading, so a double confirm does not send two
        // requests.
        if (task.containsTask(this)) return;

        deliveryManager.requestUrgentDelivery(urgentDelivery)
                .as(task.taskSingle(this))
                .subscribe(this::onUrgentDeliveryRequested, this::handleError);
    }

    private void cancelUrgentDelivery(PendingUrgentDelivery urgentDelivery) {
        final RxTask task = rxTask();
        if (task.containsTask(this)) return;

        // Goes through the same requestUrgentDelivery call as a submit; the PendingUrgentDelivery
        // carries the changes that have no positive amount.
        deliveryManager.requestUrgentDelivery(urgentDelivery)
                .as(task.taskSingle(this))
                .subscribe(urgentDeliveryRequest -> {
                    // The response is handled only while an activity is attached, but the
                    // analytics event below is logged either way.
                    final FragmentActivity activity = getActivity();
                    if (activity != null) {
                        UpdateDeliveryResponseHandler.handle(
                                activity,
                                urgentDeliveryRequest,
                                null,
                                isOnDemandDelivery ? L10n.strings().on_demand_delivery_successful_cancel_message() : null
                        );
                    }

                    Analytics.event().urgentDeliveryCancel();
                }, this::handleError);
    }

    private void onUrgentDeliveryRequested(UpdateDeliveryResponse update) {
        // The on-demand success message is chosen locally, while the other path passes the
        // server's successMessage field to UrgentDeliveryRequested.
        if (isOnDemandDelivery) {
            final String successMessage = isEditingDelivery
                    ? L10n.strings().on_demand_delivery_successful_edit_message()
                    : L10n.strings().on_demand_delivery_success_message();

            Analytics.event().urgentDelivery();
            if (isEditingDelivery) {
                Analytics.event().urgentDeliveryProductsUpdate(true);
            }

            final FragmentActivity activity = getActivity();
            if (activity != null) {
                UpdateDeliveryResponseHandler.handle(
                        activity,
                        update,
                        null,
                        successMessage
                );
            }
        } else {
            UrgentDeliveryRequested.onUrgentDeliveryRequested(
                    this,
                    successMessage,
                    update
            );
            if (isEditingDelivery) {
                Analytics.event().urgentDeliveryProductsUpdate(true);
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        // Returning true tells the host that back was consumed because changes exist and the exit
        // dialog is shown; with no changes it returns false.
        final boolean onBackPressed = ProductChanges.hasChangedProducts(adapt.items());
        if (onBackPressed) {
            showConfirmDialogBeforeExit();
        }
        return onBackPressed;
    }

    private void updateProductSection(ProductSection section, Map<Product, Integer> changes) {
        // ProductSections.update writes the dialog's amounts into the matching section item and
        // returns it, so only that item is rebound before the bar is rechecked.
        final DeliveryProductSectionItem pItem = ProductSections.update(adapt.items(), section, changes);
        adapt.notifyItemChanged(pItem);
        checkSelectionState();
    }

    private void showConfirmDialogBeforeExit() {
        final DialogLabels dialog = confirmExit;
        // With no exit labels loaded, pending changes are dropped and the activity finishes
        // without asking.
        if (dialog == null) {
            finishParentActivityIfAttached();
            return;
        }

        AppDialog.builder(requireContext())
                .title(dialog.title())
                .message(dialog.message())
                .addAction(AppDialog.ActionStyle.Cancel, dialog.negativeButton(), null)
                .addAction(AppDialog.ActionStyle.Destructive, dialog.positiveButton(), (a) -> {
                    finishParentActivityIfAttached();
                    Analytics.event().urgentDeliveryProductsUpdate(false);
                })
                .show();
    }

    private void finishParentActivityIfAttached() {
        // getActivity is null once the fragment is detached, for example if a dialog action runs
        // after that, so finish is skipped instead of throwing.
        final Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }
}
