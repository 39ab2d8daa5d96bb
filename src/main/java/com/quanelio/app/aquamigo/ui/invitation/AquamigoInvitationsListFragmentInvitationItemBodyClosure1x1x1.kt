/*
 * Reads and writes the titleView field of one InvitationItem.Ref, the receiver given at
 * construction, and exposes that field as a property value.
 */
package com.quanelio.app.aquamigo.ui.invitation

import android.widget.TextView
import kotlin.jvm.internal.MutablePropertyReference0Impl

// Bound mutable reference to InvitationItem.Ref.titleView
internal class AquamigoInvitationsListFragmentInvitationItemBodyClosure1x1x1(receiver: Any?) :
    MutablePropertyReference0Impl(
        receiver,
        AquamigoInvitationsListFragment.InvitationItem.Ref::class.java,
        "titleView",
        "getTitleView()Landroid/widget/TextView;",
        0
    ) {

    override fun get(): Any? =
        (boundReceiver as AquamigoInvitationsListFragment.InvitationItem.Ref).titleView

    /**
     * A value that is not a TextView fails the cast and throws a ClassCastException.
     */
    override fun set(value: Any?) {
        (boundReceiver as AquamigoInvitationsListFragment.InvitationItem.Ref).titleView = value as TextView
    }
}
