/*
 * Supplies the English wording for the app's screens, dialogs, buttons, hints and error messages,
 * with one String-returning method per text key. Most methods return a fixed literal. The rest
 * take values that are already formatted, such as prices, dates, phone numbers or names, and
 * splice them into a sentence with string concatenation; they do no formatting, validation or
 * escaping of their own. The class holds no fields or state, so its methods can be called in any
 * order and from any thread, and the same arguments always give the same text. Every method here
 * is marked @Override, so each one replaces a supertype member rather than adding a new one.
 */
package com.quanelio.strings;

/**
 * Package-private, so code outside com.quanelio.strings reaches this text only through
 * StringsInterface or the parent type. Because it extends Strings_es, any interface member not
 * redefined here is answered by the inherited or default implementation, so a key left out of this
 * class still compiles and shows whatever that implementation returns.
 */
class Strings_en extends Strings_es implements StringsInterface {

	/**
	 * Shorter title for the courier instructions screen. delivery_courier_instructions_title and
	 * delivery_courier_instructions_new both return "Delivery instructions" instead, and the three
	 * are separate literals that must be edited one by one.
	 */
	@Override
	public String deliveries_courier_instructions_title() {
		return "Instructions";
	}

	/**
	 * Screen title for product editing. It is a plain literal with no product name inserted, so
	 * callers that need the name must show it elsewhere.
	 */
	@Override
	public String edit_product() {
		return "Edit Product";
	}

	/**
	 * Generic fallback message. Unlike network_connection_error, it gives no hint to retry, so it
	 * suits failures that have no known cause.
	 */
	@Override
	public String unknown_error() {
		return "Unknown error";
	}

	/**
	 * Hint inside the login identifier field. The format the login expects is spelled out
	 * separately by login_invalid_nif_error, so a change of wording here should be checked against
	 * that message.
	 */
	@Override
	public String log_in_nif_hint() {
		return "Enter your NIF/NIE";
	}

	/**
	 * Label of the login submit button. It is distinct from the generic confirm and next labels
	 * even though the meaning is close.
	 */
	@Override
	public String log_in_button_label() {
		return "Enter";
	}

	@Override
	public String log_in_not_a_client() {
		return "Become a client";
	}

	/**
	 * The embedded \n forces a line break, so the logo text always renders as "Your convenient
	 * home" over "delivery service with dispenser", whatever the view width.
	 */
	@Override
	public String log_in_logo_text() {
		return "Your convenient home\ndelivery service with dispenser";
	}

	/**
	 * The "3 months" offer is written into the literal rather than passed in, so a change of
	 * promotion means editing this text.
	 */
	@Override
	public String lead_capture_submit_title() {
		return "Find out more without obligation and get 3 months of service for free.";
	}

	@Override
	public String lead_capture_submit_subtitle() {
		return "We will contact you to inform you about our water delivery service to a home or an office.";
	}
	
	@Override
	public String lead_capture_input_postal_code_hint() {
		return "Postal code";
	}

	/**
	 * Returns HTML, not plain text: two anchor elements with their target addresses sit inside the
	 * literal, with the attribute quotes escaped as \" so they stay in the Java string. The caller
	 * must render it as HTML for the links to work; shown as plain text, the tags would appear
	 * verbatim.
	 */
	@Override
	public String lead_capture_accept_terms_html() {
		return "Accept the <a href=\"https://www.water-delivery.example/politica-privacidad\">privacy policy</a> and the <a href=\"https://www.water-delivery.example/condiciones-oferta\">conditions</a> of the offer applied";
	}

	/**
	 * Button label of the lead capture form; the matching success texts follow in
	 * lead_capture_success_title and lead_capture_success_subtitle.
	 */
	@Override
	public String lead_capture_submit_button_label() {
		return "Request information";
	}

	@Override
	public String lead_capture_success_title() {
		return "Perfect. We have received your data and will contact you shortly.";
	}

	/**
	 * Points to the blog and social networks, whose labels come from blog and the social_* methods
	 * below.
	 */
	@Override
	public String lead_capture_success_subtitle() {
		return "In the meantime, you can visit our blog or follow us on social networks.";
	}
	
	/**
	 * The social_* methods return network names unchanged, because brand names are not translated.
	 */
	@Override
	public String social_instagram() {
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
		return "About our service";
	}

	@Override
	public String blog() {
		return "Blog";
	}

	/**
	 * Action label for opening one blog post, distinct from the blog section title returned by
	 * blog.
	 */
	@Override
	public String blog_see_the_post() {
		return "See post";
	}
	
	/**
	 * Opening text of the phone verification step.
	 * confirmation_forgot_pin_enter_phone_number_title is a sibling key whose wording talks about
	 * resetting the Pin instead.
	 */
	@Override
	public String confirmation_enter_phone_number_title() {
		return "Now we are going to verify your phone number with an SMS";
	}

	@Override
	public String confirmation_enter_phone_number_input_hint() {
		return "Your phone number";
	}

	/**
	 * One long literal with no line breaks, so wrapping is left entirely to the view that shows
	 * it.
	 */
	@Override
	public String confirmation_enter_phone_number_footer() {
		return "For your security we need to verify that this phone number is linked with the contract.";
	}

	/**
	 * Capitalises "Pin" as a proper noun, the same as every other Pin string in the class, so new
	 * Pin texts should follow that spelling.
	 */
	@Override
	public String confirmation_forgot_pin_enter_phone_number_title() {
		return "To reset your Pin, verify your phone number with an SMS code.";
	}

	@Override
	public String confirmation_enter_sms_title() {
		return "We have sent you an SMS code. Enter it below:";
	}

	@Override
	public String confirmation_enter_sms_input_hint() {
		return "SMS code";
	}

	/**
	 * Appends the phone after a fixed prefix with no separator handling.
	 * confirmation_enter_sms_footer("555 0100") gives "Resend code to the 555 0100". A null phone
	 * gives "Resend code to the null", because Java string concatenation turns null into the text
	 * "null".
	 */
	@Override
	public String confirmation_enter_sms_footer(String phone) {
		return "Resend code to the " + phone;
	}

	@Override
	public String confirmation_enter_sms_next() {
		return "Verify phone number";
	}

	/**
	 * Title and subtitle of the step after the phone is confirmed; the next method gives the
	 * subtitle and confirmation_phone_confirmed_next the button.
	 */
	@Override
	public String confirmation_phone_confirmed_title() {
		return "Phone number verified. Now you can create your access Pin.";
	}

	@Override
	public String confirmation_phone_confirmed_subtitle() {
		return "We use a Pin for easier access to Quanelio without the need to verify your phone number again.";
	}

	@Override
	public String confirmation_phone_confirmed_next() {
		return "Create my access Pin";
	}

	/**
	 * Alternative welcome title, kept as its own key next to confirmation_phone_confirmed_title so
	 * the two wordings can differ.
	 */
	@Override
	public String confirmation_phone_confirmed_title_app_link_expedite() {
		return "Welcome to Quanelio";
	}

	/**
	 * The "4-digit" length is written into the literal and is not derived from any value. A
	 * different Pin length would need this text and confirmation_create_pin_title edited together.
	 */
	@Override
	public String confirmation_phone_confirmed_subtitle_app_link_expedite() {
		return "Please create your 4-digit Pin to access the App in future.";
	}

	/**
	 * Repeats the 4-digit rule for the Pin entry step; confirmation_confirm_pin_title asks for the
	 * same Pin a second time.
	 */
	@Override
	public String confirmation_create_pin_title() {
		return "Enter a 4-digit Pin";
	}

	@Override
	public String confirmation_confirm_pin_title() {
		return "Repeat the Pin";
	}

	@Override
	public String enter_with_pin() {
		return "Enter with Pin";
	}

	/**
	 * The biometric texts below all say "fingerprint", even though the method names use the wider
	 * word biometric.
	 */
	@Override
	public String enter_with_biometric() {
		return "Enter with fingerprint";
	}

	@Override
	public String biometric_authentication_title() {
		return "Access with fingerprint";
	}

	@Override
	public String fingerprint_touch_the_sensor() {
		return "Touch the fingerprint sensor";
	}

	/**
	 * Error line for a failed fingerprint match, as opposed to fingerprint_touch_the_sensor, which
	 * is the idle prompt.
	 */
	@Override
	public String fingerprint_not_recognized() {
		return "Fingerprint is not recognized";
	}

	@Override
	public String confirmation_pin_created_title() {
		return "Pin saved. Now you can access securely.";
	}

	@Override
	public String confirmation_pin_created_subtitle() {
		return "Pin ensures that only you can access your account.";
	}

	@Override
	public String confirmation_pin_created_next() {
		return "Login to Quanelio";
	}

	/**
	 * Shorter variant of the Pin-created title used in the biometric branch; the next three keys
	 * give its subtitle, activate button and skip button.
	 */
	@Override
	public String confirmation_pin_created_enable_biometric_title() {
		return "Now you can access securely.";
	}

	@Override
	public String confirmation_biometric_pin_created_subtitle() {
		return "Activate login with fingerprint to ensure secure access to Quanelio.";
	}

	@Override
	public String confirmation_biometric_pin_created_activate() {
		return "Activate fingerprint access";
	}

	/**
	 * Skip label that lets the flow go on with the Pin alone.
	 */
	@Override
	public String confirmation_biometric_pin_created_next() {
		return "Continue without fingerprint";
	}

	@Override
	public String confirmation_biometric_dialog_title() {
		return "Fingerprint access";
	}

	/**
	 * Joins two values into one sentence. confirmation_phone_not_linked_title("555 0100",
	 * "ABC123") gives "Let's link the phone 555 0100 with the contract ABC123". The second
	 * parameter is named nif, but its value is printed after the word "contract", whatever
	 * identifier the caller passes.
	 */
	@Override
	public String confirmation_phone_not_linked_title(String phone, String nif) {
		return "Let's link the phone " + phone + " with the contract " + nif;
	}

