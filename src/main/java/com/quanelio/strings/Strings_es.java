/*
 * Supplies the Spanish user-facing text for the app by implementing StringsInterface, with one
 * method per text key. Most methods return a fixed literal. The others build a Spanish sentence by
 * concatenating their arguments, and a few of them turn numbers into text themselves. The class
 * has no fields, so each result depends only on the arguments, and the methods can be called in
 * any order. Some values contain HTML tags or line breaks that only take effect where the caller
 * renders them that way.
 */
package com.quanelio.strings;

class Strings_es implements StringsInterface {

    @Override
    public String deliveries_calendar_title(String days) {
        // Concatenates the argument with no check and no unit, so the caller passes the whole
        // phrase. For example, "3 días" gives "Hoy es 3 días". A null argument does not throw:
        // Java string concatenation turns it into the word "null".
        return "Hoy es " + days;
    }

    @Override
    public String deliveries_prime_new() { return "Nuevo"; }

    /**
     * Written in the past tense, so it reports a pause that already exists rather than offering to
     * make one.
     */
    @Override
    public String deliveries_stop_delivery_alert() { return "Has pausado tu reparto anterior"; }

    @Override
    public String deliveries_last_delivery_repeat() { return "Repetir pedido"; }

    /**
     * The three last-delivery titles differ only in their qualifier: the regular one adds
     * "programado", the on-demand one has none and the urgent one adds "urgente". None of them
     * takes a parameter, so choosing among them happens before the call.
     */
    @Override
    public String deliveries_last_delivery_regular_title() { return "Tu último reparto programado"; }

    @Override
    public String deliveries_last_delivery_on_demand_title() { return "Tu último reparto"; }

    @Override
    public String deliveries_last_delivery_urgent_title() { return "Tu último reparto urgente"; }

    @Override
    public String deliveries_trial_period_ongoing() {
        return "Período de prueba";
    }

    @Override
    public String deliveries_trial_installed_status(String days) {
        // Places the argument between two fixed phrases and adds no unit. "5 días" gives "faltan 5
        // días para que finalice". The text starts in lowercase, unlike most texts here.
        return "faltan " + days + " para que finalice";
    }

    @Override
    public String deliveries_trial_period_finished() {return "Período de prueba finalizado";}

    /**
     * A single fixed sentence that mentions tapping a banner. No banner behaviour lives in this
     * class; only the wording is here.
     */
    @Override
    public String deliveries_trial_period_finished_status() {return "Aun estás a tiempo de contratar Quanelio. Toca en el banner para recibir una llamada de nuestro equipo comercial.";}

    @Override
    public String deliveries_scheduled_status_days_left(String daysLeft) {
        // Same pattern as the installed-trial status: the count arrives already formatted, so "2
        // días" gives "Faltan 2 días". No plural form or unit is chosen here.
        return "Faltan " + daysLeft;
    }

    @Override
    public String deliveries_scheduled_status_tomorrow() { return "Mañana es tu reparto"; }

    /**
     * Together with the days-left and tomorrow texts above, this covers three countdown states.
     * None of the three reads a date, so picking the right one from the day difference must happen
     * before the call.
     */
    @Override
    public String deliveries_scheduled_status_today() {
        return "Hoy es tu reparto";
    }

    /**
     * Returns exactly the same sentence as choose_installation_date further down. They are
     * independent literals, so editing one leaves the other unchanged.
     */
    @Override
    public String deliveries_trial_change_date_description() {return "Si no vas a poder estar, elige tu fecha de instalación";}

    @Override
    public String deliveries_trial_follow_installer_description() {return "Está cerca de tu dirección";}

    /**
     * The four calendar legend texts that follow are plain labels. The "previous" ones name the
     * kind of past delivery (scheduled, urgent, delivered), and the anticipated one names the next
     * scheduled delivery.
     */
    @Override
    public String deliveries_calendar_legend_anticipated_scheduled() {
        return "Siguiente reparto programado";
    }

    @Override
    public String deliveries_calendar_legend_previous_scheduled() {
        return "Reparto programado";
    }

    @Override
    public String deliveries_calendar_legend_previous_urgent() {
        return "Reparto urgente";
    }

    @Override
    public String deliveries_calendar_legend_previous_on_demand() {
        return "Reparto entregado";
    }

    @Override
    public String delivery_scheduled_stock_info() {
        // Returns the lowercase word "info" unchanged, unlike the translated labels around it.
        return "info";
    }

    @Override
    public String delivery_scheduled_stock_plan_label() {
        // PLAN, SALDO and TOTAL are returned already in capitals; no case conversion happens in
        // this class.
        return "PLAN";
    }

    @Override
    public String delivery_scheduled_stock_saldo_label() {
        return "SALDO";
    }

    @Override
    public String delivery_scheduled_stock_total_label() {
        return "TOTAL";
    }

    @Override
    public String delivery_scheduled_stock_more_title() {
        return "¿Qué significa cada cosa?";
    }

    @Override
    public String delivery_scheduled_stock_more_plan_description() {
        // Explains the PLAN label. differences_plan_amount_description returns the same sentence
        // with "El Plan son" in front, so the two texts must be edited together to stay
        // consistent.
        return "Las unidades que recibes por defecto en cada reparto programado. Puedes modificar tu plan desde “Mi cuenta”.";
    }

    @Override
    public String delivery_scheduled_stock_more_saldo_description() {
        // Explains the SALDO label. differences_amount_amount_description repeats this sentence
        // with "El Saldo son" in front, so a wording change belongs in both places.
        return "Las unidades que has acumulado cuando no has necesitado tu plan completo. Son tuyas y las puedes solicitar sin coste.";
    }

    @Override
    public String action_got_it() {
        // Same text as account_credit_card_what_is_cvv_got_it, but it is a separate literal, so
        // each button can be reworded on its own.
        return "Entendido";
    }

    @Override
    public String delivery_on_demand_header_description() {
        // One fixed sentence that covers both parts of an on-demand visit: dropping off the
        // requested products and collecting the empty bottles.
        return "El repartidor dejará los productos que hayas solicitado y recogerá las botellas vacías";
    }

    @Override
    public String deliveries_new_design_title() {
        // Same text as home_onboarding_title_first. The page_1 to page_3 methods that follow are
        // separate body texts, numbered in order.
        return "Nuevo diseño";
    }

    @Override
    public String deliveries_new_design_page_1() {
        return "Estrenamos diseño para mejorar la experiencia Quanelio";
    }

    @Override
    public String deliveries_new_design_page_2() {
        return "Accede rápidamente al tipo de reparto que necesites";
    }

    @Override
    public String deliveries_new_design_page_3() {
        return "Te lo ponemos más fácil para repetir tu pedido anterior";
    }

    @Override
    public String deliveries_courier_instructions_title() {
        return "Instrucciones";
    }

    @Override
    public String edit_product() {
        return "Editar producto";
    }

    @Override
    public String no_deliver() {
        return "No entregar";
    }

    @Override
    public String request_stop_delivery() {
        return "Solicita pausar tu reparto cómodamente desde la app";
    }

    @Override
    public String can_accumulate_bottles() {
        return "Podrás acumular tus botellas para tus próximos repartos o pagar una cuota mínima.";
    }

    @Override
    public String access_customer_service_and_vacation() {
        // Quotes two menu labels in single quotes. 'Me voy de vacaciones' matches
        // stop_delivery_title and summer_move_title, and 'Pausar reparto' matches
        // summer_move_option_stop_delivery_title. If those labels are renamed, this sentence must
        // be updated by hand to keep matching.
        return "Accede a Atención al cliente y toca en 'Me voy de vacaciones' y a continuación en 'Pausar reparto'. Selecciona tu modalidad y listo.";
    }

    @Override
    public String access_customer_service() {
        return "Accede a Atención al cliente";
    }

    @Override
    public String unknown_error() {
        return "Error desconocido";
    }

    @Override
    public String log_in_nif_hint() {
        // Hint for the login identifier field. login_invalid_nif_error further down describes the
        // accepted format (capitals, no spaces or symbols), so both texts should describe the same
        // rule.
        return "Escribe el NIF de contrato";
    }

    @Override
    public String log_in_button_label() {
        return "Acceder";
    }

    @Override
    public String log_in_not_a_client() {
        return "Hazte cliente";
    }

    @Override
    public String log_in_logo_text() {
        // Contains a newline after "servicio", so the logo text breaks onto two lines wherever
        // line breaks are honoured.
        return "Tu cómodo servicio\na domicilio con dispensador";
    }

    @Override
    public String lead_capture_submit_title() {
        // The offer (three months free) is written into the literal. No parameter carries it, so a
        // different offer needs this text edited.
        return "Infórmate sin compromiso y consigue 3 meses de servicio gratis.";
    }

    @Override
    public String lead_capture_submit_subtitle() {
        return "Contactaremos contigo para informarte sobre nuestro servicio de agua a domicilio para hogares y empresas.";
    }

    @Override
    public String lead_capture_input_postal_code_hint() {
        // Same text as postal_code, kept as a separate literal.
        return "Código postal";
    }

    @Override
    public String lead_capture_accept_terms_html() {
        // Holds two HTML anchor elements, with their target addresses inside the literal. The
        // links only become active where the text is rendered as HTML; elsewhere the raw tags
        // appear as text.
        return "Acepto la <a href=\"https://www.provider.example/politica-privacidad\">política de privacidad</a> y las <a href=\"https://www.provider.example/condiciones-oferta\">condiciones</a> de la oferta publicitada";
    }

    @Override
    public String lead_capture_submit_button_label() {
        return "Solicitar información";
    }

    @Override
    public String lead_capture_success_title() {
        return "Perfecto. Hemos recibido tus datos correctamente. En breve, contactaremos contigo.";
    }

    @Override
    public String lead_capture_success_subtitle() {
        return "Mientras tanto, puedes visitar nuestro blog o seguirnos en las redes sociales.";
    }

    @Override
    public String social_instagram() {
        // Social network names are returned as they are, not translated.
        return "Instagram";
    }

    @Override
    public String social_twitter() {
        return "Twitter";
    }

    @Override
    public String social_facebook() {
        return "Facebook";
    }

    @Override
    public String drawer_menu_info() {
        return "Conoce nuestro servicio";
    }

    @Override
    public String blog() {
        return "Blog";
    }

    @Override
    public String blog_see_the_post() {
        return "Ver publicación";
    }

    @Override
    public String confirmation_enter_phone_number_title() {
        // The confirmation_* texts from here on are declared in the order of the steps their
        // titles describe: phone number, SMS code, phone verified, create PIN, repeat PIN, PIN
        // saved, then the optional fingerprint offer.
        return "Ahora vamos a verificar tu número de teléfono con un SMS";
    }

    @Override
    public String confirmation_enter_phone_number_input_hint() {
        return "Escribe tu número de teléfono";
    }

    @Override
    public String confirmation_enter_phone_number_footer() {
        return "Por tu seguridad, necesitamos comprobar que el número de teléfono indicado pertenece al contrato.";
    }

    @Override
    public String confirmation_forgot_pin_enter_phone_number_title() {
        return "Restablece el Pin, verificando tu número de teléfono con un SMS.";
    }

    @Override
    public String confirmation_enter_sms_title() {
        return "Te hemos enviado un código por SMS. Escríbelo a continuación:";
    }

    @Override
    public String confirmation_enter_sms_input_hint() {
        return "Código SMS";
    }

    @Override
    public String confirmation_enter_sms_footer(String phoneNumber) {
        // Concatenates the number directly after "al", so a number N gives "Reenviar código al N".
        // Nothing here formats or masks the number, so it appears exactly as passed.
        return "Reenviar código al " + phoneNumber;
    }

    @Override
    public String confirmation_enter_sms_next() {
        return "Verificar teléfono";
    }

    @Override
    public String confirmation_phone_confirmed_title() {
        // Ends by asking the user to create a PIN. confirmation_phone_confirmed_next is the
        // matching button label, "Crear mi Pin de acceso".
        return "Teléfono verificado. Ahora crea tu Pin de acceso.";
    }

    @Override
    public String confirmation_phone_confirmed_subtitle() {
        return "Utilizamos un Pin para que accedas fácilmente a Quanelio sin tener que volver a verificar tu teléfono.";
    }

    @Override
    public String confirmation_phone_confirmed_next() {
        return "Crear mi Pin de acceso";
    }

    @Override
    public String confirmation_phone_confirmed_title_app_link_expedite() {
        return "Te damos la bienvenida a Quanelio";
    }

