/*
 * Manages the signed-in account: it walks the user through the phone, SMS and pin steps, keeps the
 * token, pin, authenticated flag, selected contract and biometric data in the "account"
 * preferences through Authentication and Biometric, and mirrors the server's contract list into
 * ContractDao. Login runs a fixed chain: token and pin check, contracts fetch (which rebuilds the
 * database, the per-contract customer services and the selected contract), push registration, a
 * preview home-info load, then remote config. Most other calls build an authenticated ApiBody
 * carrying the selected contract's delegation, call AccountApi, and map the response into app
 * models. In-memory caches tie some calls together: a preview homeInfo fills a one-shot cache that
 * the next non-preview call consumes, and contractPlanInfo must run before changeContractPlan.
 */
package com.quanelio.app.account;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.quanelio.App;
import com.quanelio.AppMessage;
import com.quanelio.BuildConfig;
import com.quanelio.app.account.api.AccountApi;
import com.quanelio.app.account.api.AuthenticationApi;
import com.quanelio.app.account.api.OCRApi;
import com.quanelio.app.account.api.model.BankResponse;
import com.quanelio.app.account.api.model.BillingInfoResponse;
import com.quanelio.app.account.api.model.BillingToBankResponse;
import com.quanelio.app.account.api.model.ContractDetails;
import com.quanelio.app.account.api.model.ContractResponse;
import com.quanelio.app.account.api.model.CreditCardsResponse;
import com.quanelio.app.account.api.model.DebtResponse;
import com.quanelio.app.account.api.model.HomeInfoResponse;
import com.quanelio.app.account.api.model.OCRResponse;
import com.quanelio.app.account.api.model.PaymentResponse;
import com.quanelio.app.account.api.model.SustainabilityResponse;
import com.quanelio.app.account.api.model.ValidateOCR;
import com.quanelio.app.account.api.model.ValidateSmsResponse;
import com.quanelio.app.account.api.model.ViewConfiguration;
import com.quanelio.app.account.api.model.payload.BillingToBankPayload;
import com.quanelio.app.account.db.Contract;
import com.quanelio.app.account.db.ContractDao;
import com.quanelio.app.account.model.BillingToBank;
import com.quanelio.app.onboarding.Onboarding;
import com.quanelio.app.promo.Promo;
import com.quanelio.app.promo.PromoService;
import com.quanelio.app.push.PushManager;
import com.quanelio.app.survey.Survey;
import com.quanelio.app.survey.SurveyResponse;
import com.quanelio.app.survey.SurveyResponses;
import com.quanelio.app.survey.SurveyType;
import com.quanelio.core.NotEncryption;
import com.quanelio.core.SharedPreferencesFactory;
import com.quanelio.core.analytics.Analytics;
import com.quanelio.core.analytics.EventData;
import com.quanelio.core.api.ApiBody;
import com.quanelio.core.api.ApiBodyFactory;
import com.quanelio.core.api.ApiException;
import com.quanelio.core.api.ApiResponse;
import com.quanelio.core.api.MessagedResponse;
import com.quanelio.core.api.RawJsonElement;
import com.quanelio.core.api.RequestBodyBuilder;
import com.quanelio.core.api.php.PhpBool;
import com.quanelio.core.api.php.PhpInt;
import com.quanelio.core.crash.CrashManager;
import com.quanelio.core.nullsafe.NullSafe;
import com.quanelio.core.preferences.AppPreferences;
import com.quanelio.core.remoteconfig.RemoteConfig;
import com.quanelio.core.utils.CollectionUtils;
import com.quanelio.core.utils.EnumUtils;
import com.quanelio.core.utils.HtmlUtils;
import com.quanelio.core.utils.IntUtils;
import com.quanelio.core.utils.SafeIx;
import com.quanelio.core.utils.StringUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.noties.debug.Debug;
import io.reactivex.Completable;
import io.reactivex.Single;

import ix.Ix;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Scoped as a singleton, so the in-memory caches below are shared by every caller that gets this
 * instance from the injector.
 */
@Singleton
class AccountManagerImpl implements AccountManager {

    /**
     * Name of the preferences file created in the constructor. Authentication and Biometric both
     * read and write this same file.
     */
    private static final String NAME = "account";
    /**
     * Popup button link that homeInfoButtonLink replaces with the trial FAQ URL.
     */
    private static final String TRIAL_ADVANTAGES = "quanelio://advantages";
    /**
     * Fixed value passed as the first argument of the multipart bank and billing uploads and of
     * the OCR calls. The user's pin is sent as a separate argument.
     */
    private static final String TOKEN = "<API_TOKEN>";

    /**
     * Thrown inside oldAppMigration when nothing needs migrating, so that the error handler can
     * tell this case apart and skip crash reporting for it.
     */
    private static class MigrationNoOpException extends IllegalStateException {
    }

    /**
     * Package-visible holder of the token, pin, authenticated flag, selected contract number and
     * multiple-contracts flag, all kept in the "account" preferences.
     */
    final Authentication authentication;
    private final Biometric biometric;

    /**
     * Local copy of the user's contracts. handleContractsNoSelectedContractReset deletes and
     * reinserts it as a whole, and logout empties it.
     */
    private final ContractDao contractDao;

    @Inject
    AuthenticationApi api;

    @Inject
    AccountApi accountApi;

    @Inject
    OCRApi ocrApi;

    @Inject
    AppMessage appMessage;

    @Inject
    NotEncryption notEncryption;

    @Inject
    RemoteConfig remoteConfig;

    @Inject
    PushManager pushManager;

    @Inject
    PromoService promoService;

    @Inject
    ApiBodyFactory apiBodyFactory;

    @Inject
    AccountDataMigration accountDataMigration;

    @Inject
    Gson gson;

    /**
     * One-shot cache. A preview homeInfo call sets it, the next non-preview call returns it and
     * clears it, and login resets it to null.
     */
    private HomeInfo homeInfo;

    /**
     * Raw API contracts from the last contracts response. Only getCurrentViewConfiguration reads
     * it. It starts empty, so lookups made before any fetch return a default ViewConfiguration.
     */
    private List<com.quanelio.app.account.api.model.Contract> currentContracts;

    /**
     * Result of the last successful creditCardInfo call. The next creditCardInfo(true) compares
     * against it to find a newly added card.
     */
    private CreditCardInfo creditCardInfo;
    /**
     * Raw plan JSON kept from contractPlanInfo. changeContractPlan sends one entry back unchanged,
     * together with changePlanClientData.
     */
    private List<RawJsonElement<com.quanelio.app.account.api.model.ContractPlan.Plan>> changePlanAvailablePlans;
    private RawJsonElement<com.quanelio.app.account.api.model.ContractPlan.ClientData> changePlanClientData;
    /**
     * Keyed by the merged number from createContractNumber, the same format as
     * selectedContractNumber(). It holds an entry only for contracts that have at least one
     * complete offer service.
     */
    private final Map<String, CustomerService> customerServices;

    /**
     * Plain values that other screens set and read. They live only in memory, and logout does not
     * reset them.
     */
    private EventData coffeEventData;
    private Boolean emptyBottlesDelivery;
    private Boolean hasUrgentDelivery;

    /**
     * Overwritten on every successful homeInfo response and read by paymentHasCreditCardExpiry. It
     * is false until the first response arrives.
     */
    private final AtomicBoolean paymentHasCreditCardExpiry = new AtomicBoolean(false);

    /**
     * Injected fields are filled only after construction, so the constructor relies on its
     * parameters alone. It builds Authentication and Biometric over the same preferences file.
     */
    @Inject
    AccountManagerImpl(
            SharedPreferencesFactory preferencesFactory,
            ContractDao contractDao
    ) {
        // Starting values mean the getters return an empty list or false, not null, before any
        // setter or fetch runs.
        currentContracts = new ArrayList<>();
        customerServices = new HashMap<>(0);
        coffeEventData = null;
        emptyBottlesDelivery = false;
        hasUrgentDelivery = false;
        final SharedPreferences preferences = preferencesFactory.create(NAME);
        authentication = Authentication.create(preferences);
        biometric = Biometric.create(preferences);
        this.contractDao = contractDao;
    }

    /**
     * Migrates credentials from the old app. The returned Completable always completes, because
     * onErrorResumeNext turns every failure, including the no-op case, into success. Only failures
     * other than the no-op are reported to crash tracking.
     */
    @Override
    @Deprecated
    public Completable oldAppMigration() {
        // Deferred so that needsMigration and migrate run when the Completable is subscribed, not
        // when this method is called.
        return Single.defer(() -> {
            final AccountDataMigration.Migration migration = accountDataMigration.needsMigration()
                    ? accountDataMigration.migrate()
                    : null;

            if (migration == null) {
                // No migration is needed
                throw new MigrationNoOpException();
            }

            return Single.just(migration);
        }).flatMap(migration -> {
            // Both the pin and the token are required. Throwing here routes to onErrorResumeNext,
            // which reports the error and still completes.
            if (TextUtils.isEmpty(migration.pin) || TextUtils.isEmpty(migration.token)) {
                // Pin and token must both by non empty
                throw new IllegalStateException("Migration is present but values are empty");
            }

            // Records a non-fatal OldAppMigration event each time a migration with both values
            // goes ahead.
            CrashManager.trackNonFatal(new OldAppMigration());

            final RequestBody body = RequestBodyBuilder.create()
                    .formData("pin", migration.pin)
                    .formData("token", migration.token)
                    .build();

            // Fetches contracts with the migrated pin and token as form data. The handler rebuilds
            // the local contracts first, so if it throws (for example, on an empty contract list)
            // the credentials below are never stored.
            return accountApi.contracts(body)
                    .map(ApiResponse::success)
                    .doOnSuccess(this::handleContractsNoSelectedContractReset)
                    .doOnSuccess(response -> {
                        // Store required values
                        authentication.pin(migration.pin);
                        // The migrated pin is stored exactly as received. login, by contrast,
                        // stores the value produced by notEncryption.toBase64.
                        authentication.token(migration.token);

                        // After old app migration, try to suggest user re-activate biometrics
                        AppPreferences.shouldSuggestBiometricAuthentication.set(true);
                    });
        }).map(response -> true).onErrorResumeNext(throwable -> {
            // The no-op marker is expected and is not reported.
            if (!(throwable instanceof MigrationNoOpException)) {
                CrashManager.trackNonFatal(throwable);
            }

            // In case of any error, we do not have much choice to do, we just continue with the app
            return Single.just(true);

        }).ignoreElement();
    }

