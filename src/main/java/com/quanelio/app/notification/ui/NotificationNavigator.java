/*
 * Callback through which the list asks its host to open one notification's detail.
 */
package com.quanelio.app.notification.ui;

import com.quanelio.app.notification.Notif;

public interface NotificationNavigator {

    void displayNotificationDetails(Notif notif);
}
