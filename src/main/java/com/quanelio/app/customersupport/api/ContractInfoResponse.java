/*
 * Holds the decoded body of the support contact-info reply that CustomerSupportApi.contactInfo
 * returns inside ApiResponse, as read-only data with no setters. Gson fills the fields by
 * reflection. Annotated fields take the JSON key named in SerializedName, and the others are
 * matched by their own field names. The nested static classes decode the nested objects
 * how_it_works, stop_delivery, summer_move and social. Object-typed fields such as PhpBool,
 * PhpInt, String and the nested types stay null when their key is absent, so callers should check
 * these getters for null before use.
 */
package com.quanelio.app.customersupport.api;

import com.quanelio.app.account.api.model.ViewConfiguration;
import com.quanelio.core.api.php.PhpBool;
import com.quanelio.core.api.php.PhpInt;
import com.google.gson.annotations.SerializedName;

public class ContractInfoResponse {
    /**
     * Each of the three confirmation dialogs (call, clean, repair) arrives as a text_confirm_* and
     * title_confirm_* key pair, mapped here to a message field and a title field.
     */
    @SerializedName("text_confirm_call")
    private String confirmCallMessage;
    @SerializedName("title_confirm_call")
    private String confirmCallTitle;
    @SerializedName("text_confirm_clean")
    private String confirmCleanMessage;
    @SerializedName("title_confirm_clean")
    private String confirmCleanTitle;
    @SerializedName("text_confirm_repair")
    private String confirmRepairMessage;
    @SerializedName("title_confirm_repair")
    private String confirmRepairTitle;
    @SerializedName("url_faqs")
    private String faqUrl;
    @SerializedName("how_it_works")
    private HowItWorks howItWorks;
    @SerializedName("is_authenticated")
    private PhpBool isAuthenticated;
    @SerializedName("main_phone")
    private String phone;
    @SerializedName("url_messages")
    private String messagesUrl;
    @SerializedName("url_help_center")
    private String helpCenterUrl;
    /**
     * This field has no annotation, so its JSON key is literally notifications. The same holds for
     * email, scheduleText, scheduleTitle and the later fields without SerializedName, so renaming
     * any of them changes which key Gson reads.
     */
    private PhpInt notifications;
    @SerializedName("pending_clean")
    private PhpBool pendingClean;
    @SerializedName("pending_call")
    private PhpBool pendingCall;
    @SerializedName("pending_repair")
    private PhpBool pendingRepair;
    private String email;
    private String scheduleText;
    private String scheduleTitle;
    @SerializedName("stop_delivery")
    private StopDelivery stopDelivery;
    /**
     * These fields use the JSON key as their Java name, snake_case included, and their getters
     * keep the same names. Renaming a field without adding SerializedName stops Gson from filling
     * it.
     */
    private PhpBool show_help_center;
    private SummerMove summer_move;
    private String url_chat;
    private String repair_faq_url;
    private Social social;
    private PhpBool deliveryStopMove;
    private ViewConfiguration viewConfiguration;

    public ViewConfiguration viewConfiguration() {
        return viewConfiguration;
    }

    public String scheduleTitle() {
        return scheduleTitle;
    }

    public String scheduleText() {
        return scheduleText;
    }

    public String email() {
        return email;
    }

    public String phone() {
        return phone;
    }

    public PhpInt notifications() {
        return notifications;
    }

    public String messagesUrl() {
        return messagesUrl;
    }

    public String faqUrl() {
        return faqUrl;
    }

    public PhpBool pendingCall() {
        return pendingCall;
    }

    public PhpBool pendingClean() {
        return pendingClean;
    }

    public PhpBool pendingRepair() {
        return pendingRepair;
    }

    public PhpBool isAuthenticated() {
        return isAuthenticated;
    }

    public String confirmCallTitle() {
        return confirmCallTitle;
    }

    public String confirmCallMessage() {
        return confirmCallMessage;
    }

    public String confirmCleanTitle() {
        return confirmCleanTitle;
    }

    public String confirmCleanMessage() {
        return confirmCleanMessage;
    }

    public String confirmRepairTitle() {
        return confirmRepairTitle;
    }

    public String confirmRepairMessage() {
        return confirmRepairMessage;
    }

    public HowItWorks howItWorks() {
        return howItWorks;
    }

    public String helpCenterUrl() {
        return helpCenterUrl;
    }

    public StopDelivery stopDelivery() {
        return stopDelivery;
    }

    public PhpBool show_help_center() {
        return show_help_center;
    }

    public String url_chat() {
        return url_chat;
    }

    public SummerMove summer_move() {
        return summer_move;
    }

    public String repair_faq_url() {
        return repair_faq_url;
    }

    public Social social() {
        return social;
    }

    public PhpBool deliveryStopMove() {
        return deliveryStopMove;
    }

    /**
     * Decoded how_it_works object. Its four keys title, text, icon and url match the field names.
     */
    public static class HowItWorks {
        private String title;
        private String text;
        private String icon;
        private String url;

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

    /**
     * Decoded stop_delivery object. Its flags are primitive booleans, so a missing key reads as
     * false rather than null.
     */
    public static class StopDelivery {
        private boolean enabled;
        private boolean requested;
        private boolean has_pending_invoices;

        public boolean enabled() {
            return enabled;
        }

        public boolean requested() {
            return requested;
        }

        public boolean has_pending_invoices() {
            return has_pending_invoices;
        }
    }

    /**
     * Decoded summer_move object. It has the same three-flag shape as StopDelivery and also
     * defaults each flag to false when its key is absent.
     */
    public static class SummerMove {
        private boolean enabled;
        private boolean requested;
        private boolean has_pending_invoices;

        public boolean enabled() {
            return enabled;
        }

        public boolean requested() {
            return requested;
        }

        public boolean has_pending_invoices() {
            return has_pending_invoices;
        }
    }

    /**
     * Wrapper for the social object, whose only decoded member is the blog entry.
     */
    public static class Social {
        private Blog blog;

        public Blog blog() {
            return blog;
        }
    }

    /**
     * Blog post teaser. The JSON keys post_title, url_post and post_img are renamed to title, url
     * and image.
     */
    public static class Blog {
        @SerializedName("post_title")
        private String title;
        @SerializedName("url_post")
        private String url;
        @SerializedName("post_img")
        private String image;

        public String title() {
            return title;
        }

        public String url() {
            return url;
        }

        public String image() {
            return image;
        }
    }
}
