/*
 * Builds the dialog's content into a LinearLayout view factory: a weighted empty view, an app bar
 * with a rounded background, and a white vertical scroll holding an image, a title, a subtitle, a
 * stacked group and a request button. The finished scroll element is stored in the shared
 * scrollView reference, which EmptyBottlesQuantitySelectionDialogCreateViewClosure1x2 later reads
 * to size it. The app bar builder fills appBarDivider, and the scroll listener reads it on every
 * scroll change. The dialog instances are passed on to the helper callbacks that fill in the
 * image, the group, the button state and its click.
 */
package com.quanelio.app.delivery.ui.courierInstructions

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.quanelio.strings.L10n
import com.quanelio.ui.adaptui.AppBar
import com.quanelio.ui.adaptui.Label
import com.quanelio.ui.adaptui.Text
import com.quanelio.ui.adaptui.buttonPrimary
import com.quanelio.ui.adaptui.textFontStyle
import com.quanelio.ui.assets.Colors
import com.quanelio.ui.font.FontStyle
import io.noties.adapt.ui.ViewElement
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.adaptViewGroup
import io.noties.adapt.ui.background
import io.noties.adapt.ui.clipToOutline
import io.noties.adapt.ui.enabled
import io.noties.adapt.ui.layout
import io.noties.adapt.ui.layoutMargin
import io.noties.adapt.ui.linearLayoutGravity
import io.noties.adapt.ui.noClip
import io.noties.adapt.ui.onViewScrollChanged
import io.noties.adapt.ui.padding
import io.noties.adapt.ui.reference
import io.noties.adapt.ui.referenceView
import io.noties.adapt.ui.visible
import io.noties.adapt.ui.element.Image
import io.noties.adapt.ui.element.VScroll
import io.noties.adapt.ui.element.VStack
import io.noties.adapt.ui.element.View
import io.noties.adapt.ui.element.text
import io.noties.adapt.ui.element.textColor
import io.noties.adapt.ui.element.textGravity
import io.noties.adapt.ui.element.textSize
import io.noties.adapt.ui.shape.Corners
import io.noties.adapt.ui.shape.Rectangle
import io.noties.adapt.ui.util.Gravity
import io.noties.adapt.viewgroup.TransitionChangeHandler
import java.util.concurrent.atomic.AtomicReference

/**
 * The constructor takes two dialog parameters, and they are used differently: dialog goes to the
 * spacer and app bar callbacks, and dialogRef goes to the callbacks inside the scroll content.
 */
internal class EmptyBottlesQuantitySelectionDialogCreateViewClosure1x1(
    private val scrollView: AtomicReference<ViewElement<out View, *>?>,
    private val dialog: EmptyBottlesQuantitySelectionDialog,
    private val dialogRef: EmptyBottlesQuantitySelectionDialog
) : (ViewFactory<out LinearLayout.LayoutParams>) -> Unit {
    override fun invoke(factory: ViewFactory<out LinearLayout.LayoutParams>): Unit = with(factory) {
        // With a zero height and weight 1, this empty view takes all leftover height, so the app
        // bar and scroll content that follow are pushed to the end of the layout.
        View().layout(FILL, 0, weight = 1f)
            .onView(EmptyBottlesQuantitySelectionDialogCreateViewClosure1x1x1(dialog))

        // Assigned by the app bar builder
        val appBarDivider = AtomicReference<ViewElement<View, *>?>()

        // clipToOutline clips the bar's children to its rounded background shape, so content under
        // the corners is not drawn outside them.
        AppBar(EmptyBottlesQuantitySelectionDialogCreateViewClosure1x1x2(appBarDivider, dialog))
            .background(Corners(24, 24, block = EmptyBottlesQuantitySelectionDialogCreateViewClosure1x1x3))
            .clipToOutline()

        // This is the only place scrollView is set, and it runs after the whole VScroll tree is
        // built; the sizing closure throws if it reads the reference before this.
        scrollView.set(
            VScroll {
                VStack {
                    Image(ImageView.ScaleType.FIT_CENTER)
                        .layout(125, 125)
                        .linearLayoutGravity(Gravity.center)
                        .padding(6)
                        .referenceView(EmptyBottlesQuantitySelectionDialogCreateViewClosure1x1x4x1x1(dialogRef))

                    Text()
                        .text(L10n.strings().how_many_do_you_have())
                        .textSize(24)
                        .textFontStyle(FontStyle.SEMI_BOLD)
                        .textColor(Colors.ocean)
                        .layoutMargin(16, 0, 16, 8)
                        .layout(WRAP, WRAP)

                    Text()
                        .textGravity(Gravity.center)
                        .text(L10n.strings().number_of_accumulated_empty_containers())
                        .textSize(16)
                        .textColor(Colors.grey_80)
                        .layoutMargin(16, 0, 16, 24)
                        .layout(WRAP, WRAP)

                    // The TransitionChangeHandler animates changes to this group's children, and
                    // noClip lets those children draw outside the group's bounds while it
                    // animates.
                    VStack(children = EmptyBottlesQuantitySelectionDialogCreateViewClosure1x1x4x1x2)
                        .layoutMargin(leading = 16, trailing = 16)
                        .background(Rectangle(EmptyBottlesQuantitySelectionDialogCreateViewClosure1x1x4x1x3))
                        .noClip()
                        .adaptViewGroup(TransitionChangeHandler.create())
                        .reference(EmptyBottlesQuantitySelectionDialogCreateViewClosure1x1x4x1x4(dialogRef))

                    // The button is created visible but disabled; its enabled state and click are
                    // left to the referenceView and buttonPrimary callbacks.
                    Label(L10n.strings().request())
                        .visible(true)
                        .enabled(false)
                        .referenceView(EmptyBottlesQuantitySelectionDialogCreateViewClosure1x1x4x1x5(dialogRef))
                        .buttonPrimary(EmptyBottlesQuantitySelectionDialogCreateViewClosure1x1x4x1x6(dialogRef))
                        .layoutMargin(16)
                }
            }
                .background(Colors.white)
                .onViewScrollChanged { _, _, scrollY ->
                    // Divider is shown only while the content is scrolled
                    val divider = appBarDivider.get()
                        ?: throw UninitializedPropertyAccessException("lateinit property appBarDivider has not been initialized")
                    // The divider is shown only while scrollY is above zero; for example, scrollY
                    // 40 shows it and scrolling back to 0 hides it. render() applies the change to
                    // the view, and a scroll event before the app bar has set the divider throws.
                    divider.visible(scrollY > 0).render()
                }
        )
    }
}
