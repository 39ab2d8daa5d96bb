/*
 * Creates LeadCaptureManagerImpl instances for the Dagger graph. get calls the no-argument
 * constructor, then sets the api field from apiProvider through the members injector. Each call
 * therefore returns a new object with its api field set.
 */
package com.quanelio.app.leadcapture;

import com.quanelio.app.leadcapture.api.LeadCaptureApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LeadCaptureManagerImpl_Factory implements Factory<LeadCaptureManagerImpl> {
  private final Provider<LeadCaptureApi> apiProvider;

  public LeadCaptureManagerImpl_Factory(Provider<LeadCaptureApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public LeadCaptureManagerImpl get() {
    LeadCaptureManagerImpl instance = newInstance();
    // Injection must follow construction; without it, api stays null and submitLeadCaptureInfo
    // throws NullPointerException.
    LeadCaptureManagerImpl_MembersInjector.injectApi(instance, apiProvider.get());
    return instance;
  }

  public static LeadCaptureManagerImpl_Factory create(Provider<LeadCaptureApi> apiProvider) {
    return new LeadCaptureManagerImpl_Factory(apiProvider);
  }

  public static LeadCaptureManagerImpl newInstance() {
    return new LeadCaptureManagerImpl();
  }
}
