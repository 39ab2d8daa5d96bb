/*
 * Concrete subclass with no members of its own, letting RemoteConfig instantiate RemoteConfigStore
 * with its parsing unchanged.
 */
package com.quanelio.core.remoteconfig;

import android.content.Context;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

class RemoteConfigStoreImpl extends RemoteConfigStore {

    public RemoteConfigStoreImpl(
            final Context context,
            FirebaseRemoteConfig remoteConfig
    ) {
        super(context, remoteConfig);
    }


}