    @Override
    public String confirmation_phone_confirmed_subtitle_app_link_expedite() {
        // States the four-digit PIN length inside the literal, as confirmation_create_pin_title
        // also does. A different PIN length means editing both texts.
        return "Por favor, crea un PIN de 4 dígitos para acceder a la App y utilizarlo en futuros usos.";
    }

    @Override
    public String confirmation_create_pin_title() {
        return "Introduce un Pin de 4 cifras";
    }

    @Override
    public String confirmation_confirm_pin_title() {
        return "Repite el Pin";
    }

    @Override
    public String enter_with_pin() {
        return "Entrar con Pin";
    }

    @Override
    public String enter_with_biometric() {
        // Every biometric text in this class names the fingerprint ("huella") rather than
        // biometrics in general, whatever sensor the device uses.
        return "Entrar con huella";
    }

    @Override
    public String biometric_authentication_title() {
        return "Acceder con huella";
    }

    @Override
    public String fingerprint_touch_the_sensor() {
        return "Pon tu huella en el sensor";
    }

    @Override
    public String fingerprint_not_recognized() {
        return "Huella no reconocida";
    }

    @Override
    public String confirmation_pin_created_title() {
        return "Pin guardado. Ahora puedes acceder de forma segura.";
    }

    @Override
    public String confirmation_pin_created_subtitle() {
        return "Con el acceso por Pin te aseguras que solo tú puedes entrar en tu cuenta.";
    }

    @Override
    public String confirmation_pin_created_next() {
        return "Entrar a Quanelio";
    }

    @Override
    public String confirmation_pin_created_enable_biometric_title() {
        return "Ahora puedes acceder de forma segura.";
    }

    @Override
    public String confirmation_biometric_pin_created_subtitle() {
        return "Activa el acceso con huella para entrar de forma segura en Quanelio.";
    }

    /**
     * Offers two choices: the activate text turns on fingerprint access, and
     * confirmation_biometric_pin_created_next continues without it. Both are plain labels with no
     * parameter.
     */
    @Override
    public String confirmation_biometric_pin_created_activate() {
        return "Activar acceso con huella";
    }

    @Override
    public String confirmation_biometric_pin_created_next() {
        return "Continuar sin activar huella";
    }

    @Override
    public String confirmation_biometric_dialog_title() {
        return "Permitir acceso con huella";
    }

    @Override
    public String confirmation_phone_not_linked_title(String phoneNumber, String nif) {
        // Inserts both arguments unchanged, in order. "X" and "Y" give "Vamos a vincular el
        // teléfono X al contrato con Y". The word "con" comes before the second value, so it reads
        // as the identifier the contract is held under.
        return "Vamos a vincular el teléfono " + phoneNumber + " al contrato con " + nif;
    }

    @Override
    public String confirmation_phone_not_linked_input_hint() {
        return "Número de contrato";
    }

    @Override
    public String confirmation_phone_not_linked_next() {
        return "Vincular";
    }

    @Override
    public String confirmation_phone_not_linked_footer_hint_title() {
        return "Indica el número de contrato";
    }

    @Override
    public String confirmation_phone_not_linked_footer_hint_subtitle() {
        // Lists where the contract number can be found. It supports the field whose hint is
        // confirmation_phone_not_linked_input_hint, which shares its text with
        // account_user_contract_number.
        return "Lo encontrarás en tu email de bienvenida, tu última factura, preguntando al titular, o llamando a Atención al Cliente.";
    }

    @Override
    public String close() {
        return "Cerrar";
    }

    @Override
    public String send() {
        return "Enviar";
    }

    @Override
    public String social_connect_title() {
        return "Descubre y sigue a Quanelio en:";
    }

    @Override
    public String authentication_enter_pin_title() {
        return "Introduce tu Pin";
    }

    @Override
    public String authentication_enter_pin_forgot_pin_label() {
        return "He olvidado mi Pin";
    }

    @Override
    public String authentication_enter_pin_loading_label() {
        // Uses the single ellipsis character (…), whereas write_here further down uses three
        // separate dots, so the two strings do not end in the same characters.
        return "Accediendo…";
    }

    @Override
    public String bottom_bar_home() {
        // Bottom bar labels are kept short: "At. cliente" is abbreviated, while
        // customer_support_title spells out "Atención al cliente".
        return "Inicio";
    }

    @Override
    public String bottom_bar_my_account() {
        return "Mi cuenta";
    }

    @Override
    public String bottom_bar_my_deliveries() {
        return "Mi reparto";
    }

    @Override
    public String bottom_bar_invoices() {
        return "Facturas";
    }

    @Override
    public String bottom_bar_customer_support() {
        return "At. cliente";
    }

    @Override
    public String change_delivery_address_title() {
        return "Selecciona una dirección";
    }

    @Override
    public String change_delivery_address_search_hint() {
        return "Buscar direcciones";
    }

    @Override
    public String change_delivery_address_no_results() {
        return "No hay resultados";
    }

    @Override
    public String invoices_title() {
        // Same word as bottom_bar_invoices, returned from a separate literal.
        return "Facturas";
    }

    @Override
    public String pending_invoices_total_price(String price) {
        // Appends an already formatted price after "Total pendiente ". "12,50 €" gives "Total
        // pendiente 12,50 €". No currency symbol or decimal separator is added here.
        return "Total pendiente " + price;
    }

    @Override
    public String invoice() {
        return "Factura";
    }

    @Override
    public String customer_support_title() {
        return "Atención al cliente";
    }

    @Override
    public String customer_support_working_hours_label() {
        return "Horario de atención al cliente";
    }

    @Override
    public String customer_support_action_notifications() {
        return "Ver mis notificaciones";
    }

    @Override
    public String customer_support_action_compose_message() {
        return "Escribir un mensaje";
    }

    @Override
    public String customer_support_action_request_call() {
        return "Solicitar llamada";
    }

    @Override
    public String customer_support_action_call() {
        return "Llamar ahora";
    }

    @Override
    public String customer_support_action_email() {
        return "Enviar e-mail";
    }

    @Override
    public String customer_support_action_faq() {
        return "Preguntas frecuentes";
    }

    @Override
    public String customer_support_action_help_center() {
        return "Centro de ayuda";
    }

    @Override
    public String customer_support_action_request_cleaning() {
        return "Solicitar higienización";
    }

    @Override
    public String customer_support_action_request_repair() {
        return "Solicitar reparación";
    }

    @Override
    public String customer_support_action_scheduled() {
        return "Solicitado";
    }

    @Override
    public String notification_list_title() {
        return "Notificaciones";
    }

    @Override
    public String notification_detail_title() {
        return "Notificación";
    }

    @Override
    public String notification_list_empty_title() {
        return "Aún no tienes notificaciones";
    }

    @Override
    public String notification_list_empty_subtitle() {
        return "Recibirás notificaciones antes de tu reparto y para confirmar la entrega, así como información relevante sobre Quanelio.";
    }

    @Override
    public String notification_date_format(String date, String time) {
        // Joins date and time with " a las ". "lunes" and "10:30" give "lunes a las 10:30".
        // notification_detail_received_day_time builds the identical string from the same two
        // arguments.
        return date + " a las " + time;
    }

    @Override
    public String notification_detail_date_received(String date) {
        // Prefixes the date with "Recibido ". Passing the result of today() gives "Recibido hoy";
        // today() and yesterday() are lowercase, so they fit inside such sentences.
        return "Recibido " + date;
    }

    @Override
    public String today() {
        return "hoy";
    }

    @Override
    public String yesterday() {
        return "ayer";
    }

    @Override
    public String invoice_select_title() {
        return "Selecciona las facturas";
    }

    @Override
    public String invoice_pay_select_header_title() {
        return "Facturas pendientes";
    }

    @Override
    public String invoice_pay_select_submit(String price) {
        // Appends the price verbatim. "30,00 €" gives "Pagar 30,00 €".
        return "Pagar " + price;
    }

    @Override
    public String select_contacts_title() {
        // The five-contact limit is written into the literal.
        // aquamigo_permissions_description_view repeats the same number, so both need editing if
        // the limit changes.
        return "Escoge hasta 5 contactos";
    }

    @Override
    public String select_contacts_no_selection_header() {
        return "Contactos";
    }

    @Override
    public String invite_selected_contacts() {
        return "Invitar";
    }

    @Override
    public String select_contacts_permission_positive() {
        return "Permitir";
    }

    @Override
    public String select_contact_empty() {
        return "No hay contactos";
    }

    @Override
    public String aquamigo_title() {
        return "Aquamigo";
    }

    @Override
    public String aquamigo_header_title() {
        return "Selecciona un regalo, elige amigos o familiares y si contratan el servicio de Quanelio te llevas el regalo escogido.";
    }

    @Override
    public String aquamigo_empty() {
        return "No hay regalos ahora";
    }

    @Override
    public String delivery_calendar_legend_next() {
        return "Próximo reparto";
    }

    @Override
    public String delivery_calendar_legend_next_today() {
        // Covers the case where the next delivery falls today in one phrase. It takes no date, so
        // the comparison with today is made before the call.
        return "Hoy es tu próximo reparto";
    }

    @Override
    public String delivery_calendar_legend_today() {
        return "Hoy";
    }

    @Override
    public String delivery_normal_next_title() {
        // delivery_normal_next_title and delivery_calendar_legend_next both return "Próximo
        // reparto" from separate literals.
        return "Próximo reparto";
    }

    @Override
    public String delivery_normal_next_subtitle() {
        return "Próximo reparto programado";
    }

    @Override
    public String delivery_request_cafe_service() {
        return "Solicita tu servicio de café";
    }

    @Override
    public String delivery_my_courier() {
        return "Mi repartidor";
    }

    @Override
    public String delivery_my_couriers() {
        return "Mis repartidores";
    }

    @Override
    public String delivery_products_available() {
        return "Productos disponibles";
    }

    @Override
    public String coffee_service_requested() {
        return "Información solicitada";
    }

    @Override
    public String delivery_courier_instructions_title() {
        return "Instrucciones del repartidor";
    }

    @Override
    public String delivery_courier_instructions_bottom_legend() {
        return "Puedes indicar cualquier instrucción adicional para el día del reparto. Cualquier otra gestión o consulta utiliza la sección de Atención al Cliente.";
    }

    @Override
    public String delivery_courier_instructions() {
        return "Instrucciones al repartidor";
    }

    @Override
    public String delivery_courier_instructions_subtitle() {
        return "Tu repartidor revisa las instrucciones en el momento de la entrega, no antes. La mejor forma de hacerle saber qué necesitas es a través de la app. Te ayudamos.";
    }

    @Override
    public String select_products_confirm() {
        return "Selecciona tus productos por la app y confirma el pedido";
    }

    @Override
    public String modify_your_products() {
        return "Si quieres modificar tu pedido habitual selecciona los productos indicando la cantidad junto a la imagen del producto y al finalizar pulsa \"Siguiente\"\"";
    }

    @Override
    public String modify_your_products_next() {
        return "Si no haces ningún cambio, tu repartidor te dejará las unidades de tu plan contratado";
    }

    @Override
    public String edit_my_order() {
        return "Editar mi pedido";
    }

    @Override
    public String delivery_what_do_you_want_to_do() {
        return "¿Qué quieres hacer?";
    }

    @Override
    public String delivery_courier_instructions_submit() {
        return "Enviar nota";
    }

    @Override
    public String account_user_personal_data_label() {
        return "Mis datos personales";
    }

    @Override
    public String account_user_contract_number() {
        return "Número de contrato";
    }

    @Override
    public String account_user_name() {
        return "Titular del contrato";
    }

    @Override
    public String account_user_nif() {
        return "NIF/NIE del titular del contrato";
    }

    @Override
    public String account_user_address_multiple_subtitle() {
        return "Múltiples direcciones";
    }

    @Override
    public String account_user_plan_label() {
        // The plural and singular forms are separate methods. Neither takes a count, so choosing
        // between them by the number of services happens before the call.
        return "Servicios contratados";
    }

    @Override
    public String account_user_plan_label_single() {
        return "Servicio contratado";
    }

    @Override
    public String account_user_see_my_contract_label() {
        return "Ver detalles del contrato";
    }

    @Override
    public String my_account_title() {
        return "Mi cuenta";
    }

    @Override
    public String my_addresses_title() {
        return "Mis direcciones";
    }

    @Override
    public String account_user_change_email_submit_label() {
        return "Guardar e-mail";
    }

    @Override
    public String delivery_urgent_title() {
        return "Reparto urgente";
    }

    @Override
    public String delivery_urgent_request_button_label() {
        return "Solicitar reparto urgente";
    }

    @Override
    public String delivery_urgent_confirm_dialog_title() {
        return "Vas a solicitar un reparto urgente";
    }

