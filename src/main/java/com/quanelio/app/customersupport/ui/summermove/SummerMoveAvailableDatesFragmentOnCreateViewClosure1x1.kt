/*
 * Builds the available-dates screen as a builder function applied to a ViewFactory whose children
 * get LinearLayout params. It adds an app bar, then a scrolling vertical stack with a title, a
 * subtitle, an animated container holding the date items, a hidden selected-date pill, a hidden
 * error label and a disabled next button. Views are passed out through referenceView and reference
 * callbacks and through properties of the fragment, so code elsewhere in the fragment can reach
 * them after the build. The date items are read once from fragment.getItems() while the tree is
 * built.
 */
package com.quanelio.app.customersupport.ui.summermove

import android.widget.ImageView
import android.widget.LinearLayout
import com.quanelio.core.utils.hex
import com.quanelio.strings.L10n
import com.quanelio.ui.adaptui.AppBarSummerMove
import com.quanelio.ui.adaptui.Label
import com.quanelio.ui.adaptui.Text
import com.quanelio.ui.adaptui.buttonPrimary
import com.quanelio.ui.adaptui.init
import com.quanelio.ui.adaptui.styleSummerMoveTitle
import com.quanelio.ui.assets.Colors
import com.quanelio.ui.widget.ViewAnimatorWrapContent
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.adaptViewGroup
import io.noties.adapt.ui.background
import io.noties.adapt.ui.enabled
import io.noties.adapt.ui.layout
import io.noties.adapt.ui.layoutFill
import io.noties.adapt.ui.layoutMargin
import io.noties.adapt.ui.layoutWeight
import io.noties.adapt.ui.linearLayoutGravity
import io.noties.adapt.ui.minimumSize
import io.noties.adapt.ui.padding
import io.noties.adapt.ui.reference
import io.noties.adapt.ui.referenceView
import io.noties.adapt.ui.setItems
import io.noties.adapt.ui.visible
import io.noties.adapt.ui.element.Element
import io.noties.adapt.ui.element.HStack
import io.noties.adapt.ui.element.Image
import io.noties.adapt.ui.element.Spacer
import io.noties.adapt.ui.element.VScroll
import io.noties.adapt.ui.element.VStack
import io.noties.adapt.ui.element.image
import io.noties.adapt.ui.element.imageScaleType
import io.noties.adapt.ui.element.imageTint
import io.noties.adapt.ui.element.scrollFillViewPort
import io.noties.adapt.ui.element.textColor
import io.noties.adapt.ui.element.textGravity
import io.noties.adapt.ui.element.textHideIfEmpty
import io.noties.adapt.ui.element.textSize
import io.noties.adapt.ui.shape.Asset
import io.noties.adapt.ui.shape.RoundedRectangle
import io.noties.adapt.ui.util.Gravity

/**
 * Implements the function type so an instance can be passed wherever a builder lambda for
 * LinearLayout children is expected; fragment supplies data and receives the pill view, while ref
 * is wrapped by the callback objects and receives the error view.
 */
