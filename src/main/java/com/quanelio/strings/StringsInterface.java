/*
 * Declares a catalogue of user-facing text, where every member is an abstract method that returns
 * a String, grouped by screen or feature with editor region markers. Code that needs text calls
 * these getters on whatever object implements the interface, so call sites never depend on a
 * concrete class. Most methods take no arguments. The rest accept caller values such as dates,
 * prices, names, phone numbers or counts, mostly already turned into Strings and a few as Double,
 * Integer or int. There are no fields, default methods or shared state, and no getter has to be
 * called before another.
 */
package com.quanelio.strings;

/**
 * Every member is implicitly public and abstract, so each implementing class must define all of
 * them. Adding a method breaks compilation of every implementer until they add it too, and
 * renaming or removing one breaks every caller that still uses the old name.
 */
public interface StringsInterface {
    // region Login
    String log_in_logo_text();
    String log_in_nif_hint();
    String log_in_button_label();
    String log_in_not_a_client();
    /**
     * This one uses the prefix login_ rather than log_in_, so a search for log_in_ will not find
     * it alongside the other login getters.
     */
    String login_invalid_nif_error();
    // endregion

    // region Version check
    String version_update_title();
    String version_update_description();
    String version_update_action();
    // endregion

    // region Log Out
    String log_out_menu_item_title();
    String log_out_confirm_dialog_message();
    String log_out_confirm_dialog_button();
    // endregion

    // region Errors
    String unknown_error();
    String process_finished();
    String processing_request();
    /**
     * The input_error_ getters take no argument naming the field, so the same text comes back
     * whichever input failed validation.
     */
    String input_error_required();
    String input_error_postal_code_not_valid();
    String input_error_phone_not_valid();
    String input_error_email_not_valid();
    String network_connection_error();
    // endregion

    // region Delivery List
    String delivery_products_available();
    String delivery_section_alert_title();
    String delivery_section_alert_message();
    String delivery_section_save_button();
    String delivery_urgent_title();
    String delivery_urgent_select_address();
    String delivery_urgent_request_button_label();
    String delivery_urgent_success_title_default();
    String delivery_urgent_success_message_default();
    String delivery_prime_new();
    String deliveries_scheduled_status_today();
    String choose_installation_date();
    String deliveries_scheduled_status_tomorrow();
    /**
     * Unlike the today and tomorrow getters beside it, this one takes the day count. The count is
     * passed as a String, so converting and formatting the number is the caller's job; the
     * interface fixes no numeric type or range.
     */
    String deliveries_scheduled_status_days_left(String days);
    String delivery_urgent_confirm_dialog_title();
    String delivery_urgent_confirm_dialog_message();
    String delivery_urgent_cancel_button();
    String delivery_urgent_confirm_cancellation();
    String delivery_trial_track_installer();
    String deliveries_trial_change_date_description();
    /**
     * Takes the app name as a String parameter, so the returned status can vary with the name the
     * caller passes in.
     */
    String deliveries_trial_installed_status(String appName);
    String deliveries_trial_period_finished();
    String deliveries_trial_follow_installer_description();
    String deliveries_trial_period_finished_status();
    String deliveries_trial_period_ongoing();
    // endregion

    // region Deliveries Prime
    String prime_time_title();
    String prime_time_section_header();
    String prime_time_description();
    String prime_time_has_approximate_delivery_title();
    String prime_time_has_approximate_delivery_description();
    String prime_time_has_approximate_delivery_description_new();
    String prime_time_success();
    // endregion

    // region On demand delivery
    String deliveries_last_delivery_on_demand_title();
    String deliveries_last_delivery_repeat();
    String on_demand_delivery_header_title();
    String delivery_on_demand_header_description();
    String on_demand_delivery_title();
    String on_demand_delivery_request_button();
    String on_demand_delivery_success_message();
    String on_demand_delivery_confirm_title();
    String on_demand_delivery_confirm_message();
    String on_demand_delivery_cancel_dialog_title();
    String on_demand_delivery_cancel_dialog_action();
    String on_demand_delivery_successful_cancel_message();

    String on_demand_delivery_edit_confirm_title();
    String on_demand_delivery_successful_edit_message();

    String delivery_next_days();
    String delivery_on_demand_request_title();
    String delivery_on_demand_request_subtitle();
    String prime_price_tax_included();
    /**
     * The price arrives as an already formatted String, so currency symbol, decimals and tax
     * wording stay with the caller or the implementation, not this signature.
     */
    String prime_price_year(String price);
    String plug_or_extension();
    String dispenser_cable_reaches_most_rooms();
    String dispenser_pick_up();
    String pick_up_dispenser_within_48();
    String delivery_on_demand_requested_title();
    String delivery_on_demand_requested_subtitle();
    String delivery_address();

