/*
 * Gson-decoded reply of support/stop-delivery, with public fields named exactly as the JSON keys.
 * Dates stay strings and flags use PhpBool here, whereas the StopDelivery model in the data
 * package uses LocalDate and boolean for the same facts.
 */
package com.quanelio.app.customersupport.api;

import com.quanelio.core.api.php.PhpBool;

import java.util.List;

public class StopDeliveryResponse {
    public String cannot_request_more_contact_phone;
    public String anticipated_next_delivery_date;
    public String next_delivery_date;
    public PhpBool can_cancel;
    public PhpBool has_pending_delivery;
    public PhpBool can_request_stop_delivery;
    public PhpBool requested;
    public String faq_url;
    public List<Option> options;

    /**
     * One selectable stop-delivery option. Its price is kept as text, exactly as received.
     */
    public static class Option {
        public String id;
        public String title;
        public String description;
        public PhpBool enabled;
        public String price;
    }
}
