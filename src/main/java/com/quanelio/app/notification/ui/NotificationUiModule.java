/*
 * Dagger module that hands out the navigator passed to its constructor, so injected code can reach
 * the host as a NotificationNavigator.
 */
package com.quanelio.app.notification.ui;

import dagger.Module;
import dagger.Provides;

@Module
public class NotificationUiModule {

    private NotificationNavigator notificationNavigator;

    NotificationUiModule(NotificationNavigator notificationNavigator) {
        this.notificationNavigator = notificationNavigator;
    }

    @Provides
    NotificationNavigator notificationNavigator() {
        return notificationNavigator;
    }
}