	/**
	 * Same literal as account_user_contract_number and
	 * invoice_details_additional_info_delivery_contract_number, but a separate method, so renaming
	 * the field in one place leaves the others unchanged.
	 */
	@Override
	public String confirmation_phone_not_linked_input_hint() {
		return "Contract number";
	}

	@Override
	public String confirmation_phone_not_linked_next() {
		return "Link";
	}

	@Override
	public String confirmation_phone_not_linked_footer_hint_title() {
		return "Specify contract number";
	}

	/**
	 * Long help text with no breaks; it lists the places where the contract number can be found.
	 */
	@Override
	public String confirmation_phone_not_linked_footer_hint_subtitle() {
		return "You can find it in your welcome email, your last invoice, by asking contract holder or by calling the Customer Support.";
	}

	@Override
	public String close() {
		return "Close";
	}

	@Override
	public String send() {
		return "Send";
	}

	@Override
	public String social_connect_title() {
		return "Discover and follow Quanelio on:";
	}

	/**
	 * Title of the Pin entry screen; authentication_enter_pin_forgot_pin_label and
	 * authentication_enter_pin_loading_label are its secondary texts.
	 */
	@Override
	public String authentication_enter_pin_title() {
		return "Enter your Pin";
	}

	@Override
	public String authentication_enter_pin_forgot_pin_label() {
		return "I forgot my Pin";
	}

	/**
	 * The ellipsis is the single Unicode character "…", not three dots, so it counts as one
	 * character in length checks.
	 */
	@Override
	public String authentication_enter_pin_loading_label() {
		return "Accessing…";
	}
	
	/**
	 * The bottom_bar_* methods give short tab labels; the tab for deliveries reads "My delivery"
	 * in the singular.
	 */
	@Override
	public String bottom_bar_home() {
		return "Home";
	}

	@Override
	public String bottom_bar_my_account() {
		return "My account";
	}

	@Override
	public String bottom_bar_my_deliveries() {
		return "My delivery";
	}

	@Override
	public String bottom_bar_invoices() {
		return "Invoices";
	}

	/**
	 * Abbreviated label; the full form appears in customer_support_title.
	 */
	@Override
	public String bottom_bar_customer_support() {
		return "C. support";
	}

	@Override
	public String change_delivery_address_title() {
		return "Select address";
	}

	@Override
	public String change_delivery_address_search_hint() {
		return "Search addresses";
	}

	@Override
	public String change_delivery_address_no_results() {
		return "Nothing found";
	}

	/**
	 * Same text as bottom_bar_invoices, but a separate key for the screen title.
	 */
	@Override
	public String invoices_title() {
		return "Invoices";
	}

	/**
	 * The price must arrive fully formatted with its currency, because nothing here adds a symbol
	 * or decimals. pending_invoices_total_price("45,30 €") gives "Total pending 45,30 €".
	 */
	@Override
	public String pending_invoices_total_price(String price) {
		return "Total pending " + price;
	}

	@Override
	public String invoice() {
		return "Invoice";
	}
	
	@Override
	public String customer_support_title() {
		return "Customer support";
	}

	@Override
	public String customer_support_working_hours_label() {
		return "Customer support hours";
	}

	/**
	 * The customer_support_action_* methods are the labels of the support actions, one literal
	 * each, with no shared prefix or suffix added at run time.
	 */
	@Override
	public String customer_support_action_notifications() {
		return "See my notifications";
	}

	@Override
	public String customer_support_action_compose_message() {
		return "Write a message";
	}

	@Override
	public String customer_support_action_request_call() {
		return "Request call";
	}

	@Override
	public String customer_support_action_call() {
		return "Call now";
	}

	@Override
	public String customer_support_action_email() {
		return "Send e-mail";
	}

	@Override
	public String customer_support_action_faq() {
		return "FAQ";
	}

	@Override
	public String customer_support_action_help_center() {
		return "Help center";
	}

	@Override
	public String customer_support_action_request_cleaning() {
		return "Request cleaning";
	}

	@Override
	public String customer_support_action_request_repair() {
		return "Request repair";
	}

	/**
	 * Status label in the past tense, for an action already requested rather than one that can
	 * still be tapped.
	 */
	@Override
	public String customer_support_action_scheduled() {
		return "Requested";
	}

	@Override
	public String notification_list_title() {
		return "Notifications";
	}

	@Override
	public String notification_detail_title() {
		return "Notification";
	}

	/**
	 * Empty-state pair for the notification list; the subtitle follows in
	 * notification_list_empty_subtitle.
	 */
	@Override
	public String notification_list_empty_title() {
		return "You have no notifications";
	}

	@Override
	public String notification_list_empty_subtitle() {
		return "You will receive notifications to remind you about upcoming deliveries, as well as relevant information about Quanelio.";
	}

	/**
	 * Joins a day and a time with " at ". notification_date_format("today", "09:15") gives "today
	 * at 09:15". today and yesterday return lowercase words, which read naturally in this middle
	 * position; a capitalised day would print as given.
	 */
	@Override
	public String notification_date_format(String day, String hourAndMinute) {
		return day + " at " + hourAndMinute;
	}

	/**
	 * Prefixes an already formatted date: notification_detail_date_received("today at 09:15")
	 * gives "Received today at 09:15", so the result of notification_date_format can be passed
	 * straight in.
	 */
	@Override
	public String notification_detail_date_received(String date) {
		return "Received " + date;
	}

	/**
	 * Lowercase on purpose, so it can be inserted mid-sentence; capitalising it would change every
	 * sentence built from it.
	 */
	@Override
	public String today() {
		return "today";
	}

	@Override
	public String yesterday() {
		return "yesterday";
	}

	@Override
	public String invoice_select_title() {
		return "Select invoices";
	}

	@Override
	public String invoice_pay_select_header_title() {
		return "Pending invoices";
	}

	/**
	 * Button text with the amount built in. invoice_pay_select_submit("90,60 €") gives "Pay 90,60
	 * €". The total is whatever string the caller computed; no arithmetic happens here.
	 */
	@Override
	public String invoice_pay_select_submit(String price) {
		return "Pay " + price;
	}

	/**
	 * The number 5 is part of the literal and is not computed from any limit, so a different
	 * selection cap needs this title edited as well.
	 */
	@Override
	public String select_contacts_title() {
		return "Select up to 5 contacts";
	}

	@Override
	public String select_contacts_no_selection_header() {
		return "Contacts";
	}

	@Override
	public String invite_selected_contacts() {
		return "Invite";
	}

	/**
	 * Positive button for the contacts permission request.
	 */
	@Override
	public String select_contacts_permission_positive() {
		return "Allow";
	}

	/**
	 * Empty-state text for the contact picker, used when there is nothing to list.
	 */
	@Override
	public String select_contact_empty() {
		return "No contacts available";
	}

	/**
	 * Feature name returned as is; it is a proper name, not an English word, so it is left
	 * untranslated.
	 */
	@Override
	public String aquamigo_title() {
		return "Aquamigo";
	}

	/**
	 * Describes the referral reward rule in one sentence, with no line breaks.
	 */
	@Override
	public String aquamigo_header_title() {
		return "Select a gift, invite your friends or family and if they sign a contract with Quanelio receive the gift selected.";
	}

	@Override
	public String aquamigo_empty() {
		return "There are no gifts available";
	}

	@Override
	public String delivery_calendar_legend_next() {
		return "Next delivery";
	}

	/**
	 * Legend for the case where the next delivery falls on the current day, as opposed to
	 * delivery_calendar_legend_next and delivery_calendar_legend_today.
	 */
	@Override
	public String delivery_calendar_legend_next_today() {
		return "Today is the day of delivery";
	}

	@Override
	public String delivery_calendar_legend_today() {
		return "Today";
	}

	@Override
	public String delivery_normal_next_title() {
		return "Next delivery";
	}

	@Override
	public String delivery_normal_next_subtitle() {
		return "Next scheduled delivery";
	}
	
	@Override
	public String delivery_request_cafe_service() {
		return "Request your coffee service";
	}

	/**
	 * There is no plural logic in this class: the singular and plural forms are two separate
	 * methods, and the choice between them is made outside.
	 */
	@Override
	public String delivery_my_courier() {
		return "My delivery man";
	}

	@Override
	public String delivery_my_couriers() {
		return "My delivery men";
	}

	@Override
	public String delivery_products_available() {
		return "Products available";
	}

	/**
	 * Status line for a coffee request; coffee_service_requested_message gives the sentence that
	 * goes with it.
	 */
	@Override
	public String coffee_service_requested() {
		return "Information requested";
	}

	@Override
	public String delivery_courier_instructions_title() {
		return "Delivery instructions";
	}

	/**
	 * Legend that limits the instructions field to delivery-day notes and sends other requests to
	 * Customer Support.
	 */
	@Override
	public String delivery_courier_instructions_bottom_legend() {
		return "You can specify here additional instructions for the day of delivery. For any other management or query please contact Customer Support.";
	}

	@Override
	public String delivery_courier_instructions() {
		return "Instructions to the delivery man";
	}

	@Override
	public String delivery_courier_instructions_subtitle() {
		// Long explanatory paragraph; it states that the notes are read at delivery time, which
		// the rest of the instructions texts assume.
		return "Your delivery man reviews the instructions at the time of delivery, not before. The best way to let him know what you need is through the app. We can help you.";
	}

	@Override
	public String delivery_what_do_you_want_to_do() {
		return "What do you want to do?";
	}