    //region MAIN METHODS

    @Override
    public boolean hasAuthenticatedUser() {
        // The preferences flag alone is not enough: currentUser must also resolve a contract from
        // the database. If it cannot, the stored authentication is cleared so that the two stay
        // consistent.
        if (!authentication.hasAuthenticatedUser()) {
            return false;
        }

        try {
            // currentUser throws IllegalStateException when the selected contract is missing from
            // the database, or NullPointerException from requireNonNull when the database is
            // empty. Catching Throwable covers both.
            currentUser();
        } catch (Throwable error) {
            authentication.clear();
            Debug.e(error, "Flags mismatch, no authenticated user is found");
            return false;
        }

        return true;
    }

    @Override
    public boolean isAuthenticated() {
        return authentication.isAuthenticated();
    }

    @Nonnull
    @Override
    public User currentUser() throws IllegalStateException {
        // A fully authenticated user must have a selected contract stored in the database.
        // Otherwise the default contract is used, then the first one found, and an empty database
        // throws.
        Contract contract;
        if (authentication.isAuthenticated()) {
            // Authenticated user, return current/selected contract
            final String selectedContractNumber = selectedContractNumber();
            contract = contractDao.findByContractNumber(selectedContractNumber);
            if (contract == null) {
                throw new IllegalStateException(
                        "Selected contract doesn't correspond to app database, contract: `" + selectedContractNumber + "`"
                );
            }
        } else {
            // Not fully authenticated user, take default contract otherwise first found one
            contract = contractDao.findDefaultContract();

            if (contract == null) {
                contract = contractDao.findFirstContract();
            }

            // Throws NullPointerException when neither a default nor any contract exists.
            contract = Objects.requireNonNull(contract);
        }

        return new User()
                .contractNumber(contract.contractNumber())
                .nif(contract.nif())
                .name(contract.holder())
                .phone(contract.phone())
                .email(contract.email());
    }

    @Override
    public ViewConfiguration getCurrentViewConfiguration(String numberContract) {
        // Returns the view configuration of the first contract, in server order, whose raw
        // contract() value occurs anywhere inside numberContract. With no match, or before any
        // contracts fetch, it returns a new default ViewConfiguration.
        for (com.quanelio.app.account.api.model.Contract contract : currentContracts) {
            if (numberContract.contains(contract.contract())) {
                return contract.viewConfiguration();
            }
        }
        return new ViewConfiguration();
    }

    @Nonnull
    @Override
    public Contract currentContract() throws IllegalStateException {
        final String selectedContractNumber = selectedContractNumber();
        // Throws rather than returning null, so callers inside Rx chains receive an error signal
        // when the selection and the database disagree.
        Contract contract = contractDao.findByContractNumber(selectedContractNumber);
        if (contract == null) {
            throw new IllegalStateException(
                    "Selected contract doesn't correspond to app database, contract: `" + selectedContractNumber + "`"
            );
        }
        return contract;
    }

    @Override
    @Nullable
    public CustomerService currentCustomerServiceAvailableForSelectedContract() {
        // Returns null when the selected contract had no offer service passing the required-field
        // filters. Throws IllegalStateException if no contract is selected.
        return customerServices.get(selectedContractNumber());
    }

    @Override
    @Nullable
    public CustomerService currentCustomerService(@Nonnull Contract contract) {
        String contractNumber = contract.contractNumber();
        return customerServices.get(contractNumber);
    }

    @Override
    @Nonnull
    public String selectedContractNumber() throws IllegalStateException {
        // Authentication returns null when nothing has been selected yet, which happens before the
        // first contracts fetch or after logout.
        final String contractNumber = authentication.selectedContractNumber();
        if (contractNumber == null) {
            throw new IllegalStateException(
                    "There is no selected contract, cannot obtain user contract"
            );
        }
        return contractNumber;
    }

    @Override
    public boolean hasMultipleContracts() {
        return authentication.hasMultipleContracts();
    }

    @Override
    public int contractsCount() {
        return contractDao.countAll();
    }

    @Nullable
    @Override
    public String selectedContractAddressName() {
        // Throws through selectedContractNumber when nothing is selected. Returns null when the
        // DAO finds no name for that number.
        return contractDao.selectedContractAddressName(selectedContractNumber());
    }

    @Override
    public Completable changeContract(@Nonnull Contract contract) {
        // The new selection is written at call time, even if the returned Completable is never
        // subscribed. Analytics properties and the remote config refresh happen only on
        // subscription.
        final String contractNumber = contract.contractNumber();

        // Change contract, do not need to identify user as it shouldn't change
        authentication.selectedContractNumber(contractNumber);

        return Completable
                .create(emitter -> {
                    // Analytics
                    setAnalyticsUserProperties(contract);

                    // Complete
                    if (!emitter.isDisposed()) {
                        emitter.onComplete();
                    }
                })
                .andThen(Completable.defer(() -> remoteConfig.init()));
    }

    @Override
    public boolean hasBiometricAuthenticationData() {
        return biometric.hasBiometricAuthenticationData();
    }

    @Nonnull
    @Override
    public String biometricAuthenticationData() throws IllegalStateException {
        // An empty or null stored value is treated as absent and raises IllegalStateException, so
        // callers should check hasBiometricAuthenticationData first.
        final String data = biometric.biometricAuthenticationData();
        if (TextUtils.isEmpty(data)) {
            throw new IllegalStateException();
        }
        return data;
    }

    @Override
    public void clearBiometricAuthenticationData() {
        biometric.clear();
    }

    @Override
    public Single<HomeInfo> homeInfo(final boolean preview) {
        // Cache flow. Call homeInfo(true): it fetches and caches. Call homeInfo(false): it returns
        // the cached value once and clears it. Call homeInfo(false) again: it fetches, and the
        // result is not cached.
        final HomeInfo cached = this.homeInfo;

        if (!preview && cached != null) {
            // The value to return is captured before finally runs, so the field is cleared while
            // the cached instance is still returned.
            try {
                return Single.just(cached);
            } finally {
                // Cleanup cache
                this.homeInfo = null;
            }
        }

        // The body carries authentication plus the selected contract's delegation. Building it may
        // throw synchronously, before any Single exists.
        final ApiBody body = apiBodyFactory.authenticated()
                .includeSelectedContractDelegation();

        return accountApi.homeInfo(body)
                .map(ApiResponse::success)
                .map(response -> {
                    final HomeInfo info = new HomeInfo();

                    // Status bar
                    info.setStatusBarColor(response.statusBarColor());
                    // PhpBool.safeGet turns a missing or null server flag into a plain boolean.
                    info.setStatusBarDarkText(PhpBool.safeGet(response.darkTextTheme()));

                    //Delivery and Promotion notifications
                    info.setDelivery(homeInfoDelivery(response));
                    // Has side effects beyond this HomeInfo: it updates the promoService store and
                    // the AppPreferences promo flags, and onboarding is attached only in preview.
                    homeInfoProcessPromoAndOnboarding(info, preview, response);
                    info.setAquamigo(homeInfoAquamigo(response));
                    info.setTrial(homeInfoTrial(response));
                    info.setCarousel(homeInfoCarousel(response));
                    // Overwritten on every successful response, preview or not, and read later by
                    // paymentHasCreditCardExpiry.
                    paymentHasCreditCardExpiry.set(PhpBool.safeGet(response.payment_credit_card_expiring()));
                    info.setHomeTestAB(response.homeTestAB());
                    info.setNotifications(homeInfoNotifications(response));
                    //Delivery Area
                    info.setDeliveryHomeInfo(deliveryHomeInfo(response));
                    //Promo Area
                    info.setPromoHomeInfo(homeInfoPromo(response));
                    //Trial values
                    info.setTrialAdvantages(trialAdvantages(response));
                    info.setNews(homeInfoNews(response));
                    info.setSurvey(homeInfoSurvey(response));
                    info.setUserDataHomeInfo(userDataHomeInfo(response));
                    info.setHowItWorks(howItWorks(response));
                    info.setSustainability(sustainability(response));
                    info.setHowItWorksState(response.howItWorksState());
                    info.setViewConfiguration(response.viewConfiguration());

                    return info;
                })
                .doOnSuccess(info -> {
                    // Only preview results are cached, because the first non-preview caller
                    // consumes the cached value.
                    if (preview) {
                        this.homeInfo = info;
                    }
                });
    }

