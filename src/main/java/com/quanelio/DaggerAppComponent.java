/*
 * Assembles the application's dependency graph with the Dagger library. A builder collects module
 * instances, fills in defaults for every module except the required AppModule, and hands them to
 * AppComponentImpl, whose initialize method wires one Provider per binding without creating any
 * object yet. Most providers are wrapped in DoubleCheck, so the first get creates the object and
 * every later get, whether from the root or from a subcomponent, returns that same instance. The
 * AccountManager sits inside a dependency cycle and is reached through a DelegateFactory
 * placeholder, which must be filled before anything calls get on it. Each subcomponent class holds
 * only a reference to the root and copies root-owned instances into activities, fragments and
 * dialogs through their MembersInjector helpers.
 */
package com.quanelio;

import android.content.Context;

import com.quanelio.app.account.AccountDataMigration_Factory;
import com.quanelio.app.account.AccountManager;
import com.quanelio.app.account.AccountManagerImpl_Factory;
import com.quanelio.app.account.AccountModule;
import com.quanelio.app.account.AccountModule_AccountApiFactory;
import com.quanelio.app.account.AccountModule_AccountManagerFactory;
import com.quanelio.app.account.AccountModule_AuthenticationApiFactory;
import com.quanelio.app.account.AccountModule_ContractDaoFactory;
import com.quanelio.app.account.AccountModule_OcrApiFactory;
import com.quanelio.app.account.api.AccountApi;
import com.quanelio.app.account.api.AuthenticationApi;
import com.quanelio.app.account.api.OCRApi;
import com.quanelio.app.account.db.ContractDao;
import com.quanelio.app.account.ui.account.AccountChangeEmailDialog;
import com.quanelio.app.account.ui.account.AccountChangeEmailDialog_MembersInjector;
import com.quanelio.app.account.ui.account.AccountFragment;
import com.quanelio.app.account.ui.account.AccountFragment_MembersInjector;
import com.quanelio.app.account.ui.account.creditcards.BankInfoFragment;
import com.quanelio.app.account.ui.account.creditcards.BankInfoFragment_MembersInjector;
import com.quanelio.app.account.ui.account.creditcards.BillingInfoFragment;
import com.quanelio.app.account.ui.account.creditcards.BillingInfoFragment_MembersInjector;
import com.quanelio.app.account.ui.account.creditcards.CreditCardComponent;
import com.quanelio.app.account.ui.account.creditcards.CreditCardsListFragment;
import com.quanelio.app.account.ui.account.creditcards.CreditCardsListFragment_MembersInjector;
import com.quanelio.app.account.ui.account.creditcards.PaymentInfoFragment;
import com.quanelio.app.account.ui.account.creditcards.PaymentInfoFragment_MembersInjector;
import com.quanelio.app.account.ui.account.plan.ChangePlanFragment;
import com.quanelio.app.account.ui.account.plan.ChangePlanFragment_MembersInjector;
import com.quanelio.app.account.ui.account.plan.PlanDetailsComponent;
import com.quanelio.app.account.ui.authentication.AuthenticateFragment;
import com.quanelio.app.account.ui.authentication.AuthenticateFragment_MembersInjector;
import com.quanelio.app.account.ui.authentication.AuthenticationActivity;
import com.quanelio.app.account.ui.authentication.AuthenticationActivity_MembersInjector;
import com.quanelio.app.account.ui.authentication.AuthenticationComponent;
import com.quanelio.app.account.ui.authentication.EnterPinActivity;
import com.quanelio.app.account.ui.authentication.EnterPinActivity_MembersInjector;
import com.quanelio.app.account.ui.authentication.LogInFragment;
import com.quanelio.app.account.ui.authentication.LogInFragment_MembersInjector;
import com.quanelio.app.account.ui.authentication.confirmation.BiometricPinCreatedFragment;
import com.quanelio.app.account.ui.authentication.confirmation.BiometricPinCreatedFragment_MembersInjector;
import com.quanelio.app.account.ui.authentication.confirmation.ConfirmPinFragment;
import com.quanelio.app.account.ui.authentication.confirmation.ConfirmPinFragment_MembersInjector;
import com.quanelio.app.account.ui.authentication.confirmation.ConfirmationActivity;
import com.quanelio.app.account.ui.authentication.confirmation.ConfirmationActivity_MembersInjector;
import com.quanelio.app.account.ui.authentication.confirmation.ConfirmationComponent;
import com.quanelio.app.account.ui.authentication.confirmation.CreatePinFragment;
import com.quanelio.app.account.ui.authentication.confirmation.CreatePinFragment_MembersInjector;
import com.quanelio.app.account.ui.authentication.confirmation.EnterPhoneNumberFragment;
import com.quanelio.app.account.ui.authentication.confirmation.EnterPhoneNumberFragment_MembersInjector;
import com.quanelio.app.account.ui.authentication.confirmation.EnterSmsCodeFragment;
import com.quanelio.app.account.ui.authentication.confirmation.EnterSmsCodeFragment_MembersInjector;
import com.quanelio.app.account.ui.authentication.confirmation.PhoneNotLinkedFragment;
import com.quanelio.app.account.ui.authentication.confirmation.PhoneNotLinkedFragment_MembersInjector;
import com.quanelio.app.aquamigo.AquamigoManager;
import com.quanelio.app.aquamigo.AquamigoManagerImpl_Factory;
import com.quanelio.app.aquamigo.AquamigoModule;
import com.quanelio.app.aquamigo.AquamigoModule_AquamigoApiFactory;
import com.quanelio.app.aquamigo.AquamigoModule_AquamigoManagerFactory;
import com.quanelio.app.aquamigo.AquamigoModule_ContactProviderFactory;
import com.quanelio.app.aquamigo.ContactProvider;
import com.quanelio.app.aquamigo.ContactProviderImpl_Factory;
import com.quanelio.app.aquamigo.api.AquamigoApi;
import com.quanelio.app.aquamigo.ui.AquamigoFragment;
import com.quanelio.app.aquamigo.ui.AquamigoFragment_MembersInjector;
import com.quanelio.app.coffeex.CoffeeServiceManager;
import com.quanelio.app.coffeex.CoffeeServiceManagerImpl;
import com.quanelio.app.coffeex.CoffeeServiceManagerImpl_Factory;
import com.quanelio.app.coffeex.CoffeeServiceModule;
import com.quanelio.app.coffeex.CoffeeServiceModule_CoffeeServiceApiFactory;
import com.quanelio.app.coffeex.CoffeeServiceModule_CoffeeServiceManagerFactory;
import com.quanelio.app.coffeex.api.CoffeeServiceApi;
import com.quanelio.app.customersupport.CustomerSupportComponent;
import com.quanelio.app.customersupport.CustomerSupportManager;
import com.quanelio.app.customersupport.CustomerSupportManagerImpl_Factory;
import com.quanelio.app.customersupport.CustomerSupportModule;
import com.quanelio.app.customersupport.CustomerSupportModule_CustomerSupportApiFactory;
import com.quanelio.app.customersupport.CustomerSupportModule_CustomerSupportManagerFactory;
import com.quanelio.app.customersupport.api.CustomerSupportApi;
import com.quanelio.app.customersupport.ui.incidence.CustomerSupportIncidenceComponent;
import com.quanelio.app.customersupport.ui.incidence.IncidenceActivity;
import com.quanelio.app.customersupport.ui.incidence.newincidence.NewIncidenceActivity;
import com.quanelio.app.customersupport.ui.main.CustomerSupportFragment;
import com.quanelio.app.customersupport.ui.main.CustomerSupportFragment_MembersInjector;
import com.quanelio.app.customersupport.ui.stopdelivery.StopDeliveryActivity;
import com.quanelio.app.customersupport.ui.stopdelivery.StopDeliveryActivity_MembersInjector;
import com.quanelio.app.customersupport.ui.stopdelivery.StopDeliveryComponent;
import com.quanelio.app.customersupport.ui.stopdelivery.StopDeliveryOptionListFragment;
import com.quanelio.app.customersupport.ui.stopdelivery.StopDeliveryOptionListFragment_MembersInjector;
import com.quanelio.app.customersupport.ui.summermove.SummerMoveAddNewAddressFragment;
import com.quanelio.app.customersupport.ui.summermove.SummerMoveAddNewAddressFragment_MembersInjector;
import com.quanelio.app.customersupport.ui.summermove.SummerMoveAvailableDatesFragment;
import com.quanelio.app.customersupport.ui.summermove.SummerMoveAvailableDatesFragment_MembersInjector;
import com.quanelio.app.customersupport.ui.summermove.SummerMoveCalendarFragment;
import com.quanelio.app.customersupport.ui.summermove.SummerMoveCalendarFragment_MembersInjector;
import com.quanelio.app.customersupport.ui.summermove.SummerMoveComponent;
import com.quanelio.app.customersupport.ui.summermove.SummerMoveEnterPostalCodeFragment;
import com.quanelio.app.customersupport.ui.summermove.SummerMoveEnterPostalCodeFragment_MembersInjector;
import com.quanelio.app.customersupport.ui.summermove.SummerMoveOptionListFragment;
import com.quanelio.app.customersupport.ui.summermove.SummerMoveOptionListFragment_MembersInjector;
import com.quanelio.app.customersupport.ui.summermove.SummerMoveSummaryFragment;
import com.quanelio.app.customersupport.ui.summermove.SummerMoveSummaryFragment_MembersInjector;
import com.quanelio.app.deeplink.DeeplinkModule;
import com.quanelio.app.deeplink.DeeplinkModule_DeeplinkStoreFactory;
import com.quanelio.app.deeplink.DeeplinkStore;
import com.quanelio.app.delivery.DeliveryComponent;
import com.quanelio.app.delivery.DeliveryManager;
import com.quanelio.app.delivery.DeliveryManagerImpl_Factory;
import com.quanelio.app.delivery.DeliveryModule;
import com.quanelio.app.delivery.DeliveryModule_DeliveryApiFactory;
import com.quanelio.app.delivery.DeliveryModule_DeliveryManagerFactory;
import com.quanelio.app.delivery.api.DeliveryApi;
import com.quanelio.app.delivery.ui.detail.normal.DeliveryScheduledFragment;
import com.quanelio.app.delivery.ui.detail.normal.DeliveryScheduledFragment_MembersInjector;
import com.quanelio.app.delivery.ui.detail.normal.stock.StockSummaryFragment;
import com.quanelio.app.delivery.ui.detail.normal.stock.StockSummaryFragment_MembersInjector;
import com.quanelio.app.delivery.ui.detail.urgent.DeliveryUrgentFragment;
import com.quanelio.app.delivery.ui.detail.urgent.DeliveryUrgentFragment_MembersInjector;
import com.quanelio.app.delivery.ui.history.DeliveryHistoryFragment;
import com.quanelio.app.delivery.ui.history.DeliveryHistoryFragment_MembersInjector;
import com.quanelio.app.delivery.ui.history.DeliveryHistoryListFragment;
import com.quanelio.app.delivery.ui.history.DeliveryHistoryListFragment_MembersInjector;
import com.quanelio.app.delivery.ui.history.DeliveryHistorySurveyFragment;
import com.quanelio.app.delivery.ui.history.DeliveryHistorySurveyFragment_MembersInjector;
import com.quanelio.app.delivery.ui.main.DeliveryListMonthFragment;
import com.quanelio.app.delivery.ui.main.DeliveryListMonthFragment_MembersInjector;
import com.quanelio.app.delivery.ui.trial.TrialTrackInstallerActivity;
import com.quanelio.app.delivery.ui.trial.TrialTrackInstallerActivity_MembersInjector;
import com.quanelio.app.event.EventManager;
import com.quanelio.app.event.EventManagerImpl;
import com.quanelio.app.event.EventManagerImpl_Factory;
import com.quanelio.app.event.EventModule;
import com.quanelio.app.event.EventModule_EventManagerFactory;
import com.quanelio.app.home.HomeModule;
import com.quanelio.app.home.ui.HomeFragment;
import com.quanelio.app.home.ui.HomeFragment_MembersInjector;
import com.quanelio.app.invoice.InvoiceManager;
import com.quanelio.app.invoice.InvoiceManagerImpl;
import com.quanelio.app.invoice.InvoiceManagerImpl_Factory;
import com.quanelio.app.invoice.InvoiceModule;
import com.quanelio.app.invoice.InvoiceModule_InvoiceApiFactory;
import com.quanelio.app.invoice.InvoiceModule_InvoiceManagerFactory;
import com.quanelio.app.invoice.api.InvoiceApi;
import com.quanelio.app.invoice.ui.InvoicesComponent;
import com.quanelio.app.invoice.ui.detail.InvoiceDetailDetailsFragment;
import com.quanelio.app.invoice.ui.detail.InvoiceDetailDetailsFragment_MembersInjector;
import com.quanelio.app.invoice.ui.detail.InvoiceDetailListFragment;
import com.quanelio.app.invoice.ui.detail.InvoiceDetailListFragment_MembersInjector;
import com.quanelio.app.invoice.ui.pay.select.InvoiceSelectPayMethodFragment;
import com.quanelio.app.invoice.ui.pay.select.InvoiceSelectPayMethodFragment_MembersInjector;
import com.quanelio.app.invoice.ui.pay.select.InvoiceSelectionFragment;
import com.quanelio.app.invoice.ui.pay.select.InvoiceSelectionFragment_MembersInjector;
import com.quanelio.app.invoice.ui.pdf.InvoicePdfActivity;
import com.quanelio.app.invoice.ui.pdf.InvoicePdfActivity_MembersInjector;
import com.quanelio.app.invoice.ui.summary.InvoiceSummaryFragment;
import com.quanelio.app.invoice.ui.summary.InvoiceSummaryFragment_MembersInjector;
import com.quanelio.app.leadcapture.LeadCaptureManager;
import com.quanelio.app.leadcapture.LeadCaptureManagerImpl_Factory;
import com.quanelio.app.leadcapture.LeadCaptureModule;
import com.quanelio.app.leadcapture.LeadCaptureModule_LeadCaptureApiFactory;
import com.quanelio.app.leadcapture.LeadCaptureModule_LeadCaptureManagerFactory;
import com.quanelio.app.leadcapture.api.LeadCaptureApi;
import com.quanelio.app.leadcapture.ui.LeadCaptureComponent;
import com.quanelio.app.leadcapture.ui.input.LeadCaptureFragment;
import com.quanelio.app.leadcapture.ui.input.LeadCaptureFragment_MembersInjector;
import com.quanelio.app.magiclink.MagicLinkApi;
import com.quanelio.app.magiclink.MagicLinkManager;
import com.quanelio.app.magiclink.MagicLinkManagerImpl_Factory;
import com.quanelio.app.magiclink.MagicLinkModule;
import com.quanelio.app.magiclink.MagicLinkModule_AppLinkApiFactory;
import com.quanelio.app.magiclink.MagicLinkModule_AppLinkManagerFactory;
import com.quanelio.app.magiclink.MagicLinkModule_AppLinkStoreFactory;
import com.quanelio.app.magiclink.MagicLinkStoreImpl_Factory;
import com.quanelio.app.main.MainActivity;
import com.quanelio.app.main.MainActivity_MembersInjector;
import com.quanelio.app.main.MainComponent;
import com.quanelio.app.main.SustainabilityManager;
import com.quanelio.app.notification.NotifManager;
import com.quanelio.app.notification.NotifManagerImpl_Factory;
import com.quanelio.app.notification.NotificationDateFormat;
import com.quanelio.app.notification.NotificationDateFormatImpl_Factory;
import com.quanelio.app.notification.NotificationDateFormatImpl_MembersInjector;
import com.quanelio.app.notification.NotificationModule;
import com.quanelio.app.notification.NotificationModule_NotifManagerFactory;
import com.quanelio.app.notification.NotificationModule_NotificationApiFactory;
import com.quanelio.app.notification.NotificationModule_NotificationDateFormatFactory;
import com.quanelio.app.notification.api.NotificationApi;
import com.quanelio.app.notification.ui.NotificationComponent;
import com.quanelio.app.notification.ui.detail.NotificationDetailFragment;
import com.quanelio.app.notification.ui.detail.NotificationDetailFragment_MembersInjector;
import com.quanelio.app.notification.ui.list.NotificationListFragment;
import com.quanelio.app.notification.ui.list.NotificationListFragment_MembersInjector;
import com.quanelio.app.offers.ui.CoffeeOfferFragment;
import com.quanelio.app.offers.ui.CoffeeOfferFragment_MembersInjector;
import com.quanelio.app.offers.ui.OffersActivity;
import com.quanelio.app.offers.ui.OffersComponent;
import com.quanelio.app.prime.PrimeManager;
import com.quanelio.app.prime.PrimeManagerImpl;
import com.quanelio.app.prime.PrimeManagerImpl_Factory;
import com.quanelio.app.prime.PrimeModule;
import com.quanelio.app.prime.PrimeModule_PrimeApiFactory;
import com.quanelio.app.prime.PrimeModule_PrimeManagerFactory;
import com.quanelio.app.prime.api.PrimeApi;
import com.quanelio.app.promo.PromoModule;
import com.quanelio.app.promo.PromoModule_PromoServiceFactory;
import com.quanelio.app.promo.PromoService;
import com.quanelio.app.promo.PromoServiceImpl_Factory;
import com.quanelio.app.promo.answer.AnswerManagerImpl_Factory;
import com.quanelio.app.promo.answer.AnswerModule_AnswerApiFactory;
import com.quanelio.app.promo.answer.api.AnswerApi;
import com.quanelio.app.push.PushApi;
import com.quanelio.app.push.PushComponent;
import com.quanelio.app.push.PushHandler;
import com.quanelio.app.push.PushHandlerImpl;
import com.quanelio.app.push.PushHandlerImpl_Factory;
import com.quanelio.app.push.PushManager;
import com.quanelio.app.push.PushManagerImpl_Factory;
import com.quanelio.app.push.PushModule;
import com.quanelio.app.push.PushModule_PushApiFactory;
import com.quanelio.app.push.PushModule_PushHandlerFactory;
import com.quanelio.app.push.PushModule_PushManagerFactory;
import com.quanelio.app.push.PushModule_PushTokenFactory;
import com.quanelio.app.push.PushToken;
import com.quanelio.app.social.BlogEntryProvider;
import com.quanelio.app.social.BlogEntryProviderImpl_Factory;
import com.quanelio.app.social.SocialModule;
import com.quanelio.app.social.SocialModule_BlogEntryProviderFactory;
import com.quanelio.app.splash.SplashActivity;
import com.quanelio.app.splash.SplashActivity_MembersInjector;
import com.quanelio.app.survey.SurveyManager;
import com.quanelio.app.survey.SurveyManagerImpl_Factory;
import com.quanelio.app.survey.SurveyModule_SurveyApiFactory;
import com.quanelio.app.survey.api.SurveyApi;
import com.quanelio.app.sustainability.ui.SustainabilityActivity;
import com.quanelio.app.sustainability.ui.SustainabilityComponent;
import com.quanelio.app.sustainability.ui.SustainabilityFragment;
import com.quanelio.app.sustainability.ui.SustainabilityFragment_MembersInjector;
import com.quanelio.app.trial.TrialApi;
import com.quanelio.app.trial.TrialChurnFragment;
import com.quanelio.app.trial.TrialChurnFragment_MembersInjector;
import com.quanelio.app.trial.TrialManager;
import com.quanelio.app.trial.TrialManagerImpl_Factory;
import com.quanelio.app.trial.TrialModule;
import com.quanelio.app.trial.TrialModule_TrialApiFactory;
import com.quanelio.app.trial.TrialModule_TrialManagerFactory;
import com.quanelio.core.ActivityStack;
import com.quanelio.core.ActivityStackImpl_Factory;
import com.quanelio.core.ApiErrorHandlerImpl_Factory;
import com.quanelio.core.AppMessageImpl;
import com.quanelio.core.AppMessageImpl_Factory;
import com.quanelio.core.CoreModule;
import com.quanelio.core.CoreModule_ApiErrorHandlerFactory;
import com.quanelio.core.CoreModule_CurrentActivityFactory;
import com.quanelio.core.CoreModule_FingerFactory;
import com.quanelio.core.CoreModule_InputValidatorsFactory;
import com.quanelio.core.CoreModule_NotEncryptionFactory;
import com.quanelio.core.CoreModule_VibratorCompatFactory;
import com.quanelio.core.InputValidators;
import com.quanelio.core.NotEncryption;
import com.quanelio.core.SharedPreferencesFactory;
import com.quanelio.core.SharedPreferencesFactory_Factory;
import com.quanelio.core.analytics.AnalyticsCore;
import com.quanelio.core.analytics.AnalyticsModule;
import com.quanelio.core.analytics.AnalyticsModule_CoreFactory;
import com.quanelio.core.api.ApiBodyFactory;
import com.quanelio.core.api.ApiBuilder;
import com.quanelio.core.api.ApiBuilder_Factory;
import com.quanelio.core.api.ApiErrorHandler;
import com.quanelio.core.api.ApiModule;
import com.quanelio.core.api.ApiModule_ApiBodyFactoryFactory;
import com.quanelio.core.api.ApiModule_OkhttpClientBuilderFactory;
import com.quanelio.core.api.ApiModule_ProtectedApiFactory;
import com.quanelio.core.api.ApiModule_ProvideGsonFactory;
import com.quanelio.core.api.ApiModule_RegularApiFactory;
import com.quanelio.core.api.ProtectedApiBodyFactory_Factory;
import com.quanelio.core.api.ProtectedApiInterceptor_Factory;
import com.quanelio.core.apprating.AppRatingManager;
import com.quanelio.core.apprating.AppRatingManagerImpl_Factory;
import com.quanelio.core.apprating.AppRatingModule;
import com.quanelio.core.apprating.AppRatingModule_AppRatingManagerFactory;
import com.quanelio.core.download.Downloader;
import com.quanelio.core.download.DownloaderImpl_Factory;
import com.quanelio.core.download.DownloaderModule;
import com.quanelio.core.download.DownloaderModule_CacheFactory;
import com.quanelio.core.download.DownloaderModule_ClientFactory;
import com.quanelio.core.download.DownloaderModule_DownloaderFactory;
import com.quanelio.core.download.DownloaderModule_NameResolverFactory;
import com.quanelio.core.download.NameResolverImpl_Factory;
import com.quanelio.core.finger.Finger;
import com.quanelio.core.image.ImageLoader;
import com.quanelio.core.image.ImageModule;
import com.quanelio.core.image.ImageModule_ImageLoaderFactory;
import com.quanelio.core.image.ImageModule_PicassoFactory;
import com.quanelio.core.remoteconfig.RemoteConfig;
import com.quanelio.core.remoteconfig.RemoteConfig_Factory;
import com.quanelio.core.serialization.SerializerModule;
import com.quanelio.core.vibrator.VibratorCompat;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Entry point to the graph. The private constructor means the class is never instantiated, so it
 * is reached only through the static builder method.
 */
