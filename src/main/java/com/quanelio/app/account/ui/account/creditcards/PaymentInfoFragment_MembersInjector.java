/*
 * Fills PaymentInfoFragment's two injected fields from Dagger providers. injectMembers asks each
 * provider for a value and assigns it straight to the package-private fields, account manager
 * first, then image loader. The static inject methods set a single field from a value that is
 * passed in.
 */
package com.quanelio.app.account.ui.account.creditcards;

import com.quanelio.app.account.AccountManager;
import com.quanelio.core.image.ImageLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class PaymentInfoFragment_MembersInjector implements MembersInjector<PaymentInfoFragment> {
    private final Provider<AccountManager> accountManagerProvider;

    private final Provider<ImageLoader> imageLoaderProvider;

    public PaymentInfoFragment_MembersInjector(Provider<AccountManager> accountManagerProvider,
                                               Provider<ImageLoader> imageLoaderProvider) {
        this.accountManagerProvider = accountManagerProvider;
        this.imageLoaderProvider = imageLoaderProvider;
    }

    public static MembersInjector<PaymentInfoFragment> create(
            Provider<AccountManager> accountManagerProvider,
            Provider<ImageLoader> imageLoaderProvider) {
        return new PaymentInfoFragment_MembersInjector(accountManagerProvider, imageLoaderProvider);
    }

    @Override
    public void injectMembers(PaymentInfoFragment instance) {
        // get is called on every injection, so whether instances are shared between fragments
        // depends on the provider's scope.
        injectAccountManager(instance, accountManagerProvider.get());
        injectImageLoader(instance, imageLoaderProvider.get());
    }

    public static void injectAccountManager(PaymentInfoFragment instance,
                                            AccountManager accountManager) {
        instance.accountManager = accountManager;
    }

    public static void injectImageLoader(PaymentInfoFragment instance, ImageLoader imageLoader) {
        instance.imageLoader = imageLoader;
    }
}