    @Override
    public String delivery_urgent_confirm_dialog_message() {
        // The urgent delivery window (24/48 business hours) is fixed text.
        // summer_move_resume_new_dispenser_description quotes the same 24/48h window.
        return "Recibirás el reparto urgente en las próximas 24/48h laborables.";
    }

    @Override
    public String delivery_urgent_confirm_cancellation() {
        return "Solicitar cambio";
    }

    @Override
    public String delivery_urgent_cancel_button() {
        return "Cancelar pedido";
    }

    @Override
    public String delivery_urgent_select_address() {
        return "Seleccionar dirección de reparto";
    }

    @Override
    public String delivery_urgent_success_message_default() {
        return "Hemos recibido correctamente tu solicitud de pedido urgente";
    }

    @Override
    public String delivery_urgent_success_title_default() {
        return "Pedido urgente";
    }

    @Override
    public String aquamigo_contact_manual_input_title() {
        return "Enviar invitación";
    }

    @Override
    public String aquamigo_contact_manual_input_name_hint() {
        return "Nombre de la persona recomendada";
    }

    @Override
    public String aquamigo_contact_manual_input_phone_hint() {
        return "Número de teléfono";
    }

    @Override
    public String coffee_service_requested_message() {
        return "Próximamente te informaremos sobre nuestro servicio de café.";
    }

    @Override
    public String input_error_phone_not_valid() {
        // The input_error_* texts name neither the field nor the value, so one message serves
        // every field of its type.
        return "El teléfono no es válido";
    }

    @Override
    public String input_error_email_not_valid() {
        return "El correo no es válido";
    }

    @Override
    public String input_error_postal_code_not_valid() {
        return "El código postal no es válido";
    }

    @Override
    public String input_error_required() {
        return "Este campo es requerido";
    }

    @Override
    public String network_connection_error() {
        return "Fallo en la conexión. Por favor, reinténtalo más tarde";
    }

    @Override
    public String log_out_menu_item_title() {
        return "Cerrar sesión";
    }

    @Override
    public String log_out_confirm_dialog_message() {
        return "¿Quieres cerrar sesión?";
    }

    @Override
    public String home_aquamigo_subtitle() {
        return "Gana un regalo por cada amigo que invites.";
    }

    @Override
    public String aquamigo_manual_invite_hint() {
        return "Escribe los datos de contacto de la persona que recibirá la invitación a Aquamigo";
    }

    @Override
    public String delivery_confirm_cancel() {
        // Same text as back(), in a separate literal.
        return "Atrás";
    }

    @Override
    public String delivery_confirm_courier_notes_title_add() {
        return "Añadir notas al repartidor";
    }

    @Override
    public String delivery_confirm_courier_notes_title_edit() {
        return "Editar notas al repartidor";
    }

    @Override
    public String delivery_confirm_courier_notes_hint() {
        return "Indica cualquier instrucción adicional para el día del reparto";
    }

    @Override
    public String delivery_confirm_title(String date, String address) {
        // Places date and then address into a fixed sentence. "D" and "A" give "... en tu próximo
        // reparto del D en A". The word "del" comes right before the date, so the date should not
        // carry its own article.
        return "Vas a confirmar los cambios en tu próximo reparto del " + date + " en " + address;
    }

    @Override
    public String account_change_plan_footer(String fromUnits, String toUnits, String price, String buttonText) {
        // Takes four pre-formatted values in the order they appear in the sentence. buttonText is
        // wrapped in typographic quotes, so passing the real label of the button that applies the
        // change keeps the sentence and the button in step. With "2", "3", "X" and "Guardar" the
        // result is "Vas a modificar tu plan actual de 2 a 3 por X. Al pulsar sobre “Guardar”,
        // actualizaremos tu plan."
        return "Vas a modificar tu plan actual de " + fromUnits + " a " + toUnits + " por " + price + ". Al pulsar sobre “" + buttonText + "”, actualizaremos tu plan.";
    }

    @Override
    public String invoice_list_empty_title() {
        return "Todavía no tienes facturas";
    }

    @Override
    public String invoice_list_empty_body() {
        return "Cuando tu pedido haya sido entregado podrás consultar la factura correspondiente";
    }

    @Override
    public String aquamigo_see_terms_and_conditions() {
        return "Ver términos y condiciones";
    }

    @Override
    public String aquamigo_invitation_list_title() {
        return "Mis invitaciones";
    }

    @Override
    public String aquamigo_invitation_state_title() {
        return "Estado Aquamigo";
    }

    @Override
    public String aquamigo_invitation_state_header_gift() {
        return "Regalo elegido";
    }

    @Override
    public String aquamigo_invitation_state_header_timeline() {
        return "Estado de la invitación";
    }

    @Override
    public String aquamigo_see_invitations_sent() {
        return "Ver estado de aquamigos";
    }

    @Override
    public String app_bar_edit() {
        return "Editar";
    }

    @Override
    public String account_credit_cards_title() {
        return "Método de pago";
    }

    @Override
    public String account_credit_cards_subtitle() {
        return "Consulta o edita tus datos de pago";
    }

    @Override
    public String account_credit_card_remove() {
        // This text, account_credit_card_remove_confirmation_positive_button and photo_delete all
        // return "Eliminar" as independent literals.
        return "Eliminar";
    }

    @Override
    public String account_credit_card_done() {
        return "Hecho";
    }

    @Override
    public String account_credit_card_expired() {
        return "Caducada";
    }

    @Override
    public String account_credit_card_remove_confirmation_title() {
        return "¿Seguro que quieres eliminar esta tarjeta?";
    }

    @Override
    public String account_credit_card_remove_confirmation_message() {
        // Identical to trial_cancel_installation_dialog_message.
        return "Esta acción no se puede deshacer.";
    }

    @Override
    public String account_credit_card_remove_confirmation_positive_button() {
        return "Eliminar";
    }

    @Override
    public String account_credit_card_add_new() {
        return "Añadir nueva tarjeta";
    }

    @Override
    public String account_credit_card_added_cards_header() {
        return "Tarjetas añadidas";
    }

    @Override
    public String account_credit_cards_empty() {
        return "No hay tarjetas";
    }

    @Override
    public String account_credit_card_number_hint() {
        return "Número de tarjeta";
    }

    @Override
    public String account_credit_card_expiry_hint() {
        return "Caducidad";
    }

    @Override
    public String account_credit_card_cvv_hint() {
        return "CVV";
    }

    @Override
    public String account_credit_card_what_is_cvv() {
        return "¿Qué es el CVV?";
    }

    @Override
    public String account_credit_card_what_is_cvv_explanation() {
        return "Son los 3 o 4 números que hay en la parte posterior de tu tarjeta.";
    }

    @Override
    public String account_credit_card_what_is_cvv_got_it() {
        return "Entendido";
    }

    @Override
    public String account_credit_card_save_card() {
        return "Guardar tarjeta";
    }

    @Override
    public String account_credit_card_successfully_added() {
        // A newline splits the message after "añadida", so it shows on two lines.
        return "Tarjeta añadida\ncon éxito";
    }

    @Override
    public String confirmation_pick_contract_title() {
        return "¿Con qué contrato quieres acceder?";
    }

    @Override
    public String confirmation_pick_contract_subtitle() {
        return "Podrás cambiar de contrato en la sección ¨Mi\u00a0Reparto¨";
    }

    @Override
    public String confirmation_pick_contract_next() {
        return "Continuar";
    }

    @Override
    public String aquamigo_confirm_invitation_title() {
        return "Protección de datos";
    }

    @Override
    public String aquamigo_confirm_invitation_message() {
        return "Confirmo que los datos de las personas que he indicado para invitar son correctos, y que tengo su autorización para ceder sus datos a Quanelio";
    }

    @Override
    public String mark() {
        return "Marcar";
    }

    @Override
    public String mark_all_read() {
        return "Marcar todo como leído?";
    }

    @Override
    public String delivery_trial_start_date_legend() {
        return "Inicio prueba";
    }

    @Override
    public String delivery_trial_end_date_legend() {
        return "Fin prueba";
    }

    @Override
    public String search_results_header() {
        return "Resultados de búsqueda";
    }

    @Override
    public String account_plan_details_title() {
        return "Detalles del contrato";
    }

    @Override
    public String account_plan_frequency_header() {
        return "Frecuencia del plan";
    }

    @Override
    public String account_plan_units_header() {
        return "Unidades contratadas";
    }

    @Override
    public String account_plan_prices_header() {
        return "Precios";
    }

    @Override
    public String account_plan_price_cleaning() {
        return "Servicio periódico de higiene del dispensador";
    }

    @Override
    public String account_plan_price_footer_iva() {
        return "Todos los precios llevan IVA incluido";
    }

    @Override
    public String billing_info_edit_title() {
        return "Editar dirección";
    }

    @Override
    public String billing_info_save() {
        return "Guardar";
    }

    @Override
    public String payment_title() {
        return "Método de pago";
    }

    @Override
    public String stop_delivery_accumulated(int accumulatedUnits) {
        // Takes a primitive int, so it can never be null, and Java's int-to-text conversion prints
        // it. 0 gives "Acumulas 0 unidades" and 1 gives "Acumulas 1 unidades": the word "unidades"
        // is fixed whatever the count.
        return "Acumulas " + accumulatedUnits + " unidades";
    }

    @Override
    public String bank_edit_data() {
        return "Editar datos bancarios";
    }

    @Override
    public String bank_edit_data_submit() {
        return "Enviar solicitud de cambio";
    }

    @Override
    public String bank_attach_receipt() {
        return "Adjuntar documento acreditativo";
    }

    @Override
    public String bank_attach_receipt_edit() {
        return "Editar documento acreditativo";
    }

    @Override
    public String bank_attach_receipt_subtitle() {
        // Lists three accepted forms (photo, screenshot, PDF document). They line up with the
        // photo_take_with_camera, photo_pick_from_gallery and photo_pick_from_documents options
        // that follow.
        return "Por motivos de seguridad necesitamos una imagen o recibo del banco que contenga el titular y el IBAN de la nueva cuenta bancaria. Puede ser una foto, una captura de pantalla o un documento PDF.";
    }

    @Override
    public String photo_take_with_camera() {
        return "Hacer una foto";
    }

    @Override
    public String photo_pick_from_gallery() {
        return "Elegir de la galería";
    }

    @Override
    public String photo_pick_from_documents() {
        return "Elegir el documento";
    }

    @Override
    public String photo_delete() {
        return "Eliminar";
    }

    @Override
    public String promo_survey_thanks_for_collaboration() {
        return "Gracias por colaborar";
    }

    @Override
    public String billing_info_change_confirm_title() {
        return "¿Quieres modificar tu dirección de facturación?";
    }

    @Override
    public String billing_info_change_confirm_message() {
        return "Este cambio no afecta a tu dirección de reparto o a la reubicación del dispensador.";
    }

    @Override
    public String billing_info_change_confirm_modify() {
        return "Modificar";
    }

    @Override
    public String billing_info_change_success() {
        return "Dirección de facturación cambiada";
    }

    @Override
    public String ok() {
        return "OK";
    }

    @Override
    public String cancel() {
        return "Cancelar";
    }

    @Override
    public String login_invalid_nif_error() {
        // Describes the accepted identifier format in words only. No check of the input happens in
        // this class.
        return "Por favor, introduce el NIF/NIE/CIF en mayúsculas, sin espacios ni símbolos";
    }

    @Override
    public String delivery_history_list_title() {
        return "Histórico de repartos";
    }

    @Override
    public String delivery_history_title() {
        return "Detalles del reparto";
    }

    @Override
    public String version_update_title() {
        return "Nueva versión disponible";
    }

    @Override
    public String version_update_description() {
        // Contains a newline between its two sentences.
        return "Parece que utilizas una versión más antigua de la app.\nActualízala y disfruta de las últimas funcionalidades y una mejor experiencia de uso.";
    }

    @Override
    public String min_version_supported_label() {
        return "Versión mínima";
    }

    @Override
    public String version_update_action() {
        return "Actualizar app";
    }

    @Override
    public String invoice_summary_pending_section_title() {
        return "Pendiente de pago";
    }

    @Override
    public String invoice_summary_double_charge_html(final String totalAmount, final String firstInvoiceDate, final String secondInvoiceDate) {
        // HTML text: totalAmount is wrapped in <b> tags, and the two dates follow "del" and "y".
        // With "50 €", "D1" and "D2" the result is "Tu último cobro ha sido de <b>50 €</b>.
        // Incluye las facturas del D1 y D2." The arguments are inserted verbatim, so any markup
        // characters in them become part of the HTML.
        return "Tu último cobro ha sido de <b>" + totalAmount + "</b>. Incluye las facturas del " + firstInvoiceDate + " y " + secondInvoiceDate + ".";
    }