public final class DaggerAppComponent {
  private DaggerAppComponent() {}

  /**
   * Returns a new, independent Builder on every call, so two callers configuring modules never see
   * each other's settings.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects module instances before the graph exists. A field left null means the caller did not
   * supply that module, and build decides whether that is an error or calls for a default.
   */
  public static final class Builder {
    /**
     * This is the one module with no default: build refuses to proceed while this field is still
     * null.
     */
    private AppModule appModule;

    private CoreModule coreModule;

    private AccountModule accountModule;

    private SocialModule socialModule;

    private LeadCaptureModule leadCaptureModule;

    private DeliveryModule deliveryModule;

    private InvoiceModule invoiceModule;

    private CustomerSupportModule customerSupportModule;

    private NotificationModule notificationModule;

    private ApiModule apiModule;

    private AquamigoModule aquamigoModule;

    private DownloaderModule downloaderModule;

    private ImageModule imageModule;

    private AnalyticsModule analyticsModule;

    private PushModule pushModule;

    private PromoModule promoModule;

    private MagicLinkModule magicLinkModule;

    private DeeplinkModule deeplinkModule;

    private TrialModule trialModule;

    private AppRatingModule appRatingModule;

    private PrimeModule primeModule;

    private EventModule eventModule;

    private CoffeeServiceModule coffeeServiceModule;

    /**
     * The constructor is private, so a Builder can only be obtained through
     * DaggerAppComponent.builder().
     */
    private Builder() {}

    /**
     * Each setter stores its module only after checkNotNull, which throws NullPointerException on
     * null, so a null can never silently reach build. Calling a setter twice keeps the last value,
     * and returning this lets the calls be chained.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * If this setter is never called, build supplies a new CoreModule. That module is also kept by
     * the root component after construction, for the VibratorCompat and input-validator bindings.
     */
    public Builder coreModule(CoreModule coreModule) {
      this.coreModule = Preconditions.checkNotNull(coreModule);
      return this;
    }

    /**
     * Rejects null but stores nothing. AppComponentImpl never receives a SerializerModule, so the
     * argument has no effect on any binding in the graph.
     */
    @Deprecated
    public Builder serializerModule(SerializerModule serializerModule) {
      Preconditions.checkNotNull(serializerModule);
      return this;
    }

    /**
     * The AccountModule supplies the ContractDao, the authentication, account and OCR APIs, and
     * the final AccountManager binding that fills the cycle placeholder.
     */
    public Builder accountModule(AccountModule accountModule) {
      this.accountModule = Preconditions.checkNotNull(accountModule);
      return this;
    }

    public Builder socialModule(SocialModule socialModule) {
      this.socialModule = Preconditions.checkNotNull(socialModule);
      return this;
    }

    public Builder leadCaptureModule(LeadCaptureModule leadCaptureModule) {
      this.leadCaptureModule = Preconditions.checkNotNull(leadCaptureModule);
      return this;
    }

    public Builder deliveryModule(DeliveryModule deliveryModule) {
      this.deliveryModule = Preconditions.checkNotNull(deliveryModule);
      return this;
    }

    public Builder invoiceModule(InvoiceModule invoiceModule) {
      this.invoiceModule = Preconditions.checkNotNull(invoiceModule);
      return this;
    }

    public Builder customerSupportModule(CustomerSupportModule customerSupportModule) {
      this.customerSupportModule = Preconditions.checkNotNull(customerSupportModule);
      return this;
    }

    public Builder notificationModule(NotificationModule notificationModule) {
      this.notificationModule = Preconditions.checkNotNull(notificationModule);
      return this;
    }

    /**
     * The ApiModule supplies Gson, both Retrofit instances, the ApiBodyFactory and the
     * OkHttpClient.Builder used by the event manager.
     */
    public Builder apiModule(ApiModule apiModule) {
      this.apiModule = Preconditions.checkNotNull(apiModule);
      return this;
    }

    /**
     * Like serializerModule, this only null-checks its argument. No field holds a HomeModule and
     * no binding reads one, so HomeFragment's dependencies all come from other modules.
     */
    @Deprecated
    public Builder homeModule(HomeModule homeModule) {
      Preconditions.checkNotNull(homeModule);
      return this;
    }

    public Builder aquamigoModule(AquamigoModule aquamigoModule) {
      this.aquamigoModule = Preconditions.checkNotNull(aquamigoModule);
      return this;
    }

