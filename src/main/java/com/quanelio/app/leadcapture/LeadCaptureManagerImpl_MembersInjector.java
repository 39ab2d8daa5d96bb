/*
 * Sets the package-private api field of LeadCaptureManagerImpl. injectMembers takes a
 * LeadCaptureApi from the provider on each call, while the static injectApi lets the factory
 * assign a value it already holds.
 */
package com.quanelio.app.leadcapture;

import com.quanelio.app.leadcapture.api.LeadCaptureApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LeadCaptureManagerImpl_MembersInjector implements MembersInjector<LeadCaptureManagerImpl> {
  private final Provider<LeadCaptureApi> apiProvider;

  public LeadCaptureManagerImpl_MembersInjector(Provider<LeadCaptureApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<LeadCaptureManagerImpl> create(
      Provider<LeadCaptureApi> apiProvider) {
    return new LeadCaptureManagerImpl_MembersInjector(apiProvider);
  }

  @Override
  public void injectMembers(LeadCaptureManagerImpl instance) {
    injectApi(instance, apiProvider.get());
  }

  /**
   * The parameter is typed Object and cast, so anything other than a LeadCaptureManagerImpl throws
   * ClassCastException.
   */
  public static void injectApi(Object instance, LeadCaptureApi api) {
    ((LeadCaptureManagerImpl) instance).api = api;
  }
}
