/*
 * Dagger module that binds the EventManager interface to EventManagerImpl, scoped as one shared
 * instance.
 */
package com.quanelio.app.event;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class EventModule {

    @Provides
    @Singleton
    EventManager eventManager(EventManagerImpl eventManager) {
        return eventManager;
    }


}