    @Override
    public Completable homeSurvey(final HomeSurvey homeSurvey) {

        // Each top-level property of homeSurvey, as serialized by Gson, is copied into the request
        // root next to the authentication fields. homeSurvey must therefore serialize to a JSON
        // object, or the cast throws.
        final ApiBody body = apiBodyFactory.authenticated()
                .includeSelectedContractDelegation();

        Ix.from(((JsonObject) gson.toJsonTree(homeSurvey)).entrySet())
                .foreach(surveyItem -> body.root().add(surveyItem.getKey(), surveyItem.getValue()));
        // The survey is posted through the homeDelivery endpoint, and only the success part is
        // checked before the result is discarded.
        return accountApi.homeDelivery(body)
                .map(ApiResponse::success)
                .ignoreElement();
    }
    //region HOME INFO OBJECTS

    @Nullable
    private static HomeInfo.DeliveryHomeInfo deliveryHomeInfo(
            @Nonnull HomeInfoResponse response
    ) {
        // Returns null when the section is absent. The title and status are passed on without
        // emptiness checks, unlike homeInfoDelivery.
        final HomeInfoResponse.DeliveryHomeInfo from = response.deliveryHomeInfo();
        if (from == null){ return null; }

        String title = from.title();
        String status = from.status();

        return new HomeInfo.DeliveryHomeInfo(title, status);
    }

    @Nullable
    private static List<HomeInfo.Notifications> homeInfoNotifications(
            @Nonnull HomeInfoResponse response
    ) {
        // A null list gives null, and an empty list also gives null. A non-empty list whose
        // entries are all null gives an empty list, because the emptiness check looks at the
        // source list, not the filtered one.
        if (response.notifications() == null){
            return null;
        }

        List<HomeInfo.Notifications> to = SafeIx.from(response.notifications())
                .filter(Objects::nonNull)
                .map(item -> new HomeInfo.Notifications(
                        item.icon(),
                        item.type(),
                        item.title(),
                        item.status(),
                        item.message(),
                        item.link(),
                        item.linkTitle(),
                        item.isPrime(),
                        item.detailedType()
                ))
                .toList();

        return response.notifications().isEmpty() ? null : to;
    }

    @Nullable
    private static List<HomeInfo.PromoHomeInfo> homeInfoPromo(
            @Nonnull HomeInfoResponse response
    ) {
        // Same rule as notifications: null or empty source gives null. The items are otherwise
        // copied field for field.
        if (response.promoHomeInfo() == null){ return null; }

        final List<HomeInfo.PromoHomeInfo> info = SafeIx.from(response.promoHomeInfo())
                .filter(Objects::nonNull)
                .map(item -> new HomeInfo.PromoHomeInfo(
                        item.image(),
                        item.link(),
                        item.linkType(),
                        item.campaign()
                )).toList();

        return response.promoHomeInfo().isEmpty() ? null : info;
    }

    @Nullable
    private static HomeInfo.TrialAdvantages trialAdvantages(
            @Nonnull HomeInfoResponse response
    ) {
        final HomeInfoResponse.TrialAdvantages info = response.trialAdvantages();
        if (info == null){
            return null;
        }else{
            return new HomeInfo.TrialAdvantages(info.header(), info.icon(), info.title(), info.message(), info.url());
        }
    }

    @Nullable
    private static HomeInfo.Survey homeInfoSurvey(
            @Nonnull HomeInfoResponse response
    ) {
        // Returns null when the survey or its responses are missing or empty. When responses
        // exist, surveyConfiguration is read field by field, so it has to be present.
        final HomeInfoResponse.Survey info = response.survey();
        if(info == null){
            return null;
        }


        if ( response.survey() == null || response.survey().surveyResponses() == null || response.survey().surveyResponses().isEmpty() ) {
            return null;
        }

        HomeInfo.SurveyConfiguration surveyConfiguration = new HomeInfo.SurveyConfiguration(
                info.surveyConfiguration().active(), info.surveyConfiguration().title(),
                info.surveyConfiguration().subtitle(), info.surveyConfiguration().minimumScoreTitle(), info.surveyConfiguration().minimumScoreSubtitle(),
                info.surveyConfiguration().answeredTitle(), info.surveyConfiguration().answeredSubtitle(), info.surveyConfiguration().answeredImage(),
                info.surveyConfiguration().ID(), info.surveyConfiguration().minimunScoreToAsk(), info.surveyConfiguration().surveyType()
        );

        // Each server response is mapped in order to a NewSurveyResponse carrying its number, text
        // and survey id.
        List<HomeInfo.NewSurveyResponse> surveyResponses = Ix.from(info.surveyResponses())
                .map(item -> new HomeInfo.NewSurveyResponse(item.responseNumber(), item.responseText(), item.surveyId())
                ).toList();

        return new HomeInfo.Survey(info.surveyAnswered(), surveyConfiguration, surveyResponses, info.surveyScore());

    }

    @Nullable
    private static List<HomeInfo.News> homeInfoNews(
            @Nonnull HomeInfoResponse response
    ) {
        if (response.news() == null){
            return null;
        }

        // Same null and empty rules as homeInfoNotifications.
        List<HomeInfo.News> to = SafeIx.from(response.news())
                .filter(Objects::nonNull)
                .map(item -> new HomeInfo.News(
                        item.title(),
                        item.message(),
                        item.image(),
                        item.images(),
                        item.url()
                ))
                .toList();

        return response.news().isEmpty() ? null : to;
    }

    @Nullable
    private static HomeInfo.HowItWorks howItWorks(
            @Nonnull HomeInfoResponse response
    ) {
        HomeInfoResponse.HowItWorks howItWorks = response.howItWorks();
        if(howItWorks == null){
            return null;
        }
        String title = howItWorks.title();
        String text = howItWorks.text();
        String icon = howItWorks.icon();
        String url = howItWorks.url();
        return new HomeInfo.HowItWorks(title, text, icon, url);
    }

    @Nullable
    private static HomeInfo.Sustainability sustainability(
            @Nonnull HomeInfoResponse response
    ) {
        HomeInfoResponse.Sustainability itemSustainability = response.sustainability();
        if(itemSustainability == null){
            return null;
        }
        String title = itemSustainability.title();
        Double value = itemSustainability.value();

        return new HomeInfo.Sustainability(title, value);
    }

    @Nullable
    private static HomeInfo.UserDataHomeInfo userDataHomeInfo(
            @Nonnull HomeInfoResponse response
    ) {
        HomeInfoResponse.UserDataHomeInfo userDataHomeInfo = response.userDataHomeInfo();
        if(userDataHomeInfo == null){
            return null;
        }
        int aquos = userDataHomeInfo.aquos();
        String clientName = userDataHomeInfo.clientName();
        String address = userDataHomeInfo.address();

        return new HomeInfo.UserDataHomeInfo(aquos, clientName, address);
    }

    @Nullable
    private static HomeInfo.Carousel homeInfoCarousel(
            @Nonnull HomeInfoResponse response
    ) {
        // Returns null when there is no carousel, or when no non-null image remains after
        // filtering. For example, images of [null] give null rather than an empty carousel.
        final HomeInfoResponse.Carousel from = response.carousel();
        if (from == null) {
            return null;
        }

        final List<HomeInfo.Picture> pictures = SafeIx.from(from.images())
                .filter(Objects::nonNull)
                .map(item -> new HomeInfo.Picture(
                        item.urlPictureLink(),
                        HomeInfo.LinkType.of(item.urlPictureLinkType()),
                        item.urlPictureHD(),
                        item.urlPictureMD(),
                        item.urlPictureLD()
                ))
                .toList();

        if (pictures.isEmpty()) {
            return null;
        }

        return new HomeInfo.Carousel(from.interval(), pictures);
    }

    @Nullable
    private static HomeInfo.Delivery homeInfoDelivery(
            @Nonnull HomeInfoResponse response
    ) {
        // The urgent flag decides which section is read, and there is no fallback. If the flag is
        // true but urgentDelivery is missing or has an empty title or subtitle, the result is
        // null, even when nextDelivery is filled. The third constructor argument records which
        // section was used.
        final boolean hasUrgentDelivery = PhpBool.safeGet(response.hasUrgentDelivery());
        final HomeInfo.Delivery info;

        if (hasUrgentDelivery) {
            final HomeInfoResponse.Delivery from = response.urgentDelivery();

            final String title = from != null
                    ? from.title()
                    : null;

            final String subtitle = from != null
                    ? from.subtitle()
                    : null;

            info = TextUtils.isEmpty(title)
                    || TextUtils.isEmpty(subtitle)
                    ? null
                    : new HomeInfo.Delivery(title, subtitle, true);
        } else {
            final HomeInfoResponse.Delivery from = response.nextDelivery();

            final String title = from != null
                    ? from.title()
                    : null;

            final String subtitle = from != null
                    ? from.subtitle()
                    : null;

            info = TextUtils.isEmpty(title)
                    || TextUtils.isEmpty(subtitle)
                    ? null
                    : new HomeInfo.Delivery(title, subtitle, false);
        }

        return info;
    }

