/*
 * Contract for fetching the most recent blog entry asynchronously.
 */
package com.quanelio.app.social;

import io.reactivex.Single;

public interface BlogEntryProvider {

    Single<BlogEntry> latestEntry();
}
