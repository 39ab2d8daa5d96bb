/*
 * Supplies the device's contacts as one asynchronous list.
 */
package com.quanelio.app.aquamigo;

import io.reactivex.Single;

import java.util.List;

public interface ContactProvider {

    Single<List<Contact>> contacts();
}