    // endregion

    // region Deliveries
    String pending_delivery();
    String empty_bottles();
    /**
     * Both getters take the same boxed Double. Because the type is boxed, null is accepted by the
     * signature, and nothing declared here says how an implementation handles it. Which of the two
     * to call is decided only by the method name.
     */
    String kilograms(Double value);
    String kilogramsInt(Double value);

    // endregion

    // region Delivery detail
    String delivery_confirm_title(String date, String address);
    String delivery_confirm_courier_notes_title_add();
    String delivery_confirm_courier_notes_title_edit();
    String delivery_address_deliver_to();
    String offer_in_app();
    String delivery_confirm_cancel();
    String delivery_confirm_courier_notes_hint();

    // endregion

    // region Deliveries Normal

    String delivery_normal_next_title();
    String delivery_normal_next_subtitle();
    String delivery_my_courier();
    String delivery_courier_instructions();
    String delivery_courier_instructions_submit();
    String delivery_courier_instructions_title();
    String delivery_courier_instructions_subtitle();
    String instruction_delivery_man();
    String new_delivery_date();
    String these_are_the_days_available_zip_code();
    String delivery_scheduled_stock_total_label();
    String delivery_my_couriers();
    // endregion

    // region Trial deliveries
    String prepare_space();
    String pick_up_offer();
    String trial_request_call_success();
    String trial_reschedule_after_absence();
    String delivery_trial_start_date_legend();
    String delivery_trial_end_date_legend();
    String coffe_stepper_first_capsules();
    String coffe_stepper_second_extra();
    String coffe_stepper_third_capsules();
    // region coffee request
    String header_coffee();
    String coffee_service_screen_title();
    String coffee_service_request_address_title();
    String coffee_service_request_address_label();
    String coffee_service_request_address_hint();
    String coffee_service_request_resume_breakdown();
    String coffee_service_request_resume_action();
    String coffee_service_request_resume_success_message();
    String coffee_service_requested_message();
    String coffee_service_requested();

    String coffee_service_request_resume_screen_title();
    // endregion
    // endregion

    // region Delivery Stock
    String delivery_stock_summary_changed_plan_title();
    String delivery_stock_summary_changed_plan_subtitle();
    String delivery_scheduled_stock_plan_label();
    String delivery_scheduled_stock_saldo_label();
    String delivery_scheduled_stock_info();
    String delivery_scheduled_stock_more_title();
    String delivery_scheduled_stock_more_plan_description();
    String delivery_scheduled_stock_more_saldo_description();
    // endregion

    // region Delivery Calendar
    String delivery_calendar_legend_today();
    String delivery_calendar_legend_next_today();
    String delivery_calendar_legend_next();
    // endregion

    // region Calendar
    String select_day_calendar_title();
    String select_day_calendar_subtitle();

    // endregion

    // region Delivery History
    String delivery_history_title();
    String delivery_history_list_title();
    // endregion

    // region GOOGLE REVIEW
    String google_review_title();
    String google_review_message();
    String google_review_action_later();
    String google_review_action_review();
    // endregion

    String stock_plan(String type, String quantity, String period);
    /**
     * This is a separate method from the general from() further down. An implementer must define
     * both, and the two may return different text.
     */
    String delivery_from();
    String swift();
    /**
     * to() and from() are ordinary zero-argument getters. They carry no conversion meaning despite
     * their short names.
     */
    String to();
    String delivery_courier_instructions_bottom_legend();
    String drawer_menu_info();

    // Appointment
    String select_your_delivery_day();
    String monday_friday();
    String mark();
    String yesterday();
    String today();
    String time();
    String mornings();
    String afternoons();
    String half_time();
    /**
     * next() is a text getter and has nothing to do with iteration. The interface does not extend
     * Iterator, so there is no hasNext contract to keep.
     */
    String next();
    String return_action();
    String send();
    String current_time_zone();

    //What do you want to do
    String delivery_what_do_you_want_to_do();
    String get_4x3();
    String want_to_contract_service();
    String request();
    String request_received();
    String delivery_request_cafe_service();
    String confirm();