internal class SummerMoveAvailableDatesFragmentOnCreateViewClosure1x1(
    private val fragment: SummerMoveAvailableDatesFragment,
    private val ref: SummerMoveAvailableDatesFragment
) : (ViewFactory<out LinearLayout.LayoutParams>) -> Unit {

    /**
     * Children are added in call order, which is also their top-to-bottom order on screen.
     */
    override fun invoke(factory: ViewFactory<out LinearLayout.LayoutParams>) {

        // App bar with title
        val title = L10n.strings().summer_move_change_address_screen_title()
        // fragment.faqAppBarPair is read only once, at build time, so the app bar gets its value
        // as it is at that moment.
        factory.AppBarSummerMove(title, fragment.faqAppBarPair)
        
        // Main content scroll
        factory.VScroll {
            
            // The layoutFill and scrollFillViewPort calls on the scroll let it fill its parent and
            // stretch this stack to the viewport height when the content is shorter.
            VStack {
                
                // Title
                val dateTitle = L10n.strings().select_your_delivery_day()
                // Padding of 16 on every side puts a 16 gap between this title and the subtitle
                // below it.
                Label(dateTitle)
                    .styleSummerMoveTitle()
                    .textGravity(Gravity.leading)
                    .padding(16)
                
                // Subtitle explaining available days
                val subtitle = L10n.strings().these_are_the_days_available_zip_code()
                // Only horizontal padding is set, so the text lines up with the title's 16 inset
                // and adds no vertical gap of its own.
                Label(subtitle)
                    .textColor(Colors.ocean)
                    .textSize(14)
                    .padding(horizontal = 16)
                
                // Dates list inside an animated wrap-content container
                Element(::ViewAnimatorWrapContent)
                    .referenceView(SummerMoveAvailableDatesFragmentOnCreateViewClosure1x1x1x1x4(ref))
                    .adaptViewGroup()
                    .reference(SummerMoveAvailableDatesFragmentOnCreateViewClosure1x1x1x1x5(ref))
                    .setItems(fragment.getItems())
                
                // Spacer
                Spacer()
                    .minimumSize(height = 24)
                
                // Date selected view (pill)
                HStack {
                    // CENTER_INSIDE scales the icon down without cropping it; the 24 size plus 8
                    // of margin above and below give the pill a height of at least 40.
                    Image()
                        .imageTint(Colors.aqua)
                        .layout(24, 24)
                        .imageScaleType(ImageView.ScaleType.CENTER_INSIDE)
                        .layoutMargin(vertical = 8)
                        .image(com.quanelio.R.drawable.ic_calendar_delivery)
                    
                    // A width of 0 with weight 1 makes the text take all the row width the icon
                    // and margins leave; the view is passed to a callback object built around ref.
                    Text()
                        .textSize(16)
                        .textColor(Colors.black)
                        .layout(0, wrap)
                        .layoutMargin(horizontal = 6)
                        .layoutWeight(1f)
                        .referenceView(SummerMoveAvailableDatesFragmentOnCreateViewClosure1x1x1x1x6x1(ref))
                        
                }
                .linearLayoutGravity(Gravity.center)
                .visible(false)
                .referenceView(fragment::dateSelectedView)
                .layout(wrap, wrap)
                .padding(horizontal = 12)
                .background(RoundedRectangle(50) {
                    // The corner radius of 50 is larger than half of the roughly 40 pill height,
                    // so both ends are drawn fully rounded.
                    fill(hex("#F5FCFF"))
                })
                
                // Spacer
                Spacer()
                    .minimumSize(height = 24)
                
                // Error label
                Label()
                    .textColor(Colors.error)
                    .textSize(14)
                    .textHideIfEmpty()
                    .visible(false)
                    .referenceView(ref::selectionErrorView)
                    .padding(leading = 42)
                    .background(Asset.init(
                        com.quanelio.R.drawable.ic_info_24dp_white,
                        true,
                        SummerMoveAvailableDatesFragmentOnCreateViewClosure1x1x1x1x10
                    ).apply {
                        // The background icon starts at x 16 and is 18 wide, so it covers 16 to 34
                        // inside the 42 leading padding, leaving 8 before the error text; the
                        // label starts hidden and also hides itself whenever its text is empty.
                        translate(x = 16)
                        size(18, 18)
                        // Centers the icon vertically on the leading edge, so it stays level with
                        // one line of text.
                        gravity(Gravity.center.leading)
                    })
                
                // Next button
                val nextButtonText = L10n.strings().next()
                // The button starts disabled, its click callback wraps ref, and its view goes to
                // another callback, which is the only route this code gives for changing it later.
                Label(nextButtonText)
                    .buttonPrimary(SummerMoveAvailableDatesFragmentOnCreateViewClosure1x1x1x1x13(ref))
                    .enabled(false)
                    .layoutMargin(16)
                    .referenceView(SummerMoveAvailableDatesFragmentOnCreateViewClosure1x1x1x1x14(ref))
            }
            
        }.layoutFill().scrollFillViewPort()
    }
}