	/**
	 * Submit label for the courier note form.
	 */
	@Override
	public String delivery_courier_instructions_submit() {
		return "Send note";
	}

	@Override
	public String account_user_personal_data_label() {
		return "My personal data";
	}

	@Override
	public String account_user_contract_number() {
		return "Contract number";
	}

	@Override
	public String account_user_name() {
		return "Account holder";
	}

	/**
	 * Field label that reuses the same "NIF/NIE" identifier wording as the login hint.
	 */
	@Override
	public String account_user_nif() {
		return "NIF/NIE of the account holder";
	}

	/**
	 * Shown in place of a single address when a contract has more than one.
	 */
	@Override
	public String account_user_address_multiple_subtitle() {
		return "Multiple addresses";
	}

	@Override
	public String account_user_plan_label() {
		return "Contracted services";
	}

	@Override
	public String account_user_see_my_contract_label() {
		return "See the details of the contract";
	}

	/**
	 * Same text as bottom_bar_my_account, kept as a separate key for the screen title.
	 */
	@Override
	public String my_account_title() {
		return "My account";
	}

	@Override
	public String my_addresses_title() {
		return "My addresses";
	}

	@Override
	public String account_user_change_email_submit_label() {
		return "Save e-mail";
	}

	@Override
	public String delivery_urgent_title() {
		return "Urgent delivery";
	}

	@Override
	public String delivery_urgent_request_button_label() {
		return "Request urgent delivery";
	}

	@Override
	public String delivery_urgent_confirm_dialog_title() {
		return "You are going to request an urgent delivery";
	}

	/**
	 * "24/48 working hours" is fixed text, not computed from any delivery rule, so a change in
	 * lead time requires editing the literal.
	 */
	@Override
	public String delivery_urgent_confirm_dialog_message() {
		return "You will receive the urgent delivery in the next 24/48 working hours.";
	}

	/**
	 * Label for asking to change an urgent order; delivery_urgent_cancel_button is the one that
	 * cancels it.
	 */
	@Override
	public String delivery_urgent_confirm_cancellation() {
		return "Request change";
	}

	@Override
	public String delivery_urgent_cancel_button() {
		return "Cancel order";
	}

	@Override
	public String delivery_urgent_select_address() {
		return "Select delivery address";
	}

	/**
	 * Default success message and title. The _default suffix marks them as fallbacks for when no
	 * more specific text is supplied.
	 */
	@Override
	public String delivery_urgent_success_message_default() {
		return "We have successfully received your urgent delivery request";
	}

	@Override
	public String delivery_urgent_success_title_default() {
		return "Urgent order";
	}

	/**
	 * Texts for inviting a contact by hand; the name and phone hints follow, and
	 * aquamigo_manual_invite_hint explains the form.
	 */
	@Override
	public String aquamigo_contact_manual_input_title() {
		return "Send invitation";
	}

	@Override
	public String aquamigo_contact_manual_input_name_hint() {
		return "Name of the person referred";
	}

	@Override
	public String aquamigo_contact_manual_input_phone_hint() {
		return "Phone number";
	}

	@Override
	public String coffee_service_requested_message() {
		return "We will inform you about our coffee service shortly.";
	}

	/**
	 * The input_error_* methods return fixed messages; they do not say which value failed, so
	 * callers attach them to the field themselves.
	 */
	@Override
	public String input_error_phone_not_valid() {
		return "Phone number is not valid";
	}

	@Override
	public String input_error_email_not_valid() {
		return "E-mail is not valid";
	}

	@Override
	public String input_error_postal_code_not_valid() {
		return "Postal code is not valid";
	}

	@Override
	public String input_error_required() {
		return "This field is required";
	}

	/**
	 * Asks the user to retry later; it is not tied to any particular request.
	 */
	@Override
	public String network_connection_error() {
		return "Connection error. Please try again later";
	}

	@Override
	public String log_out_menu_item_title() {
		return "Log out";
	}

	/**
	 * Confirmation dialog text; its button label comes from log_out_confirm_dialog_button, which
	 * has the same wording as log_out_menu_item_title.
	 */
	@Override
	public String log_out_confirm_dialog_message() {
		return "Do you want to log out?";
	}

	@Override
	public String home_aquamigo_subtitle() {
		return "Get a gift for each person you invite.";
	}

	@Override
	public String aquamigo_manual_invite_hint()	{
		return "Provide data of the person who will receive invitation to Quanelio";
	}

	/**
	 * Returns "Back" rather than "Cancel", because this key is the dismiss action of the delivery
	 * confirmation.
	 */
	@Override
	public String delivery_confirm_cancel() {
		return "Back";
	}

	/**
	 * Add and edit variants of the same title; the caller chooses one depending on whether notes
	 * already exist.
	 */
	@Override
	public String delivery_confirm_courier_notes_title_add() {
		return "Add notes to the delivery man";
	}

	@Override
	public String delivery_confirm_courier_notes_title_edit() {
		return "Edit notes to the delivery man";
	}

	@Override
	public String delivery_confirm_courier_notes_hint() {
		return "Specify any additional instructions for the day of delivery";
	}

	/**
	 * delivery_confirm_title("Monday 12", "Calle Mayor 1") gives "Confirm changes in your next
	 * delivery scheduled for Monday 12 on Calle Mayor 1". Both values are inserted exactly as
	 * passed, so date and address formatting happen outside.
	 */
	@Override
	public String delivery_confirm_title(String date, String address) {
		return "Confirm changes in your next delivery scheduled for " + date + " on " + address;
	}

	/**
	 * Builds one sentence from four values. account_change_plan_footer("4 bottles", "6 bottles",
	 * "30,00 €", "Confirm") gives "You are going to modify your current plan of 4 bottles to 6
	 * bottles for 30,00 €. Click "Confirm" to update your plan." The fourth value is wrapped in
	 * literal double quotes, so it reads correctly only if it matches the label on the actual
	 * button.
	 */
	@Override
	public String account_change_plan_footer(String previousUnits, String newUnits, String newPrice, String positiveButtonLabel) {
		return "You are going to modify your current plan of " + previousUnits + " to " + newUnits + " for " + newPrice + ". Click \"" + positiveButtonLabel + "\" to update your plan.";
	}

	@Override
	public String invoice_list_empty_title() {
		return "You have no invoices yet";
	}

	/**
	 * Empty-state body explaining when invoices appear; invoice_list_trial_empty_body is the
	 * variant for trial users.
	 */
	@Override
	public String invoice_list_empty_body() {
		return "Once your order has been delivered, you will be able to view the corresponding invoice";
	}

	@Override
	public String aquamigo_see_terms_and_conditions() {
		return "See terms and conditions";
	}

	@Override
	public String aquamigo_invitation_list_title() {
		return "My invitations";
	}

	/**
	 * Header texts for the invitation state screen: the gift chosen and then the timeline.
	 */
	@Override
	public String aquamigo_invitation_state_title()	{
		return "State of Aquamigo";
	}

	@Override
	public String aquamigo_invitation_state_header_gift() {
		return "Gift chosen";
	}

	@Override
	public String aquamigo_invitation_state_header_timeline() {
		return "State of the invitation";
	}

	@Override
	public String aquamigo_see_invitations_sent() {
		return "See state of my Aquamigos";
	}

	@Override
	public String app_bar_edit() {
		return "Edit";
	}

	@Override
	public String account_credit_cards_title() {
		return "Payment method";
	}

	/**
	 * Subtitle for the payment card section.
	 */
	@Override
	public String account_credit_cards_subtitle() {
		return "Consult or edit you payment details";
	}

	@Override
	public String account_credit_card_remove() {
		return "Remove";
	}

	@Override
	public String account_credit_card_done() {
		return "Done";
	}

	/**
	 * Status badge for a card past its expiry date, as opposed to credit_card_expiry_title, which
	 * warns before it happens.
	 */
	@Override
	public String account_credit_card_expired() {
		return "Expired";
	}

	/**
	 * Title, message and positive button of the card removal dialog. The button text matches
	 * account_credit_card_remove, but it is a separate key.
	 */
	@Override
	public String account_credit_card_remove_confirmation_title() {
		return "Are you sure you want to remove this card?";
	}

	@Override
	public String account_credit_card_remove_confirmation_message() {
		return "This action cannot be undone.";
	}

	@Override
	public String account_credit_card_remove_confirmation_positive_button() {
		return "Remove";
	}

	@Override
	public String account_credit_card_add_new() {
		return "Add new card";
	}

	@Override
	public String account_credit_card_added_cards_header() {
		return "Cards added";
	}

	/**
	 * Empty-state text for the card list.
	 */
	@Override
	public String account_credit_cards_empty() {
		return "There are no cards";
	}

	@Override
	public String account_credit_card_number_hint() {
		return "Card number";
	}

	@Override
	public String account_credit_card_expiry_hint() {
		return "Expiry";
	}

	@Override
	public String account_credit_card_cvv_hint() {
		return "CVV";
	}

	@Override
	public String account_credit_card_what_is_cvv() {
		return "What is the CVV?";
	}

	/**
	 * The "3- or 4-digit" range is part of the text and is not tied to any card validation.
	 */
	@Override
	public String account_credit_card_what_is_cvv_explanation() {
		return "CVV is the 3- or 4-digit code on the back of your card.";
	}

	@Override
	public String account_credit_card_what_is_cvv_got_it() {
		return "Got it";
	}

	@Override
	public String account_credit_card_save_card() {
		return "Save card";
	}

	/**
	 * The embedded \n splits the text into "Credit card" and "successfully added", so it always
	 * shows on two lines.
	 */
	@Override
	public String account_credit_card_successfully_added() {
		return "Credit card\nsuccessfully added";
	}

	@Override
	public String confirmation_pick_contract_title() {
		return "Which contract you want to access?";
	}

