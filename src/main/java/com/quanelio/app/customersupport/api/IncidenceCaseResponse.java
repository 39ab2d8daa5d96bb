/*
 * Gson-decoded reply of the case call, listing the user's existing cases together with the options
 * for opening a new one. Each field is matched to the JSON key of the same name, and any absent
 * list stays null rather than empty. The Parcelable IncidenceCase in the data package has the same
 * fields and nested shapes field for field.
 */
package com.quanelio.app.customersupport.api;

import java.util.List;

public class IncidenceCaseResponse {
    private String message;
    /**
     * newCase, delivery and contractPlan all share the NewCase item type of icon, id and text.
     */
    private List<NewCase> newCase;
    private List<NewCase> delivery;
    private List<NewCase> contractPlan;
    private List<View> views;
    private String nextDeliveryDate;
    private List<Case> cases;

    public String message() {
        return message;
    }

    public List<NewCase> newCase() {
        return newCase;
    }

    public List<NewCase> delivery() {
        return delivery;
    }

    public List<NewCase> contractPlan() {
        return contractPlan;
    }

    public List<View> views() {
        return views;
    }

    public String nextDeliveryDate() {
        return nextDeliveryDate;
    }

    public List<Case> cases() {
        return cases;
    }

    /**
     * One existing case as listed. All its fields, date and state included, arrive as strings.
     */
    public static class Case {
        private String id;
        private String type;
        private String title;
        private String message;
        private String date;
        private String state;
        private String agentResponse;
        /**
         * The field name doubles as the JSON key, so its spelling must match the key the server
         * sends exactly.
         */
        private String standardRespnse;

        public String id() {
            return id;
        }

        public String type() {
            return type;
        }

        public String title() {
            return title;
        }

        public String message() {
            return message;
        }

        public String date() {
            return date;
        }

        public String state() {
            return state;
        }

        public String agentResponse() {
            return agentResponse;
        }

        public String standardRespnse() {
            return standardRespnse;
        }
    }

    /**
     * A content panel whose texts list holds several paragraphs, alongside a button label and a
     * button link.
     */
    public static class View {
        private String id;
        private String title;
        private List<String> texts;
        private String image;
        private String buttonText;
        private String buttonLink;
        private String subcategory;

        public String id() {
            return id;
        }

        public String title() {
            return title;
        }

        public List<String> texts() {
            return texts;
        }

        public String image() {
            return image;
        }

        public String buttonText() {
            return buttonText;
        }

        public String buttonLink() {
            return buttonLink;
        }

        public String subcategory() {
            return subcategory;
        }
    }

    /**
     * Item type of the newCase, delivery and contractPlan lists.
     */
    public static class NewCase {
        private String icon;
        private String id;
        private String text;

        public String icon() {
            return icon;
        }

        public String id() {
            return id;
        }

        public String text() {
            return text;
        }
    }
}
