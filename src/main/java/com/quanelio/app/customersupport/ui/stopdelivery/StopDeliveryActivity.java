/*
 * Screen where a customer requests or cancels a delivery stop. onCreate injects supportManager and
 * loads the StopDelivery data, then bind sets up the app bar and shows the info fragment.
 * Fragments call showOptions and doStopDeliveryWithOption to move on and to submit a choice. Every
 * request runs as an rxTask tied to this activity, and containsTask checks block duplicate
 * requests and back presses while one is running. Loading state from those tasks drives the
 * app-bar progress view.
 */
package com.quanelio.app.customersupport.ui.stopdelivery;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentTransaction;

import com.quanelio.App;
import com.quanelio.R;
import com.quanelio.app.base.BaseActivity;
import com.quanelio.app.customersupport.CustomerSupportManager;
import com.quanelio.app.customersupport.api.RequestStopDeliveryResponse;
import com.quanelio.app.customersupport.data.StopDelivery;
import com.quanelio.app.customersupport.data.StopDeliveryOption;
import com.quanelio.app.customersupport.ui.CustomerSupportDebtFragment;
import com.quanelio.app.web.WebViewRequest;
import com.quanelio.core.analytics.Analytics;
import com.quanelio.core.rx.RxTask;
import com.quanelio.strings.L10n;
import com.quanelio.ui.AquaToast;
import com.quanelio.ui.FragmentAnimations;
import com.quanelio.ui.dialog.AppDialog;
import com.quanelio.ui.progress.AppBarProgressView;
import com.quanelio.ui.utils.ViewUtils;
import com.quanelio.ui.widget.Label;

import io.noties.debug.Debug;

import javax.inject.Inject;

public class StopDeliveryActivity extends BaseActivity {

    /**
     * Read back in showOptions to choose between the debt fragment and the option list.
     */
    private static final String ARG_HAS_DEBT = "arg.HasDebt";
    private static final String ARG_OPTIONS = "arg.Options";
    /**
     * Assigned in onCreate before fetch() starts a request, because onLoadingStateChanged
     * dereferences it.
     */
    private AppBarProgressView appBarProgressView;

    @Inject
    CustomerSupportManager supportManager;

