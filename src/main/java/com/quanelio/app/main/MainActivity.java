/*
 * Hosts the five-tab main screen. A BottomBar built from ITEMS drives select(String), which keeps
 * one MainFragment per tag inside R.id.content. It switches tabs by hiding the current fragment
 * and showing or adding the chosen one, and currentFragmentTag is carried across recreation in the
 * saved state. Deeplinks pass through DeeplinkStore and are consumed on every resume or as soon as
 * openDeeplink is called. Promo and answer dialogs turn the chosen action into a deeplink or a web
 * view. For trial customers, an upgrade event refreshes every MainFragment that has a view, and a
 * payment card expiry dialog appears at most once per activity instance.
 */
package com.quanelio.app.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.quanelio.App;
import com.quanelio.R;
import com.quanelio.app.account.AccountManager;
import com.quanelio.app.account.ui.account.AccountFragment;
import com.quanelio.app.account.ui.account.creditcards.CreditCardApproximateExpiryDialog;
import com.quanelio.app.base.BaseActivity;
import com.quanelio.app.customersupport.CustomerSupportManager;
import com.quanelio.app.customersupport.ui.main.CustomerSupportFragment;
import com.quanelio.app.deeplink.Deeplink;
import com.quanelio.app.deeplink.DeeplinkOpen;
import com.quanelio.app.deeplink.DeeplinkStore;
import com.quanelio.app.delivery.ui.main2.DeliveriesMainFragmentFactory;
import com.quanelio.app.home.ui.HomeFragment;
import com.quanelio.app.invoice.ui.InvoiceMainFragmentFactory;
import com.quanelio.app.onboarding.OnboardingGenericDialogCallbacks;
import com.quanelio.app.promo.PromoActivityCallbacks;
import com.quanelio.app.promo.PromoService;
import com.quanelio.app.promo.answer.api.AlertAnswer;
import com.quanelio.app.trial.TrialEvent;
import com.quanelio.app.trial.TrialManager;
import com.quanelio.app.web.WebViewRequest;
import com.quanelio.core.preferences.AppPreferences;
import com.quanelio.strings.L10n;
import com.quanelio.ui.dialog.AppDialog;
import com.quanelio.ui.widget.BottomBar;

import dagger.Lazy;

import io.noties.debug.Debug;
import io.reactivex.disposables.Disposable;