    @Override
    public String invoice_summary_see_invoice_button() {
        return "Ver factura";
    }

    @Override
    public String invoice_summary_see_more_invoices_button() {
        return "Ver más facturas";
    }

    @Override
    public String invoice_detail_list_screen_title() {
        return "Tus útimas facturas";
    }

    @Override
    public String invoice_detail_list_evolution_section_title() {
        return "Evolución de tus facturas";
    }

    @Override
    public String invoice_detail_list_evolution_legend_aqua() {
        return "Agua";
    }

    @Override
    public String invoice_detail_list_evolution_legend_coffee() {
        return "Café";
    }

    @Override
    public String invoice_detail_list_evolution_legend_other() {
        return "Otros";
    }

    @Override
    public String invoice_details_screen_title(String invoiceDate) {
        // invoiceDate follows "Factura " directly, so "D" gives "Factura D".
        return "Factura " + invoiceDate;
    }

    @Override
    public String invoice_details_resume() {
        return "Resumen";
    }

    @Override
    public String invoice_details_date() {
        return "Fecha de emisión";
    }

    @Override
    public String invoice_details_number() {
        return "Número de factura";
    }

    @Override
    public String invoice_details_pdf() {
        return "PDF";
    }

    @Override
    public String invoice_details_products() {
        return "Productos entregados";
    }

    @Override
    public String invoice_details_breakdown() {
        return "Desglose factura";
    }

    @Override
    public String invoice_details_breakdown_subtitle() {
        return "Impuestos incluidos";
    }

    @Override
    public String invoice_details_breakdown_total() {
        return "Total Factura";
    }

    @Override
    public String invoice_details_change_plan() {
        return "En tus últimas facturas no has consumido acorde al plan contratado. ¿Quieres modificar tu plan y ahorrar en tu factura?";
    }

    @Override
    public String invoice_details_see_more() {
        return "Ver más detalles";
    }

    @Override
    public String invoice_details_see_less() {
        return "Ver menos detalles";
    }

    @Override
    public String invoice_details_additional_info_delivery_section() {
        return "Detalles de la entrega";
    }

    @Override
    public String invoice_details_additional_info_delivery_contract_number() {
        return "Nº de contrato";
    }

    @Override
    public String invoice_details_additional_info_delivery_notes() {
        return "Albaranes";
    }

    @Override
    public String invoice_details_additional_info_payment_section() {
        return "Forma de pago";
    }

    @Override
    public String invoice_details_additional_info_payment_date() {
        return "Fecha de vencimiento";
    }

    @Override
    public String invoice_details_additional_info_billing_section() {
        return "Datos fiscales";
    }

    @Override
    public String invoice_details_additional_info_billing_address() {
        return "Dirección";
    }

    @Override
    public String invoice_details_additional_info_billing_identification_document() {
        return "DNI/NIF";
    }

    @Override
    public String invoice_details_pending(String amount) {
        // Same style as pending_invoices_total_price: the formatted amount follows "Pendiente ",
        // so "X" gives "Pendiente X".
        return "Pendiente " + amount;
    }

    @Override
    public String invoice_details_pending_pay_now() {
        return "Paga ahora con tarjeta";
    }

    @Override
    public String trial_cancel_installation_cancel_action() {
        return "Anular instalación";
    }

    @Override
    public String trial_cancel_installation_dialog_title() {
        return "¿Quieres anular la instalación del dispensador?";
    }

    @Override
    public String trial_cancel_installation_dialog_message() {
        return "Esta acción no se puede deshacer.";
    }

    @Override
    public String trial_cancel_installation_dialog_cancel_action() {
        return "Anular";
    }

    @Override
    public String trial_cancel_installation_success_message() {
        return "Se ha anulado la instalación";
    }

    @Override
    public String customer_support_section_title_general() {
        return "Te ayudamos";
    }

    @Override
    public String customer_support_section_title_technical() {
        return "Soporte técnico";
    }

    @Override
    public String customer_support_section_title_other() {
        return "Más opciones";
    }

    @Override
    public String trial_track_installer_title() {
        return "Tu instalación";
    }

    @Override
    public String trial_track_installer_greeting(String userName) {
        // Places userName between the Spanish opening and closing exclamation marks, so "X" gives
        // "¡Hola X!". hello_user greets with a comma and no exclamation marks instead.
        return "¡Hola " + userName + "!";
    }

    @Override
    public String trial_track_installer_greeting_subtitle() {
        return "Tu instalador va de camino";
    }

    @Override
    public String trial_track_installer_description(String date, String startTime, String endTime) {
        // Fills a fixed sentence with the date and then the start and end of the time window. The
        // sentence already says "hoy", so the date shown should be today's. "D", "9:00" and
        // "11:00" give "... prevista para hoy D, de 9:00 a 11:00".
        return "La instalación de tu dispensador está prevista para hoy " + date + ", de "+ startTime + " a " + endTime;
    }

    @Override
    public String delivery_trial_track_installer() {
        return "Sigue a tu instalador";
    }

    /**
     * The delivery_tooltip_* texts form five title/description pairs, declared in this order:
     * date, stock, product, courier, confirm. delivery_tooltip_page supplies the step counter and
     * delivery_tooltip_button_finish the closing label.
     */
    @Override
    public String delivery_tooltip_date_title() {
        return "Fecha de tu próximo reparto programado";
    }

    @Override
    public String delivery_tooltip_date_description() {
        return "Te entregaremos tu plan o las unidades que hayas seleccionado para este pedido.";
    }

    @Override
    public String delivery_tooltip_stock_title() {
        return "Consulta tus unidades contratadas y adicionales";
    }

    @Override
    public String delivery_tooltip_stock_description() {
        return "Si consumes por debajo de tu plan, se acumulan como unidades adicionales para solicitar sin coste en tus próximos pedidos";
    }

    @Override
    public String delivery_tooltip_product_title() {
        return "Modifica tu próximo pedido programado";
    }

    @Override
    public String delivery_tooltip_product_description() {
        return "Elige qué productos quieres recibir y cuántas unidades de cada uno. Combínalos a tu gusto.";
    }

    @Override
    public String delivery_tooltip_courier_title() {
        return "Deja instrucciones a tu repartidor";
    }

    @Override
    public String delivery_tooltip_courier_description() {
        return "Si el día de tu reparto necesitas avisar a tu repartidor, aquí puedes hacerlo.";
    }

    @Override
    public String delivery_tooltip_confirm_title() {
        return "Resumen de pedido y confirmación";
    }

    @Override
    public String delivery_tooltip_confirm_description() {
        return "Antes de confirmar, verás un resumen de tu pedido. Puedes modificarlo tantas veces como necesites hasta el reparto.";
    }

    @Override
    public String delivery_tooltip_page(String currentPage, String totalPages) {
        // Both page numbers arrive as strings. "2" and "5" give "Paso 2 de 5". Nothing here checks
        // that currentPage is no greater than totalPages.
        return "Paso " + currentPage + " de " + totalPages;
    }

    @Override
    public String delivery_tooltip_button_finish() {
        return "Finalizar";
    }

    @Override
    public String delivery_stock_summary_changed_plan_title() {
        return "Has cambiado tu plan";
    }

    @Override
    public String delivery_stock_summary_changed_plan_subtitle() {
        return "Recuerda ajustar tu plan flexible a tu consumo siempre que lo necesites.";
    }

    @Override
    public String account_personal_data() {
        return "Datos personales";
    }

    @Override
    public String account_contract_details() {
        return "Detalles de contrato";
    }

    @Override
    public String account_payment_method() {
        return "Métodos de pago";
    }

    @Override
    public String stop_delivery_title() {
        return "Me voy de vacaciones";
    }

    @Override
    public String stop_delivery_info_title() {
        return "Ahora puedes pausar tu reparto cómodamente desde la app";
    }

    @Override
    public String stop_delivery_info_description() {
        return "Pausa tu próximo reparto y disfruta de tus vacaciones sin imprevistos. Una vez lo solicites, se actualizará en la app tu próxima fecha de reparto.";
    }

    @Override
    public String stop_delivery_info_button() {
        return "Empezar";
    }

    @Override
    public String stop_delivery_customer_support_title() {
        return "Has alcanzado el límite de pausas en tu reparto ¿Va todo bien?";
    }

    @Override
    public String stop_delivery_customer_support_description() {
        // Contains two newlines followed by a space before the second paragraph; all three
        // characters are part of the returned value.
        return "Te recomendamos ajustar tu plan para adaptarlo realmente a tu consumo. Es fácil, gratis e inmediato.\n\n Y si necesitas más ayuda, contacta con Atención al cliente y revisaremos tu caso.";
    }

    @Override
    public String stop_delivery_customer_support_button() {
        return "Llamar a Atención al cliente";
    }

    @Override
    public String stop_delivery_customer_support_change_plan_button() {
        return "Quiero ajustar mi plan";
    }

    @Override
    public String stop_delivery_customer_support_call_option(String customerPhone) {
        // Appends customerPhone after "Llamar a ". customer_support_action_call_to builds a
        // similar label but uses "al".
        return "Llamar a " + customerPhone;
    }

    @Override
    public String stop_delivery_requested_title() {
        // A newline puts the question on its own line after the first sentence.
        return "Has pausado tu reparto.\n¿Cuándo es tu próxima fecha de entrega?";
    }

    @Override
    public String stop_delivery_requested_description() {
        return "Aquí tienes la fecha de tu próximo reparto. Puedes modificar desde la app las unidades que quieres recibir";
    }

    @Override
    public String stop_delivery_cancel_action() {
        return "Anular solicitud";
    }

    @Override
    public String stop_delivery_cancel_confirm_title() {
        return "¿Quieres anular la solicitud de pausa en tu reparto?";
    }

    @Override
    public String stop_delivery_cancel_confirm_message() {
        return "Se reestablecerá tu fecha de reparto anterior";
    }

    @Override
    public String stop_delivery_cancel_confirm_cancel() {
        return "Anular";
    }

    @Override
    public String stop_delivery_cancel_success_message() {
        return "Se ha anulado la solicitud";
    }

    @Override
    public String stop_delivery_options_has_pending_delivery_title() {
        return "Tienes algún reparto pendiente";
    }

    @Override
    public String stop_delivery_options_has_pending_delivery_subtitle() {
        return "En tu próxima factura se hará efectivo el cobro de los importes pendientes.";
    }

    @Override
    public String stop_delivery_options_not_available() {
        return "Esta modalidad ya no está disponible";
    }

    @Override
    public String stop_delivery_options_next_anticipated_date_title() {
        return "Nueva fecha de entrega:";
    }

    @Override
    public String stop_delivery_options_header() {
        return "Selecciona una modalidad";
    }

    @Override
    public String stop_delivery_confirm_title() {
        return "¿Confirmas la pausa en tu reparto?";
    }

    @Override
    public String stop_delivery_start_modal_confirmation() {
        return "Anular solicitud de pausa";
    }

    @Override
    public String stop_delivery_confirm_dialog_title_stop() {
        return "¿Quieres anular tu solicitud de pausa en tu reparto?";
    }

    @Override
    public String stop_delivery_confirm_dialog_message_stop() {
        return "Volverás a tu fecha de reparto programado anterior";
    }

    @Override
    public String on_stop_delivery_cancel_dialog_action() {
        // Uses "Sí, anular", while on_demand_delivery_cancel_dialog_action and
        // prime_cancel_confirm_action_cancel return "Sí, cancelar".
        return "Sí, anular";
    }

    @Override
    public String stop_delivery_success_message() {
        return "Has modificado tu próximo reparto";
    }

    // common strings

    @Override
    public String next() {
        return "Siguiente";
    }

    @Override
    public String confirm() {
        return "Confirmar";
    }

    @Override
    public String request() {
        return "Solicitar";
    }

    @Override
    public String first_and_second_name() {
        return "Nombre y apellidos";
    }

    @Override
    public String email() {
        return "E-mail";
    }

    @Override
    public String phone_number() {
        return "Teléfono";
    }

    @Override
    public String pay_now() {
        return "Pagar ahora";
    }

    @Override
    public String change_plan() {
        // Same text as invoice_details_change_plan_button, in a separate literal.
        return "Cambiar plan";
    }

    @Override
    public String delivery_address() {
        return "Dirección de entrega";
    }

    @Override
    public String delivery_addresses_multiple() {
        return "Direcciones de entrega";
    }

    @Override
    public String delivery_address_deliver_to() {
        return "Enviar a:";
    }

    @Override
    public String account_add_email() {
        return "Añade tu dirección de email";
    }

