/*
 * Shows a dialog whose content card sits at the bottom of a full-screen scroll area, with one row
 * per SocialType and a close button. Rows pass the hosting activity and their type to
 * SocialNavigator, while the blank area above the card and the close button dismiss the dialog.
 * onCreate installs the tree that createView builds.
 */
package com.quanelio.app.social.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import com.quanelio.R
import com.quanelio.app.base.BaseDialog
import com.quanelio.app.social.SocialNavigator
import com.quanelio.app.social.SocialType
import com.quanelio.strings.L10n
import com.quanelio.ui.adaptui.Text
import com.quanelio.ui.adaptui.buttonSecondary
import com.quanelio.ui.assets.Colors
import com.quanelio.ui.utils.ContextUtils
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.adaptViewGroup
import io.noties.adapt.ui.background
import io.noties.adapt.ui.id
import io.noties.adapt.ui.layout
import io.noties.adapt.ui.layoutFill
import io.noties.adapt.ui.layoutMargin
import io.noties.adapt.ui.onClick
import io.noties.adapt.ui.overScrollMode
import io.noties.adapt.ui.padding
import io.noties.adapt.ui.setItems
import io.noties.adapt.ui.element.View
import io.noties.adapt.ui.element.VScroll
import io.noties.adapt.ui.element.VStack
import io.noties.adapt.ui.element.ZStack
import io.noties.adapt.ui.element.scrollFillViewPort
import io.noties.adapt.ui.element.textColor
import io.noties.adapt.ui.element.textSize
import io.noties.adapt.ui.shape.Corners

class SocialConnectDialog(context: Context) : BaseDialog(context) {
    /**
     * Public so a preview can render the same tree without a dialog; each call builds new views.
     */
    fun createView(): View = ViewFactory.createView(context) {
        ZStack {
            // Filling the viewport lets the weighted spacer take the leftover height, which pushes
            // the card down; if the card is taller than the screen, the spacer gets no height and
            // the card scrolls.
            VScroll {
                VStack {

                    // empty space above the content, tapping it closes the dialog
                    View().layout(FILL, 0, 1F).onClick { dismiss() }

                    VStack {
                        Text(L10n.strings().social_connect_title()).textSize(15).textColor(Colors.concrete).padding(top = 16, bottom = 8).padding(horizontal = 16)

                        // Rows follow the declaration order of the SocialType values.
                        VStack {}.adaptViewGroup().setItems(SocialType.values().map { SocialItem(it) { navigate(it) } })

                        Text(L10n.strings().close()).buttonSecondary { dismiss() }.layoutMargin(top = 8, bottom = 16).layoutMargin(horizontal = 16)

                    }.layout(FILL, WRAP).background(Corners { fill(Colors.white); leadingTop = 9; topTrailing = 9 }).id(R.id.dialog_content)
                }
            }.layoutFill().scrollFillViewPort().overScrollMode(View.OVER_SCROLL_NEVER)
        }.layoutFill().id(R.id.dialog_root)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(createView())
    }

    fun navigate(type: SocialType) {
        // Does nothing if the context does not resolve to an activity.
        val activity = ContextUtils.activity(context) ?: return
        SocialNavigator.navigate(activity, type)
    }
}
