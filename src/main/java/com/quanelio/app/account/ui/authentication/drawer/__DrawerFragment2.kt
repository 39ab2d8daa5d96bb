/*
 * Feeds AdaptPreviewLayout a fixed sample list of DrawerFragment rows: the header, support and
 * service-info entries, a debug entry, a blog entry with sample text between two dividers, and
 * logout.
 */
package com.quanelio.app.account.ui.authentication.drawer

import android.content.Context
import android.util.AttributeSet
import com.quanelio.app.social.BlogEntry
import com.quanelio.ui.adapt.AdaptDividers
import com.quanelio.ui.preview.AdaptPreviewLayout
import io.noties.adapt.Item

private class __DrawerFragment2(context: Context, attrs: AttributeSet) : AdaptPreviewLayout(context, attrs) {
    override fun items(): List<Item<*>> {
        // One shared empty callback lets the menu rows be built with no real action behind them.
        val noOp: () -> Unit = {}
        return listOf(
            DrawerFragment.HeaderItem,
            DrawerFragment.MenuItem.customerSupport(noOp),
            DrawerFragment.MenuItem.serviceInfo(noOp),
            DrawerFragment.DebugItem {},
            AdaptDividers.divider(1L),
            DrawerFragment.BlogItemWrapper(BlogEntry().apply { setContent("Hello there!") }) {},
            AdaptDividers.divider(0L),
            DrawerFragment.MenuItem.logout(noOp),
        )
    }
}
