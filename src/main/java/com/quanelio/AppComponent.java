/*
 * Declares the application-wide dependency graph from which Dagger generates DaggerAppComponent,
 * combining the listed modules under one singleton scope. Its methods fall into three groups:
 * factories for per-feature child components, member injection for objects the platform constructs
 * itself, and provision methods that hand out shared objects directly. App builds one instance in
 * onCreate and publishes it through App.component(), so singleton-scoped bindings are shared for
 * the whole process. In preview mode a proxy stands in for the generated class and answers each
 * method by its return type alone.
 */
package com.quanelio;

import com.quanelio.app.account.AccountManager;
import com.quanelio.app.account.AccountModule;
import com.quanelio.app.account.ui.account.creditcards.CreditCardComponent;
import com.quanelio.app.account.ui.account.plan.PlanDetailsComponent;
import com.quanelio.app.account.ui.authentication.AuthenticationComponent;
import com.quanelio.app.account.ui.authentication.EnterPinActivity;
import com.quanelio.app.account.ui.authentication.confirmation.ConfirmationComponent;
import com.quanelio.app.aquamigo.AquamigoManager;
import com.quanelio.app.aquamigo.AquamigoModule;
import com.quanelio.app.aquamigo.ContactProvider;
import com.quanelio.app.coffeex.CoffeeServiceManager;
import com.quanelio.app.coffeex.CoffeeServiceModule;
import com.quanelio.app.customersupport.CustomerSupportComponent;
import com.quanelio.app.customersupport.CustomerSupportManager;
import com.quanelio.app.customersupport.CustomerSupportModule;
import com.quanelio.app.customersupport.ui.incidence.CustomerSupportIncidenceComponent;
import com.quanelio.app.customersupport.ui.stopdelivery.StopDeliveryComponent;
import com.quanelio.app.customersupport.ui.summermove.SummerMoveComponent;
import com.quanelio.app.deeplink.DeeplinkModule;
import com.quanelio.app.deeplink.DeeplinkStore;
import com.quanelio.app.delivery.DeliveryComponent;
import com.quanelio.app.delivery.DeliveryManager;
import com.quanelio.app.delivery.DeliveryModule;
import com.quanelio.app.delivery.ui.trial.TrialTrackInstallerActivity;
import com.quanelio.app.event.EventManager;
import com.quanelio.app.event.EventModule;
import com.quanelio.app.home.HomeModule;
import com.quanelio.app.invoice.InvoiceModule;
import com.quanelio.app.invoice.ui.InvoicesComponent;
import com.quanelio.app.leadcapture.LeadCaptureModule;
import com.quanelio.app.leadcapture.ui.LeadCaptureComponent;
import com.quanelio.app.magiclink.MagicLinkModule;
import com.quanelio.app.main.MainComponent;
import com.quanelio.app.notification.NotificationModule;
import com.quanelio.app.notification.ui.NotificationComponent;
import com.quanelio.app.offers.ui.OffersComponent;
import com.quanelio.app.prime.PrimeManager;
import com.quanelio.app.prime.PrimeModule;
import com.quanelio.app.promo.PromoModule;
import com.quanelio.app.promo.answer.AnswerModule;
import com.quanelio.app.push.PushComponent;
import com.quanelio.app.push.PushModule;
import com.quanelio.app.social.BlogEntryProvider;
import com.quanelio.app.social.SocialModule;
import com.quanelio.app.splash.SplashActivity;
import com.quanelio.app.survey.SurveyModule;
import com.quanelio.app.sustainability.ui.SustainabilityComponent;
import com.quanelio.app.trial.TrialManager;
import com.quanelio.app.trial.TrialModule;
import com.quanelio.core.ActivityStack;
import com.quanelio.core.CoreModule;
import com.quanelio.core.SharedPreferencesFactory;
import com.quanelio.core.analytics.AnalyticsModule;
import com.quanelio.core.api.ApiErrorHandler;
import com.quanelio.core.api.ApiModule;
import com.quanelio.core.apprating.AppRatingModule;
import com.quanelio.core.download.DownloaderModule;
import com.quanelio.core.image.ImageLoader;
import com.quanelio.core.image.ImageModule;
import com.quanelio.core.remoteconfig.RemoteConfig;
import com.squareup.picasso.Picasso;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {
		AppModule.class,
		CoreModule.class,
		AccountModule.class,
		SocialModule.class,
		LeadCaptureModule.class,
		DeliveryModule.class,
		InvoiceModule.class,
		CustomerSupportModule.class,
		NotificationModule.class,
		ApiModule.class,
		HomeModule.class,
		AquamigoModule.class,
		DownloaderModule.class,
		ImageModule.class,
		AnalyticsModule.class,
		PushModule.class,
		PromoModule.class,
		MagicLinkModule.class,
		DeeplinkModule.class,
		TrialModule.class,
		SurveyModule.class,
		AppRatingModule.class,
		PrimeModule.class,
		EventModule.class,
		CoffeeServiceModule.class,
		AnswerModule.class
})
public interface AppComponent {
	// Each no-argument method that returns a child component lets that child use every binding in
	// this graph, including its singletons.
	MainComponent componentMain();
	OffersComponent componentOffers();
	LeadCaptureComponent componentLeadCapture();
	SustainabilityComponent componentSustainability();
	DeliveryComponent componentDelivery();
	CustomerSupportComponent componentCustomerSupport();
	InvoicesComponent componentInvoices();
	NotificationComponent componentNotification();
	CustomerSupportIncidenceComponent componentCustomerSupportIncidence();
	AuthenticationComponent componentAuthentication();
	ConfirmationComponent componentConfirmation();
	PushComponent componentPush();
	CreditCardComponent componentCreditCard();
	PlanDetailsComponent componentPlanDetails();
	StopDeliveryComponent componentStopDelivery();
	SummerMoveComponent componentSummerMove();

	// Fills App's @Inject fields; App.initDi calls it before storing the component, so the
	// injected managers exist before any later init step uses them.
	void inject(App app);

	// Activities are built by the platform, not by Dagger, so their @Inject fields are filled
	// here. The parameter must be the concrete class, because Dagger injects only fields visible
	// from the declared type.
	void inject(SplashActivity activity);

	void inject(EnterPinActivity enterPinActivity);
	
	void inject(TrialTrackInstallerActivity trialTrackActivity);

	// Provision methods let code outside a child component fetch shared objects straight from the
	// graph, for example App.component().accountManager().
	Picasso picasso();
	ApiErrorHandler apiErrorHandler();
	DeeplinkStore deeplinkStore();
    // In preview mode this returns the PreviewImageLoader that App.previewMock registers, unless a
    // mock for ImageLoader.class replaces it.
    ImageLoader imageLoader();
	SharedPreferencesFactory sharedPreferencesFactory();
	AccountManager accountManager();
	RemoteConfig remoteConfig();
	PrimeManager primeManager();
	AquamigoManager aquamigoManager();
	BlogEntryProvider blogEntryProvider();
	CustomerSupportManager customerSupportManager();
	DeliveryManager deliveryManager();
	TrialManager trialManager();
	ContactProvider contactProvider();
	// Named for the current activity but typed ActivityStack. The preview proxy keys on the type,
	// so a mock must be registered under ActivityStack.class, and every return type here must stay
	// distinct for the proxy to tell the methods apart.
	ActivityStack currentActivity();
	EventManager eventManager();
	CoffeeServiceManager coffeeServiceManager();
}
