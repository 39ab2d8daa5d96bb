/*
 * Holds the current MagicLinkInfo; save accepts null, and get may return null.
 */
package com.quanelio.app.magiclink;

import androidx.annotation.Nullable;

interface MagicLinkStore {

    @Nullable
    MagicLinkInfo get();

    void save(@Nullable MagicLinkInfo info);

    void clear();
}
