/*
 * Room entity for the contract table, with one row per contract keyed by its text contract number,
 * holding customer, address and service details plus a group of nullable Integer flag columns.
 * Plain strings and Integers map straight to columns. The list of contracted services is a nested
 * ServicesContracted type with no column type of its own, so it is carried as JSON text through
 * the Gson converters in BaseConverters. ContractDao's SQL names columns such as defaultContract,
 * email and address directly, so renaming a ColumnInfo name breaks those queries.
 */
package com.quanelio.app.account.db;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.List;

@Entity(tableName = "contract")
public class Contract {

    /**
     * Primary key of the table; Room requires NonNull because a String key could otherwise be
     * null. ContractDao inserts with REPLACE, so saving a Contract whose number already exists
     * overwrites the stored row instead of adding a second one.
     */
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "contractNumber", typeAffinity = ColumnInfo.TEXT)
    private String contractNumber;

    @ColumnInfo(name = "city") private String city;

    @ColumnInfo(name = "address") private String address;

    @ColumnInfo(name = "addressNormalized") private String addressNormalized;

    /**
     * Kept as text exactly as received; nothing in this class parses it as a date.
     */
    @ColumnInfo(name = "nextDeliveryDate") private String nextDeliveryDate;

    @ColumnInfo(name = "email") private String email;

    @ColumnInfo(name = "holder") private String holder;

    @ColumnInfo(name = "nif") private String nif;

    @ColumnInfo(name = "phone") private String phone;

    /**
     * A single service value on the contract row; the servicesContracted list carries the same
     * kinds of fields again for each entry.
     */
    @ColumnInfo(name = "serviceContracted") private String serviceContracted;

    @ColumnInfo(name = "serviceDescription") private String serviceDescription;

    /**
     * ContractDao.findDefaultContract selects the first row whose value here is exactly 1, so null
     * and 0 both count as not default in that query.
     */
    @ColumnInfo(name = "defaultContract") private Integer defaultContract;

    @ColumnInfo(name = "showMyContract") private Integer showMyContract;

    @ColumnInfo(name = "canChangePlan") private Integer canChangePlan;

    @ColumnInfo(name = "showCreditCards") private Integer showCreditCards;

    @ColumnInfo(name = "clientMarket") private String clientMarket;

    @ColumnInfo(name = "clientType") private String clientType;

    @ColumnInfo(name = "serviceName") private String serviceName;

    @ColumnInfo(name = "trialIsChurn") private Integer trialIsChurn;

    @ColumnInfo(name = "isSummerMoveAddress") private Integer isSummerMoveAddress;

    /**
     * getIsMainContract reads a null here as a main contract, while the other Integer flags are
     * handed back exactly as stored.
     */
    @ColumnInfo(name = "isMainContract") private Integer isMainContract;

    /**
     * Unlike the neighbouring flags this is a String, and toString prints it without quotes.
     */
    @ColumnInfo(name = "showPrePostSummerModal") private String showPrePostSummerModal;

    @ColumnInfo(name = "hideXsellCoffeeBanner") private Integer hideXsellCoffeeBanner;

    /**
     * Stored as the JSON text produced by BaseConverters.servicesToString and read back through
     * servicesFromString.
     */
    @ColumnInfo(name = "servicesContracted") private List<ServicesContracted> servicesContracted;

    @ColumnInfo(name = "waterUnits") private Integer waterUnits;

    @ColumnInfo(name = "aquamigoNewDesign") private Integer aquamigoNewDesign;

    @ColumnInfo(name = "aquamigoEmbajador") private Integer aquamigoEmbajador;

    /**
     * Room can build rows through this no-argument constructor and then fill each field through
     * its setter.
     */
    public Contract() {
    }

    /**
     * Compares clientType to TRIAL ignoring case, so trial and Trial also count; a null clientType
     * gives false, while a null contract throws NullPointerException.
     */
    public static boolean isTrial(Contract contract) {
        return "TRIAL".equalsIgnoreCase(contract.clientType);
    }

    /**
     * Accessors up to clientType come in name-only pairs, where the no-argument form reads and the
     * one-argument overload writes.
     */
    public String contractNumber() {
        return contractNumber;
    }

    public void contractNumber(String contractNumber) {
        this.contractNumber = contractNumber;
    }

    public String city() {
        return city;
    }

    public void city(String city) {
        this.city = city;
    }

    public String address() {
        return address;
    }

    public void address(String address) {
        this.address = address;
    }

    public String addressNormalized() {
        return addressNormalized;
    }

    public void addressNormalized(String addressNormalized) {
        this.addressNormalized = addressNormalized;
    }

    public String nextDeliveryDate() {
        return nextDeliveryDate;
    }

    public void nextDeliveryDate(String nextDeliveryDate) {
        this.nextDeliveryDate = nextDeliveryDate;
    }

    public String email() {
        return email;
    }

    public void email(String email) {
        this.email = email;
    }

    public String holder() {
        return holder;
    }

    public void holder(String holder) {
        this.holder = holder;
    }

    public String nif() {
        return nif;
    }

    public void nif(String nif) {
        this.nif = nif;
    }

    public String phone() {
        return phone;
    }

    public void phone(String phone) {
        this.phone = phone;
    }

    public String serviceContracted() {
        return serviceContracted;
    }

    public void serviceContracted(String serviceContracted) {
        this.serviceContracted = serviceContracted;
    }

    public String serviceDescription() {
        return this.serviceDescription;
    }

    public void serviceDescription(String serviceDescription) {
        this.serviceDescription = serviceDescription;
    }

    public Integer defaultContract() {
        return defaultContract;
    }

    public void defaultContract(Integer defaultContract) {
        this.defaultContract = defaultContract;
    }

    public Integer showMyContract() {
        return showMyContract;
    }

    public void showMyContract(Integer showMyContract) {
        this.showMyContract = showMyContract;
    }

    public Integer canChangePlan() {
        return this.canChangePlan;
    }

    public void canChangePlan(Integer canChangePlan) {
        this.canChangePlan = canChangePlan;
    }

    public Integer showCreditCards() {
        return showCreditCards;
    }

    public void showCreditCards(Integer showCreditCards) {
        this.showCreditCards = showCreditCards;
    }

    public String clientMarket() {
        return clientMarket;
    }

    public void clientMarket(String clientMarket) {
        this.clientMarket = clientMarket;
    }

    public String clientType() {
        return clientType;
    }

    public void clientType(String clientType) {
        this.clientType = clientType;
    }

    public String serviceName() {
        return serviceName;
    }

    public void setServiceName(String name) {
        this.serviceName = name;
    }

    public Integer trialIsChurn() {
        return this.trialIsChurn;
    }

    public void setTrialIsChurn(Integer trialIsChurn) {
        this.trialIsChurn = trialIsChurn;
    }

    public Integer isSummerMoveAddress() {
        return this.isSummerMoveAddress;
    }

    /**
     * Returns the raw column value with null included; getIsMainContract gives the resolved yes or
     * no.
     */
    public Integer isMainContract() { return this.isMainContract; }

    /**
     * Null counts as true here: null and 1 give true, while 0 or 2 give false.
     */
    public  Boolean getIsMainContract () { return this.isMainContract == null || this.isMainContract == 1; }

    public void setIsSummerMoveAddress(Integer isSummerMoveAddress) {
        this.isSummerMoveAddress = isSummerMoveAddress;
    }

    public void setIsMainContract (Integer isMainContract) { this.isMainContract = isMainContract; }

    public String getShowPrePostSummerModal() {
        return showPrePostSummerModal;
    }

    public void setShowPrePostSummerModal(String showPrePostSummerModal) {
        this.showPrePostSummerModal = showPrePostSummerModal;
    }

    public Integer hideXsellCoffeeBanner() {
        return hideXsellCoffeeBanner;
    }

    public void setHideXsellCoffeeBanner(Integer hideXsellCoffeeBanner) {
        this.hideXsellCoffeeBanner = hideXsellCoffeeBanner;
    }

    /**
     * Returns the held list itself, so a caller's changes to it alter this entity and reach the
     * database if the entity is inserted again.
     */
    public List<ServicesContracted> getServicesContracted() {
        return servicesContracted;
    }

    public void setServicesContracted(List<ServicesContracted> servicesContracted) {
        this.servicesContracted = servicesContracted;
    }

    public Integer getWaterUnits() {
        return waterUnits;
    }

    public void setWaterUnits(Integer waterUnits) {
        this.waterUnits = waterUnits;
    }

    public Integer getAquamigoNewDesign() {
        return aquamigoNewDesign;
    }

    public void setAquamigoNewDesign(Integer aquamigoNewDesign) {
        this.aquamigoNewDesign = aquamigoNewDesign;
    }

    public Integer getAquamigoEmbajador() {
        return aquamigoEmbajador;
    }

    public void setAquamigoEmbajador(Integer aquamigoEmbajador) {
        this.aquamigoEmbajador = aquamigoEmbajador;
    }

    /**
     * Lists the stored columns for logging; hideXsellCoffeeBanner and servicesContracted are left
     * out of the text.
     */
    @SuppressLint("DefaultLocale")
    @Override
    public String toString() {
        return "Contract{" +
                "contractNumber='" + contractNumber + '\'' +
                ", city='" + city + '\'' +
                ", address='" + address + '\'' +
                ", addressNormalized='" + addressNormalized + '\'' +
                ", nextDeliveryDate=" + nextDeliveryDate +
                ", email='" + email + '\'' +
                ", holder='" + holder + '\'' +
                ", nif='" + nif + '\'' +
                ", phone='" + phone + '\'' +
                ", serviceContracted='" + serviceContracted + '\'' +
                ", serviceDescription='" + serviceDescription + '\'' +
                ", defaultContract=" + defaultContract +
                ", showMyContract=" + showMyContract +
                ", canChangePlan=" + canChangePlan +
                ", showCreditCards=" + showCreditCards +
                ", clientMarket='" + clientMarket + '\'' +
                ", clientType='" + clientType + '\'' +
                ", serviceName='" + serviceName + '\'' +
                ", trialIsChurn=" + trialIsChurn +
                ", isSummerMoveAddress=" + isSummerMoveAddress +
                ", isMainContract=" + isMainContract +
                ", showPrePostSummerModal=" + showPrePostSummerModal +
                ", waterUnits=" + waterUnits +
                ", aquamigoNewDesign=" + aquamigoNewDesign +
                ", aquamigoEmbajador=" + aquamigoEmbajador +
                '}';
    }

    /**
     * One service entry inside the servicesContracted JSON column. It has no Room annotations:
     * Gson creates it through the no-argument constructor and fills the private fields by
     * reflection, using the field names as JSON keys.
     */
    public static class ServicesContracted {

        private Integer canChangePlan;

        private String serviceContracted;

        private String serviceDescription;

        private String serviceName;

        private String title;

        /**
         * Gson writes and reads this under the key PlanId, capital P included, so renaming the
         * field would stop already stored JSON from filling it.
         */
        private Integer PlanId;

        private String image;

        public ServicesContracted() {
        }

        public Integer canChangePlan() {
            return canChangePlan;
        }

        public String serviceContracted() {
            return serviceContracted;
        }

        public String serviceDescription() {
            return serviceDescription;
        }

        public String serviceName() {
            return serviceName;
        }

        public String title() {
            return title;
        }

        public Integer getPlanId() {
            return PlanId;
        }

        public void setCanChangePlan(Integer canChangePlan){
            this.canChangePlan = canChangePlan;
        }

        public void setServiceContracted(String serviceContracted) {
            this.serviceContracted = serviceContracted;
        }

        public void setServiceDescription(String serviceDescription) {
            this.serviceDescription = serviceDescription;
        }

        public void setServiceName(String serviceName) {
            this.serviceName = serviceName;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setPlanId(Integer PlanId) {
            this.PlanId = PlanId;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        /**
         * PlanId is printed inside quotes even though it is an Integer, so a missing id shows as
         * 'null'.
         */
        @SuppressLint("DefaultLocale")
        @Override
        public String toString() {
            return "ServicesContracted{" +
                    "canChangePlan="+ canChangePlan  +
                    "serviceContracted='" + serviceContracted + '\'' +
                    ", serviceDescription='" + serviceDescription + '\'' +
                    ", serviceName='" + serviceName + '\'' +
                    ", title='" + title + '\'' +
                    ", PlanId='" + PlanId + '\'' +
                    ", image='" + image + '\'' +
                    '}';
        }
    }
}
