/*
 * Shows the notification list, with an unread count in the app bar title and a mark-all-read
 * action that appears only while something is unread. The host activity must implement
 * NotificationNavigator, and row taps go through it. update loads every notification through the
 * manager, sends a one-time analytics count, refreshes the title and the action, then maps the
 * list to recycler items. It runs on view creation, on resume and when the fragment is shown
 * again, and is skipped while a task for this fragment is pending. Marking all as read asks for
 * confirmation, calls the manager, flips the local items and reloads.
 */
package com.quanelio.app.notification.ui.list;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quanelio.App;
import com.quanelio.R;
import com.quanelio.app.base.BaseFragment;
import com.quanelio.app.notification.Notif;
import com.quanelio.app.notification.NotifManager;
import com.quanelio.app.notification.NotificationDateFormat;
import com.quanelio.app.notification.ui.NotificationNavigator;
import com.quanelio.core.MainThread;
import com.quanelio.core.analytics.Analytics;
import com.quanelio.ui.utils.ContextUtils;
import com.quanelio.strings.L10n;
import com.quanelio.ui.dialog.AppDialog;
import com.quanelio.ui.recycler.EmptyDecoration;
import com.quanelio.ui.recycler.ListItemDecoration;

import io.noties.adapt.Adapt;
import io.noties.adapt.Item;
import io.noties.adapt.recyclerview.AdaptRecyclerView;