    /**
     * Decides which popup, if any, becomes the stored Promo, and sets the promoNeedShow and
     * isPromoShown flags. Onboarding is attached only in preview, and it suppresses ordinary
     * popups when it is shown.
     */
    private void homeInfoProcessPromoAndOnboarding(
            @Nonnull HomeInfo info,
            boolean preview,
            @Nonnull HomeInfoResponse response
    ) {

        final HomeInfoResponse.Onboarding onboarding = response.onboarding();
        // Onboarding counts only when the server allows it and sends at least one section.
        final boolean showOnboarding = onboarding != null
                && onboarding.canSeeOnboarding()
                && !CollectionUtils.isEmpty(onboarding.sections());

        // Each onboarding section contributes only its image, in server order.
        if (preview && showOnboarding) {
            info.setOnboarding(new Onboarding(
                    onboarding.skipLabel(),
                    Ix.from(onboarding.sections())
                            .map(HomeInfoResponse.OnboardingImage::image)
                            .toList(),
                    onboarding.doneLabel()
            ));
        }

        //This delete stored promo, promo was not show, because we obtained a new
        if (preview) {
            // In preview any stored promo is dropped, so an older promo that was never shown gives
            // way to the one in this response. Non-preview calls keep it unless a debt popup
            // overwrites it below.
            promoService.clearPromo();
        }

        final HomeInfoResponse.Popup popup = response.popup();
        // Two ways into this branch. In preview, a popup flagged show is used unless onboarding is
        // showing. In any mode, a popup whose type is one of the two debt types is always taken,
        // even if show is false or onboarding is present.
        if ((preview && popup != null && !showOnboarding && PhpBool.safeGet(popup.show()))
                || popup != null && ("noDeliveryDebtBefore".equals(popup.type()) || "noDeliveryDebtAfter".equals(popup.type()))) {
            // Initialize promo values

            final String title = popup.title();
            final String description = popup.subtitle();
            final String image = popup.picture();
            final String action = popup.buttonText();
            // The trial advantages link is resolved here to the trial FAQ URL.
            final String actionUrl = homeInfoButtonLink(response);
            final Survey survey;
            Promo.Type type;
            // Mapping from type string to Promo.Type: the two debt strings map to their debt
            // types, "survey" maps to SURVEY with a Survey object, and anything else is NODEL when
            // idPopUp matches, otherwise REGULAR.
            if ("noDeliveryDebtBefore".equals(popup.type())) {
                type = Promo.Type.NO_DELIVERY_DEBT_BEFORE;
                survey = null;
            } else if ("noDeliveryDebtAfter".equals(popup.type())) {
                type = Promo.Type.NO_DELIVERY_DEBT_AFTER;
                survey = null;
            } else if ("survey".equals(popup.type())) {
                type = Promo.Type.SURVEY;
                // buildSurveyResponses returns null when the minimum rating is not positive. The
                // Survey is still created in that case.
                survey = new Survey(popup.surveyId(),
                        SurveyType.of(popup.surveyType()),
                        buildSurveyResponses(popup));
            } else {
                type = "PopUpNodel".equals(popup.idPopUp())
                        ? Promo.Type.NODEL
                        : Promo.Type.REGULAR;
                survey = null;
            }

            // A popup missing any of title, subtitle, picture or button text is handled as if
            // there were no promo: nothing is stored and the promo is marked as already shown.
            if (TextUtils.isEmpty(title)
                    || TextUtils.isEmpty(description)
                    || TextUtils.isEmpty(image)
                    || TextUtils.isEmpty(action)) {
                AppPreferences.promoNeedShow.set(false);
                AppPreferences.isPromoShown.set(true);
            } else {

                // Store promo
                AppPreferences.promoNeedShow.set(true);
                promoService.setPromo(new Promo(
                        type,
                        title,
                        HtmlUtils.fromHtml(description),
                        image,
                        action,
                        actionUrl,
                        popup.secondaryButtonText(),
                        popup.secondaryButtonLink(),
                        survey,
                        popup.traceId(),
                        popup.campaign(),
                        popup.idPopUp(),
                        popup.titleColor(),
                        popup.subtitleColor()
                ));
            }
        } else {
            // No promo to show
            AppPreferences.promoNeedShow.set(false);
            AppPreferences.isPromoShown.set(true);
        }
    }

    @Nullable
    private static String homeInfoButtonLink(@Nonnull HomeInfoResponse response) {
        final HomeInfoResponse.Popup popup = response.popup();

        // Null when there is no popup.
        String actionUrl = popup != null
                ? popup.buttonLink()
                : null;

        // For example, a popup button link equal to TRIAL_ADVANTAGES becomes
        // response.trial().faqURL(), or null when the response has no trial section.
        if (TRIAL_ADVANTAGES.equals(actionUrl)) {
            // Override promo URL if it is trial advantages
            final HomeInfoResponse.Trial trial = response.trial();
            actionUrl = trial != null ? trial.faqURL() : null;
        }

        return actionUrl;
    }

    @Nullable
    private static HomeInfo.Aquamigo homeInfoAquamigo(@Nonnull HomeInfoResponse response) {
        final HomeInfo.Aquamigo info;

        final HomeInfoResponse.Aquamigo from = response.aquamigo();
        if (from != null) {
            // The first non-empty value of subtitle, status, header and message, in that order.
            // For example, an empty subtitle and a non-empty status give the status, and all four
            // empty give null.
            final String message = Ix.fromArray(
                            from.subtitle(),
                            from.status(),
                            from.header(),
                            from.message()
                    )
                    .filter(s -> !TextUtils.isEmpty(s))
                    .first(null);

            // The header and message are also passed separately, even when one of them was already
            // chosen as the summary message.
            info = new HomeInfo.Aquamigo(
                    from.title(),
                    message,
                    from.badge(),
                    from.header(),
                    from.message(),
                    PhpBool.safeGet(from.testAB())
            );
        } else {
            info = null;
        }

        return info;
    }

    @Nullable
    private static HomeInfo.Trial homeInfoTrial(@Nonnull HomeInfoResponse response) {
        final HomeInfo.Trial trial;

        final HomeInfoResponse.Trial from = response.trial();
        if (from != null) {
            trial = new HomeInfo.Trial(from.title(), from.subtitle(), from.faqURL());
        } else {
            trial = null;
        }

        return trial;
    }
    //endregion

    //endregion

    //region IDENTIFICATION

    @Override
    public void markAsNonAuthenticated() {
        // Clears only the authenticated flag. Unlike logout, it keeps the token, pin, selected
        // contract and database.
        authentication.isAuthenticated(false);
    }

    @Nullable
    @Override
    public Contract findContract(@Nonnull String contractNumber) {
        return contractDao.findByContractNumber(contractNumber);
    }


    @Override
    public void saveTokenObtainedExternally(@Nonnull String token) {
        // Stores a token obtained outside validateSmsCode or validateContractNumber, so that
        // createPin and login can use it.
        authentication.token(token);
    }

    //endregion

    @Override
    public boolean paymentHasCreditCardExpiry() {
        // Reflects the last homeInfo response. Each call made while it is true also sets
        // promoNeedShow to true, so calling it is not free of side effects.
        if (paymentHasCreditCardExpiry.get()) {
            AppPreferences.promoNeedShow.set(true);
        }

        return paymentHasCreditCardExpiry.get();
    }

    //region AUTHENTICATION

    @Override
    public Completable validateNif(final @Nonnull String nif) {
        return Completable.complete();
    }

    @Override
    public Completable validatePhoneNumber(
            final @Nonnull String nif,
            final @Nonnull String phone
    ) {
        // The phone is reduced with StringUtils.keepDigitsOnly before sending, here and in
        // validateSmsCode.
        final RequestBody body = RequestBodyBuilder.create()
                .formData("nif", nif)
                .formData("phone", StringUtils.keepDigitsOnly(phone))
                .build();

        // The response body is discarded without applying ApiResponse::success, unlike the SMS and
        // contract-linking calls.
        return api.validatePhone(body)
                .ignoreElement();
    }

    @Override
    public Completable validateSmsCode(
            final @Nonnull String nif,
            final @Nonnull String phone,
            final @Nonnull String code
    ) {
        final RequestBody body = RequestBodyBuilder.create()
                .formData("nif", nif)
                .formData("phone", StringUtils.keepDigitsOnly(phone))
                .formData("smscode", code)
                .build();

        // On success the returned token is stored through save, and an empty token turns into an
        // error.
        return api.validateSms(body)
                .map(ApiResponse::success)
                .map(this::save)
                .ignoreElement();
    }

    @Override
    public Completable validateContractNumber(
            final @Nonnull String nif,
            final @Nonnull String code,
            final @Nonnull String phone,
            final @Nonnull String contract
    ) {
        // The phone is sent exactly as given here, without keepDigitsOnly, unlike the phone and
        // SMS steps.
        final RequestBody body = RequestBodyBuilder.create()
                .formData("nif", nif)
                .formData("smscode", code)
                .formData("phone", phone)
                .formData("contract", contract)
                .build();

        return api.linkPhoneWithContract(body)
                .map(ApiResponse::success)
                .map(this::save)
                .ignoreElement();

    }

    /**
     * Returns a dummy byte because an RxJava map must emit a non-null value. The byte is discarded
     * by ignoreElement. A missing or empty token raises ApiException, which fails the chain before
     * anything is stored.
     */
    private byte save(final @Nonnull ValidateSmsResponse response) throws ApiException {
        final String token = response.token();
        if (TextUtils.isEmpty(token)) {
            throw new ApiException(null);
        }

        authentication.token(token);

        return 0;
    }