    // On demand delivery
    String back();
    String get_it_in_app();
    /**
     * The FAQ entries are five numbered title getters paired with five numbered description
     * getters, and there is no method taking an index. Callers must name each getter directly, and
     * a sixth entry needs two new methods in this interface and in every implementer.
     */
    String faq_title_1();
    String faq_title_2();
    String faq_title_3();
    String faq_title_4();
    String faq_title_5();

    String faq_description_1();
    String faq_description_2();
    String faq_description_3();
    String faq_description_4();
    String faq_description_5();
    String exit_action();
    /**
     * Page numbers are passed as Strings here, while x_out_of_y takes Integer values. Callers must
     * convert differently depending on which of the two they use.
     */
    String delivery_tooltip_page(String currentPage, String totalPages);
    String delivery_tooltip_date_title();
    String delivery_tooltip_date_description();
    String delivery_tooltip_product_title();
    String delivery_tooltip_product_description();
    String delivery_tooltip_stock_title();
    String delivery_tooltip_stock_description();
    String delivery_tooltip_courier_title();
    String delivery_tooltip_courier_description();
    String delivery_tooltip_confirm_title();
    String delivery_tooltip_confirm_description();
    String delivery_tooltip_button_finish();

    // Quanelio prime
    String prime_title();
    String prime_subscription();
    String prime_subscription_description();
    String prime_subscription_renovation_cancelled();
    String prime_subscription_cancel_renovation_reminder();
    String prime_subscription_change_time();
    String prime_subscription_cancel_renovation();
    String prime_create_option_cancel();
    String prime_create_option_edit();
    /**
     * Three Prime creation getters take the price as a String. Each call site must pass the same
     * formatted value if the texts are meant to agree.
     */
    String prime_create_action(String price);
    String prime_create_success();
    String prime_create_title(String price);
    String prime_create_confirm_title(String price);
    String prime_create_confirm_message();
    String prime_cancel_confirm_title();
    String prime_cancel_confirm_action_cancel();
    String prime_cancel_success_message();
    String prime_resume_title();
    String prime_resume_description();
    String prime_resume_header_selected_slot();
    String prime_resume_header_date_renovation();
    String prime_resume_header_date_start();
    String prime_resume_header_price();
    String prime_resume_create_option_edit();
    String prime_resume_create_option_payment();
    String prime_resume_create_option_cancel();
    String prime_reactivate_confirm_title();
    /**
     * The renewal date is a String, so date formatting happens before the call.
     */
    String prime_reactivate_confirm_message(String renewalDate);
    String prime_reactivate_success_message();



    // Payment
    String payment_title();
    String invoices_title();
    String select();
    String invoice();
    String pay_now();
    String account_payment_method();
    String action_continue();
    String iban_error_validation();
    String titular_error_validation();
    String first_and_second_name();
    String bank_attach_receipt();
    String iban();
    String bank_attach_receipt_subtitle();
    String bank_attach_receipt_edit();
    String bank_edit_data();
    String bank_edit_data_submit();

    // Blog
    String we_call_you();
    String search_results_header();
    String select_products_confirm();
    String notification_list_title();
    String notification_list_empty_title();
    String notification_list_empty_subtitle();

    // DRAWER FOOTER
    String blog();
    String promo_survey_thanks_for_collaboration();
    /**
     * The pack count is a boxed Integer, so null passes the type check. Behaviour for null or zero
     * depends on the implementing class.
     */
    String bottle_savings(Integer packs);
    String savings_co2_emisions();
    String savings_bottle_20();

    //DELIVERY COURIER INSTRUCTIONS
    String deliveries_courier_instructions_title();


    // INVOICE LIST
    String invoice_list_empty_title();
    String invoice_list_empty_body();
    String invoice_list_trial_empty_body();

    // Burguer menu
    String pending_invoices_total_price(String totalPrice);

    // Phone confirmation
    String confirmation_enter_phone_number_title();
    String confirmation_enter_phone_number_input_hint();
    String confirmation_enter_phone_number_footer();
    String confirmation_enter_sms_title();
    String confirmation_enter_sms_next();
    String confirmation_enter_sms_input_hint();
    /**
     * Takes the phone number as a String, so any masking or spacing must be applied before the
     * call.
     */
    String confirmation_enter_sms_footer(String phoneNumber);

    // credit card
    String account_credit_card_expired();
    String account_credit_card_save_card();
    String account_credit_cards_subtitle();
    String account_credit_cards_title();
    String account_credit_card_add_new();
    String account_credit_card_done();
    String account_credit_card_successfully_added();
    String account_credit_card_number_hint();
    String account_credit_card_expiry_hint();
    String account_credit_card_cvv_hint();
    String account_credit_card_what_is_cvv();
    String account_credit_card_what_is_cvv_got_it();
    String account_credit_card_remove();
    String account_credit_card_what_is_cvv_explanation();
    String account_credit_card_remove_confirmation_title();
    String account_credit_card_remove_confirmation_message();
    String account_credit_card_remove_confirmation_positive_button();
    String account_credit_card_added_cards_header();
    String account_credit_cards_empty();

