/*
 * Shows one notification's title, message and received date, loading it by the id stored in the
 * fragment arguments. Injection happens in onViewCreated, before the manager and date formatter
 * are used. The load runs as a task tied to this fragment through rxTask. A failed load is logged
 * and the screen leaves through the activity's back handling, which the app bar back button also
 * uses.
 */
package com.quanelio.app.notification.ui.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanelio.App;
import com.quanelio.R;
import com.quanelio.app.base.BaseFragment;
import com.quanelio.app.notification.NotifManager;
import com.quanelio.app.notification.NotificationDateFormat;
import com.quanelio.strings.L10n;

import io.noties.debug.Debug;

import javax.inject.Inject;

public class NotificationDetailFragment extends BaseFragment {

    private static final String ARG_ID = "arg.Id";

    /**
     * The id travels in the fragment arguments, which Android restores when the fragment is
     * recreated.
     */
    public static NotificationDetailFragment newInstance(long id) {
        final Bundle args = new Bundle();
        args.putLong(ARG_ID, id);

        final NotificationDetailFragment notificationDetailFragment = new NotificationDetailFragment();
        notificationDetailFragment.setArguments(args);
        return notificationDetailFragment;
    }

    @Inject
    NotifManager manager;

    @Inject
    NotificationDateFormat dateFormat;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_notification_detail, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Injection must run before manager and dateFormat are read below, because both stay null
        // until then.
        App.component()
                .componentNotification()
                .inject(this);

        initAppBar(view);

        final TextView title = view.findViewById(R.id.notification_detail_title);
        final TextView message = view.findViewById(R.id.notification_detail_message);
        final TextView received = view.findViewById(R.id.notification_detail_received);

        // The three views are looked up once and captured by the success callback, which writes to
        // them when the single result arrives.
        manager.get(id())
                .as(rxTask().taskSingle(this))
                .subscribe(
                        it -> {
                            title.setText(it.title());
                            message.setText(it.message());

                            received.setText(
                                    L10n.strings().notification_detail_date_received(
                                            dateFormat.format(it.date())
                                    )
                            );
                        },
                        e -> {
                            Debug.e(e);
                            // On error, back navigation is triggered so a notification that could
                            // not be loaded is not left on screen with empty views.
                            requireActivity().onBackPressed();
                        }
                );
    }

    private void initAppBar(View view) {
        view.findViewById(R.id.app_bar_back).setOnClickListener(v -> requireActivity().onBackPressed());
    }

    /**
     * Returns 0 when there are no arguments or no stored id, and the fetch then goes ahead with id
     * 0.
     */
    private long id() {
        final Bundle args = getArguments();
        return args != null ? args.getLong(ARG_ID, 0) : 0;
    }
}
