/*
 * Reads phone-number rows from the Android contacts provider and turns them into a list of Contact
 * objects sorted by name. contacts() wraps the query in Single.defer, so the query runs again on
 * each subscription, on the subscriber's thread or scheduler. Any exception thrown by the query
 * reaches the subscriber as an error. The sort uses String.compareTo, which is case-sensitive, so
 * "Zoe" comes before "adam". The context field is set by injection after construction and must be
 * present before subscribing.
 */
package com.quanelio.app.aquamigo;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.text.TextUtils;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
class ContactProviderImpl implements ContactProvider {

    @Inject
    Context context;

    @Inject
    ContactProviderImpl(){
    }

    @Override
    public Single<List<Contact>> contacts() {
        return Single.defer(() -> Single.just(getContacts()));
    }

    private List<Contact> getContacts() {
        final ContentResolver contentResolver = context.getContentResolver();
        // Phone.CONTENT_URI yields one row per number, so a person with two numbers appears twice.
        // The null projection fetches all columns.
        final Cursor cursor = contentResolver
                .query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, null);
        final List<Contact> contacts;

        if (cursor != null) {
            contacts = new ArrayList<>(cursor.getCount());

            try {
                // An empty cursor skips the loop and leaves an empty list, which the sort accepts.
                if (cursor.moveToFirst()) {

                    // loop for every contact in the phone
                    int nameCI = cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
                    int phoneCI = cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER);
                    String name;
                    String phone;

                    while (!cursor.isAfterLast()) {
                        name = cursor.getString(nameCI);
                        phone = cursor.getString(phoneCI);

                        // Rows missing either a name or a number are skipped.
                        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(phone)) {
                            contacts.add(new Contact(name, phone));
                        }
                        cursor.moveToNext();
                    }
                }
            } finally {
                // Closing in finally also covers getColumnIndexOrThrow failing with
                // IllegalArgumentException.
                cursor.close();
            }

            //-- lets sort them before return
            Collections.sort(contacts, (o1, o2) -> o1.name().compareTo(o2.name()));

        } else {
            // A null cursor gives an immutable empty list, unlike the mutable ArrayList returned
            // on the other path.
            contacts = Collections.emptyList();
        }

        return contacts;
    }
}