	@Override
	public String confirmation_pick_contract_subtitle() {
		return "You will be able to change the contract in the \"My\u00a0Delivery\" section";
	}

	@Override
	public String confirmation_pick_contract_next() {
		return "Continue";
	}

	@Override
	public String aquamigo_confirm_invitation_title() {
		return "Data protection";
	}

	/**
	 * Long consent sentence shown before invitations are sent; aquamigo_confirm_invitation_title
	 * gives its heading.
	 */
	@Override
	public String aquamigo_confirm_invitation_message() {
		return "I confirm that the data has been entered correctly and that I have permission from the people who have been invited to share their data with Quanelio";
	}

	@Override
	public String mark() {
		return "Mark";
	}

	/**
	 * Question form used as a dialog prompt; mark returns the shorter verb for the action itself.
	 */
	@Override
	public String mark_all_read() {
		return "Mark all as read?";
	}

	/**
	 * Legends for the start and end of the trial period in the delivery calendar.
	 */
	@Override
	public String delivery_trial_start_date_legend() {
		return "Begin of test";
	}

	@Override
	public String delivery_trial_end_date_legend() {
		return "End of test";
	}

	@Override
	public String search_results_header() {
		return "Search results";
	}

	@Override
	public String account_plan_details_title() {
		return "Contract details";
	}

	@Override
	public String account_plan_frequency_header() {
		return "Plan frequency";
	}

	@Override
	public String account_plan_units_header() {
		return "Units contracted";
	}

	@Override
	public String account_plan_prices_header() {
		return "Prices";
	}

	@Override
	public String account_plan_price_cleaning() {
		return "Periodic cleaning service of the dispenser";
	}

	/**
	 * States that VAT is already included, so the prices shown with this footer are gross amounts.
	 */
	@Override
	public String account_plan_price_footer_iva() {
		return "All prices include VAT";
	}

	/**
	 * Title of the billing address edit screen, despite the billing_info key; billing_info_save is
	 * its button.
	 */
	@Override
	public String billing_info_edit_title() {
		return "Change address";
	}

	@Override
	public String billing_info_save() {
		return "Save";
	}

	@Override
	public String payment_title() {
		return "Payment method";
	}

	@Override
	public String bank_edit_data() {
		return "Edit bank details";
	}

	@Override
	public String bank_edit_data_submit() {
		return "Send change request";
	}

	/**
	 * Labels for attaching a supporting document; the _edit variant applies once one has already
	 * been attached.
	 */
	@Override
	public String bank_attach_receipt() {
		return "Attaching supporting document";
	}

	@Override
	public String bank_attach_receipt_edit() {
		return "Change supporting document";
	}

	@Override
	public String bank_attach_receipt_subtitle() {
		return "For security reasons we need a photo of an invoice or a bank receipt that contain details of specified bank account.";
	}

	/**
	 * Source options for a photo or document: camera, gallery, documents, plus delete.
	 */
	@Override
	public String photo_take_with_camera() {
		return "Take a photo";
	}

	@Override
	public String photo_pick_from_gallery() {
		return "Pick from the gallery";
	}

	@Override
	public String photo_pick_from_documents() {
		return "Pick a document";
	}

	@Override
	public String photo_delete() {
		return "Delete";
	}

	@Override
	public String promo_survey_thanks_for_collaboration() {
		return "Thank you for your support";
	}

	/**
	 * Dialog text for a billing address change; the message states that the delivery address and
	 * dispenser location are not affected.
	 */
	@Override
	public String billing_info_change_confirm_title() {
		return "Do you want to change your billing address?";
	}

	@Override
	public String billing_info_change_confirm_message() {
		return "This change does not affect your delivery address or modify location of the dispenser.";
	}

	@Override
	public String billing_info_change_confirm_modify() {
		return "Change";
	}

	@Override
	public String billing_info_change_success() {
		return "Billing address has changed";
	}

	@Override
	public String ok() {
		return "OK";
	}

	@Override
	public String cancel() {
		return "Cancel";
	}

	/**
	 * Lists the required input format: capital letters, no spaces, no symbols. It should match
	 * whatever rule the login check applies.
	 */
	@Override
	public String login_invalid_nif_error() {
		return "Please enter the NIF/NIE/CIF in capital letters, without spaces or special symbols";
	}

	@Override
	public String delivery_history_list_title() {
		return "Delivery history";
	}

	@Override
	public String delivery_history_title() {
		return "Details of delivery";
	}

	@Override
	public String version_update_title() {
		return "New version available";
	}

	@Override
	public String version_update_description() {
		// Two literals joined with + form one compile-time constant, so this returns a single
		// string. The \n ends the first sentence on its own line.
		return "It seems you are using an older version of the app.\n" +
				"Update it and enjoy the latest features and improved user experience.";
	}

	@Override
	public String min_version_supported_label() {
		return "Versión mínima";
	}

	@Override
	public String version_update_action() {
		return "Update the app";
	}

	@Override
	public String invoice_summary_pending_section_title() {
		return "Pending payment";
	}

	/**
	 * Returns HTML: the price is wrapped in <b> tags, so it must be rendered as HTML to show bold.
	 * invoice_summary_double_charge_html("60,00 €", "March", "April") gives "Your last payment was
	 * <b>60,00 €</b>. It includes invoices from March and April." The arguments are inserted
	 * unescaped, so any markup characters in them reach the renderer unchanged.
	 */
	@Override
	public String invoice_summary_double_charge_html(String price, String firstMonth, String secondMonth) {
		return "Your last payment was <b>" + price + "</b>. It includes invoices from " + firstMonth + " and " + secondMonth + ".";
	}

	@Override
	public String invoice_summary_see_invoice_button() {
		return "See invoice";
	}

	@Override
	public String invoice_summary_see_more_invoices_button() {
		return "See more invoices";
	}

	@Override
	public String invoice_detail_list_screen_title() {
		return "Your latest invoices";
	}

	@Override
	public String invoice_detail_list_evolution_section_title() {
		return "Evolution of your invoices";
	}

	/**
	 * Chart legends, one per invoice category; invoice_detail_list_evolution_legend_discount adds
	 * a fourth.
	 */
	@Override
	public String invoice_detail_list_evolution_legend_aqua() {
		return "Water";
	}

	@Override
	public String invoice_detail_list_evolution_legend_coffee() {
		return "Coffee";
	}

	@Override
	public String invoice_detail_list_evolution_legend_other() {
		return "Other";
	}

	/**
	 * invoice_details_screen_title("March") gives "Invoice March". The date is shown however the
	 * caller formatted it.
	 */
	@Override
	public String invoice_details_screen_title(String date) {
		return "Invoice " + date;
	}

	@Override
	public String invoice_details_resume() {
		return "Summary";
	}

	@Override
	public String invoice_details_date() {
		return "Date of issue";
	}

	@Override
	public String invoice_details_number() {
		return "Invoice number";
	}

	@Override
	public String invoice_details_pdf() {
		return "PDF";
	}

	@Override
	public String invoice_details_products() {
		return "Delivered products";
	}

	@Override
	public String invoice_details_breakdown() {
		return "Invoice breakdown";
	}

	/**
	 * Same wording as summer_move_resume_new_dispenser_invoice_breakdown_tax, but each key is
	 * independent.
	 */
	@Override
	public String invoice_details_breakdown_subtitle() {
		return "Taxes included";
	}

	@Override
	public String invoice_details_breakdown_total() {
		return "Invoice total";
	}

	@Override
	public String invoice_details_change_plan() {
		// Joined literals form one constant; the trailing space inside the first literal keeps the
		// two sentences from running together.
		return "In your latest invoices you have not consumed according to the contracted plan. " +
				"Do you want to change your plan and save on your next payment?";
	}

	/**
	 * Toggle pair: the see-more and see-less labels are swapped by the caller as the details
	 * expand and collapse.
	 */
	@Override
	public String invoice_details_see_more() {
		return "See more details";
	}

	@Override
	public String invoice_details_see_less() {
		return "See less details";
	}

	@Override
	public String invoice_details_additional_info_delivery_section() {
		return "Delivery details";
	}

	@Override
	public String invoice_details_additional_info_delivery_contract_number() {
		return "Contract number";
	}

	@Override
	public String invoice_details_additional_info_delivery_notes() {
		return "Delivery notes";
	}

	@Override
	public String invoice_details_additional_info_payment_section() {
		return "Payment method";
	}

	@Override
	public String invoice_details_additional_info_payment_date() {
		return "Expiration date";
	}

	@Override
	public String invoice_details_additional_info_billing_section() {
		return "Fiscal data";
	}

	@Override
	public String invoice_details_additional_info_billing_address() {
		return "Address";
	}

	/**
	 * Label of the identification document field in the invoice billing section.
	 */
	@Override
	public String invoice_details_additional_info_billing_identification_document() {
		return "DNI/NIF";
	}

	/**
	 * invoice_details_pending("12,00 €") gives "Pending 12,00 €"; the amount comes in already
	 * formatted.
	 */
	@Override
	public String invoice_details_pending(String price) {
		return "Pending " + price;
	}

	@Override
	public String invoice_details_pending_pay_now() {
		return "Pay now with card";
	}

	@Override
	public String trial_cancel_installation_cancel_action() {
		return "Cancel installation";
	}

	@Override
	public String trial_cancel_installation_dialog_title() {
		return "Do you want to cancel the installation?";
	}

	/**
	 * Same text as account_credit_card_remove_confirmation_message, but a separate key.
	 */
	@Override
	public String trial_cancel_installation_dialog_message() {
		return "This action cannot be undone.";
	}

