/*
 * Fetches notifications from the remote NotificationApi and turns each response item into a Notif.
 * getAll and markAllAsRead send an authenticated request body that includes the selected contract
 * delegation, while get passes only the id. Response timestamps are parsed after turning a space
 * separator into the ISO 'T'. Both dependencies arrive by field injection after the constructor
 * runs, so the methods need both fields set before they are called.
 */
package com.quanelio.app.notification;

import com.quanelio.app.notification.api.NotificationApi;
import com.quanelio.app.notification.api.NotificationListResponse;
import com.quanelio.core.api.ApiBodyFactory;
import com.quanelio.core.api.ApiResponse;

import io.reactivex.Completable;
import io.reactivex.Single;

import ix.Ix;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.threeten.bp.LocalDateTime;

@Singleton
class NotifManagerImpl implements NotifManager {

    @Inject NotificationApi api;
    @Inject ApiBodyFactory apiBodyFactory;

    @Inject
    NotifManagerImpl() {}

    @Override
    public Single<List<Notif>> getAll() {

        // success unwraps the payload; items are mapped, then sorted newest first because the
        // comparator compares right against left.
        return api
                .getAll(apiBodyFactory.authenticated().includeSelectedContractDelegation())
                .map(ApiResponse::success)
                .map(NotificationListResponse::notifications)
                .map(notifications -> Ix
                        .from(notifications)
                        .map(t -> {

                            // No message is set for list items, unlike in get.
                            Notif n = new Notif();
                            n.id(t.id());
                            n.title(t.title());
                            n.read(t.isRead().value());
                            n.date(parse(t.date()));

                            return n;

                        })
                        .orderBy((l, r) -> r.date().compareTo(l.date()))
                        .toList());
    }

    @Override
    public Single<Notif> get(long id) {

        return api
                .get(id)
                .map(ApiResponse::success)
                .map(t -> {

                    Notif n = new Notif();
                    n.id(t.id());
                    n.title(t.title());
                    n.message(t.message());
                    n.read(t.isRead().value());
                    n.date(parse(t.date()));

                    return n;
                });
    }

    @Override
    public Completable markAllAsRead() {

        // ignoreElement drops the response body and keeps only success or failure.
        return api
                .markAllAsRead(apiBodyFactory.authenticated().includeSelectedContractDelegation())
                .ignoreElement();
    }

    private static LocalDateTime parse(String s) {
        // Input shaped "yyyy-MM-dd HH:mm" with outer whitespace becomes "yyyy-MM-ddTHH:mm", which
        // ISO parsing accepts; a null string throws NullPointerException and any other shape
        // throws DateTimeParseException, both failing the stream.
        return LocalDateTime.parse(s.trim().replace(' ', 'T'));
    }
}
