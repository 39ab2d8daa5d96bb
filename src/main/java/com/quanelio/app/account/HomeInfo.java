/*
 * Carries the data for a set of display sections (delivery, trial, carousel, notifications,
 * promos, news, survey and others) as one mutable outer holder with nested value types. The outer
 * object is filled one setter at a time and read back through accessors named after each field.
 * Nothing checks that a section was set, so any object-typed accessor can return null. Nested
 * types take all their values through constructors and expose no setters. Raw link-type strings
 * pass through LinkType.of, and only Notifications and Picture define equality, so the other
 * nested types compare by identity.
 */
package com.quanelio.app.account;

import com.quanelio.app.account.api.model.HomeInfoResponse;
import com.quanelio.app.account.api.model.HowItWorksState;
import com.quanelio.app.account.api.model.ViewConfiguration;
import com.quanelio.app.onboarding.Onboarding;
import com.quanelio.core.api.php.PhpBool;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * Has only the implicit no-argument constructor, so a caller creates it empty and then sets
 * whichever sections it has; unset sections stay null.
 */
public class HomeInfo {

    private Delivery delivery;
    private String statusBarColor;
    /**
     * A primitive, so it reads false until setStatusBarDarkText runs, while every object field
     * reads null until set.
     */
    private boolean isStatusBarDarkText;
    private Aquamigo aquamigo;
    private Trial trial;
    private Onboarding onboarding;
    private Carousel carousel;
    private String homeTestAB;
    /**
     * Lists are stored by reference as passed, so changes the caller makes to the list afterwards
     * show through the accessor.
     */
    private List<Notifications> notifications;
    private DeliveryHomeInfo deliveryHomeInfo;
    private List<PromoHomeInfo> promoHomeInfo;
    private HowItWorks howItWorks;
    private Sustainability sustainability;
    private TrialAdvantages trialAdvantages;
    private List<News> news;
    private UserDataHomeInfo userDataHomeInfo;
    private Survey survey;
    private HowItWorksState howItWorksState;
    private ViewConfiguration viewConfiguration;

    public ViewConfiguration viewConfiguration() {
        return viewConfiguration;
    }

    public void setViewConfiguration(ViewConfiguration viewConfiguration) {
        this.viewConfiguration = viewConfiguration;
    }

    public Delivery delivery() {
        return delivery;
    }

    public void setDelivery(Delivery delivery) {
        this.delivery = delivery;
    }

    public String statusBarColor() {
        return statusBarColor;
    }

    public void setStatusBarColor(String statusBarColor) {
        this.statusBarColor = statusBarColor;
    }

    public boolean isStatusBarDarkText() {
        return isStatusBarDarkText;
    }

    /**
     * The setter name drops the "is" prefix that the field and getter keep.
     */
    public void setStatusBarDarkText(boolean statusBarDarkText) {
        isStatusBarDarkText = statusBarDarkText;
    }

    public Aquamigo aquamigo() {
        return aquamigo;
    }

    public void setAquamigo(Aquamigo aquamigo) {
        this.aquamigo = aquamigo;
    }

    public Trial trial() {
        return trial;
    }

    public void setTrial(Trial trial) {
        this.trial = trial;
    }

    public Onboarding onboarding() {
        return onboarding;
    }

    public void setOnboarding(Onboarding onboarding) {
        this.onboarding = onboarding;
    }

    public Carousel carousel() {
        return carousel;
    }

    public void setCarousel(Carousel carousel) {
        this.carousel = carousel;
    }

    public String getHomeTestAB() {
        return homeTestAB;
    }

    public void setHomeTestAB(String homeTestAB) {
        this.homeTestAB = homeTestAB;
    }

    public List<Notifications> notifications() {
        return notifications;
    }

    /**
     * Duplicates are kept as given, because a List does not use Notifications.equals to drop
     * entries.
     */
    public void setNotifications(List<Notifications> notifications) {
        this.notifications = notifications;
    }

