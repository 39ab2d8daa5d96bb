/*
 * Shows one contract's city and address in a full-screen dialog whose layout is built in code
 * through the adapt ViewFactory DSL rather than inflated from XML. onCreate calls super first and
 * then installs the view from createView, so the content exists once the dialog is created. The
 * only interaction is the close icon in the app bar, which dismisses the dialog; the contract is
 * read once, when the view is built.
 */
package com.quanelio.app.account.ui.account.contract

import android.content.Context
import android.os.Bundle
import android.view.View
import com.quanelio.R
import com.quanelio.app.account.db.Contract
import com.quanelio.app.base.BaseDialog
import com.quanelio.strings.L10n
import com.quanelio.ui.adaptui.AppBar
import com.quanelio.ui.adaptui.AppBarIcon
import com.quanelio.ui.adaptui.AppBarTitle
import com.quanelio.ui.adaptui.Text
import com.quanelio.ui.adaptui.textFontStyle
import com.quanelio.ui.assets.Colors
import com.quanelio.ui.font.FontStyle
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.background
import io.noties.adapt.ui.frameLayoutGravity
import io.noties.adapt.ui.layout
import io.noties.adapt.ui.layoutFill
import io.noties.adapt.ui.layoutMargin
import io.noties.adapt.ui.onClick
import io.noties.adapt.ui.padding
import io.noties.adapt.ui.element.VStack
import io.noties.adapt.ui.element.textColor
import io.noties.adapt.ui.element.textSize
import io.noties.adapt.ui.shape.Line
import io.noties.adapt.ui.shape.Rectangle
import io.noties.adapt.ui.util.Gravity

class SingleContractDialog(
    context: Context,
    val contract: Contract,
) : BaseDialog(context) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passes the dialog's own context, so the view is themed and sized for the window that
        // will host it.
        setContentView(createView(context))
    }

    fun createView(context: Context): View = ViewFactory.createView(context) {
        VStack {
            AppBar {
                // Sits at the trailing edge of the app bar, and its click handler calls dismiss()
                // on this dialog.
                AppBarIcon(R.drawable.ic_close_24dp_white)
                    .frameLayoutGravity(Gravity.trailing)
                    .onClick { dismiss() }
                // The same 56 margin on both sides keeps the title from running under the trailing
                // close icon.
                AppBarTitle(L10n.strings().delivery_address())
                    .layoutMargin(horizontal = 56)
            }

            VStack {
                // The city is the smaller, medium-weight line above the larger address line.
                Text(contract.city())
                    .layout(FILL, WRAP)
                    .textSize(14)
                    .textColor(Colors.lake)
                    .textFontStyle(FontStyle.MEDIUM)
                    .padding(top = 8, bottom = 8)

                Text(contract.address())
                    .layout(FILL, WRAP)
                    .textSize(16)
                    .textColor(Colors.ocean)
                    .padding(bottom = 8)

            }
                .background(Rectangle {
                    fill(Colors.white)
                    // Line coordinates are fractions of the rectangle, so (0,0) to (1,0) spans the
                    // full top edge.
                    add(Line {
                        stroke(Colors.neutral)
                        fromRelative(0f, 0f)
                        toRelative(1f, 0f)
                    })
                    // (0,1) to (1,1) spans the bottom edge, so the white block gets top and bottom
                    // dividers but no side borders.
                    add(Line {
                        stroke(Colors.neutral)
                        fromRelative(0f, 1f)
                        toRelative(1f, 1f)
                    })
                })
                .layoutMargin(top = 24)
                .padding(horizontal = 16, vertical = 8)
        }
            .layoutFill()
            .background(Colors.listBackground)
    }
}
