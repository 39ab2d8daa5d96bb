/*
 * Binds PromoService to the injected PromoServiceImpl as one singleton.
 */
package com.quanelio.app.promo;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class PromoModule {

    @Provides
    @Singleton
    PromoService promoService(PromoServiceImpl impl) {
        return impl;
    }
}