    public DeliveryHomeInfo deliveryHomeInfo() {
        return deliveryHomeInfo;
    }

    public void setDeliveryHomeInfo(DeliveryHomeInfo deliveryHomeInfo) {
        this.deliveryHomeInfo = deliveryHomeInfo;
    }

    public List<PromoHomeInfo> promoHomeInfo() {
        return promoHomeInfo;
    }

    public void setPromoHomeInfo(List<PromoHomeInfo> promoHomeInfo) {
        this.promoHomeInfo = promoHomeInfo;
    }

    public TrialAdvantages trialAdvantages() {
        return trialAdvantages;
    }

    public void setTrialAdvantages(TrialAdvantages trialAdvantages) {
        this.trialAdvantages = trialAdvantages;
    }

    public List<News> news() {
        return news;
    }

    public void setNews(List<News> news) {
        this.news = news;
    }

    public Survey survey() {
        return survey;
    }

    public void setSurvey(Survey survey) {
        this.survey = survey;
    }

    public UserDataHomeInfo userDataHomeInfo() {
        return userDataHomeInfo;
    }

    public HowItWorks howItWorks() {
        return howItWorks;
    }

    public Sustainability sustainability() {
        return sustainability;
    }

    public HowItWorksState howItWorksState() {
        return howItWorksState;
    }

    public void setUserDataHomeInfo(UserDataHomeInfo userDataHomeInfo) {
        this.userDataHomeInfo = userDataHomeInfo;
    }

    public void setHowItWorks(HowItWorks howItWorks) {
        this.howItWorks = howItWorks;
    }

    public void setSustainability(Sustainability sustainability) {
        this.sustainability = sustainability;
    }

    public void setHowItWorksState(HowItWorksState howItWorksState) {
        this.howItWorksState = howItWorksState;
    }

    /**
     * Prints every field except howItWorksState and viewConfiguration. Delivery, Survey and
     * Sustainability define no toString of their own, so they print in Object's default
     * class-name@hash form.
     */
    @Override
    public String toString() {
        return "HomeInfo{" +
                "delivery=" + delivery +
                ", statusBarColor='" + statusBarColor + '\'' +
                ", isStatusBarDarkText=" + isStatusBarDarkText +
                ", aquamigo=" + aquamigo +
                ", trial=" + trial +
                ", onboarding=" + onboarding +
                ", carousel=" + carousel +
                ", homeTestAB=" + homeTestAB +
                ", notifications=" + notifications +
                ", deliveryHomeInfo=" + deliveryHomeInfo +
                ", promoHomeInfo=" + promoHomeInfo +
                ", howItWorks=" + howItWorks +
                ", sustainability=" + sustainability +
                ", trialAdvantages=" + trialAdvantages +
                ", news=" + news +
                ", userDataHomeInfo=" + userDataHomeInfo +
                ", survey=" + survey +
                '}';
    }

    /**
     * The constructor has package access, so only code in com.quanelio.app.account can create a
     * Delivery. The three values are final and fixed at construction.
     */
    public static class Delivery {
        private final String title;
        private final String subtitle;
        private final boolean isUrgent;

        Delivery(String title, String subtitle, boolean isUrgent) {
            this.title = title;
            this.subtitle = subtitle;
            this.isUrgent = isUrgent;
        }

        public String title() {
            return title;
        }

        public String subtitle() {
            return subtitle;
        }

        /**
         * Returns the isUrgent field under a name without the "is" prefix.
         */
        public boolean urgent() {
            return isUrgent;
        }
    }

    /**
     * All six values are final and fixed at construction; the four strings may be null because
     * nothing checks them.
     */
    public static class Aquamigo {
        private final String title;
        private final String status;
        private final String badge;
        private final String header;
        private final String message;
        private final boolean testAB;

