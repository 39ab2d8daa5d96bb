/*
 * Dagger module with two singleton bindings: a CustomerSupportApi built by ApiBuilder over the
 * @ProtectedApi Retrofit, and CustomerSupportManager bound to the injected
 * CustomerSupportManagerImpl.
 */
package com.quanelio.app.customersupport;

import com.quanelio.app.customersupport.api.CustomerSupportApi;
import com.quanelio.core.api.ApiBuilder;
import com.quanelio.core.api.ProtectedApi;

import dagger.Provides;

import javax.inject.Singleton;

import retrofit2.Retrofit;

@dagger.Module
public class CustomerSupportModule
{
	@Provides
	@Singleton
	CustomerSupportApi customerSupportApi(ApiBuilder apiBuilder, @ProtectedApi Retrofit retrofit)
	{
		return apiBuilder.build(retrofit, CustomerSupportApi.class);
	}

	/**
	 * Lets callers depend on the interface alone.
	 */
	@Provides
	@Singleton
	CustomerSupportManager customerSupportManager(CustomerSupportManagerImpl instance)
	{
		return instance;
	}
}
