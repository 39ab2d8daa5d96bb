/*
 * Shows the customer support screen and reloads it on view creation, resume, unhide and onUpdate.
 * Each load fetches ContractInfo from CustomerSupportManager, logs a support analytics event,
 * keeps the result in the contractInfo field and turns it into adapter items through Reducer,
 * which are then set on an Adapt container. Item clicks come back through Reducer.Callbacks and
 * are dispatched by action type to phone calls, email, web pages or other activities. The repair,
 * stop-delivery and summer-move handlers read the stored contractInfo, so they act on the most
 * recent successful load. Repair and cleaning requests are blocked while a task bound to this
 * fragment is running, and cleaning, plus repair when it is not opened in the web activity,
 * schedules a reload when it finishes.
 */
package com.quanelio.app.customersupport.ui.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanelio.App;
import com.quanelio.R;
import com.quanelio.app.account.AccountManager;
import com.quanelio.app.customersupport.ContactRequestConfirmation;
import com.quanelio.app.customersupport.ContractInfo;
import com.quanelio.app.customersupport.CustomerSupportManager;
import com.quanelio.app.customersupport.ui.incidence.IncidenceActivity;
import com.quanelio.app.customersupport.ui.stopdelivery.StopDeliveryActivity;
import com.quanelio.app.customersupport.ui.summermove.SummerMoveActivity;
import com.quanelio.app.main.MainFragment;
import com.quanelio.app.notification.NotifManager;
import com.quanelio.app.web.WebViewRequest;
import com.quanelio.core.analytics.Analytics;
import com.quanelio.core.nullsafe.NullSafe;
import com.quanelio.core.remoteconfig.RemoteConfig;
import com.quanelio.core.utils.IntentUtils;
import com.quanelio.strings.L10n;
import com.quanelio.ui.dialog.AppDialog;
import com.quanelio.ui.utils.ViewUtils;

import dagger.Lazy;

import io.noties.adapt.Adapt;
import io.noties.adapt.Item;
import io.noties.adapt.viewgroup.AdaptViewGroup;
import io.noties.adapt.viewgroup.TransitionChangeHandler;
import io.noties.debug.Debug;

import java.util.List;

import javax.inject.Inject;

public class CustomerSupportFragment extends MainFragment {

    public static final String TAG = "tag.CustomerSupportFragment";

    private static final String ARG_IS_AUTHENTICATED = "arg.IsAuthenticated";

    /**
     * The authentication flag is stored in the arguments bundle so the fragment can be recreated
     * from its arguments alone; isAuthenticated reads it back and defaults to false when there are
     * no arguments.
     */
    public static CustomerSupportFragment newInstance(boolean isAuthenticated) {
        final Bundle args = new Bundle();
        args.putBoolean(ARG_IS_AUTHENTICATED, isAuthenticated);
        final CustomerSupportFragment fragment = new CustomerSupportFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * These fields are filled by the component injection in onViewCreated, so they stay null until
     * the view has been created.
     */
    @Inject
    CustomerSupportManager manager;
    @Inject
    NotifManager notifManager;
    @Inject
    Lazy<AccountManager> accountManager;
    @Inject
    RemoteConfig remoteConfig;

    private Adapt adapt;
    private ContractInfo contractInfo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main_customer_support, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Injection has to happen before update(), which uses manager and, through reduce,
        // remoteConfig.
        App.component().componentMain().inject(this);

        initAppBar(view, isAuthenticated());

        // The Adapt instance renders items straight into the container ViewGroup, and the
        // transition change handler applies to item changes when setItems replaces the list.
        adapt = AdaptViewGroup.init((ViewGroup) view.findViewById(R.id.container), configuration -> configuration.changeHandler(TransitionChangeHandler.create()));
        update();
    }

    private void update() {
        // Returns early while a task is registered for this fragment, so the several triggers
        // (resume, unhide, onUpdate, postUpdate) cannot start overlapping loads.
        if (rxTask().containsTask(this)) return;
        // On success the contract info is logged, stored and reduced to items, which replace the
        // list; any failure in the chain goes to handleError instead.
        manager.contractInfo()
                .doOnSuccess(status -> Analytics.event().support(status.authenticated(), status.notifications(),
                        status.pendingCall(),
                        status.pendingClean(),
                        status.pendingRepair()))
                .doOnSuccess(contractInfo -> this.contractInfo = contractInfo)
                .map(this::reduce)
                .as(rxTask().taskSingle(this))
                .subscribe(adapt::setItems, this::handleError);
    }

