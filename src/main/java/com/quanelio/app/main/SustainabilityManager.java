/*
 * One injected instance per singleton scope. It is created through the constructor with the shared
 * preferences factory, which it keeps in a final field.
 */
package com.quanelio.app.main;

import com.quanelio.core.SharedPreferencesFactory;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SustainabilityManager {

    private final SharedPreferencesFactory preferencesFactory;

    @Inject
    public SustainabilityManager(SharedPreferencesFactory preferencesFactory) {
        this.preferencesFactory = preferencesFactory;
    }
}
