/*
 * Builds and runs the home screen. It loads a HomeInfo through AccountManager, turns it into Adapt
 * items shown in a RecyclerView, and sends taps on those items to activities, web views, deep
 * links or service requests. Data arrives through onUpdate or updateHome into the shared homeInfo
 * field. From there bindHomeBasedOnTestAB picks the trial or regular item list, and every item
 * builder reads that field, so it must be set first. The notification bell is kept current by its
 * own load of all notifications and by a local broadcast receiver. A fresh load can also show
 * onboarding, an ambassador modal and a daily survey; the last two wait while a promo is active,
 * and the promo callbacks here resume them or open the link the promo returns.
 */
package com.quanelio.app.home.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.quanelio.App;
import com.quanelio.R;
import com.quanelio.app.account.AccountManager;
import com.quanelio.app.account.CustomerService;
import com.quanelio.app.account.HomeInfo;
import com.quanelio.app.account.api.model.HowItWorksState;
import com.quanelio.app.account.db.Contract;
import com.quanelio.app.account.ui.CustomerServiceItem;
import com.quanelio.app.aquamigo.AquamigoChannel;
import com.quanelio.app.aquamigo.ui.AquamigoActivity;
import com.quanelio.app.aquamigo.ui.AquamigoActivityOldDesign;
import com.quanelio.app.coffeex.ui.CoffeeServiceLauncher;
import com.quanelio.app.customersupport.ui.main.HowItWorksItem;
import com.quanelio.app.deeplink.Deeplink;
import com.quanelio.app.deeplink.DeeplinkOpen;
import com.quanelio.app.deeplink.DeeplinkStore;
import com.quanelio.app.delivery.ui.detail.normal.SurveyModalDialog;
import com.quanelio.app.home.HomeTestABType;
import com.quanelio.app.home.TestType;
import com.quanelio.app.main.MainFragment;
import com.quanelio.app.main.MainNavigator;
import com.quanelio.app.main.SustainabilityManager;
import com.quanelio.app.notification.Notif;
import com.quanelio.app.notification.NotifManager;
import com.quanelio.app.notification.ui.NotificationActivity;
import com.quanelio.app.offers.ui.OffersActivity;
import com.quanelio.app.onboarding.Onboarding;
import com.quanelio.app.onboarding.OnboardingDialog;
import com.quanelio.app.onboarding.OnboardingGenericDialogCallbacks;
import com.quanelio.app.promo.PromoActivityCallbacks;
import com.quanelio.app.promo.PromoService;
import com.quanelio.app.promo.answer.api.AlertAnswer;
import com.quanelio.app.sustainability.ui.SustainabilityActivity;
import com.quanelio.app.trial.TrialManager;
import com.quanelio.app.web.WebViewRequest;
import com.quanelio.core.analytics.Analytics;
import com.quanelio.core.analytics.BundleData;
import com.quanelio.core.image.ImageLoader;
import com.quanelio.core.preferences.AppPreferences;
import com.quanelio.core.preferences.AppPreferencesUnique;
import com.quanelio.core.remoteconfig.RemoteConfig;
import com.quanelio.core.rx.RxTask;
import com.quanelio.core.utils.IntentUtils;
import com.quanelio.strings.L10n;
import com.quanelio.ui._common.buttonAction.BaseButtonActionImpl;
import com.quanelio.ui.adapt.AdaptDividers;
import com.quanelio.ui.adapt.VerticalSpaceItem;
import com.quanelio.ui.dialog.AppDialog;
import com.quanelio.ui.modal.BasicModal;
import com.quanelio.ui.utils.Dimens;

import io.noties.adapt.Adapt;
import io.noties.adapt.Item;
import io.noties.adapt.recyclerview.AdaptRecyclerView;
import io.noties.adapt.viewgroup.AdaptViewGroup;
import io.noties.adapt.viewgroup.TransitionChangeHandler;
import io.noties.debug.Debug;

import ix.Ix;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import kotlin.Unit;

import static com.quanelio.app.account.api.model.ViewConfigurationKt.isViewDisabled;
import static com.quanelio.app.account.api.model.ViewConfigurationKt.isViewVisible;

/**
 * Home tab fragment that also serves as the promo host and onboarding callback target, so
 * PromoService and the dialogs can call back into it.
 */