    @Override
    public Completable createPin(@Nonnull String pin) {
        // The token is read when the Completable is subscribed. A null token makes fromCallable
        // signal an error. The pin is sent after notEncryption.toBase64, and the response is not
        // checked through success.
        return Single.fromCallable(authentication::token)
                .flatMap(token -> api.createPin(
                        RequestBodyBuilder.create()
                                .formData("token", token)
                                .formData("pin", notEncryption.toBase64(pin))
                                .build()
                ))
                .ignoreElement();
    }

    @Override
    public Completable enableBiometricAuthentication(final @Nonnull String pin) {
        // Deferred so that the biometric data is written only on subscription, and any exception
        // from Biometric reaches the subscriber as an error.
        return Single.defer(() -> {
            biometric.enableBiometricAuthentication(pin);

            return Single.just(true);
        }).ignoreElement();
    }

    /**
     * Login order: clear the home cache, check the token and pin, mark the user authenticated,
     * fetch and rebuild contracts, notify push, load the preview home info, then initialize remote
     * config. A failure before remote config reverts the authenticated flag.
     */
    @Override
    public Completable login(@Nonnull String pin) {
        // Reset local caches
        homeInfo = null;

        // Prepare parameters
        final String encryptedPin = notEncryption.toBase64(pin);

        // The token is read on subscription. If no token has been saved yet, fromCallable gets
        // null and the chain errors before any request is made.
        final Completable completable = Single
                .fromCallable(authentication::token)
                .flatMap(token -> api.login(
                        RequestBodyBuilder.create()
                                .formData("token", token)
                                .formData("pin", encryptedPin)
                                .build())
                )
                .map(ApiResponse::success)
                .doOnSuccess(response -> {
                    // Update authentication state
                    authentication.pin(encryptedPin);
                    // The user is marked authenticated before contracts and home info load. Later
                    // steps that read currentUser or the selected contract rely on this, and the
                    // doOnError below undoes it if any of them fail.
                    authentication.isAuthenticated(true);

                    // Update user for crash analytics
                    final String identifier = authentication.token();
                    // The stored token doubles as the user identifier for crash reporting and
                    // analytics.
                    CrashManager.identify(identifier);
                    Analytics.setUserId(identifier);
                })
                .flatMap(response -> accountApi.contracts())
                .map(ApiResponse::success)
                .doOnSuccess(this::handleContractsNoSelectedContractReset)
                .doOnSuccess(r -> {
                    pushManager.onUserLoggedIn();
                })// Obtain home screen info
                .flatMap(r -> homeInfo(true))
                .doOnError(throwable -> {
                    // In case of errors, assume login has not completed
                    authentication.isAuthenticated(false);
                })// Only handle terminal signals
                .ignoreElement();

        return completable
                .andThen(remoteConfig.init());
    }

    /**
     * Replaces all local contract state with the server response: the raw list, the database rows,
     * the customer services, the multiple-contracts flag, and the selected contract if it is no
     * longer valid. Throws on a null or empty contract list.
     */
    private void handleContractsNoSelectedContractReset(
            final @Nonnull ContractResponse contractDetails
    ) {
        // Update list of contracts
        final List<com.quanelio.app.account.api.model.Contract> contracts =
                contractDetails.contracts();

        // The clear happens before the emptiness check. An empty response therefore leaves
        // currentContracts empty, while the database rows and customerServices keep their old
        // values.
        this.currentContracts.clear();

        if (contracts == null || contracts.isEmpty()) {
            throw new IllegalStateException("No contracts received");
        }
        this.currentContracts.addAll(contracts);

        // All database changes, and the map rebuild that goes with them, run inside the DAO's
        // transaction block.
        contractDao.runInTransaction(() -> {
            contractDao.deleteAll();
            customerServices.clear();

            // Try to identify (update) CurrentService for each contract
            final List<Contract> all = Ix.from(contracts)
                    .doOnNext(c -> {
                        final List<com.quanelio.app.account.api.model.Contract.OfferService> offerServices = c.offerServices();
                        // Contracts without offer services get no customerServices entry, and the
                        // map was already cleared above.
                        if ((offerServices == null) || (offerServices.size() <= 0)) {
                            return;
                        }

                        // Only the first offer service with all five texts non-empty (id, label,
                        // picture, requested label, confirm message) is kept. For example, if the
                        // first service lacks a picture and the second is complete, the second is
                        // used.
                        final CustomerService customerService = Ix.from(offerServices)
                                .filter(services -> !TextUtils.isEmpty(services.offerId()))
                                .filter(services -> !TextUtils.isEmpty(services.offerLabel()))
                                .filter(services -> !TextUtils.isEmpty(services.offerPicture()))
                                .filter(services -> !TextUtils.isEmpty(services.offerLabelRequested()))
                                .filter(services -> !TextUtils.isEmpty(services.confirmServiceMessage()))
                                .map(services -> new CustomerService.Builder(services.offerId())
                                        .setRequested(PhpBool.safeGet(services.requested()))
                                        .setMessage(services.offerLabel())
                                        .setRequestedMessage(services.offerLabelRequested())
                                        .setImageUrl(services.offerPicture())
                                        .setConfirmMessage(services.confirmServiceMessage())
                                        .setSubtitle(services.offerSubtitle())
                                        .setSubtitleRequested(services.offerSubtitleRequested())
                                        .setXsell(PhpBool.safeGet(services.xsell()))
                                        .setCoffeeB(PhpBool.safeGet(c.coffeeB()))
                                        .setOfferUrl(services.offerUrl())
                                        .setOfferIDCoffeeB(c.clientType())
                                        .isActiveCampaignCaramelo(PhpBool.safeGet(c.isActiveCampaignCaramelo()))
                                        .contractFinished(PhpBool.safeGet(c.contractFinished()))
                                        .build())
                                .first(null);

                        // The key is the merged delegation and contract number, matching the
                        // database and the selection.
                        final String contractNumber = createContractNumber(c);
                        if (customerService != null) {
                            customerServices.put(contractNumber, customerService);
                        } else {
                            // Cleanup possibly previous value
                            customerServices.remove(contractNumber);
                        }
                    })
                    .map(AccountManagerImpl::mapContract)
                    .distinct(co -> co.contractNumber())
                    .toList();

            // The service map is dumped to the log only in development debug builds.
            if (BuildConfig.isDevelopmentDebug()) {
                Ix.from(customerServices.entrySet())
                        .foreach(o -> Debug.e("'%s': %s", o.getKey(), o.getValue()));
            }

            contractDao.insert(all);
            // Counts deduplicated contracts. For example, two server entries with the same merged
            // number give a count of 1, and the flag is false.
            authentication.hasMultipleContracts(all.size() > 1);

            // Validate current contract against those from server
            final String currentContractNumber = authentication.selectedContractNumber();
            boolean resetToDefaultContract = true;

            if (!TextUtils.isEmpty(currentContractNumber)) {
                final com.quanelio.app.account.api.model.Contract contract = Ix.from(contracts)
                        .filter(c -> currentContractNumber.equals(
                                AccountManagerImpl.createContractNumber(c))
                        ).first(null);

                resetToDefaultContract = contract == null;

                if (contract != null) {
                    setAnalyticsUserProperties(contract);
                }
            }

            Debug.i("resetToDefaultContract:%s", resetToDefaultContract);

            // Reset selected contract number to default value if it doesn't exists
            if (resetToDefaultContract) {
                // The replacement is the first contract flagged as default, otherwise the first
                // contract in server order.
                com.quanelio.app.account.api.model.Contract contract = Ix.from(contracts)
                        .filter(c -> PhpBool.safeGet(c.defaultContract()))
                        .first(null);

                if (contract == null) {
                    // Just pick the first contract if it exists
                    if (contracts.isEmpty()) {
                        throw new IllegalStateException("No contracts received");
                    }
                    contract = contracts.get(0);
                }

                authentication.selectedContractNumber(createContractNumber(contract));
                setAnalyticsUserProperties(contract);
            }
        });
    }

    /**
     * Sets the analytics account from an API contract, which already carries delegation and
     * contract number as separate fields.
     */
    private static void setAnalyticsUserProperties(
            final @Nonnull com.quanelio.app.account.api.model.Contract contract
    ) {
        Analytics.setUserAccount(
                contract.delegation(),
                contract.contract(),
                contract.clientMarket(),
                contract.clientType()
        );
    }

    /**
     * The database contract stores only the merged number, so ContractDelegation.of splits it back
     * into delegation and contract number for analytics.
     */
    private static void setAnalyticsUserProperties(
            final @Nonnull Contract contract
    ) {
        final ContractDelegation contractDelegation =
                ContractDelegation.of(contract.contractNumber());

        Analytics.setUserAccount(
                contractDelegation.delegation(),
                contractDelegation.contractNumber(),
                contract.clientMarket(),
                contract.clientType()
        );
    }

    @Override
    public Completable logout() {
        // Deferred so that nothing is cleared until subscription. In order: analytics and push
        // identity, contract rows, authentication, biometric data, app preferences, then
        // preferences made through the application's SharedPreferencesFactory. The in-memory
        // caches in this instance are not reset.
        return Single.defer(() -> {
            // Cleanup analytics
            CrashManager.identify(null);
            Analytics.setUserId(null);
            pushManager.onUserLoggedOut();

            // Clean local database information
            contractDao.deleteAll();
            authentication.clear();
            authentication.isAuthenticated(false);

            // Clean local biometric information
            biometric.clear();

            // Clean local shared preferences
            AppPreferences.clear();
            App.component().sharedPreferencesFactory().clear();

            return Single.just(true);
        }).ignoreElement();
    }

//endregion