    /**
     * The DownloaderModule provides a separate OkHttpClient, a name resolver and a cache for the
     * downloader, independent of the API stack.
     */
    public Builder downloaderModule(DownloaderModule downloaderModule) {
      this.downloaderModule = Preconditions.checkNotNull(downloaderModule);
      return this;
    }

    public Builder imageModule(ImageModule imageModule) {
      this.imageModule = Preconditions.checkNotNull(imageModule);
      return this;
    }

    public Builder analyticsModule(AnalyticsModule analyticsModule) {
      this.analyticsModule = Preconditions.checkNotNull(analyticsModule);
      return this;
    }

    /**
     * The PushModule provides four bindings: the push API, the push handler, the push token and
     * the push manager.
     */
    public Builder pushModule(PushModule pushModule) {
      this.pushModule = Preconditions.checkNotNull(pushModule);
      return this;
    }

    public Builder promoModule(PromoModule promoModule) {
      this.promoModule = Preconditions.checkNotNull(promoModule);
      return this;
    }

    public Builder magicLinkModule(MagicLinkModule magicLinkModule) {
      this.magicLinkModule = Preconditions.checkNotNull(magicLinkModule);
      return this;
    }

    public Builder deeplinkModule(DeeplinkModule deeplinkModule) {
      this.deeplinkModule = Preconditions.checkNotNull(deeplinkModule);
      return this;
    }

    public Builder trialModule(TrialModule trialModule) {
      this.trialModule = Preconditions.checkNotNull(trialModule);
      return this;
    }

    public Builder appRatingModule(AppRatingModule appRatingModule) {
      this.appRatingModule = Preconditions.checkNotNull(appRatingModule);
      return this;
    }

    public Builder primeModule(PrimeModule primeModule) {
      this.primeModule = Preconditions.checkNotNull(primeModule);
      return this;
    }

    public Builder eventModule(EventModule eventModule) {
      this.eventModule = Preconditions.checkNotNull(eventModule);
      return this;
    }

    public Builder coffeeServiceModule(CoffeeServiceModule coffeeServiceModule) {
      this.coffeeServiceModule = Preconditions.checkNotNull(coffeeServiceModule);
      return this;
    }

    /**
     * Produces the root component. checkBuilderRequirement throws IllegalStateException when
     * appModule was never set, because the Context, AppDb and AppMessage bindings come from it and
     * have no fallback.
     */
    public AppComponent build() {
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      // Every other module falls back to an instance made with its no-argument constructor. For
      // example, builder().appModule(m).build() runs with a new CoreModule, AccountModule and so
      // on, while builder().appModule(m).coreModule(c).build() uses c for the core bindings
      // instead.
      if (coreModule == null) {
        this.coreModule = new CoreModule();
      }
      if (accountModule == null) {
        this.accountModule = new AccountModule();
      }
      if (socialModule == null) {
        this.socialModule = new SocialModule();
      }
      if (leadCaptureModule == null) {
        this.leadCaptureModule = new LeadCaptureModule();
      }
      if (deliveryModule == null) {
        this.deliveryModule = new DeliveryModule();
      }
      if (invoiceModule == null) {
        this.invoiceModule = new InvoiceModule();
      }
      if (customerSupportModule == null) {
        this.customerSupportModule = new CustomerSupportModule();
      }
      if (notificationModule == null) {
        this.notificationModule = new NotificationModule();
      }
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      if (aquamigoModule == null) {
        this.aquamigoModule = new AquamigoModule();
      }
      if (downloaderModule == null) {
        this.downloaderModule = new DownloaderModule();
      }
      if (imageModule == null) {
        this.imageModule = new ImageModule();
      }
      if (analyticsModule == null) {
        this.analyticsModule = new AnalyticsModule();
      }
      if (pushModule == null) {
        this.pushModule = new PushModule();
      }
      if (promoModule == null) {
        this.promoModule = new PromoModule();
      }
      if (magicLinkModule == null) {
        this.magicLinkModule = new MagicLinkModule();
      }
      if (deeplinkModule == null) {
        this.deeplinkModule = new DeeplinkModule();
      }
      if (trialModule == null) {
        this.trialModule = new TrialModule();
      }
      if (appRatingModule == null) {
        this.appRatingModule = new AppRatingModule();
      }
      if (primeModule == null) {
        this.primeModule = new PrimeModule();
      }
      if (eventModule == null) {
        this.eventModule = new EventModule();
      }
      if (coffeeServiceModule == null) {
        this.coffeeServiceModule = new CoffeeServiceModule();
      }
      // Each build call creates a new AppComponentImpl, and scoped instances live inside it.
      // Building twice therefore yields two unrelated sets of scoped objects, for example two
      // AccountManager instances and two AppDb handles.
      return new AppComponentImpl(
          appModule,
          coreModule,
          accountModule,
          socialModule,
          leadCaptureModule,
          deliveryModule,
          invoiceModule,
          customerSupportModule,
          notificationModule,
          apiModule,
          aquamigoModule,
          downloaderModule,
          imageModule,
          analyticsModule,
          pushModule,
          promoModule,
          magicLinkModule,
          deeplinkModule,
          trialModule,
          appRatingModule,
          primeModule,
          eventModule,
          coffeeServiceModule);
    }
  }

  /**
   * The root component. Its Provider fields are the single store of bindings: the accessor methods
   * and every subcomponent read these same fields, which is what makes a scoped instance shared
   * across the whole app.
   */
  private static final class AppComponentImpl implements AppComponent {
    /**
     * Kept after construction because getVibratorCompat asks this module for a new VibratorCompat
     * on every call, rather than going through a stored provider.
     */
    private final CoreModule coreModule;

    /**
     * Kept for the same reason: getNotificationDateFormat passes this module to its factory each
     * time a notification fragment is injected.
     */
    private final NotificationModule notificationModule;

    /**
     * Passed to every subcomponent constructor so the subcomponents can reach the root's
     * providers. It is the same object as this.
     */
    private final AppComponentImpl appComponentImpl = this;

    /**
     * These fields are all assigned in initialize. A field wrapped by DoubleCheck yields one
     * shared instance per component, while a field holding a bare factory yields a fresh object on
     * each get.
     */
    private Provider<AnalyticsCore> coreProvider;

    private Provider<Context> contextProvider;

    /**
     * Shared by the push token, the magic link store and several managers (account, Aquamigo,
     * invoice, app rating), and also read by MainComponent to build SustainabilityManager.
     */
    private Provider<SharedPreferencesFactory> sharedPreferencesFactoryProvider;

    private Provider<AppDb> appDbProvider;

    private Provider<ContractDao> contractDaoProvider;

    /**
     * ApiBuilder combines with one of the two Retrofit fields to produce every feature API
     * interface below.
     */
    private Provider<ApiBuilder> apiBuilderProvider;

    private Provider<Gson> provideGsonProvider;

    /**
     * One of two Retrofit instances. This one is built from Gson alone. The other,
     * protectedApiProvider, additionally carries the interceptor that depends on the
     * AccountManager.
     */
    private Provider<Retrofit> regularApiProvider;

    private Provider<AuthenticationApi> authenticationApiProvider;

    private Provider<Retrofit> protectedApiProvider;

    private Provider<AccountApi> accountApiProvider;

    private Provider<OCRApi> ocrApiProvider;

    /**
     * NotEncryption is unscoped, so each get calls CoreModule again.
     */
    private Provider<NotEncryption> notEncryptionProvider;

    /**
     * Declared without a type argument, so get returns Object. Such values are passed straight
     * into other factories, and where a typed value is needed the code casts it, as in
     * injectDeliveryHistoryFragment.
     */
    private Provider protectedApiBodyFactoryProvider;

    private Provider<ApiBodyFactory> apiBodyFactoryProvider;

    private Provider<PushApi> pushApiProvider;

    private Provider activityStackImplProvider;

    private Provider<ActivityStack> currentActivityProvider;

    private Provider protectedApiInterceptorProvider;

    /**
     * Starts as an empty DelegateFactory and receives its real provider only near the end of
     * initialize. Until then, any get on it throws.
     */
    private Provider<AccountManager> accountManagerProvider;

    private Provider<DeeplinkStore> deeplinkStoreProvider;

    private Provider<PushToken> pushTokenProvider;

    private Provider pushManagerImplProvider;

    private Provider<PushManager> pushManagerProvider;

    private Provider accountDataMigrationProvider;

    private Provider<Picasso> picassoProvider;

    private Provider<SurveyApi> surveyApiProvider;

    /**
     * The raw survey manager provider is scoped, and it is handed out directly to injection only
     * in the delivery history fragment, where it needs a cast.
     */
    private Provider surveyManagerImplProvider;

    private Provider<AnswerApi> answerApiProvider;

    private Provider answerManagerImplProvider;

    private Provider promoServiceImplProvider;

    private Provider<PromoService> promoServiceProvider;

    private Provider accountManagerImplProvider;

    private Provider<MagicLinkApi> appLinkApiProvider;

    private Provider<AppMessageImpl> appMessageImplProvider;

    private Provider<AppMessage> appMessageProvider;

    private Provider magicLinkStoreImplProvider;

    private Provider appLinkStoreProvider;

    private Provider magicLinkManagerImplProvider;

    private Provider<MagicLinkManager> appLinkManagerProvider;

    /**
     * The Finger binding is scoped, but injectors receive it wrapped as a Lazy, so creation waits
     * until a screen actually asks for it.
     */
    private Provider<Finger> fingerProvider;

    private Provider<ApiErrorHandler> apiErrorHandlerProvider;

    private Provider apiErrorHandlerImplProvider;

    private Provider<ImageLoader> imageLoaderProvider;

    private Provider<PrimeApi> primeApiProvider;

    private Provider<PrimeManagerImpl> primeManagerImplProvider;

    private Provider<PrimeManager> primeManagerProvider;

    private Provider<CustomerSupportApi> customerSupportApiProvider;

    private Provider customerSupportManagerImplProvider;

    private Provider<CustomerSupportManager> customerSupportManagerProvider;

    private Provider<DeliveryApi> deliveryApiProvider;

    private Provider deliveryManagerImplProvider;

    private Provider<DeliveryManager> deliveryManagerProvider;

    /**
     * Unscoped: every get asks ApiModule for a new OkHttpClient.Builder. Within this class, its
     * only consumer is the EventManagerImpl factory.
     */
    private Provider<OkHttpClient.Builder> okhttpClientBuilderProvider;

    private Provider<EventManagerImpl> eventManagerImplProvider;

    private Provider<EventManager> eventManagerProvider;

    private Provider<CoffeeServiceApi> coffeeServiceApiProvider;

    private Provider<CoffeeServiceManagerImpl> coffeeServiceManagerImplProvider;

    private Provider<CoffeeServiceManager> coffeeServiceManagerProvider;

    private Provider<AquamigoApi> aquamigoApiProvider;

    private Provider aquamigoManagerImplProvider;

    private Provider<AquamigoManager> aquamigoManagerProvider;

    private Provider contactProviderImplProvider;

    /**
     * The name has no Impl or Provider suffix, but this field still holds a Provider. The
     * contactProvider() accessor calls get on it.
     */
    private Provider<ContactProvider> contactProvider;

    private Provider blogEntryProviderImplProvider;

    private Provider<BlogEntryProvider> blogEntryProvider;

    private Provider<InputValidators> inputValidatorsProvider;

    private Provider<LeadCaptureApi> leadCaptureApiProvider;

    private Provider leadCaptureManagerImplProvider;

    private Provider<LeadCaptureManager> leadCaptureManagerProvider;

    private Provider<NotificationApi> notificationApiProvider;

    private Provider notifManagerImplProvider;

    private Provider<NotifManager> notifManagerProvider;

    private Provider<InvoiceApi> invoiceApiProvider;

    private Provider<InvoiceManagerImpl> invoiceManagerImplProvider;

    private Provider<InvoiceManager> invoiceManagerProvider;

    /**
     * Unscoped, like the name resolver and cache fields below. Within this class, all three feed
     * only the DownloaderImpl factory.
     */
    private Provider<OkHttpClient> clientProvider;

    private Provider nameResolverProvider;

    private Provider cacheProvider;

    private Provider downloaderImplProvider;

    private Provider<Downloader> downloaderProvider;

    private Provider appRatingManagerImplProvider;

    private Provider<AppRatingManager> appRatingManagerProvider;

    /**
     * RemoteConfig is scoped and is read by the account, trial and app rating managers, by
     * SplashActivity, and by several fragments.
     */
    private Provider<RemoteConfig> remoteConfigProvider;

    private Provider<TrialApi> trialApiProvider;

    private Provider trialManagerImplProvider;

    private Provider<TrialManager> trialManagerProvider;

    private Provider<PushHandlerImpl> pushHandlerImplProvider;

    private Provider<PushHandler> pushHandlerProvider;

