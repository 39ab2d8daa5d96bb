/*
 * Supplies LeadCaptureApi to the graph by calling the module's leadCaptureApi method. On each
 * call, get takes an ApiBuilder and a Retrofit from their providers and hands them, with the
 * module instance, to the static helper. The helper forwards them to the module and checks the
 * result. A provides method that returned null would therefore fail right here instead of passing
 * null into injected fields.
 */
package com.quanelio.app.leadcapture;

import com.quanelio.app.leadcapture.api.LeadCaptureApi;
import com.quanelio.core.api.ApiBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class LeadCaptureModule_LeadCaptureApiFactory implements Factory<LeadCaptureApi> {
  private final LeadCaptureModule module;

  private final Provider<ApiBuilder> builderProvider;

  private final Provider<Retrofit> retrofitProvider;

  public LeadCaptureModule_LeadCaptureApiFactory(LeadCaptureModule module,
      Provider<ApiBuilder> builderProvider, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LeadCaptureApi get() {
    return leadCaptureApi(module, builderProvider.get(), retrofitProvider.get());
  }

  public static LeadCaptureModule_LeadCaptureApiFactory create(LeadCaptureModule module,
      Provider<ApiBuilder> builderProvider, Provider<Retrofit> retrofitProvider) {
    return new LeadCaptureModule_LeadCaptureApiFactory(module, builderProvider, retrofitProvider);
  }

  public static LeadCaptureApi leadCaptureApi(LeadCaptureModule instance, ApiBuilder builder,
      Retrofit retrofit) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null;
    // otherwise it returns the value as is.
    return Preconditions.checkNotNullFromProvides(instance.leadCaptureApi(builder, retrofit));
  }
}