	/**
	 * Dialog button that reuses the word "Cancel" for the action of cancelling the installation
	 * itself, so it performs rather than dismisses.
	 */
	@Override
	public String trial_cancel_installation_dialog_cancel_action() {
		return "Cancel";
	}

	@Override
	public String trial_cancel_installation_success_message() {
		return "You have cancelled the installation";
	}

	@Override
	public String customer_support_section_title_general() {
		return "We help you";
	}

	@Override
	public String customer_support_section_title_technical() {
		return "Technical support";
	}

	@Override
	public String customer_support_section_title_other() {
		return "More options";
	}

	@Override
	public String trial_track_installer_title() {
		return "Your installation";
	}

	/**
	 * trial_track_installer_greeting("Ana") gives "Hello Ana!". The name is inserted as passed.
	 */
	@Override
	public String trial_track_installer_greeting(String installerName) {
		return "Hello " + installerName + "!";
	}

	@Override
	public String trial_track_installer_greeting_subtitle() {
		return "Your installer is on the way";
	}

	/**
	 * Joins three values into one sentence. trial_track_installer_description("Monday 12",
	 * "10:00", "12:00") gives "The installation of the dispenser is scheduled for today Monday 12,
	 * from 10:00 to 12:00". The word "today" is fixed, so the text reads correctly only for a
	 * same-day appointment.
	 */
	@Override
	public String trial_track_installer_description(String date, String startTime, String endTime) {
		return "The installation of the dispenser is scheduled for today " + date + ", from " + startTime + " to " + endTime;
	}

	@Override
	public String delivery_trial_track_installer() {
		return "Follow your installer";
	}

	/**
	 * The delivery_tooltip_* methods come in title and description pairs, one pair per step of the
	 * delivery tour.
	 */
	@Override
	public String delivery_tooltip_date_title() {
		return "Date of your next scheduled delivery";
	}

	@Override
	public String delivery_tooltip_date_description() {
		return "We will deliver your plan or selected products on this day.";
	}

	@Override
	public String delivery_tooltip_stock_title() {
		return "Check your contract and additional units";
	}

	/**
	 * Long description of how unused units carry over; it is plain text with no numbers inserted.
	 */
	@Override
	public String delivery_tooltip_stock_description() {
		return "If you use less units than in your plan, those units are accumulated as additional ones and can be requested in your next deliveries free of charge";
	}

	@Override
	public String delivery_tooltip_product_title() {
		return "Modify your next delivery";
	}

	@Override
	public String delivery_tooltip_product_description() {
		return "Choose which products you want to receive and how many units of each one. Combine them as you wish.";
	}

	@Override
	public String delivery_tooltip_courier_title() {
		return "Leave instructions for your delivery person";
	}

	@Override
	public String delivery_tooltip_courier_description() {
		return "If on the day of your delivery you need to notify your delivery person, you can do so here.";
	}

	@Override
	public String delivery_tooltip_confirm_title() {
		return "Delivery summary and confirmation";
	}

	@Override
	public String delivery_tooltip_confirm_description() {
		return "Before confirming, you will see a summary of your order. You can modify it as many times as you need until delivery.";
	}

	/**
	 * Both counts are strings, so the caller decides how steps are numbered.
	 * delivery_tooltip_page("2", "5") gives "Step 2 of 5".
	 */
	@Override
	public String delivery_tooltip_page(String currentStep, String totalSteps) {
		return "Step " + currentStep + " of " + totalSteps;
	}

	/**
	 * Label of the last tour step, shown in place of next.
	 */
	@Override
	public String delivery_tooltip_button_finish() {
		return "Finish";
	}

	@Override
	public String delivery_stock_summary_changed_plan_title() {
		return "You've changed your plan";
	}

	@Override
	public String delivery_stock_summary_changed_plan_subtitle() {
		return "Remember to adjust your flexible plan to your consumption whenever you need it.";
	}

	@Override
	public String account_personal_data() {
		return "Personal details";
	}

	@Override
	public String account_contract_details() {
		return "Contract details";
	}

	@Override
	public String account_payment_method() {
		return "Payment methods";
	}

	/**
	 * Same text as summer_move_title; the two keys are separate, so changing one leaves the other
	 * as it is.
	 */
	@Override
	public String stop_delivery_title() {
		return "I'm going on vacation";
	}

	@Override
	public String stop_delivery_info_title() {
		return "Now you can pause your delivery comfortably from the app";
	}

	@Override
	public String stop_delivery_info_description() {
		return "Pause your next delivery and enjoy your vacation without any unforeseen events. Once you request it, your next delivery date will be updated in the app.";
	}

	@Override
	public String stop_delivery_info_button() {
		return "Start";
	}

	/**
	 * Texts for when no more pauses can be made in the app; the user is sent to Customer Support
	 * instead.
	 */
	@Override
	public String stop_delivery_customer_support_title() {
		return "You have reached the pause limit. Is everything OK?";
	}

	@Override
	public String stop_delivery_customer_support_description() {
		return "You can no longer pause through the app. Contact Customer Service and we will review your case.";
	}

	@Override
	public String stop_delivery_customer_support_button() {
		return "Call Customer Support";
	}

	/**
	 * stop_delivery_customer_support_call_option("555 0100") gives "Call 555 0100".
	 */
	@Override
	public String stop_delivery_customer_support_call_option(String phone) {
		return "Call " + phone;
	}

	@Override
	public String stop_delivery_requested_title() {
		// The \n puts the confirmation and the question on separate lines.
		return "You have paused your delivery.\nWhen is your next delivery date?";
	}

	@Override
	public String stop_delivery_requested_description() {
		return "Here is the date of your next delivery. You can modify the units you want to receive from the app";
	}

	@Override
	public String stop_delivery_cancel_action() {
		return "Cancel request";
	}

	@Override
	public String stop_delivery_cancel_confirm_title() {
		return "Do you want to cancel your request to pause the delivery?";
	}

	/**
	 * Tells the user that cancelling the pause brings back the earlier delivery date.
	 */
	@Override
	public String stop_delivery_cancel_confirm_message() {
		return "Your previous delivery date will be reestablished";
	}

	@Override
	public String stop_delivery_cancel_confirm_cancel() {
		return "Cancel";
	}

	@Override
	public String stop_delivery_cancel_success_message() {
		return "The request has been cancelled";
	}

	/**
	 * Title and subtitle for the pause options when a delivery is still pending.
	 */
	@Override
	public String stop_delivery_options_has_pending_delivery_title() {
		return "You have a pending delivery";
	}

	@Override
	public String stop_delivery_options_has_pending_delivery_subtitle() {
		return "Upcoming payments would be reflected in your next invoice.";
	}

	@Override
	public String stop_delivery_options_not_available() {
		return "This option is not available";
	}

	@Override
	public String stop_delivery_options_next_anticipated_date_title() {
		return "New delivery date:";
	}

	@Override
	public String stop_delivery_options_header() {
		return "Select an option";
	}

	@Override
	public String stop_delivery_confirm_title() {
		return "Do you confirm the pause in your delivery?";
	}

	@Override
	public String stop_delivery_success_message() {
		return "You have modified your next delivery";
	}

	/**
	 * Generic action labels shared across screens: next, confirm, request and the rest up to
	 * pay_now.
	 */
	@Override
	public String next() {
		return "Next";
	}

	@Override
	public String confirm() {
		return "Confirm";
	}

	@Override
	public String request() {
		return "Request";
	}

	@Override
	public String first_and_second_name() {
		return "Name and surname";
	}

	@Override
	public String email() {
		return "E-mail";
	}

	@Override
	public String phone_number() {
		return "Phone";
	}

	@Override
	public String pay_now() {
		return "Pay now";
	}

	/**
	 * Same text as invoice_details_change_plan_button, but the two are kept apart.
	 */
	@Override
	public String change_plan() {
		return "Change plan";
	}

	@Override
	public String delivery_address() {
		return "Delivery address";
	}

	/**
	 * Plural variant of delivery_address; there is no count-based selection in this class.
	 */
	@Override
	public String delivery_addresses_multiple() {
		return "Delivery addresses";
	}

	@Override
	public String delivery_address_deliver_to() {
		return "Deliver to:";
	}

	@Override
	public String account_add_email() {
		return "Add your email address";
	}

	/**
	 * Toast text after something has been copied to the clipboard, for example the IBAN or SWIFT
	 * values labelled just below.
	 */
	@Override
	public String copied() {
		return "Copied!";
	}

