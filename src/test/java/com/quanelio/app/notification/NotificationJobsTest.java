/*
 * Drives the inbox through LoginSteps against a backend started once for the class, using one
 * account that has unread notifications and one that has none. Each await gets a lambda that
 * returns null until the screen reaches the wanted state, so the steps run in order: badge, title
 * count, list, detail, then title again. Home's badge is read through badge(), which compares the
 * drawable resource behind the bell's background with R.drawable ids.
 */
package com.quanelio.app.notification;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quanelio.R;
import com.quanelio.app.notification.ui.NotificationActivity;
import com.quanelio.strings.L10n;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static com.quanelio.app.account.ui.authentication.LoginSteps.await;
import static com.quanelio.app.account.ui.authentication.LoginSteps.backend;
import static com.quanelio.app.account.ui.authentication.LoginSteps.click;
import static com.quanelio.app.account.ui.authentication.LoginSteps.clickText;
import static com.quanelio.app.account.ui.authentication.LoginSteps.dialogWith;
import static com.quanelio.app.account.ui.authentication.LoginSteps.firstLogin;
import static com.quanelio.app.account.ui.authentication.LoginSteps.next;
import static com.quanelio.app.account.ui.authentication.LoginSteps.settle;
import static com.quanelio.app.account.ui.authentication.LoginSteps.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Home's bell opens the inbox (NotificationActivity): the list, a notification's detail, which is then read, and
 * "mark all as read"; Home's badge then clears. An empty inbox shows the empty state.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationJobsTest {

    /**
     * Started once before any test, so both tests share the same backend.
     */
    @BeforeClass
    public static void startBackend() {
        backend();
    }

    @Test
    public void inboxShowsTheListADetailAndMarksAllRead() throws Exception {
        final Activity main = firstLogin("87654321X", "600333444", "1234", "Calle Alcalá 100");
        final View bell = main.findViewById(R.id.img_notifications);
        // This account starts with unread notifications, so the bell must show the alert drawable
        // before it is tapped.
        await(() -> badge(bell) == R.drawable.img_notification_alert ? bell : null);
        click(bell);
        final Activity inbox = next(main);
        assertTrue(inbox instanceof NotificationActivity);
        final TextView title = inbox.findViewById(R.id.app_bar_title);
        // The title appends the unread count in parentheses; " (2)" means two notifications are
        // unread before anything is opened.
        await(() -> title.getText().toString().equals(L10n.strings().notification_list_title() + " (2)") ? title : null);
        // the list is laid out after the title counts its unread notifications
        await(() -> texts(inbox.getWindow().getDecorView()).containsAll(List.of(
                "Tu factura de noviembre ya está disponible", "Tu reparto urgente está en camino")) ? inbox : null);

        // Opening this notification shows its detail. It is one of the two unread, so after going
        // back the count falls to one.
        clickText(inbox.getWindow().getDecorView(), "Cambio de horario en tu zona");
        await(() -> texts(inbox.getWindow().getDecorView())
                .contains("Desde enero repartimos en Madrid de 8:00 a 13:00.") ? inbox : null);
        inbox.onBackPressed();
        // read now: one unread is left
        await(() -> title.getText().toString().equals(L10n.strings().notification_list_title() + " (1)") ? title : null);

        click(inbox.findViewById(R.id.mark_as_read));
        clickText(dialogWith(L10n.strings().mark_all_read()).getWindow().getDecorView(), L10n.strings().ok());
        // After everything is marked read, the title carries no count at all and the mark-as-read
        // action is hidden.
        await(() -> title.getText().toString().equals(L10n.strings().notification_list_title()) ? title : null);
        assertFalse(inbox.findViewById(R.id.mark_as_read).isShown());

        inbox.onBackPressed();
        // Home is selected again so its badge is read afresh; the badge must drop back to the
        // plain bell.
        clickText(main.getWindow().getDecorView(), L10n.strings().bottom_bar_home());
        await(() -> badge(bell) == R.drawable.img_notifications ? bell : null);
    }

    @Test
    public void emptyInboxShowsTheEmptyState() throws Exception {
        final Activity main = firstLogin("33445566R", "600999000", "1234");
        final View bell = main.findViewById(R.id.img_notifications);
        await(() -> badge(bell) == R.drawable.img_notifications ? bell : null);
        click(bell);
        final Activity inbox = next(main);
        final RecyclerView list = inbox.findViewById(R.id.recycler_view);
        // The list must settle at exactly one child; settle is then called before the title and
        // the action are read.
        await(() -> list.getChildCount() == 1 ? list : null);
        settle();
        assertEquals(L10n.strings().notification_list_title(),
                ((TextView) inbox.findViewById(R.id.app_bar_title)).getText().toString());
        assertFalse(inbox.findViewById(R.id.mark_as_read).isShown());
        // the one row is the empty state, no notification
        assertNull(list.getChildAt(0).findViewById(R.id.title));
    }

    /**
     * Returns 0 when the bell has no background, otherwise the resource id its drawable was
     * created from, so the result can be compared with R.drawable ids.
     */
    private static int badge(View bell) {
        return bell.getBackground() == null ? 0 : shadowOf(bell.getBackground()).getCreatedFromResId();
    }
}