    // Confirmation dialog
    String confirmation_phone_confirmed_title();
    String confirmation_phone_confirmed_next();
    String choose_guaranteed_delivery();
    String confirmation_phone_confirmed_subtitle();
    String confirmation_phone_confirmed_title_app_link_expedite();
    String confirmation_phone_confirmed_subtitle_app_link_expedite();
    String confirmation_pick_contract_title();
    String confirmation_pick_contract_subtitle();
    String confirmation_pick_contract_next();
    String confirmation_pin_created_title();
    String confirmation_pin_created_subtitle();
    String confirmation_pin_created_next();
    String confirmation_pin_created_enable_biometric_title();
    String confirmation_forgot_pin_enter_phone_number_title();
    String confirmation_phone_not_linked_footer_hint_title();
    String confirmation_phone_not_linked_footer_hint_subtitle();
    /**
     * Both parameters are phone-number Strings, first the user's phone and then the support phone.
     * Swapping them compiles without complaint, so keep this order at call sites.
     */
    String confirmation_phone_not_linked_title(String phone, String supportPhone);
    String confirmation_phone_not_linked_input_hint();
    String confirmation_phone_not_linked_next();
    String confirmation_biometric_dialog_title();
    String confirmation_create_pin_title();
    String confirmation_confirm_pin_title();
    String confirmation_biometric_pin_created_subtitle();
    String confirmation_biometric_pin_created_next();
    String confirmation_biometric_pin_created_activate();

    // Pay pending invoices modal
    String change_plan_pending_invoices_increase_message();
    String change_plan_pending_invoices_reduce_message();
    String change_plan_pending_invoices_title();
    String change_plan_pending_invoices_review_button();
    String change_plan_pending_invoices_save_button();

    // Lead capture fragment
    String lead_capture_submit_title();
    String lead_capture_submit_subtitle();
    String lead_capture_input_postal_code_hint();
    String lead_capture_submit_button_label();
    String lead_capture_success_title();
    String lead_capture_success_subtitle();
    String lead_capture_accept_terms_html();

    // access
    String contract_prime_get_benefits();
    String my_account_title();
    String certifications();
    String biometric_authentication_title();
    String certifications_descriptions();
    String sustainability();
    String sustainability_onu();
    String sustainability_onu_description();

    // change plan wrapper
    String  change_plan_wrapper_title();
    /**
     * The wrapper title comes in three numbered text parts with no combining method. A caller
     * wanting the whole title has to fetch and join all three itself.
     */
    String  change_plan_wrapper_title_text1();
    String  change_plan_wrapper_title_text2();
    String  change_plan_wrapper_title_text3();
    String access_customer_service();
    String access_customer_service_and_vacation();
    String access_quanelio_prime();

    // invoices details
    String fingerprint_not_recognized();
    String fingerprint_touch_the_sensor();
    /**
     * The month is passed as a String, so the caller chooses the month name or number format. The
     * deliveries calendar title getter takes its month the same way.
     */
    String invoice_details_screen_title(String month);
    String invoice_details_date();
    String invoice_details_number();
    String invoice_details_resume();
    String invoice_details_products();
    /**
     * Takes the pending amount as a formatted String, like the other price getters.
     */
    String invoice_details_pending(String price);
    String invoice_details_breakdown();
    String invoice_details_change_plan();
    String invoice_details_pending_pay_now();
    String invoice_details_change_plan_button();
    String invoice_details_additional_info_delivery_section();
    String invoice_details_additional_info_delivery_contract_number();
    String invoice_details_additional_info_delivery_notes();
    String invoice_details_additional_info_billing_section();
    String invoice_details_additional_info_billing_address();
    String invoice_details_additional_info_payment_section();
    String invoice_details_additional_info_payment_date();
    String invoice_details_additional_info_billing_identification_document();
    String invoice_details_pdf();
    String account_contract_details();
    String invoice_details_stock_generated_subtitle();
    String invoice_details_breakdown_subtotal();
    String invoice_details_see_more();
    String invoice_details_see_less();
    String invoice_details_breakdown_subtitle();
    String invoice_details_breakdown_total();

