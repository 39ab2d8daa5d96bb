/*
 * Models one customer contract as Gson reads it from the contract list reply: address and holder
 * data, contracted services, cross-sell offers, phones, many PhpBool flags, and delivery figures.
 * The nested ServicesContracted, OfferService and Phone types describe the list entries. Most
 * fields bind by their own names, while @SerializedName maps keys whose spelling differs from the
 * field. Renaming an annotated field therefore leaves its JSON key unchanged, but renaming an
 * unannotated one changes the key it reads. Accessors return the stored references, so a missing
 * key shows up as null, or as 0 for waterUnits.
 */
package com.quanelio.app.account.api.model;

import com.quanelio.core.api.php.PhpBool;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Contract {

    private String address;
    private String city;
    private String delegation;
    private String contract;
    private PhpBool defaultContract;
    private PhpBool contractFinished;
    private String email;
    private String holder;
    private String nif;
    private String serviceContracted;
    private String serviceDescription;
    /**
     * The JSON key starts with a capital S, unlike serviceContracted and serviceDescription just
     * above, which bind lowercase keys holding single values.
     */
    @SerializedName("ServicesContracted")
    private List<ServicesContracted> servicesContracted;
    private List<OfferService> offerServices;
    private List<Phone> phones;
    /**
     * The key canChangeCards feeds showCreditCards, so searching the code for the JSON name will
     * not find this field.
     */
    @SerializedName("canChangeCards")
    private PhpBool showCreditCards;
    /**
     * Likewise, canSeeContractDetails is read into showMyContract.
     */
    @SerializedName("canSeeContractDetails")
    private PhpBool showMyContract;
    private PhpBool canChangePlan;
    private PhpBool canSeePaymentMethods;
    private String clientMarket;
    private String clientType;
    private String contractDec;
    private String serviceName;
    private PhpBool trialIsChurn;
    private PhpBool isSummerMoveAddress;
    private PhpBool isMainContract;
    private PhpBool hideXsellCoffeeBanner;
    /**
     * Binds the capitalised key CoffeeB. OfferService has its own coffeeB field, which binds the
     * lowercase key instead.
     */
    @SerializedName("CoffeeB")
    private PhpBool coffeeB;
    /**
     * Unlike the flags around it, this is a plain String, so callers compare its text rather than
     * a PhpBool.
     */
    private String showPrePostSummerModal;
    /**
     * Maps the underscore key onto a camel-case field name.
     */
    @SerializedName("isActive_CampaignCaramelo")
    private PhpBool isActiveCampaignCaramelo;
    private ViewConfiguration viewConfiguration;
    /**
     * This is an int, so an absent key reads as 0, while the Integer planId in ServicesContracted
     * reads as null.
     */
    private int waterUnits;
    /**
     * Kept as the raw string from the reply; nothing here parses it as a date.
     */
    private String nextDeliveryDate;
    /**
     * These two fields are public, so any caller can overwrite them directly as well as read them
     * through the accessors below.
     */
    public PhpBool aquamigoNewDesign;
    public PhpBool aquamigoEmbajador;

    public PhpBool contractFinished() {
        return contractFinished;
    }

    public ViewConfiguration viewConfiguration() {
        return viewConfiguration;
    }

    public String address() {
        return address;
    }

    public String city() {
        return city;
    }

    public String delegation() {
        return delegation;
    }

    public String contract() {
        return contract;
    }

    public PhpBool defaultContract() {
        return defaultContract;
    }

    public String email() {
        return email;
    }

    public String holder() {
        return holder;
    }

    public String nif() {
        return nif;
    }

    /**
     * Returns the stored list itself, or null when the key was absent, so changes made by one
     * caller are visible to every other holder of this Contract.
     */
    public List<OfferService> offerServices() {
        return offerServices;
    }

    public List<Phone> phones() {
        return phones;
    }

    public List<ServicesContracted> servicesContracted() {
        return servicesContracted;
    }

    public String serviceContracted() {
        return serviceContracted;
    }

    public String serviceDescription() {
        return serviceDescription;
    }

    public PhpBool showMyContract() {
        return showMyContract;
    }

    public PhpBool canChangePlan() {
        return canChangePlan;
    }

    public PhpBool showCreditCards() {
        return showCreditCards;
    }

    public String clientMarket() {
        return clientMarket;
    }

    public String clientType() {
        return clientType;
    }

    public String contractDec() {
        return contractDec;
    }

    public PhpBool canSeePaymentMethods() {
        return canSeePaymentMethods;
    }

    public String serviceName() {
        return serviceName;
    }

    public PhpBool trialIsChurn() {
        return trialIsChurn;
    }

    public PhpBool isSummerMoveAddress() {
        return isSummerMoveAddress;
    }

    public PhpBool isMainContract() {
        return isMainContract;
    }

    public PhpBool hideXsellCoffeeBanner() {
        return hideXsellCoffeeBanner;
    }

    public PhpBool coffeeB() {
        return coffeeB;
    }

    public String showPrePostSummerModal() {
        return showPrePostSummerModal;
    }

    public PhpBool isActiveCampaignCaramelo() {
        return isActiveCampaignCaramelo;
    }

    public String nextDeliveryDate() {
        return nextDeliveryDate;
    }

    public int waterUnits() {
        return waterUnits;
    }

    public PhpBool aquamigoNewDesign() {
        return aquamigoNewDesign;
    }

    public PhpBool aquamigoEmbajador() {
        return aquamigoEmbajador;
    }

    /**
     * The output omits servicesContracted, contractFinished and nextDeliveryDate, so logs will not
     * show them.
     */
    @Override
    public String toString() {
        return "Contract{" +
                "address='" + address + '\'' +
                ", city='" + city + '\'' +
                ", delegation='" + delegation + '\'' +
                ", contract='" + contract + '\'' +
                ", defaultContract=" + defaultContract +
                ", email='" + email + '\'' +
                ", holder='" + holder + '\'' +
                ", nif='" + nif + '\'' +
                ", offerServices=" + offerServices +
                ", phones=" + phones +
                ", serviceContracted='" + serviceContracted + '\'' +
                ", serviceDescription='" + serviceDescription + '\'' +
                ", showMyContract=" + showMyContract +
                ", canChangePlan=" + canChangePlan +
                ", showCreditCards=" + showCreditCards +
                ", clientMarket='" + clientMarket + '\'' +
                ", clientType='" + clientType + '\'' +
                ", contractDec='" + contractDec + '\'' +
                ", canSeePaymentMethods=" + canSeePaymentMethods +
                ", serviceName='" + serviceName + '\'' +
                ", trialIsChurn=" + trialIsChurn +
                ", isSummerMoveAddress=" + isSummerMoveAddress +
                ", isMainContract=" + isMainContract +
                ", hideXsellCoffeeBanner=" + hideXsellCoffeeBanner +
                ", coffeeB=" + coffeeB +
                ", showPrePostSummerModal=" + showPrePostSummerModal +
                ", isActiveCampaignCaramelo=" + isActiveCampaignCaramelo +
                ", viewConfiguration=" + viewConfiguration +
                ", waterUnits=" + waterUnits +
                ", aquamigoNewDesign=" + aquamigoNewDesign +
                ", aquamigoEmbajador=" + aquamigoEmbajador +
                '}';
    }

    public static class ServicesContracted {

        @SerializedName("ServiceContracted")
        private String serviceContracted;
        @SerializedName("ServiceDescription")
        private String serviceDescription;
        @SerializedName("ServiceName")
        private String serviceName;
        @SerializedName("Title")
        private String title;
        /**
         * The field name itself is capitalised so that Gson reads the PlanId key. Being an
         * Integer, it is null when absent, and planId returns that null as is.
         */
        private Integer PlanId;
        private String image;
        private PhpBool canChangePlan;

        public PhpBool canChangePlan() {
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

        public Integer planId() {
            return PlanId;
        }

        public String image() {
            return image;
        }

        @Override
        public String toString() {
            return "ServicesContracted{" +
                    "canChangePlan=" + canChangePlan +
                    "serviceContracted='" + serviceContracted + '\'' +
                    ", serviceDescription='" + serviceDescription + '\'' +
                    ", serviceName='" + serviceName + '\'' +
                    ", title='" + title + '\'' +
                    ", PlanId='" + PlanId + '\'' +
                    ", image='" + image + '\'' +
                    '}';
        }
    }

    /**
     * Wraps one phone number string; the phones array holds objects with a phone key, not bare
     * strings.
     */
    public static class Phone {

        private String phone;

        public String phone() {
            return phone;
        }
    }

    /**
     * Describes one cross-sell offer. It has an id, a picture, a URL and a confirmation message; a
     * label and a subtitle, each in a plain and a requested variant; and three PhpBool flags.
     */
    public static class OfferService {

        private String offerId;
        private String offerLabel;
        private String offerPicture;
        private String offerLabelRequested;
        private String offerSubtitle;
        private String offerSubtitleRequested;
        private String offerUrl;
        private String confirmServiceMessage;
        private PhpBool requested;
        /**
         * The field keeps the JSON key's underscore spelling because it binds by name; the
         * accessor exposes it as xsell.
         */
        private PhpBool xsell_landing;
        /**
         * Binds the lowercase key coffeeB, separate from the contract-level CoffeeB flag.
         */
        private PhpBool coffeeB;

        public String offerId() {
            return offerId;
        }

        public String offerLabel() {
            return offerLabel;
        }

        public String offerPicture() {
            return offerPicture;
        }

        public String offerLabelRequested() {
            return offerLabelRequested;
        }

        public PhpBool requested() {
            return requested;
        }

        public String confirmServiceMessage() {
            return confirmServiceMessage;
        }

        public String offerSubtitle() {
            return offerSubtitle;
        }

        public String offerSubtitleRequested() {
            return offerSubtitleRequested;
        }

        public PhpBool xsell() {
            return xsell_landing;
        }

        public PhpBool coffeeB() {
            return coffeeB;
        }

        public String offerUrl() {
            return offerUrl;
        }

        @Override
        public String toString() {
            return "OfferService{" +
                    "offerId='" + offerId + '\'' +
                    ", offerLabel='" + offerLabel + '\'' +
                    ", offerPicture='" + offerPicture + '\'' +
                    ", offerLabelRequested='" + offerLabelRequested + '\'' +
                    ", requested=" + requested +
                    ", confirmServiceMessage='" + confirmServiceMessage + '\'' +
                    ", offerSubtitle='" + offerSubtitle + '\'' +
                    ", offerSubtitleRequested='" + offerSubtitleRequested + '\'' +
                    ", xsell=" + xsell_landing +
                    ", coffeeB=" + coffeeB +
                    ", offerUrl=" + offerUrl +
                    '}';
        }
    }
}
