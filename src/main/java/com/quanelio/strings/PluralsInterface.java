/*
 * Declares one method for each quantity-dependent UI string; each takes a count and returns
 * finished text, with the count inserted where the string uses it. Plurals_es, Plurals_en and
 * Plurals_xa implement it. The aquamigo_invitation_header_invited_html results contain HTML bold
 * tags that callers must render as markup.
 */
package com.quanelio.strings;

public interface PluralsInterface {
  String days(int quantity);

  String months(int quantity);

  String selected_contacts_count(int quantity);

  String selected_invoices_count(int quantity);

  String units_count(int unitsCount);

  String invoice_summary_pending_title(int quantity);

  String invoice_summary_latest_invoice_title(int quantity);

  String aquamigo_invitations_sent(int size);

  String invoice_detail_list_section_title(int quantity);

  String aquamigo_invitation_header_invited_html(int size);

  String invoice_details_stock_generated(int unitsCount);

  String delivery_scheduled_stock_more_header(int units);

  String delivery_section_add_button(int units);
}
