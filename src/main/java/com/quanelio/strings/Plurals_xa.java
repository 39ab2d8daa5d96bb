/*
 * Supplies another set of literal strings that replaces most of the Plurals_es texts, picking the
 * singular literal when the count is exactly 1 and the plural one otherwise.
 * delivery_section_add_button is not overridden, so that string comes unchanged from Plurals_es.
 */
package com.quanelio.strings;

class Plurals_xa extends Plurals_es implements PluralsInterface {

  public String aquamigo_invitations_sent(int quantity) {
    // The count is joined between two literals, so 5 yields the prefix, then "5", then the plural
    // suffix.
    return (quantity == 1)
      ? "Ĥåš ëñʌîåðø " + quantity + " îñʌîŧåçîøñ"
      : "Ĥåš ëñʌîåðø " + quantity + " îñʌîŧåçîøñëš";
  }

  @Override public String units_count(int unitsCount) {
    return (unitsCount == 1)
      ? "1 üñîðåð"
      : unitsCount + " üñîðåðëš";
  }

  @Override public String selected_invoices_count(int quantity) {
    return (quantity == 1)
      ? "1 šëłëççîøñåðå"
      : quantity + " šëłëççîøñåðåš";
  }

  @Override public String selected_contacts_count(int quantity) {
    return (quantity == 1)
      ? "1 çøñŧåçŧø šëłëççîøñåðø"
      : quantity + " çøñŧåçŧøš šëłëççîøñåðøš";
  }

  @Override
  public String invoice_summary_pending_title(int quantity) {
    return (quantity == 1)
      ? "Ŧîëñë 1 ƒåçŧüŕå ƥëñðîëñŧë"
      : "Ŧîëñë " + quantity + " ƒåçŧüŕåš ƥëñðîëñŧëš";
  }

  @Override
  public String invoice_summary_latest_invoice_title(int quantity) {
    return (quantity == 1)
      ? "Ŧü ƒåçŧüŕå ɯåš ŕëçîëñŧë"
      : "Ŧüš ƒåçŧüŕåš ɯåš ŕëçîëñŧëš";
  }

  @Override
  public String invoice_detail_list_section_title(int quantity) {
    return (quantity == 1)
      ? "Ŧü üłŧîɯå ƒåçŧüŕå"
      : "Ŧüš üłŧîɯåš " + quantity + " ƒåçŧüŕåš";
  }

  @Override
  public String aquamigo_invitation_header_invited_html(int quantity) {
    // The output carries <b> markup around the count and noun, so callers must render it as HTML.
    return (quantity == 1)
      ? "Ĥåš îñʌîŧåðø å <b>" + quantity + " åɋüåɯîğø</b>"
      : "Ĥåš îñʌîŧåðø å <b>" + quantity + " åɋüåɯîğøš</b>";
  }

  @Override
  public String invoice_details_stock_generated(int quantity) {
    return (quantity == 1)
      ? "Ĥåš åçüɯüłåðø 1 üñîðåð åðîçîøñåł"
      : "Ĥåš åçüɯüłåðø " + quantity + " üñîðåðëš åðîçîøñåłëš";
  }

  @Override
  public String days(int quantity) {
    return (quantity == 1)
      ? "1 ðîå"
      : quantity + " ðîåš";
  }

  @Override
  public String months(int quantity) {
    return (quantity == 1)
      ? "1 ɯëš"
      : quantity + " ɯëš";
  }

  @Override
  public String delivery_scheduled_stock_more_header(int units) {
    // Both branches share the long trailing literal; the count is placed after the first word.
    return (units == 1)
      ? "Ŧîëñëš 1 üñîðåð ðîšƥøñîƃłë ëñŧŕë ŧü ƥłåñ ÿ łåš ƃøŧëłłåš åçüɯüłåðåš ëñ ŧü šåłðø"
      : "Ŧîëñëš " + units + " üñîðåðëš ðîšƥøñîƃłëš ëñŧŕë ŧü ƥłåñ ÿ łåš ƃøŧëłłåš åçüɯüłåðåš ëñ ŧü šåłðø";
  }

}
