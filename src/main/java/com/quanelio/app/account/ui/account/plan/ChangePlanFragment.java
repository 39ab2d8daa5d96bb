/*
 * Lets the user pick a different number of included units for their contract plan, shows the
 * matching price, and applies the change. After injection and view setup in onViewCreated, it
 * loads ContractPlanInfo from AccountManager, and bind stores it in contractPlanInfo. hasChanges,
 * bindPlan, findPlan and the dialogs all read that field afterwards. Moving the amount view
 * re-renders prices for the plan with matching unitsIncluded and slides the apply/cancel bar in or
 * out. Applying goes through a confirmation dialog, or first through a pending-invoices panel laid
 * over container. Back presses close that panel first, then ask before discarding unsaved changes.
 */
package com.quanelio.app.account.ui.account.plan;

import android.graphics.Paint;
import android.os.Bundle;
import android.transition.TransitionManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.quanelio.App;
import com.quanelio.R;
import com.quanelio.app.account.AccountManager;
import com.quanelio.app.account.ContractPlan;
import com.quanelio.app.account.ContractPlanInfo;
import com.quanelio.app.account.db.Contract;
import com.quanelio.app.base.BaseFragment;
import com.quanelio.app.deeplink.Deeplink;
import com.quanelio.app.deeplink.DeeplinkOpen;
import com.quanelio.core.DialogLabels;
import com.quanelio.core.OnBackPressedResultListener;
import com.quanelio.core.analytics.Analytics;
import com.quanelio.core.apprating.AppRatingManager;
import com.quanelio.core.apprating.AppRatingResult;
import com.quanelio.core.image.ImageLoader;
import com.quanelio.core.rx.RxTask;
import com.quanelio.core.utils.HtmlUtils;
import com.quanelio.core.utils.PriceUtil;
import com.quanelio.core.utils.StringUtils;
import com.quanelio.strings.L10n;
import com.quanelio.ui.AquaToast;
import com.quanelio.ui.ViewFlag;
import com.quanelio.ui.dialog.AppDialog;
import com.quanelio.ui.dialog.AppDialog.ActionStyle;
import com.quanelio.ui.progress.AppBarProgressView;
import com.quanelio.ui.utils.ViewUtils;
import com.quanelio.ui.widget.AmountView;
import com.quanelio.ui.widget.IconView;
import com.quanelio.ui.widget.Label;

import io.noties.debug.Debug;
import io.reactivex.Single;

import ix.Ix;

import javax.inject.Inject;

public class ChangePlanFragment extends BaseFragment implements OnBackPressedResultListener {

    private static final String ARG_CONTRACT = "arg.Contract";
    private static final String ARG_ID = "arg.Id";