    @Override
    public String copied() {
        return "¡Copiado!";
    }

    @Override
    public String iban() {
        return "IBAN";
    }

    @Override
    public String swift() {
        return "SWIFT";
    }

    @Override
    public String invoice_details_stock_generated_subtitle() {
        return "Úsala de forma gratuita en tus próximos repartos programados";
    }

    @Override
    public String customer_support_chat_help_title() {
        return "¿Cómo podemos ayudarte?";
    }

    @Override
    public String customer_support_chat_help_message() {
        return "Encuentra la respuesta a todas tus preguntas y aprende más sobre el servicio Quanelio y tu reparto.";
    }

    @Override
    public String customer_support_chat_help_button() {
        return "¡Vamos!";
    }

    @Override
    public String customer_support_how_it_works() {
        return "¿Cómo funciona?";
    }

    @Override
    public String invoice_details_change_plan_button() {
        return "Cambiar plan";
    }

    @Override
    public String log_out_confirm_dialog_button() {
        // Returns "Cerrar", like close(), whereas log_out_menu_item_title uses the longer "Cerrar
        // sesión".
        return "Cerrar";
    }

    @Override
    public String invoice_list_trial_empty_body() {
        return "Tras tu periodo de prueba, aquí podrás hacer el seguimiento de tu consumo mes a mes.";
    }

    @Override
    public String change_plan_wrapper_title() {
        return "Un plan a tu medida";
    }

    @Override
    public String change_plan_wrapper_title_text1() {
        // Each of the three change_plan_wrapper_title_text* texts bolds one phrase with <b> tags,
        // so the bold only appears where the text is rendered as HTML.
        return "Ajusta el <b>plan flexible</b> cuando quieras";
    }

    @Override
    public String change_plan_wrapper_title_text2() {
        return "Adáptalo a vuestros hábitos y <b>ahorra</b>";
    }

    @Override
    public String change_plan_wrapper_title_text3() {
        return "El cambio es <b>gratis</b>, fácil e inmediato";
    }

    @Override
    public String change_plan_pending_invoices_title() {
        return "Hay facturas pendientes de pago";
    }

    /**
     * The reduce and increase messages take no parameter, so choosing between them by the
     * direction of the plan change happens before the call.
     */
    @Override
    public String change_plan_pending_invoices_reduce_message() {
        return "Recuerda abonar las facturas para seguir disfrutando de Quanelio";
    }

    @Override
    public String change_plan_pending_invoices_review_button() {
        return "Revisar facturas pendientes";
    }

    @Override
    public String change_plan_pending_invoices_save_button() {
        return "Guardar cambios en el plan";
    }

    @Override
    public String change_plan_pending_invoices_increase_message() {
        return "Una vez realizado el pago podrás aumentar las unidades de tu plan";
    }

    @Override
    public String delivery_on_demand_request_title() {
        return "Solicitar un reparto";
    }

    @Override
    public String delivery_on_demand_request_subtitle() {
        return "Selecciona tus productos";
    }

    @Override
    public String delivery_on_demand_requested_title() {
        return "Recibirás un reparto";
    }

    @Override
    public String delivery_on_demand_requested_subtitle() {
        return "¿Quieres añadir más productos?";
    }

    @Override
    public String on_demand_delivery_title() {
        return "Reparto";
    }

    @Override
    public String on_demand_delivery_header_title() {
        return "Plazo de entrega";
    }

    @Override
    public String on_demand_delivery_request_button() {
        return "Solicitar reparto";
    }

    @Override
    public String on_demand_delivery_confirm_title() {
        return "Vas a solicitar un reparto";
    }

    @Override
    public String on_demand_delivery_success_message() {
        return "Reparto solicitado";
    }

    @Override
    public String on_demand_delivery_edit_confirm_title() {
        return "Vas a modificar tu solicitud anterior de reparto";
    }

    @Override
    public String on_demand_delivery_successful_edit_message() {
        return "Reparto modificado";
    }

    @Override
    public String accept() {
        return "Aceptar";
    }

    @Override
    public String on_demand_delivery_cancel_dialog_title() {
        return "¿Estás seguro de que quieres cancelar tu pedido?";
    }

    @Override
    public String on_demand_delivery_cancel_dialog_action() {
        return "Sí, cancelar";
    }

    @Override
    public String on_demand_delivery_successful_cancel_message() {
        return "Reparto cancelado";
    }

    @Override
    public String return_action() {
        return "Volver";
    }

    @Override
    public String exit_action() {
        return "Salir";
    }

    @Override
    public String trial_churn_delivery_title() {
        return "Estás a tiempo de disfrutar de Quanelio";
    }

    @Override
    public String trial_churn_delivery_message() {
        return "Contacta con un asesor y te dará los detalles para contratar el servicio. Te indicaremos la fecha de instalación de tu dispensador.";
    }

    @Override
    public String trial_churn_delivery_button() {
        return "Contactar con un asesor";
    }

    @Override
    public String trial_churn_invoice_title() {
        return "Gestiona tus facturas desde la app";
    }

    @Override
    public String trial_churn_invoice_message() {
        return "Aquí podrás hacer el seguimiento detallado de tu consumo mes a mes. Es fácil, intuitivo y muy cómodo.";
    }

    @Override
    public String trial_churn_invoice_button() {
        return "Contratar servicio";
    }

    @Override
    public String back() {
        return "Atrás";
    }

    @Override
    public String summer_move_title() {
        // Same text as stop_delivery_title.
        return "Me voy de vacaciones";
    }

    @Override
    public String summer_move_option_list_title() {
        return "Tú decides cómo gestionar tus pedidos durante las vacaciones";
    }

    @Override
    public String summer_move_option_stop_delivery_title() {
        return "Pausar reparto";
    }

    @Override
    public String summer_move_option_stop_delivery_description() {
        return "Pausa tu próximo reparto y disfruta de tus vacaciones sin imprevistos.";
    }

    @Override
    public String summer_move_option_change_address_title() {
        return "Cambiar dirección temporal de entrega";
    }

    @Override
    public String summer_move_option_change_address_description() {
        return "Si tu segunda residencia está en nuestra ruta, te llevamos tu pedido hasta allí.";
    }

    @Override
    public String summer_move_option_active_until(String date) {
        // Appends the date after "Solicitado hasta el ", so "D" gives "Solicitado hasta el D".
        return "Solicitado hasta el " + date;
    }

    @Override
    public String action_continue() {
        // Same text as confirmation_pick_contract_next.
        return "Continuar";
    }

    @Override
    public String coffe_additional_products() {
        return "Resumen pedido";
    }

    @Override
    public String summer_move_change_address_screen_title() {
        return "Cambiar dirección entrega";
    }

    @Override
    public String summer_move_change_address_title() {
        return "Introduce el código postal de tu segunda residencia";
    }

    @Override
    public String summer_move_change_address_hint() {
        return "Escribe tu código postal";
    }

    @Override
    public String summer_move_change_address_subtitle() {
        return "Necesitamos comprobar que el código postal pertenece a un área donde repartimos.";
    }

    @Override
    public String summer_move_change_address_validate_action() {
        return "Comprobar";
    }

    @Override
    public String summer_move_change_address_error_not_available() {
        return "De momento no cubrimos esa zona en nuestro reparto";
    }

    @Override
    public String summer_move_change_address_not_available_message() {
        return "Si no vas a estar en tu residencia habitual, ¿Quieres hacer una pausa en tu reparto?";
    }

    @Override
    public String summer_move_change_address_stop_delivery_action() {
        // Same text as summer_move_option_stop_delivery_title.
        return "Pausar reparto";
    }

    @Override
    public String summer_move_change_address_available_title() {
        return "¡Qué bien!";
    }

    @Override
    public String summer_move_change_address_available_message() {
        return "Hay rutas coincidentes con ese código postal";
    }

    @Override
    public String summer_move_change_address_next_action() {
        // Same text as stop_delivery_info_button.
        return "Empezar";
    }

    @Override
    public String summer_move_access_type_title() {
        return "¿Qué tipo de acceso tiene la vivienda?";
    }

    @Override
    public String summer_move_access_type_ground_floor() {
        return "Es una planta baja o primer piso";
    }

    @Override
    public String summer_move_access_type_elevator() {
        return "Está en un edificio con ascensor";
    }

    @Override
    public String summer_move_access_type_without_elevator() {
        return "Está un edificio sin ascensor";
    }

    @Override
    public String summer_move_access_type_not_available_message() {
        // States a delivery rule (no buildings without a lift) inside the text. Its counterpart
        // option is summer_move_access_type_without_elevator.
        return "No podemos realizar entregas en edificios sin ascensor. ¿Quieres hacer una pausa en tu reparto?";
    }

    @Override
    public String summer_move_existing_address_title() {
        // Same text as my_addresses_title.
        return "Mis direcciones";
    }

    @Override
    public String summer_move_existing_address_subtitle() {
        return "Selecciona una dirección o añade nuevas direcciones.";
    }

    @Override
    public String summer_move_existing_address_add_new_action() {
        return "Añadir nueva dirección";
    }

    @Override
    public String summer_move_add_new_address_title() {
        return "Dirección de segunda residencia";
    }

    @Override
    public String summer_move_add_new_address_street() {
        return "Calle y número";
    }

    /**
     * The _hint texts for street, unit and locality hold sample values shown as examples; they are
     * plain literals, not defaults filled into the fields.
     */
    @Override
    public String summer_move_add_new_address_street_hint() {
        return "Ejemplo: Calle Alcazaba 16";
    }

    @Override
    public String summer_move_add_new_address_number() {
        return "Escalera, piso, puerta, etc.";
    }

    @Override
    public String summer_move_add_new_address_number_hint() {
        // The example uses the ordinal sign º and a single ellipsis character.
        return "Ejemplo: 3ºD, puerta 28…";
    }

    @Override
    public String summer_move_add_new_address_locality() {
        return "Localidad";
    }

    @Override
    public String summer_move_add_new_address_locality_hint() {
        return "Ejemplo: Salobreña";
    }

    @Override
    public String postal_code() {
        return "Código postal";
    }

    @Override
    public String province() {
        return "Provincia";
    }

    @Override
    public String summer_move_calendar_title() {
        return "¿Cuántos días vas a permanecer en esta residencia?";
    }

    @Override
    public String summer_move_calendar_subtitle(String minimumDays) {
        // Places minimumDays before " días", so "7" gives "... durante un mínimo de 7 días."
        // Unlike the _html variants below, this text carries no markup.
        return "Las entregas se harán en tu nueva residencia durante un mínimo de " + minimumDays + " días.";
    }

    @Override
    public String summer_move_calendar_date_title() {
        return "Fecha";
    }

    @Override
    public String summer_move_calendar_date_hint() {
        return "Seleccionar inicio y fin";
    }

    @Override
    public String summer_move_calendar_from_to(String startDate, String endDate) {
        // Builds a range from two dates: "D1" and "D2" give "Del D1 al D2".
        return "Del " + startDate + " al " + endDate;
    }

    @Override
    public String summer_move_calendar_minimum_days_html(String minimumDays) {
        // Wraps the value in bold tags and inserts it verbatim, with no unit added. "7 días" gives
        // "La estancia minima es <b >7 días</b>".
        return "La estancia minima es " + "<b >" + minimumDays + "</b>";
    }

    @Override
    public String summer_move_calendar_maximum_days_html(String maximumDays) {
        // Same structure as the minimum variant: the value inside the bold tags is the only part
        // that changes.
        return "La estancia máxima es " + "<b >" + maximumDays + "</b>";
    }

    @Override
    public String summer_move_delivery_option_title() {
        return "Qué hacer con el dispensador";
    }

    @Override
    public String action_save() {
        // Same text as billing_info_save, in a separate literal.
        return "Guardar";
    }

    @Override
    public String summer_move_resume_screen_title() {
        return "Resumen";
    }

    @Override
    public String summer_move_resume_current_address() {
        return "Dirección de origen (contrato)";
    }

    @Override
    public String summer_move_resume_new_address() {
        return "Dirección de destino temporal";
    }

    @Override
    public String summer_move_resume_duration() {
        return "Fecha de estancia";
    }

    @Override
    public String summer_move_resume_non_dispenser_order() {
        return "Pedido";
    }

    @Override
    public String summer_move_resume_dispenser_order() {
        return "Dispensador";
    }

    @Override
    public String summer_move_resume_new_dispenser_title() {
        return "Quanelio instalará un nuevo dispensador";
    }

    @Override
    public String summer_move_resume_new_dispenser_description() {
        // Uses the same 24/48h window as delivery_urgent_confirm_dialog_message.
        return "En 24/48h, desde la fecha de inicio del traslado, iremos a instalar tu dispensador en la nueva dirección.";
    }

