/*
 * Shows the account's payment and billing entries as tappable rows and opens the matching detail
 * screen when one is tapped. onViewCreated injects dependencies, attaches an Adapt adapter to the
 * container and calls fetch. fetch loads payment info, plus billing info for some client types,
 * and hands it to bind, which appends rows to the shared items list. bind then either pushes the
 * rows to the adapter itself or leaves that to bindBillingInfo. Tapping a row leads to openPayment
 * or openBilling, which replace the content view through openFragment.
 */
package com.quanelio.app.account.ui.account.creditcards;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.quanelio.App;
import com.quanelio.R;
import com.quanelio.app.account.AccountManager;
import com.quanelio.app.account.BillingInfo;
import com.quanelio.app.account.HomeInfo;
import com.quanelio.app.account.PaymentInfo;
import com.quanelio.app.account.model.PaymentWrapper;
import com.quanelio.app.base.BaseFragment;
import com.quanelio.app.deeplink.Deeplink;
import com.quanelio.app.deeplink.DeeplinkOpen;
import com.quanelio.app.web.WebViewRequest;
import com.quanelio.core.analytics.Analytics;
import com.quanelio.core.image.ImageLoader;
import com.quanelio.core.nullsafe.NullSafe;
import com.quanelio.core.rx.RxTask;
import com.quanelio.core.utils.IntentUtils;
import com.quanelio.ui.FragmentAnimations;
import com.quanelio.ui.OnClickListenerWithDebounce;