        public Aquamigo(String title, String status, String badge, String header, String message, boolean testAB) {
            this.title = title;
            this.status = status;
            this.badge = badge;
            this.header = header;
            this.message = message;
            this.testAB = testAB;
        }

        public String title() {
            return title;
        }

        public String status() {
            return status;
        }

        public String badge() {
            return badge;
        }

        public String header() {
            return header;
        }

        public String message() {
            return message;
        }

        public boolean testAB() {
            return testAB;
        }

        /**
         * Prints five of the six fields and leaves out testAB, so two instances that differ only
         * in testAB print the same text.
         */
        @Override
        public String toString() {
            return "Aquamigo{" +
                    "title='" + title + '\'' +
                    ", status='" + status + '\'' +
                    ", badge='" + badge + '\'' +
                    ", header='" + header + '\'' +
                    ", message='" + message + '\'' +
                    '}';
        }
    }

    /**
     * The three strings are kept exactly as passed, null included, and cannot change after
     * construction.
     */
    public static class Trial {
        private final String title;
        private final String subtitle;
        private final String faqURL;

        public Trial(String title,
                     String subtitle,
                     String faqURL) {
            this.title = title;
            this.subtitle = subtitle;
            this.faqURL = faqURL;
        }


        public String title() {
            return title;
        }

        public String subtitle() {
            return subtitle;
        }

        public String faqURL() {
            return faqURL;
        }

        @Override
        public String toString() {
            return "Trial{" +
                    "title='" + title + '\'' +
                    ", subtitle='" + subtitle + '\'' +
                    ", faqURL='" + faqURL + '\'' +
                    '}';
        }
    }

    /**
     * Pairs intervalMillis with a list of Picture values. The list is kept by reference, so a
     * caller that edits it after construction also changes what pictures() returns.
     */
    public static class Carousel {
        private final long intervalMillis;
        private final List<Picture> pictures;

        /**
         * intervalMillis is stored without any check, so zero or negative values pass through
         * unchanged.
         */
        public Carousel(long intervalMillis, List<Picture> pictures) {
            this.intervalMillis = intervalMillis;
            this.pictures = pictures;
        }

        public long intervalMillis() {
            return intervalMillis;
        }

        public List<Picture> pictures() {
            return pictures;
        }

        @Override
        public String toString() {
            return "Carousel{" +
                    "intervalMillis=" + intervalMillis +
                    ", pictures=" + pictures +
                    '}';
        }
    }

    /**
     * Two final strings set once in the constructor, with no null checks.
     */
    public static class DeliveryHomeInfo {
        private final String title;
        private final String status;

        public DeliveryHomeInfo(String title, String status) {
            this.title = title;
            this.status = status;
        }


        public String title() {
            return title;
        }

        public String status() {
            return status;
        }

        @Override
        public String toString() {
            return "DeliveryHomeInfo{" +
                    "title='" + title + '\'' +
                    ", status='" + status + '\'' +
                    '}';
        }
    }

    /**
     * Five final strings fixed at construction. Because it defines no equals, two instances with
     * the same text are still unequal.
     */
    public static class TrialAdvantages {
        private final String header;
        private final String icon;
        private final String title;
        private final String message;
        private final String url;

        public TrialAdvantages(String header,
                     String icon,
                     String title,
                     String message,
                     String url) {
            this.header = header;
            this.icon = icon;
            this.title = title;
            this.message = message;
            this.url = url;
        }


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

        @Override
        public String toString() {
            return "TrialAdvantages{" +
                    "header='" + header + '\'' +
                    ", icon='" + icon + '\'' +
                    ", title='" + title + '\'' +
                    ", message='" + message + '\'' +
                    ", url='" + url + '\'' +
                    '}';
        }
    }

    /**
     * aquos is a primitive int and always holds a number, while clientName and address may be
     * null.
     */
    public static class UserDataHomeInfo {
        private final int aquos;
        private final String clientName;
        private final String address;