    /**
     * Receives every module chosen by the builder, keeps the two it needs after construction, and
     * delegates all wiring to initialize.
     */
    private AppComponentImpl(
        AppModule appModuleParam,
        CoreModule coreModuleParam,
        AccountModule accountModuleParam,
        SocialModule socialModuleParam,
        LeadCaptureModule leadCaptureModuleParam,
        DeliveryModule deliveryModuleParam,
        InvoiceModule invoiceModuleParam,
        CustomerSupportModule customerSupportModuleParam,
        NotificationModule notificationModuleParam,
        ApiModule apiModuleParam,
        AquamigoModule aquamigoModuleParam,
        DownloaderModule downloaderModuleParam,
        ImageModule imageModuleParam,
        AnalyticsModule analyticsModuleParam,
        PushModule pushModuleParam,
        PromoModule promoModuleParam,
        MagicLinkModule magicLinkModuleParam,
        DeeplinkModule deeplinkModuleParam,
        TrialModule trialModuleParam,
        AppRatingModule appRatingModuleParam,
        PrimeModule primeModuleParam,
        EventModule eventModuleParam,
        CoffeeServiceModule coffeeServiceModuleParam) {
      this.coreModule = coreModuleParam;
      this.notificationModule = notificationModuleParam;
      // Only providers are created during wiring. No manager, API or database object exists until
      // its first get. This keeps construction cheap, and it lets the account manager cycle be
      // wired before anything is resolved.
      initialize(
          appModuleParam,
          coreModuleParam,
          accountModuleParam,
          socialModuleParam,
          leadCaptureModuleParam,
          deliveryModuleParam,
          invoiceModuleParam,
          customerSupportModuleParam,
          notificationModuleParam,
          apiModuleParam,
          aquamigoModuleParam,
          downloaderModuleParam,
          imageModuleParam,
          analyticsModuleParam,
          pushModuleParam,
          promoModuleParam,
          magicLinkModuleParam,
          deeplinkModuleParam,
          trialModuleParam,
          appRatingModuleParam,
          primeModuleParam,
          eventModuleParam,
          coffeeServiceModuleParam);
    }

    /**
     * Not cached: each call goes through CoreModule with the scoped Context. ConfirmPinFragment
     * therefore receives a new VibratorCompat on each injection.
     */
    private VibratorCompat getVibratorCompat() {
      return CoreModule_VibratorCompatFactory.vibratorCompat(coreModule, contextProvider.get());
    }

    /**
     * Builds a fresh NotificationDateFormatImpl, gives it the Context through member injection,
     * then lets NotificationModule expose it as the NotificationDateFormat interface. Nothing is
     * cached, so the list fragment and the detail fragment each get their own formatter.
     */
    private NotificationDateFormat getNotificationDateFormat() {
      return NotificationModule_NotificationDateFormatFactory.notificationDateFormat(
          notificationModule, getNotificationDateFormatImplImpl());
    }

    /**
     * Creates the implementation with its no-argument factory method and fills its Context field
     * before returning it. The value is typed as Object in both of these helper methods.
     */
    private Object getNotificationDateFormatImplImpl() {
      return injectNotificationDateFormatImpl(NotificationDateFormatImpl_Factory.newInstance());
    }

    /**
     * Wires every provider in dependency order. A factory captures the provider objects passed to
     * it at the moment create is called, so each provider field must be assigned before the line
     * that passes it on; otherwise the factory would hold null and fail on its first get. The one
     * deliberate break in that order is the AccountManager cycle, which is bridged with a
     * DelegateFactory.
     */
    @SuppressWarnings("unchecked")
    private void initialize(
        final AppModule appModuleParam,
        final CoreModule coreModuleParam,
        final AccountModule accountModuleParam,
        final SocialModule socialModuleParam,
        final LeadCaptureModule leadCaptureModuleParam,
        final DeliveryModule deliveryModuleParam,
        final InvoiceModule invoiceModuleParam,
        final CustomerSupportModule customerSupportModuleParam,
        final NotificationModule notificationModuleParam,
        final ApiModule apiModuleParam,
        final AquamigoModule aquamigoModuleParam,
        final DownloaderModule downloaderModuleParam,
        final ImageModule imageModuleParam,
        final AnalyticsModule analyticsModuleParam,
        final PushModule pushModuleParam,
        final PromoModule promoModuleParam,
        final MagicLinkModule magicLinkModuleParam,
        final DeeplinkModule deeplinkModuleParam,
        final TrialModule trialModuleParam,
        final AppRatingModule appRatingModuleParam,
        final PrimeModule primeModuleParam,
        final EventModule eventModuleParam,
        final CoffeeServiceModule coffeeServiceModuleParam) {
      // Context comes first because analytics, preferences, the database, RemoteConfig, Picasso
      // and many managers take it. Wrapping it in DoubleCheck means every consumer shares one
      // Context value.
      this.contextProvider = DoubleCheck.provider(AppModule_ContextFactory.create(appModuleParam));
      this.coreProvider = DoubleCheck.provider(AnalyticsModule_CoreFactory.create(analyticsModuleParam, contextProvider));
      this.sharedPreferencesFactoryProvider = DoubleCheck.provider(SharedPreferencesFactory_Factory.create(contextProvider));
      // AppDb is built once from AppModule, and the ContractDao below is taken from that instance,
      // so every DAO user works against the same database object.
      this.appDbProvider = DoubleCheck.provider(AppModule_AppDbFactory.create(appModuleParam, contextProvider));
      this.contractDaoProvider = DoubleCheck.provider(AccountModule_ContractDaoFactory.create(accountModuleParam, appDbProvider));
      // ApiBuilder has no dependencies, so its factory takes no arguments. It is scoped, so one
      // builder serves every API binding.
      this.apiBuilderProvider = DoubleCheck.provider(ApiBuilder_Factory.create());
      // One Gson is shared by both Retrofit instances, the OCR API, the account manager and the
      // customer support manager, so they all serialize with the same configuration.
      this.provideGsonProvider = DoubleCheck.provider(ApiModule_ProvideGsonFactory.create(apiModuleParam));
      // This Retrofit is built without the account-bound interceptor. The authentication, magic
      // link and lead capture APIs are created from it, which keeps those APIs outside the
      // AccountManager cycle.
      this.regularApiProvider = DoubleCheck.provider(ApiModule_RegularApiFactory.create(apiModuleParam, provideGsonProvider));
      // The authentication API depends only on ApiBuilder and the regular Retrofit. That is why
      // AccountManagerImpl can take it directly without adding another path back to the
      // placeholder.
      this.authenticationApiProvider = DoubleCheck.provider(AccountModule_AuthenticationApiFactory.create(accountModuleParam, apiBuilderProvider, regularApiProvider));
      // Placeholder for the AccountManager binding. AccountManagerImpl needs the API body factory,
      // the push manager, the account API over protected Retrofit and more, and each of these in
      // turn needs an AccountManager, so plain providers could not be built in any order. The
      // DelegateFactory breaks the loop: it can be handed to factories now and is pointed at the
      // real provider by setDelegate further down. Calling get on it before then throws
      // IllegalStateException.
      this.accountManagerProvider = new DelegateFactory<>();
      // The interceptor factory holds the placeholder, not an AccountManager, so nothing is
      // resolved yet. The interceptor is unscoped, but it feeds only the scoped protected
      // Retrofit, which DoubleCheck creates at most once.
      this.protectedApiInterceptorProvider = ProtectedApiInterceptor_Factory.create(accountManagerProvider);
      // Retrofit for calls that pass through the interceptor above. The account, push, trial,
      // survey, answer, prime, customer support, delivery, coffee service, Aquamigo, notification
      // and invoice APIs are all built on it.
      this.protectedApiProvider = DoubleCheck.provider(ApiModule_ProtectedApiFactory.create(apiModuleParam, protectedApiInterceptorProvider, provideGsonProvider));
      this.accountApiProvider = DoubleCheck.provider(AccountModule_AccountApiFactory.create(accountModuleParam, apiBuilderProvider, protectedApiProvider));
      // The OCR API is built from Gson alone, without ApiBuilder or either Retrofit instance.
      this.ocrApiProvider = DoubleCheck.provider(AccountModule_OcrApiFactory.create(accountModuleParam, provideGsonProvider));
      // Unscoped, so each get calls CoreModule again. Within this class, only AccountManagerImpl's
      // factory reads it.
      this.notEncryptionProvider = CoreModule_NotEncryptionFactory.create(coreModuleParam);
      // Like the interceptor, this factory depends on the placeholder, which makes it another edge
      // of the AccountManager cycle.
      this.protectedApiBodyFactoryProvider = ProtectedApiBodyFactory_Factory.create(accountManagerProvider);
      // A scoped ApiBodyFactory shared by nearly every manager. Because it wraps the protected
      // body factory, each of those managers also depends indirectly on the AccountManager.
      this.apiBodyFactoryProvider = DoubleCheck.provider(ApiModule_ApiBodyFactoryFactory.create(apiModuleParam, protectedApiBodyFactoryProvider));
      // The push API goes through protected Retrofit, so push registration calls carry the
      // interceptor.
      this.pushApiProvider = DoubleCheck.provider(PushModule_PushApiFactory.create(pushModuleParam, apiBuilderProvider, protectedApiProvider));
      // There is one ActivityStackImpl per component. CoreModule exposes it as ActivityStack, and
      // that same instance reaches App, AppMessageImpl, the push handler and manager, and the API
      // error handler.
      this.activityStackImplProvider = DoubleCheck.provider(ActivityStackImpl_Factory.create());
      this.currentActivityProvider = DoubleCheck.provider(CoreModule_CurrentActivityFactory.create(coreModuleParam, activityStackImplProvider));
      // A single DeeplinkStore is shared by the push manager, the magic link manager, MainActivity
      // and HomeFragment.
      this.deeplinkStoreProvider = DoubleCheck.provider(DeeplinkModule_DeeplinkStoreFactory.create(deeplinkModuleParam));
      this.trialApiProvider = DoubleCheck.provider(TrialModule_TrialApiFactory.create(trialModuleParam, apiBuilderProvider, protectedApiProvider));
      // AppMessageImpl needs both the Context and the current activity stack. Both are already
      // scoped above, so it sees the same stack that App receives.
      this.appMessageImplProvider = DoubleCheck.provider(AppMessageImpl_Factory.create(contextProvider, currentActivityProvider));
      // AppModule wraps AppMessageImpl as the AppMessage interface. Both levels are scoped, so one
      // wrapper exists, built over the one implementation.
      this.appMessageProvider = DoubleCheck.provider(AppModule_AppMessageFactory.create(appModuleParam, appMessageImplProvider));
      // RemoteConfig needs only the Context. It is placed before the trial manager because that
      // manager's factory takes it.
      this.remoteConfigProvider = DoubleCheck.provider(RemoteConfig_Factory.create(contextProvider));
      // The trial manager takes the placeholder, so this line must stay below the DelegateFactory
      // creation; the placeholder is still empty here, which is fine because nothing is resolved.
      this.trialManagerImplProvider = DoubleCheck.provider(TrialManagerImpl_Factory.create(trialApiProvider, appMessageProvider, apiBodyFactoryProvider, accountManagerProvider, remoteConfigProvider));
      this.trialManagerProvider = DoubleCheck.provider(TrialModule_TrialManagerFactory.create(trialModuleParam, trialManagerImplProvider));
      // The push handler depends on the trial manager. The push manager below depends on the
      // handler, which pulls the trial manager into the AccountManager's dependencies as well.
      this.pushHandlerImplProvider = DoubleCheck.provider(PushHandlerImpl_Factory.create(contextProvider, currentActivityProvider, trialManagerProvider));
      this.pushHandlerProvider = DoubleCheck.provider(PushModule_PushHandlerFactory.create(pushModuleParam, pushHandlerImplProvider));
      // The push token is kept through the shared SharedPreferencesFactory. PushComponent exposes
      // the same instance.
      this.pushTokenProvider = DoubleCheck.provider(PushModule_PushTokenFactory.create(pushModuleParam, sharedPreferencesFactoryProvider));
      // This factory has eight dependencies, including the placeholder and the push handler.
      // AccountManagerImpl in turn takes pushManagerProvider, which closes another loop through
      // the DelegateFactory.
      this.pushManagerImplProvider = DoubleCheck.provider(PushManagerImpl_Factory.create(contextProvider, accountManagerProvider, pushApiProvider, apiBodyFactoryProvider, currentActivityProvider, deeplinkStoreProvider, pushHandlerProvider, pushTokenProvider));
      this.pushManagerProvider = DoubleCheck.provider(PushModule_PushManagerFactory.create(pushModuleParam, pushManagerImplProvider));
      // Unscoped. Within this class, it is read only by AccountManagerImpl's factory.
      this.accountDataMigrationProvider = AccountDataMigration_Factory.create(contextProvider);
      this.picassoProvider = DoubleCheck.provider(ImageModule_PicassoFactory.create(imageModuleParam, contextProvider));
      // The SurveyModule and AnswerModule factories take no module instance. Their API providers
      // are unscoped, but each feeds a single scoped manager.
      this.surveyApiProvider = SurveyModule_SurveyApiFactory.create(apiBuilderProvider, protectedApiProvider);
      this.surveyManagerImplProvider = DoubleCheck.provider(SurveyManagerImpl_Factory.create(apiBodyFactoryProvider, surveyApiProvider));
      this.answerApiProvider = AnswerModule_AnswerApiFactory.create(apiBuilderProvider, protectedApiProvider);
      this.answerManagerImplProvider = DoubleCheck.provider(AnswerManagerImpl_Factory.create(apiBodyFactoryProvider, answerApiProvider));
      // The promo service combines Picasso, the survey and answer managers, and AppMessage.
      // AccountManagerImpl depends on it, and MainActivity and HomeFragment receive it.
      this.promoServiceImplProvider = DoubleCheck.provider(PromoServiceImpl_Factory.create(picassoProvider, surveyManagerImplProvider, answerManagerImplProvider, appMessageProvider));
      this.promoServiceProvider = DoubleCheck.provider(PromoModule_PromoServiceFactory.create(promoModuleParam, promoServiceImplProvider));
      // The real account manager implementation, with thirteen dependencies. Several of them lead
      // back to the placeholder: the API body factory, the push manager (through the push handler
      // and the trial manager), and the account API (through protected Retrofit). This works only
      // because wiring resolves nothing; the first get on any of them happens after setDelegate.
      this.accountManagerImplProvider = DoubleCheck.provider(AccountManagerImpl_Factory.create(sharedPreferencesFactoryProvider, contractDaoProvider, authenticationApiProvider, accountApiProvider, ocrApiProvider, notEncryptionProvider, apiBodyFactoryProvider, pushManagerProvider, accountDataMigrationProvider, promoServiceProvider, remoteConfigProvider, appMessageProvider, provideGsonProvider));
      // Fills the placeholder with a scoped provider over the implementation. From now on, every
      // holder of accountManagerProvider gets the single AccountManager, including holders wired
      // earlier. DelegateFactory.setDelegate throws IllegalStateException if called twice on the
      // same placeholder, so this must run exactly once.
      DelegateFactory.setDelegate(accountManagerProvider, DoubleCheck.provider(AccountModule_AccountManagerFactory.create(accountModuleParam, accountManagerImplProvider)));
      // The magic link API is built on the regular Retrofit. The store and store-interface
      // providers below are unscoped and feed only the scoped magic link manager.
      this.appLinkApiProvider = MagicLinkModule_AppLinkApiFactory.create(magicLinkModuleParam, apiBuilderProvider, regularApiProvider);
      this.magicLinkStoreImplProvider = MagicLinkStoreImpl_Factory.create(sharedPreferencesFactoryProvider);
      this.appLinkStoreProvider = MagicLinkModule_AppLinkStoreFactory.create(magicLinkModuleParam, magicLinkStoreImplProvider);
      // The magic link manager depends on the AccountManager. By this point the placeholder
      // already has its delegate.
      this.magicLinkManagerImplProvider = DoubleCheck.provider(MagicLinkManagerImpl_Factory.create(accountManagerProvider, appLinkApiProvider, appLinkStoreProvider, deeplinkStoreProvider));
      this.appLinkManagerProvider = DoubleCheck.provider(MagicLinkModule_AppLinkManagerFactory.create(magicLinkModuleParam, magicLinkManagerImplProvider));
      // Finger is created from the Context on first request only. Injectors hand it out as a Lazy,
      // so screens that never call get never cause it to be created.
      this.fingerProvider = DoubleCheck.provider(CoreModule_FingerFactory.create(coreModuleParam, contextProvider));
      this.apiErrorHandlerImplProvider = DoubleCheck.provider(ApiErrorHandlerImpl_Factory.create(contextProvider, currentActivityProvider));
      // CoreModule exposes the scoped implementation as the ApiErrorHandler interface.
      // AccountChangeEmailDialog receives it lazily.
      this.apiErrorHandlerProvider = DoubleCheck.provider(CoreModule_ApiErrorHandlerFactory.create(coreModuleParam, apiErrorHandlerImplProvider));
      // ImageLoader wraps the shared Picasso instance, so images loaded through either ImageLoader
      // or Picasso go through one Picasso object.
      this.imageLoaderProvider = DoubleCheck.provider(ImageModule_ImageLoaderFactory.create(imageModuleParam, picassoProvider));
      this.primeApiProvider = DoubleCheck.provider(PrimeModule_PrimeApiFactory.create(primeModuleParam, apiBuilderProvider, protectedApiProvider));
      // The prime manager needs only its API and the body factory. The accessor primeManager() is
      // its only consumer in this class.
      this.primeManagerImplProvider = DoubleCheck.provider(PrimeManagerImpl_Factory.create(primeApiProvider, apiBodyFactoryProvider));
      this.primeManagerProvider = DoubleCheck.provider(PrimeModule_PrimeManagerFactory.create(primeModuleParam, primeManagerImplProvider));
      this.customerSupportApiProvider = DoubleCheck.provider(CustomerSupportModule_CustomerSupportApiFactory.create(customerSupportModuleParam, apiBuilderProvider, protectedApiProvider));
      // The customer support manager also takes AppMessage and Gson. It is shared by MainActivity,
      // the support fragments, the delivery detail screen and every summer move and stop delivery
      // screen.
      this.customerSupportManagerImplProvider = DoubleCheck.provider(CustomerSupportManagerImpl_Factory.create(customerSupportApiProvider, appMessageProvider, apiBodyFactoryProvider, provideGsonProvider));
      this.customerSupportManagerProvider = DoubleCheck.provider(CustomerSupportModule_CustomerSupportManagerFactory.create(customerSupportModuleParam, customerSupportManagerImplProvider));
      this.deliveryApiProvider = DoubleCheck.provider(DeliveryModule_DeliveryApiFactory.create(deliveryModuleParam, apiBuilderProvider, protectedApiProvider));
      // The delivery manager is the dependency shared by all delivery screens, AccountFragment and
      // DeliveryListMonthFragment.
      this.deliveryManagerImplProvider = DoubleCheck.provider(DeliveryManagerImpl_Factory.create(deliveryApiProvider, apiBodyFactoryProvider, appMessageProvider));
      this.deliveryManagerProvider = DoubleCheck.provider(DeliveryModule_DeliveryManagerFactory.create(deliveryModuleParam, deliveryManagerImplProvider));
      this.okhttpClientBuilderProvider = ApiModule_OkhttpClientBuilderFactory.create(apiModuleParam);
      // EventManagerImpl takes the client builder binding rather than a ready OkHttpClient.
      // EventModule then exposes it as EventManager.
      this.eventManagerImplProvider = DoubleCheck.provider(EventManagerImpl_Factory.create(okhttpClientBuilderProvider));
      this.eventManagerProvider = DoubleCheck.provider(EventModule_EventManagerFactory.create(eventModuleParam, eventManagerImplProvider));
      this.coffeeServiceApiProvider = DoubleCheck.provider(CoffeeServiceModule_CoffeeServiceApiFactory.create(coffeeServiceModuleParam, apiBuilderProvider, protectedApiProvider));
      // The coffee service manager pairs its protected API with the body factory. It is reachable
      // only through the root accessor.
      this.coffeeServiceManagerImplProvider = DoubleCheck.provider(CoffeeServiceManagerImpl_Factory.create(coffeeServiceApiProvider, apiBodyFactoryProvider));
      this.coffeeServiceManagerProvider = DoubleCheck.provider(CoffeeServiceModule_CoffeeServiceManagerFactory.create(coffeeServiceModuleParam, coffeeServiceManagerImplProvider));
      this.aquamigoApiProvider = DoubleCheck.provider(AquamigoModule_AquamigoApiFactory.create(aquamigoModuleParam, apiBuilderProvider, protectedApiProvider));
      // The Aquamigo manager also takes the SharedPreferencesFactory. AquamigoFragment and the
      // root accessor share one instance.
      this.aquamigoManagerImplProvider = DoubleCheck.provider(AquamigoManagerImpl_Factory.create(sharedPreferencesFactoryProvider, aquamigoApiProvider, apiBodyFactoryProvider));
      this.aquamigoManagerProvider = DoubleCheck.provider(AquamigoModule_AquamigoManagerFactory.create(aquamigoModuleParam, aquamigoManagerImplProvider));
      // The contact provider needs only the Context and is exposed through AquamigoModule.
      this.contactProviderImplProvider = DoubleCheck.provider(ContactProviderImpl_Factory.create(contextProvider));
      this.contactProvider = DoubleCheck.provider(AquamigoModule_ContactProviderFactory.create(aquamigoModuleParam, contactProviderImplProvider));
      // Blog entries are fetched through the customer support API, so the social feature shares
      // that API instance with the customer support manager.
      this.blogEntryProviderImplProvider = DoubleCheck.provider(BlogEntryProviderImpl_Factory.create(customerSupportApiProvider, apiBodyFactoryProvider));
      this.blogEntryProvider = DoubleCheck.provider(SocialModule_BlogEntryProviderFactory.create(socialModuleParam, blogEntryProviderImplProvider));
      // One InputValidators instance is shared by the phone number, lead capture and email change
      // screens.
      this.inputValidatorsProvider = DoubleCheck.provider(CoreModule_InputValidatorsFactory.create(coreModuleParam));
      // The lead capture API uses the regular Retrofit, so lead capture does not depend on the
      // AccountManager at all.
      this.leadCaptureApiProvider = LeadCaptureModule_LeadCaptureApiFactory.create(leadCaptureModuleParam, apiBuilderProvider, regularApiProvider);
      this.leadCaptureManagerImplProvider = DoubleCheck.provider(LeadCaptureManagerImpl_Factory.create(leadCaptureApiProvider));
      this.leadCaptureManagerProvider = DoubleCheck.provider(LeadCaptureModule_LeadCaptureManagerFactory.create(leadCaptureModuleParam, leadCaptureManagerImplProvider));
      this.notificationApiProvider = DoubleCheck.provider(NotificationModule_NotificationApiFactory.create(notificationModuleParam, apiBuilderProvider, protectedApiProvider));
      // The notification manager is read by the notification screens, CustomerSupportFragment and
      // HomeFragment.
      this.notifManagerImplProvider = DoubleCheck.provider(NotifManagerImpl_Factory.create(notificationApiProvider, apiBodyFactoryProvider));
      this.notifManagerProvider = DoubleCheck.provider(NotificationModule_NotifManagerFactory.create(notificationModuleParam, notifManagerImplProvider));
      this.invoiceApiProvider = DoubleCheck.provider(InvoiceModule_InvoiceApiFactory.create(invoiceModuleParam, apiBuilderProvider, protectedApiProvider));
      // The invoice manager also takes the AccountManager and preferences. The invoice screens and
      // InvoiceSummaryFragment share one instance.
      this.invoiceManagerImplProvider = DoubleCheck.provider(InvoiceManagerImpl_Factory.create(sharedPreferencesFactoryProvider, invoiceApiProvider, apiBodyFactoryProvider, accountManagerProvider));
      this.invoiceManagerProvider = DoubleCheck.provider(InvoiceModule_InvoiceManagerFactory.create(invoiceModuleParam, invoiceManagerImplProvider));
      // The downloader uses its own OkHttpClient from DownloaderModule rather than either Retrofit
      // instance. The name resolver wraps a NameResolverImpl factory, and the cache needs the
      // Context.
      this.clientProvider = DownloaderModule_ClientFactory.create(downloaderModuleParam);
      this.nameResolverProvider = DownloaderModule_NameResolverFactory.create(downloaderModuleParam, NameResolverImpl_Factory.create());
      this.cacheProvider = DownloaderModule_CacheFactory.create(downloaderModuleParam, contextProvider);
      this.downloaderImplProvider = DoubleCheck.provider(DownloaderImpl_Factory.create(clientProvider, nameResolverProvider, cacheProvider));
      this.downloaderProvider = DoubleCheck.provider(DownloaderModule_DownloaderFactory.create(downloaderModuleParam, downloaderImplProvider));
      // The app rating manager is the last binding wired. Apart from the graph, ChangePlanFragment
      // is its only injection site.
      this.appRatingManagerImplProvider = DoubleCheck.provider(AppRatingManagerImpl_Factory.create(sharedPreferencesFactoryProvider, contextProvider, remoteConfigProvider));
      this.appRatingManagerProvider = DoubleCheck.provider(AppRatingModule_AppRatingManagerFactory.create(appRatingModuleParam, appRatingManagerImplProvider));
    }

