/*
 * Supplies AppDb to Dagger through AppModule.appDb. Each get call fetches a fresh Context from its
 * provider and calls the module again, so the factory itself caches nothing.
 */
package com.quanelio;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_AppDbFactory implements Factory<AppDb> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_AppDbFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppDb get() {
    return appDb(module, contextProvider.get());
  }

  public static AppModule_AppDbFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_AppDbFactory(module, contextProvider);
  }

  public static AppDb appDb(AppModule instance, Context context) {
    // checkNotNullFromProvides throws if the module method returns null, so a null database never
    // enters the object graph.
    return Preconditions.checkNotNullFromProvides(instance.appDb(context));
  }
}