        public UserDataHomeInfo(int aquos, String clientName, String address) {
            this.aquos = aquos;
            this.clientName = clientName;
            this.address = address;
        }


        public int aquos() {
            return aquos;
        }

        public String clientName() {
            return clientName;
        }

        public String address() {
            return address;
        }

        /**
         * The label begins with a lowercase u, and aquos is wrapped in quotes. With aquos 5 the
         * output reads userDataHomeInfo{aquos='5', clientName='...', address='...'}.
         */
        @Override
        public String toString() {
            return "userDataHomeInfo{" +
                    "aquos='" + aquos + '\'' +
                    ", clientName='" + clientName + '\'' +
                    ", address='" + address + '\'' +
                    '}';
        }
    }

    /**
     * The fields are not final, but there are no setters, so values still come only from the
     * constructor. It defines no equals, hashCode or toString.
     */
    public static class Survey {
        private PhpBool surveyAnswered;
        private SurveyConfiguration surveyConfiguration;
        private List<NewSurveyResponse> surveyResponses;
        private int surveyScore;

        /**
         * The responses list is kept by reference as passed; surveyScore is a primitive int and
         * cannot be absent.
         */
        public Survey(PhpBool surveyAnswered, SurveyConfiguration surveyConfiguration,
                      List<NewSurveyResponse> surveyResponses, int surveyScore) {
            this.surveyAnswered = surveyAnswered;
            this.surveyConfiguration = surveyConfiguration;
            this.surveyResponses = surveyResponses;
            this.surveyScore = surveyScore;
        }

        public PhpBool surveyAnswered() {
            return surveyAnswered;
        }

        public List<NewSurveyResponse> surveyResponses() {
            return surveyResponses;
        }

        public SurveyConfiguration surveyConfiguration() {
            return surveyConfiguration;
        }

        public int surveyScore() {
            return surveyScore;
        }
    }

    /**
     * The four strings are non-final but have no setters, so they keep their constructor values.
     */
    public static class HowItWorks {

        private String title;
        private String text;
        private String icon;
        private String url;

        public HowItWorks(String title, String text, String icon, String url) {
            this.title = title;
            this.text = text;
            this.icon = icon;
            this.url = url;
        }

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

        @Override
        public String toString(){
            return "HowItWorks{" +
                    "title='" + title + '\'' +
                    ", text='" + text + '\'' +
                    ", icon='" + icon + '\'' +
                    ", url='" + url + '\'' +
                    '}';
        }
    }

    /**
     * value is a boxed Double and may be null. Code that unboxes it to a primitive double throws
     * NullPointerException in that case.
     */
    public static class Sustainability {

        private String title;
        private Double value;

        public Sustainability(String title, Double value) {
            this.title = title;
            this.value = value;
        }

        public String title() {
            return title;
        }

        public Double value() {
            return value;
        }
    }

    /**
     * The only nested type marked Serializable. Serialization succeeds only if the images list
     * passed in is itself a serializable List implementation. Its accessors use the get prefix,
     * unlike its sibling types.
     */
    public static class News implements Serializable {
        private final String title;
        private final String message;
        private final String image;
        private final List<String> images;
        private final String url;

        public News(String title, String message, String image, List<String> images, String url) {
            this.title = title;
            this.message = message;
            this.image = image;
            this.images = images;
            this.url = url;
        }

        public String getTitle() {
            return title;
        }

        public String getMessage() {
            return message;
        }

        public String getImage() {
            return image;
        }

        public List<String> getImages() {
            return images;
        }

        public String getUrl() {
            return url;
        }