import io.noties.adapt.Adapt;
import io.noties.adapt.Item;
import io.noties.adapt.viewgroup.AdaptViewGroup;
import io.noties.adapt.viewgroup.TransitionChangeHandler;
import io.noties.debug.Debug;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class PaymentInfoFragment extends BaseFragment {

    @Inject
    AccountManager accountManager;

    @Inject
    ImageLoader imageLoader;

    private Adapt adapt;
    /**
     * Rows built by bind, which only appends to this list; it is emptied in onViewCreated and
     * onResume.
     */
    private final List<Item<?>> items = new ArrayList<>();
    /**
     * Keeps the payment method analytics event to at most one per fragment instance, even when
     * data is fetched again.
     */
    private boolean eventTracked;
    /**
     * Set on every onStop so each later onStart fetches again; the first onStart relies on the
     * fetch already started in onViewCreated.
     */
    private boolean willFetchOnStart;

    /**
     * Set in fetch from the contract's client type; when true, rows reach the adapter in
     * bindBillingInfo after both requests finish, not in bind.
     */
    private boolean hasAccessToChangePaymentType = false;

    @NonNull
    public static PaymentInfoFragment newInstance() {
        Bundle bundle = new Bundle();
        PaymentInfoFragment fragment = new PaymentInfoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_payment_info, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        items.clear();
        hasAccessToChangePaymentType = false;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        items.clear();

        App.component().componentCreditCard()
                .inject(this);

        initAppBar(view);

        adapt = AdaptViewGroup.init(view.findViewById(R.id.container), TransitionChangeHandler.create());

        fetch();
    }

    private void initAppBar(View view) {
        view.findViewById(R.id.app_bar_back)
                .setOnClickListener(new OnClickListenerWithDebounce(v -> requireActivity().onBackPressed()));
    }

    @Override
    public void onStart() {
        super.onStart();
        if (willFetchOnStart) {
            fetch();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        this.willFetchOnStart = true;
    }

    private void fetch() {
        final RxTask rxTask = rxTask();
        // Returns early while rxTask already holds a task for this fragment, so a second call
        // during loading does not start a duplicate request.
        if (rxTask.containsTask(this)) {
            return;
        }

        final String clientType = accountManager.currentContract().clientType();
        // Only the client types USER, RESIDENTIAL and MA load billing info too; any other value
        // takes the else branch and loads payment info alone.
        hasAccessToChangePaymentType = clientType.equals("USER")
                || clientType.equals("RESIDENTIAL")
                || clientType.equals("MA");

        // Single.zip waits for both requests and combines them into a PaymentWrapper; if either
        // fails, handleError gets the error and no rows are bound.
        if (hasAccessToChangePaymentType)
            Single.zip(accountManager.paymentInfo(), accountManager.billingInfo(), PaymentWrapper::new)
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(rxTask.taskSingle(this))
                    .subscribe(paymentWrapper -> {
                        // The order matters: bind adds rows without showing them because the flag
                        // is true, then bindBillingInfo pushes them to the adapter.
                        bind(paymentWrapper.paymentInfo());
                        bindBillingInfo(paymentWrapper.billingInfo());
                    }, this::handleError);
        else
            accountManager.paymentInfo()
                    .as(rxTask.taskSingle(this))
                    .subscribe(this::bind, this::handleError);
    }

    private void bind(PaymentInfo paymentInfo) {
        if (!eventTracked) {
            // Yields an empty string when paymentInfo, its payment, its type or the raw value is
            // null, so the event is still sent.
            final String paymentType = NullSafe.create(paymentInfo)
                    .map(PaymentInfo::payment)
                    .map(PaymentInfo.Payment::paymentType)
                    .map(PaymentInfo.PaymentType::raw)
                    .get("");
            Analytics.event().paymentMethod(paymentType);
            eventTracked = true;
        }

        // ui
        final PaymentInfo.Payment payment = paymentInfo.payment();
        // Each row is skipped when its section is null, so one call adds zero, one or two rows.
        if (payment != null) {
            items.add(new PaymentInfoItem(payment.title(), payment.subtitle(), () -> openPayment(payment.title(), payment.paymentType())));
        }
        final PaymentInfo.Billing billing = paymentInfo.billing();
        if (billing != null) {
            items.add(new PaymentInfoItem(billing.title(), billing.subtitle(), () -> openBilling(billing.title())));
        }
        if (!hasAccessToChangePaymentType)
            adapt.setItems(items);
    }

    private void bindBillingInfo(BillingInfo billingInfo) {
        // The billing info argument is not read; this only pushes the rows collected by bind.
        adapt.setItems(items);
    }

    /**
     * Tries a parsable deeplink first; otherwise a valid URL opens in the in-app web view for
     * Internal links, or in an external app with the web view as fallback. A link that is neither
     * does nothing.
     */
    private void openNavigationLink(
            @NonNull final HomeInfo.LinkType type,
            @NonNull final String link,
            @NonNull final Map<String, String> analytics
    ) {
        final Deeplink deeplink = Deeplink.parseLink(link);
        if (deeplink != null) {
            Analytics.event()
                    .homeDeeplinkNavigation();
            DeeplinkOpen.open(requireActivity(), deeplink, analytics);

        } else {
            if (URLUtil.isValidUrl(link)) {

                final FragmentActivity activity = requireActivity();
                if (HomeInfo.LinkType.Internal == type) {
                    Analytics.event()
                            .homeInternalNavigation();
                    openLinkInternal(activity, link);

                } else {
                    Analytics.event()
                            .homeExternalNavigation();
                    if (!openLinkExternal(activity, link)) {
                        openLinkInternal(activity, link);
                    }

                }
            }
        }
    }

    private static boolean openLinkExternal(
            @NonNull final Activity activity,
            @NonNull final String link
    ) {
        // Returns whether an app was launched; false makes the caller fall back to the web view.
        return IntentUtils.launch(activity, IntentUtils.externalApplicationFor(link));
    }

    private static void openLinkInternal(
            @NonNull final Activity activity,
            @NonNull final String link
    ) {
        WebViewRequest.launch(activity, link);
    }

    private void openPayment(String title, PaymentInfo.PaymentType paymentType) {
        Debug.e(paymentType);
        final BaseFragment fragment;
        // A null payment type throws NullPointerException at the switch; types other than
        // CreditCard and Bank throw IllegalStateException.
        switch (paymentType) {
            case CreditCard:
                fragment = CreditCardsListFragment.newInstance(title);
                break;
            case Bank:
                final Map<BankInfoFragment.ArgType, String> args = new HashMap<>();
                args.put(BankInfoFragment.ArgType.TITLE, title);
                fragment = BankInfoFragment.newInstance(args);
                break;
            default:
                throw new IllegalStateException("Unexpected paymentType: " + paymentType);
        }
        openFragment(fragment);
    }

    private void openBilling(String title) {
        final BillingInfoFragment fragment = BillingInfoFragment.newInstance(title);
        openFragment(fragment);
    }

    private void openFragment(Fragment fragment) {
        // Replaces the root content view and adds the transaction to the back stack, so Back
        // returns to this list; commitAllowingStateLoss lets the commit proceed even after state
        // has been saved.
        FragmentAnimations.CONTENT_INOUT_POP
                .beginTransaction(getParentFragmentManager())
                .replace(android.R.id.content, fragment)
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

}
