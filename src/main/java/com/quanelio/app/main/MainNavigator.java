/*
 * Navigation actions the main screen offers: show deliveries or open a deeplink.
 */
package com.quanelio.app.main;

import com.quanelio.app.deeplink.Deeplink;

public interface MainNavigator {

    void showMyDeliveries();

    void openDeeplink(Deeplink deeplink);
}
