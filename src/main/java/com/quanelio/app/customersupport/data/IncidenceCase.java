/*
 * Parcelable counterpart of IncidenceCaseResponse, holding the same message, option lists, views,
 * next delivery date and cases so the data can travel through an Android Parcel, for example in an
 * Intent extra or a Bundle. Each class writes its fields in a fixed order in writeToParcel and
 * reads them back in that exact order in its Parcel constructor. The nested NewCase, View and Case
 * types are written and rebuilt through their own CREATOR objects. A Parcel carries no field
 * names, so adding, removing or reordering a field in one method but not the other shifts every
 * later read.
 */
package com.quanelio.app.customersupport.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class IncidenceCase implements Parcelable {
    /**
     * Android looks up this static CREATOR by name when unparcelling, so it must stay public,
     * static and final. newArray only allocates an empty array of the requested size.
     */
    public static final Creator<IncidenceCase> CREATOR = new Creator<IncidenceCase>() {
        @Override
        public IncidenceCase createFromParcel(Parcel in) {
            return new IncidenceCase(in);
        }

        @Override
        public IncidenceCase[] newArray(int size) {
            return new IncidenceCase[size];
        }
    };
    /**
     * The three NewCase lists and the views and cases lists may be null. The parcelling below
     * keeps a null list distinct from an empty one.
     */
    private String message;
    private List<NewCase> newCase;
    private List<NewCase> delivery;
    private List<NewCase> contractPlan;
    private List<View> views;
    private String nextDeliveryDate;
    private List<Case> cases;

    /**
     * Stores the given lists by reference, so later changes to a caller's list show through the
     * getters.
     */
    public IncidenceCase(final String message, final List<NewCase> newCase, final List<NewCase> delivery,
                         final List<NewCase> contractPlan, final List<View> views,
                         final String nextDeliveryDate, final List<Case> cases) {
        this.message = message;
        this.newCase = newCase;
        this.delivery = delivery;
        this.contractPlan = contractPlan;
        this.views = views;
        this.nextDeliveryDate = nextDeliveryDate;
        this.cases = cases;
    }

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
     * Returns zero because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(message);
        // writeTypedList writes a length of -1 for a null list, and otherwise writes each element
        // through its own writeToParcel. createTypedArrayList turns -1 back into null, so a null
        // delivery list survives the round trip as null.
        dest.writeTypedList(newCase);
        dest.writeTypedList(delivery);
        dest.writeTypedList(contractPlan);
        dest.writeTypedList(views);
        dest.writeString(nextDeliveryDate);
        dest.writeTypedList(cases);
    }

    /**
     * Reads fields in the same order writeToParcel writes them: message, the three NewCase lists,
     * views, nextDeliveryDate, then cases. Each list read must use the CREATOR of the element type
     * that was written, which is NewCase for the first three.
     */
    protected IncidenceCase(Parcel in) {
        message = in.readString();
        newCase = in.createTypedArrayList(NewCase.CREATOR);
        delivery = in.createTypedArrayList(NewCase.CREATOR);
        contractPlan = in.createTypedArrayList(NewCase.CREATOR);
        views = in.createTypedArrayList(View.CREATOR);
        nextDeliveryDate = in.readString();
        cases = in.createTypedArrayList(Case.CREATOR);
    }

    /**
     * Parcelable item with icon, id and text, used for the newCase, delivery and contractPlan
     * lists.
     */
    public static class NewCase implements Parcelable {
        public static final Creator<NewCase> CREATOR = new Creator<NewCase>() {
            @Override
            public NewCase createFromParcel(Parcel in) {
                return new NewCase(in);
            }

            @Override
            public NewCase[] newArray(int size) {
                return new NewCase[size];
            }
        };
        private String icon;
        private String id;
        private String text;

        public NewCase(final String icon, final String id, final String text) {
            this.icon = icon;
            this.id = id;
            this.text = text;
        }

        public String icon() {
            return icon;
        }

        public String id() {
            return id;
        }

        public String text() {
            return text;
        }

        /**
         * Reads icon, id, then text, matching writeToParcel. All three are strings, so swapping
         * two reads would not fail but would silently exchange values. For example, icon "a" and
         * id "7" would come back as icon "7" and id "a".
         */
        protected NewCase(Parcel in) {
            icon = in.readString();
            id = in.readString();
            text = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(icon);
            dest.writeString(id);
            dest.writeString(text);
        }
    }

    /**
     * Parcelable content panel carrying a list of text strings alongside its single string fields.
     */
    public static class View implements Parcelable {
        public static final Creator<View> CREATOR = new Creator<View>() {
            @Override
            public View createFromParcel(Parcel in) {
                return new View(in);
            }

            @Override
            public View[] newArray(int size) {
                return new View[size];
            }
        };
        private String id;
        private String title;
        private List<String> texts;
        private String image;
        private String buttonText;
        private String buttonLink;
        private String subcategory;

        public View(final String id, final String title, final List<String> texts,
                    final String image, final String buttonText, final String buttonLink,
                    final String subcategory) {
            this.id = id;
            this.title = title;
            this.texts = texts;
            this.image = image;
            this.buttonText = buttonText;
            this.buttonLink = buttonLink;
            this.subcategory = subcategory;
        }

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

        protected View(Parcel in) {
            id = in.readString();
            title = in.readString();
            // createStringArrayList pairs with writeStringList below and, like the typed lists,
            // restores a null list as null.
            texts = in.createStringArrayList();
            image = in.readString();
            buttonText = in.readString();
            buttonLink = in.readString();
            subcategory = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The field order here (id, title, texts, image, buttonText, buttonLink, subcategory) is
         * the order the Parcel constructor reads.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(title);
            dest.writeStringList(texts);
            dest.writeString(image);
            dest.writeString(buttonText);
            dest.writeString(buttonLink);
            dest.writeString(subcategory);
        }
    }

    /**
     * Parcelable record of one existing case. Its eight fields are all strings, written and read
     * in declaration order.
     */
    public static class Case implements Parcelable {
        public static final Creator<Case> CREATOR = new Creator<Case>() {
            @Override
            public Case createFromParcel(Parcel in) {
                return new Case(in);
            }

            @Override
            public Case[] newArray(int size) {
                return new Case[size];
            }
        };
        private String id;
        private String type;
        private String title;
        private String message;
        private String date;
        private String state;
        private String agentResponse;
        private String standardRespnse;

        /**
         * Stores the values as given, with no null or format checks on date or state.
         */
        public Case(final String id, final String type, final String title,
                    final String message, final String date, final String state,
                    final String agentResponse, final String standardRespnse) {
            this.id = id;
            this.type = type;
            this.title = title;
            this.message = message;
            this.date = date;
            this.state = state;
            this.agentResponse = agentResponse;
            this.standardRespnse = standardRespnse;
        }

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

        /**
         * The read order id, type, title, message, date, state, agentResponse, standardRespnse
         * must match writeToParcel exactly.
         */
        protected Case(Parcel in) {
            id = in.readString();
            type = in.readString();
            title = in.readString();
            message = in.readString();
            date = in.readString();
            state = in.readString();
            agentResponse = in.readString();
            standardRespnse = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(type);
            dest.writeString(title);
            dest.writeString(message);
            dest.writeString(date);
            dest.writeString(state);
            dest.writeString(agentResponse);
            dest.writeString(standardRespnse);
        }
    }
}