    //region USER INTERACTION

    @Override
    public Completable requestService(final @Nonnull CustomerService customerService) {
        // The body is built on subscription. The value sent as "offer" is offerIDCoffeeB, not the
        // offer id. On success, the shared CustomerService in customerServices is marked requested
        // in place.
        return Single.fromCallable(apiBodyFactory::authenticated)
                .map(ApiBody::includeSelectedContractDelegation)
                .doOnSuccess(body -> {
                    body.root().addProperty("offer", customerService.offerIDCoffeeB());
                })
                .flatMap(accountApi::requestService)
                .doOnSuccess(response -> customerService.setRequested(true))
                .ignoreElement();
    }

    @Override
    public Completable changeEmail(@Nonnull String email) {
        // After the server accepts the change, the email is also written to the selected
        // contract's database row, so currentUser returns the new email without refetching.
        return Single.fromCallable(apiBodyFactory::authenticated)
                .map(ApiBody::includeSelectedContractDelegation)
                .doOnSuccess(body -> body.root().addProperty("email", email))
                .flatMap(accountApi::changeEmail)
                .doOnSuccess(response -> {
                    final String selectedContractNumber = selectedContractNumber();
                    contractDao.updateEmail(selectedContractNumber, email);
                })
                .ignoreElement();
    }

    //region USER ACCOUNT INFORMATION

    @Override
    public Single<List<Contract>> allContracts() {
        return contractDao.getAllContracts();
    }

    @Override
    public Single<List<ContractPlanDetails>> planDetails() {
        final ApiBody body = apiBodyFactory.authenticated()
                .includeSelectedContractDelegation();

        // The server's services are mapped by buildContractPlanDetails, one ContractPlanDetails
        // per service.
        return accountApi.planDetails(body)
                .map(ApiResponse::success)
                .map(AccountManagerImpl::buildContractPlanDetails);
    }
    //endregion

    //region SECURITY

    @Nonnull
    @Override
    public ApiToken apiToken() {
        return authentication.apiToken();
    }

    //endregion

    //region PAYMENTS

    @Override
    public Single<CreditCardInfo> creditCardInfo(final boolean selectNewAsDefault) {
        // With selectNewAsDefault set, it compares against the cached list. For example, old cards
        // [A, B] and new cards [A, B, C], where C is not primary: C is made primary. The fresh
        // info is returned whether that call succeeds or fails, so its primary flags still show
        // the server's earlier state.
        final ApiBody body = apiBodyFactory.authenticated()
                .includeSelectedContractDelegation();

        return accountApi.creditCards(body)
                .map(ApiResponse::success)
                .map(AccountManagerImpl::buildCreditCardInfo)
                .flatMap(info -> {
                    if (selectNewAsDefault) {
                        // A null cache (no earlier call) yields an empty list, so no card is
                        // auto-selected on the first load.
                        final List<CreditCard> oldCards = NullSafe.create(creditCardInfo)
                                .map(CreditCardInfo::creditCards)
                                .get(Collections.emptyList());

                        if (!oldCards.isEmpty()) {
                            final List<CreditCard> newCards = SafeIx.from(info.creditCards())
                                    .filter(o -> !oldCards.contains(o))
                                    .toList();

                            // Auto-selection runs only when exactly one card is new, by CreditCard
                            // equality. Two new cards, or none, leave the primary card unchanged.
                            if (newCards.size() == 1) {
                                final CreditCard newCard = newCards.get(0);
                                if (!newCard.primaryCard()) {
                                    return selectCreditCardAsPrimaryApiCompletable(newCard)
                                            .map(response -> info)
                                            .onErrorResumeNext(Single.just(info));
                                }
                            }
                        }
                    }

                    return Single.just(info);
                })
                .doOnSuccess(info -> {
                    // The cache is updated on every success, including refreshes triggered by
                    // deleteCreditCard.
                    this.creditCardInfo = info;
                });
    }

    @Override
    public Completable selectCreditCardAsPrimary(final @Nonnull CreditCard creditCard) {
        return selectCreditCardAsPrimaryApiCompletable(creditCard)
                .doOnSuccess(response -> {
                    // A non-empty server message is shown to the user. Without one, the call
                    // completes silently.
                    final MessagedResponse success = response.success();
                    final String message = success != null
                            ? success.message()
                            : null;
                    if (message != null && message.length() > 0) {
                        appMessage.show(message);
                    }
                }).ignoreElement();
    }

    /**
     * Builds the authenticated body with the card id. It is shared by the public selection call
     * and the auto-selection in creditCardInfo.
     */
    private Single<ApiResponse<MessagedResponse>> selectCreditCardAsPrimaryApiCompletable(
            final @Nonnull CreditCard creditCard
    ) {
        final ApiBody body = apiBodyFactory.authenticated()
                .includeSelectedContractDelegation();

        body.root().addProperty("id", creditCard.id());

        return accountApi.selectCreditCardAsPrimary(body);
    }

    @Override
    public Single<CreditCardInfo> deleteCreditCard(final @Nonnull CreditCard creditCard) {
        final ApiBody body = apiBodyFactory.authenticated()
                .includeSelectedContractDelegation();

        body.root().addProperty("id", creditCard.id());

        // After deletion, the card list is reloaded without auto-selection. The deletion response
        // itself is not checked through success, and the caller gets the refreshed list, which is
        // also cached.
        return accountApi.deleteCreditCard(body)
                .flatMap(response -> creditCardInfo(false));
    }

    @Override
    public Completable addNewCreditCard(
            final @Nonnull String number,
            final @Nonnull String date,
            final @Nonnull String securityCode
    ) {
        // The card number, expiry date and security code are sent as given under "number",
        // "expiry-date" and "cvv". The response is discarded, and the card cache is not refreshed
        // here.
        final ApiBody body = apiBodyFactory.authenticated()
                .includeSelectedContractDelegation();

        final JsonObject root = body.root();
        root.addProperty("number", number);
        root.addProperty("expiry-date", date);
        root.addProperty("cvv", securityCode);

        return accountApi.addNewCreditCard(body).ignoreElement();
    }

    @Override
    public Single<BillingInfo> billingInfo() {
        final ApiBody body = apiBodyFactory.authenticated()
                .includeSelectedContractDelegation();

        return accountApi.paymentBillingInfo(body)
                .map(ApiResponse::success)
                .map(AccountManagerImpl::createBillingInfo);
    }

    @Override
    public Single<BillingToBank> billingToBank(final BillingToBankPayload billingToBank) {
        // The pin and the split contract number are read at call time, outside any Single, so a
        // missing selection throws before anything is returned.
        final String pin = apiToken().pin();

        final ContractDelegation contractDelegation =
                ContractDelegation.of(selectedContractNumber());
        final String contract = contractDelegation.contractNumber();
        final String delegation = contractDelegation.delegation();

        // The document is sent as the multipart part "document", with its file name and the
        // payload's media type.
        final File document = billingToBank.getDocument().file();
        final MultipartBody.Part documentBody = MultipartBody.Part.createFormData(
                "document",
                document.getName(),
                RequestBody.create(
                        MediaType.get(billingToBank.getDocument().mediaType().rawValue),
                        document
                )
        );

        return accountApi.billingToBank(
                        TOKEN,
                        pin,
                        contract,
                        delegation,
                        billingToBank.getName(),
                        billingToBank.getCcc(),
                        documentBody
                )
                .map(ApiResponse::success)
                .map(AccountManagerImpl::createBillingToBank);
    }

    @Override
    public Single<BillingInfo> updateBillingInfo(final @Nonnull BillingInfo newBillingInfo) {
        final ApiBody body = apiBodyFactory.authenticated()
                .includeSelectedContractDelegation();

        final JsonObject root = body.root();
        root.addProperty("name", newBillingInfo.name());
        root.addProperty("address", newBillingInfo.address());
        root.addProperty("city", newBillingInfo.city());
        root.addProperty("postalcode", newBillingInfo.postalCode());
        root.addProperty("nif", newBillingInfo.nif());

        return accountApi.paymentBillingInfoUpdate(body)
                .map(ApiResponse::success)
                .map(AccountManagerImpl::createBillingInfo);
    }

    @Override
    public Single<PaymentInfo> paymentInfo() {
        final ApiBody body = apiBodyFactory.authenticated()
                .includeSelectedContractDelegation();

        return accountApi.paymentInfo(body)
                .map(ApiResponse::success)
                .map(AccountManagerImpl::createPaymentInfo);
    }

    @Override
    public Single<BankInfo> bankInfo() {
        final ApiBody body = apiBodyFactory.authenticated()
                .includeSelectedContractDelegation();

        return accountApi.bankInfo(body)
                .map(ApiResponse::success)
                .map(AccountManagerImpl::createBankInfo);
    }

    @Override
    public Single<OCRResponse> status(Integer jobStatusId) {
        // The job id and TOKEN are passed through, and the OCR response is returned without
        // mapping.
        return ocrApi.status(jobStatusId, TOKEN);
    }

    @Override
    public Single<ValidateOCR> validate(
            String holder,
            String iban,
            BankReceipt bankReceipt
    ) {
        File document = bankReceipt.file();

        String fileName = document.getName();

        // For PDF uploads, compared case-insensitively, ".pdf" is appended to the file name. For
        // example, a file named receipt is sent as receipt.pdf. Other types keep their name.
        MultipartBody.Part file = MultipartBody.Part.createFormData(
                "document",
                bankReceipt.mediaType().rawValue.equalsIgnoreCase("application/pdf") ? fileName + ".pdf" : fileName,
                RequestBody.create(
                        MediaType.get(bankReceipt.mediaType().rawValue),
                        document
                )
        );

        return ocrApi.validate(TOKEN, holder, iban, file);
    }

