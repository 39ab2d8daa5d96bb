/*
 * Supplies a layout preview with a single BlogItem built from a sample entry, whose click callback
 * does nothing, so the row can be seen without real data.
 */
package com.quanelio.app.social.ui

import android.content.Context
import android.util.AttributeSet
import com.quanelio.app.social.BlogEntry
import com.quanelio.ui.preview.AdaptPreviewLayout
import io.noties.adapt.Item

internal class __BlogItem(context: Context, attrs: AttributeSet) : AdaptPreviewLayout(context, attrs) {
    override fun items(): List<Item<*>> {
        val entry = BlogEntry().apply {
            setImage("https://example.org")
            setContent("This is blog content!")
        }
        return listOf(BlogItem(entry) {})
    }
}