    @Override
    public String summer_move_resume_new_dispenser_invoice_breakdown() {
        return "Desglose factura";
    }

    @Override
    public String summer_move_resume_new_dispenser_invoice_breakdown_plan() {
        return "Plan";
    }

    @Override
    public String summer_move_resume_new_dispenser_invoice_breakdown_management_fee() {
        return "Gestión de traslado";
    }

    @Override
    public String summer_move_resume_new_dispenser_invoice_breakdown_deposit() {
        return "Depósito dispensador";
    }

    @Override
    public String summer_move_resume_new_dispenser_invoice_breakdown_deposit_return() {
        return "Este importe será abonado tras la devolución del dispensador";
    }

    @Override
    public String summer_move_resume_new_dispenser_invoice_breakdown_total() {
        // Same text as invoice_details_breakdown_total and total_amount.
        return "Total Factura";
    }

    @Override
    public String summer_move_resume_new_dispenser_invoice_breakdown_tax() {
        // Same text as invoice_details_breakdown_subtitle.
        return "Impuestos incluidos";
    }

    @Override
    public String summer_move_resume_confirmation_title() {
        return "Vas a solicitar un cambio temporal sobre tu punto de entrega";
    }

    @Override
    public String summer_move_resume_confirmation_message(String duration, String address) {
        // Places duration and then address into a fixed sentence ending in a full stop. "D" and
        // "A" give "Recibirás tus repartos D en A.".
        return "Recibirás tus repartos " + duration + " en " + address + ".";
    }

    @Override
    public String summer_move_change_successful() {
        return "Cambio solicitado con éxito";
    }

    @Override
    public String payment_credit_cards_screen_title() {
        return "Tarjetas bancarias";
    }

    @Override
    public String summer_move_has_debt_title() {
        // Same text as change_plan_pending_invoices_title, and the review button below matches
        // change_plan_pending_invoices_review_button.
        return "Hay facturas pendientes de pago";
    }

    @Override
    public String summer_move_has_debt_message() {
        return "Una vez realizado el pago podrás solicitar el cambio de dirección de entrega.";
    }

    @Override
    public String summer_move_has_debt_button() {
        return "Revisar facturas pendientes";
    }

    @Override
    public String summer_move_has_debt_stop_delivery_message() {
        return "Una vez realizado el pago, podrás pausar tu reparto.";
    }

    @Override
    public String summer_move_address_validate_failed_title() {
        return "No podemos validar tu dirección";
    }

    @Override
    public String summer_move_address_validate_failed_message() {
        return "Por favor, ponte en contacto con nosotros para realizar tu solicitud.";
    }

    @Override
    public String summer_move_address_validate_failed_action() {
        // Differs from stop_delivery_customer_support_button only in the capital C of "Cliente".
        return "Llamar a Atención al Cliente";
    }

    @Override
    public String invoice_detail_list_evolution_legend_discount() {
        return "Descuento";
    }

    @Override
    public String notification_detail_received_day_time(String date, String time) {
        // Builds exactly the same string as notification_date_format from the same two arguments.
        return date + " a las " + time;
    }

    // region Prime
    @Override
    public String prime_title() {
        // Every text up to the endregion marker belongs to the Prime subscription. The product
        // name is returned as it is.
        return "Quanelio Prime";
    }

    @Override
    public String prime_price_year(String price) {
        // Appends "/año" right after the price with no space, so "36 €" gives "36 €/año".
        return price + "/año";
    }

    @Override
    public String prime_create_title(final String price) {
        // The price follows "por " verbatim. As with every price argument in this class, it
        // arrives already formatted.
        return "Elige tu horario de entrega garantizado por " + price;
    }

    @Override
    public String prime_create_option_edit() {
        return "Modifica tu horario de reparto tantas veces como necesites";
    }

    @Override
    public String prime_create_option_cancel() {
        return "Cancela la renovación automática en cualquier momento";
    }

    @Override
    public String prime_time_title() {
        return "Horario de reparto";
    }

    @Override
    public String prime_time_section_header() {
        return "Selecciona un horario de reparto";
    }

    @Override
    public String prime_time_description() {
        return "Se garantiza el cambio hasta el día anterior al reparto programado";
    }

    @Override
    public String prime_time_has_approximate_delivery_title() {
        return "El cambio no se aplicará inmediatamente";
    }

    @Override
    public String prime_time_has_approximate_delivery_description() {
        // This text and the _new variant below are complete, parameterless sentences that differ
        // only in wording.
        return "Tienes un reparto programado en las próximas horas y ya no podemos modificar tu horario de reparto. Sin embargo, guardaremos tu selección para futuros repartos.";
    }

    @Override
    public String prime_time_has_approximate_delivery_description_new() {
        return "Como tienes un reparto programado en las próximas horas, ya no podemos modificar tu horario para este reparto. Sin embargo, guardaremos tu selección para futuros repartos.";
    }

    @Override
    public String prime_time_success() {
        return "Horario de reparto modificado";
    }

    @Override
    public String prime_resume_title() {
        return "Resumen";
    }

    @Override
    public String prime_resume_header_selected_slot() {
        return "Franja horaria seleccionada";
    }

    @Override
    public String prime_resume_header_price() {
        return "Precio";
    }

    @Override
    public String prime_resume_header_date_start() {
        return "Fecha de inicio de la suscripción";
    }

    @Override
    public String prime_resume_header_date_renovation() {
        return "Fecha de renovación";
    }

    @Override
    public String prime_create_action(final String price) {
        // prime_create_action and prime_create_confirm_title each take a formatted price. Passing
        // the same value to both keeps the button and the dialog showing the same figure.
        return "Contratar por " + price;
    }

    @Override
    public String prime_create_confirm_title(final String price) {
        return "Vas a contratar Quanelio Prime por " + price;
    }

    @Override
    public String prime_create_confirm_message() {
        return "Puedes cancelar la renovación anual de tu suscripción en cualquier momento";
    }

    @Override
    public String prime_create_success() {
        return "¡El servicio de Quanelio Prime ya está activo!";
    }

    @Override
    public String prime_resume_description() {
        return "Recibe tus pedidos en el horario de reparto que tú quieras.";
    }

    @Override
    public String prime_resume_create_option_edit() {
        return "Modifica el horario tanto como necesites";
    }

    @Override
    public String modify_schedule_as_need() {
        return "Modifica el horario tantas veces como necesites";
    }

    @Override
    public String prime_resume_create_option_cancel() {
        return "Cancela la renovación anual cuando quieras";
    }

    @Override
    public String cancel_activate_renewal() {
        return "Cancela y activa la renovación anual automática cuando quieras.";
    }

    @Override
    public String access_quanelio_prime() {
        return "Accede a Quanelio Prime";
    }

    @Override
    public String prime_resume_create_option_payment() {
        return "El cobro se realiza tras tu reparto habitual.";
    }

    @Override
    public String prime_price_tax_included() {
        return "IVA incluido";
    }

    @Override
    public String prime_cancel_confirm_title() {
        return "¿Seguro que quieres cancelar la renovación automática de tu suscripción Quanelio Prime?";
    }

    @Override
    public String prime_cancel_confirm_action_cancel() {
        return "Sí, cancelar";
    }

    @Override
    public String prime_cancel_success_message() {
        return "Has cancelado la renovación de tu suscripción";
    }

    @Override
    public String prime_reactivate_confirm_title() {
        return "Reactivar tu suscripción a Quanelio Prime";
    }

    @Override
    public String prime_reactivate_confirm_message(final String day) {
        // Appends day after "el ", so "D" gives "Renovaremos tu suscripción el D".
        return "Renovaremos tu suscripción el " + day;
    }

    @Override
    public String prime_reactivate_success_message() {
        return "¡Suscripción a Quanelio Prime reactivada!";
    }

    @Override
    public String prime_subscription() {
        return "Suscripción";
    }

    @Override
    public String prime_subscription_description() {
        return "Recibe tus pedidos en el horario de reparto que más te convenga";
    }

    @Override
    public String prime_subscription_change_time() {
        return "Cambiar horario de reparto";
    }

    @Override
    public String prime_subscription_cancel_renovation() {
        return "Cancelar renovación automática";
    }

    @Override
    public String prime_subscription_cancel_renovation_reminder() {
        // The five-day notice period is written into the text rather than passed in.
        return "Recuerda cancelar la suscripción anual, al menos 5 días antes de la fecha de reparto";
    }

    @Override
    public String prime_subscription_renovation_cancelled() {
        return "Renovación automática cancelada";
    }

    @Override
    public String action_reactivate() {
        return "Reactivar";
    }
    // endregion

    @Override
    public String delivery_prime_new() {
        // Returns the English "NEW" in capitals, while deliveries_prime_new returns the Spanish
        // "Nuevo". The two keys are independent.
        return "NEW";
    }

    @Override
    public String trial_reschedule_after_absence() {
        return "Solicita nueva fecha de instalación";
    }

    @Override
    public String credit_card_expiry_title() {
        return "Tu tarjeta está a punto de caducar";
    }

    @Override
    public String credit_card_expiry_message() {
        return "Te recordamos que tu tarjeta caduca al final de este mes. Actualízala para evitar problemas con tu pedido.";
    }

    @Override
    public String credit_card_expiry_action_later() {
        return "Dejar para más tarde";
    }

    @Override
    public String credit_card_expiry_action_review() {
        return "Actualizar tarjeta";
    }

    @Override
    public String on_demand_delivery_confirm_message() {
        return "Más adelante podrás hacer modificaciones si lo necesitas";
    }

    @Override
    public String invoice_sustainability_products_title() {
        return "Productos";
    }

    @Override
    public String invoice_sustainability_bottles_title() {
        return "Envases";
    }

    @Override
    public String invoice_sustainability_title() {
        return "Sostenibilidad";
    }

    @Override
    public String invoice_sustainability_description() {
        return "Gracias por formar parte de nuestro Sistema de retorno de envases. Juntos cuidamos del planeta. Somos ecorresponsables.";
    }

    @Override
    public String invoice_sustainability_bottles_delivered() {
        return "Envases entregados";
    }

    @Override
    public String invoice_sustainability_bottles_collected() {
        return "Envases recogidos";
    }

    @Override
    public String invoice_sustainability_bottles_price_unit(final String price) {
        // Appends "/envase" right after the price, so "0,50 €" gives "0,50 €/envase".
        return price + "/envase";
    }

    @Override
    public String invoice_details_breakdown_subtotal() {
        return "Subtotal";
    }

    @Override
    public String trial_request_call_success() {
        return "Llamada solicitada";
    }

    @Override
    public String google_review_title() {
        return "¿Estás contento con el servicio Quanelio?";
    }

    @Override
    public String google_review_message() {
        return "Cuéntaselo al mundo y ayúdanos a que otros usuarios conozcan tu experiencia";
    }

    @Override
    public String google_review_action_review() {
        return "Valorar Quanelio";
    }

    @Override
    public String google_review_action_later() {
        return "En otro momento";
    }

    @Override
    public String coffee_service_screen_title() {
        return "Servicio de café";
    }

    @Override
    public String coffee_service_request_address_title() {
        return "Seleccionar dirección de entrega";
    }

    @Override
    public String coffee_service_request_address_label() {
        return "Dirección";
    }

    @Override
    public String coffee_service_request_address_hint() {
        return "Seleccionar dirección…";
    }

    @Override
    public String coffee_service_request_resume_screen_title() {
        return "Resumen del pedido";
    }

    @Override
    public String products() {
        return "Productos";
    }

    @Override
    public String coffee_service_request_resume_breakdown() {
        return "Desglose de factura";
    }

    @Override
    public String total_amount() {
        return "Total Factura";
    }

    @Override
    public String time() {
        return "Horario";
    }

    @Override
    public String choose_guaranteed_delivery() {
        return "Elige tu horario de entrega garantizado";
    }

    @Override
    public String contract_prime_get_benefits() {
        // Contains the monthly price and its yearly total as fixed figures. prime_price_year and
        // prime_create_title take the price as an argument instead, so a price change must also be
        // made in this literal by hand.
        return "Contrata Quanelio Prime por solo 3€ al mes (pago único 36€/año) y aprovecha estas ventajas exclusivas:";
    }

    @Override
    public String coffee_service_request_resume_action() {
        return "Solicitar café";
    }

    @Override
    public String coffee_service_request_resume_success_message() {
        return "Solicitud recibida con éxito";
    }