    @Override
    public Single<BankInfo> updateBankInfo(
            final @Nonnull String holder,
            final @Nonnull String iban,
            final @Nonnull BankReceipt receipt
    ) {
        // Same multipart layout as billingToBank, with holder and IBAN in place of name and CCC.
        // The file name is sent unchanged here, without the PDF suffix rule used in validate.
        final String pin = apiToken().pin();

        final ContractDelegation contractDelegation =
                ContractDelegation.of(selectedContractNumber());
        final String contract = contractDelegation.contractNumber();
        final String delegation = contractDelegation.delegation();

        final File document = receipt.file();
        final MultipartBody.Part documentBody = MultipartBody.Part.createFormData(
                "document",
                document.getName(),
                RequestBody.create(
                        MediaType.get(receipt.mediaType().rawValue),
                        document
                )
        );

        return accountApi.bankInfoUpdate(
                        TOKEN,
                        pin,
                        contract,
                        delegation,
                        holder,
                        iban,
                        documentBody
                )
                .map(ApiResponse::success)
                .map(AccountManagerImpl::createBankInfo);
    }

    //endregion

    //region CONTRACT PLAN

    @Override
    public Single<ContractPlanInfo> contractPlanInfo() {
        final ApiBody body = apiBodyFactory.authenticated()
                .includeSelectedContractDelegation();

        // The cached plan data is reset on subscription, refilled on success, and cleared again on
        // any error. So changeContractPlan only ever sees data from the last successful
        // contractPlanInfo.
        return accountApi.contractPlan(body)
                .doOnSubscribe(disposable -> {
                    // Reset previous values on subscribe
                    changePlanClientData = null;
                    changePlanAvailablePlans = null;
                })
                .map(ApiResponse::success)
                .doOnSuccess(response -> {
                    // Without a message section, nothing is cached, and a later changeContractPlan
                    // fails.
                    if (response.message() != null) {
                        changePlanClientData = response.message().clientData();
                        changePlanAvailablePlans = response.message().plans();
                    }
                })
                .map(response -> AccountChangePlanConverter.convert(currentContract(), response))
                .doOnError(e -> {
                    // In case of any error cleanup states
                    changePlanClientData = null;
                    changePlanAvailablePlans = null;
                });
    }

    @Override
    public Completable changeContractPlan(final int contractedUnits) {
        // Requires a prior successful contractPlanInfo. The new plan is the first whose
        // unitsIncluded equals contractedUnits. For example, plans with 2, 4 and 6 units and
        // contractedUnits 4 pick the 4-unit plan, while 5 errors. The cached data stays after
        // success, so repeated calls reuse it.
        return Single.defer(() -> {
                    final RawJsonElement<com.quanelio.app.account.api.model.ContractPlan.ClientData> clientData = changePlanClientData;
                    final List<RawJsonElement<com.quanelio.app.account.api.model.ContractPlan.Plan>> plans = changePlanAvailablePlans;

                    if (clientData == null
                            || plans == null
                            || plans.isEmpty()) {
                        throw new Exception("Cannot change plan, no previous call to current plan info is available");
                    }

                    final ApiBody body = apiBodyFactory.authenticated()
                            .includeSelectedContractDelegation();

                    final RawJsonElement<com.quanelio.app.account.api.model.ContractPlan.Plan> newPlan = Ix.from(plans)
                            .filter(plan -> plan.element().unitsIncluded() == contractedUnits)
                            .first(null);
                    if (newPlan == null) {
                        throw new Exception("No plan is found with '" + contractedUnits + "' amount specified");
                    }

                    // The client data and the chosen plan are sent back as the exact raw JSON
                    // received, under "datosCliente" and "planNuevo".
                    body.root().add("datosCliente", clientData.raw());
                    body.root().add("planNuevo", newPlan.raw());

                    return Single.just(body);
                })
                .flatMap(accountApi::changeContractPlan)
                .ignoreElement();
    }

    //endregion

    //region GENERIC INTERNAL METHODS

    @Override
    public Single<Contract> currentContractUpdated() {
        // Refetches the contracts and rebuilds local state. Because the handler resets an invalid
        // selection, the returned contract is the still-valid selection or the new default.
        return accountApi.contracts()
                .map(ApiResponse::success)
                .doOnSuccess(this::handleContractsNoSelectedContractReset)
                .map(ignored -> currentContract());
    }

    //endregion

    @Override
    public Single<SustainabilityInfo> sustainability() {
        return Single.fromCallable(apiBodyFactory::authenticated)
                .map(ApiBody::includeSelectedContractDelegation)
                .flatMap(accountApi::sustainability)
                .map(ApiResponse::success)
                .map(AccountManagerImpl::createSustainabilityInfo);
    }

    private static SustainabilityInfo createSustainabilityInfo(SustainabilityResponse response) {
        // The mapping lives in the Kotlin helper mapSustainabilityResponseToInfo.
        return SustainabilityInfoKt.mapSustainabilityResponseToInfo(response);
    }

    /**
     * Converts one API contract into a database row. Booleans are stored as 1 or 0. Only the first
     * phone is kept, and it is null when the list is missing, empty, or starts with null.
     */
    private static Contract mapContract(
            final @Nonnull com.quanelio.app.account.api.model.Contract apiContract
    ) {

        // Phone could be null
        String phone = null;
        final List<com.quanelio.app.account.api.model.Contract.Phone> phones = apiContract.phones();
        if ((phones != null) && (phones.size() > 0)) {
            final com.quanelio.app.account.api.model.Contract.Phone firstPhone = phones.get(0);
            if (firstPhone != null) {
                phone = firstPhone.phone();
            }
        }

        final List<com.quanelio.app.account.api.model.Contract.ServicesContracted> source = apiContract.servicesContracted();
        List<Contract.ServicesContracted> servicesContracted;
        if (source != null) {
            servicesContracted = Ix.from(source)
                    .map(it -> {
                        final Contract.ServicesContracted servicesContracted1 = new Contract.ServicesContracted();
                        servicesContracted1.setCanChangePlan(PhpBool.safeGet(it.canChangePlan()) ? 1 : 0);
                        servicesContracted1.setPlanId(it.planId());
                        servicesContracted1.setServiceContracted(it.serviceContracted());
                        servicesContracted1.setServiceDescription(it.serviceDescription());
                        servicesContracted1.setServiceName(it.serviceName());
                        servicesContracted1.setTitle(it.title());
                        servicesContracted1.setImage(it.image());
                        return servicesContracted1;
                    }).toList();
        } else {
            servicesContracted = new ArrayList<>();
        }
        final String contractNumber = createContractNumber(apiContract);
        Contract contract = new Contract();

        contract.contractNumber(contractNumber);
        contract.city(apiContract.city());
        // The address is stored trimmed, and also normalized and lower-cased with the device
        // locale in a second column.
        contract.address(StringUtils.trim(apiContract.address()));
        contract.addressNormalized(StringUtils
                .normalize(StringUtils.trim(apiContract.address()))
                .toLowerCase(Locale.getDefault())
        );
        contract.email(apiContract.email());
        contract.holder(apiContract.holder());
        contract.nif(apiContract.nif());
        contract.phone(phone);
        contract.setServicesContracted(servicesContracted);
        contract.serviceContracted(apiContract.serviceContracted());
        contract.serviceDescription(apiContract.serviceDescription());
        contract.defaultContract(PhpBool.safeGet(apiContract.defaultContract()) ? 1 : 0);
        contract.showMyContract(PhpBool.safeGet(apiContract.showMyContract()) ? 1 : 0);
        contract.nextDeliveryDate(apiContract.nextDeliveryDate());
        contract.canChangePlan(PhpBool.safeGet(apiContract.canChangePlan()) ? 1 : 0);
        final PhpBool canSeePaymentMethods = apiContract.canSeePaymentMethods();
        // A missing flag counts as true. For example, no canSeePaymentMethods value gives
        // showCreditCards 1, and an explicit false gives 0. isMainContract below follows the same
        // default.
        contract.showCreditCards((canSeePaymentMethods == null || canSeePaymentMethods.value()) ? 1 : 0);
        contract.clientMarket(apiContract.clientMarket());
        contract.clientType(apiContract.clientType());
        contract.setServiceName(apiContract.serviceName());
        contract.setTrialIsChurn(PhpBool.safeGet(apiContract.trialIsChurn()) ? 1 : 0);
        contract.setIsSummerMoveAddress(PhpBool.safeGet(apiContract.isSummerMoveAddress()) ? 1 : 0);
        contract.setIsMainContract((apiContract.isMainContract() == null || PhpBool.safeGet(apiContract.isMainContract())) ? 1 : 0);
        contract.setHideXsellCoffeeBanner(PhpBool.safeGet(apiContract.hideXsellCoffeeBanner()) ? 1 : 0);
        contract.setShowPrePostSummerModal(apiContract.showPrePostSummerModal());
        contract.setWaterUnits(apiContract.waterUnits());
        contract.setAquamigoNewDesign(PhpBool.safeGet(apiContract.aquamigoNewDesign()) ? 1 : 0);
        contract.setAquamigoEmbajador(PhpBool.safeGet(apiContract.aquamigoEmbajador()) ? 1 : 0);

        return contract;
    }

