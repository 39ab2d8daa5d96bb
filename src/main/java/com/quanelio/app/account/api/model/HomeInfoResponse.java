/*
 * Gson model of a reply made of many nested sections, such as user data, deliveries, popup,
 * survey, onboarding, carousel, news, promos, notifications and display flags, each read through
 * one accessor. Many JSON keys are snake_case and are mapped by @SerializedName, while unannotated
 * fields use their Java name as the key. Object and boxed fields stay null when their key is
 * absent, while int, long and boolean fields fall back to 0 or false. Two places derive values:
 * howItWorksState converts a private flag string, and Onboarding hides its nested text tree behind
 * skipLabel and doneLabel.
 */
package com.quanelio.app.account.api.model;

import com.quanelio.core.api.php.PhpBool;
import com.quanelio.core.nullsafe.NullSafe;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class HomeInfoResponse {

    /**
     * The JSON key is taken from the annotation string. Renaming a Java field is harmless, but
     * editing the annotation changes which key is read.
     */
    @SerializedName("user_data")
    private UserDataHomeInfo userDataHomeInfo;
    @SerializedName("delivery")
    private DeliveryHomeInfo deliveryHomeInfo;
    @SerializedName("sustainability")
    private Sustainability sustainability;
    @SerializedName("next_delivery")
    private Delivery nextDelivery;
    @SerializedName("urgent_delivery")
    private Delivery urgentDelivery;
    /**
     * This is sent as a separate flag rather than derived from urgentDelivery being non-null, and
     * both values are passed through as received.
     */
    @SerializedName("has_urgent_delivery")
    private PhpBool hasUrgentDelivery;
    @SerializedName("trial_advantages")
    private TrialAdvantages trialAdvantages;
    @SerializedName("notifications")
    private List<Notifications> notifications;
    @SerializedName("promo")
    private List<PromoHomeInfo> promoHomeInfo;
    @SerializedName("news")
    private List<News> news;
    /**
     * The annotation repeats the field name, so it only pins the key against later renames of the
     * field.
     */
    @SerializedName("homeTestAB")
    private String homeTestAB;
    /**
     * Key covers_carousel holds an images list and an interval; see Carousel.
     */
    @SerializedName("covers_carousel")
    private Carousel carousel;
    /**
     * Unannotated, so the JSON key is exactly payment_credit_card_expiring, and the accessor keeps
     * the same snake_case name.
     */
    private PhpBool payment_credit_card_expiring;

    @SerializedName("dark_text_theme")
    private PhpBool darkTextTheme;
    @SerializedName("status_bar_color")
    private String statusBarColor;

    @SerializedName("howItWorks")
    private HowItWorks howItWorks;

    /**
     * Kept as a raw string and exposed only through howItWorksState(), which converts it on each
     * call.
     */
    @SerializedName("howItWorksFlag")
    private String howItWorksFlag;
    /**
     * The fields from popup down carry no annotation and are read from keys equal to their names.
     */
    private Popup popup;
    private Aquamigo aquamigo;
    private Survey survey;
    private Trial trial;
    private Onboarding onboarding;

    /**
     * Also unannotated, so the key must be viewConfiguration in camelCase, unlike the snake_case
     * keys above.
     */
    private ViewConfiguration viewConfiguration;

    public ViewConfiguration viewConfiguration() {
        return viewConfiguration;
    }

    public HomeInfoResponse.Sustainability sustainability() {
        return sustainability;
    }

    public Delivery nextDelivery() {
        return nextDelivery;
    }

    public Delivery urgentDelivery() {
        return urgentDelivery;
    }

    public PhpBool hasUrgentDelivery() {
        return hasUrgentDelivery;
    }

    public String statusBarColor() {
        return statusBarColor;
    }

    public PhpBool darkTextTheme() {
        return darkTextTheme;
    }

    public Popup popup() {
        return popup;
    }

    public Aquamigo aquamigo() {
        return aquamigo;
    }

    public Survey survey() {
        return survey;
    }

    public Trial trial() {
        return trial;
    }

    public Onboarding onboarding() {
        return onboarding;
    }

    public Carousel carousel() {
        return carousel;
    }

    public PhpBool payment_credit_card_expiring() {
        return payment_credit_card_expiring;
    }

    public DeliveryHomeInfo deliveryHomeInfo() {
        return deliveryHomeInfo;
    }

    public String homeTestAB() {
        return homeTestAB;
    }

    public List<Notifications> notifications() {
        return notifications;
    }

    public List<PromoHomeInfo> promoHomeInfo() {
        return promoHomeInfo;
    }

    public TrialAdvantages trialAdvantages() {
        return trialAdvantages;
    }

    public List<News> news() {
        return news;
    }

    public UserDataHomeInfo userDataHomeInfo() {
        return userDataHomeInfo;
    }

    public HowItWorks howItWorks() {
        return howItWorks;
    }

    /**
     * Delegates to HowItWorksStateKt.getHowItWorksState with the stored flag string, so the
     * mapping from flag to state lives there. The result is recomputed on every call, and
     * howItWorksFlag is null when the key is absent.
     */
    public HowItWorksState howItWorksState() {
        return HowItWorksStateKt.getHowItWorksState(this.howItWorksFlag);
    }

    public static class Sustainability {
        private String title;
        /**
         * Boxed Double, so an absent value stays null instead of 0.0, and unboxing it without a
         * check throws NullPointerException.
         */
        private Double value;

        public String title() {
            return title;
        }

        public Double value() {
            return value;
        }

    }

    /**
     * Shared shape for both nextDelivery and urgentDelivery.
     */
    public static class Delivery {
        private String title;
        private String subtitle;

        public String title() {
            return title;
        }

        public String subtitle() {
            return subtitle;
        }
    }

    public static class Popup {

        private String title;
        /**
         * show is a PhpBool object, so a missing key leaves it null and callers need a check
         * before reading it.
         */
        private PhpBool show;
        private String picture;
        private String subtitle;
        private String buttonText;
        private String buttonLink;
        /**
         * The JSON keys stay buttonText2 and buttonLink2, but the accessors expose them as
         * secondaryButtonText and secondaryButtonLink.
         */
        private String buttonText2;
        private String buttonLink2;
        private String type;
        private String surveyType;
        private String surveyId;
        private String traceId;
        private String campaign;
        private String idPopUp;
        private String titleColor;
        private String subtitleColor;
        /**
         * A single SurveyResponses object holding a title plus a list of entries, returned by
         * surveyResponses() despite the singular field name.
         */
        private SurveyResponses surveyResponse;

        public String title() {
            return title;
        }

        public String subtitle() {
            return subtitle;
        }

        public PhpBool show() {
            return show;
        }

        public String picture() {
            return picture;
        }

        public String buttonText() {
            return buttonText;
        }

        public String buttonLink() {
            return buttonLink;
        }

        public String secondaryButtonText() {
            return this.buttonText2;
        }

        public String secondaryButtonLink() {
            return this.buttonLink2;
        }

        public String type() {
            return type;
        }

        public String surveyType() {
            return surveyType;
        }

        public String surveyId() {
            return surveyId;
        }

        public SurveyResponses surveyResponses() {
            return surveyResponse;
        }

        public String traceId() {
            return traceId;
        }

        public String campaign() {
            return campaign;
        }

        public String idPopUp() {
            return idPopUp;
        }

        public String titleColor() {
            return titleColor;
        }

        public String subtitleColor() {
            return subtitleColor;
        }
    }

    public static class Aquamigo {

        private String title;
        private String subtitle;
        private String header;
        private String message;
        private String badge;
        private String status;
        /**
         * The field is testAb while the accessor is testAB; the JSON key follows the field, so it
         * is read from testAb.
         */
        private PhpBool testAb;

        public String status() {
            return status;
        }

        public String badge() {
            return badge;
        }

        public String title() {
            return title;
        }

        public String subtitle() {
            return subtitle;
        }

        public String header() {
            return header;
        }

        public String message() {
            return message;
        }

        public PhpBool testAB() {
            return testAb;
        }
    }

    public static class Survey {

        /**
         * Holds the answered flag, its configuration, a score and a list of NewSurveyResponse
         * entries declared at the end of the class.
         */
        private PhpBool surveyAnswered;
        private SurveyConfiguration surveyConfiguration;
        /**
         * Primitive int, so a missing score reads as 0, which callers cannot tell apart from a
         * score of 0 sent in the reply.
         */
        private int surveyScore;

        public PhpBool surveyAnswered() {
            return surveyAnswered;
        }

        public List<NewSurveyResponse> surveyResponses() {
            return surveyResponses;
        }

        public  SurveyConfiguration surveyConfiguration() {
            return surveyConfiguration;
        }

        public int surveyScore() {
            return surveyScore;
        }

        /**
         * Declared after the accessors, but Gson deserializes it like the other fields, reading
         * the surveyResponses key into NewSurveyResponse elements.
         */
        private List<NewSurveyResponse> surveyResponses;

    }


    public static class Trial {

        private String title;
        private String subtitle;
        /**
         * The JSON key is url; faqURL is only the Java-side name.
         */
        @SerializedName("url")
        private String faqURL;

        public String title() {
            return title;
        }

        public String subtitle() {
            return subtitle;
        }

        public String faqURL() {
            return faqURL;
        }

    }

    public static class Onboarding {

        /**
         * Primitive boolean, so an absent can_see_onboarding key means false.
         */
        @SerializedName("can_see_onboarding")
        private boolean canSeeOnboarding;
        private List<OnboardingImage> sections;

        /**
         * Private nested tree with the shape texts.buttons.skip.title and
         * texts.buttons.confirm.title, reachable only through the two label methods below.
         */
        private Texts texts;

        public boolean canSeeOnboarding() {
            return canSeeOnboarding;
        }

        public List<OnboardingImage> sections() {
            return sections;
        }

        /**
         * Walks texts, buttons, skip and title one map step at a time through NullSafe and returns
         * the final title string.
         */
        public String skipLabel() {
            return NullSafe.create(texts)
                    .map(texts -> texts.buttons)
                    .map(buttons -> buttons.skip)
                    .map(text -> text.title)
                    .get();
        }

        /**
         * Follows the same walk as skipLabel but through the confirm button, so both labels share
         * the texts and buttons levels.
         */
        public String doneLabel() {
            return NullSafe.create(texts)
                    .map(texts -> texts.buttons)
                    .map(buttons -> buttons.confirm)
                    .map(text -> text.title)
                    .get();
        }

        /**
         * Field names here are the JSON keys, so renaming skip, confirm or title changes which key
         * both labels read.
         */
        private static class Texts {
            private Buttons buttons;

            private static class Buttons {

                private Text skip;
                private Text confirm;


                private static class Text {
                    private String title;
                }

            }

        }

    }

    public static class Carousel {
        private List<Picture> images;
        /**
         * Primitive long, so an absent interval is 0 rather than null.
         */
        private long interval;

        public long interval() {
            return interval;
        }

        public List<Picture> images() {
            return images;
        }
    }

    public static class DeliveryHomeInfo {
        private String title;
        private String status;

        public String title() {
            return title;
        }

        public String status() {
            return status;
        }
    }

    public static class TrialAdvantages {
        private String header;
        private String icon;
        private String title;
        private String message;
        private String url;

        public String header() {
            return header;
        }

        public String icon() {
            return icon;
        }

        public String title() {
            return title;
        }

        public String message() {
            return message;
        }

        public String url() {
            return url;
        }
    }

    public static class UserDataHomeInfo {
        /**
         * Primitive int, so a missing aquos key reads as 0.
         */
        private int aquos;
        @SerializedName("client_name")
        private String clientName;
        private String address;

        public int aquos() {
            return aquos;
        }

        public String clientName() {
            return clientName;
        }

        public String address() {
            return address;
        }

    }

    public static class HowItWorks {
        private String url;
        private String title;
        private String text;
        private String icon;

        public String title() {
            return title;
        }

        public String text() {
            return text;
        }

        public String icon() {
            return icon;
        }

        public String url() {
            return url;
        }
    }

    public static class News {
        private String title;
        private String message;
        private String image;
        /**
         * Initialised to an empty list, which survives when the images key is absent because Gson
         * runs the implicit no-argument constructor. An explicit JSON null still replaces it with
         * null.
         */
        private List<String> images = new ArrayList<>();
        private String url;

        public String title() {
            return title;
        }

        public String message() {
            return message;
        }

        public String image() {
            return image;
        }

        public List<String> images() {
            return images;
        }

        public String url() {
            return url;
        }
    }

    public static class PromoHomeInfo {
        private String image;
        private String link;
        /**
         * link_type here is snake_case, while Banner in CreditCardsResponse reads linkType.
         */
        @SerializedName("link_type")
        private String linkType;
        private String campaign;

        public String image() {
            return image;
        }

        public String link() {
            return link;
        }

        public String linkType() {
            return linkType;
        }

        public String campaign() {
            return campaign;
        }
    }

    public static class Notifications {
        private String type;
        private String title;
        private String status;
        private String message;
        private String link;
        @SerializedName("link_title")
        private String linkTitle;
        private String icon;
        /**
         * Boxed Boolean rather than the PhpBool used elsewhere, so an absent is_prime key yields
         * null.
         */
        @SerializedName("is_prime")
        private Boolean isPrime;
        /**
         * Unlike the annotated fields beside it, detailedType is read from a camelCase key.
         */
        private String detailedType;

        public String icon() {
            return icon;
        }

        public String type() {
            return type;
        }

        public String title() {
            return title;
        }

        public String status() {
            return status;
        }

        public String message() {
            return message;
        }

        public String link() {
            return link;
        }

        public String linkTitle() {
            return linkTitle;
        }

        public Boolean isPrime() {
            return this.isPrime;
        }

        public String detailedType() {
            return detailedType;
        }
    }

    public static class Picture {
        /**
         * The HD field reads the plain urlPicture key, while the MD, LD, link and link type fields
         * use their own names as keys.
         */
        @SerializedName("urlPicture")
        private String urlPictureHD;
        private String urlPictureMD;
        private String urlPictureLD;
        private String urlPictureLink;
        private String urlPictureLinkType;

        public String urlPictureHD() {
            return urlPictureHD;
        }

        public String urlPictureMD() {
            return urlPictureMD;
        }

        public String urlPictureLD() {
            return urlPictureLD;
        }

        public String urlPictureLink() {
            return urlPictureLink;
        }

        public String urlPictureLinkType() {
            return urlPictureLinkType;
        }
    }

    public static class OnboardingImage {
        private String image;

        public String image() {
            return image;
        }
    }

    public static class SurveyResponse {

        private String id;
        private String value;

        public String id() {
            return id;
        }

        public String value() {
            return value;
        }
    }

    /**
     * minRating is kept as a String, so any numeric comparison needs parsing by the caller. The
     * responses list pairs an id with a value, both as strings.
     */
    public static class SurveyResponses {

        private String title;
        private List<SurveyResponse> responses;
        private String minRating;
        private PhpBool canAcceptMultipleResponses;

        public String minRating() {
            return minRating;
        }

        public String title() {
            return title;
        }

        public List<SurveyResponse> responses() {
            return responses;
        }

        public PhpBool canAcceptMultipleResponses() {
            return canAcceptMultipleResponses;
        }

    }

    /**
     * Unlike the other nested classes, it has package-access fields and a three-argument
     * constructor, so code can build entries directly as well as receive them from Gson.
     */
    public static class NewSurveyResponse {
        int responseNumber;
        String responseText;
        String surveyId;

        public  NewSurveyResponse(int responseNumber, String responseText, String surveyId) {
            this.responseNumber = responseNumber;
            this.responseText = responseText;
            this.surveyId = surveyId;
        }

        public int responseNumber() {
            return responseNumber;
        }

        public String responseText() {
            return responseText;
        }

        public String surveyId() {
            return surveyId;
        }
    }

    public static class SurveyConfiguration {

        private PhpBool active;
        private String title;
        private String subtitle;
        private String minimumScoreTitle;
        private String minimumScoreSubtitle;
        private String answeredTitle;
        private String answeredSubtitle;
        private String answeredImage;
        /**
         * The key is the upper-case ID.
         */
        private String  ID;
        /**
         * The field name, spelled as written, is also the JSON key; as a primitive int, an absent
         * key reads as 0.
         */
        private int minimunScoreToAsk;
        private SurveyType surveyType;

        public PhpBool active() {
            return active;
        }

        public String title() {
            return title;
        }

        public String subtitle() {
            return subtitle;
        }

        public String minimumScoreTitle() {
            return minimumScoreTitle;
        }

        public String minimumScoreSubtitle() {
            return minimumScoreSubtitle;
        }

        public String answeredTitle() {
            return answeredTitle;
        }

        public String answeredSubtitle() {
            return answeredSubtitle;
        }

        public String answeredImage() {
            return answeredImage;
        }

        public String ID() {
            return ID;
        }

        public int minimunScoreToAsk() {
            return minimunScoreToAsk;
        }

        public SurveyType surveyType() {
            return surveyType;
        }

    }

    /**
     * Gson maps the string STARS to this constant, and any other string deserializes to null, so
     * surveyType can be null even when the key is present.
     */
    public enum SurveyType {
        @SerializedName("STARS")
        STARS
    }

}
