/*
 * Robolectric tests that log in through the LoginSteps helpers, open the Account tab and walk its
 * screens: contract picker, email dialog, contract details and plan change, payment methods with
 * cards, bank account and billing data, the debt notice and the card-expiry reminder. Each test
 * starts from the backend data that FromTheBackendsData resets before every test. The private
 * helpers build on each other, from accountTab to paymentMethods to creditCards, editBank and
 * editBillingInfo, so every screen is reached through the taps a user makes. The lambdas passed to
 * await give null until the awaited state is reached and a non-null value once it is.
 */
package com.quanelio.app.account.ui.account;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.quanelio.R;
import com.quanelio.app.account.ui.account.creditcards.BankInfoFragment;
import com.quanelio.app.account.ui.account.creditcards.BillingInfoFragment;
import com.quanelio.app.account.ui.account.creditcards.CreditCardApproximateExpiryDialog;
import com.quanelio.app.account.ui.account.creditcards.CreditCardsListFragment;
import com.quanelio.app.account.ui.account.creditcards.DebtFragment;
import com.quanelio.app.account.ui.account.creditcards.PaymentInfoFragment;
import com.quanelio.app.account.ui.authentication.FromTheBackendsData;
import com.quanelio.app.main.MainActivityTabless;
import com.quanelio.app.main.MainContentType;
import com.quanelio.strings.L10n;
import com.quanelio.ui.widget.InputView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import backend.Account;

