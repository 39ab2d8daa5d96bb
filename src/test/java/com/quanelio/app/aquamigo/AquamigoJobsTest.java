/*
 * Robolectric tests that drive the Aquamigo screens from a first login, through Home's aquamigo
 * entry, the address book or typed-in invitation, the list of invitations sent, and the Account
 * tab's app icon picker. Each test logs in with one of two accounts and fetches each screen a tap
 * opens with next or nextController. The static openLanding holds the landing controller that
 * landing() opened, and invitationsAfterSending reuses it, so that helper only works after
 * landing() has run in the same test. Tests that read contacts call addressBook() before the
 * landing opens, so the contacts screen is served AddressBook's three fixed rows. Most waits hand
 * await a lambda that returns null until the expected state is on screen.
 */
package com.quanelio.app.aquamigo;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.quanelio.R;
import com.quanelio.app.account.ui.authentication.FromTheBackendsData;
import com.quanelio.app.account.ui.authentication.LoginSteps;
import com.quanelio.app.aquamigo.ui.AquamigoActivity;
import com.quanelio.app.aquamigo.ui.AquamigoActivityOldDesign;
import com.quanelio.app.aquamigo.ui.contact.AquamigoInviteContactFragment;
import com.quanelio.app.aquamigo.ui.contact.AquamigoManualInviteFragment;
import com.quanelio.app.aquamigo.ui.invitation.AquamigoInvitationsActivity;
import com.quanelio.strings.L10n;
import com.quanelio.ui.widget.RoundCheckboxView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static com.quanelio.app.account.ui.authentication.LoginSteps.await;
import static com.quanelio.app.account.ui.authentication.LoginSteps.click;
import static com.quanelio.app.account.ui.authentication.LoginSteps.clickText;
import static com.quanelio.app.account.ui.authentication.LoginSteps.dialogWith;
import static com.quanelio.app.account.ui.authentication.LoginSteps.firstLogin;
import static com.quanelio.app.account.ui.authentication.LoginSteps.fragment;
import static com.quanelio.app.account.ui.authentication.LoginSteps.next;
import static com.quanelio.app.account.ui.authentication.LoginSteps.nextController;
import static com.quanelio.app.account.ui.authentication.LoginSteps.scrolledTo;
import static com.quanelio.app.account.ui.authentication.LoginSteps.settle;
import static com.quanelio.app.account.ui.authentication.LoginSteps.texts;
import static com.quanelio.app.account.ui.authentication.LoginSteps.type;
import static com.quanelio.app.account.ui.authentication.LoginSteps.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Aquamigo from Home's aquamigo item: the landing of the contract's design, invitations from the address
 * book or typed in, the invitations sent and their states; the app icon from the Account tab.
 * Bruno's 2001 is an ambassador contract of the new design, Ana's 1001 one of the old design.
 */
@RunWith(RobolectricTestRunner.class)
public class AquamigoJobsTest extends FromTheBackendsData {

    /** The landing of the current test, to come back to. */
    private static ActivityController<? extends Activity> openLanding;

    /**
     * The address book screen lays its list out again at every frame
     * (PrimaryButtonContainer_RecyclerView sets the list's bottom padding and clipToPadding on each pre-draw;
     * RecyclerView asks for a layout at each setClipToPadding): frames come as the clock moves, as on a device, not
     * all at once.
     */
    @Before
    public void framesFollowingTheClock() throws Exception {
        // With the choreographer paused, Robolectric posts each frame callback with the frame
        // delay instead of running it at once, so a list that asks for a new layout on every
        // pre-draw advances frame by frame. This runs before every test, so it is in place before
        // any screen is created.
        ShadowChoreographer.setPaused(true);
    }

    @Test
    public void newDesignLandingShowsHowItWorksBenefitsFaqsAndTheInvitationsCounter() throws Exception {
        // The 87654321X account's selected contract uses the new design, so the landing that opens
        // is AquamigoActivity and not the old-design activity.
        final Activity landing = landing("87654321X", "600333444", "Gran Vía 20").get();
        assertTrue(landing instanceof AquamigoActivity);

        // Polls until the heading appears, so the assertion below reads a page whose texts are
        // already bound; texts.toString() as the message prints everything found if one expected
        // text is missing.
        final List<String> texts = await(() -> textsWith(landing, "Invita a tus amigos y ahorra"));
        assertTrue(texts.toString(), texts.containsAll(List.of("Cada amigo que contrate te da un 10 % de descuento.",
                "¿Cómo funciona?", "Contratan", "Tu amigo contrata Quanelio con tu invitación.", "Tus ventajas",
                "Descuentos acumulables", "Preguntas frecuentes", "¿A cuántos amigos puedo invitar?", "15 €")));
        // one invitation sent already: its state can be seen
        assertTrue(landing.findViewById(R.id.state_aquamigo_button).isShown());
    }