    /**
     * A new Reducer is built for each load from the support section of remote config; the chat
     * help callback opens the help center with isChatBot true, and every other action goes through
     * onActionItemClicked.
     */
    private List<Item<?>> reduce(ContractInfo status) {
        return new Reducer(remoteConfig.support(), new Reducer.Callbacks() {
            @Override
            public void onChatHelpClick(String helpCenterUrl) {
                openHelpCenter(helpCenterUrl, true);
            }

            @Override
            public void onActionClick(@NonNull Action action) {
                onActionItemClicked(action);
            }
        }).reduce(status);
    }

    private boolean isAuthenticated() {
        final Bundle args = getArguments();
        return args != null && args.getBoolean(ARG_IS_AUTHENTICATED, false);
    }

    /**
     * When authenticated, the close button is disabled, hidden through ViewUtils with
     * View.INVISIBLE and gets no listener. When unauthenticated, it is enabled, visible and acts
     * as a back press.
     */
    private void initAppBar(View view, boolean isAuthenticated) {

        final boolean canClose = !isAuthenticated;
        final View close = view.findViewById(R.id.app_bar_close);
        close.setEnabled(canClose);
        ViewUtils.setVisible(close, canClose, View.INVISIBLE);

        if (!isAuthenticated) {
            close.setOnClickListener(v -> requireActivity().onBackPressed());
        }
    }

    /**
     * Meaning of item.value depends on the action: a URL for messages, FAQ and help center, a
     * phone number for CALL, an email address for email, and an extra value for repair. Actions
     * not listed here are ignored.
     */
    private void onActionItemClicked(@NonNull Action item) {

        final Context context = requireContext();

        switch (item.action) {

            case COMPOSE_MESSAGE: {
                Analytics.event().sendMessage();
                startActivity(CustomerSupportMessageActivity.makeIntent(context, item.value));
                break;
            }

            case CALL: {
                call(item.value);
                break;
            }
            case CONTACT_VIA_EMAIL: {
                contactViaEmail(item.value);
                break;
            }
            case FAQ: {
                openFaq(item.value);
                break;
            }
            case HELP_CENTER: {
                openHelpCenter(item.value, false);
                break;
            }
            case REQUEST_CLEANING: {
                requestCleaning(item);
                break;
            }
            case REQUEST_REPAIR: {
                requestRepair(item);
                break;
            }

            case STOP_DELIVERY: {
                openStopDelivery();
                break;
            }
            case SUMMER_MOVE:{
                openSummerMove();
                break;
            }

            case INCIDENCES: {
                openIncidences();
                break;
            }

            default: {
                // ignore
            }
        }
    }

    /**
     * Wrapping the dial intent in a chooser lets the user pick which app handles the call.
     */
    private void call(String number) {
        final Intent target = IntentUtils.phoneCallIntent(number);
        final Intent intent = Intent.createChooser(target, null);
        requireActivity().startActivity(intent);
    }

    /**
     * If contractInfo is null, NullSafe yields null for both the FAQ URL and the confirmation. The
     * confirmation is persisted before either branch runs. With a FAQ URL, the repair flow opens
     * in a web activity. Without one, CustomerSupportRequestRepair.request runs directly with
     * postUpdate as its completion.
     */
    private void requestRepair(@NonNull Action item) {

        if (!canRequest(item)) return;

        final NullSafe<ContractInfo> nullSafe = NullSafe.create(contractInfo);

        final String repairFaqUrl = nullSafe.map(ContractInfo::repairFaqUrl).get();
        final ContactRequestConfirmation confirmation = nullSafe.map(ContractInfo::requestRepairConfirmation).get();

        CustomerSupportRequestRepair.persist(confirmation);

        if (repairFaqUrl != null) {
            final Activity activity = requireActivity();
            activity.startActivity(CustomerSupportRequestRepairWebActivity.intent(activity, repairFaqUrl, item.value));
        } else {
            CustomerSupportRequestRepair.request(this, this::postUpdate);
        }
    }