import ix.Ix;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class MainActivity extends BaseActivity implements
        MainNavigator,
        PromoActivityCallbacks,
        OnboardingGenericDialogCallbacks {

    /**
     * Bundle key under which currentFragmentTag survives recreation.
     */
    private static final String ARG_CURRENT_FRAGMENT_TAG = "arg.CurrentFragmentTag";

    private static final String TAG_DELIVERIES = "tag.DeliveryListFragment";
    private static final String TAG_INVOICES = "tag.Invoices";
    /**
     * List order defines the bar positions: 0 home, 1 deliveries, 2 invoices, 3 account, 4
     * customer support. fragmentPosition and selectTabWithNotification look tags up here, and
     * createFragment must have a case for each of them. The labels are read from L10n once, when
     * the class is initialized.
     */
    private static final List<BottomBar.Item> ITEMS = Collections.unmodifiableList(Arrays.asList(
            new BottomBar.Item("tag.HomeFragment", R.drawable.ic_home_24dp_white, L10n.strings().bottom_bar_home()),
            new BottomBar.Item(TAG_DELIVERIES, R.drawable.ic_local_shipping_24dp_white, L10n.strings().bottom_bar_my_deliveries()),
            new BottomBar.Item(TAG_INVOICES, R.drawable.ic_receipt_24dp_white, L10n.strings().bottom_bar_invoices()),
            new BottomBar.Item("tag.AccountFragment", R.drawable.ic_account_circle_24dp_white, L10n.strings().bottom_bar_my_account()),
            new BottomBar.Item("tag.CustomerSupportFragment", R.drawable.ic_customer_support_24dp_white, L10n.strings().bottom_bar_customer_support())
    ));

    public static Intent makeIntent(Context context) {
        return new Intent(context, MainActivity.class);
    }

    @Inject
    DeeplinkStore deeplinkStore;
    @Inject
    Lazy<CustomerSupportManager> customerSupportManagerLazy;
    /**
     * Wrapped in Lazy, so AccountManager is resolved only on the first get, which happens in
     * onResume.
     */
    @Inject
    Lazy<AccountManager> accountManagerLazy;
    @Inject
    PromoService promoService;
    @Inject
    TrialManager trialManager;
    @Inject
    SustainabilityManager sustainabilityManager;

    BottomBar bottomBar;

    /**
     * Tag of the tab that should be visible; it stays null until the first selection or restore
     * sets it.
     */
    private String currentFragmentTag;

    /**
     * Calls onUpdate on every attached MainFragment whose view exists, hidden tabs included, so
     * all tabs reflect the upgrade. Fragments whose view is not created or already destroyed are
     * skipped.
     */
    private final Runnable trialEventNotification = () -> {
        Ix.from(getSupportFragmentManager().getFragments())
                .filter(MainFragment.class::isInstance)
                .cast(MainFragment.class)
                .filter(input -> input.getView() != null)
                .foreach(MainFragment::onUpdate);
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Injection has to finish before initTrialEventNotification and onResume use the injected
        // fields.
        App.component()
                .componentMain()
                .inject(this);

        initBottomBar();

        final FragmentManager fm = getSupportFragmentManager();
        // An empty container means nothing was restored, so home is selected. Otherwise, the
        // fragments that FragmentManager restored are reused, and the only work left is deciding
        // which one stays visible.
        if (fm.findFragmentById(R.id.content) == null) {
            displayHomeFragment();
        } else {
            // Example: a saved "tag.Invoices" gives position 2, and the bar is set with false,
            // unlike displayHomeFragment's true. Visibility is then fixed directly by hiding every
            // other fragment. A missing or unknown tag gives -1 and falls back to home.
            final String savedTag = savedInstanceState != null ? savedInstanceState.getString(ARG_CURRENT_FRAGMENT_TAG, null) : null;
            final int position = savedTag == null ? -1 : fragmentPosition(savedTag);
            if (position == -1) {
                // On the fallback path, home is added only when no restored fragment carries its
                // tag.
                if (fm.findFragmentByTag("tag.HomeFragment") == null) {
                    displayHomeFragment();
                }
                currentFragmentTag = "tag.HomeFragment";
                hideAllFragmentsExcept(currentFragmentTag);
            } else {
                bottomBar.setSelectedItem(position, false);
                currentFragmentTag = savedTag;
                hideAllFragmentsExcept(currentFragmentTag);
            }
        }
        initTrialEventNotification();
    }

    private void initBottomBar(){
        bottomBar = (BottomBar) findViewById(R.id.bottom_bar);
        bottomBar.setItems(ITEMS);
        // Every selection goes through select(String), including re-tapping the current item,
        // which refreshes that tab; positionPrev is not used.
        bottomBar.onItemSelectedListener((positionPrev, item) -> {
            select(item.tag());
        });
    }

    private void initTrialEventNotification(){
        // Checked only once, at creation, so a customer who is not on trial at that moment never
        // subscribes here.
        if(!trialManager.isTrialCustomer()) return;

        final Disposable disposable = trialManager.subscribe(TrialEvent.UpgradeToCustomer, trialEventNotification);
        // Disposing on the lifecycle's destroy ties the subscription to this activity instance.
        getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(@NonNull LifecycleOwner owner) {
                disposable.dispose();
            }
        });

    }

    private void displayHomeFragment(){
        // Position 0 is home. The true flag is the same one selectTabWithNotification passes, so
        // selection runs through the bar's listener into select(String).
        bottomBar.setSelectedItem(0, true);
    }

    /**
     * Maps a content type to its tab tag and selects it through the bar, so the highlighted item
     * and the shown content agree. An unlisted type throws IllegalStateException.
     */
    public void select(MainContentType contentType) {

        final String tag;

        //noinspection SwitchIntDef
        switch (contentType) {
            case Home:
                tag = "tag.HomeFragment";
                break;
            case Deliveries:
                tag = TAG_DELIVERIES;
                break;
            case Invoices:
                tag = TAG_INVOICES;
                break;
            case Account:
                tag = "tag.AccountFragment";
                break;
            case CustomerSupport:
                tag = "tag.CustomerSupportFragment";
                break;
            default:
                throw new IllegalStateException("Unexpected contentType: " + contentType);
        }

        selectTabWithNotification(tag);
    }

    private void select(final String tag) {

        final FragmentManager fm = getSupportFragmentManager();
        // Both factories process the fragment manager with the target tag before any lookup by
        // tag.
        DeliveriesMainFragmentFactory.INSTANCE.process(fm, tag);
        InvoiceMainFragmentFactory.INSTANCE.process(fm, tag);
        // Choosing the current tab again refreshes it with onUpdate and skips the transaction. If
        // its fragment is gone, control falls through and the fragment is added again.
        if (tag.equals(currentFragmentTag)) {
            final MainFragment f = (MainFragment) fm.findFragmentByTag(tag);
            if (f != null) {
                f.onUpdate();
                return;
            }
        }

        FragmentTransaction tr = fm.beginTransaction();
        try {
            // The open transition is used only when a fragment already fills the content area, so
            // the very first tab appears without animation.
            if (fm.findFragmentById(R.id.content) != null) {
                tr.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            }

            if (currentFragmentTag != null) {
                MainFragment currentFragment = (MainFragment) fm.findFragmentByTag(currentFragmentTag);
                if (currentFragment != null) {
                    tr.hide(currentFragment);
                }
            }
            MainFragment newFragment = (MainFragment) fm.findFragmentByTag(tag);
            // Fragments are created on first selection and afterwards kept hidden, then reused.
            if (newFragment == null) {
                newFragment = createFragment(tag);
                tr.add(R.id.content, newFragment, tag);
            } else {
                tr.show(newFragment);
            }

        } finally {
            // Because this runs in finally, currentFragmentTag moves to the new tag and the
            // transaction is committed even if createFragment throws, although the exception still
            // propagates afterwards. commitNowAllowingStateLoss executes synchronously and does
            // not throw after state has been saved.
            currentFragmentTag = tag;
            tr.commitNowAllowingStateLoss();
        }
    }

    /**
     * The cases must match the tags in ITEMS; any other tag throws.
     */
    private MainFragment createFragment(String tag) {
        //noinspection SwitchIntDef
        switch (tag) {
            case "tag.HomeFragment":
                return HomeFragment.newInstance();
            case "tag.Invoices":
                return InvoiceMainFragmentFactory.INSTANCE.create();
            case TAG_DELIVERIES:
                return DeliveriesMainFragmentFactory.INSTANCE.create();
            case "tag.CustomerSupportFragment":
                return CustomerSupportFragment.newInstance(true);
            case "tag.AccountFragment":
                return AccountFragment.newInstance();
        }
        throw new IllegalStateException("Unknown tag: " + tag);
    }

    /**
     * A linear scan over ITEMS; -1 means the tag is not a bar item.
     */
    private int fragmentPosition(String tag) {
        final int length = ITEMS.size();
        for (int i = 0; i < length; i++) {
            if (tag.equals(ITEMS.get(i).tag())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Gathers attached fragments that are visible and have a different tag, then hides them in one
     * synchronous commit. Untagged fragments count as different, so they are hidden too. When
     * nothing qualifies, no transaction is started.
     */
    private void hideAllFragmentsExcept(String tag) {
        final FragmentManager fm = getSupportFragmentManager();
        final List<Fragment> toHide = new ArrayList<Fragment>(0);
        final List<Fragment> fragments = fm.getFragments();
        if (fragments != null && fragments.size() > 0) {
            for (final Fragment fragment : fragments) {
                Debug.i(fragment.isHidden(), fragment);
                if (!tag.equals(fragment.getTag()) && !fragment.isHidden()) {
                    toHide.add(fragment);
                }
            }
        }
        if (!toHide.isEmpty()) {
            final FragmentTransaction tr = fm.beginTransaction();
            try {
                for (final Fragment fragment : toHide) {
                    tr.hide(fragment);
                }
            } finally {
                tr.commitNow();
            }
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Can store null before any tab was selected; restore then treats that as home.
        outState.putString(ARG_CURRENT_FRAGMENT_TAG, currentFragmentTag);
    }

    @Override
    public void showMyDeliveries() {
        // Goes through the bar, so the highlighted item follows the content.
        selectTabWithNotification(TAG_DELIVERIES);
    }

    @Override
    public void openDeeplink(Deeplink deeplink) {
        // Stored first and then handled through the same path onResume uses, so both entry points
        // consume it the same way.
        deeplinkStore.setDeeplink(deeplink);
        processDeeplink();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Consumes any deeplink that is still pending each time the activity resumes.
        processDeeplink();

        // The flag is a plain instance field and is not saved, so a recreated activity can check
        // and show the dialog again.
        if (isPaymentCardExpiryHandled) return;

        if (accountManagerLazy.get()
                .paymentHasCreditCardExpiry()) {
            isPaymentCardExpiryHandled = true;
            new CreditCardApproximateExpiryDialog(this).show();
        }
    }

    private boolean isPaymentCardExpiryHandled = false;

    @Override
    protected void onPause() {
        super.onPause();
        Debug.i();
        promoService.onPromoActivityInactive();
    }

    /**
     * Example: "tag.Invoices" is found at index 2 and selected with notification. A tag that is
     * not in ITEMS leaves indexOfTab at -1 and is ignored silently.
     */
    void selectTabWithNotification(String tag) {
        int indexOfTab = -1;
        int index = 0;
        for (BottomBar.Item item : ITEMS) {
            if (tag.equals(item.tag())) {
                indexOfTab = index;
                break;
            }
            index++;
        }
        if (indexOfTab > -1) {
            bottomBar.setSelectedItem(indexOfTab, true);
        }
    }

    /**
     * The store is cleared before opening, so each stored deeplink is handled once. The method
     * returns true only when the deeplink has no main content type.
     */
    private boolean processDeeplink() {
        final Deeplink deeplink = deeplinkStore.getDeeplink();
        Debug.i(deeplink);
        deeplinkStore.clear();
        if (deeplink == null)
            return false;

        DeeplinkOpen.open(this, deeplink);
        return DeeplinkOpen.mainContentType(deeplink) == null;
    }

    @Override
    public void onPromoDismissedWithNoAction() {
        //NOP
    }

    @Override
    public void onPromoDismissedWith(String action) {
        Debug.i(action);
        // Both flags are updated on any dismissal that carries an action, including an empty one.
        AppPreferences.promoNeedShow.set(false);
        AppPreferences.isPromoShown.set(true);
        if (TextUtils.isEmpty(action)) {
            return;
        }
        // An action that does not parse as a deeplink is handed to WebViewRequest.launch.
        final Deeplink deeplink = Deeplink.parseLink(action);
        if (deeplink == null) {
            WebViewRequest.launch(this, action);
        } else {
            deeplinkStore.setDeeplink(deeplink);
            processDeeplink();
        }
    }

    @Override
    public void onAnswerDismissedWith(AlertAnswer answer) {
        // The dialog appears only when the message and both button texts are non-empty; otherwise
        // the answer is ignored. Each button passes its own action to onPromoDismissedWith, so the
        // promo flags and the deeplink or web fallback apply there.
        if (!answer.message().isEmpty() && !answer.acceptTextButton().isEmpty() && !answer.cancelTextButton().isEmpty()) {
            Debug.i(answer);
            AppDialog.builder(context())
                    .title(answer.message())
                    .addAction(
                            AppDialog.ActionStyle.Default,
                            answer.cancelTextButton(),
                            action -> onPromoDismissedWith(answer.cancelAction()))
                    .addAction(
                            AppDialog.ActionStyle.Default,
                            answer.acceptTextButton(),
                            action -> onPromoDismissedWith(answer.acceptAction()))
                    .show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // onDestroy also runs when the activity is recreated, so promo status is cleared then as
        // well.
        promoService.clearPromoStatus();
    }

    @Override
    public Activity activity() {
        return this;
    }

    @Override
    public void onDismissed() {
    }
}