    @Test
    public void oldDesignLandingShowsTheGifts() throws Exception {
        // The 12345678Z account logs in with no address argument, and its contract gets the
        // old-design landing.
        final Activity landing = landing("12345678Z", "600111222", null).get();
        assertTrue(landing instanceof AquamigoActivityOldDesign);

        final List<String> texts = await(() -> textsWith(landing, "Jarra de cristal"));
        assertTrue(texts.toString(), texts.containsAll(List.of("Invita a tus amigos", "Un mes de agua gratis",
                "Para ti cuando tu amigo contrate.")));
        // The old design has no entry to the invitations sent, unlike the new design's state
        // button.
        assertFalse(texts.contains(L10n.strings().aquamigo_see_invitations_sent()));
    }

    @Test
    public void inviteFromTheAddressBookAfterTheRationaleSendsThePhonesAsDigits() throws Exception {
        // The contacts provider must be registered before the invite screen queries contacts, so
        // it is set up before the landing opens.
        addressBook();
        final Activity activity = landing("87654321X", "600333444", "Gran Vía 20").get();
        // Telling the shadow package manager to show the rationale for READ_CONTACTS makes the
        // landing show its own explanation dialog before any system request.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS, true);
        click(await(() -> shown(activity.findViewById(R.id.invite_aquamigo_button))));

        // the rationale with the landing's texts, then the system's request, granted
        final Dialog rationale = dialogWith("Para elegir a quién invitar necesitamos ver tus contactos.");
        clickText(rationale.getWindow().getDecorView(), L10n.strings().select_contacts_permission_positive());
        // Robolectric records the permission request instead of showing a system dialog, so the
        // test grants READ_CONTACTS on the application and then feeds the granted result back to
        // the activity by hand, as the system would.
        final ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_CONTACTS, request.requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});

        final FragmentActivity invite = (FragmentActivity) next(activity);
        final AquamigoInviteContactFragment contacts = await(() -> fragment(invite, AquamigoInviteContactFragment.class));
        assertTrue(await(() -> textsWith(invite, "Ana Torres")).containsAll(List.of("Lucía Martín", "Luis Gómez")));
        // Typing "lu" keeps the two contacts whose names start with those letters and drops the
        // third, so the await below waits until the search results header is shown and the other
        // name is gone.
        type(contacts, R.id.view_search_bar_input, "lu");
        await(() -> {
            final List<String> found = texts(invite.getWindow().getDecorView());
            return found.contains(L10n.strings().search_results_header()) && !found.contains("Ana Torres") ? found : null;
        });
        clickText(invite.getWindow().getDecorView(), "Lucía Martín");
        clickText(invite.getWindow().getDecorView(), "Luis Gómez");
        click(contacts.getButton());
        clickText(dialogWith("Enviaremos un SMS con tu invitación a los contactos elegidos.").getWindow().getDecorView(),
                L10n.strings().confirm());
        // Two contacts were chosen, so the toast must equal the plural string for 2.
        assertEquals(L10n.plurals().aquamigo_invitations_sent(2), await(LoginSteps::toast));

        // back on the landing, the invitations sent are listed with what was sent
        final View invitations = invitationsAfterSending(invite).getWindow().getDecorView();
        // The invitations list can be taller than the screen, so it is scrolled until the row with
        // that name exists.
        scrolledTo(invitations, () -> withText(invitations, "Luis Gómez"));
        clickText(invitations, "Luis Gómez");
        // The contact's number is stored in AddressBook as "+34 611 22 33 44", and the invitation
        // detail shows it as 34611223344: the plus sign and spaces are gone and only the digits
        // are sent.
        assertTrue(await(() -> texts(invitations).contains("34611223344") ? texts(invitations) : null)
                .contains("10 % de descuento durante un año"));
    }

    @Test
    public void oldDesignGiftWithoutRationaleTextsOpensTheInvitationOfThatGiftOnceAllowed() throws Exception {
        final Activity activity = landing("12345678Z", "600111222", null).get();
        // Even with the rationale flag set, this landing shows no explanation dialog, because its
        // design has no rationale texts.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS, true);
        await(() -> textsWith(activity, "Un mes de agua gratis"));
        clickText(activity.getWindow().getDecorView(), "Un mes de agua gratis");

        // Ana's landing has no rationale texts: the system's request comes at once, granted
        final ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        // getNextStartedActivity returns null until the invite screen has been started, so await
        // polls it.
        final Intent invite = await(() -> shadowOf(activity).getNextStartedActivity());
        // The gift that was tapped travels to the invite screen as the ARG_GIFT_ID extra.
        assertEquals("mes-gratis", invite.getStringExtra("ARG_GIFT_ID"));
    }

    @Test
    public void anEmptySelectionSendsNothing() throws Exception {
        addressBook();
        // Granting the permission before the landing opens means the invite button goes straight
        // to the contacts screen, with no rationale and no request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        final Activity activity = landing("87654321X", "600333444", "Gran Vía 20").get();
        click(await(() -> shown(activity.findViewById(R.id.invite_aquamigo_button))));
        final FragmentActivity invite = (FragmentActivity) next(activity);
        final AquamigoInviteContactFragment contacts = await(() -> fragment(invite, AquamigoInviteContactFragment.class));
        // Tapping the same contact twice selects it and then clears it, which leaves an empty
        // selection.
        clickText(invite.getWindow().getDecorView(), "Ana Torres");
        clickText(invite.getWindow().getDecorView(), "Ana Torres");

        // With nothing selected, the list shows the no-selection header and the button container
        // is disabled.
        assertTrue(textsWith(invite, "Ana Torres").contains(L10n.strings().select_contacts_no_selection_header()));
        assertFalse(contacts.getButtonContainer().isEnabled());
        // performClick reaches the button even though its container is disabled, and settle lets
        // any posted work run before the checks that no confirmation opened and the screen stayed.
        contacts.getButton().performClick();
        settle();
        assertFalse(dialogShown(L10n.strings().aquamigo_confirm_invitation_title()));
        assertFalse(invite.isFinishing());
    }

    @Test
    public void manualInvitationIsSentAndListed() throws Exception {
        final FragmentActivity invite = manualInvitation();
        final AquamigoManualInviteFragment manual = await(() -> fragment(invite, AquamigoManualInviteFragment.class));
        typeInto(manual.getNameInput(), "Sergio Vidal");
        // The phone is typed with spaces, and the form still accepts it.
        typeInto(manual.getPhoneInput(), "622 33 44 55");
        click(manual.getButtonView());
        clickText(dialogWith(L10n.strings().aquamigo_confirm_invitation_title()).getWindow().getDecorView(),
                L10n.strings().confirm());
        assertEquals(L10n.plurals().aquamigo_invitations_sent(1), await(LoginSteps::toast));

        final View invitations = invitationsAfterSending(invite).getWindow().getDecorView();
        final View sent = scrolledTo(invitations, () -> withText(invitations, "Sergio Vidal"));
        // The state text sits in the same row as the name, not in the name's view, so the texts of
        // the name's parent are read.
        assertTrue(texts((View) sent.getParent()).contains("Invitación enviada"));
    }

    @Test
    public void manualInvitationWithAnInvalidPhoneIsRefused() throws Exception {
        final FragmentActivity invite = manualInvitation();
        final AquamigoManualInviteFragment manual = await(() -> fragment(invite, AquamigoManualInviteFragment.class));
        typeInto(manual.getNameInput(), "Sergio Vidal");
        // A four-digit phone is refused: the error is set on the phone input only, and no
        // confirmation dialog appears.
        typeInto(manual.getPhoneInput(), "6223");
        click(manual.getButtonView());

        assertTrue(manual.getPhoneInput().isError());
        assertFalse(manual.getNameInput().isError());
        assertFalse(dialogShown(L10n.strings().aquamigo_confirm_invitation_title()));
    }

    @Test
    public void invitationsSentAndTheStatesOfOne() throws Exception {
        final Activity landing = landing("87654321X", "600333444", "Gran Vía 20").get();
        // The state button is shown only once an invitation exists; this account has one already,
        // so await finds it.
        click(await(() -> shown(landing.findViewById(R.id.state_aquamigo_button))));
        final Activity invitations = next(landing);
        assertTrue(invitations instanceof AquamigoInvitationsActivity);

        // The list row shows the invitation's state, and tapping it opens the detail with the
        // timeline of its steps.
        assertTrue(await(() -> textsWith(invitations, "Marta López")).containsAll(List.of("Ya es cliente de Quanelio",
                "Conseguido")));
        clickText(invitations.getWindow().getDecorView(), "Marta López");
        assertTrue(await(() -> textsWith(invitations, "600 999 111")).containsAll(List.of(
                "10 % de descuento durante un año", L10n.strings().aquamigo_invitation_state_header_timeline(),
                "Invitación enviada", "Contrato firmado", "Descuento activado")));
    }

    @Test
    public void ambassadorChangesTheAppIconAndTheLauncherFollows() throws Exception {
        final Activity icons = appIcons("87654321X", "600333444", "Gran Vía 20");
        assertTrue(texts(icons.getWindow().getDecorView()).containsAll(List.of(L10n.strings().aquamigo_icon_classic_type(),
                L10n.strings().aquamigo_icon_dark_type(), L10n.strings().aquamigo_icon_vintage_type(),
                L10n.strings().aquamigo_icon_ambassador_type())));
        // Before any choice, the classic icon is the one checked.
        assertTrue(((RoundCheckboxView) icons.findViewById(R.id.aquamigo_icon_classic_checkbox)).isChecked());

        click(icons.findViewById(R.id.aquamigo_icon_ambassador));
        assertTrue(((RoundCheckboxView) icons.findViewById(R.id.aquamigo_icon_ambassador_checkbox)).isChecked());
        // After the ambassador icon is picked, exactly one launcher entry resolves, the activity
        // alias for that icon, so the launcher follows the choice.
        assertEquals(List.of("com.quanelio.SplashActivityAmbassador"), launchers());

        click(icons.findViewById(R.id.aquamigo_icon_vintage));
        // Picking another icon switches the single enabled launcher entry again.
        assertEquals(List.of("com.quanelio.SplashActivityVintage"), launchers());
    }

    @Test
    public void theAmbassadorIconIsNotOfferedToOtherContracts() throws Exception {
        final Activity icons = appIcons("12345678Z", "600111222", null);

        // For a contract without the ambassador role, tapping that icon changes nothing: classic
        // stays checked and stays the only launcher entry.
        click(icons.findViewById(R.id.aquamigo_icon_ambassador));
        assertFalse(((RoundCheckboxView) icons.findViewById(R.id.aquamigo_icon_ambassador_checkbox)).isChecked());
        assertTrue(((RoundCheckboxView) icons.findViewById(R.id.aquamigo_icon_classic_checkbox)).isChecked());
        assertEquals(List.of("com.quanelio.SplashActivityClassic"), launchers());
    }

    /** The Aquamigo landing opened from Home's aquamigo item. */
    private static ActivityController<? extends Activity> landing(String nif, String phone, String address)
            throws Exception {
        // Logs in with the given account; "1234" is passed as the third argument of firstLogin in
        // every test here.
        final Activity main = firstLogin(nif, phone, "1234", address);
        // The aquamigo item may lie below the fold on Home, so Home is scrolled until it is shown,
        // then tapped.
        click(scrolledTo(main.getWindow().getDecorView(), () -> shown(main.findViewById(R.id.aquamigoMainLinear))));
        // The controller is kept in openLanding so that invitationsAfterSending can pause and
        // resume this landing later.
        return openLanding = nextController(main);
    }

    /** Bruno's manual invitation screen, from the address book's "+" (the contacts allowed). */
    private static FragmentActivity manualInvitation() throws Exception {
        // The provider and the granted permission let the invite button go straight to the
        // contacts screen, whose app bar "+" opens the typed-in invitation.
        addressBook();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        final Activity activity = landing("87654321X", "600333444", "Gran Vía 20").get();
        click(await(() -> shown(activity.findViewById(R.id.invite_aquamigo_button))));
        final FragmentActivity invite = (FragmentActivity) next(activity);
        await(() -> fragment(invite, AquamigoInviteContactFragment.class));
        // The "+" has no text, so it is found by the drawable resource it was created from.
        click(withImage(invite.getWindow().getDecorView(), R.drawable.ic_add_24dp_white));
        return invite;
    }

    /** The invite screen closes; back on the landing, the invitations sent open as after a first invitation. */
    private static Activity invitationsAfterSending(Activity invite) throws Exception {
        // Sending an invitation finishes the invite screen; waiting for that ensures the landing
        // is the screen in front again.
        await(() -> invite.isFinishing() ? invite : null);
        // Drives the landing through the pause and resume it would get on coming back to the
        // front, so its resume work runs before the next screen is read.
        openLanding.pause().resume();
        // The screen the landing opens after the resume is taken as the invitations list.
        return next(openLanding.get());
    }

    /** The app icons screen, from the Account tab's item. */
    private static Activity appIcons(String nif, String phone, String address) throws Exception {
        final Activity main = firstLogin(nif, phone, "1234", address);
        clickText(main.getWindow().getDecorView(), L10n.strings().bottom_bar_my_account());
        clickText(main.getWindow().getDecorView(), L10n.strings().aquamigo_ambasssador_changeicon_item_title());
        final Activity icons = next(main);
        await(() -> icons.findViewById(R.id.aquamigo_icon_classic));
        return icons;
    }

    /** The launcher entries of the app, as the launcher resolves them. */
    private static List<String> launchers() {
        // A main launcher intent restricted to the app's own package, so only this app's launcher
        // entries are resolved.
        final Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // With flags 0 the package manager leaves out disabled components, so the list names only
        // the enabled launcher activities or aliases.
        return RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(intent, 0).stream()
                .map(info -> info.activityInfo.name).toList();
    }

    /** Contacts on the device: the contacts provider serves them. */
    private static void addressBook() {
        // Registers AddressBook under ContactsContract's authority, so any query on a contacts URI
        // is answered by AddressBook.query.
        Robolectric.buildContentProvider(AddressBook.class).create(ContactsContract.AUTHORITY);
    }

    /**
     * True only for a dialog that is still showing and whose view tree contains the exact text;
     * dismissed dialogs stay in the shadow's list, hence the isShowing check.
     */
    private static boolean dialogShown(String text) {
        return ShadowDialog.getShownDialogs().stream()
                .anyMatch(d -> d.isShowing() && texts(d.getWindow().getDecorView()).contains(text));
    }

    /**
     * Returns null both for a missing view and for a view not yet shown, which keeps await
     * polling.
     */
    private static View shown(View view) {
        return view != null && view.isShown() ? view : null;
    }

    /**
     * Returns the whole text list only when it contains the text, so await can wait on it and the
     * caller can assert on the other texts.
     */
    private static List<String> textsWith(Activity activity, String text) {
        final List<String> texts = texts(activity.getWindow().getDecorView());
        return texts.contains(text) ? texts : null;
    }

    /**
     * Focus comes first so the input gets the text as it would from the keyboard; settle then lets
     * any watchers' posted work run.
     */
    private static void typeInto(TextView input, String text) {
        input.requestFocus();
        input.setText(text);
        settle();
    }

    /** The icon that shows this drawable (an app bar's icon). */
    private static View withImage(View view, int drawable) {
        // Matches an ImageView by the resource id its drawable was created from, as recorded by
        // Robolectric's drawable shadow; an ImageView without a drawable never matches.
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null
                && shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId() == drawable) {
            return view;
        }
        // Depth-first search in child order: the first match found is returned, and null means no
        // view in the tree shows the drawable.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                final View found = withImage(((ViewGroup) view).getChildAt(i), drawable);
                if (found != null) return found;
            }
        }
        return null;
    }


    /** The device's address book: names and phones as ContactsContract's phone rows. */
    public static final class AddressBook extends ContentProvider {

        /**
         * Returning true reports the provider as loaded, so the registration in addressBook()
         * succeeds.
         */
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            final MatrixCursor cursor = new MatrixCursor(new String[]{
                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER});
            // The only number in international form; the invitation detail shows it as
            // 34611223344.
            cursor.addRow(new Object[]{"Luis Gómez", "+34 611 22 33 44"});
            cursor.addRow(new Object[]{"Ana Torres", "622 000 111"});
            cursor.addRow(new Object[]{"Lucía Martín", "600 12 34 56"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // The provider is read-only: it reports no MIME type, insert returns no URI, and
            // delete and update report that 0 rows changed.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