    /**
     * The cleaning request is bound to this fragment's rx task, so canRequest rejects a second tap
     * while it is in flight. Analytics are sent only on completion, followed by a reload.
     */
    private void requestCleaning(@NonNull Action item) {

        if (!canRequest(item)) return;

        showConfirmationDialog(contractInfo != null ? contractInfo.requestCleanConfirmation() : null, () ->
                manager.requestCleaning()
                        .doOnComplete(() -> Analytics.event().supportCleaningRequested())
                        .as(rxTask().taskCompletable(this))
                        .subscribe(this::postUpdate, this::handleError));
    }

    /**
     * Returns false when the action is already scheduled or when any task for this fragment is
     * running, and that includes a contract load still in progress.
     */
    private boolean canRequest(@NonNull Action item) {

        if (item.scheduled) {
            return false;
        }

        return !rxTask().containsTask(this);
    }

    /**
     * A null confirmation runs the action immediately. Otherwise a dialog with cancel and request
     * buttons is shown, and only the request button runs the action.
     */
    private void showConfirmationDialog(@Nullable ContactRequestConfirmation confirmation, @NonNull Runnable action) {

        if (confirmation == null) {
            action.run();
        } else {
            AppDialog.builder(requireContext())
                    .title(confirmation.title())
                    .message(confirmation.message())
                    .addAction(AppDialog.cancel(null))
                    .addAction(AppDialog.ActionStyle.Default, L10n.strings().request(), dialog -> action.run())
                    .show();
        }
    }

    /**
     * Defers the reload to a later message on the view's queue. If the view is already gone,
     * nothing is reloaded.
     */
    private void postUpdate() {
        final View view = getView();
        if (view != null) {
            view.post(this::update);
        }
    }

    /**
     * Failures while launching the web view are logged and swallowed, so a bad URL does not crash
     * the screen.
     */
    private void openFaq(String url) {
        try {
            Analytics.event().supportOpenFaq();
            WebViewRequest.launch(requireActivity(), url);
        } catch (Exception e) {
            Debug.e("openFaq", "Error launching WebView", e);
        }
    }

    /**
     * isChatBot only selects which analytics event is sent; both paths open the same URL.
     */
    private void openHelpCenter(String url, boolean isChatBot) {
        try {

            if (isChatBot) {
                Analytics.event().customerSupportOpenBot();
            } else {
                Analytics.event().supportHelpCenterOpened();
            }

            WebViewRequest.launch(requireActivity(), url);
        } catch (Exception e) {
            Debug.e("openHelpCenter", "Error launching WebView", e);
        }
    }

    private void contactViaEmail(String emailAddress) {
        Analytics.event().sendEmail();

        final Intent target = IntentUtils.emailIntent(emailAddress);
        final Intent intent = Intent.createChooser(target, null);
        requireActivity().startActivity(intent);
    }

    /**
     * hasDebt falls back to false when contractInfo or its stop-delivery info is missing.
     */
    private void openStopDelivery() {
        final boolean hasDebt = NullSafe.create(contractInfo)
                .map(ContractInfo::stopDeliveryInfo)
                .map(ContractInfo.StopDeliveryInfo::hasDebt)
                .get(false);
        final Activity activity = requireActivity();
        activity.startActivity(StopDeliveryActivity.makeIntent(activity, hasDebt));
    }

    /**
     * hasDebt falls back to false when there is no summer-move info. The screen type is EMPTY when
     * deliveryStopMove is true and OPTION_LIST otherwise.
     */
    private void openSummerMove(){
        final boolean hasDebt = NullSafe.create(contractInfo)
                .map(ContractInfo::summerMoveInfo)
                .map(ContractInfo.SummerMoveInfo::hasDebt)
                .get(false);

        final Activity activity = requireActivity();
        final boolean deliveryStopMove = contractInfo.deliveryStopMove();
        SummerMoveActivity.Type type = deliveryStopMove
                ? SummerMoveActivity.Type.EMPTY
                : SummerMoveActivity.Type.OPTION_LIST;

        activity.startActivity(SummerMoveActivity.makeIntent(activity, hasDebt, type));
    }

    private void openIncidences() {
        Analytics.event().supportIncidencesOpened();
        final Activity activity = requireActivity();
        activity.startActivity(IncidenceActivity.makeIntent(activity));
    }

    /**
     * Each of these lifecycle hooks triggers update(), and the containsTask guard keeps them from
     * stacking loads.
     */
    @Override
    public void onResume() {
        super.onResume();
        update();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            update();
        }
    }

    @Override
    public void onUpdate() {
        super.onUpdate();
        update();
    }
}