        /**
         * Builds JSON-shaped text by hand, one key per line with a two-space indent. Null strings
         * appear as the word null inside quotes, for example "title": "null".
         */
        @Override
        public String toString(){
            StringBuilder builder = new StringBuilder();

            builder.append("{\n");
            builder.append("  \"title\": \"" + title + "\",\n");
            builder.append("  \"message\": \"" + message + "\",\n");
            builder.append("  \"image\": \"" + image + "\",\n");

            builder.append("  \"images\": [");
            // images must not be null here, because images.size() throws NullPointerException on a
            // null list.
            for (int i = 0; i < images.size(); i++) {
                builder.append("\"" + images.get(i) + "\"");
                // The separator follows every element except the last. Images a and b give
                // "images": ["a", "b"], and an empty list gives "images": [].
                if (i < images.size() - 1) {
                    builder.append(", ");
                }
            }
            builder.append("],\n");

            // url is the last key, so its line has no trailing comma before the closing brace.
            builder.append("  \"url\": \"" + url + "\"\n");
            builder.append("}");

            return builder.toString();
        }


    }

    /**
     * The fields have package access, so code in this package can read or change them directly,
     * bypassing the accessors.
     */
    public static class NewSurveyResponse {
        int responseNumber;
        String responseText;
        String surveyId;

