/*
 * Fixed set of social networks, each pairing a drawable icon, a localized title and a profile
 * link.
 */
package com.quanelio.app.social;

import com.quanelio.R;
import com.quanelio.strings.L10n;

public enum SocialType {

    /**
     * Titles are read from L10n once, when the enum class initializes, and declaration order
     * matters because SocialBadgesView draws the icons in reverse of it.
     */
    FACEBOOK(R.drawable.ic_facebook, L10n.strings().social_facebook(), "https://www.facebook.com/ExampleVendor"),
    INSTAGRAM(R.drawable.ic_instagram, L10n.strings().social_instagram(), "https://www.instagram.com/examplevendor/"),
    TWITTER(R.drawable.ic_twitter, L10n.strings().social_twitter(), "https://twitter.com/ExampleVendor");

    public final int icon;
    public final String title;
    public final String url;

    SocialType(int icon, String title, String url) {
        this.icon = icon;
        this.title = title;
        this.url = url;
    }
}
