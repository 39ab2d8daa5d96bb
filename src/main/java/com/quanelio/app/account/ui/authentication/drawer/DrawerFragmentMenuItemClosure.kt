/*
 * Creates a new, empty MenuItem.Ref on each call.
 */
package com.quanelio.app.account.ui.authentication.drawer

internal object DrawerFragmentMenuItemClosure : Function0<DrawerFragment.MenuItem.Ref> {
    override operator fun invoke() = DrawerFragment.MenuItem.Ref()
}