    // summer move
    String summer_move_title();
    String summer_move_option_change_address_title();
    String summer_move_option_change_address_description();
    String summer_move_option_list_title();
    /**
     * The end date comes as a String, so the interface neither parses nor checks it.
     */
    String summer_move_option_active_until(String date);
    String summer_move_option_stop_delivery_title();
    String summer_move_option_stop_delivery_description();
    String summer_move_change_address_screen_title();
    String summer_move_change_address_title();
    String summer_move_change_address_subtitle();
    String summer_move_change_address_hint();
    String summer_move_change_address_next_action();
    String summer_move_resume_screen_title();

    // summer move resume
    String summer_move_resume_current_address();
    String summer_move_resume_new_address();
    String summer_move_resume_address_temporary_description();
    String summer_move_resume_duration();
    String summer_move_resume_dispenser_order();
    String summer_move_resume_new_dispenser_description();
    String summer_move_resume_non_dispenser_order();
    String summer_move_resume_new_dispenser_invoice_breakdown();
    String summer_move_resume_new_dispenser_invoice_breakdown_tax();
    String summer_move_resume_new_dispenser_invoice_breakdown_plan();
    String summer_move_resume_new_dispenser_invoice_breakdown_management_fee();
    String summer_move_resume_new_dispenser_invoice_breakdown_deposit();
    String summer_move_resume_new_dispenser_invoice_breakdown_deposit_return();
    String summer_move_resume_new_dispenser_invoice_breakdown_total();
    String summer_move_resume_new_dispenser_title();
    String summer_move_has_debt_title();
    String summer_move_has_debt_message();
    String summer_move_has_debt_button();
    String summer_move_has_debt_stop_delivery_message();
    String summer_move_add_new_address_street();
    String summer_move_add_new_address_street_hint();
    String summer_move_add_new_address_number();
    String summer_move_add_new_address_number_hint();
    String summer_move_add_new_address_locality();
    String summer_move_add_new_address_locality_hint();
    String summer_move_add_new_address_title();
    String summer_move_access_type_not_available_message();
    String summer_move_access_type_title();
    String summer_move_access_type_elevator();
    String summer_move_access_type_without_elevator();
    String summer_move_access_type_ground_floor();
    String summer_move_delivery_option_title();
    String summer_move_calendar_title();

    // change address
    String summer_move_change_address_available_title();
    String summer_move_change_address_available_message();
    String summer_move_change_address_not_available_message();
    String summer_move_change_address_validate_action();
    String summer_move_change_address_stop_delivery_action();
    String summer_move_change_address_error_not_available();
    String summer_move_address_validate_failed_message();
    String summer_move_address_validate_failed_title();
    String summer_move_address_validate_failed_action();
    String summer_move_existing_address_add_new_action();
    String summer_move_existing_address_title();
    String summer_move_existing_address_subtitle();

    // calendar
    String summer_move_calendar_subtitle(String maxDate);

    String summer_move_calendar_date_title();
    String summer_move_calendar_date_hint();
    /**
     * Takes two Strings, start then end. Reversed arguments still compile.
     */
    String summer_move_calendar_from_to(String from, String to);
    /**
     * The minimum and maximum day counts are Strings, not numbers. Any range check between them
     * belongs to the caller, not to these getters.
     */
    String summer_move_calendar_minimum_days_html(String days);
    String summer_move_calendar_maximum_days_html(String days);

    // Summer move resume
    String summer_move_change_successful();
    String summer_move_resume_confirmation_title();
    /**
     * Takes two date Strings in the order beginning, end, and a reversed call compiles silently.
     */
    String summer_move_resume_confirmation_message(String beginningDate, String endDate);

    // General
    String accept();
    String cancel();
    /**
     * close() here is a text getter. The interface does not extend AutoCloseable, so
     * try-with-resources does not apply and nothing is released by calling it.
     */
    String close();
    String ok();
    String copied();
    String email();
    String phone_number();
    String postal_code();
    String province();
    String from();
    String products();
    String total_amount();
    String write_here();
    /**
     * Both values are boxed Integers, so null can be passed at the type level, and nothing here
     * requires current to be within total. What happens with null, zero or current greater than
     * total depends on the implementing class.
     */
    String x_out_of_y(Integer current, Integer total);
    String action_got_it();
    String action_reactivate();
    String action_save();
    String app_bar_edit();
    String add_time();
    String add_time_successfully();
    String at_door();
    String no_deliver();
    String delete_instruction();
    String edit_my_order();
    String edit_product();
    /**
     * Takes the user's name as a String. Whether an empty name gives sensible text depends on the
     * implementing class.
     */
    String hello_user(String name);
    String min_version_supported_label();
    String mark_all_read();

