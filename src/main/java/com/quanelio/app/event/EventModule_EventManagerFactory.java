/*
 * Dagger factory for the EventManager binding: get() obtains an EventManagerImpl from its provider
 * and routes it through EventModule.eventManager, which returns it unchanged as the interface
 * type.
 */
package com.quanelio.app.event;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EventModule_EventManagerFactory implements Factory<EventManager> {
  private final EventModule module;

  private final Provider<EventManagerImpl> implProvider;

  public EventModule_EventManagerFactory(EventModule module,
      Provider<EventManagerImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public EventManager get() {
    return eventManager(module, implProvider.get());
  }

  public static EventModule_EventManagerFactory create(EventModule module,
      Provider<EventManagerImpl> implProvider) {
    return new EventModule_EventManagerFactory(module, implProvider);
  }

  /**
   * checkNotNullFromProvides throws if the module method returns null, since this binding is not
   * declared nullable.
   */
  public static EventManager eventManager(EventModule instance, EventManagerImpl impl) {
    return Preconditions.checkNotNullFromProvides(instance.eventManager(impl));
  }
}
