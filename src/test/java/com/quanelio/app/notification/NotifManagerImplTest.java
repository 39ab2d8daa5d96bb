/*
 * Runs NotifManagerImpl.getAll against a hand-made NotificationApi whose getAll parses a fixed
 * JSON string, and against an ApiBodyFactory whose bodies do nothing. The test then checks the
 * order and fields of the returned notifications. The fakes are set straight into the manager's
 * api and apiBodyFactory fields. get and markAllAsRead throw, so any call to them fails the test.
 */
package com.quanelio.app.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.quanelio.app.notification.api.NotificationApi;
import com.quanelio.app.notification.api.NotificationListResponse;
import com.quanelio.app.notification.api.NotificationResponse;
import com.quanelio.core.api.ApiBody;
import com.quanelio.core.api.ApiBodyFactory;
import com.quanelio.core.api.ApiResponse;
import com.quanelio.core.api.php.PhpBool;
import com.quanelio.core.api.php.PhpBoolDeserializer;

import org.junit.Test;
import org.threeten.bp.LocalDateTime;

import java.util.List;

import io.reactivex.Single;

public class NotifManagerImplTest {

    /**
     * PhpBoolDeserializer is registered so that is_read can arrive as the string "1", the number 0
     * or the boolean true; the test expects these to be read as read, unread and read.
     */
    private static final Gson GSON = new GsonBuilder()
            .registerTypeAdapter(PhpBool.class, new PhpBoolDeserializer())
            .create();

    private static NotifManagerImpl manager(String listJson) {
        final NotifManagerImpl manager = new NotifManagerImpl();
        manager.api = new NotificationApi() {
            @Override
            public Single<ApiResponse<NotificationListResponse>> getAll(ApiBody payload) {
                // The anonymous TypeToken subclass keeps the generic type, so Gson builds
                // ApiResponse<NotificationListResponse> rather than losing its type parameter.
                return Single.just(GSON.fromJson(listJson,
                        new TypeToken<ApiResponse<NotificationListResponse>>() {}.getType()));
            }

            @Override
            public Single<ApiResponse<NotificationResponse>> get(long id) {
                throw new UnsupportedOperationException();
            }

            @Override
            public Single<ApiResponse<Object>> markAllAsRead(ApiBody body) {
                throw new UnsupportedOperationException();
            }
        };
        manager.apiBodyFactory = new ApiBodyFactory() {
            @Override
            public ApiBody authenticated() {
                return new ApiBody() {
                    @Override
                    public ApiBody includeSelectedContractDelegation() {
                        // Returning the same body lets chained calls continue on it.
                        return this;
                    }
                };
            }

            @Override
            public ApiBody optionallyAuthenticated() {
                // Both kinds of body are the same do-nothing body here.
                return authenticated();
            }
        };
        return manager;
    }

    @Test
    public void notificationsComeNewestFirstWithTheirReadState() {
        // The notifications are sent in id order 1, 2, 3 with dates of 1, 5 and 2 March, so newest
        // first is 2, 3, 1. The date for id 2 also has a leading space and must still parse to
        // 18:30 on 5 March.
        final List<Notif> notifs = manager("{\"success\":{\"notifications\":["
                + "{\"id\":1,\"title\":\"Old\",\"is_read\":\"1\",\"created_at\":\"2024-03-01 09:00:00\"},"
                + "{\"id\":2,\"title\":\"New\",\"is_read\":0,\"created_at\":\" 2024-03-05 18:30:00\"},"
                + "{\"id\":3,\"title\":\"Middle\",\"is_read\":true,\"created_at\":\"2024-03-02 12:00:00\"}]}}")
                .getAll()
                .blockingGet();

        assertEquals(3, notifs.size());
        assertEquals(2, notifs.get(0).id());
        assertEquals(LocalDateTime.of(2024, 3, 5, 18, 30), notifs.get(0).date());
        assertFalse(notifs.get(0).read());
        assertEquals("Middle", notifs.get(1).title());
        assertTrue(notifs.get(1).read());
        assertEquals(1, notifs.get(2).id());
    }
}