    /**
     * Fills the App instance's fields, creating any scoped objects that do not exist yet.
     */
    @Override
    public void inject(App app) {
      injectApp(app);
    }

    @Override
    public void inject(SplashActivity splashActivity) {
      injectSplashActivity(splashActivity);
    }

    @Override
    public void inject(EnterPinActivity activity) {
      injectEnterPinActivity(activity);
    }

    @Override
    public void inject(TrialTrackInstallerActivity trialTrackInstallerActivity) {
      injectTrialTrackInstallerActivity(trialTrackInstallerActivity);
    }

    /**
     * Root accessors like this one return the component-wide instance from a scoped provider,
     * creating it on the first call. Repeated calls return the same object.
     */
    @Override
    public DeeplinkStore deeplinkStore() {
      return deeplinkStoreProvider.get();
    }

    @Override
    public Picasso picasso() {
      return picassoProvider.get();
    }

    @Override
    public AccountManager accountManager() {
      // Resolves through the filled placeholder. The first call anywhere creates
      // AccountManagerImpl together with everything it depends on, such as the push manager and
      // the promo service.
      return accountManagerProvider.get();
    }

    @Override
    public ApiErrorHandler apiErrorHandler() {
      return apiErrorHandlerProvider.get();
    }

    @Override
    public RemoteConfig remoteConfig() {
      // Returns the same RemoteConfig that the account, trial and app rating managers were built
      // with.
      return remoteConfigProvider.get();
    }

    @Override
    public ActivityStack currentActivity() {
      // Despite the method's name, this returns the ActivityStack object itself, not a single
      // activity.
      return currentActivityProvider.get();
    }

    @Override
    public ImageLoader imageLoader() {
      // Returns the ImageLoader wrapping the shared Picasso, the same one returned by picasso().
      return imageLoaderProvider.get();
    }

    @Override
    public TrialManager trialManager() {
      // The first call resolves the trial manager, whose factory holds the AccountManager
      // placeholder. The placeholder is already filled by this point.
      return trialManagerProvider.get();
    }

    @Override
    public PrimeManager primeManager() {
      return primeManagerProvider.get();
    }

    @Override
    public CustomerSupportManager customerSupportManager() {
      return customerSupportManagerProvider.get();
    }

    @Override
    public DeliveryManager deliveryManager() {
      return deliveryManagerProvider.get();
    }

    @Override
    public EventManager eventManager() {
      // Returns the scoped EventManager. Its factory is the only consumer of the unscoped
      // OkHttpClient.Builder binding.
      return eventManagerProvider.get();
    }

    @Override
    public SharedPreferencesFactory sharedPreferencesFactory() {
      return sharedPreferencesFactoryProvider.get();
    }

    @Override
    public CoffeeServiceManager coffeeServiceManager() {
      return coffeeServiceManagerProvider.get();
    }