    public static Intent makeIntent(@NonNull Context context, boolean hasDebt) {
        return new Intent(context, StopDeliveryActivity.class)
            .putExtra(ARG_HAS_DEBT, hasDebt);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stop_delivery);
        appBarProgressView = findViewById(R.id.app_bar_loading);
        // Injection has to happen before fetch(), which uses supportManager.
        App.component().componentStopDelivery().inject(this);
        // savedInstanceState is null only on first creation, so the open event is not logged again
        // after recreation.
        if (savedInstanceState == null) {
            Analytics.event().customerSupportStopDeliveryOpen();
        }
        // Runs on every creation; bind avoids stacking a second info fragment when one was
        // restored.
        fetch();
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        final Label titleView = findViewById(R.id.app_bar_title);
        titleView.setText(title);
    }

    @Override
    public void onBackPressed() {
        final RxTask rxTask = rxTask();
        // While a request is running, back presses are ignored.
        if (rxTask.containsTask(this)) {
        } else {
            super.onBackPressed();
            final Intent intent = getIntent();
            // When the intent carries this flag, the activity finishes after the normal back
            // handling.
            if (intent.getBooleanExtra(ARG_OPTIONS, false)) {
                finish();
            }
        }
    }

    private void fetch() {
        supportManager.stopDelivery()
            .as(rxTask().taskSingle(this))
            .subscribe(this::bind, this::handleError);
    }

    @Override
    public void onLoadingStateChanged(boolean loading) {
        super.onLoadingStateChanged(loading);
        appBarProgressView.setLoading(loading);
    }

    void showOptions(StopDelivery delivery) {
        Debug.i("hasDebt:%s", getIntent().getBooleanExtra(ARG_HAS_DEBT, false));
        // Debt replaces the option list. Both paths add to the back stack, so back returns to the
        // info fragment.
        if (getIntent().getBooleanExtra(ARG_HAS_DEBT, false)) {
            FragmentAnimations.CONTENT_INOUT_POP
                .beginTransaction(getSupportFragmentManager())
                .replace(R.id.container, CustomerSupportDebtFragment.Companion.create(true, false))
                .addToBackStack(null)
                .commitAllowingStateLoss();
        } else {
            FragmentAnimations.CONTENT_INOUT_POP
                .beginTransaction(getSupportFragmentManager())
                .replace(R.id.container, StopDeliveryOptionListFragment.newInstance(delivery))
                .addToBackStack(null)
                .commitAllowingStateLoss();
        }
    }

    void doStopDeliveryWithOption(StopDeliveryOption option) {
        Debug.i(option);
        final RxTask rxTask = rxTask();
        // Ignores a second submission while any task of this activity is still running.
        if (rxTask.containsTask(this)) {
        } else {
            supportManager.stopDeliveryWithOption(option)
                .as(rxTask.taskSingle(this))
                .subscribe(this::onDeliveryStoppedSuccessfully, this::handleError);
        }
    }

    private void onDeliveryStoppedSuccessfully(RequestStopDeliveryResponse response) {
        Analytics.event().customerSupportStopDeliveryRequested();
        AquaToast.success(this, L10n.strings().stop_delivery_success_message());
        // The response is handed on after the success toast; the activity is not finished here.
        RequestGoogleReviewResponseHandler.handle(this, response);
    }

    private void bind(StopDelivery delivery) {
        bindAppBar(delivery);
        // A fragment already in the container, for example one restored after recreation, is kept,
        // and only the app bar is refreshed.
        if (getSupportFragmentManager().findFragmentById(R.id.container) != null) {
            return;
        }
        getSupportFragmentManager()
            .beginTransaction()
            .replace(R.id.container, StopDeliveryInfoFragment.newInstance(delivery), "tag.StopDeliveryInfoFragment")
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            .commitAllowingStateLoss();
    }

    private void bindAppBar(StopDelivery delivery) {
        final View faqContainer = findViewById(R.id.app_bar_faq);
        final View menuContainer = findViewById(R.id.app_bar_menu);
        final String faqUrl = delivery.faqUrl();
        // The cancel menu needs a request that can be cancelled; the FAQ shows only without that
        // menu and with a URL, so the two never appear together. Example: requested and
        // cancellable means menu only; not requested with a FAQ URL means FAQ only. Null listeners
        // clear any handler from an earlier bind.
        final boolean showMenu = delivery.requested() && delivery.canCancel();
        final boolean showFaq = !showMenu && !TextUtils.isEmpty(faqUrl);
        ViewUtils.setVisible(faqContainer, showFaq);
        ViewUtils.setVisible(menuContainer, showMenu);
        View.OnClickListener faqClick = null;
        View.OnClickListener menuClick = null;
        if (showMenu) {
            menuClick = v -> showCancellationMenu();
        } else if (showFaq) {
            faqClick = v -> showFaq(faqUrl);
        }
        faqContainer.setOnClickListener(faqClick);
        menuContainer.setOnClickListener(menuClick);
    }

    /**
     * First step of cancelling: only the destructive action moves on to the confirmation dialog.
     */
    private void showCancellationMenu() {
        AppDialog.builder(this)
            .style(AppDialog.Style.ActionSheet)
            .addAction(AppDialog.ActionStyle.Destructive, L10n.strings().stop_delivery_cancel_action(), action -> cancellationMenuConfirmCancel())
            .addAction(AppDialog.cancel(null))
            .show();
    }

    /**
     * Second step: only the destructive button calls doCancel; the return action just closes the
     * dialog.
     */
    private void cancellationMenuConfirmCancel() {
        AppDialog.builder(this)
            .title(L10n.strings().stop_delivery_cancel_confirm_title())
            .message(L10n.strings().stop_delivery_cancel_confirm_message())
            .addAction(AppDialog.ActionStyle.Cancel, L10n.strings().return_action(), null)
            .addAction(AppDialog.ActionStyle.Destructive, L10n.strings().stop_delivery_cancel_confirm_cancel(), action -> doCancel())
            .show();
    }

    private void doCancel() {
        final RxTask rxTask = rxTask();
        if (rxTask.containsTask(this)) {
        } else {
            // Logged before the request starts, so it counts attempts whether or not they succeed.
            Analytics.event().customerSupportStopDeliveryCancel();
            supportManager.stopDeliveryCancel()
                .as(rxTask.taskCompletable(this))
                .subscribe(this::showCancellationSuccess, this::handleError);
        }
    }

    /**
     * On success the screen closes, because the stop request no longer exists.
     */
    private void showCancellationSuccess() {
        AquaToast.success(this, L10n.strings().stop_delivery_cancel_success_message());
        finish();
    }

    private void showFaq(String faqUrl) {
        WebViewRequest.launch(this, faqUrl);
    }
}