        public NewSurveyResponse(int responseNumber, String responseText, String surveyId) {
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

    /**
     * Every value arrives through the one constructor. There are no setters, equals or toString.
     */
    public static class SurveyConfiguration {
        private PhpBool active;
        private String title;
        private String subtitle;
        private String minimumScoreTitle;
        private String minimumScoreSubtitle;
        private String answeredTitle;
        private String answeredSubtitle;
        private String answeredImage;
        private String ID;
        private int minimunScoreToAsk;
        private HomeInfoResponse.SurveyType surveyType;

        public SurveyConfiguration(PhpBool active, String title, String subtitle,
                                   String minimumScoreTitle, String minimumScoreSubtitle,
                                   String answeredTitle, String answeredSubtitle,
                                   String answeredImage, String surveyId, int minimunScoreToAsk,
                                    HomeInfoResponse.SurveyType surveyType) {
            this.active = active;
            this.title = title;
            this.subtitle = subtitle;
            this.minimumScoreTitle = minimumScoreTitle;
            this.minimumScoreSubtitle = minimumScoreSubtitle;
            this.answeredTitle = answeredTitle;
            this.answeredSubtitle = answeredSubtitle;
            this.answeredImage = answeredImage;
            // The constructor's surveyId argument is stored in the field ID and read back through
            // ID().
            this.ID = surveyId;
            this.minimunScoreToAsk = minimunScoreToAsk;
            this.surveyType = surveyType;
        }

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

        public HomeInfoResponse.SurveyType surveyType() {
            return surveyType;
        }
    }

    public static class PromoHomeInfo {
        private final String image;
        private final String link;
        /**
         * Kept as the raw string; linkType() converts it on every call, while toString prints the
         * raw form.
         */
        private final String linkType;
        private final String campaign;

        public PromoHomeInfo(String image, String link, String linkType, String campaign) {
            this.image = image;
            this.link = link;
            this.linkType = linkType;
            this.campaign = campaign;
        }

        public String image() {
            return image;
        }

        public String link() {
            return link;
        }

        /**
         * Delegates to LinkType.of. "External" or "external" give External, while null or any
         * other value gives Internal.
         */
        public LinkType linkType() {
            return LinkType.of(linkType);
        }

        public String campaign() {
            return campaign;
        }

        @Override
        public String toString() {
            return "PromoHomeInfo{" +
                    "image='" + image + '\'' +
                    ", link='" + link + '\'' +
                    ", linkType='" + linkType + '\'' +
                    ", campaign='" + campaign + '\'' +
                    '}';
        }
    }

    public static class Notifications {
        private final String icon;
        private final String type;
        private final String title;
        private final String status;
        private final String message;
        private final String link;
        private final String linkTitle;
        /**
         * isPrime is a boxed Boolean, so it can be null and must be null-checked before unboxing.
         */
        private final Boolean isPrime;
        private final String detailedType;

        public Notifications(String icon, String type, String title, String status, String message, String link, String linkTitle, Boolean isPrime, String detailedType) {
            this.icon = icon;
            this.type = type;
            this.title = title;
            this.status = status;
            this.message = message;
            this.link = link;
            this.linkTitle = linkTitle;
            this.isPrime = isPrime;
            this.detailedType = detailedType;
        }

        public String icon() {
            return icon;
        }

        public String type() {
            // Only this accessor substitutes "default"; the stored field stays null, so toString
            // still prints type='null' for such a notification.
            return type != null ? type : "default"; // Default type when Type is null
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

        public String detailedType() {
            return detailedType;
        }

        public Boolean isPrime() {
            return isPrime;
        }

        @Override
        public String toString() {
            return "Notifications{" +
                    "icon='" + icon + '\'' +
                    ", type='" + type + '\'' +
                    ", title='" + title + '\'' +
                    ", status='" + status + '\'' +
                    ", message='" + message + '\'' +
                    ", link='" + link + '\'' +
                    ", linkTitle='" + linkTitle + '\'' +
                    ", isPrime='" + isPrime + '\'' +
                    ", detailedType='" + detailedType + '\'' +
                    '}';
        }

        /**
         * Hashes the same two fields that equals compares, so equal notifications always share a
         * hash code.
         */
        @Override
        public int hashCode() {
            return Objects.hash(title, message);
        }

        /**
         * Two notifications with the same title and message are equal even if icon, type, link or
         * any other field differs. A HashSet therefore keeps the first of such a pair and rejects
         * the second.
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            // instanceof rejects null and also accepts subclass instances; Objects.equals lets two
            // null titles or two null messages match.
            if (!(obj instanceof Notifications)) return false;
            Notifications that = (Notifications) obj;
            return Objects.equals(title, that.title) && Objects.equals(message, that.message);
        }
    }

    public static class Picture {
        private final String link;
        private final LinkType linkType;
        private final String imageHd;
        private final String imageMd;
        private final String imageLd;

        public Picture(String link, LinkType linkType, String imageHd, String imageMd, String imageLd) {
            this.link = link;
            this.linkType = linkType;
            this.imageHd = imageHd;
            this.imageMd = imageMd;
            this.imageLd = imageLd;
        }

        public String link() {
            return link;
        }

        public LinkType linkType() {
            return linkType;
        }

        public String imageHd() {
            return imageHd;
        }

        public String imageMd() {
            return imageMd;
        }

        public String imageLd() {
            return imageLd;
        }

        @Override
        public String toString() {
            return "Picture{" +
                    "link='" + link + '\'' +
                    ", linkType=" + linkType +
                    ", imageHd='" + imageHd + '\'' +
                    ", imageMd='" + imageMd + '\'' +
                    ", imageLd='" + imageLd + '\'' +
                    '}';
        }

        /**
         * Compares all five fields. The getClass check means an instance of a subclass never
         * equals a plain Picture.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            Picture picture = (Picture) o;

            if (!Objects.equals(link, picture.link)) return false;
            // linkType is an enum constant, so comparing references with != is enough.
            if (linkType != picture.linkType) return false;
            if (!Objects.equals(imageHd, picture.imageHd))
                return false;
            if (!Objects.equals(imageMd, picture.imageMd))
                return false;
            return Objects.equals(imageLd, picture.imageLd);
        }

        /**
         * Hashes the same five fields that equals compares, keeping equal pictures on the same
         * hash code.
         */
        @Override
        public int hashCode() {
            return Objects.hash(link, linkType, imageHd, imageMd, imageLd);
        }
    }

    public enum LinkType {
        External, Internal;

        /**
         * Matches "external" case-insensitively and nothing else. Null and every other value,
         * including "internal", fall back to Internal, so the method never returns null.
         */
        public static LinkType of(String raw) {
            // Calling equalsIgnoreCase on the literal keeps a null raw from throwing.
            if ("external".equalsIgnoreCase(raw)) return External;
            return Internal;
        }
    }
}
