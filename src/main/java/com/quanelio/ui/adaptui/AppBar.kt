/*
 * Builds app bar pieces with the adapt-ui ViewFactory DSL, where each builder creates a
 * ViewElement, adds it to the current factory and then applies its layout and styling.
 * AppBarSimple puts them together as a VStack holding a 56-high FrameLayout bar and a 1-high
 * divider below it. Inside the bar, a ZStack holds the back icon at the leading edge, a centered
 * title and any trailing views. A 4-high progress strip comes after the ZStack and sits at the
 * bottom of the bar.
 */
package com.quanelio.ui.adaptui

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.quanelio.R
import com.quanelio.ui.assets.Colors
import com.quanelio.ui.font.FontStyle
import com.quanelio.ui.progress.AppBarProgressView
import com.quanelio.ui.utils.ContextUtils
import com.quanelio.ui.widget.Label
import io.noties.adapt.ui.ViewElement
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.backgroundDefaultSelectable
import io.noties.adapt.ui.background
import io.noties.adapt.ui.id
import io.noties.adapt.ui.onClick
import io.noties.adapt.ui.element.VStack
import io.noties.adapt.ui.element.ZStack
import io.noties.adapt.ui.element.imageScaleType
import io.noties.adapt.ui.element.imageTint
import io.noties.adapt.ui.element.textColor
import io.noties.adapt.ui.element.textGravity
import io.noties.adapt.ui.element.textSize
import io.noties.adapt.ui.frameLayoutGravity
import io.noties.adapt.ui.layout
import io.noties.adapt.ui.layoutFill
import io.noties.adapt.ui.layoutMargin
import io.noties.adapt.ui.util.Gravity

fun <LP : ViewGroup.LayoutParams> ViewFactory<LP>.AppBar(children: ViewFactory<out FrameLayout.LayoutParams>.() -> Unit): ViewElement<FrameLayout, LP> =
    ViewElement<FrameLayout, LP> { context ->
        FrameLayout(context).apply {
            id = R.id.app_bar_content
            ViewFactory.addChildrenGeneric(this, children)
        }
    }.also {
        add(it)
        // A height of 56 matches the 56×56 icons and the 56 horizontal title margin in
        // AppBarSimple.
        it.layout(FILL, 56)
    }

fun <LP : ViewGroup.LayoutParams> ViewFactory<LP>.AppBarTitle(
    text: String
): ViewElement<Label, LP> =
    ViewElement<Label, LP> { context ->
        Label(context).apply {
            this.text = text
            id = R.id.app_bar_title
            setFontStyle(FontStyle.SEMI_BOLD)
        }
    }.also {
        add(it)
        it.textGravity(Gravity.center)
            .textSize(17)
            .textColor(Colors.ocean)
            .layout(FILL, FILL)
    }

fun <LP : ViewGroup.LayoutParams> ViewFactory<LP>.AppBarIcon(
    @DrawableRes resId: Int
): ViewElement<ImageView, LP> =
    ViewElement<ImageView, LP> {
        ImageView(it).apply {
            setImageResource(resId)
        }
    }.also {
        add(it)
        it.imageTint(Colors.aqua)
            .imageScaleType(ImageView.ScaleType.CENTER_INSIDE)
            .backgroundDefaultSelectable()
            .layout(56, 56)
    }

fun <LP : ViewGroup.LayoutParams> ViewFactory<LP>.AppBarIconBack(
    onClick: (() -> Unit)? = null
): ViewElement<ImageView, LP> =
    AppBarIcon(R.drawable.ic_arrow_back_24dp_white)
        .id(R.id.app_bar_back)
        .onView { view ->
            view.setOnClickListener {
                // Without a handler, back goes to the hosting activity
                val action = onClick ?: {
                    // If no activity is found for the context, the safe call turns the click into
                    // a no-op.
                    ContextUtils.activity(view.context)?.onBackPressed()
                }
                action.invoke()
            }
        }

/**
 * Gravity is set only when the parent uses FrameLayout params, which places the icon at the
 * trailing edge, vertically centered. In any other parent, the safe cast leaves the gravity
 * unchanged.
 */
fun <LP : ViewGroup.LayoutParams> ViewFactory<LP>.AppBarIconDismiss(
    dialog: Dialog
): ViewElement<ImageView, LP> = AppBarIcon(R.drawable.ic_close_24dp_white)
    .onLayoutParams {
        (it as? FrameLayout.LayoutParams)?.gravity = Gravity.trailing.center.value
    }
    .onClick {
        dialog.dismiss()
    }

fun <LP : ViewGroup.LayoutParams> ViewFactory<LP>.AppBarProgress(): ViewElement<AppBarProgressView, LP> =
    ViewElement<AppBarProgressView, LP> {
        AppBarProgressView(it).apply {
            id = R.id.app_bar_loading
            setColor(Colors.aqua)
            setBackgroundColor(Colors.get(R.color.app_bar_white_loading_background_color))
        }
    }.also {
        add(it)
        // The FrameLayout stacks children, so this strip overlaps the bottom 4 of the bar rather
        // than adding height.
        it.layout(FILL, 4)
            .onLayoutParams { lp ->
                if (lp is FrameLayout.LayoutParams) {
                    lp.gravity = Gravity.bottom.value
                }
            }
    }

fun <LP : ViewGroup.LayoutParams> ViewFactory<LP>.AppBarDivider(): ViewElement<View, LP> =
    ViewElement<View, LP> { View(it) }.also {
        add(it)
        it.layout(FILL, 1)
            .background(Colors.get(R.color.divider_color))
    }

fun <LP : ViewGroup.LayoutParams> ViewFactory<LP>.AppBarSummerMove(
    title: String,
    icon: Pair<Int, () -> Unit>? = null
) {
    // The optional (drawable, click) pair becomes a trailing builder for AppBarSimple. A null pair
    // means no trailing view.
    AppBarSimple(
        title,
        if (icon == null) null else {
            {
                // The lambda runs inside AppBarSimple's ZStack, so the icon is added to that
                // ZStack.
                AppBarIcon(icon.first)
                    .frameLayoutGravity(Gravity.center.trailing)
                    .onClick { icon.second() }
            }
        }
    )
}

fun <LP : ViewGroup.LayoutParams> ViewFactory<LP>.AppBarSimple(
    title: String,
    trailing: (ViewFactory<out FrameLayout.LayoutParams>.() -> Unit)? = null
) {
    VStack {
        AppBar {
            ZStack {
                AppBarIconBack().frameLayoutGravity(Gravity.center.leading)
                // The 56 margin on both sides clears the back icon and a trailing icon, which
                // keeps the title centered.
                AppBarTitle(title).layoutMargin(horizontal = 56)
                // This runs with the ZStack's factory as receiver and after the title, so trailing
                // views are drawn above it.
                trailing?.invoke(this)
            }.layoutFill()
            // It is added after the ZStack so that it draws on top at the bottom edge.
            AppBarProgress()
        }
        AppBarDivider()
    }
}
