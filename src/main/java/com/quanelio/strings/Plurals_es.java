/*
 * Supplies the Spanish text for every method of PluralsInterface and is the base class of
 * Plurals_en and Plurals_xa, whose methods that are not overridden fall back to these strings.
 * Each method returns a fixed singular string when the count equals 1. Otherwise it joins the
 * count to a plural phrase.
 */
package com.quanelio.strings;

class Plurals_es implements PluralsInterface {
  public String days(int quantity) {
    // Zero counts as plural: days(0) returns "0 días", and a negative such as -1 returns "-1
    // días".
    return (quantity == 1)
      ? "1 día"
      : quantity + " días";
  }

  public String units_count(int unitsCount) {
    return (unitsCount == 1)
      ? "1 unidad"
      : unitsCount + " unidades";
  }

  public String months(int quantity) {
    return (quantity == 1)
      ? "1 mes"
      : quantity + " meses";
  }

  public String selected_contacts_count(int quantity) {
    return (quantity == 1)
      ? "1 contacto seleccionado"
      : quantity + " contactos seleccionados";
  }

  public String aquamigo_invitations_sent(int quantity) {
    return (quantity == 1)
      ? "Has enviado " + quantity + " invitación"
      : "Has enviado " + quantity + " invitaciónes";
  }


  @Override public String selected_invoices_count(int quantity) {
    return (quantity == 1)
      ? "1 seleccionada"
      : quantity + " seleccionadas";
  }


  @Override public String invoice_summary_pending_title(int quantity) {
    return (quantity == 1)
      ? "Tiene 1 factura pendiente"
      : "Tiene " + quantity + " facturas pendientes";
  }

  @Override public String invoice_summary_latest_invoice_title(int quantity) {
    // The count only picks the singular or plural title and never appears in the result.
    return (quantity == 1)
      ? "Tu factura más reciente"
      : "Tus facturas más recientes";
  }

  @Override public String invoice_detail_list_section_title(int quantity) {
    return (quantity == 1)
     ? "Tu última factura"
     : "Tus últimas " + quantity + " facturas";
  }

  @Override public String aquamigo_invitation_header_invited_html(int quantity) {
    // Returns HTML with the count and noun inside <b> tags, e.g. 2 gives "Has invitado a <b>2
    // aquamigos</b>".
    return (quantity == 1)
      ? "Has invitado a <b>" + quantity + " aquamigo</b>"
      : "Has invitado a <b>" + quantity + " aquamigos</b>";
  }

  @Override public String invoice_details_stock_generated(int quantity) {
    return (quantity == 1)
      ? "Has acumulado 1 unidad adicional"
      : "Has acumulado " + quantity + " unidades adicionales";
  }

  @Override public String delivery_scheduled_stock_more_header(int units) {
    // Both branches share the trailing phrase; only the count and the singular or plural noun and
    // adjective change.
    return (units == 1)
      ? "Tienes 1 unidad disponible entre tu plan y las botellas acumuladas en tu saldo"
      : "Tienes " + units + " unidades disponibles entre tu plan y las botellas acumuladas en tu saldo";
  }

  @Override public String delivery_section_add_button(int units) {
    return (units == 1)
      ? "Añadir 1 unidad"
      : "Añadir " + units + " unidades";
  }
}
