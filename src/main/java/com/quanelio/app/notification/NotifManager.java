/*
 * Contract for loading all notifications or one by id, and marking all read, as Rx streams.
 */
package com.quanelio.app.notification;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

public interface NotifManager {

    Single<List<Notif>> getAll();
    Single<Notif> get(long id);
    Completable markAllAsRead();
}
