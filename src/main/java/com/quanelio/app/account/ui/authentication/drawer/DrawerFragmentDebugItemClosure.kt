/*
 * Creates a new, empty DebugItem.Ref on each call.
 */
package com.quanelio.app.account.ui.authentication.drawer

internal object DrawerFragmentDebugItemClosure : Function0<DrawerFragment.DebugItem.Ref> {
    override operator fun invoke() = DrawerFragment.DebugItem.Ref()
}