    @Override
    public String valueShowPrePostSummerModal(){
        // Reads the selection directly from Authentication without throwing. With no selection, no
        // matching row, or a null value, it returns an empty string rather than null.
        final Contract selectedContract = contractDao.findByContractNumber(authentication.selectedContractNumber());
        if(selectedContract != null && selectedContract.getShowPrePostSummerModal() != null){
            return  selectedContract.getShowPrePostSummerModal();
        }else {
            return "";
        }
    }

    @Nonnull
    private static String createContractNumber(
            final @Nonnull com.quanelio.app.account.api.model.Contract apiContract
    ) {
        // Builds the single key format used for database rows, customerServices keys and the
        // selected contract number.
        return ContractDelegation.merge(
                apiContract.delegation(),
                apiContract.contract()
        );
    }

    /**
     * The debt is derived from the amount and its texts, and the banners default to an empty list.
     */
    private static CreditCardInfo buildCreditCardInfo(final @Nonnull CreditCardsResponse value) {
        final List<CreditCard> cards = SafeIx.from(value.cards())
                .map(AccountManagerImpl::buildCreditCard)
                .toList();

        final CreditCardInfo info = new CreditCardInfo();
        info.creditCards(cards);
        info.addCardWebURL(value.addCard());
        info.setDebt(createDebt(value.debt(), value.texts()));
        info.setBanners(createBanners(value.banners()));
        return info;
    }

    private static List<CreditCardInfo.Banner> createBanners(List<CreditCardsResponse.Banner> Banners) {

        if (Banners == null){ return Collections.emptyList(); }

        final List<CreditCardInfo.Banner> banners = Ix.from(Banners).map(banner -> new CreditCardInfo.Banner(
                banner.getTitle(),
                banner.getMessage(),
                banner.getImage(),
                banner.getLink(),
                banner.getLinkType()
        )).toList();

        return banners;
    }

    /**
     * Returns null unless the amount is positive and the debt texts exist. For example, an amount
     * of 0 gives null even with texts present. A missing confirm button gives an empty confirm
     * title.
     */
    private static Debt createDebt(final int debtAmount, final DebtResponse.Texts debtDescription) {
        final DebtResponse input = debtDescription != null
                ? debtDescription.debt()
                : null;

        if (debtAmount <= 0 || input == null) {
            return null;
        }

        final DebtResponse.Buttons buttons = input.buttons();
        final DebtResponse.Confirm confirm = buttons != null
                ? buttons.confirm()
                : null;

        final String confirmTitle = confirm != null
                ? confirm.title()
                : "";

        return new Debt(input.title(), input.subtitle(), confirmTitle);
    }

    private static CreditCard buildCreditCard(final @Nonnull CreditCardsResponse.Card card) {
        final CreditCard creditCard = new CreditCard();
        creditCard.id(card.id());
        creditCard.maskedNumber(card.number());
        creditCard.image(card.brand());
        creditCard.text(card.text());
        // The status string is matched upper-cased against CreditCard.Status, with ACTIVE passed
        // as the fallback value.
        creditCard.status(EnumUtils.findUpperCased(
                CreditCard.Status.class,
                card.status(),
                CreditCard.Status.ACTIVE
        ));
        creditCard.primaryCard(PhpBool.safeGet(card.isPrimary()));
        creditCard.alertImage(card.alert());
        return creditCard;
    }

    private static PaymentInfo createPaymentInfo(PaymentResponse response) {
        // Null when the menu or payment section is missing, or when PaymentType.of does not
        // recognise the type. Billing is null only when its section is missing.
        final PaymentInfo.Payment payment = NullSafe.create(response.menu())
                .map(PaymentResponse.Menu::payment)
                .map(inputPayment -> {
                    final PaymentInfo.PaymentType type = PaymentInfo.PaymentType.of(inputPayment.type());
                    if (type == null) {
                        return null;
                    }

                    return new PaymentInfo.Payment(
                            type,
                            inputPayment.title(),
                            inputPayment.subtitle()
                    );
                }).get();

        final PaymentInfo.Billing billing = NullSafe.create(response.menu())
                .map(PaymentResponse.Menu::billing)
                .map(inputBilling -> new PaymentInfo.Billing(
                        inputBilling.title(),
                        inputBilling.subtitle())
                ).get();

        return new PaymentInfo(payment, billing);
    }

    private static BankInfo createBankInfo(BankResponse response) {
        return new BankInfo()
                .setCanEdit(PhpBool.safeGet(response.canEdit()))
                .setName(response.name())
                .setIban(response.iban())
                .setTitle(response.title())
                .setSubtitle(response.subtitle())
                .setDebt(createDebt(response.debt(), response.texts()));
    }

    private static BillingToBank createBillingToBank(BillingToBankResponse response) {
        return new BillingToBank(response.details());
    }

    private static BillingInfo createBillingInfo(final @Nonnull BillingInfoResponse response) {
        // Every text field is trimmed before being returned, so edit forms start from trimmed
        // values.
        return new BillingInfo()
                .setName(StringUtils.trim(response.name()))
                .setAddress(StringUtils.trim(response.address()))
                .setCity(StringUtils.trim(response.city()))
                .setPostalCode(StringUtils.trim(response.postalcode()))
                .setNif(StringUtils.trim(response.nif()))
                .setCanEdit(PhpBool.safeGet(response.canEdit()))
                .setSubtitle(StringUtils.trim(response.subtitle()))
                .setDebt(createDebt(response.debt(), response.texts()));
    }

    /**
     * Builds one entry per contracted service. Products are sorted by sequence number, for example
     * 3, 1, 2 become 1, 2, 3, and a missing sequence is read through PhpInt.safeGet. Price groups
     * keep their nesting and order.
     */
    private static List<ContractPlanDetails> buildContractPlanDetails(
            final ContractDetails response
    ) {
        final List<ContractPlanDetails> details = new ArrayList<>();

        final List<ContractDetails.ServicesContrated> services = response.servicesContrated();
        Ix.from(services)
                .foreach(service -> {
                    final ContractPlanDetails detail = new ContractPlanDetails();

                    final List<ContractProduct> products = Ix.from(service.products())
                            .orderBy((value1, value2) -> Integer.compare(
                                    PhpInt.safeGet(value1.sequence()),
                                    PhpInt.safeGet(value2.sequence())
                            ))
                            .map(product -> new ContractProduct(
                                    product.productName(),
                                    product.productPicture()
                            ))
                            .toList();

                    // A null prices list becomes empty, so the service still yields an entry with
                    // no prices.
                    final List<List<ContractPlanDetails.Price>> prices = Ix.from(CollectionUtils.nonNull(service.prices()))
                            .map(pricing -> Ix.from(pricing)
                                    .map(price -> new ContractPlanDetails.Price(
                                            price.title(),
                                            price.price(),
                                            PhpBool.safeGet(price.isPrimary()),
                                            PhpBool.safeGet(price.isDiscount())
                                    ))
                                    .toList()
                            )
                            .toList();

                    detail.setTitle(service.title());
                    detail.setDescription(service.description());
                    detail.setAddress(service.address());
                    detail.setUnits(service.units());
                    detail.setFrequency(service.frequency());
                    detail.setCanChangePlan(PhpBool.safeGet(service.canChangePlan()));
                    detail.setProducts(products);
                    detail.setPrices(prices);
                    detail.setVat(service.vat());
                    detail.setContract(service.contract());

                    details.add(detail);
                });

        return details;
    }

    private static SurveyResponses buildSurveyResponses(final HomeInfoResponse.Popup response) {
        // minRating is parsed with -1 as the fallback. For example, "5" gives 5, while a missing
        // section or an unparsable value gives -1 and the method returns null. When the flag is
        // missing, multiple responses are accepted.
        final HomeInfoResponse.SurveyResponses surveyResponses = response.surveyResponses();
        final int minRating = surveyResponses != null
                ? IntUtils.parseInt(surveyResponses.minRating(), -1)
                : -1;
        if (minRating <= 0) {
            // Min rating must be positive for survey
            return null;
        }

        final PhpBool canAcceptMultiple = surveyResponses.canAcceptMultipleResponses();

        final List<SurveyResponse> responses = SafeIx.from(surveyResponses.responses())
                .map(it -> new SurveyResponse(it.id(), it.value()))
                .toList();

        return new SurveyResponses(
                surveyResponses.title(),
                minRating,
                canAcceptMultiple == null || canAcceptMultiple.value(),
                responses
        );
    }
    //endregion

    @Override
    public void addCoffeeEventData(EventData eventData) {
        this.coffeEventData = eventData;
    }

    @Override
    public EventData getCoffeeEventData() {
        return coffeEventData;
    }

    @Override
    public void setEmptyBottlesDelivery(Boolean emptyBottles) {
        this.emptyBottlesDelivery = emptyBottles;
    }

    @Override
    public Boolean getEmptyBottlesDelivery() {
        return this.emptyBottlesDelivery;
    }

    @Override
    public void setHasUrgentDelivery(Boolean hasUrgentDelivery) {
        this.hasUrgentDelivery = hasUrgentDelivery;
    }

    @Override
    public Boolean getHasUrgentDelivery() {
        return this.hasUrgentDelivery;
    }

    @Deprecated
    private static class OldAppMigration extends IllegalStateException {
    }
    //endregion
}