    @Override
    public AquamigoManager aquamigoManager() {
      return aquamigoManagerProvider.get();
    }

    @Override
    public ContactProvider contactProvider() {
      // The field and the method share a name. Here get runs on the Provider field and returns the
      // scoped ContactProvider.
      return contactProvider.get();
    }

    @Override
    public BlogEntryProvider blogEntryProvider() {
      return blogEntryProvider.get();
    }

    /**
     * Subcomponent factory methods like this one build a new component object on every call. Since
     * all bindings are read from the root, instances obtained from two calls inject the same
     * AccountManager and other scoped objects.
     */
    @Override
    public AuthenticationComponent componentAuthentication() {
      return new AuthenticationComponentImpl(appComponentImpl);
    }

    @Override
    public ConfirmationComponent componentConfirmation() {
      return new ConfirmationComponentImpl(appComponentImpl);
    }

    @Override
    public LeadCaptureComponent componentLeadCapture() {
      return new LeadCaptureComponentImpl(appComponentImpl);
    }

    @Override
    public MainComponent componentMain() {
      // A new MainComponentImpl per call. Its SustainabilityManager is not scoped, so the only
      // per-call state is the SustainabilityManager built during each injection.
      return new MainComponentImpl(appComponentImpl);
    }

    @Override
    public NotificationComponent componentNotification() {
      return new NotificationComponentImpl(appComponentImpl);
    }

    @Override
    public InvoicesComponent componentInvoices() {
      return new InvoicesComponentImpl(appComponentImpl);
    }

    @Override
    public OffersComponent componentOffers() {
      return new OffersComponentImpl(appComponentImpl);
    }

    @Override
    public SustainabilityComponent componentSustainability() {
      return new SustainabilityComponentImpl(appComponentImpl);
    }

    @Override
    public DeliveryComponent componentDelivery() {
      return new DeliveryComponentImpl(appComponentImpl);
    }

    @Override
    public PushComponent componentPush() {
      // The push component only exposes root singletons, so every PushComponent returns the same
      // PushManager, PushToken and PushHandler.
      return new PushComponentImpl(appComponentImpl);
    }

    @Override
    public CustomerSupportComponent componentCustomerSupport() {
      return new CustomerSupportComponentImpl(appComponentImpl);
    }

    @Override
    public PlanDetailsComponent componentPlanDetails() {
      return new PlanDetailsComponentImpl(appComponentImpl);
    }

    @Override
    public CreditCardComponent componentCreditCard() {
      return new CreditCardComponentImpl(appComponentImpl);
    }

    @Override
    public StopDeliveryComponent componentStopDelivery() {
      return new StopDeliveryComponentImpl(appComponentImpl);
    }

    @Override
    public SummerMoveComponent componentSummerMove() {
      return new SummerMoveComponentImpl(appComponentImpl);
    }

    @Override
    public CustomerSupportIncidenceComponent componentCustomerSupportIncidence() {
      return new CustomerSupportIncidenceComponentImpl(appComponentImpl);
    }

    /**
     * Sets the analytics core, the magic link manager and the activity stack on App. Requesting
     * the magic link manager resolves its dependencies too, which includes the AccountManager.
     */
    private App injectApp(App instance) {
      App_MembersInjector.injectAnalyticsCore(instance, coreProvider.get());
      App_MembersInjector.injectMagicLinkManager(instance, appLinkManagerProvider.get());
      App_MembersInjector.injectActivityStack(instance, currentActivityProvider.get());
      return instance;
    }

    /**
     * The splash screen receives the AccountManager, the magic link manager and RemoteConfig.
     * Whichever of them was not yet created is created here.
     */
    private SplashActivity injectSplashActivity(SplashActivity instance) {
      SplashActivity_MembersInjector.injectAccountManager(instance, accountManagerProvider.get());
      SplashActivity_MembersInjector.injectMagicLinkManager(instance, appLinkManagerProvider.get());
      SplashActivity_MembersInjector.injectRemoteConfig(instance, remoteConfigProvider.get());
      return instance;
    }

    private EnterPinActivity injectEnterPinActivity(EnterPinActivity instance) {
      EnterPinActivity_MembersInjector.injectAccountManager(instance, accountManagerProvider.get());
      // DoubleCheck.lazy over the scoped fingerProvider defers creation until the activity calls
      // get on the Lazy. It then yields the same Finger that every other injector sees.
      EnterPinActivity_MembersInjector.injectFingerLazy(instance, DoubleCheck.lazy(fingerProvider));
      return instance;
    }

    /**
     * Injects the AccountManager and the trial manager, which are the same objects the root
     * accessors return.
     */
    private TrialTrackInstallerActivity injectTrialTrackInstallerActivity(
        TrialTrackInstallerActivity instance) {
      TrialTrackInstallerActivity_MembersInjector.injectAccountManager(instance, accountManagerProvider.get());
      TrialTrackInstallerActivity_MembersInjector.injectTrialManager(instance, trialManagerProvider.get());
      return instance;
    }

    /**
     * Sets the Context on a NotificationDateFormatImpl handled as Object. Within this class, it is
     * called only from getNotificationDateFormatImplImpl.
     */
    private Object injectNotificationDateFormatImpl(Object instance) {
      NotificationDateFormatImpl_MembersInjector.injectContext(instance, contextProvider.get());
      return instance;
    }
  }

  /**
   * Authentication subcomponent. It has no providers of its own; each injector copies root
   * instances into the activity or fragment.
   */
  private static final class AuthenticationComponentImpl implements AuthenticationComponent {
    private final AppComponentImpl appComponentImpl;

    private final AuthenticationComponentImpl authenticationComponentImpl = this;

    /**
     * Stores the root so the injectors below can read its provider fields.
     */
    private AuthenticationComponentImpl(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;

    }

    @Override
    public void inject(AuthenticationActivity activity) {
      injectAuthenticationActivity(activity);
    }

    @Override
    public void inject(LogInFragment fragment) {
      injectLogInFragment(fragment);
    }

    @Override
    public void inject(AuthenticateFragment fragment) {
      injectAuthenticateFragment(fragment);
    }

    /**
     * AuthenticationActivity receives only the shared AccountManager.
     */
    private AuthenticationActivity injectAuthenticationActivity(
        AuthenticationActivity instance) {
      AuthenticationActivity_MembersInjector.injectAccountManager(instance, appComponentImpl.accountManagerProvider.get());
      return instance;
    }

    /**
     * LogInFragment also gets the magic link manager, the same instance App and SplashActivity
     * hold.
     */
    private LogInFragment injectLogInFragment(LogInFragment instance) {
      LogInFragment_MembersInjector.injectAccountManager(instance, appComponentImpl.accountManagerProvider.get());
      LogInFragment_MembersInjector.injectMagicLinkManager(instance, appComponentImpl.appLinkManagerProvider.get());
      return instance;
    }

    /**
     * AuthenticateFragment gets Finger lazily, so the Finger binding is not created merely because
     * the fragment is injected.
     */
    private AuthenticateFragment injectAuthenticateFragment(AuthenticateFragment instance) {
      AuthenticateFragment_MembersInjector.injectAccountManager(instance, appComponentImpl.accountManagerProvider.get());
      AuthenticateFragment_MembersInjector.injectFingerLazy(instance, DoubleCheck.lazy(appComponentImpl.fingerProvider));
      return instance;
    }
  }

  /**
   * Confirmation subcomponent for the phone, SMS and PIN screens. Every injector in it sets the
   * shared AccountManager.
   */
  private static final class ConfirmationComponentImpl implements ConfirmationComponent {
    private final AppComponentImpl appComponentImpl;

    private final ConfirmationComponentImpl confirmationComponentImpl = this;

    private ConfirmationComponentImpl(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;

    }

    @Override
    public void inject(ConfirmationActivity activity) {
      injectConfirmationActivity(activity);
    }

    @Override
    public void inject(EnterPhoneNumberFragment fragment) {
      injectEnterPhoneNumberFragment(fragment);
    }

    @Override
    public void inject(EnterSmsCodeFragment fragment) {
      injectEnterSmsCodeFragment(fragment);
    }

    @Override
    public void inject(BiometricPinCreatedFragment biometricPinCreatedFragment) {
      injectBiometricPinCreatedFragment(biometricPinCreatedFragment);
    }

    @Override
    public void inject(ConfirmPinFragment confirmPinFragment) {
      injectConfirmPinFragment(confirmPinFragment);
    }

    @Override
    public void inject(CreatePinFragment createPinFragment) {
      injectCreatePinFragment(createPinFragment);
    }

    @Override
    public void inject(PhoneNotLinkedFragment phoneNotLinkedFragment) {
      injectPhoneNotLinkedFragment(phoneNotLinkedFragment);
    }

    /**
     * ConfirmationActivity gets three values: the AccountManager, Finger as a Lazy, and the magic
     * link manager.
     */
    private ConfirmationActivity injectConfirmationActivity(ConfirmationActivity instance) {
      ConfirmationActivity_MembersInjector.injectAccountManager(instance, appComponentImpl.accountManagerProvider.get());
      ConfirmationActivity_MembersInjector.injectFingerLazy(instance, DoubleCheck.lazy(appComponentImpl.fingerProvider));
      ConfirmationActivity_MembersInjector.injectMagicLinkManager(instance, appComponentImpl.appLinkManagerProvider.get());
      return instance;
    }

    /**
     * Adds the shared InputValidators to the AccountManager.
     */
    private EnterPhoneNumberFragment injectEnterPhoneNumberFragment(
        EnterPhoneNumberFragment instance) {
      EnterPhoneNumberFragment_MembersInjector.injectAccountManager(instance, appComponentImpl.accountManagerProvider.get());
      EnterPhoneNumberFragment_MembersInjector.injectInputValidators(instance, appComponentImpl.inputValidatorsProvider.get());
      return instance;
    }

    private EnterSmsCodeFragment injectEnterSmsCodeFragment(EnterSmsCodeFragment instance) {
      EnterSmsCodeFragment_MembersInjector.injectAccountManager(instance, appComponentImpl.accountManagerProvider.get());
      return instance;
    }

    /**
     * Like AuthenticateFragment, this screen receives Finger only as a Lazy.
     */
    private BiometricPinCreatedFragment injectBiometricPinCreatedFragment(
        BiometricPinCreatedFragment instance) {
      BiometricPinCreatedFragment_MembersInjector.injectAccountManager(instance, appComponentImpl.accountManagerProvider.get());
      BiometricPinCreatedFragment_MembersInjector.injectFingerLazy(instance, DoubleCheck.lazy(appComponentImpl.fingerProvider));
      return instance;
    }

    /**
     * getVibratorCompat builds a new VibratorCompat for every injection, while the AccountManager
     * is the shared instance.
     */
    private ConfirmPinFragment injectConfirmPinFragment(ConfirmPinFragment instance) {
      ConfirmPinFragment_MembersInjector.injectVibratorCompat(instance, appComponentImpl.getVibratorCompat());
      ConfirmPinFragment_MembersInjector.injectAccountManager(instance, appComponentImpl.accountManagerProvider.get());
      return instance;
    }

    private CreatePinFragment injectCreatePinFragment(CreatePinFragment instance) {
      CreatePinFragment_MembersInjector.injectAccountManager(instance, appComponentImpl.accountManagerProvider.get());
      return instance;
    }

    private PhoneNotLinkedFragment injectPhoneNotLinkedFragment(PhoneNotLinkedFragment instance) {
      PhoneNotLinkedFragment_MembersInjector.injectAccountManager(instance, appComponentImpl.accountManagerProvider.get());
      return instance;
    }
  }

  /**
   * Lead capture subcomponent. Its manager sits on the regular Retrofit, so this flow does not
   * touch the AccountManager.
   */
  private static final class LeadCaptureComponentImpl implements LeadCaptureComponent {
    private final AppComponentImpl appComponentImpl;

    private final LeadCaptureComponentImpl leadCaptureComponentImpl = this;

    private LeadCaptureComponentImpl(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;

    }

    @Override
    public void inject(LeadCaptureFragment leadCaptureFragment) {
      injectLeadCaptureFragment(leadCaptureFragment);
    }

    /**
     * Injects the lead capture manager and the shared InputValidators.
     */
    private LeadCaptureFragment injectLeadCaptureFragment(LeadCaptureFragment instance) {
      LeadCaptureFragment_MembersInjector.injectLeadCaptureManager(instance, appComponentImpl.leadCaptureManagerProvider.get());
      LeadCaptureFragment_MembersInjector.injectInputValidators(instance, appComponentImpl.inputValidatorsProvider.get());
      return instance;
    }
  }

  /**
   * Subcomponent for MainActivity and the screens injected through it. It holds no providers of
   * its own.
   */
  private static final class MainComponentImpl implements MainComponent {
    private final AppComponentImpl appComponentImpl;

    private final MainComponentImpl mainComponentImpl = this;

    private MainComponentImpl(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;

    }

    /**
     * Not scoped: each call constructs a new SustainabilityManager over the shared
     * SharedPreferencesFactory. MainActivity and HomeFragment therefore hold different manager
     * instances backed by one factory.
     */
    private SustainabilityManager getSustainabilityManager() {
      return new SustainabilityManager(appComponentImpl.sharedPreferencesFactoryProvider.get());
    }

    @Override
    public void inject(MainActivity mainActivity) {
      injectMainActivity(mainActivity);
    }

    @Override
    public void inject(AccountChangeEmailDialog accountChangeEmailDialog) {
      injectAccountChangeEmailDialog(accountChangeEmailDialog);
    }

    @Override
    public void inject(DeliveryListMonthFragment deliveryListMonthFragment) {
      injectDeliveryListMonthFragment(deliveryListMonthFragment);
    }