public class HomeFragment extends MainFragment implements PromoActivityCallbacks,
        OnboardingGenericDialogCallbacks {

    public static final String TAG = "tag.HomeFragment";
    /**
     * Identity objects used only as keys in rxTask, so that at most one notifications load and one
     * home-info load are in flight at a time.
     */
    private static final Object RX_TAG_NOTIF = new Object();
    private static final Object RX_TAG_HOME_INFO = new Object();
    /**
     * Both handlers run on the main thread; carouselHandler is cleared whenever the fragment is
     * hidden or its view is destroyed, and promoHandler when the view is destroyed, so no queued
     * callback touches a dead view.
     */
    private final Handler carouselHandler = new Handler(Looper.getMainLooper());
    private final Handler promoHandler = new Handler(Looper.getMainLooper());
    @Inject
    NotifManager manager;
    @Inject
    AccountManager accountManager;
    @Inject
    TrialManager trialManager;
    @Inject
    PromoService promoService;
    @Inject
    RemoteConfig remoteConfig;
    @Inject
    DeeplinkStore deeplinkStore;
    @Inject
    SustainabilityManager sustainabilityManager;
    @Inject
    ImageLoader imageLoader;

    private Adapt adapt;
    private AdaptRecyclerView adaptNewDesign;
    private RecyclerView newDesignView;
    /**
     * Set as a side effect of getItems when the coffee banner is added; updateCustomerServiceItem
     * relies on it after a service request succeeds.
     */
    private BannerCoffeItem bannerCoffeItem;
    private ViewPager2.OnPageChangeCallback onPageChangeCallback;
    private ImageView notifications;
    /**
     * Last loaded home data; every item builder dereferences it without a null check, so it must
     * be assigned before any bind method runs.
     */
    private HomeInfo homeInfo;
    /**
     * Derived from homeInfo in bindNewDesign and passed to the old-design Aquamigo item;
     * updateHome rebinding keeps the value from the last full load.
     */
    private TestType homeTestABType;
    private BroadcastReceiver receiver;

    /**
     * Creates the fragment with an empty arguments bundle; no arguments are read back anywhere
     * below.
     */
    public static HomeFragment newInstance() {
        Bundle args = new Bundle();
        HomeFragment homeFragment = new HomeFragment();
        homeFragment.setArguments(args);
        return homeFragment;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        return inflater.inflate(R.layout.fragment_main_home, container, false);
    }

    /**
     * Sets up the views, injects dependencies, starts the first loads and registers the
     * notification receiver; its paired teardown is in onDestroyView.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        newDesignView = view.findViewById(R.id.newDesignView);
        newDesignView.setLayoutManager(new LinearLayoutManager(context()));
        newDesignView.setItemAnimator(new DefaultItemAnimator());
        newDesignView.setHasFixedSize(false);
        notifications = view.findViewById(R.id.img_notifications);

        // Injection must happen before setUpNotifications and onUpdate, because both immediately
        // use the injected managers.
        App.component()
                .componentMain()
                .inject(this);

        adapt = AdaptViewGroup.init(
                view.findViewById(R.id.buttons),
                configuration -> configuration.changeHandler(
                        TransitionChangeHandler.create()
                )

        );

        adaptNewDesign = AdaptRecyclerView.init(newDesignView);

        // The buttons container gets only a divider and a zero-height spacer; the real home
        // content goes into the RecyclerView through adaptNewDesign.
        adapt.setItems(initialButtonItems());

        setUpNotifications();

        onUpdate();

        // Only on first creation, not when the view is rebuilt from saved state, the push
        // notification channel is ensured.
        if(savedInstanceState == null) {
            App.component()
                    .componentPush()
                    .pushManager()
                    .ensureNotificationChannel();
        }

        setUpNotificationBroadcastReceiver();
    }

    /**
     * Any broadcast with the action "notifications_change" switches the bell to the alert icon;
     * this receiver never switches it back, which is left to updateNotification after the next
     * full load.
     */
    private void setUpNotificationBroadcastReceiver() {
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                notifications.setBackgroundResource(
                        R.drawable.img_notification_alert
                );

            }
        };
        IntentFilter filter = new IntentFilter("notifications_change");
        LocalBroadcastManager.getInstance(context()).registerReceiver(receiver, filter);

    }

    /**
     * Skips the request if one tagged RX_TAG_NOTIF is still running, so repeated calls from
     * onViewCreated, onUpdate and onHiddenChanged do not stack; the result goes to
     * updateNotification.
     */
    private void getAllNotifications() {

        if (!rxTask().containsTask(RX_TAG_NOTIF)) {
            manager.getAll()
                    .as(rxTask()
                            .taskSingle(RX_TAG_NOTIF))
                    .subscribe(
                            this::updateNotification,
                            this::handleError
                    );
        }

    }

    /**
     * Counts unread notifications by mapping each to 1 if unread and 0 if read and summing; for
     * example three notifications with one unread give 1, which selects the alert icon, while a
     * sum of 0 or no sum restores the plain icon.
     */
    private void updateNotification(List<Notif> notifs) {
        final Integer sumNotifUnread = Ix.from(notifs)
                .map(notif -> notif.read() ? 0 : 1)
                .sumInt()
                .first(null);

        if (sumNotifUnread != null && sumNotifUnread > 0) {
            notifications.setBackgroundResource(
                    R.drawable.img_notification_alert
            );
        } else {
            notifications.setBackgroundResource(
                    R.drawable.img_notifications
            );
        }
    }

    private void setUpNotifications() {
        notifications.setOnClickListener(v -> startActivity(NotificationActivity.
                makeIntent(context())));

        getAllNotifications();
    }

    private static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    private static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /**
     * Refreshes the bell and, if no home-info load is running, starts one whose result goes to
     * getHomeInfo, the full path that also handles onboarding and modals.
     */
    @Override
    public void onUpdate() {
        super.onUpdate();
        getAllNotifications();

        // onUpdate and updateHome share RX_TAG_HOME_INFO, so whichever starts first wins and the
        // other call is skipped until it finishes.
        if (!rxTask().containsTask(RX_TAG_HOME_INFO)) {
            accountManager.homeInfo(false)
                    .as(rxTask()
                            .taskSingle(RX_TAG_HOME_INFO))
                    .subscribe(
                            this::getHomeInfo,
                            this::handleError
                    );
        }

    }

    /**
     * Light refresh path used when the tab is shown again: stores the new data and rebuilds the
     * list without onboarding or modals and without recomputing homeTestABType.
     */
    private void updateViewWithNewData(HomeInfo homeInfo) {
        this.homeInfo = homeInfo;
        bindHomeBasedOnTestAB();
    }

    /**
     * Loads home info only if no load with the shared tag is running, then rebuilds the list
     * through updateViewWithNewData.
     */
    private void updateHome() {

        if (!rxTask().containsTask(
                RX_TAG_HOME_INFO
        )
        ) {
            accountManager.homeInfo(false)
                    .as(rxTask()
                            .taskSingle(RX_TAG_HOME_INFO))
                    .subscribe(
                            this::updateViewWithNewData,
                            this::handleError
                    );
        }

    }

    /**
     * Showing the tab refreshes the bell and the list; hiding it drops pending carousel callbacks.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (!hidden) {
            getAllNotifications();

            // NEW DESIGN
            updateHome();
        } else {
            carouselHandler.removeCallbacksAndMessages(null);
        }

    }

    /**
     * Unregisters the receiver set up in onViewCreated before the view goes away, then clears both
     * handlers so no queued work runs against the destroyed view.
     */
    @Override
    public void onDestroyView() {
        LocalBroadcastManager
                .getInstance(context())
                .unregisterReceiver(
                        receiver
                );
        super.onDestroyView();
        carouselHandler.removeCallbacksAndMessages(null);
        promoHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Result handler for the full load started in onUpdate.
     */
    private void getHomeInfo(HomeInfo homeInfo) {
        this.homeInfo = homeInfo;
        displayLoginInfo();
    }

    /**
     * Order matters: bindNewDesign sets homeTestABType before bindHomeBasedOnTestAB builds the
     * Aquamigo item that reads it. The ambassador and survey modals run here only when no promo is
     * active; otherwise onPromoDismissedWithNoAction runs them after the promo closes.
     */
    private void displayLoginInfo() {
        bindNewDesign();
        Debug.i("homeInfo: %s", homeInfo);

        bindOnboarding();

        bindHomeBasedOnTestAB();

        // Promo dialog ends with optional new pages like a promo and a survey
        if (!promoService.isPromoActive()) {
            manageAmbassadorModal(false);
            manageSurveyModal();
        }

    }

    /**
     * These small wrappers exist so the item classes receive method references with the exact
     * parameter shapes they expect.
     */
    private void navigateToNotificationCallback(HomeInfo.Notifications notification) {
        navigationNotification(notification);
    }

    private void navigateToPromoCallback(HomeInfo.PromoHomeInfo promoHomeInfo) {
        navigationPromo(promoHomeInfo);
    }

    private void navigateAquamigoCallback() {
        showAquamigo();
    }

    private void navigateToServiceCallback(CustomerServiceItem item) {
        onServiceItemClick(item);
    }

    private void newsNavigationCallback(HomeInfo.News news) {
        newsNavigation(news);
    }

    /**
     * Records the analytics event before opening the sustainability screen from the sustainability
     * item.
     */
    private void sustainabilityNavigationCallback() {
        Analytics.event()
                .sustainability_open();
        startActivity(
                SustainabilityActivity.makeSustainabilityIntent(
                        requireActivity()
                )
        );
    }

    /**
     * Scans the current RecyclerView items; true only if getItems added a SustainabilityItem in
     * the last bind.
     */
    public boolean haveSustainabilityItem() {
        for (Item item : adaptNewDesign.items()) {
            if (item instanceof SustainabilityItem) {
                return true;
            }
        }
        return false;
    }

    /**
     * Records the support analytics event and opens the given url in the in-app web view.
     */
    private void onHowItWorksClick(String url) {
        Analytics.event()
                .supportHowItWorks();
        WebViewRequest.launch(requireActivity(), url);
    }

    /**
     * Overload used as the HowItWorksItem callback; it unwraps the url and delegates.
     */
    public void onHowItWorksClick(HomeInfo.HowItWorks howItWorks) {
        onHowItWorksClick(howItWorks.url());
    }

    /**
     * Clears the list and notifies the adapter before setting the new items, so the adapter
     * rebinds from an empty state. Trial customers get the shorter trial list; everyone else gets
     * the full list from getItems.
     */
    private void bindHomeBasedOnTestAB(){
        adaptNewDesign.setItems(new ArrayList<>());
        adaptNewDesign.notifyAllItemsChanged();

        List<Item<?>> itemsTest = new ArrayList<>();
        if (trialManager.isTrialCustomer()) {
            itemsTest.addAll(getTrialItems());
        } else {
            itemsTest.addAll(getItems());
        }
        adaptNewDesign.setItems(itemsTest);
    }

    /**
     * Trial list, in order: account details, highlighted notifications, promo, trial advantages
     * and Aquamigo. Each section except account details needs both non-null data and isViewVisible
     * for its view configuration entry, and each gets isViewDisabled so it can render inactive.
     */
    private List<Item<?>> getTrialItems() {
        List<Item<?>> trialItems = new ArrayList<>();

        if (homeInfo.userDataHomeInfo() != null) {
            trialItems.add(
                    new AccountDetailsItem(
                            homeInfo.userDataHomeInfo(),
                            this::manageAmbassadorModal
                    )
            );
        }

        if (homeInfo.notifications() != null) {
            if (isViewVisible(
                    homeInfo.viewConfiguration().getStackDestacado()
            ))
                trialItems.add(
                        new NotificationsItem(
                                homeInfo.notifications(),
                                getContext(),
                                isViewDisabled(
                                        homeInfo.viewConfiguration().getStackDestacado()
                                ),
                                this::navigateToNotificationCallback
                        )
                );
        }

        // Screen width in pixels for the promo item, read from this fragment's resources.
        int screenWidth = getResources().getDisplayMetrics().widthPixels;

        if (homeInfo.promoHomeInfo() != null) {
            if (isViewVisible(
                    homeInfo.viewConfiguration().getPromos()
            ))
                trialItems.add(
                        new PromoItem(
                                homeInfo.promoHomeInfo(),
                                screenWidth,
                                getContext(),
                                isViewDisabled(
                                        homeInfo.viewConfiguration().getPromos()
                                ),
                                this::navigateToPromoCallback
                        )
                );
        }

        if (homeInfo.trialAdvantages() != null) {
            if (isViewVisible(
                    homeInfo.viewConfiguration().getVentajasAQS()
            ))
                trialItems.add(
                        new TrialAdvantagesItem(
                                homeInfo.trialAdvantages(),
                                isViewDisabled(
                                        homeInfo.viewConfiguration().getVentajasAQS()
                                ),
                                this::onHowItWorksClick
                        )
                );
        }

        if (homeInfo.aquamigo() != null) {
            if (isViewVisible(
                    homeInfo.viewConfiguration().getAquamigo()
            ))
                trialItems.add(
                        getAquamigoItem()
                );
        }

        return trialItems;

    }

    /**
     * Chooses the Aquamigo card from the data's own testAB flag: when it is true, the new item
     * without homeTestABType; otherwise the older item, which also takes homeTestABType. Both open
     * showAquamigo.
     */
    private Item getAquamigoItem() {
        if (homeInfo.aquamigo().testAB()) {
            return
                    new AquamigoItemNew(
                            homeInfo.aquamigo(),
                            isViewDisabled(
                                    homeInfo.viewConfiguration().getAquamigo()
                            ),
                            this::navigateAquamigoCallback
                    );
        } else {
            return
                    new AquamigoItem(
                            homeInfo.aquamigo(),
                            homeTestABType,
                            isViewDisabled(
                                    homeInfo.viewConfiguration().getAquamigo()
                            ),
                            this::navigateAquamigoCallback
                    );
        }
    }

    /**
     * The A/B section for regular customers: Aquamigo first, then promo, each only when its data
     * is non-null and its view configuration is visible. It may be empty.
     */
    private List<Item<?>> getHomeTestABCSectionItems(){
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        List<Item<?>> sectionItemTestC = new ArrayList<>();
        if (homeInfo.aquamigo() != null) {
            if (isViewVisible(
                    homeInfo.viewConfiguration().getAquamigo()
            ))
                sectionItemTestC.add(getAquamigoItem());
        }
        if (homeInfo.promoHomeInfo() != null) {
            if (isViewVisible(
                    homeInfo.viewConfiguration().getPromos()
            ))
                sectionItemTestC.add(
                        new PromoItem(
                                homeInfo.promoHomeInfo(),
                                screenWidth,
                                getContext(),
                                isViewDisabled(
                                        homeInfo.viewConfiguration().getPromos()
                                ),
                                this::navigateToPromoCallback
                        )
                );
        }
        return sectionItemTestC;
    }

    /**
     * Regular list, in order: account details, notifications, how-it-works when its state is
     * INITIAL, the A/B section, coffee banner, sustainability, how-it-works when its state is END,
     * then news. how-it-works therefore appears near the top or near the bottom, or not at all for
     * any other state.
     */
    private List<Item<?>> getItems() {
        List<Item<?>> items = new ArrayList<>();

        // The coffee banner is added only when the selected contract has an available customer
        // service; a null result skips it and leaves bannerCoffeItem unchanged.
        CustomerService customerService = accountManager
                .currentCustomerServiceAvailableForSelectedContract();

        if (homeInfo.userDataHomeInfo() != null) {
            items.add(
                    new AccountDetailsItem(
                            homeInfo.userDataHomeInfo(),
                            this::manageAmbassadorModal
                    )
            );
        }

        if (homeInfo.notifications() != null) {
            if (isViewVisible(
                            homeInfo.viewConfiguration().getStackDestacado())
            )
                items.add(
                        new NotificationsItem(
                                homeInfo.notifications(),
                                getContext(),
                                isViewDisabled(
                                        homeInfo.viewConfiguration().getStackDestacado()
                                ),
                                this::navigateToNotificationCallback
                        )
                );
        }

        if (homeInfo.howItWorksState() == HowItWorksState.INITIAL) {
            if (isViewVisible(
                    homeInfo.viewConfiguration().getComoFunciona())
            )
                items.add(
                        new HowItWorksItem(
                                homeInfo.howItWorks(),
                                isViewDisabled(
                                        homeInfo.viewConfiguration().getComoFunciona()
                                ),
                                this::onHowItWorksClick
                        )
                );
        }

        // A/B test section: aquamigo and promos
        List<Item<?>>  sectionItemHome = getHomeTestABCSectionItems();

        items.addAll(sectionItemHome);

        if (customerService != null)
            if (isViewVisible(
                    homeInfo.viewConfiguration().getBannerCafe())
            )
                items.add(
                        bannerCoffeItem = new BannerCoffeItem(
                                customerService,
                                isViewDisabled(
                                        homeInfo.viewConfiguration().getBannerCafe()
                                ),
                                this::navigateToServiceCallback
                        )
                );

        if (homeInfo.sustainability() != null)
            if (isViewVisible(
                    homeInfo.viewConfiguration().getSustainability())
            )
                items.add(
                        new SustainabilityItem(
                                requireContext(),
                                homeInfo.sustainability(),
                                isViewDisabled(
                                        homeInfo.viewConfiguration().getSustainability()
                                ),
                                this::sustainabilityNavigationCallback
                        )
                );

        if (homeInfo.howItWorksState() == HowItWorksState.END){
            if (isViewVisible(
                    homeInfo.viewConfiguration().getComoFunciona())
            )
                items.add(
                        new HowItWorksItem(
                                homeInfo.howItWorks(),
                                isViewDisabled(
                                        homeInfo.viewConfiguration().getComoFunciona()
                                ),
                                this::onHowItWorksClick
                        )
                );
        }
        if (homeInfo.news() != null){
            if (isViewVisible(
                    homeInfo.viewConfiguration().getNoticias())
            )
                items.add(
                        new NewsItem(
                                homeInfo.news(),
                                getContext(),
                                isViewDisabled(
                                        homeInfo.viewConfiguration().getNoticias()
                                ),
                                this::newsNavigationCallback
                        )
                );
        }

        return items;
    }

    private void bindOnboarding() {
        final Onboarding onboarding = homeInfo.onboarding();

        if (onboarding != null) {
            final OnboardingDialog onboardingDialog = new OnboardingDialog(
                    requireContext(),
                    onboarding
            );

            onboardingDialog.show();
        }

    }

    /**
     * Seed content for the buttons container, a divider and a spacer of zero pixels, both with id
     * 1L.
     */
    private List<Item<?>> initialButtonItems() {
        final List<Item<?>> items = new ArrayList<>(3);

        items.add(AdaptDividers.divider(1L));
        items.add(new VerticalSpaceItem(1L, Dimens.toPixels(0)));

        return items;
    }

    /**
     * Maps the raw A/B value from homeInfo to a TestType for later item building.
     */
    private void bindNewDesign() {
        homeTestABType = HomeTestABType.getType(
                homeInfo.getHomeTestAB()
        );
    }

    /**
     * Called after requestService completes, so the banner can refresh its requested state; it
     * assumes getItems already created bannerCoffeItem.
     */
    private void updateCustomerServiceItem() {
        bannerCoffeItem.updateCustomerServiceItem();
    }

    /**
     * Throws IllegalStateException when the host activity is not a MainNavigator, including when
     * it is null because the fragment is detached.
     */
    private MainNavigator navigator() {
        final FragmentActivity activity = getActivity();
        if (!(activity instanceof MainNavigator)) {
            throw new IllegalStateException(
                    "Unexpected state, activity:" +
                            activity +
                    " is not of type MainNavigator"
            );
        }

        return (MainNavigator) activity;
    }

    /**
     * Three cases: an active campaign opens offers, a service not yet requested opens the coffee
     * launcher whose callback requests the chosen product service, and a service already requested
     * does nothing.
     */
    private void onServiceItemClick(CustomerServiceItem item) {

        final CustomerService customerService = item.getCustomerService();

        if (customerService.isActiveCampaignCaramelo()) {
            Analytics.event()
                    .coffeeDealOpen(BundleData.SOURCE_HOME.getValue(), customerService
                            .id());
            startActivity(OffersActivity.makeOfferIntent(requireActivity()));
        } else if (!customerService.requested()){
            Analytics.event()
                    .coffeeInfoRequestFromHome();

            CoffeeServiceLauncher.launch(
                    requireActivity(),
                    item.getCustomerService(),
                    BundleData.SOURCE_HOME.getValue(),
                    productService -> {
                        requestService(productService);
                        return Unit.INSTANCE;
                    });
        }
    }

    /**
     * Uses the fragment itself as the rx tag, so a second request while one is pending is ignored
     * instead of sent twice.
     */
    private void requestService(CustomerService customerService) {

        if (rxTask().containsTask(this)) {
            return;
        }

        accountManager.requestService(customerService)
                .as(rxTask().taskCompletable(this))
                .subscribe(
                        this::updateCustomerServiceItem,
                        this::handleError
                );
    }

    /**
     * Logs the promo campaign, then follows the promo link with its own link type, internal or
     * external.
     */
    private void navigationPromo(HomeInfo.PromoHomeInfo promoHomeInfo) {
        Analytics.event()
                .homePromoOpen(promoHomeInfo.campaign());
        openNavigationLink(
                promoHomeInfo.linkType(),
                promoHomeInfo.link()
        );
    }

    /**
     * Notification links are always opened as internal; a notification without a link only records
     * the analytics event.
     */
    private void navigationNotification(HomeInfo.Notifications notifications) {
        Analytics.event()
                .homeNotificationsOpen(
                        notifications.type(),
                        notifications.detailedType()
                );
        if (notifications.link() != null) {
            openNavigationLink(
                    HomeInfo.LinkType.Internal,
                    notifications.link()
            );
        }
    }

    /**
     * News without a url opens the blog screen with the News object passed as the "newsBlog"
     * extra; news with a url follows it as an internal link.
     */
    private void newsNavigation(HomeInfo.News news) {

        if (news.getUrl() == null) {
            Intent openNews = new Intent(getActivity(), OpenNewsBlog.class);

            openNews.putExtra(
                    "newsBlog",
                    news
            );
            startActivity(openNews);
        } else {
            openNavigationLink(
                    HomeInfo.LinkType.Internal,
                    news.getUrl()
            );
        }

    }

    /**
     * Resolves a link in priority order. A parseable deeplink goes to the navigator; otherwise a
     * valid URL opens in the web view when internal, or in an external app when external, falling
     * back to the web view if no app could be launched. For example, an external link that no
     * installed app handles still opens in the web view. A link that is neither a deeplink nor a
     * valid URL is ignored.
     */
    private void openNavigationLink(
            HomeInfo.LinkType linkType,
            String link
    ) {
        final Deeplink deeplink = Deeplink.parseLink(link);
        if (deeplink != null) {
            Analytics.event()
                    .homeDeeplinkNavigation();
            navigator().openDeeplink(deeplink);
            return;
        }

        if (URLUtil.isValidUrl(link)) {
            final Activity activity = requireActivity();
            if (HomeInfo.LinkType.Internal == linkType) {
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

    private static void openLinkInternal(Activity activity, String link) {
        WebViewRequest.launch(activity, link);
    }

    private static boolean openLinkExternal(Activity activity, String link) {
        return IntentUtils.launch(activity, IntentUtils.externalApplicationFor(link));
    }

    /**
     * Tags the Aquamigo session with the HOME channel before launching, then picks the new or old
     * screen from the contract's getAquamigoNewDesign flag, where only the value 1 selects the new
     * one.
     */
    private void showAquamigo() {
        App.component()
                .aquamigoManager()
                .setChannel(AquamigoChannel.HOME);
        boolean isAquamigoNewDesign = accountManager
                .currentContract()
                .getAquamigoNewDesign() == 1;
        Activity activity = requireActivity();
        if (isAquamigoNewDesign) {
            activity.startActivity(AquamigoActivity.makeIntentAquamigo(activity));
        } else {
            activity.startActivity(AquamigoActivityOldDesign.intent(activity, ""));
        }

    }

    /**
     * Takes the pending deeplink out of the store, clearing it before opening so it cannot be
     * replayed. Returns false when there is none, and otherwise true only when DeeplinkOpen
     * reports no main content type for it.
     */
    private boolean processDeeplink() {
        final Deeplink deeplink = deeplinkStore.getDeeplink();
        Debug.i(deeplink);
        deeplinkStore.clear();

        if (deeplink == null) {
            return false;
        }

        DeeplinkOpen.open(requireActivity(), deeplink);

        return DeeplinkOpen.mainContentType(deeplink) == null;
    }

    /**
     * Marks the promo as shown and no longer needed, then handles its action string. A null or
     * empty action does nothing more, a parseable deeplink is stored and opened, and any other
     * text is opened in the web view.
     */
    @Override
    public void onPromoDismissedWith(String action) {
        Debug.i(action);
        AppPreferences.promoNeedShow.set(false);
        AppPreferences.isPromoShown.set(true);
        if (!TextUtils.isEmpty(action)) {
            Deeplink deeplink = Deeplink.parseLink(action);

            if (deeplink != null) {
                deeplinkStore.setDeeplink(deeplink);
                processDeeplink();
            } else {
                WebViewRequest.launch(requireActivity(), action);
            }
        }
    }

    @Override
    protected void processBackButtonIfInTablessContainer(View v) {

    }

    /**
     * The promo closed without an action, so the ambassador and survey modals that
     * displayLoginInfo skipped while the promo was active run now.
     */
    @Override
    public void onPromoDismissedWithNoAction() {

        manageAmbassadorModal(false);
        manageSurveyModal();

    }

    /**
     * Shows the follow-up dialog only when the message and both button texts are non-empty; each
     * button sends its matching action through onPromoDismissedWith, so the same deeplink or web
     * view rules apply.
     */
    @Override
    public void onAnswerDismissedWith(AlertAnswer alertAnswer) {
        if (!alertAnswer.message().isEmpty() && !alertAnswer.acceptTextButton().isEmpty() && !alertAnswer.cancelTextButton().isEmpty()) {
            Debug.i(alertAnswer);
            AppDialog
                    .builder(context())
                    .title(alertAnswer.message())
                    .addAction(AppDialog.ActionStyle.Default, alertAnswer.cancelTextButton(), action -> onPromoDismissedWith(alertAnswer.cancelAction()))
                    .addAction(AppDialog.ActionStyle.Default, alertAnswer.acceptTextButton(), action -> onPromoDismissedWith(alertAnswer.acceptAction()))
                    .show();
        }
    }

    /**
     * Shows the ambassador modal only for contracts where both getAquamigoEmbajador and
     * getAquamigoNewDesign equal 1. With isClick true, from the account details item, it always
     * shows and records nothing. With isClick false, from the automatic flow, it shows once per
     * contract number, stored under "aquamigo_ambassador_home_modal" before showing. Any exception
     * is logged and the modal skipped.
     */
    private void manageAmbassadorModal(boolean isClick) {

        try {
            Contract contract = accountManager
                    .currentContract();

            // Only ambassadors on the new aquamigo design get the modal
            if ((int) contract.getAquamigoEmbajador() != 1 ||
                    (int) contract.getAquamigoNewDesign() != 1) {
                return;
            }

            boolean hasBeenShown = false;

            if (!isClick) {
                hasBeenShown = AppPreferencesUnique.
                        hasValueInPreferencesStringArray(
                                "aquamigo_ambassador_home_modal",
                                contract.contractNumber()
                );
            }

            // Check if the modal has been shown before
            if (isClick || !hasBeenShown) {
                // Mark the modal as shown
                if (!isClick) {
                    AppPreferencesUnique.applyNewValueToPreferencesStringArray(
                            "aquamigo_ambassador_home_modal",
                            contract.contractNumber()
                    );
                }

                // Show the modal
                BasicModal.builder(requireContext())
                        .style(BasicModal.Style.IMAGE_TITLE)
                        .messageAlign(3)
                        .titleAlign(3)
                        .title(L10n.strings().aquamigo_home_modal_title())
                        .message(L10n.strings().aquamigo_home_modal_description())
                        .addAction(BaseButtonActionImpl.ActionType.
                                        POSITIVE, L10n.strings().action_got_it(),
                                null)
                        .show();
            }
        } catch (Exception e) {
            Debug.e(e);
        }

    }

    /**
     * Shows the survey at most once every 86400000 ms, that is 24 hours, measured from the time
     * saved under "survey_key_preferences". The default "-1" makes the difference now plus one, so
     * a first run shows it whenever homeInfo has a survey. The current time is saved only when the
     * survey is actually shown.
     */
    private void manageSurveyModal() {
        String surveyKey = AppPreferences.getString(
                "survey_key_preferences",
                "-1"
        );
        long currentTime = System.currentTimeMillis();
        long difference = currentTime - Long.parseLong(surveyKey);

        if (difference > 86400000 && homeInfo.survey() != null) {
            new SurveyModalDialog(requireContext(),
                    homeInfo.survey(),
                    accountManager,
                    imageLoader,
                    this)
                    .show();
            AppPreferences.applyNewValueToPreferences(
                    "survey_key_preferences",
                    String.valueOf(
                            currentTime

                    )
            );
        }

    }

    /**
     * Activity the promo service presents into; throws if the fragment is not attached.
     */
    @Override
    public Activity activity() {
        return requireActivity();
    }

    /**
     * Tells the promo service this host is inactive, so no promo is presented while the fragment
     * is paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        Debug.i();
        promoService.onPromoActivityInactive();
    }

    /**
     * Registers this fragment as the active promo host; called on resume and again after any promo
     * dialog is dismissed, so a queued promo can show next.
     */
    private void showPromo() {
        promoService.onPromoActivityActive(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        showPromo();
    }

    @Override
    public void onDismissed() {
        showPromo();
    }

}
