/*
 * Supplies the preview layout's items: one SocialItem per SocialType constant, in declaration
 * order.
 */
package com.quanelio.app.social.ui

import android.content.Context
import android.util.AttributeSet

import com.quanelio.app.social.SocialType
import com.quanelio.core.utils.Callback1
import com.quanelio.ui.preview.AdaptPreviewLayout

import io.noties.adapt.Item

private class __SocialItem(
    context: Context,
    attrs: AttributeSet,
) : AdaptPreviewLayout(context, attrs) {

  override fun items(): List<Item<*>> {
    // Each gets an empty Callback1, so its callback does nothing.
    return SocialType.values()
        .map { SocialItem(it, Callback1 {}) }
  }
}