    /**
     * Creates the screen with an empty arguments bundle; bind reads ARG_ID with getInt, which
     * returns 0 for a missing key, so the id filter then looks for a plan id of 0.
     */
    public static ChangePlanFragment newInstance() {
        ChangePlanFragment fragment = new ChangePlanFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    /**
     * Stores the selected plan id under ARG_ID; a value of -1 makes bind fall back to the first
     * contracted service that allows plan changes.
     */
    public static ChangePlanFragment newInstance(Integer planSelectedId) {
        Bundle args = new Bundle();
        args.putInt(ARG_ID, planSelectedId);
        ChangePlanFragment fragment = new ChangePlanFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The three injected fields are set by the component call in onViewCreated, so they are null
     * before that point.
     */
    @Inject
    AccountManager accountManager;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppRatingManager appRatingManager;

    private ViewGroup container;
    private ViewGroup content;
    private AppBarProgressView progressView;
    private AmountView amountView;
    /**
     * Null until the first load reaches bind; hasChanges and cancelPendingChanges check for null,
     * while bindPlan, findPlan and the dialog methods assume it is set.
     */
    private ContractPlanInfo contractPlanInfo;
    private TextPair regularPriceText;
    private TextPair totalPriceText;
    private TextPair amountText;
    private TextView actionApply;
    private TextView actionCancel;
    private View actionGroup;
    /**
     * The pending-invoices overlay currently attached to container, or null;
     * showPendingInvoicesView uses it to add at most one overlay, and onBackPressed uses it to
     * remove that overlay first.
     */
    private View hasPendingInvoicesView;
    private View discountGroup;
    private NestedScrollView scrollView;
    private View regularPriceGroup;
    private TextPair discountText;
    private TextView footerText;
    private ServiceHeaderView serviceHeaderView;
    private Label title;
    private Label planDescription;
    private IconView iconView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        return inflater.inflate(R.layout.fragment_account_change_plan, viewGroup, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must run before obtainContractPlanInfo, which uses accountManager.
        App.component()
                .componentPlanDetails()
                .inject(this);

        container = view.findViewById(R.id.container);

        initAppBar(view);
        initBottomBar(view);
        initAmountView(view);
        initViews(view);

        obtainContractPlanInfo();

        // Only counts a fresh open, not a recreation from saved state.
        if (savedInstanceState == null) {
            Analytics.event().planChange();
        }
    }

    private void obtainContractPlanInfo() {
        // A successful load goes to bind, which fills every view; a failure goes to
        // handleErrorAndFinish.
        accountManager.contractPlanInfo()
                .as(rxTask().taskSingle(this))
                .subscribe(
                        this::bind,
                        throwable -> handleErrorAndFinish(throwable)
                );
    }

    private void initAppBar(View view) {
        progressView = view.findViewById(R.id.app_bar_loading);
        // The back arrow goes through the activity's back handling rather than finishing directly.
        view.findViewById(R.id.app_bar_back)
                .setOnClickListener(view1 -> requireActivity().onBackPressed());
    }

    private void initBottomBar(View view) {
        actionGroup = view.findViewById(R.id.account_change_plan_action_group);
        actionApply = actionGroup.findViewById(R.id.account_change_plan_action_apply);
        actionCancel = actionGroup.findViewById(R.id.account_change_plan_action_cancel);

        View footer = view.findViewById(R.id.account_change_plan_footer_label);

        // whenReady waits until actionGroup has a measured height. The bar starts hidden, pushed
        // down by its own height, and the footer gets that height plus 16 px of extra bottom
        // padding so the bar does not cover it. For example, a 120 px bar gives translationY 120
        // and adds 136 px of padding.
        ViewUtils.whenReady(actionGroup, it -> {
            actionGroup.setTranslationY(actionGroup.getHeight());
            footer.setPadding(
                    footer.getPaddingLeft(),
                    footer.getPaddingTop(),
                    footer.getPaddingRight(),
                    footer.getPaddingBottom() + actionGroup.getHeight() + 16
            );
        });

        actionCancel.setOnClickListener(it -> cancelPendingChanges());
        actionApply.setOnClickListener(it -> showConfirmPlanChangeDialog());
    }

    private void initAmountView(View view) {
        amountView = view.findViewById(R.id.amount_view);
        amountView.setEnabled(true);

        // On every amount change, the bar is shown only when the amount differs from the current
        // plan, and prices are rebound for the plan with exactly that many units.
        amountView.onAmountChangedListener(amount -> {
            boolean hasChanges = hasChanges();
            changeActionsVisibility(hasChanges);
            bindPlan(findPlan(amount));
        });
    }

    private void initViews(View view) {
        scrollView = view.findViewById(R.id.scroll_view);
        content = view.findViewById(R.id.account_change_plan_content_group);

        discountGroup = view.findViewById(R.id.account_change_plan_discount_group);
        // The discount pair also uses PricePairImpl, so its value gets the euro symbol when it is
        // missing.
        discountText = new PricePairImpl(
                view.findViewById(R.id.account_change_plan_discount_text),
                view.findViewById(R.id.account_change_plan_discount_value)
        );

        regularPriceGroup = view.findViewById(R.id.account_change_plan_regular_price_group);

        iconView = view.findViewById(R.id.plan_unit_icon);

        TextView textView1 = view.findViewById(R.id.change_plan_wrapper_title_text1);
        textView1.setText(HtmlUtils.fromHtml(L10n.strings().change_plan_wrapper_title_text1()));

        TextView textView2 = view.findViewById(R.id.change_plan_wrapper_title_text2);
        textView2.setText(HtmlUtils.fromHtml(L10n.strings().change_plan_wrapper_title_text2()));

        TextView textView3 = view.findViewById(R.id.change_plan_wrapper_title_text3);
        textView3.setText(HtmlUtils.fromHtml(L10n.strings().change_plan_wrapper_title_text3()));

        TextView regularPriceText = view.findViewById(R.id.account_change_plan_regular_price_value);
        // ORs the strike-through flag into the existing flags, so other paint flags stay set.
        regularPriceText.setPaintFlags(
                regularPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG
        );

        // The local TextView shadows this field, so the field is assigned through this.
        this.regularPriceText = new PricePairImpl(
                view.findViewById(R.id.account_change_plan_regular_price_text),
                regularPriceText
        );

        totalPriceText = new PricePairImpl(
                view.findViewById(R.id.account_change_plan_total_price_text),
                view.findViewById(R.id.account_change_plan_total_price_value)
        );

        footerText = view.findViewById(R.id.account_change_plan_footer_label);
        title = view.findViewById(R.id.title);
        planDescription = view.findViewById(R.id.plan_description);
    }

    private void changeActionsVisibility(boolean visible) {
        // Animates only when ViewFlag.set returns true. visible moves the bar to 0, and hidden
        // moves it down by its own height, off the bottom.
        if (ViewFlag.set(actionGroup, visible)) {

            ViewUtils.whenReady(actionGroup, it -> {
                float translationY = visible ? 0F : actionGroup.getHeight();

                actionGroup.clearAnimation();
                actionGroup.animate()
                        .translationY(translationY)
                        .setDuration(250L)
                        .start();
            });
        }
    }

    /**
     * Reports a discarded change (false flag) with the old and new units, then resets the amount
     * to the current plan's units, which makes hasChanges false.
     */
    private void cancelPendingChanges() {
        if (contractPlanInfo != null) {
            Analytics.event().changePlanProduct(
                    contractPlanInfo.currentPlan().unitsIncluded(),
                    amountView.amount(),
                    false
            );
            amountView.setAmount(contractPlanInfo.currentPlan().unitsIncluded());
        }
    }

    /**
     * Priority order: close the overlay, then ask about unsaved changes; returning false leaves
     * the back press to the default handling.
     */
    @Override
    public boolean onBackPressed() {
        if (hidePendingInvoicesView()) {
            return true;
        }

        if (hasChanges()) {
            showConfirmExitDialog();
            return true;
        }

        return false;
    }

    @Override
    public void onLoadingStateChanged(boolean isLoading) {
        progressView.setLoading(isLoading);
    }

    /**
     * False before data has loaded; true when the amount view differs from the current plan's
     * units, e.g. current 5 and slider at 3.
     */
    private boolean hasChanges() {
        return contractPlanInfo != null
                && contractPlanInfo.currentPlan().unitsIncluded() != amountView.amount();
    }

    private void bind(ContractPlanInfo data) {
        // Assigned before anything else, because bindPlan and the amount listener (reachable
        // through bindAmount) read it.
        contractPlanInfo = data;

        ContractPlanInfo.Labels labels = data.labels();
        Contract.ServicesContracted planContracted = null;
        // Any exception while reading the current contract is only logged and leaves
        // planContracted null, so the header falls back to the service name and description from
        // data.
        try {
            Contract contract = accountManager.currentContract();
            // getArguments is non-null here because both factory methods set an arguments bundle.
            int id = getArguments().getInt(ARG_ID);
            if (id != -1) {
                planContracted = contract.getServicesContracted()
                        .stream()
                        .filter(it -> it.getPlanId() == id)
                        .findFirst()
                        .orElse(null);
            } else {
                Debug.e("Plan not found with selected id: " + id + ". Then by default, the first plan with changePlan allowed will be shown.");
                planContracted = contract.getServicesContracted()
                        .stream()
                        .filter(it -> it.canChangePlan() == 1)
                        .findFirst()
                        .orElse(null);
            }
        } catch (Exception e) {
            Debug.e(e);
        }

        //informacion del planContracted en el caso q se conoce el id del plan.
        if (planContracted != null) {
            title.setText(planContracted.title());
            planDescription.setText(planContracted.serviceDescription());
            if (planContracted.getImage() != null) {
                imageLoader
                        .load(planContracted.getImage())
                        .into(iconView);
            } else {
                // Without an image the icon is removed from layout instead of showing an empty
                // frame.
                iconView.setVisibility(View.GONE);
            }

        } else {
            //seteamos informacion de plancontracted id contrato pero no id plan
            title.setText(data.serviceName());
            planDescription.setText(data.serviceDescription());
        }

        regularPriceText.setText(labels.regularPriceText());
        totalPriceText.setText(labels.totalPriceText());

        actionCancel.setText(labels.actionCancel());
        actionApply.setText(labels.actionApply());

        // bindAmount sets min, max and the current units before bindPlan renders the current
        // plan's prices. The content then animates in.
        bindAmount(data);
        bindPlan(data.currentPlan());
        animateContentIn(content);
        content.setVisibility(View.VISIBLE);

        scrollView.setBackground(null);
    }

    private void bindPlan(ContractPlan plan) {
        // precio tachado y valor en descuento solo le pondremos en el caso de que cumpla...
        // 1) q no sea tu plan actual,
        // 2) o por su flag -mostrarPrecioOficial.
        ContractPlan.Discount discount = plan.equals(contractPlanInfo.currentPlan()) && !plan.mostrarPrecioOficial()
                ? null
                : plan.discount();

        // Animates the visibility changes that follow inside content.
        TransitionManager.beginDelayedTransition(content);

        // The discount row and the struck-through regular price appear together, only when a
        // discount exists and its value is non-empty. Otherwise both rows are hidden.
        if (discount != null && StringUtils.isNotEmpty(discount.value())) {
            discountText.set(discount.label(), discount.value());
            discountGroup.setVisibility(View.VISIBLE);
            regularPriceGroup.setVisibility(View.VISIBLE);
            regularPriceText.setValue(plan.priceRegular());

        } else {
            discountGroup.setVisibility(View.GONE);
            regularPriceGroup.setVisibility(View.GONE);
        }

        // The total price is always shown, whether or not there is a discount.
        totalPriceText.setValue(plan.priceTotal());
        footerText.setText(plan.description());
    }

    private void bindAmount(ContractPlanInfo data) {
        amountView.setEnabled(true);

        amountView.setMinMax(data.unitsMinimum(), data.unitsMaximum());
        amountView.setAmount(data.currentPlan().unitsIncluded());
    }

    /**
     * Returns the first plan in list order whose unitsIncluded equals amount; several plans with
     * the same units resolve to the earliest.
     */
    private ContractPlan findPlan(int amount) {
        Ix<ContractPlan> plans = Ix.from(contractPlanInfo.plans())
                .filter(value -> amount == value.unitsIncluded());

        return plans.first();
    }

    private void showConfirmPlanChangeDialog() {
        int amount = amountView.amount();

        ContractPlan plan = Ix.from(contractPlanInfo.plans())
                .filter(value -> amount == value.unitsIncluded())
                .first(null);

        // The amount view is expected to hold only unit counts that exist in plans; any other
        // value stops here.
        if (plan == null) {
            throw new IllegalStateException(String.format("Contract plan with specified units included{%d} not found", amount));
        }

        DialogLabels confirmDialog = contractPlanInfo.labels().confirmApplyDialog();

        int currentUnitsIncluded = contractPlanInfo.currentPlan().unitsIncluded();
        String priceTotal = plan.priceTotal();
        // The dialog message combines the current units, the chosen units, the new total price and
        // the positive button label, e.g. 5 units to 3 units.
        String changesString = L10n.strings().account_change_plan_footer(
                L10n.plurals().units_count(currentUnitsIncluded),
                L10n.plurals().units_count(amount),
                priceTotal,
                confirmDialog.positiveButton()
        );

        DialogLabels labels = new DialogLabels(
                confirmDialog.title(),
                changesString,
                confirmDialog.positiveButton(),
                confirmDialog.negativeButton()
        );

        // With no pending invoices, the confirmation dialog opens straight away.
        if (!contractPlanInfo.hasPendingInvoices()) {
            showDialog(ActionStyle.Default, labels, this::applyChanges);
            return;
        }

        ChangePlanPendingInvoicesView pendingInvoicesView = new ChangePlanPendingInvoicesView(requireContext());
        ChangePlanPendingInvoicesView.Callbacks pendingParams = new ChangePlanPendingInvoicesView.Callbacks() {
            @Override
            public void onReviewInvoices() {
                DeeplinkOpen.open(
                        requireActivity(),
                        Deeplink.Invoices.INSTANCE
                );
                // Opens the invoices screen and closes this one, so the unsaved plan change is
                // dropped.
                requireActivity().finish();
            }

            @Override
            public void onContinue() {
                showDialog(ActionStyle.Default, labels, () -> applyChanges());
            }
        };
        // The decrease flag is true when the chosen units are below the current ones, e.g. 3 < 5,
        // which selects the reduce message and the two-button layout.
        pendingInvoicesView.bind(amount < currentUnitsIncluded, pendingParams);
        showPendingInvoicesView(pendingInvoicesView);
    }

    private void showConfirmExitDialog() {
        DialogLabels labels = contractPlanInfo.labels().confirmCancelDialog();
        // Destructive styling; confirming closes the activity and discards the selection.
        showDialog(ActionStyle.Destructive, labels, this::finish);
    }

    /**
     * The cancel action has no handler and only dismisses; the positive action runs accept.
     */
    private void showDialog(ActionStyle defaultActionStyle, DialogLabels labels, Runnable accept) {
        AppDialog.builder(requireContext())
                .title(labels.title())
                .message(labels.message())
                .addAction(AppDialog.ActionStyle.Cancel, labels.negativeButton(), null)
                .addAction(defaultActionStyle, labels.positiveButton(), action -> accept.run())
                .show();
    }

    private void showPendingInvoicesView(View view) {
        // A second call while an overlay is attached does nothing.
        if (hasPendingInvoicesView != null) {
            return;
        }

        hasPendingInvoicesView = view;

        view.setBackgroundColor(view.getContext().getColor(R.color.white));
        // consume clicks so they don't reach the views underneath
        view.setOnClickListener(v -> {
        });
        view.setSoundEffectsEnabled(false);
        // Placed off the right edge using container width until the overlay's own width is known.
        view.setTranslationX(container.getWidth());
        view.setAlpha(0.01F);

        container.addView(view);

        // Waits for the first pre-draw with a non-zero size, then removes itself and slides the
        // overlay in from its own width to 0 over 250 ms. It returns true on every frame so
        // drawing is never cancelled.
        view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                int w = view.getWidth();
                int h = view.getHeight();
                if (w > 0 && h > 0) {
                    view.getViewTreeObserver().removeOnPreDrawListener(this);

                    int translationX = w;
                    view.setTranslationX(translationX);

                    view.animate()
                            .translationX(0)
                            .alpha(1F)
                            .setDuration(250L)
                            .start();
                }
                return true;
            }
        });
    }

    /**
     * Returns whether an overlay was closed. The field is cleared before animating, so another
     * back press during the slide-out goes on to the unsaved-changes check. The view is detached
     * only when the animation ends.
     */
    private boolean hidePendingInvoicesView() {
        View view = hasPendingInvoicesView;
        if (view == null) {
            return false;
        }

        hasPendingInvoicesView = null;
        view.animate()
                .translationX(view.getWidth())
                .alpha(0F)
                .setDuration(250L)
                .withEndAction(() -> container.removeView(view))
                .start();

        return true;
    }

    private void applyChanges() {
        RxTask rxTask = rxTask();
        // Ignores the call while a task is already registered for this fragment, so a repeated
        // confirm does not send a second change request.
        if (rxTask.containsTask(this)) {
            return;
        }

        int currentUnitsIncluded = contractPlanInfo.currentPlan().unitsIncluded();
        int unitsIncluded = amountView.amount();

        Analytics.event().changePlanProduct(
                currentUnitsIncluded,
                unitsIncluded,
                true
        );

        // Reports the attempt with the old and new units and the true flag, sends the new unit
        // count, then requests an app rating.
        accountManager.changeContractPlan(amountView.amount())
                .doOnComplete(() -> {
                    Analytics.event().changePlanProductSaved();
                })
                .andThen(Single.defer(() -> {

                    // rating is requested only when the plan actually changed
                    if (unitsIncluded == currentUnitsIncluded) {
                        return Single.just(AppRatingResult.none());
                    }

                    return appRatingManager.requestRating();
                }))
                .as(rxTask.taskSingle(this))
                .subscribe(
                        appRatingResult -> {
                            Debug.i(appRatingResult);
                            Analytics.event().changePlanProductSaved();
                            AquaToast.success(requireContext(), contractPlanInfo.labels().successApplyMessage());
                            appRatingResult.launch(requireActivity());

                            finish();
                        },
                        this::handleError
                );
    }

    /**
     * After layout, the group starts fully transparent and shifted down by its own height, then
     * moves up and fades in over 400 ms.
     */
    private static void animateContentIn(ViewGroup viewGroup) {
        ViewUtils.whenReady(viewGroup, it -> {
            int deltaY = viewGroup.getHeight();
            viewGroup.setAlpha(0F);
            viewGroup.setTranslationY(deltaY);

            viewGroup.clearAnimation();
            viewGroup.animate()
                    .translationY(0F)
                    .alpha(1F)
                    .setDuration(400L)
                    .start();
        });
    }

    private void finish() {
        requireActivity().finish();
    }

    /**
     * A label/value pair of TextViews filled together or separately.
     */
    private interface TextPair {
        void set(String text, String value);

        void setText(String text);

        void setValue(String value);
    }

    private static class TextPairImpl implements TextPair {

        final TextView text;
        final TextView value;

        TextPairImpl(TextView text, TextView value) {
            this.text = text;
            this.value = value;
        }

        @Override
        public void set(String text, String value) {
            setText(text);
            setValue(value);
        }

        @Override
        public void setText(String text) {
            this.text.setText(text);
        }

        @Override
        public void setValue(String value) {
            this.value.setText(value);
        }
    }

    /**
     * Adds the euro symbol to values when it is missing; labels are set unchanged.
     */
    private static class PricePairImpl extends TextPairImpl {

        PricePairImpl(TextView text, TextView value) {
            super(text, value);
        }

        @Override
        public void setValue(String value) {
            value = PriceUtil.addEuroCurrencySymbolIfMissing(value);
            super.setValue(value);
        }
    }
}
