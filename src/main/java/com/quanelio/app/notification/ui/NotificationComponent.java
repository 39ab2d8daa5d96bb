/*
 * Dagger subcomponent that fills the @Inject fields of the list and detail fragments, which call
 * inject from their onViewCreated.
 */
package com.quanelio.app.notification.ui;

import com.quanelio.app.notification.ui.detail.NotificationDetailFragment;
import com.quanelio.app.notification.ui.list.NotificationListFragment;

import dagger.Subcomponent;

@Subcomponent
public interface NotificationComponent {

    void inject(NotificationListFragment notificationListFragment);

    void inject(NotificationDetailFragment notificationDetailFragment);
}
