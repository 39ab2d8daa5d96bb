/*
 * Declares the account operations the app relies on, from sign-in and biometric data to contracts,
 * billing, bank details, credit cards, identity checks and delivery preferences. Asynchronous
 * operations return RxJava Single, which emits one value or an error, or Completable, which
 * signals completion or an error. State such as authentication flags, the selected contract and
 * delivery options is returned synchronously. AccountModule binds this interface to
 * AccountManagerImpl as a singleton.
 */
package com.quanelio.app.account;

import com.quanelio.app.account.api.model.OCRResponse;
import com.quanelio.app.account.api.model.ValidateOCR;
import com.quanelio.app.account.api.model.ViewConfiguration;
import com.quanelio.app.account.api.model.payload.BillingToBankPayload;
import com.quanelio.app.account.db.Contract;
import com.quanelio.app.account.model.BillingToBank;
import com.quanelio.core.analytics.EventData;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

public interface AccountManager {

    Completable homeSurvey(final HomeSurvey homeSurvey);

    Single<BillingToBank> billingToBank(BillingToBankPayload payload);

    Completable validateSmsCode(String prefix, String phone, String smsCode);

    Completable requestService(CustomerService customerService);

    boolean hasBiometricAuthenticationData();

    boolean isAuthenticated();

    Single<PaymentInfo> paymentInfo();

    Completable changeContract(Contract contract);

    void markAsNonAuthenticated();

    /**
     * Marked deprecated, so each caller gets a compiler warning, but every implementation must
     * still provide it.
     */
    @Deprecated
    Completable oldAppMigration();

    boolean hasAuthenticatedUser();

    Single<Contract> currentContractUpdated();

    void saveTokenObtainedExternally(String token);

    int contractsCount();

    void addCoffeeEventData(EventData eventData);

    Single<CreditCardInfo> deleteCreditCard(CreditCard creditCard);

    Single<CreditCardInfo> creditCardInfo(boolean forceRefresh);

    /**
     * Takes a boxed Boolean, so null is a legal argument distinct from false.
     */
    void setEmptyBottlesDelivery(Boolean enable);

    Completable enableBiometricAuthentication(String pin);

    boolean hasMultipleContracts();

    Single<BankInfo> updateBankInfo(String iban, String nifCif, BankReceipt proof);

    String valueShowPrePostSummerModal();

    Single<SustainabilityInfo> sustainability();

    Completable validateNif(String nif);

    Single<List<ContractPlanDetails>> planDetails();

    String selectedContractAddressName();

    /**
     * IllegalStateException is unchecked, so this throws clause forces nothing on callers; it only
     * documents that the call can fail at runtime, and callers that cannot rule that out must
     * catch it.
     */
    User currentUser() throws IllegalStateException;

    Single<ValidateOCR> validate(String front_side_url, String back_side_url, BankReceipt receipt);

    Completable changeContractPlan(int tariffId);

    Single<HomeInfo> homeInfo(boolean forceRefresh);

    Contract findContract(String contractNumber);

    Completable changeEmail(String email);

    Single<OCRResponse> status(Integer identificationId);

    EventData getCoffeeEventData();
    ViewConfiguration getCurrentViewConfiguration(String viewName);
    String selectedContractNumber();

    void clearBiometricAuthenticationData();

    Completable login(String pin);

    void setHasUrgentDelivery(Boolean enable);

    CustomerService currentCustomerService(Contract currentContract);

    Completable createPin(String pin);

    Single<ContractPlanInfo> contractPlanInfo();

    Completable selectCreditCardAsPrimary(CreditCard creditCard);

    Completable validatePhoneNumber(String prefix, String phone);

    Single<BillingInfo> updateBillingInfo(BillingInfo billingInfo);

    Single<BillingInfo> billingInfo();

    Completable addNewCreditCard(String cardNumber, String expDate, String securityCode);

    /**
     * Declares the same unchecked IllegalStateException as currentUser, so callers must guard it
     * the same way.
     */
    String biometricAuthenticationData() throws IllegalStateException;

    Completable validateContractNumber(String contractNumber, String phone, String nif, String postalCode);

    Completable logout();

    Single<BankInfo> bankInfo();

    /**
     * Unlike findContract, which takes a number, this declares IllegalStateException for callers
     * to handle.
     */
    Contract currentContract() throws IllegalStateException;

    boolean paymentHasCreditCardExpiry();

    CustomerService currentCustomerServiceAvailableForSelectedContract();

    Single<List<Contract>> allContracts();

    ApiToken apiToken();

    /**
     * Returns a boxed Boolean; assigning the result to a boolean throws NullPointerException if an
     * implementation returns null.
     */
    Boolean getEmptyBottlesDelivery();

    /**
     * Same boxed return as getEmptyBottlesDelivery, with the same unboxing risk.
     */
    Boolean getHasUrgentDelivery();
}
