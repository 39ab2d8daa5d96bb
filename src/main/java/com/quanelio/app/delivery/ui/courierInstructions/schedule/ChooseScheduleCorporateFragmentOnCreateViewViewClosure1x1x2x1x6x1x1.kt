/*
 * Builds the "from" label and its tappable picker field, with the same look as the "to" field
 * built by the sibling closure. The field's TextView is stored in the fragment's
 * secondFromTextView and starts with the "select" placeholder. Tapping anywhere on the field asks
 * the fragment to show a time picker for the "afternoonFrom" slot.
 */
package com.quanelio.app.delivery.ui.courierInstructions.schedule

import android.widget.ImageView
import android.widget.LinearLayout
import com.quanelio.R
import com.quanelio.strings.L10n
import com.quanelio.ui.adaptui.Text
import com.quanelio.ui.adaptui.textFontStyle
import com.quanelio.ui.assets.Colors
import com.quanelio.ui.font.FontStyle
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.background
import io.noties.adapt.ui.layout
import io.noties.adapt.ui.layoutFill
import io.noties.adapt.ui.layoutMargin
import io.noties.adapt.ui.linearLayoutGravity
import io.noties.adapt.ui.onClick
import io.noties.adapt.ui.padding
import io.noties.adapt.ui.referenceView
import io.noties.adapt.ui.element.HStack
import io.noties.adapt.ui.element.Image
import io.noties.adapt.ui.element.Spacer
import io.noties.adapt.ui.element.imageScaleType
import io.noties.adapt.ui.element.imageTint
import io.noties.adapt.ui.element.text
import io.noties.adapt.ui.element.textColor
import io.noties.adapt.ui.element.textSize
import io.noties.adapt.ui.shape.Corners
import io.noties.adapt.ui.util.Gravity

/**
 * Fills a LinearLayout-parented factory with two views: the label and the field row.
 */
internal class ChooseScheduleCorporateFragmentOnCreateViewViewClosure1x1x2x1x6x1x1(
    private val ref: ChooseScheduleCorporateFragment,
    private val fragment: ChooseScheduleCorporateFragment,
) : (ViewFactory<LinearLayout.LayoutParams>) -> Unit {

    override fun invoke(factory: ViewFactory<LinearLayout.LayoutParams>) {
        with(factory) {
            // From
            Text(L10n.strings().from())
                .textSize(12)
                .textFontStyle(FontStyle.REGULAR)
                .textColor(Colors.lake)
            HStack {
                // Assigns this TextView to ref.secondFromTextView when it is created, so a chosen
                // time can later be written into the on-screen field.
                Text()
                    .referenceView(ref::secondFromTextView)
                    .text(L10n.strings().select())
                    .textSize(16)
                    .textColor(Colors.concrete)
                    .linearLayoutGravity(Gravity.leading)
                // Keeps the text at the leading edge and the arrow at the trailing edge.
                Spacer()
                Image(R.drawable.ic_keyboard_arrow_down_24)
                    .imageTint(Colors.concrete)
                    .layout(24, 24)
                    .imageScaleType(ImageView.ScaleType.CENTER_INSIDE)
            }
                .layoutFill()
                .background(Corners(8, 8, 8, 8) { stroke(Colors.neutral) })
                .padding(16)
                .layout(160, FILL)
                .layoutMargin(0, 8, 0, 0)
                .onClick {
                    // The key marks this field as the afternoon start time for the dialog.
                    fragment.showTimePickerDialog("afternoonFrom")
                }
        }
    }
}
