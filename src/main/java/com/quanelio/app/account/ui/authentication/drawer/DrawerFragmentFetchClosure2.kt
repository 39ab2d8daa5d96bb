/*
 * Logs any Throwable it receives with Debug.e and does not rethrow it.
 */
package com.quanelio.app.account.ui.authentication.drawer

import io.noties.debug.Debug

internal object DrawerFragmentFetchClosure2 : Function1<Throwable, Unit> {
    override operator fun invoke(e: Throwable) {
        Debug.e(e)
    }
}