    @Override
    public String summer_move_resume_address_temporary_description() {
        return "Este cambio de dirección de entrega es temporal. Si deseas cambiar tu dirección de forma permanente, puedes ponerte en contacto con nosotros a través de At. Cliente";
    }

    @Override
    public String home_onboarding_title_first() {
        // Same text as deliveries_new_design_title. The home_onboarding_* title/text pairs are
        // numbered first to third.
        return "Nuevo diseño";
    }

    @Override
    public String home_onboarding_text_first() {
        return "Entérate de lo importante nada más aterrizar en la app";
    }

    @Override
    public String home_onboarding_title_second() {
        return "Servicio de café";
    }

    @Override
    public String home_onboarding_text_second() {
        return "Prueba nuestro servicio de café y recíbelo con tu reparto habitual";
    }

    @Override
    public String home_onboarding_title_third() {
        return "Noticias";
    }

    @Override
    public String home_onboarding_text_third() {
        return "Conoce de primera mano toda la actividad de Quanelio con la sociedad";
    }

    @Override
    public String at_door() {
        return "En puerta";
    }

    @Override
    public String instruction_delivery_man() {
        return "Instrucción al repartidor";
    }

    @Override
    public String empty_bottles() {
        return "Envases vacíos";
    }

    @Override
    public String current_time_zone() {
        return "Franja horaria actual";
    }

    @Override
    public String half_time() {
        return "Horario partido";
    }

    @Override
    public String monday_friday() {
        return "Lunes a viernes";
    }

    @Override
    public String mornings() {
        return "Mañanas";
    }

    @Override
    public String afternoons() {
        return "Tardes";
    }

    @Override
    public String from() {
        return "Desde";
    }

    @Override
    public String to() {
        return "Hasta";
    }

    @Override
    public String select() {
        return "Seleccionar";
    }

    @Override
    public String request_collect_empty_bottles() {
        return "¿Quieres solicitar la recogida de envases vacíos?";
    }

    @Override
    public String request_received() {
        return "Solicitud recibida";
    }

    @Override
    public String write_here() {
        // Uses three separate dots, not the single ellipsis character.
        return "Escribe aquí...";
    }

    @Override
    public String delivery_courier_instructions_new() {
        return "Instrucciones para el repartidor";
    }

    @Override
    public String delete_instruction() {
        return "Borrar instrucción";
    }

    @Override
    public String add_time() {
        return "Añadir horario";
    }

    @Override
    public String add_time_successfully() {
        return "Horario añadido con éxito";
    }

    @Override
    public String select_your_delivery_day() {
        return "Selecciona tu día de reparto";
    }

    @Override
    public String these_are_the_days_available_zip_code() {
        return "Estos son los días disponibles en tu código postal";
    }

    @Override
    public String new_delivery_date() {
        return "Nueva fecha de reparto";
    }

    @Override
    public String select_day_calendar_title() {
        return "Selecciona tu día de reparto";
    }

    @Override
    public String select_day_calendar_subtitle() {
        return "Estos son los días de reparto disponibles en tu código postal.";
    }

    @Override
    public String pay_pending_invoices_message() {
        return "Recuerda que puedes pagarlas cómodamente por la app.";
    }

    @Override
    public String how_many_do_you_have() {
        return "¿Cuántos tienes?";
    }

    @Override
    public String number_of_accumulated_empty_containers() {
        return "Indica el número de envases vacíos que tienes acumulados";
    }

    @Override
    public String pending_delivery() {
        return "Ya tienes una solicitud pendiente";
    }

    @Override
    public String pending_delivery_details() {
        return "En la mayor brevedad posible, pasaremos a recoger las botellas vacias.";
    }

    @Override
    public String hello_user(String user) {
        // Appends user after "Hola, ", so "X" gives "Hola, X".
        return "Hola, " + user;
    }

    @Override
    public String empty_container_pickup_title() {
        return "Tienes activa una solicitud de recogida de envases vacíos";
    }

    @Override
    public String empty_container_pickup_description() {
        return "Aún así puedes solicitar un reparto urgente si lo necesitas.";
    }

    @Override
    public String delivery_from() {
        return "Entrega de";
    }

    @Override
    public String choose_installation_date() {
        return "Si no vas a poder estar, elige tu fecha de instalación";
    }

    @Override
    public String dispenser_find_place() {
        return "Busca un hueco para el dispensador";
    }

    @Override
    public String occupies_4040cm() {
        return "Ocupa el espacio de una baldosa de 40x40cm";
    }

    @Override
    public String prepare_space() {
        return "Prepara el espacio";
    }

    @Override
    public String plug_or_extension() {
        return "Ten cerca un enchufe o un alargador";
    }

    @Override
    public String dispenser_cable_reaches_most_rooms() {
        return "El cable del dispensador llega a la mayoría de estancias";
    }

    @Override
    public String request_shelf_place_bottles() {
        return "Solicita una estantería para colocar las botellas";
    }

    @Override
    public String most_convenient_way_store() {
        return "Es la forma más cómoda de almacenarlas";
    }

    @Override
    public String dispenser_pick_up() {
        return "Recogida del dispensador";
    }

    @Override
    public String pick_up_dispenser_within_48() {
        // Ends with a trailing space that is part of the returned value.
        return "Pasaremos a recoger el dispensador en un plazo máximo de 48 horas ";
    }

    @Override
    public String ends_test_period() {
        return "Ha terminado tu prueba gratuita";
    }

    @Override
    public String distributor_pick_up_dispenser() {
        return "Te contactará tu comercial para recoger el dispensador";
    }

    @Override
    public String process_finished() {
        return "Proceso finalizado";
    }

    @Override
    public String offer_in_app() {
        return "Oferta exclusiva en la app";
    }

    @Override
    public String first_coffe() {
        // The offer ratios (3x2 here, 4x3 in get_4x3) are fixed text.
        return "3x2 con tu primer pedido de café";
    }

    @Override
    public String header_coffee() {
        return "Prueba el mejor café suizo en cápsulas y recíbelo con tu reparto habitual. Es cómodo, sostenible y está buenísimo.";
    }

    @Override
    public String pick_up_offer() {
        return "Elige tu oferta";
    }

    @Override
    public String we_call_you() {
        return "¡Te llamamos!";
    }

    @Override
    public String get_it_in_app() {
        return "¡Contrátalo en la app!";
    }

    @Override
    public String get_4x3() {
        return "4x3 Lungo caramelo edición limitada";
    }

    @Override
    public String coffee_advantages_title_1() {
        return "Recíbelo con tu reparto programado";
    }

    @Override
    public String coffee_advantages_description_1() {
        return "Agua y café en la misma entrega";
    }

    @Override
    public String coffee_advantages_title_2() {
        return "Te cedemos la cafetera";
    }

    @Override
    public String coffee_advantages_description_2() {
        return "Sin coste, con garantía para siempre";
    }

    @Override
    public String coffee_advantages_title_3() {
        return "Realiza tus pedidos por la app";
    }

    @Override
    public String coffee_advantages_description_3() {
        return "Hazlo cuando quieras y cómodamente";
    }

    @Override
    public String coffee_advantages_title_4() {
        return "En la variedad está el gusto";
    }

    @Override
    public String coffee_advantages_description_4() {
        // The count of eight flavours is fixed text.
        return "Elige entre 8 sabores del mejor café suizo";
    }

    @Override
    public String coffee_advantages() {
        return "Ventajas café";
    }

    @Override
    public String call_coffee_advantages() {
        return "¿Quieres que te llamemos para informarte de las ventajas de nuestro servicio de café?";
    }

    @Override
    public String sustainability() {
        return "Sostenibilidad";
    }

    @Override
    public String average_savings_distribution() {
        return "Ahorro medio por reparto";
    }

    @Override
    public String single_use_plastics() {
        return "Plásticos de un solo uso";
    }

    @Override
    public String savings_bottle_20() {
        // States that each 20-litre bottle saves 32 kg of single-use plastic. faq_description_2
        // repeats the same figure, so both texts change together.
        return "Con cada botella de 20 litros ahorras 32kg";
    }

    @Override
    public String co2_emisions() {
        return "Emisiones de CO₂";
    }

    @Override
    public String average_savings_emisions_per_delivery() {
        return "Media de ahorro de emisiones de CO₂ por reparto. Un hogar medio emite 2,51 kg de CO₂ al día. Con un reparto ahorras el consumo de todo un día.";
    }

    @Override
    public String kilograms(Double value) {
        // Formats with Double.toString, then replaces every dot with a comma, the Spanish decimal
        // separator. 2.5 gives "2,5 kg" and 3.0 gives "3,0 kg", because toString always keeps at
        // least one decimal. Values of 10^7 or more, or below 10^-3 in magnitude, come out in
        // exponent form: 1.0E7 gives "1,0E7 kg". A null value throws NullPointerException.
        return value.toString().replace(".", ",") + " kg";
    }

    @Override
    public String kilogramsInt(Double value) {
        // Has the same body as kilograms, so a whole-number value still shows one decimal: 4.0
        // gives "4,0 kg".
        return value.toString().replace(".", ",") + " kg";
    }

    @Override
    public String faq_title_1() {
        return "¿Cómo funciona el sistema de Economía Circular de Quanelio?";
    }

    @Override
    public String faq_description_1() {
        // Joins string literals with +, and the compiler folds them into one constant. Each piece
        // ends in a newline, so the answer has four lines and a trailing newline.
        return "Nuestro modelo se basa en la reutilización continua tanto de los envases, dispensadores de agua y cafeteras. Los fabricamos, reutilizamos, reparamos y transformamos en un círculo virtuoso de eficiencia.\n" +
                "Nacimos siendo una empresa de economía circular nativa, y apostamos por un modelo eficaz, sostenible, equilibrado y compatible con el medio ambiente.\n" +
                "Generamos cero residuos y tenemos la flota híbrida de camiones de bajo tonelaje más grande de Europa.\n" +
                "Y toda las emisiones que generamos, las compensamos para ser Carbono Neutral.\n";
    }

    @Override
    public String faq_title_2() {
        return "¿Por qué ahorras plásticos de un solo uso con Quanelio?";
    }

    @Override
    public String faq_description_2() {
        // Two lines, each ending in a newline. Its 32 kg figure matches savings_bottle_20.
        return "Porque nuestros envases, además de una gran capacidad (20 litros), tienen muchos usos, ¡hasta 50! Reutilizamos nuestros envases y cuando terminan su vida útil, los reciclamos y volvemos a generar nuevas botellas, en un círculo perfecto.\n" +
                "Cada botella de 20 l ahorra hasta 32 kg de plástico de un solo uso.\n";
    }

    @Override
    public String faq_title_3() {
        return "¿Qué es la huella de carbono?";
    }

    @Override
    public String faq_description_3() {
        // The first line ends with a space before its newline, and that space is kept in the
        // value.
        return "La huella de carbono mide las emisiones de gases de efecto invernadero procedentes de la actividad humana. Cada vez que viajamos en coche, cargamos el teléfono móvil o ponemos una lavadora, entre otras miles de rutinas, se emiten gases que se acumulan en la atmósfera y sobrecalientan el planeta. \n" +
                "El más común y abundante es el dióxido de carbono (CO₂). Estas emisiones aceleran el cambio climático, como advierte la Organización de las Naciones Unidas (ONU) en sus Objetivos de Desarrollo Sostenible (ODS), y necesitamos neutralizarlas a tiempo para evitar un calentamiento mayor.\n";
    }

    @Override
    public String faq_title_4() {
        return "¿Por qué reduzco mi huella de carbono con Quanelio?";
    }

    @Override
    public String faq_description_4() {
        return "Porque gracias a nuestro sistema de economía circular, no generamos residuos ni utilizamos plásticos de un solo uso. Es la forma más sostenible de beber agua embotellada, y la emisiones necesarias para el funcionamiento habitual las compensamos. Cero residuos y Carbono neutral.\n";
    }

    @Override
    public String faq_title_5() {
        return "¿Cómo se compensan las emisiones de CO₂?";
    }

    @Override
    public String faq_description_5() {
        // Three paragraphs, each ending in a newline. The reforestation and conservation
        // activities here appear again, in other words, in the how_we_compensate_description*
        // texts.
        return "Reforestamos zonas afectadas por incendios en Galicia y la Sierra de Gredos colaborando con CO₂ Revolution y Bosques Sostenibles.\n" +
                "Además, participamos en tareas de protección y conservación del Amazonas en la región de Madre de Dios (Perú). La participación de Quanelio permite la conservación de 12.000 hectáreas de esta región.\n" +
                "Así compensamos las emisiones necesarias para nuestra actividad, para ser la primera compañía de agua embotellada 100% carbono neutral. Del manantial a tu casa sin dejar huella.\n";
    }