    // Account
    String account_add_email();
    /**
     * Takes four Strings, in order: the from units, the to units, the price, and the button text.
     * With four parameters of one type, a shifted argument still compiles, so match each call
     * against this order.
     */
    String account_change_plan_footer(String fromUnits, String toUnits, String price, String buttonText);
    String account_name();
    String account_payment_bank_title();
    String account_personal_data();
    String account_plan_details_title();
    String account_plan_frequency_header();
    String account_plan_price_cleaning();
    String account_plan_price_footer_iva();
    String account_plan_prices_header();
    String account_plan_units_header();
    String account_user_address_multiple_subtitle();
    String account_user_change_email_submit_label();
    String account_user_contract_number();
    String account_user_name();
    String account_user_nif();
    String account_user_personal_data_label();
    String account_user_plan_label();
    String account_user_plan_label_single();
    String account_user_see_my_contract_label();
    String my_addresses_title();
    String payment_credit_cards_screen_title();
    String iban_not_valid();

    // Billing info
    String billing_info_change_confirm_message();
    String billing_info_change_confirm_modify();
    String billing_info_change_confirm_title();
    String billing_info_change_success();
    String billing_info_edit_title();
    String billing_info_save();

    // Aquamigo
    String aquamigo_ambassador_changeicon();
    String aquamigo_ambassador_changeicon_description();
    String aquamigo_ambasssador_changeicon_item_title();
    String aquamigo_confirm_invitation_message();
    String aquamigo_confirm_invitation_title();
    String aquamigo_contact_manual_input_name_hint();
    String aquamigo_contact_manual_input_phone_hint();
    String aquamigo_contact_manual_input_title();
    String aquamigo_empty();
    String aquamigo_header_title();
    String aquamigo_home_modal_description();
    String aquamigo_home_modal_title();
    String aquamigo_icon_ambassador_type();
    String aquamigo_icon_classic_type();
    String aquamigo_icon_dark_type();
    String aquamigo_icon_vintage_type();
    String aquamigo_invitation_list_title();
    String aquamigo_invitation_state_header_gift();
    String aquamigo_invitation_state_header_timeline();
    String aquamigo_invitation_state_title();
    String aquamigo_invite_list_modal_description_view();
    String aquamigo_invite_list_modal_ok_view();
    String aquamigo_invite_list_modal_title_view();
    String aquamigo_manual_invite_hint();
    String aquamigo_permissions_description_view();
    String aquamigo_permissions_manual_view();
    String aquamigo_permissions_settings_view();
    String aquamigo_permissions_title_view();
    String aquamigo_see_invitations_sent();
    String aquamigo_see_terms_and_conditions();
    String aquamigo_title();
    String home_aquamigo_subtitle();
    String invite_selected_contacts();
    String select_contact_empty();
    String select_contacts_no_selection_header();
    String select_contacts_permission_positive();
    String select_contacts_title();

    // Authentication
    String authentication_enter_pin_forgot_pin_label();
    String authentication_enter_pin_loading_label();
    String authentication_enter_pin_title();
    String enter_with_biometric();
    String enter_with_pin();

    // Bottom bar
    String bottom_bar_customer_support();
    String bottom_bar_home();
    String bottom_bar_invoices();
    String bottom_bar_my_account();
    String bottom_bar_my_deliveries();

    // Home onboarding
    String home_onboarding_text_first();
    /**
     * The onboarding texts are fixed first, second and third getters, each paired with a matching
     * title getter. Adding a step means adding two methods here and in every implementer.
     */
    String home_onboarding_text_second();
    String home_onboarding_text_third();
    String home_onboarding_title_first();
    String home_onboarding_title_second();
    String home_onboarding_title_third();
    /**
     * The three page getters are numbered rather than indexed. A loop over pages must call each
     * one by name.
     */
    String deliveries_new_design_page_1();
    String deliveries_new_design_page_2();
    String deliveries_new_design_page_3();
    String deliveries_new_design_title();

    // Sustainability
    String average_savings_distribution();
    String average_savings_emisions_per_delivery();
    String carbon_neutral();
    String carbon_neutral_description();
    String co2_emisions();
    String find_out_how_we_contribute();
    String how_to_calculate_savings();
    String how_we_compensate();
    /**
     * The three how_we_compensate descriptions match by number with the three titles that follow.
     * No method ties a title to its description, so callers must pair them by number.
     */
    String how_we_compensate_description1();
    String how_we_compensate_description2();
    String how_we_compensate_description3();
    String how_we_compensate_title1();
    String how_we_compensate_title2();
    String how_we_compensate_title3();
    String single_use_plastics();
    String blog_see_the_post();
    String social_connect_title();
    String social_facebook();
    String social_instagram();
    String social_twitter();