import ix.Ix;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class NotificationListFragment extends BaseFragment {

    public static NotificationListFragment newInstance() {
        final Bundle args = new Bundle();

        final NotificationListFragment fragment = new NotificationListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Inject
    NotifManager manager;

    @Inject
    NotificationDateFormat dateFormat;

    private TextView appBarTitle;
    private View appBarMarkAsRead;
    private Adapt adapt;

    private NotificationNavigator navigator;

    /**
     * Set after the first successful load, so the notifications count event is sent once per
     * fragment instance.
     */
    private boolean analyticsEventSend;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // Attaching to an activity that is not a NotificationNavigator throws, so navigator is
        // non-null whenever the fragment is attached.
        final Activity activity = ContextUtils.activity(context);
        if (activity instanceof NotificationNavigator) {
            navigator = (NotificationNavigator) activity;
        } else {
            throw new IllegalStateException("Missing required NotificationNavigator");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_notification_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Injection must come before the update call below, which reads manager and dateFormat.
        App.component().componentNotification()
                .inject(this);

        initAppBar(view);

        final Context context = requireContext();

        final RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setHasFixedSize(true);

        adapt = AdaptRecyclerView.init(recyclerView);

        // Each decoration is given a single view type: NotifItem rows for the list decoration and
        // EmptyItem rows for the empty-state one.
        recyclerView.addItemDecoration(
                ListItemDecoration.create(
                        context,
                        Item.Key
                                .just(NotifItem.class)
                                .viewType()
                )
        );

        recyclerView.addItemDecoration(
                EmptyDecoration.create(
                        context,
                        Item.Key
                                .just(EmptyItem.class)
                                .viewType()
                )
        );

        // update runs here and again in onResume. Its pending-task check drops the second call
        // while the first load is still running.
        update();
    }

    @Override
    public void onResume() {
        super.onResume();
        update();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the host shows the list after popping a detail, hidden becomes false and the list
        // reloads.
        if (!hidden) {
            update();
        }
    }

    private void update() {
        // Only one load per fragment runs at a time. A call made during a pending load is dropped,
        // not queued.
        if (rxTask().containsTask(this)) {
            return;
        }

        manager.getAll()
                .doOnSuccess(notifs -> {
                    if (!analyticsEventSend) {
                        Analytics.event()
                                .notifications(notifs.size());
                        analyticsEventSend = true;
                    }
                })
                .doOnSuccess(this::processUnread)
                .map(this::reduce)
                .as(rxTask().taskSingle(this))
                .subscribe(adapt::setItems, this::handleError);
    }

    private void processUnread(List<Notif> items) {
        // Counts unread items by mapping each to 1 or 0 and summing. For three items with one
        // read, the count is 2. The null fallback gives 0 if the sum yields no value.
        final Integer sum = Ix.from(items)
                .map(it -> it.read() ? 0 : 1)
                .sumInt()
                .first(null);
        final int count = sum != null ? sum : 0;

        appBarTitle(appBarTitle, count);

        processMarkAllAsRead(count > 0);
    }

    @NonNull
    private List<Item<?>> reduce(List<Notif> items) {
        final int size = items.size();

        final List<Item<?>> result;
        // An empty result becomes a single EmptyItem, so the empty layout and its decoration
        // appear instead of a blank list.
        if (size == 0) {
            result = Collections.singletonList(new EmptyItem());
        } else {
            result = new ArrayList<>(size);
            for (Notif item : items) {
                // Every row shares the injected date formatter and routes taps to the navigator.
                result.add(new NotifItem(item, dateFormat, this::displayNotificationDetails));
            }
        }

        return result;
    }

    private void displayNotificationDetails(Notif notif) {
        navigator.displayNotificationDetails(notif);
    }

    // appbar

    private void initAppBar(View view) {
        view.findViewById(R.id.app_bar_back).setOnClickListener(v -> requireActivity().onBackPressed());
        appBarTitle = view.findViewById(R.id.app_bar_title);
        appBarMarkAsRead = view.findViewById(R.id.mark_as_read);
        appBarTitle(appBarTitle, 0);
    }

    private void appBarTitle(TextView textView, int count) {
        // A detached fragment has no context, so the view is left untouched.
        if (getContext() == null) {
            return;
        }

        // Off the main thread, the same call is reposted to the view's message queue with the same
        // arguments.
        if (!MainThread.isMainThread()) {
            textView.post(() -> appBarTitle(textView, count));
            return;
        }

        final StringBuilder builder = new StringBuilder();
        builder.append(L10n.strings().notification_list_title());
        // The count is appended only when positive. A count of 3 gives the title followed by (3)
        // in parentheses, and 0 leaves the plain title.
        if (count > 0) {
            builder.append(" (")
                    .append(count)
                    .append(')');
        }

        textView.setText(builder.toString());
    }

    private void processMarkAllAsRead(boolean enabled) {
        if (getContext() == null) {
            return;
        }

        final View view = appBarMarkAsRead;
        if (!MainThread.isMainThread()) {
            view.post(() -> processMarkAllAsRead(enabled));
            return;
        }

        // When disabled, the button is GONE and its listener is cleared. When enabled, it is
        // VISIBLE and opens the confirmation dialog.
        View.OnClickListener clickListener = null;
        int visibility = View.GONE;
        if (enabled) {
            clickListener = v -> confirmMarkAllAsRead();
            visibility = View.VISIBLE;
        }

        view.setVisibility(visibility);
        view.setOnClickListener(clickListener);
    }

    private void confirmMarkAllAsRead() {
        // Only the OK action calls doMarkAllAsRead. Nothing else in this dialog starts the
        // request.
        AppDialog.builder(requireContext())
                .message(L10n.strings().mark_all_read())
                .addAction(AppDialog.cancel(null))
                .addAction(AppDialog.ActionStyle.Destructive, L10n.strings().ok(), action -> {
                    doMarkAllAsRead();
                })
                .show();
    }

    private void doMarkAllAsRead() {
        Analytics.event()
                .notificationsMarkAllAsRead();

        // Completion updates the screen locally, and errors go to the same handleError used for
        // failed loads.
        manager.markAllAsRead()
                .as(rxTask().taskCompletable(this))
                .subscribe(this::onMarkAllAsReadCompletion, this::handleError);
    }

    private void onMarkAllAsReadCompletion() {
        final TextView view = appBarTitle;

        // All updates are skipped when the app bar title is no longer attached to a window.
        if (view.isAttachedToWindow()) {
            appBarTitle(view, 0);
            processMarkAllAsRead(false);

            // Flips each NotifItem's read flag locally and rebinds every row, so the unread
            // markers disappear at once. A reload is then posted to fetch the manager's current
            // list.
            Ix.from(adapt.items())
                    .filter(it -> it instanceof NotifItem)
                    .cast(NotifItem.class)
                    .foreach(it -> it.notif().read(true));

            adapt.notifyAllItemsChanged();

            // reload the list afterwards
            view.post(this::update);
        }
    }
}