    @Override
    public String certifications() {
        return "Certificaciones";
    }

    @Override
    public String certifications_descriptions() {
        return "Quanelio es carbono neutro certificado por Aenor así como una empresa con CO₂ verificado y CO₂ reducido en nuestras operaciones de producción";
    }

    @Override
    public String sustainability_onu() {
        return "Quanelio con los Objetivos de desarrollo sostenible de la ONU";
    }

    @Override
    public String sustainability_onu_description() {
        return "Quanelio trabaja para asumir cada objetivo ONU como propio y unirnos así a las Naciones Unidas en su meta de lograr que la sostenibilidad sea real.";
    }

    @Override
    public String how_to_calculate_savings() {
      return "Así calculamos el ahorro";
    }

    @Override
    public String find_out_how_we_contribute() {
        return "Descubre cómo contribuimos";
    }

    @Override
    public String bottle_savings(Integer value) {
        // HTML with an inline style. The Integer is converted with toString and wrapped in a bold
        // tag and a span that sets the font size, so 12 gives "¡Equivale a <b><span
        // style=\"font-size: 20sp;\">12</span></b> botellines de 0,5 litros!". The style only
        // applies where the renderer supports it, and a null value throws NullPointerException.
        return "¡Equivale a <b><span style=\"font-size: 20sp;\">" + value.toString() + "</span></b> botellines de 0,5 litros!";
    }

    @Override
    public String want_to_contract_service() {
        return "Quiero contratar el servicio";
    }

    @Override
    public String how_we_compensate_title1() {
        return "Plantamos";
    }

    /**
     * The how_we_compensate title/description pairs are numbered 1 to 3 and describe the same
     * three activities as faq_description_5.
     */
    @Override
    public String how_we_compensate_description1() {
        return "Recuperamos zonas de la Sierra de Gredos que habían sido devastadas por incendios con más de 3.000 pinos silvestres en 1,5 ha de terreno.";
    }

    @Override
    public String how_we_compensate_title2() {
        return "Reforestamos";
    }

    @Override
    public String how_we_compensate_description2() {
        return "Junto a CO₂ Revolution, hemos reforestado 5.000 árboles en Cercedo-Cotobade (Pontevedra) con pinos, robles y encinas.";
    }

    @Override
    public String how_we_compensate_title3() {
        return "Conservamos";
    }

    @Override
    public String how_we_compensate_description3() {
        return "Participamos en el proyecto REDD Madre de Dios en tareas de protección y conservación para cuidar la biodiversidad del Amazonas peruano.";
    }

    @Override
    public String how_we_compensate() {
        return "Cómo compensamos";
    }

    @Override
    public String carbon_neutral() {
        // A newline puts the second phrase on its own line.
        return "Quanelio\n100% Carbono Neutral";
    }

    @Override
    public String carbon_neutral_description() {
        // Each newline is followed by a space, so the second and third lines start with a space.
        return "Somos la primera compañía de agua\n embotellada 100% carbono neutral.\n Del manantial a tu casa sin dejar huella.";
    }

    @Override
    public String savings_co2_emisions() {
        return "Ahorro emisiones de CO₂";
    }

    @Override
    public String stock_plan(String plan, String amount, String units) {
        // Joins plan, amount and units around a middle dot. amount and units are concatenated with
        // no space between them, so "4", "2" and "uds" give "Plan 4 · Saldo 2uds". A space, if
        // wanted, has to be part of units.
        return "Plan " + plan + " · Saldo " + amount + units;
    }

    @Override
    public String differences_plan_amount() {
        return "¿En qué se diferencian Plan y Saldo?";
    }

    @Override
    public String differences_plan_amount_description() {
        return "El Plan son las unidades que recibes por defecto en cada reparto programado. Puedes modificar tu plan desde “Mi cuenta”.";
    }

    @Override
    public String differences_amount_amount_description() {
        return "El Saldo son las unidades que has acumulado cuando no has necesitado tu plan completo. Son tuyas y las puedes solicitar sin coste.";
    }

    @Override
    public String titular_error_validation() {
        return "El Titular de la cuenta en el documento adjunto no se corresponde con los datos insertados. Revíselo e inténtelo de nuevo.";
    }

    @Override
    public String iban_error_validation() {
        return "El IBAN en el documento adjunto no se corresponde con los datos insertados. Revíselo e inténtelo de nuevo.";
    }

    @Override
    public String iban_not_valid() {
        return "El valor introducido no es un IBAN.";
    }

    @Override
    public String account_name() {
        return "Titular de la cuenta";
    }

    @Override
    public String processing_request() {
        // A space follows the newline and the text also ends with one; both are part of the value.
        // The 30-second figure is fixed text.
        return "Procesando la solicitud...\n Puede tardar hasta 30 segundos ";
    }

    @Override
    public String delivery_next_days() {
        return "Lo recibirás en los próximos días";
    }

    @Override
    public String stock_plan_description_units(String units) {
        // Places units into a fixed sentence that lists the product formats, so "6" gives "Combina
        // hasta 6 unidades de botellas de 20l, ...". The figure is not checked here.
        return "Combina hasta " + units + " unidades de botellas de 20l, packs de 24 botellines de minis de 50cl o cajas de 16uds. de café entre todos tus puntos de entrega.";
    }

    @Override
    public String x_out_of_y(Integer x, Integer y) {
        // Converts each Integer with toString and joins them with a slash, so 3 and 5 give "3/5".
        // Nothing checks that x is at most y, and a null argument throws NullPointerException.
        return x.toString() + "/" + y.toString();
    }

    @Override
    public String contact_customer_service() {
        return "Contacta con atención al cliente";
    }

    @Override
    public String customer_support_action_call_to(String phone) {
        // Appends phone after "Llamar al ". stop_delivery_customer_support_call_option uses "a"
        // instead of "al".
        return "Llamar al " + phone;
    }

    /**
     * The three coffe_stepper labels are declared in step order. The third returns "Resumen", the
     * same text as summer_move_resume_screen_title and prime_resume_title.
     */
    @Override
    public String coffe_stepper_first_capsules() {
        return "Cápsulas";
    }

    @Override
    public String coffe_stepper_second_extra() {
        return "Extra";
    }

    @Override
    public String coffe_stepper_third_capsules() {
        return "Resumen";
    }

    @Override
    public String request_change_payment_type_title() {
        return "Vas a cambiar tu método de pago de tarjeta a domiciliación bancaria";
    }

    @Override
    public String request_change_payment_type_message() {
        return "La validación del cambio es inmediata";
    }

    @Override
    public String account_payment_bank_title() {
        return "Datos bancarios";
    }

    @Override
    public String stop_delivery_empty_state_description() {
        return "¿Te vas de vacaciones? Si tu segunda residencia está en nuestra ruta, te llevamos tus repartos Quanelio hasta allí.";
    }

    @Override
    public String stop_delivery_empty_state_title_text1() {
        // Each empty-state line bolds its first word with <b> tags, like the change_plan_wrapper
        // texts.
        return "<b>Comprueba</b> si hay rutas en tu zona";
    }

    @Override
    public String stop_delivery_empty_state_title_text2() {
        return "<b>Confirma</b> que cumples condiciones";
    }

    @Override
    public String stop_delivery_empty_state_title_text3() {
        return "<b>¡Listo!</b> Disfruta de tus vacaciones";
    }

    @Override
    public String aquamigo_home_modal_title() {
        return "Insignia de embajador activada";
    }

    @Override
    public String aquamigo_home_modal_description() {
        // HTML with two bold phrases. The 10% discount and the 100% cap are fixed text.
        return "Tu aquamigo ya disfruta del servicio Quanelio y por tanto <b>tienes activo el descuento del 10%</b> en tu factura durante un año completo. Recuerda que puedes <b>acumular descuentos invitando aquamigos</b>, ¡Hasta el 100% de tu factura!";
    }

    @Override
    public String aquamigo_ambassador_changeicon() {
        return "Icono de app";
    }

    @Override
    public String aquamigo_ambassador_changeicon_description() {
        return "Elige el icono que más pegue con tu pantalla de inicio.";
    }

    @Override
    public String aquamigo_ambasssador_changeicon_item_title() {
        return "Cambiar icono de app";
    }

    @Override
    public String aquamigo_icon_classic_type() {
        return "Clásico";
    }

    @Override
    public String aquamigo_icon_dark_type() {
        return "Oscuro";
    }

    @Override
    public String aquamigo_icon_vintage_type() {
        return "Vintage";
    }

    /**
     * The ambassador icon type is labelled "Holográfico" rather than after its key.
     */
    @Override
    public String aquamigo_icon_ambassador_type() {
        return "Holográfico";
    }

    @Override
    public String aquamigo_permissions_settings_view() {
        return "Solicitar permisos";
    }

    @Override
    public String aquamigo_permissions_manual_view() {
        return "Añadir manualmente";
    }

    @Override
    public String aquamigo_permissions_title_view() {
        return "Invitar a tus amigos y familiares es facilísimo";
    }

    @Override
    public String aquamigo_permissions_description_view() {
        // The five-friend limit matches select_contacts_title, and the quoted “Ajustes” uses
        // typographic quotes.
        return "Añade hasta 5 amigos de una vez dando acceso a tus contactos desde “Ajustes”, o introduce sus datos manualmente.";
    }

    @Override
    public String aquamigo_invite_list_modal_title_view() {
        return "Ya puedes activar tu icono exclusivo";
    }

    @Override
    public String aquamigo_invite_list_modal_description_view() {
        return "También puedes cambiarlo cuando quieras desde “Mi cuenta” en la sección “Cambiar icono de app”.";
    }

    @Override
    public String aquamigo_invite_list_modal_ok_view() {
        return "Activar icono";
    }

    @Override
    public String delivery_section_save_button() {
        return "Guardar cambios";
    }

    @Override
    public String delivery_section_alert_title() {
        return "¿Salir sin guardar?";
    }

    @Override
    public String delivery_section_alert_message() {
        return "Si sales ahora no se guardarán los cambios";
    }

    @Override
    public String customer_support_incidence() {
        return "Tengo una incidencia";
    }

    @Override
    public String customer_support_title_incidence() {
        return "Incidencias";
    }

    @Override
    public String customer_support_title_new_incidence() {
        return "Nueva incidencia";
    }

    @Override
    public String incidence_first_fragment_title() {
        // Returns the ":name" token as it stands. The method takes no argument, so the text keeps
        // that token unless it is replaced before display.
        return "Hola :name, ¿Cómo podemos ayudarte?";
    }

    @Override
    public String incidence_first_fragment_subtitle() {
        return "Te ayudamos a gestionar las solicitudes relacionadas con tu servicio";
    }

    @Override
    public String new_incidence_fragment_title() {
        return "¿Sobre qué tema trata tu incidencia?";
    }

    @Override
    public String new_incidence_fragment_option2() {
        // Same text as incicende_plan_contract_title.
        return "Plan y contrato";
    }

    @Override
    public String incidence_list_title() {
        return "Incidencias abiertas";
    }

    @Override
    public String incidence_list_finished() {
        return "Incidencias finalizadas";
    }

    @Override
    public String incidence_finished_title() {
        return "Finalizadas";
    }

    @Override
    public String incidence_badge_progress() {
        return "En curso";
    }

    @Override
    public String incidence_badge_finished() {
        return "Finalizada";
    }

    @Override
    public String incidence_first_fragment_modal_title() {
        return "Selecciona la dirección";
    }

    @Override
    public String incidence_empty_list_title() {
        return "No tienes incidencias abiertas";
    }

    @Override
    public String incidence_empty_list_description() {
        return "Toca en Nueva incidencia si tienes un problema en el que necesites asistencia.";
    }

    @Override
    public String incicende_plan_contract_title() {
        return "Plan y contrato";
    }

    @Override
    public String incicende_plan_contract_description() {
        return "Selecciona el motivo de tu incidencia para comprobar si tiene solución inmediata";
    }

    @Override
    public String incicende_plan_contract_option1() {
        return "Cambiar dirección de entrega";
    }

    @Override
    public String incicende_plan_contract_form_dirnum() {
        return "Dirección y número";
    }

    @Override
    public String incicende_plan_contract_form_button() {
        return "Enviar nueva dirección";
    }

    @Override
    public String incicende_common_chat_first_received() {
        return "Hemos recibido tu incidencia. En breve te contactará una agente";
    }

    @Override
    public String incicende_common_chat_footer_message() {
        // The 24-hour and 90% figures are fixed text.
        return "Nuestro equipo suele contestar en 24h el 90% de las veces. Recibirás una notificación cuando haya novedades sobre tu incidencia.";
    }
}
