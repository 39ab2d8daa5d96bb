/*
 * Dagger Factory for RemoteConfig: get() takes a Context from the provider on each call and builds
 * a new RemoteConfig through newInstance; this class itself keeps no instance, so any singleton
 * scoping must come from whatever holds the factory.
 */
package com.quanelio.core.remoteconfig;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemoteConfig_Factory implements Factory<RemoteConfig> {

    private final Provider<Context> contextProvider;

    public RemoteConfig_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public RemoteConfig get() {
        return newInstance(contextProvider.get());
    }

    public static RemoteConfig_Factory create(
            Provider<Context> contextProvider) {
        return new RemoteConfig_Factory(contextProvider);
    }

    public static RemoteConfig newInstance(
            Context context) {
        return new RemoteConfig(context);
    }
}