    // Coffee
    String call_coffee_advantages();
    String coffe_additional_products();
    String coffee_advantages();
    /**
     * The four coffee advantages each have a numbered title and description getter. Keep the
     * numbers paired when showing them, since nothing in the signatures links a title to its
     * description.
     */
    String coffee_advantages_description_1();
    String coffee_advantages_description_2();
    String coffee_advantages_description_3();
    String coffee_advantages_description_4();
    String coffee_advantages_title_1();
    String coffee_advantages_title_2();
    String coffee_advantages_title_3();
    String coffee_advantages_title_4();
    String first_coffe();

    // Change delivery address
    String change_delivery_address_no_results();
    String change_delivery_address_search_hint();
    String change_delivery_address_title();
    String delivery_addresses_multiple();

    // Change plan
    String change_plan();
    String differences_amount_amount_description();
    String differences_plan_amount();
    String differences_plan_amount_description();
    String modify_your_products();
    String modify_your_products_next();
    String modify_schedule_as_need();
    String stock_plan_description_units(String units);

    // Credit card expiry
    String credit_card_expiry_action_later();
    String credit_card_expiry_action_review();
    String credit_card_expiry_message();
    String credit_card_expiry_title();

    // Customer support
    String contact_customer_service();
    String customer_support_action_call();
    /**
     * Takes the phone number as a String, and the stop-delivery call option getter takes one the
     * same way. The number is not checked in either place.
     */
    String customer_support_action_call_to(String phone);
    String customer_support_action_compose_message();
    String customer_support_action_email();
    String customer_support_action_faq();
    String customer_support_action_help_center();
    String customer_support_action_notifications();
    String customer_support_action_request_call();
    String customer_support_action_request_cleaning();
    String customer_support_action_request_repair();
    String customer_support_action_scheduled();
    String customer_support_chat_help_button();
    String customer_support_chat_help_message();
    String customer_support_chat_help_title();
    String customer_support_how_it_works();
    String customer_support_incidence();
    String customer_support_section_title_general();
    String customer_support_section_title_other();
    String customer_support_section_title_technical();
    String customer_support_title();
    String customer_support_title_incidence();
    String customer_support_title_new_incidence();
    String customer_support_working_hours_label();

    // Incidences
    String incicende_common_chat_first_received();
    String incicende_common_chat_footer_message();
    String incicende_plan_contract_description();
    String incicende_plan_contract_form_button();
    String incicende_plan_contract_form_dirnum();
    String incicende_plan_contract_option1();
    String incicende_plan_contract_title();
    String incidence_badge_finished();
    String incidence_badge_progress();
    String incidence_empty_list_description();
    String incidence_empty_list_title();
    String incidence_finished_title();
    String incidence_first_fragment_modal_title();
    String incidence_first_fragment_subtitle();
    String incidence_first_fragment_title();
    String incidence_list_finished();
    String incidence_list_title();
    String new_incidence_fragment_option2();
    String new_incidence_fragment_title();

    // More deliveries
    String deliveries_calendar_legend_anticipated_scheduled();
    String deliveries_calendar_legend_previous_on_demand();
    String deliveries_calendar_legend_previous_scheduled();
    String deliveries_calendar_legend_previous_urgent();
    String deliveries_calendar_title(String month);
    String deliveries_last_delivery_regular_title();
    String deliveries_last_delivery_urgent_title();
    /**
     * This is a separate method from delivery_prime_new in the delivery list region. Implementers
     * must supply both, and callers pick one purely by name.
     */
    String deliveries_prime_new();
    String deliveries_stop_delivery_alert();
    String delivery_courier_instructions_new();
    String pending_delivery_details();
    String request_collect_empty_bottles();
    String request_shelf_place_bottles();
    String empty_container_pickup_description();
    String empty_container_pickup_title();
    String number_of_accumulated_empty_containers();
    String can_accumulate_bottles();
    String how_many_do_you_have();
    String most_convenient_way_store();
    String occupies_4040cm();
    String dispenser_find_place();
    String distributor_pick_up_dispenser();
    String ends_test_period();
    String cancel_activate_renewal();

