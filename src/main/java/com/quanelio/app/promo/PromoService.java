/*
 * Declares storing, clearing and checking a promo, plus attaching and detaching a host through
 * PromoActivityCallbacks.
 */
package com.quanelio.app.promo;

public interface PromoService {

    boolean isPromoActive();

    void setPromo(Promo promo);

    void clearPromo();

    void clearPromoStatus();

    void onPromoActivityActive(PromoActivityCallbacks callbacks);

    void onPromoActivityInactive();
}
