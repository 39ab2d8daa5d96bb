/*
 * Builds the latest blog entry from the customer support contact info call, whose response carries
 * social data. The response is unwrapped, its social section's blog part is taken, and its title,
 * image and url are copied into a new BlogEntry.
 */
package com.quanelio.app.social;

import com.quanelio.app.customersupport.api.ContractInfoResponse;
import com.quanelio.app.customersupport.api.CustomerSupportApi;
import com.quanelio.core.api.ApiBodyFactory;
import com.quanelio.core.api.ApiResponse;

import io.reactivex.Single;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
class BlogEntryProviderImpl implements BlogEntryProvider {

    @Inject CustomerSupportApi api;
    @Inject ApiBodyFactory apiBodyFactory;

    @Inject
    BlogEntryProviderImpl() {}

    /**
     * Each subscription makes its own request, and a failure of the call or any mapping step
     * reaches the subscriber as the Single's error.
     */
    @Override public Single<BlogEntry> latestEntry() {
        // contactInfo provides blog data
        return api.contactInfo(apiBodyFactory.optionallyAuthenticated())
                .map(ApiResponse::success)
                .map(ContractInfoResponse::social)
                .map(s -> s.blog())
                .map(b -> {
                    BlogEntry entry = new BlogEntry();
                    // The blog's title becomes the entry's content text.
                    entry.setContent(b.title());
                    entry.setImage(b.image());
                    entry.setUrl(b.url());
                    return entry;
                });
    }
}