import static com.quanelio.app.account.ui.authentication.LoginSteps.await;
import static com.quanelio.app.account.ui.authentication.LoginSteps.backend;
import static com.quanelio.app.account.ui.authentication.LoginSteps.click;
import static com.quanelio.app.account.ui.authentication.LoginSteps.clickText;
import static com.quanelio.app.account.ui.authentication.LoginSteps.dialogWith;
import static com.quanelio.app.account.ui.authentication.LoginSteps.firstLogin;
import static com.quanelio.app.account.ui.authentication.LoginSteps.firstLoginLinkingThePhone;
import static com.quanelio.app.account.ui.authentication.LoginSteps.fragment;
import static com.quanelio.app.account.ui.authentication.LoginSteps.next;
import static com.quanelio.app.account.ui.authentication.LoginSteps.settle;
import static com.quanelio.app.account.ui.authentication.LoginSteps.texts;
import static com.quanelio.app.account.ui.authentication.LoginSteps.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Account tab ("Mi cuenta") and what starts from it, from the login on, against the backend stand-in:
 * personal data and email, addresses, contract details and plan change, payment methods (cards, bank account,
 * billing data) with the debt notice, and the card-expiry reminder over the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTabTest extends FromTheBackendsData {

    /**
     * Customer id used by the logins whose expected name, email and address strings appear in the
     * assertions below.
     */
    private static final String ANA = "12345678Z";
    /**
     * Customer id whose account has more than one contract, so the contract picker and the
     * per-contract data can be checked.
     */
    private static final String BRUNO = "87654321X";

    @Test
    public void accountTabShowsTheContractsPersonalDataAddressDetailsAndPaymentMethod() throws Exception {
        final View tab = accountTab(firstLogin(ANA, "600111222", "1234"));
        final List<String> texts = texts(tab);
        // The list itself is the failure message, so a missing string shows next to everything the
        // tab did show.
        assertTrue(texts.toString(), texts.containsAll(List.of("Ana Pérez", "12345678Z", "1001", "ana@example.com",
                "Calle Mayor 1", L10n.strings().account_user_see_my_contract_label(),
                L10n.strings().payment_title())));
    }

    @Test
    public void appBarTitleHasRoomInItsBar() throws Exception {
        final TextView title = accountTab(firstLogin(ANA, "600111222", "1234")).findViewById(R.id.app_bar_title);
        assertEquals(L10n.strings().my_account_title(), title.getText().toString());
        // A positive height means the title was laid out with room in its bar, not only given its
        // text.
        assertTrue(title.getHeight() > 0);
    }

    @Test
    public void severalContractsThePickerSwitchesTheAccountToTheOtherContract() throws Exception {
        final View tab = accountTab(firstLogin(BRUNO, "600333444", "1234", "Gran Vía 20"));
        // The current contract's address acts as the picker row; tapping it opens the dialog that
        // lists the other contracts.
        clickText(tab, "Gran Vía 20");
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Calle Alcalá 100");
        await(() -> texts(tab).containsAll(List.of("Gil Oficinas SL", "2002", "oficina@example.com")) ? tab : null);
        // The old address must be gone too, which shows that the tab replaced its contract data
        // instead of adding the new contract's rows.
        assertFalse(texts(tab).contains("Gran Vía 20"));
    }

    @Test
    public void sectionsHiddenOrDisabledByTheContractsViewConfiguration() throws Exception {
        final View tab = accountTab(firstLoginLinkingThePhone("11223344B", "600999001", "3001", "1234"));
        // With this contract, the contract-details row is absent, the address row is present but
        // disabled, and the payment row stays enabled.
        assertFalse(texts(tab).contains(L10n.strings().account_contract_details()));
        assertFalse(withText(tab, "Avenida del Puerto 5").isEnabled());
        assertTrue(withText(tab, L10n.strings().payment_title()).isEnabled());
    }

    @Test
    public void changedEmailIsShownAsContractReadsItBack() throws Exception {
        final View tab = accountTab(firstLogin(BRUNO, "600333444", "1234", "Gran Vía 20"));
        clickText(tab, "bruno@example.com");
        final View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The dialog's first shown EditText is the email field; views keeps layout order, so index
        // 0 is stable as long as the layout keeps that field first.
        edit(views(dialog, EditText.class).get(0), "bruno.gil@example.com");
        clickText(dialog, L10n.strings().account_user_change_email_submit_label());
        await(() -> texts(tab).contains("bruno.gil@example.com") ? tab : null);
        // Once the tab reads the new email back, the dialog must already be closed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void invalidEmailShowsTheAppsMessageAndSendsNothing() throws Exception {
        final View tab = accountTab(firstLogin(ANA, "600111222", "1234"));
        clickText(tab, "ana@example.com");
        final Dialog dialog = ShadowDialog.getLatestDialog();
        final EditText input = views(dialog.getWindow().getDecorView(), EditText.class).get(0);
        edit(input, "ana@");
        clickText(dialog.getWindow().getDecorView(), L10n.strings().account_user_change_email_submit_label());
        // The cast needs the dialog's EditText to be an InputView; the error flag and the
        // still-open dialog show that the submit stayed local.
        assertTrue(((InputView) input).isError());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void contractDetailsShowThePlanFrequencyPricesAndProducts() throws Exception {
        final View details = contractDetails(firstLogin(BRUNO, "600333444", "1234", "Gran Vía 20"))
                .getWindow().getDecorView();
        // All of these strings must appear together, so one missing price or product keeps await
        // from returning.
        await(() -> texts(details).containsAll(List.of("Agua a domicilio", "2 unidades", "Cada mes", "Total al mes",
                "11,70 €", "Garrafa de 18,9 l", "IVA incluido")) ? details : null);
    }

    @Test
    public void changedPlanIsWhatTheContractDetailsAndTheChangeOfPlanThenShow() throws Exception {
        // Fede: no pending invoice
        final Activity main = firstLogin("33445566R", "600999000", "1234");
        // The plan is one unit above its current amount before the save is tapped.
        final Activity details = changePlanOneUnitMore(main);
        clickText(details.findViewById(R.id.account_change_plan_action_group), "Guardar cambios");
        // The confirmation dialog is found by its title, and its positive button is tapped.
        clickText(dialogWith("¿Cambiar tu plan?").getWindow().getDecorView(), "Cambiar");
        // The details activity finishing is the signal that the plan change went through.
        await(() -> details.isFinishing() ? details : null);
        assertTrue(texts(ShadowToast.getLatestToast().getView()).contains("Tu plan se ha actualizado."));
        // the in-app review was asked, once for this version (Play's review is outside: no Play Store here)
        assertEquals("4.8.1.2", main.getSharedPreferences("app-rating", Activity.MODE_PRIVATE)
                .getString("last-asked-app-version", null));

        final View again = contractDetails(main).getWindow().getDecorView();
        // After the one-unit increase, the reopened details show 3 units and the new price.
        await(() -> texts(again).containsAll(List.of("3 unidades", "16,90 €")) ? again : null);
        clickText(again, L10n.strings().change_plan());
        // The change-of-plan screen must describe the new plan too, not only the details.
        await(() -> withText(again, "3 garrafas de 18,9 l cada mes"));
    }

    @Test
    public void pendingInvoicesStopThePlanChangeAndLeadToTheInvoicesTab() throws Exception {
        final Activity details = changePlanOneUnitMore(firstLogin(ANA, "600111222", "1234"));
        clickText(details.findViewById(R.id.account_change_plan_action_group), "Guardar cambios");
        // For this customer the save does not show the confirmation dialog; it shows the
        // pending-invoices button instead.
        clickText(details.getWindow().getDecorView(), L10n.strings().change_plan_pending_invoices_review_button());
        // Intent has no value equality, so both intents are compared through their URI form.
        assertEquals(MainActivityTabless.makeIntent(details, MainContentType.Invoices).toUri(0),
                shadowOf(details).getNextStartedActivity().toUri(0));
        assertTrue(details.isFinishing());
    }

    @Test
    public void paymentMethodsListThePaymentAndBillingOfTheContract() throws Exception {
        final View payment = paymentMethods(firstLogin(ANA, "600111222", "1234"));
        assertTrue(texts(payment).containsAll(List.of("Tarjetas", "Pagas con tarjeta", "Datos de facturación")));
    }

    @Test
    public void creditCardsSetTheDefaultOneAndDeleteAnother() throws Exception {
        final View cards = creditCards(firstLogin(ANA, "600111222", "1234"));
        // Tapping a card that is not the default asks to confirm paying with it.
        clickText(cards, "•••• 5454");
        clickText(dialogWith("Pagarás con la tarjeta •••• 5454.").getWindow().getDecorView(), L10n.strings().ok());
        // selected checks the row's checkbox, so the wait ends only when the list marks the card
        // as chosen.
        await(() -> selected(cards, "•••• 5454") ? cards : null);

        // The remove action turns on the per-row remove buttons; the one for a card sits in the
        // row's grandparent, the same place that selected looks for the checkbox.
        clickText(cards, L10n.strings().account_credit_card_remove());
        click(((ViewGroup) withText(cards, "•••• 4242").getParent().getParent()).findViewById(R.id.remove));
        clickText(dialogWith(L10n.strings().account_credit_card_remove_confirmation_title()).getWindow()
                .getDecorView(), L10n.strings().account_credit_card_remove_confirmation_positive_button());
        // The removed card has to disappear while the other card stays listed.
        await(() -> !texts(cards).contains("•••• 4242") ? cards : null);
        assertTrue(texts(cards).contains("•••• 5454"));
    }

    @Test
    public void cardAddedOnThePaymentPageIsListedAsTheDefaultOne() throws Exception {
        final Activity main = firstLoginLinkingThePhone("11223344B", "600999002", "3001", "1234");
        final View cards = creditCards(main);
        clickText(cards, L10n.strings().account_credit_card_add_new());
        // The form activity is opened over the main one, and the main activity is paused and
        // stopped as the system would do.
        final Activity form = openedOver(main);
        final WebView page = views(form.getWindow().getDecorView(), WebView.class).get(0);
        // The page's URL comes from the backend base URL; for example a base ending in /api/v4_8/
        // becomes one ending in /payment/card-form, so the test accepts any URL that begins that
        // way.
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith(backend().baseUrl().replace("/api/v4_8/", "/payment/card-form")));

        // This records on the backend the card the user would have typed into the web form for
        // contract 3001.
        backend().area(Account.class).cardEnteredOnForm("3001", "4000 0000 0000 0002", "11/30");
        // The page's own WebViewClient is given the finish URL, as if the form had navigated there
        // when it was done.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://pay-finish.example/");
        // Waits for the form to finish, then restarts and resumes the main activity beneath it.
        returnedTo(main, form);
        await(() -> withText(cards, "•••• 0002"));
        // the new card became the default one: the next list shows it so
        final View next = reopened(main, "Tarjetas", CreditCardsListFragment.class);
        await(() -> selected(next, "•••• 0002") ? next : null);
    }

    @Test
    public void bankAccountChangesWithAReceiptFromTheCameraCheckedByTheOcr() throws Exception {
        final Activity main = firstLogin(BRUNO, "600333444", "1234", "Calle Alcalá 100");
        final BankInfoFragment bank = editBankInfo(main, "ES76 2077 0024 0031 0257 5766");
        // Before a receipt is attached, the loading indicator must be hidden.
        assertFalse(bank.requireView().findViewById(R.id.loading_details).isShown());
        // Picker item 0 is the camera, and its intent must be ACTION_IMAGE_CAPTURE.
        final Intent camera = pickReceipt(bank, 0, MediaStore.ACTION_IMAGE_CAPTURE);
        try (OutputStream photo = main.getContentResolver().openOutputStream(
                camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri.class))) {
            // The text is written to the URI the camera intent gave as EXTRA_OUTPUT, the same way
            // a camera app would write its photo; its IBAN matches the one typed above.
            photo.write("Titular: Gil Oficinas SL\nIBAN: ES76 2077 0024 0031 0257 5766".getBytes(StandardCharsets.UTF_8));
        }
        // Robolectric does not deliver activity results by itself, so the camera's OK result is
        // handed to the main activity here.
        shadowOf(main).receiveResult(camera, Activity.RESULT_OK, null);
        send(bank);
        // Gives null while the button layout is shown, so the wait only ends once the send has
        // finished and the layout is hidden.
        await(() -> bank.requireView().findViewById(R.id.buttonItemLayout).isShown() ? null : bank);
        final View next = reopened(main, "Domiciliación bancaria", BankInfoFragment.class);
        // The reopened screen shows the IBAN without its spaces.
        await(() -> withText(next, "ES7620770024003102575766"));
    }

    @Test
    public void cameraClosedWithoutAPhotoAttachesNoReceipt() throws Exception {
        final Activity main = firstLogin(BRUNO, "600333444", "1234", "Calle Alcalá 100");
        final BankInfoFragment bank = editBankInfo(main, "ES76 2077 0024 0031 0257 5766");
        final Intent camera = pickReceipt(bank, 0, MediaStore.ACTION_IMAGE_CAPTURE);
        // the camera app opened the file it was given, and the user closed it
        main.getContentResolver().openOutputStream(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri.class)).close();
        shadowOf(main).receiveResult(camera, Activity.RESULT_CANCELED, null);
        settle();
        // The fragment's receipt controller is read through reflection; a null primary file means
        // nothing was attached.
        assertNull(ReflectionHelpers.callInstanceMethod(ReflectionHelpers.getField(bank, "receiptController"), "primaryFile"));
    }

    @Test
    public void receiptThatTheOcrRejectsShowsTheAppsMessage() throws Exception {
        final Activity main = firstLogin(BRUNO, "600333444", "1234", "Calle Alcalá 100");
        final BankInfoFragment bank = editBankInfo(main, "ES66 2100 0418 4012 3456 7891");
        // Picker item 2 opens documents through ACTION_OPEN_DOCUMENT, and the chosen PDF comes
        // back as the result's data URI.
        final Intent documents = pickReceipt(bank, 2, Intent.ACTION_OPEN_DOCUMENT);
        final File pdf = new File(main.getCacheDir(), "recibo.pdf");
        // The IBAN in the receipt differs from the typed one: ES60 in the file against ES66 in the
        // field.
        Files.writeString(pdf.toPath(), "Titular: Gil Oficinas SL\nIBAN: ES60 0049 1500 0512 3456 7892");
        shadowOf(main).receiveResult(documents, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pdf)));
        send(bank);
        // The rejection appears as the app's IBAN validation message inside the fragment.
        await(() -> withText(bank.requireView(), L10n.strings().iban_error_validation()));
    }

    @Test
    public void billingDataChangeIsSentAndReadBack() throws Exception {
        final Activity main = firstLoginLinkingThePhone("11223344B", "600999002", "3001", "1234");
        final List<EditText> fields = editBillingInfo(main);
        // The second field is changed so the form has something to save.
        edit(fields.get(1), "Avenida del Puerto 7");
        final View billing = fragment((FragmentActivity) main, BillingInfoFragment.class).requireView();
        // Saving before the loading indicator hides would risk tapping while the data is still
        // loading.
        assertFalse(billing.findViewById(R.id.loading_details).isShown());
        clickText(billing, L10n.strings().billing_info_save());
        clickText(dialogWith(L10n.strings().billing_info_change_confirm_title()).getWindow().getDecorView(),
                L10n.strings().billing_info_change_confirm_modify());
        // The toast can be null until one is shown, so that case is checked before its view is
        // read.
        await(() -> ShadowToast.getLatestToast() != null && texts(ShadowToast.getLatestToast().getView())
                .contains(L10n.strings().billing_info_change_success()) ? billing : null);

        final View next = reopened(main, "Datos de facturación", BillingInfoFragment.class);
        await(() -> withText(next, "Avenida del Puerto 7"));
    }

    @Test
    public void billingDataWithAnEmptyRequiredFieldCanNotBeSaved() throws Exception {
        final Activity main = firstLoginLinkingThePhone("11223344B", "600999002", "3001", "1234");
        final List<EditText> fields = editBillingInfo(main);
        final View billing = fragment((FragmentActivity) main, BillingInfoFragment.class).requireView();
        // A changed value enables save; clearing the third field then disables it again.
        edit(fields.get(1), "Avenida del Puerto 9");
        assertTrue(withText(billing, L10n.strings().billing_info_save()).isEnabled());
        edit(fields.get(2), "");
        assertFalse(withText(billing, L10n.strings().billing_info_save()).isEnabled());
    }

    @Test
    public void pendingInvoicesShowTheDebtNoticeThatLeadsToTheInvoicesTab() throws Exception {
        final FragmentActivity main = (FragmentActivity) firstLogin(BRUNO, "600333444", "1234", "Gran Vía 20");
        // Opening the bank account for this customer is what brings up the debt notice.
        editBank(main);
        final View debt = await(() -> fragment(main, DebtFragment.class)).requireView();
        assertTrue(texts(debt).contains("Tienes 1 factura pendiente"));
        clickText(debt, "Revisar facturas");
        // The notice fragment going away means it led elsewhere; the Invoices fragment must then
        // be visible.
        await(() -> fragment(main, DebtFragment.class) == null ? main : null);
        assertFalse(main.getSupportFragmentManager().findFragmentByTag("tag.Invoices").isHidden());
    }

    @Test
    public void cardExpiryReminderOverTheMainScreenLeadsToThePaymentMethods() throws Exception {
        final FragmentActivity main = (FragmentActivity) firstLoginLinkingThePhone("11223344B", "600999000", "3001", "1234");
        // The reminder is picked from every shown dialog by its type and its showing state, and
        // the wait ends once it is up after the login.
        final Dialog reminder = await(() -> ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof CreditCardApproximateExpiryDialog && d.isShowing()).findFirst().orElse(null));
        clickText(reminder.getWindow().getDecorView(), L10n.strings().credit_card_expiry_action_review());
        final View payment = await(() -> fragment(main, PaymentInfoFragment.class)).requireView();
        // The payment screen the reminder leads to lists the cards together with the expiry
        // warning.
        await(() -> texts(payment).containsAll(List.of("Tarjetas", "Tu tarjeta caduca pronto")) ? payment : null);
        assertFalse(reminder.isShowing());
    }

    /** Taps "Mi cuenta" in the bottom bar; returns the tab's view once it shows the contract's personal data. */
    private static View accountTab(Activity main) throws Exception {
        clickText(main.findViewById(R.id.bottom_bar), L10n.strings().bottom_bar_my_account());
        final View root = main.getWindow().getDecorView();
        // Waits on the whole decor view until the personal-data label appears, then returns that
        // root.
        return await(() -> texts(root).contains(L10n.strings().account_user_personal_data_label()) ? root : null);
    }

    /** The contract details screen, from the Account tab. */
    private static Activity contractDetails(Activity main) throws Exception {
        clickText(accountTab(main), L10n.strings().account_user_see_my_contract_label());
        // The details open as a new activity started by the main one.
        return next(main);
    }

    /** From the contract details to the plan change, one unit more than the plan has. */
    private static Activity changePlanOneUnitMore(Activity main) throws Exception {
        final Activity details = contractDetails(main);
        clickText(details.getWindow().getDecorView(), L10n.strings().change_plan());
        // The plus button is only looked up once the plan-change content group is shown.
        final View plus = await(() -> details.findViewById(R.id.account_change_plan_content_group).isShown()
                ? details.findViewById(R.id.view_amount_plus) : null);
        click(plus);
        return details;
    }

    /** The payment methods screen, from the Account tab, once it lists them. */
    private static View paymentMethods(Activity main) throws Exception {
        clickText(accountTab(main), L10n.strings().payment_title());
        // The fragment can be missing at first, so it is checked for null before its view is read;
        // the billing row marks the list as loaded.
        return await(() -> {
            final Fragment f = fragment((FragmentActivity) main, PaymentInfoFragment.class);
            return f != null && texts(f.requireView()).contains("Datos de facturación") ? f.requireView() : null;
        });
    }

    /** The card list (payment methods, then the card payment), once it shows the cards. */
    private static View creditCards(Activity main) throws Exception {
        clickText(paymentMethods(main), "Tarjetas");
        final View root = main.getWindow().getDecorView();
        // The wait needs both the add-card row and at least one Checkable, so it ends only once
        // card rows exist.
        return await(() -> texts(root).contains(L10n.strings().account_credit_card_add_new())
                && views(root, Checkable.class).size() > 0 ? root : null);
    }

    /**
     * True only when the row with this number exists and the checkbox in its grandparent is
     * checked; a missing row gives false.
     */
    private static boolean selected(View cards, String number) {
        final View row = withText(cards, number);
        return row != null && ((Checkable) ((View) row.getParent().getParent()).findViewById(R.id.checkbox)).isChecked();
    }

    /** The bank account of the payment methods in edit mode, the IBAN typed in. */
    private static BankInfoFragment editBankInfo(Activity main, String iban) throws Exception {
        final BankInfoFragment bank = editBank(main);
        // The IBAN field is the fragment's second shown EditText.
        edit(views(bank.requireView(), EditText.class).get(1), iban);
        return bank;
    }

    /** Taps the bank account's edit button once it shows (the fragment shows it when the account's data is in). */
    private static BankInfoFragment editBank(Activity main) throws Exception {
        clickText(paymentMethods(main), "Domiciliación bancaria");
        final BankInfoFragment bank = await(() -> fragment((FragmentActivity) main, BankInfoFragment.class));
        // The edit button is only tapped once it is shown.
        click(await(() -> bank.requireView().findViewById(R.id.app_bar_edit).isShown()
                ? bank.requireView().findViewById(R.id.app_bar_edit) : null));
        return bank;
    }

    /** Attaches a receipt: the picker's choice at this position (camera, gallery, PDF); returns the app it asks. */
    private static Intent pickReceipt(BankInfoFragment bank, int choice, String action) throws Exception {
        clickText(bank.requireView(), L10n.strings().bank_attach_receipt());
        // The receipt action opens an AlertDialog list, and the item at the given position is
        // chosen: 0 for the camera, 2 for documents.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(choice);
        settle();
        // This takes the intent the fragment started for a result, so the test can answer it later
        // with receiveResult.
        final Intent intent = shadowOf(bank.requireActivity()).getNextStartedActivityForResult().intent;
        assertEquals(action, intent.getAction());
        return intent;
    }

    /** Back to the payment methods and that row again: its screen, as the next read shows it. */
    private static View reopened(Activity main, String row, Class<? extends Fragment> screen) throws Exception {
        // Back leaves the row's screen and returns to the payment methods list, so the row can be
        // tapped again.
        main.onBackPressed();
        clickText(await(() -> fragment((FragmentActivity) main, PaymentInfoFragment.class)).requireView(), row);
        return await(() -> fragment((FragmentActivity) main, screen)).requireView();
    }

    /** Sends the change once the receipt's OCR check has started. */
    private static void send(BankInfoFragment bank) throws Exception {
        // Gives null while rxTask still holds the fragment's task, and clicks the button only
        // after that task has gone.
        await(() -> bank.rxTask().containsTask(bank) ? null : bank);
        click(bank.requireView().findViewById(R.id.button));
    }

    /** The billing data of the payment methods in edit mode; returns its fields. */
    private static List<EditText> editBillingInfo(Activity main) throws Exception {
        clickText(paymentMethods(main), "Datos de facturación");
        final BillingInfoFragment billing = await(() -> fragment((FragmentActivity) main, BillingInfoFragment.class));
        // The edit button is tapped only once all five fields are shown; the same five are then
        // returned in layout order.
        click(await(() -> views(billing.requireView(), EditText.class).size() == 5
                ? billing.requireView().findViewById(R.id.app_bar_edit) : null));
        return views(billing.requireView(), EditText.class);
    }

    /** The activity the given one starts, which now covers it (stopped as the system stops it). */
    private static Activity openedOver(Activity parent) throws Exception {
        final Activity child = next(parent);
        // The controller steps the parent through pause and stop, so it does not stay resumed
        // under the child.
        shown(parent).pause().stop();
        return child;
    }

    /** Back from the covering activity once it finishes: the one below restarts. */
    private static void returnedTo(Activity parent, Activity child) throws Exception {
        await(() -> child.isFinishing() ? child : null);
        // The parent gets restart and resume after the child finishes, the order the system uses
        // when an activity below becomes visible again.
        shown(parent).restart().resume();
    }

    /** Robolectric's lifecycle controller of an activity already shown (the system's calls on it). */
    private static ActivityController<Activity> shown(Activity activity) {
        // ActivityController is built by reflection around the existing activity and its intent,
        // so lifecycle calls reach that instance instead of creating a new one.
        return ReflectionHelpers.callConstructor(ActivityController.class,
                ReflectionHelpers.ClassParameter.from(Activity.class, activity),
                ReflectionHelpers.ClassParameter.from(Intent.class, activity.getIntent()));
    }

    private static void edit(EditText field, String text) {
        // Focus comes first so the field gets the text the way a user edit would, and settle then
        // lets the screen react.
        field.requestFocus();
        field.setText(text);
        settle();
    }

    /** The shown views of this type under the root, in order. */
    private static <T> List<T> views(View root, Class<T> type) {
        final List<T> out = new ArrayList<>();
        // A hidden root gives an empty list without visiting its children, so views inside hidden
        // subtrees are never returned.
        if (!root.isShown()) return out;
        // Depth-first, parent before children, so indexes follow layout order.
        if (type.isInstance(root)) out.add(type.cast(root));
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(views(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return out;
    }
}