    @Override
    public void inject(CustomerSupportFragment customerSupportFragment) {
      injectCustomerSupportFragment(customerSupportFragment);
    }

    @Override
    public void inject(HomeFragment homeFragment) {
      injectHomeFragment(homeFragment);
    }

    @Override
    public void inject(AccountFragment accountFragment) {
      injectAccountFragment(accountFragment);
    }

    @Override
    public void inject(InvoiceSummaryFragment invoicesListV2Fragment) {
      injectInvoiceSummaryFragment(invoicesListV2Fragment);
    }

    @Override
    public void inject(TrialChurnFragment trialChurnFragment) {
      injectTrialChurnFragment(trialChurnFragment);
    }

    @Override
    public void inject(AquamigoFragment aquamigoFragment) {
      injectAquamigoFragment(aquamigoFragment);
    }

    /**
     * The customer support manager and the AccountManager are passed as Lazy and are resolved only
     * when the activity calls get. The deeplink store, promo service and trial manager are
     * resolved immediately.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
      MainActivity_MembersInjector.injectDeeplinkStore(instance, appComponentImpl.deeplinkStoreProvider.get());
      MainActivity_MembersInjector.injectCustomerSupportManagerLazy(instance, DoubleCheck.lazy(appComponentImpl.customerSupportManagerProvider));
      MainActivity_MembersInjector.injectAccountManagerLazy(instance, DoubleCheck.lazy(appComponentImpl.accountManagerProvider));
      MainActivity_MembersInjector.injectPromoService(instance, appComponentImpl.promoServiceProvider.get());
      MainActivity_MembersInjector.injectTrialManager(instance, appComponentImpl.trialManagerProvider.get());
      MainActivity_MembersInjector.injectSustainabilityManager(instance, getSustainabilityManager());
      return instance;
    }

    /**
     * The email dialog gets the error handler lazily, so the ApiErrorHandler is not created just
     * because the dialog is shown.
     */
    private AccountChangeEmailDialog injectAccountChangeEmailDialog(
        AccountChangeEmailDialog instance) {
      AccountChangeEmailDialog_MembersInjector.injectAccountManager(instance, appComponentImpl.accountManagerProvider.get());
      AccountChangeEmailDialog_MembersInjector.injectApiErrorHandlerLazy(instance, DoubleCheck.lazy(appComponentImpl.apiErrorHandlerProvider));
      AccountChangeEmailDialog_MembersInjector.injectInputValidators(instance, appComponentImpl.inputValidatorsProvider.get());
      return instance;
    }

    /**
     * Injects four shared root instances: the delivery manager, the trial manager, RemoteConfig
     * and the AccountManager.
     */
    private DeliveryListMonthFragment injectDeliveryListMonthFragment(
        DeliveryListMonthFragment instance) {
      DeliveryListMonthFragment_MembersInjector.injectDeliveryManager(instance, appComponentImpl.deliveryManagerProvider.get());
      DeliveryListMonthFragment_MembersInjector.injectTrialManager(instance, appComponentImpl.trialManagerProvider.get());
      DeliveryListMonthFragment_MembersInjector.injectRemoteConfig(instance, appComponentImpl.remoteConfigProvider.get());
      DeliveryListMonthFragment_MembersInjector.injectAccountManager(instance, appComponentImpl.accountManagerProvider.get());
      return instance;
    }

    /**
     * The notification and customer support managers are passed eagerly. injectAccountManager
     * receives a Lazy here, despite the method's name.
     */
    private CustomerSupportFragment injectCustomerSupportFragment(
        CustomerSupportFragment instance) {
      CustomerSupportFragment_MembersInjector.injectManager(instance, appComponentImpl.customerSupportManagerProvider.get());
      CustomerSupportFragment_MembersInjector.injectNotifManager(instance, appComponentImpl.notifManagerProvider.get());
      CustomerSupportFragment_MembersInjector.injectAccountManager(instance, DoubleCheck.lazy(appComponentImpl.accountManagerProvider));
      CustomerSupportFragment_MembersInjector.injectRemoteConfig(instance, appComponentImpl.remoteConfigProvider.get());
      return instance;
    }

    /**
     * HomeFragment gets eight values, seven of them root singletons; the SustainabilityManager is
     * freshly constructed.
     */
    private HomeFragment injectHomeFragment(HomeFragment instance) {
      HomeFragment_MembersInjector.injectAccountManager(instance, appComponentImpl.accountManagerProvider.get());
      HomeFragment_MembersInjector.injectImageLoader(instance, appComponentImpl.imageLoaderProvider.get());
      HomeFragment_MembersInjector.injectRemoteConfig(instance, appComponentImpl.remoteConfigProvider.get());
      HomeFragment_MembersInjector.injectDeeplinkStore(instance, appComponentImpl.deeplinkStoreProvider.get());
      HomeFragment_MembersInjector.injectPromoService(instance, appComponentImpl.promoServiceProvider.get());
      HomeFragment_MembersInjector.injectTrialManager(instance, appComponentImpl.trialManagerProvider.get());
      HomeFragment_MembersInjector.injectManager(instance, appComponentImpl.notifManagerProvider.get());
      HomeFragment_MembersInjector.injectSustainabilityManager(instance, getSustainabilityManager());
      return instance;
    }

    /**
     * Injects three values: the AccountManager, the delivery manager and the trial manager.
     */
    private AccountFragment injectAccountFragment(AccountFragment instance) {
      AccountFragment_MembersInjector.injectAccountManager(instance, appComponentImpl.accountManagerProvider.get());
      AccountFragment_MembersInjector.injectDeliveryManager(instance, appComponentImpl.deliveryManagerProvider.get());
      AccountFragment_MembersInjector.injectTrialManager(instance, appComponentImpl.trialManagerProvider.get());
      return instance;
    }

    /**
     * The AccountManager arrives as a Lazy, while the invoice manager is resolved immediately.
     */
    private InvoiceSummaryFragment injectInvoiceSummaryFragment(InvoiceSummaryFragment instance) {
      InvoiceSummaryFragment_MembersInjector.injectAccountManagerLazy(instance, DoubleCheck.lazy(appComponentImpl.accountManagerProvider));
      InvoiceSummaryFragment_MembersInjector.injectInvoiceManager(instance, appComponentImpl.invoiceManagerProvider.get());
      return instance;
    }

    private TrialChurnFragment injectTrialChurnFragment(TrialChurnFragment instance) {
      TrialChurnFragment_MembersInjector.injectTrialManager(instance, appComponentImpl.trialManagerProvider.get());
      return instance;
    }

    /**
     * Injects the scoped Aquamigo manager, the same one aquamigoManager() returns.
     */
    private AquamigoFragment injectAquamigoFragment(AquamigoFragment instance) {
      AquamigoFragment_MembersInjector.injectAquamigoManager(instance, appComponentImpl.aquamigoManagerProvider.get());
      return instance;
    }
  }

  /**
   * Notification subcomponent. Both fragments share the scoped notification manager but each gets
   * its own date formatter.
   */
  private static final class NotificationComponentImpl implements NotificationComponent {
    private final AppComponentImpl appComponentImpl;

    private final NotificationComponentImpl notificationComponentImpl = this;

    private NotificationComponentImpl(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;

    }

    @Override
    public void inject(NotificationListFragment notificationListFragment) {
      injectNotificationListFragment(notificationListFragment);
    }

    @Override
    public void inject(NotificationDetailFragment notificationDetailFragment) {
      injectNotificationDetailFragment(notificationDetailFragment);
    }

    /**
     * getNotificationDateFormat runs again for this injection, so the list fragment never shares a
     * formatter with the detail fragment.
     */
    private NotificationListFragment injectNotificationListFragment(
        NotificationListFragment instance) {
      NotificationListFragment_MembersInjector.injectManager(instance, appComponentImpl.notifManagerProvider.get());
      NotificationListFragment_MembersInjector.injectDateFormat(instance, appComponentImpl.getNotificationDateFormat());
      return instance;
    }

    private NotificationDetailFragment injectNotificationDetailFragment(
        NotificationDetailFragment instance) {
      NotificationDetailFragment_MembersInjector.injectManager(instance, appComponentImpl.notifManagerProvider.get());
      NotificationDetailFragment_MembersInjector.injectDateFormat(instance, appComponentImpl.getNotificationDateFormat());
      return instance;
    }
  }

  /**
   * Invoices subcomponent. Every screen in it receives the same scoped invoice manager.
   */
  private static final class InvoicesComponentImpl implements InvoicesComponent {
    private final AppComponentImpl appComponentImpl;

    private final InvoicesComponentImpl invoicesComponentImpl = this;

    private InvoicesComponentImpl(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;

    }

    @Override
    public void inject(InvoicePdfActivity invoicePdfActivity) {
      injectInvoicePdfActivity(invoicePdfActivity);
    }

    @Override
    public void inject(InvoiceDetailListFragment invoiceDetailListFragment) {
      injectInvoiceDetailListFragment(invoiceDetailListFragment);
    }

    @Override
    public void inject(InvoiceDetailDetailsFragment invoiceDetailDetailsFragment) {
      injectInvoiceDetailDetailsFragment(invoiceDetailDetailsFragment);
    }

    @Override
    public void inject(InvoiceSelectionFragment invoiceSelectionFragment) {
      injectInvoiceSelectionFragment(invoiceSelectionFragment);
    }

    @Override
    public void inject(InvoiceSelectPayMethodFragment invoiceSelectPayMethodFragment) {
      injectInvoiceSelectPayMethodFragment(invoiceSelectPayMethodFragment);
    }

    /**
     * The PDF activity also receives the downloader, which uses its own HTTP client and cache from
     * DownloaderModule.
     */
    private InvoicePdfActivity injectInvoicePdfActivity(InvoicePdfActivity instance) {
      InvoicePdfActivity_MembersInjector.injectInvoiceManager(instance, appComponentImpl.invoiceManagerProvider.get());
      InvoicePdfActivity_MembersInjector.injectDownloader(instance, appComponentImpl.downloaderProvider.get());
      return instance;
    }

    private InvoiceDetailListFragment injectInvoiceDetailListFragment(
        InvoiceDetailListFragment instance) {
      InvoiceDetailListFragment_MembersInjector.injectInvoiceManager(instance, appComponentImpl.invoiceManagerProvider.get());
      return instance;
    }

    private InvoiceDetailDetailsFragment injectInvoiceDetailDetailsFragment(
        InvoiceDetailDetailsFragment instance) {
      InvoiceDetailDetailsFragment_MembersInjector.injectInvoiceManager(instance, appComponentImpl.invoiceManagerProvider.get());
      return instance;
    }

    private InvoiceSelectionFragment injectInvoiceSelectionFragment(
        InvoiceSelectionFragment instance) {
      InvoiceSelectionFragment_MembersInjector.injectInvoiceManager(instance, appComponentImpl.invoiceManagerProvider.get());
      return instance;
    }

    private InvoiceSelectPayMethodFragment injectInvoiceSelectPayMethodFragment(
        InvoiceSelectPayMethodFragment instance) {
      InvoiceSelectPayMethodFragment_MembersInjector.injectInvoiceManager(instance, appComponentImpl.invoiceManagerProvider.get());
      return instance;
    }
  }

  /**
   * Offers subcomponent. Its one injector gives CoffeeOfferFragment the shared AccountManager.
   */
  private static final class OffersComponentImpl implements OffersComponent {
    private final AppComponentImpl appComponentImpl;

    private final OffersComponentImpl offersComponentImpl = this;

    private OffersComponentImpl(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;

    }

    @Override
    public void inject(CoffeeOfferFragment coffeeOfferFragment) {
      injectCoffeeOfferFragment(coffeeOfferFragment);
    }

    private CoffeeOfferFragment injectCoffeeOfferFragment(CoffeeOfferFragment instance) {
      CoffeeOfferFragment_MembersInjector.injectAccountManager(instance, appComponentImpl.accountManagerProvider.get());
      return instance;
    }

    @Override
    public void inject(OffersActivity offersActivity) {
    }
  }

  /**
   * Sustainability subcomponent. SustainabilityFragment receives only the shared AccountManager.
   */
  private static final class SustainabilityComponentImpl implements SustainabilityComponent {
    private final AppComponentImpl appComponentImpl;

    private final SustainabilityComponentImpl sustainabilityComponentImpl = this;

    private SustainabilityComponentImpl(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;

    }

    @Override
    public void inject(SustainabilityFragment sustainabilityFragment) {
      injectSustainabilityFragment(sustainabilityFragment);
    }

    private SustainabilityFragment injectSustainabilityFragment(SustainabilityFragment instance) {
      SustainabilityFragment_MembersInjector.injectAccountManager(instance, appComponentImpl.accountManagerProvider.get());
      return instance;
    }

    @Override
    public void inject(SustainabilityActivity sustainabilityActivity) {
    }
  }

  /**
   * Delivery subcomponent. All its screens read the same scoped delivery manager.
   */
  private static final class DeliveryComponentImpl implements DeliveryComponent {
    private final AppComponentImpl appComponentImpl;

    private final DeliveryComponentImpl deliveryComponentImpl = this;

    private DeliveryComponentImpl(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;

    }

    @Override
    public void inject(DeliveryScheduledFragment deliveryNormalFragment) {
      injectDeliveryScheduledFragment(deliveryNormalFragment);
    }

    @Override
    public void inject(DeliveryUrgentFragment deliveryUrgentFragment) {
      injectDeliveryUrgentFragment(deliveryUrgentFragment);
    }

    @Override
    public void inject(StockSummaryFragment stockSummaryFragment) {
      injectStockSummaryFragment(stockSummaryFragment);
    }