    // More invoices
    String invoice_detail_list_evolution_legend_aqua();
    String invoice_detail_list_evolution_legend_coffee();
    String invoice_detail_list_evolution_legend_discount();
    String invoice_detail_list_evolution_legend_other();
    String invoice_detail_list_evolution_section_title();
    String invoice_detail_list_screen_title();
    String invoice_pay_select_header_title();
    /**
     * Takes the amount as an already formatted String; the selected invoices are totalled
     * elsewhere.
     */
    String invoice_pay_select_submit(String price);
    String invoice_select_title();
    /**
     * Takes three Strings in the order total amount, first invoice date, second invoice date. A
     * misordered call compiles, so check call sites against this order.
     */
    String invoice_summary_double_charge_html(String totalAmount, String firstInvoiceDate, String secondInvoiceDate);
    String invoice_summary_pending_section_title();
    String invoice_summary_see_invoice_button();
    String invoice_summary_see_more_invoices_button();
    String invoice_sustainability_bottles_collected();
    String invoice_sustainability_bottles_delivered();
    /**
     * Takes the unit price as a String, so the caller decides how it is formatted.
     */
    String invoice_sustainability_bottles_price_unit(String price);
    String invoice_sustainability_bottles_title();
    String invoice_sustainability_description();
    String invoice_sustainability_products_title();
    String invoice_sustainability_title();
    String pay_pending_invoices_message();
    String request_change_payment_type_message();
    String request_change_payment_type_title();

    // Notification detail
    String notification_date_format(String date, String time);
    String notification_detail_date_received(String date);
    String notification_detail_received_day_time(String day, String time);
    String notification_detail_title();

    // Photo
    String photo_delete();
    String photo_pick_from_documents();
    String photo_pick_from_gallery();
    String photo_take_with_camera();

    // Stop delivery
    String on_stop_delivery_cancel_dialog_action();
    String request_stop_delivery();
    /**
     * Unlike the Integer parameters elsewhere, count is a primitive int, so null cannot be passed.
     * The final modifier on an abstract method's parameter is not part of the signature and does
     * not bind implementers.
     */
    String stop_delivery_accumulated(final int count);
    String stop_delivery_cancel_action();
    String stop_delivery_cancel_confirm_cancel();
    String stop_delivery_cancel_confirm_message();
    String stop_delivery_cancel_confirm_title();
    String stop_delivery_cancel_success_message();
    String stop_delivery_confirm_dialog_message_stop();
    String stop_delivery_confirm_dialog_title_stop();
    String stop_delivery_confirm_title();
    String stop_delivery_customer_support_button();
    String stop_delivery_customer_support_call_option(String phone);
    String stop_delivery_customer_support_change_plan_button();
    String stop_delivery_customer_support_description();
    String stop_delivery_customer_support_title();
    String stop_delivery_empty_state_description();
    /**
     * The empty-state title is split into three numbered parts with no joining method. Callers
     * must fetch all three to show the full title.
     */
    String stop_delivery_empty_state_title_text1();
    String stop_delivery_empty_state_title_text2();
    String stop_delivery_empty_state_title_text3();
    String stop_delivery_info_button();
    String stop_delivery_info_description();
    String stop_delivery_info_title();
    String stop_delivery_options_has_pending_delivery_subtitle();
    String stop_delivery_options_has_pending_delivery_title();
    String stop_delivery_options_header();
    String stop_delivery_options_next_anticipated_date_title();
    String stop_delivery_options_not_available();
    String stop_delivery_requested_description();
    String stop_delivery_requested_title();
    String stop_delivery_start_modal_confirmation();
    String stop_delivery_success_message();
    String stop_delivery_title();

    // Trial
    String trial_cancel_installation_cancel_action();
    String trial_cancel_installation_dialog_cancel_action();
    String trial_cancel_installation_dialog_message();
    String trial_cancel_installation_dialog_title();
    String trial_cancel_installation_success_message();
    String trial_churn_delivery_button();
    String trial_churn_delivery_message();
    String trial_churn_delivery_title();
    String trial_churn_invoice_button();
    String trial_churn_invoice_message();
    String trial_churn_invoice_title();
    /**
     * Takes three Strings in the order date, start time, end time. Nothing here checks that the
     * start time comes before the end time.
     */
    String trial_track_installer_description(String date, String startTime, String endTime);
    /**
     * Takes the name as a String, and the subtitle that goes with it has its own parameterless
     * getter.
     */
    String trial_track_installer_greeting(String name);
    String trial_track_installer_greeting_subtitle();
    String trial_track_installer_title();
}
