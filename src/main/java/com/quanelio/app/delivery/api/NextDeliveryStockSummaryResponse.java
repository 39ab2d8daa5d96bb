/*
 * Models the JSON reply for a stock summary, made of a list of sections with their products, a
 * list of banners and a block of texts, all filled by Gson through reflection. The texts block is
 * deeply nested, and several accessors flatten one or two levels of objects into a single string,
 * returning null instead of throwing when any level is absent. Fields without annotations are read
 * from keys spelled exactly like the field names.
 */
package com.quanelio.app.delivery.api;

import com.quanelio.core.api.php.PhpBool;

import java.util.List;

public class NextDeliveryStockSummaryResponse {

    public List<Section> sections() {
        return sections;
    }

    public List<Banner> banners() {
        return banners;
    }

    public Texts texts() {
        return texts;
    }

    private List<Section> sections;
    private List<Banner> banners;
    private Texts texts;

    public static class Texts {
        private HeaderText header;
        private ButtonsText buttons;
        private AlertText alert;
        private AddressText address;
        private ModalText modal;
        /**
         * This "sections" key lives inside texts and holds one SectionText object, unlike the
         * top-level "sections" key, which is a list of Section.
         */
        private SectionText sections;

        public HeaderText header() {
            return header;
        }

        public ButtonsText buttons() {
            return buttons;
        }

        public AlertText alert() {
            return alert;
        }

        public AddressText address() {
            return address;
        }

        public ModalText modal() {
            return modal;
        }

        public SectionText sections() {
            return sections;
        }
    }

    public static class SectionText {
        private Extra extra;

        public Extra extra() {
            return extra;
        }

        /**
         * Read from texts.sections.extra.subtitle in the JSON.
         */
        public static class Extra {
            private String subtitle;

            public String subtitle() {
                return subtitle;
            }
        }
    }

    public static class ModalText {
        private String title;
        private ModalNote note;
        private ModalButtons buttons;

        public String title() {
            return title;
        }

        public ModalNote note() {
            return note;
        }

        public ModalButtons buttons() {
            return buttons;
        }
    }

    public static class ModalNote {
        private String title;
        private String subtitle;
        private String icon;
        private String text;

        public String title() {
            return title;
        }

        public String subtitle() {
            return subtitle;
        }

        public String icon() {
            return icon;
        }

        public String text() {
            return text;
        }
    }

    /**
     * The JSON nests each label in its own object, for example
     * {"back":{"title":"Back"},"confirm":{"title":"OK","success":{"title":"Done"}}}, and the
     * accessors below unwrap these so callers get plain strings.
     */
    public static class ModalButtons {
        static class HasTitle {
            String title;
        }

        /**
         * Confirm reuses the title field from HasTitle and adds a nested success label of the same
         * shape.
         */
        static class Confirm extends HasTitle {
            HasTitle success;
        }

        private HasTitle back;
        private Confirm confirm;

        public String back() {
            // Null when the back object is absent; a present back object without a title also
            // yields null.
            return back != null ? back.title : null;
        }

        public String confirm() {
            return confirm != null ? confirm.title : null;
        }

        /**
         * Needs both confirm and confirm.success; with confirm present but success absent it
         * returns null rather than throwing.
         */
        public String confirmSuccessLabel() {
            return confirm != null && confirm.success != null ? confirm.success.title : null;
        }
    }

    public static class AddressText {
        private String title;
        private String subtitle;

        public String title() {
            return title;
        }

        public String subtitle() {
            return subtitle;
        }
    }

    public static class AlertText {
        private String title;
        private String subtitle;
        private String icon;

        public String title() {
            return title;
        }

        public String subtitle() {
            return subtitle;
        }

        public String icon() {
            return icon;
        }
    }

    public static class ButtonsText {
        public static class Next {
            private String title;
        }

        private Next next;

        /**
         * Reads buttons.next.title and returns null when next is absent, so callers never touch
         * the nested Next object.
         */
        public String title() {
            return next != null ? next.title : null;
        }
    }

    public static class HeaderText {
        private String title;

        public String title() {
            return title;
        }
    }

    /**
     * Each banner has one link with its link type, unlike StockUsebanner in the next-delivery
     * reply, which has two button slots.
     */
    public static class Banner {
        private String title;
        private String message;
        private String image;
        private String link;
        private String linkType;

        public String title() {
            return title;
        }

        public String message() {
            return message;
        }

        public String image() {
            return image;
        }

        public String link() {
            return link;
        }

        public String linkType() {
            return linkType;
        }
    }

    public static class Section {
        private String id;
        private String title;
        private List<SectionProduct> products;

        public String id() {
            return id;
        }

        public String title() {
            return title;
        }

        public List<SectionProduct> products() {
            return products;
        }
    }

    public static class SectionProduct {
        /**
         * A primitive int, so a sequence key absent from the JSON leaves 0 rather than null, and
         * such a product cannot be told apart from one whose sequence really is 0.
         */
        private int sequence;
        private PhpBool isInPlan;
        private String productName;
        private String productPicture;
        private String price_text;
        private PhpBool price_show;
        private String quantity_text;

        public int sequence() {
            return sequence;
        }

        public String quantity_text() {
            return quantity_text;
        }

        public String productName() {
            return productName;
        }

        public String price_text() {
            return price_text;
        }

        public PhpBool price_show() {
            return price_show;
        }

        public String productPicture() {
            return productPicture;
        }

        public PhpBool isInPlan() {
            return isInPlan;
        }
    }
}
