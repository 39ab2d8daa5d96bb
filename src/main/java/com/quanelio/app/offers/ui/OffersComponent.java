/*
 * Dagger subcomponent that injects members into the offers activity and the coffee offer fragment.
 */
package com.quanelio.app.offers.ui;

import dagger.Subcomponent;

@Subcomponent
public interface OffersComponent {
  void inject(OffersActivity activity);
  void inject(CoffeeOfferFragment fragment);
}
