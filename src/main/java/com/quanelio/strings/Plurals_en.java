/*
 * Supplies English text for each plural string, choosing a singular literal when the quantity is
 * exactly 1 and a plural form otherwise. It extends Plurals_es and does not override
 * delivery_scheduled_stock_more_header or delivery_section_add_button, so those two return the
 * Spanish text.
 */
package com.quanelio.strings;

class Plurals_en extends Plurals_es implements PluralsInterface {

  public String aquamigo_invitations_sent(int quantity) {
    // Only 1 is singular; 0 and negative counts take the plural, e.g. 0 gives "You have sent 0
    // invitations".
    return (quantity == 1)
      ? "You have sent " + quantity + " invitation"
      : "You have sent " + quantity + " invitations";
  }

  public String selected_invoices_count(int quantity) {
    return (quantity == 1)
      ? "1 selected"
      : quantity + " selected";
  }

  @Override
  public String selected_contacts_count(int quantity) {
    return (quantity == 1)
      ? "1 contact selected"
      : quantity + " contacts selected";
  }

  public String units_count(int quantity) {
    return (quantity == 1)
      ? "1 unit"
      : quantity + " units";
  }

  public String invoice_summary_pending_title(int quantity) {
    return (quantity == 1)
      ? "You have 1 pending invoice"
      : "You have " + quantity + " pending invoices";
  }

  public String invoice_summary_latest_invoice_title(int quantity) {
    // The count is not inserted; it only chooses between the singular and plural titles.
    return (quantity == 1)
      ? "Your latest invoice"
      : "Your latest invoices";
  }

  public String invoice_detail_list_section_title(int quantity) {
    return (quantity == 1)
      ? "Your latest invoice"
      : "Your latest " + quantity + " invoices";
  }

  public String aquamigo_invitation_header_invited_html(int quantity) {
    // The result contains <b> markup around the count and noun, e.g. 3 gives "You have invited
    // <b>3 aquamigos</b>".
    return (quantity == 1)
      ? "You have invited <b>" + quantity + " aquamigo</b>"
      : "You have invited <b>" + quantity + " aquamigos</b>";
  }

  public String invoice_details_stock_generated(int quantity) {
    return (quantity == 1)
      ? "You have accumulated 1 additional unit"
      : "You have accumulated " + quantity + " additional units";
  }

  @Override public String days(int quantity) {
    return (quantity == 1)
      ? "1 day"
      : quantity + " days";
  }

  @Override public String months(int quantity) {
    return (quantity == 1)
      ? "1 month"
      : quantity + " months";
  }
}