	/**
	 * Standard banking acronyms, returned untranslated.
	 */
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
		return "Use it for free in your next scheduled deliveries";
	}

	@Override
	public String customer_support_chat_help_title() {
		return "How can we help you?";
	}

	@Override
	public String customer_support_chat_help_message() {
		return "Find the answers to all your questions and learn more about Quanelio and your next delivery.";
	}

	@Override
	public String customer_support_chat_help_button() {
		return "Let's go!";
	}

	@Override
	public String customer_support_how_it_works() {
		return "How does it work?";
	}

	@Override
	public String invoice_details_change_plan_button() {
		return "Change plan";
	}

	@Override
	public String log_out_confirm_dialog_button() {
		return "Log out";
	}

	@Override
	public String invoice_list_trial_empty_body() {
		return "After your trial period, here you will be able to see your invoices for each month.";
	}

	/**
	 * Pending-invoice texts for the plan change: one message for reducing the plan and one for
	 * increasing it, where increasing waits for payment.
	 */
	@Override
	public String change_plan_pending_invoices_title() {
		return "There are unpaid invoices";
	}

	@Override
	public String change_plan_pending_invoices_reduce_message() {
		return "Remember to pay your bills in order to continue enjoying Quanelio";
	}

	@Override
	public String change_plan_pending_invoices_review_button() {
		return "Review unpaid invoices";
	}

	@Override
	public String change_plan_pending_invoices_save_button() {
		return "Save changes to the plan";
	}

	@Override
	public String change_plan_pending_invoices_increase_message() {
		return "Once the payment has been made, you will be able to increase the number of units in your plan";
	}

	/**
	 * Request and requested title pairs for on-demand delivery, for before and after a request
	 * exists.
	 */
	@Override
	public String delivery_on_demand_request_title() {
		return "Request a delivery";
	}

	@Override
	public String delivery_on_demand_request_subtitle() {
		return "Select your products";
	}

	@Override
	public String delivery_on_demand_requested_title() {
		return "You will receive a delivery";
	}

	@Override
	public String delivery_on_demand_requested_subtitle() {
		return "Do you want to add more products?";
	}

	@Override
	public String on_demand_delivery_title() {
		return "Delivery";
	}

	@Override
	public String on_demand_delivery_header_title() {
		return "Delivery time";
	}

	@Override
	public String on_demand_delivery_request_button() {
		return "Request delivery";
	}

	/**
	 * Confirmation and success texts for creating, editing and cancelling an on-demand delivery.
	 */
	@Override
	public String on_demand_delivery_confirm_title() {
		return "You are going to request a delivery";
	}

	@Override
	public String on_demand_delivery_success_message() {
		return "Delivery requested";
	}

	@Override
	public String on_demand_delivery_edit_confirm_title() {
		return "You are going to update your delivery";
	}

	@Override
	public String on_demand_delivery_successful_edit_message() {
		return "Delivery updated";
	}

	@Override
	public String accept() {
		return "Accept";
	}

	@Override
	public String on_demand_delivery_cancel_dialog_title() {
		return "Are you sure you want to cancel your delivery?";
	}

	/**
	 * Destructive confirm label; prime_cancel_confirm_action_cancel returns the same words as its
	 * own key.
	 */
	@Override
	public String on_demand_delivery_cancel_dialog_action() {
		return "Yes, cancel";
	}

	@Override
	public String on_demand_delivery_successful_cancel_message() {
		return "Delivery cancelled";
	}

	@Override
	public String return_action() {
		return "Return";
	}

	@Override
	public String trial_churn_delivery_title() {
		return "It's the time to enjoy Quanelio";
	}

	@Override
	public String trial_churn_delivery_message() {
		// Joined literals form one constant; the space at the end of the first literal separates
		// the two sentences.
		return "Contact a consultant and they will provide you with the details about the service. " +
				"They would also give you the date when your dispenser is going to be installed.";
	}

	@Override
	public String trial_churn_delivery_button() {
		return "Contact a consultant";
	}

	@Override
	public String trial_churn_invoice_title() {
		return "Manage your invoices from the app";
	}

	@Override
	public String trial_churn_invoice_message() {
		return "Here you can keep track of your usage month by month. It is easy, intuitive and very convenient.";
	}

	/**
	 * Button that leads from the trial invoice screen to contracting the service.
	 */
	@Override
	public String trial_churn_invoice_button() {
		return "Contract service";
	}

	@Override
	public String back() {
		return "Back";
	}

	@Override
	public String summer_move_title() {
		return "I'm going on vacation";
	}

	/**
	 * Option list for the vacation flow: pausing the delivery or changing the delivery address for
	 * a while.
	 */
	@Override
	public String summer_move_option_list_title() {
		return "You decide how to manage your orders during the vacations";
	}

	@Override
	public String summer_move_option_stop_delivery_title() {
		return "Pause delivery";
	}

	@Override
	public String summer_move_option_stop_delivery_description() {
		return "Pause your next delivery and enjoy your vacation without any unforeseen events.";
	}

	@Override
	public String summer_move_option_change_address_title() {
		return "Change temporary delivery address";
	}

	@Override
	public String summer_move_option_change_address_description() {
		return "If your second home is within our reach, we will deliver your order there.";
	}

	/**
	 * summer_move_option_active_until("Friday 30") gives "Active until Friday 30".
	 */
	@Override
	public String summer_move_option_active_until(String date) {
		return "Active until " + date;
	}

	@Override
	public String action_continue() {
		return "Continue";
	}

	@Override
	public String summer_move_change_address_screen_title() {
		return "Change delivery address";
	}

	/**
	 * Postal code step of the temporary address change; the validate action, and the available and
	 * not-available texts, follow it.
	 */
	@Override
	public String summer_move_change_address_title() {
		return "Enter the zip code of your second home";
	}

	@Override
	public String summer_move_change_address_hint() {
		return "Enter your zip code";
	}

	@Override
	public String summer_move_change_address_subtitle() {
		return "We need to check that the zip code belongs to an area where we deliver.";
	}

	@Override
	public String summer_move_change_address_validate_action() {
		return "Check";
	}

	@Override
	public String summer_move_change_address_error_not_available() {
		return "At the moment, this area is not within our delivery network";
	}

	/**
	 * Offers a pause instead when the postal code is outside the delivery area, reusing the stop
	 * delivery wording.
	 */
	@Override
	public String summer_move_change_address_not_available_message() {
		return "If you are not going to be at your usual address, do you want to stop your next delivery?";
	}

	@Override
	public String summer_move_change_address_stop_delivery_action() {
		return "Stop delivery";
	}

	@Override
	public String summer_move_change_address_available_title() {
		return "How great!";
	}

	@Override
	public String summer_move_change_address_available_message() {
		return "Our delivery network includes this zip code";
	}

	@Override
	public String summer_move_change_address_next_action() {
		return "Start";
	}

	/**
	 * Access type question and its three answers; the not-available message covers the case of a
	 * building without an elevator.
	 */
	@Override
	public String summer_move_access_type_title() {
		return "What type of access does the property have?";
	}

	@Override
	public String summer_move_access_type_ground_floor() {
		return "It is on the ground floor";
	}

	@Override
	public String summer_move_access_type_elevator() {
		return "It is in a building with an elevator";
	}

	@Override
	public String summer_move_access_type_without_elevator() {
		return "It is a building without an elevator";
	}

	@Override
	public String summer_move_access_type_not_available_message() {
		return "We cannot deliver to buildings without elevators. Do you want to stop your next delivery?";
	}

	@Override
	public String summer_move_existing_address_title() {
		return "My addresses";
	}

	@Override
	public String summer_move_existing_address_subtitle() {
		return "Select or add a new address.";
	}

	@Override
	public String summer_move_existing_address_add_new_action() {
		return "Add a new address";
	}

	@Override
	public String summer_move_add_new_address_title() {
		return "Second home address";
	}

	@Override
	public String summer_move_add_new_address_street() {
		return "Street and number";
	}

	/**
	 * Sample hint values keep Spanish address forms, because they show the format users enter.
	 */
	@Override
	public String summer_move_add_new_address_street_hint() {
		return "Example: Calle Alcazaba 16";
	}

	@Override
	public String summer_move_add_new_address_number() {
		return "Stairway, floor, door, etc.";
	}

	/**
	 * The "º" is the ordinal indicator and the "…" a single Unicode ellipsis; both are literal
	 * characters in the hint.
	 */
	@Override
	public String summer_move_add_new_address_number_hint() {
		return "Example: 3ºD, puerta 28…";
	}

	@Override
	public String summer_move_add_new_address_locality() {
		return "Locality";
	}

	@Override
	public String summer_move_add_new_address_locality_hint() {
		return "Example: Salobreña";
	}

	/**
	 * Uses "Zip code", while lead_capture_input_postal_code_hint says "Postal code", because they
	 * are separate literals.
	 */
	@Override
	public String postal_code() {
		return "Zip code";
	}

	@Override
	public String province() {
		return "Province";
	}

	@Override
	public String summer_move_calendar_title() {
		return "How many days will you stay in this residence?";
	}

	/**
	 * summer_move_calendar_subtitle("7") gives "Deliveries will be made to your new residence for
	 * a minimum of 7 days." The parameter is named for nights, but the text calls them days.
	 */
	@Override
	public String summer_move_calendar_subtitle(String minimumTripNights) {
		return "Deliveries will be made to your new residence for a minimum of " + minimumTripNights + " days.";
	}

	@Override
	public String summer_move_calendar_date_title() {
		return "Date";
	}

	@Override
	public String summer_move_calendar_date_hint() {
		return "Select start and end";
	}

	/**
	 * summer_move_calendar_from_to("Monday 1", "Sunday 14") gives "From Monday 1 to Sunday 14".
	 * The order of the arguments is the order in the text.
	 */
	@Override
	public String summer_move_calendar_from_to(String startDate, String endDate) {
		return "From " + startDate + " to " + endDate;
	}

	/**
	 * Returns HTML: the value sits inside <b > tags, which render as bold.
	 * summer_move_calendar_minimum_days_html("7 days") gives "The minimum stay is <b >7 days</b>".
	 * The unit must come with the argument, because the literal adds none.
	 */
	@Override
	public String summer_move_calendar_minimum_days_html(String minimumDays) {
		return "The minimum stay is <b >" + minimumDays + "</b>";
	}

	/**
	 * Same pattern as the minimum message, with the maximum value in bold.
	 */
	@Override
	public String summer_move_calendar_maximum_days_html(String maximumDays) {
		return "The maximum stay is <b >" + maximumDays + "</b>";
	}

	@Override
	public String summer_move_delivery_option_title() {
		return "What to do with the dispenser";
	}

	@Override
	public String action_save() {
		return "Save";
	}

	@Override
	public String summer_move_resume_screen_title() {
		return "Summary";
	}

	/**
	 * Summary labels for the temporary address change: the origin and destination addresses, the
	 * duration and the order types.
	 */
	@Override
	public String summer_move_resume_current_address() {
		return "Origin address (contract)";
	}

	@Override
	public String summer_move_resume_new_address() {
		return "Temporary destination address";
	}

	@Override
	public String summer_move_resume_duration() {
		return "Duration of stay";
	}

	@Override
	public String summer_move_resume_non_dispenser_order() {
		return "Request";
	}

	@Override
	public String summer_move_resume_dispenser_order() {
		return "Dispenser";
	}

	@Override
	public String summer_move_resume_new_dispenser_title() {
		return "Quanelio will install a new dispenser";
	}

	/**
	 * The range "24–48" uses an en dash character, not a hyphen.
	 */
	@Override
	public String summer_move_resume_new_dispenser_description() {
		return "Within 24–48 hours from the date of the transfer, we will install your dispenser at the new address.";
	}

	/**
	 * Breakdown rows for a new dispenser: plan, management fee, deposit, refund note, total and
	 * tax line.
	 */
	@Override
	public String summer_move_resume_new_dispenser_invoice_breakdown() {
		return "Billing breakdown";
	}

	@Override
	public String summer_move_resume_new_dispenser_invoice_breakdown_plan() {
		return "Plan";
	}

	@Override
	public String summer_move_resume_new_dispenser_invoice_breakdown_management_fee() {
		return "Transfer management";
	}

	@Override
	public String summer_move_resume_new_dispenser_invoice_breakdown_deposit() {
		return "Dispenser deposit";
	}

	@Override
	public String summer_move_resume_new_dispenser_invoice_breakdown_deposit_return() {
		return "This amount will be refunded upon the return of the dispenser";
	}

	@Override
	public String summer_move_resume_new_dispenser_invoice_breakdown_total() {
		return "Total bill";
	}

	@Override
	public String summer_move_resume_new_dispenser_invoice_breakdown_tax() {
		return "Taxes included";
	}

	@Override
	public String summer_move_resume_confirmation_title() {
		return "You are going to request a temporary change of your delivery address";
	}

	/**
	 * summer_move_resume_confirmation_message("for 14 days", "Calle Mayor 1") gives "You will
	 * receive your deliveries for 14 days at Calle Mayor 1." The duration is inserted right after
	 * "deliveries", so it must carry its own preposition.
	 */
	@Override
	public String summer_move_resume_confirmation_message(String tripDuration, String selectedStreet) {
		return "You will receive your deliveries " + tripDuration + " at " + selectedStreet + ".";
	}

	@Override
	public String summer_move_change_successful() {
		return "Change successfully requested";
	}

	@Override
	public String payment_credit_cards_screen_title() {
		return "Bank cards";
	}

	/**
	 * Texts that block an address change while there is debt;
	 * summer_move_has_debt_stop_delivery_message is the version for the pause flow.
	 */
	@Override
	public String summer_move_has_debt_title() {
		return "There are unpaid invoices";
	}

	@Override
	public String summer_move_has_debt_message() {
		return "Once the payment has been made, you can request a change of delivery address.";
	}

	@Override
	public String summer_move_has_debt_button() {
		return "Review unpaid invoices";
	}

	@Override
	public String summer_move_has_debt_stop_delivery_message() {
		return "Once you've paid, you can request a stop of your delivery.";
	}

	/**
	 * Fallback when the address cannot be validated, with a call action to Customer Service.
	 */
	@Override
	public String summer_move_address_validate_failed_title() {
		return "We cannot validate your address";
	}

	@Override
	public String summer_move_address_validate_failed_message() {
		return "Please get in touch with us so that we can fulfill your request.";
	}

	@Override
	public String summer_move_address_validate_failed_action() {
		return "Call Customer Service";
	}

	@Override
	public String invoice_detail_list_evolution_legend_discount() {
		return "Discount";
	}

	/**
	 * notification_detail_received_day_time("today", "09:15") gives "today at 09:15", the same
	 * joining as notification_date_format.
	 */
	@Override
	public String notification_detail_received_day_time(String date, String time) {
		return date + " at " + time;
	}
	
	@Override
	public String prime_title() {
		return "Quanelio Prime";
	}

	/**
	 * prime_price_year("36 €") gives "36 €/year"; the suffix is added straight after the price
	 * with no space.
	 */
	@Override
	public String prime_price_year(String price) {
		return price + "/year";
	}

	/**
	 * No space follows the + operator, but the literal already ends in a space:
	 * prime_create_title("36 €") gives "Choose your guaranteed delivery time for 36 €".
	 */
	@Override
	public String prime_create_title(String price) {
		return "Choose your guaranteed delivery time for " +price;
	}

	@Override
	public String prime_create_option_edit() {
		return "Modify your delivery hours as many times as needed";
	}

	@Override
	public String prime_create_option_cancel() {
		return "You can cancel the automatic renewal at any time";
	}

	@Override
	public String prime_time_title() {
		return "Delivery hours";
	}

	@Override
	public String prime_time_section_header() {
		return "Select a delivery time";
	}

	@Override
	public String prime_time_description() {
		return "Change is guaranteed up to the day before the next delivery";
	}

	@Override
	public String prime_time_has_approximate_delivery_title() {
		return "The change will not be applied immediately";
	}

	/**
	 * Joined literals form one constant; the leading space of the second literal separates the
	 * sentences.
	 */
	@Override
	public String prime_time_has_approximate_delivery_description() {
		return "You have a delivery scheduled in the next few hours, and we can no longer modify your delivery hours." +
				" However, we will save your selection for future deliveries.";
	}

	/**
	 * Newer wording of the previous message under its own key; both return a complete text, so
	 * callers choose which one to show.
	 */
	@Override
	public String prime_time_has_approximate_delivery_description_new() {
		return "As you have a delivery scheduled in the next few hours, we can no longer modify your schedule for" +
				" this delivery. However, we will save your selection for future deliveries.";
	}

	@Override
	public String prime_time_success() {
		return "Modified delivery hours";
	}

	@Override
	public String prime_resume_title() {
		return "Summary";
	}

	@Override
	public String prime_resume_header_selected_slot() {
		return "Selected time slot";
	}

	@Override
	public String prime_resume_header_price() {
		return "Price";
	}

	@Override
	public String prime_resume_header_date_start() {
		return "Start date of subscription";
	}

	@Override
	public String prime_resume_header_date_renovation() {
		return "Date of renewal";
	}

	/**
	 * prime_create_action("36 €") gives "Contract for 36 €", and prime_create_confirm_title puts
	 * the same price into a longer sentence.
	 */
	@Override
	public String prime_create_action(String price) {
		return "Contract for " + price;
	}

	@Override
	public String prime_create_confirm_title(String price) {
		return "You are going to contract Quanelio Prime for " + price;
	}

	@Override
	public String prime_create_confirm_message() {
		return "You can cancel the annual renewal of your subscription at any time";
	}

	@Override
	public String prime_create_success() {
		return "Quanelio Prime service is now active!";
	}

	@Override
	public String prime_resume_description() {
		return "Receive your deliveries at the time of your choice.";
	}

	@Override
	public String prime_resume_create_option_edit() {
		return "Modify the hours as much as you need";
	}

	@Override
	public String modify_schedule_as_need() {
		return "Modify the schedule as many times as you need.";
	}

	@Override
	public String prime_resume_create_option_cancel() {
		return "Cancel the annual renewal at any time";
	}

	@Override
	public String cancel_activate_renewal() {
		return "Cancel and activate the automatic annual renewal whenever you want.";
	}

	@Override
	public String access_quanelio_prime() {
		return "Access Quanelio Prime";
	}

	@Override
	public String prime_resume_create_option_payment() {
		return "Payment is made after your regular delivery.";
	}

	@Override
	public String prime_price_tax_included() {
		return "VAT included";
	}

	@Override
	public String prime_cancel_confirm_title() {
		return "Are you sure you want to cancel the automatic renewal of your Quanelio Prime subscription?";
	}

	@Override
	public String prime_cancel_confirm_action_cancel() {
		return "Yes, cancel";
	}

	@Override
	public String prime_cancel_success_message() {
		return "You have cancelled your subscription renewal";
	}

	@Override
	public String prime_reactivate_confirm_title() {
		return "Reactivate your Quanelio Prime subscription";
	}

	/**
	 * prime_reactivate_confirm_message("1 June") gives "Your subscription will be renewed on 1
	 * June".
	 */
	@Override
	public String prime_reactivate_confirm_message(String renewalDate) {
		return "Your subscription will be renewed on " + renewalDate;
	}

	@Override
	public String prime_reactivate_success_message() {
		return "Quanelio Prime subscription reactivated!";
	}

	@Override
	public String prime_subscription() {
		return "Subscription";
	}

	@Override
	public String prime_subscription_description() {
		return "Receive your deliveries at the time that is most convenient for you";
	}

	@Override
	public String prime_subscription_change_time() {
		return "Change delivery hours";
	}

	@Override
	public String prime_subscription_cancel_renovation() {
		return "Cancel automatic renewal";
	}

	/**
	 * The "5 days" limit is fixed text and is not computed from any rule.
	 */
	@Override
	public String prime_subscription_cancel_renovation_reminder() {
		return "Remember to cancel the annual subscription at least 5 days before the delivery date";
	}

	@Override
	public String prime_subscription_renovation_cancelled() {
		return "Automatic renewal cancelled";
	}

	@Override
	public String action_reactivate() {
		return "Reactivate";
	}

	/**
	 * Uppercase badge text; it is returned exactly like this, not uppercased at run time.
	 */
	@Override
	public String delivery_prime_new() {
		return "NEW";
	}

	@Override
	public String trial_reschedule_after_absence() {
		return "Request new installation date";
	}

	@Override
	public String credit_card_expiry_title() {
		return "Your card is about to expire";
	}

	/**
	 * Reminder that the card expires at the end of the month; its two actions follow as
	 * credit_card_expiry_action_later and credit_card_expiry_action_review.
	 */
	@Override
	public String credit_card_expiry_message() {
		return "We remind you that your card expires at the end of this month. Please update it to avoid problems with your deliveries.";
	}

	@Override
	public String credit_card_expiry_action_later() {
		return "Leave for later";
	}

	@Override
	public String credit_card_expiry_action_review() {
		return "Update card";
	}

	@Override
	public String on_demand_delivery_confirm_message() {
		return "You will be able to make modifications later if you need to";
	}

	@Override
	public String invoice_sustainability_products_title() {
		return "Products";
	}

	@Override
	public String invoice_sustainability_bottles_title() {
		return "Bottles";
	}

	@Override
	public String invoice_sustainability_title() {
		return "Sustainability";
	}

	/**
	 * Sustainability section text; the delivered and collected bottle labels follow it.
	 */
	@Override
	public String invoice_sustainability_description() {
		return "Thank you for being a part of our Bottle Return System. Together we take care of the planet. We are eco-responsible.";
	}

	@Override
	public String invoice_sustainability_bottles_delivered() {
		return "Bottles delivered";
	}

	@Override
	public String invoice_sustainability_bottles_collected() {
		return "Bottles collected";
	}

	/**
	 * invoice_sustainability_bottles_price_unit("0,50 €") gives "0,50 €/bottle". The price should
	 * already include tax, as the parameter name implies.
	 */
	@Override
	public String invoice_sustainability_bottles_price_unit(String unitPriceWithTax) {
		return unitPriceWithTax + "/bottle";
	}

	@Override
	public String invoice_details_breakdown_subtotal() {
		return "Subtotal";
	}

	@Override
	public String trial_request_call_success() {
		return "Call requested";
	}

	/**
	 * Title, message and two actions of the review prompt, the second of which puts it off.
	 */
	@Override
	public String google_review_title() {
		return "Are you happy with the Quanelio?";
	}

	@Override
	public String google_review_message() {
		return "Tell the world and help us to let other users know about your experience";
	}

	@Override
	public String google_review_action_review() {
		return "Rate Quanelio";
	}

	@Override
	public String google_review_action_later() {
		return "Another time";
	}

	@Override
	public String coffee_service_screen_title() {
		return "Coffee service";
	}

	@Override
	public String coffee_service_request_address_title() {
		return "Select delivery address";
	}

	@Override
	public String coffee_service_request_address_label() {
		return "Address";
	}

	/**
	 * The trailing "…" is a single Unicode ellipsis character.
	 */
	@Override
	public String coffee_service_request_address_hint() {
		return "Select address…";
	}

	@Override
	public String coffee_service_request_resume_screen_title() {
		return "Request summary";
	}

	@Override
	public String products() {
		return "Products";
	}

	@Override
	public String coffee_service_request_resume_breakdown() {
		return "Billing breakdown";
	}

	/**
	 * Capitalised "Total Bill", whereas summer_move_resume_new_dispenser_invoice_breakdown_total
	 * returns "Total bill"; each key has its own literal.
	 */
	@Override
	public String total_amount() {
		return "Total Bill";
	}

	@Override
	public String time() {
		return "Time";
	}

	@Override
	public String choose_guaranteed_delivery() {
		return "Choose your guaranteed delivery time";
	}

	@Override
	public String contract_prime_get_benefits() {
		// The monthly and yearly prices are written into the text and are not passed in, unlike
		// prime_create_title, which takes the price as an argument. The joined literals form one
		// constant.
		return "Contract Quanelio Prime for only €3 per" +
				" month (single payment €36/year) and take advantage of these exclusive benefits:";
	}

	@Override
	public String coffee_service_request_resume_action() {
		return "Request coffee";
	}

	@Override
	public String coffee_service_request_resume_success_message() {
		return "Request successfully received";
	}

	@Override
	public String summer_move_resume_address_temporary_description() {
		return "This change of delivery address is temporary. If you wish to change your address permanently, you can contact us through Customer Service";
	}

	@Override
	public String select_products_confirm() {
		return "Select your products through the app y confirm the order";
	}

	@Override
	public String modify_your_products() {
		return "If you want to modify your usual order, select the products indicating the quantity next to the product image and at the end press \"Next\"\"";
	}

	@Override
	public String modify_your_products_next() {
		return "If you don't make any changes, your delivery person will you leave your the units of your contracted plan";
	}

	@Override
	public String edit_my_order() {
		return "Edit my order";
	}

	@Override
	public String no_deliver() {
		return "No deliver";
	}

	@Override
	public String request_stop_delivery() {
		return "Request to pause your delivery comfortably from the app.";
	}

	@Override
	public String can_accumulate_bottles() {
		return "You can accumulate your bottles for your next deliveries or pay a minimum fee.";
	}

	/**
	 * The quoted labels inside single quotes name other texts, stop_delivery_title and
	 * summer_move_option_stop_delivery_title, so renaming those would leave these instructions out
	 * of step.
	 */
	@Override
	public String access_customer_service_and_vacation() {
		return "Access Customer Service and tap on 'I'm going on vacation' and then on 'Pause delivery'. Select your modality and that's it.";
	}

	@Override
	public String access_customer_service() {
		return "Access Customer Service";
	}

	@Override
	public String at_door() {
		return "At door";
	}

	@Override
	public String instruction_delivery_man() {
		return "Instruction to the delivery man";
	}

	@Override
	public String empty_bottles() {
		return "Empty bottles";
	}

	/**
	 * Labels for choosing a delivery schedule: time zone, days and parts of the day, with from and
	 * to bounds.
	 */
	@Override
	public String current_time_zone() {
		return "Current time zone";
	}

	@Override
	public String half_time() {
		return "Half time";
	}

	@Override
	public String monday_friday() {
		return "Monday to Friday";
	}

	@Override
	public String mornings() {
		return "Mornings";
	}

	@Override
	public String afternoons() {
		return "Afternoons";
	}

	@Override
	public String from() {
		return "From";
	}

	@Override
	public String to() {
		return "To";
	}

	@Override
	public String select() {
		return "Select";
	}

	/**
	 * Prompt for the empty-bottle pickup; request_received and the pending_delivery pair cover the
	 * states after it.
	 */
	@Override
	public String request_collect_empty_bottles() {
		return "Do you want to request the collection of empty bottles?";
	}

	@Override
	public String request_received() {
		return "Request received";
	}

	@Override
	public String write_here() {
		return "Write here...";
	}

	@Override
	public String delivery_courier_instructions_new() {
		return "Delivery instructions";
	}

	@Override
	public String delete_instruction() {
		return "Delete instruction";
	}

	/**
	 * Lowercase labels, unlike most action texts here.
	 */
	@Override
	public String add_time() {
		return "add schedule";
	}
	@Override
	public String add_time_successfully() {
		return "add schedule successfully";
	}

	@Override
	public String select_your_delivery_day() {
		return "Select your delivery day";
	}

	/**
	 * Same meaning as select_day_calendar_subtitle, with slightly different wording under a
	 * separate key.
	 */
	@Override
	public String these_are_the_days_available_zip_code() {
		return "These are the days available in your postal code";
	}

	@Override
	public String new_delivery_date() {
		return "New delivery date";
	}

	@Override
	public String select_day_calendar_title() {
		return "Select your delivery day";
	}

	@Override
	public String select_day_calendar_subtitle() {
		return "These are the delivery days available in your zip code.";
	}

	@Override
	public String pay_pending_invoices_message() {
		return "Remember that you can pay comfortably using the app.";
	}

	@Override
	public String how_many_do_you_have() {
		return "How many do you have?";
	}

	/**
	 * Asks for a count of empty containers; how_many_do_you_have gives the shorter prompt.
	 */
	@Override
	public String number_of_accumulated_empty_containers() {
		return "Enter the number of empty containers that you have accumulated";
	}

	@Override
	public String pending_delivery() {
		return "You already have a pending request";
	}

	@Override
	public String pending_delivery_details() {
		return "As soon as possible, we will pick up the empty bottles.";
	}

	/**
	 * No space follows the + operator, but the literal ends with one: hello_user("Ana") gives
	 * "Hello, Ana".
	 */
	@Override
	public String hello_user(String user) {
		return "Hello, "+user;
	}

	/**
	 * Title and description for an active empty-container pickup; the description says express
	 * delivery can still be requested.
	 */
	@Override
	public String empty_container_pickup_title() {
		return "You have an active request for the collection of empty containers";
	}

	@Override
	public String empty_container_pickup_description() {
		return "You can still request an express delivery if you need it.";
	}

	@Override
	public String delivery_from() {
		return "Delivery from";
	}

	@Override
	public String choose_installation_date() {
		return "If you will not be able to be there, choose your date of installation";
	}

	@Override
	public String dispenser_find_place() {
		return "Find a place for the dispenser";
	}

	/**
	 * The 40x40cm size is part of the literal, not a value passed in.
	 */
	@Override
	public String occupies_4040cm() {
		return "It occupies the space of a 40x40cm tile";
	}

	@Override
	public String prepare_space() {
		return "Prepare space";
	}

	/**
	 * Setup tips for the dispenser location, each given as a title followed by a short supporting
	 * line.
	 */
	@Override
	public String plug_or_extension() {
		return "Have a plug or extension cord nearby";
	}

	@Override
	public String dispenser_cable_reaches_most_rooms() {
		return "Dispenser cable reaches most rooms";
	}

	/**
	 * Last tip pair, about a shelf for the bottles.
	 */
	@Override
	public String request_shelf_place_bottles() {
		return "Request a shelf to place the bottles";
	}

	@Override
	public String most_convenient_way_store() {
		return "It is the most convenient way to store them";
	}
}