    @Override
    public void inject(DeliveryHistoryListFragment deliveryHistoryListFragment) {
      injectDeliveryHistoryListFragment(deliveryHistoryListFragment);
    }

    @Override
    public void inject(DeliveryHistoryFragment deliveryHistoryFragment) {
      injectDeliveryHistoryFragment(deliveryHistoryFragment);
    }

    @Override
    public void inject(DeliveryHistorySurveyFragment deliveryHistorySurveyFragment) {
      injectDeliveryHistorySurveyFragment(deliveryHistorySurveyFragment);
    }

    /**
     * The scheduled-delivery screen gets five shared values, including the customer support
     * manager and the ImageLoader.
     */
    private DeliveryScheduledFragment injectDeliveryScheduledFragment(
        DeliveryScheduledFragment instance) {
      DeliveryScheduledFragment_MembersInjector.injectDeliveryManager(instance, appComponentImpl.deliveryManagerProvider.get());
      DeliveryScheduledFragment_MembersInjector.injectAccountManager(instance, appComponentImpl.accountManagerProvider.get());
      DeliveryScheduledFragment_MembersInjector.injectRemoteConfig(instance, appComponentImpl.remoteConfigProvider.get());
      DeliveryScheduledFragment_MembersInjector.injectSupportManager(instance, appComponentImpl.customerSupportManagerProvider.get());
      DeliveryScheduledFragment_MembersInjector.injectImageLoader(instance, appComponentImpl.imageLoaderProvider.get());
      return instance;
    }

    private DeliveryUrgentFragment injectDeliveryUrgentFragment(DeliveryUrgentFragment instance) {
      DeliveryUrgentFragment_MembersInjector.injectAccountManager(instance, appComponentImpl.accountManagerProvider.get());
      DeliveryUrgentFragment_MembersInjector.injectDeliveryManager(instance, appComponentImpl.deliveryManagerProvider.get());
      DeliveryUrgentFragment_MembersInjector.injectImageLoader(instance, appComponentImpl.imageLoaderProvider.get());
      return instance;
    }

    private StockSummaryFragment injectStockSummaryFragment(StockSummaryFragment instance) {
      StockSummaryFragment_MembersInjector.injectDeliveryManager(instance, appComponentImpl.deliveryManagerProvider.get());
      StockSummaryFragment_MembersInjector.injectImageLoader(instance, appComponentImpl.imageLoaderProvider.get());
      return instance;
    }

    private DeliveryHistoryListFragment injectDeliveryHistoryListFragment(
        DeliveryHistoryListFragment instance) {
      DeliveryHistoryListFragment_MembersInjector.injectDeliveryManager(instance, appComponentImpl.deliveryManagerProvider.get());
      return instance;
    }

    /**
     * The history screen receives the delivery manager through injectManager, along with the
     * survey manager and the shared Picasso.
     */
    private DeliveryHistoryFragment injectDeliveryHistoryFragment(DeliveryHistoryFragment instance) {
      DeliveryHistoryFragment_MembersInjector.injectAccountManager(instance, appComponentImpl.accountManagerProvider.get());
      DeliveryHistoryFragment_MembersInjector.injectManager(instance, appComponentImpl.deliveryManagerProvider.get());
      // surveyManagerImplProvider is raw, so its Object result is cast to SurveyManager here. This
      // is the only place the survey manager is handed out directly; elsewhere it reaches the
      // promo service as a provider.
      DeliveryHistoryFragment_MembersInjector.injectSurveyManager(instance, (SurveyManager) appComponentImpl.surveyManagerImplProvider.get());
      DeliveryHistoryFragment_MembersInjector.injectPicasso(instance, appComponentImpl.picassoProvider.get());
      return instance;
    }

    private DeliveryHistorySurveyFragment injectDeliveryHistorySurveyFragment(
        DeliveryHistorySurveyFragment instance) {
      DeliveryHistorySurveyFragment_MembersInjector.injectDeliveryManager(instance, appComponentImpl.deliveryManagerProvider.get());
      return instance;
    }
  }

  /**
   * Push subcomponent. It exposes root singletons instead of injecting members.
   */
  private static final class PushComponentImpl implements PushComponent {
    private final AppComponentImpl appComponentImpl;

    private final PushComponentImpl pushComponentImpl = this;

    private PushComponentImpl(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;

    }

    @Override
    public PushManager pushManager() {
      return appComponentImpl.pushManagerProvider.get();
    }

    @Override
    public PushToken pushToken() {
      return appComponentImpl.pushTokenProvider.get();
    }

    @Override
    public PushHandler pushHandler() {
      return appComponentImpl.pushHandlerProvider.get();
    }
  }

  /**
   * Customer support subcomponent. It only exposes the root's AccountManager.
   */
  private static final class CustomerSupportComponentImpl implements CustomerSupportComponent {
    private final AppComponentImpl appComponentImpl;

    private final CustomerSupportComponentImpl customerSupportComponentImpl = this;

    private CustomerSupportComponentImpl(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;

    }

    @Override
    public AccountManager accountManager() {
      return appComponentImpl.accountManagerProvider.get();
    }
  }

  /**
   * Plan details subcomponent. Its injector reads the AccountManager, the ImageLoader and the app
   * rating manager.
   */
  private static final class PlanDetailsComponentImpl implements PlanDetailsComponent {
    private final AppComponentImpl appComponentImpl;

    private final PlanDetailsComponentImpl planDetailsComponentImpl = this;

    private PlanDetailsComponentImpl(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;

    }

    @Override
    public void inject(ChangePlanFragment changePlanFragment) {
      injectChangePlanFragment(changePlanFragment);
    }

    /**
     * This is the only injector that hands out the app rating manager.
     */
    private ChangePlanFragment injectChangePlanFragment(ChangePlanFragment instance) {
      ChangePlanFragment_MembersInjector.injectAccountManager(instance, appComponentImpl.accountManagerProvider.get());
      ChangePlanFragment_MembersInjector.injectImageLoader(instance, appComponentImpl.imageLoaderProvider.get());
      ChangePlanFragment_MembersInjector.injectAppRatingManager(instance, appComponentImpl.appRatingManagerProvider.get());
      return instance;
    }
  }

  /**
   * Credit card subcomponent. Every screen in it gets the shared AccountManager, and the list and
   * payment screens also get the ImageLoader.
   */
  private static final class CreditCardComponentImpl implements CreditCardComponent {
    private final AppComponentImpl appComponentImpl;

    private final CreditCardComponentImpl creditCardComponentImpl = this;

    private CreditCardComponentImpl(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;

    }

    @Override
    public void inject(CreditCardsListFragment creditCardsListFragment) {
      injectCreditCardsListFragment(creditCardsListFragment);
    }

    @Override
    public void inject(BillingInfoFragment billingInfoFragment) {
      injectBillingInfoFragment(billingInfoFragment);
    }

    @Override
    public void inject(PaymentInfoFragment paymentInfoFragment) {
      injectPaymentInfoFragment(paymentInfoFragment);
    }

    @Override
    public void inject(BankInfoFragment bankInfoFragment) {
      injectBankInfoFragment(bankInfoFragment);
    }

    private CreditCardsListFragment injectCreditCardsListFragment(
        CreditCardsListFragment instance) {
      CreditCardsListFragment_MembersInjector.injectAccountManager(instance, appComponentImpl.accountManagerProvider.get());
      CreditCardsListFragment_MembersInjector.injectImageLoader(instance, appComponentImpl.imageLoaderProvider.get());
      return instance;
    }

    private BillingInfoFragment injectBillingInfoFragment(BillingInfoFragment instance) {
      // BillingInfoFragment's setter is named injectManager but receives the AccountManager.
      BillingInfoFragment_MembersInjector.injectManager(instance, appComponentImpl.accountManagerProvider.get());
      return instance;
    }

    private PaymentInfoFragment injectPaymentInfoFragment(PaymentInfoFragment instance) {
      PaymentInfoFragment_MembersInjector.injectAccountManager(instance, appComponentImpl.accountManagerProvider.get());
      PaymentInfoFragment_MembersInjector.injectImageLoader(instance, appComponentImpl.imageLoaderProvider.get());
      return instance;
    }

    private BankInfoFragment injectBankInfoFragment(BankInfoFragment instance) {
      BankInfoFragment_MembersInjector.injectAccountManager(instance, appComponentImpl.accountManagerProvider.get());
      return instance;
    }
  }

  /**
   * Stop delivery subcomponent. The activity gets the customer support manager, and the option
   * list gets the AccountManager.
   */
  private static final class StopDeliveryComponentImpl implements StopDeliveryComponent {
    private final AppComponentImpl appComponentImpl;

    private final StopDeliveryComponentImpl stopDeliveryComponentImpl = this;

    private StopDeliveryComponentImpl(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;

    }

    @Override
    public void inject(StopDeliveryActivity stopDeliveryActivity) {
      injectStopDeliveryActivity(stopDeliveryActivity);
    }

    @Override
    public void inject(StopDeliveryOptionListFragment stopDeliveryOptionListFragment) {
      injectStopDeliveryOptionListFragment(stopDeliveryOptionListFragment);
    }

    private StopDeliveryActivity injectStopDeliveryActivity(StopDeliveryActivity instance) {
      StopDeliveryActivity_MembersInjector.injectSupportManager(instance, appComponentImpl.customerSupportManagerProvider.get());
      return instance;
    }

    private StopDeliveryOptionListFragment injectStopDeliveryOptionListFragment(
        StopDeliveryOptionListFragment instance) {
      StopDeliveryOptionListFragment_MembersInjector.injectAccountManager(instance, appComponentImpl.accountManagerProvider.get());
      return instance;
    }
  }

  /**
   * Summer move subcomponent. Every screen shares the customer support manager, and the summary
   * screen also gets the AccountManager.
   */
  private static final class SummerMoveComponentImpl implements SummerMoveComponent {
    private final AppComponentImpl appComponentImpl;

    private final SummerMoveComponentImpl summerMoveComponentImpl = this;

    private SummerMoveComponentImpl(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;

    }

    @Override
    public void inject(SummerMoveOptionListFragment summerMoveOptionListFragment) {
      injectSummerMoveOptionListFragment(summerMoveOptionListFragment);
    }

    @Override
    public void inject(SummerMoveEnterPostalCodeFragment summerMoveOptionListFragment) {
      injectSummerMoveEnterPostalCodeFragment(summerMoveOptionListFragment);
    }

    @Override
    public void inject(SummerMoveAddNewAddressFragment summerMoveAddNewAddressFragment) {
      injectSummerMoveAddNewAddressFragment(summerMoveAddNewAddressFragment);
    }

    @Override
    public void inject(SummerMoveSummaryFragment summerMoveSummaryFragment) {
      injectSummerMoveSummaryFragment(summerMoveSummaryFragment);
    }

    @Override
    public void inject(SummerMoveAvailableDatesFragment summerMoveAvailableDatesFragment) {
      injectSummerMoveAvailableDatesFragment(summerMoveAvailableDatesFragment);
    }

    @Override
    public void inject(SummerMoveCalendarFragment summerMoveCalendarFragment) {
      injectSummerMoveCalendarFragment(summerMoveCalendarFragment);
    }

    private SummerMoveOptionListFragment injectSummerMoveOptionListFragment(
        SummerMoveOptionListFragment instance) {
      SummerMoveOptionListFragment_MembersInjector.injectCustomerSupportManager(instance, appComponentImpl.customerSupportManagerProvider.get());
      return instance;
    }

    private SummerMoveEnterPostalCodeFragment injectSummerMoveEnterPostalCodeFragment(
        SummerMoveEnterPostalCodeFragment instance) {
      SummerMoveEnterPostalCodeFragment_MembersInjector.injectCustomerSupportManager(instance, appComponentImpl.customerSupportManagerProvider.get());
      return instance;
    }

    private SummerMoveAddNewAddressFragment injectSummerMoveAddNewAddressFragment(
        SummerMoveAddNewAddressFragment instance) {
      SummerMoveAddNewAddressFragment_MembersInjector.injectManager(instance, appComponentImpl.customerSupportManagerProvider.get());
      return instance;
    }

    private SummerMoveSummaryFragment injectSummerMoveSummaryFragment(
        SummerMoveSummaryFragment instance) {
      SummerMoveSummaryFragment_MembersInjector.injectAccountManager(instance, appComponentImpl.accountManagerProvider.get());
      SummerMoveSummaryFragment_MembersInjector.injectCustomerSupportManager(instance, appComponentImpl.customerSupportManagerProvider.get());
      return instance;
    }

    private SummerMoveAvailableDatesFragment injectSummerMoveAvailableDatesFragment(
        SummerMoveAvailableDatesFragment instance) {
      SummerMoveAvailableDatesFragment_MembersInjector.injectManager(instance, appComponentImpl.customerSupportManagerProvider.get());
      return instance;
    }

    private SummerMoveCalendarFragment injectSummerMoveCalendarFragment(
        SummerMoveCalendarFragment instance) {
      SummerMoveCalendarFragment_MembersInjector.injectManager(instance, appComponentImpl.customerSupportManagerProvider.get());
      return instance;
    }
  }

  /**
   * Subcomponent for the incidence activities. Like the others, it keeps only the root reference
   * passed in at construction.
   */
  private static final class CustomerSupportIncidenceComponentImpl implements CustomerSupportIncidenceComponent {
    private final AppComponentImpl appComponentImpl;

    private final CustomerSupportIncidenceComponentImpl customerSupportIncidenceComponentImpl = this;

    private CustomerSupportIncidenceComponentImpl(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;

    }

    @Override
    public void inject(IncidenceActivity incidenceActivity) {
    }

    @Override
    public void inject(NewIncidenceActivity newIncidenceActivity) {
    }
  }
}
