/*
 * Shows one courier instruction as a full-screen view: an app bar whose title depends on the
 * instruction id, a product image, a title-and-text item and a primary button over a scroll view.
 * The instruction arrives as a parcelable argument set by create, is read into viewAt in
 * onCreateView, and then drives every part of the layout. The image is loaded only after the view
 * tree is built, because imageView is assigned while the factory runs. Pressing the button
 * dismisses the fragment and, for the "no-delivery-need" instruction, also opens the support
 * deeplink.
 */
package com.quanelio.app.delivery.ui.courierInstructions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.quanelio.App
import com.quanelio.app.deeplink.Deeplink
import com.quanelio.app.deeplink.DeeplinkOpen
import com.quanelio.app.delivery.InstructionsViews
import com.quanelio.app.delivery.ui.courierInstructions.simpleViews.CourierTitleAndTextView
import com.quanelio.strings.L10n
import com.quanelio.ui.Placeholders
import com.quanelio.ui.adaptui.AppBarDivider
import com.quanelio.ui.adaptui.AppBarSimple
import com.quanelio.ui.adaptui.PrimaryButtonContainer_ScrollView
import com.quanelio.ui.adaptui.Text
import com.quanelio.ui.adaptui.buttonPrimary
import com.quanelio.ui.assets.Colors
import com.quanelio.ui.utils.ContextUtils
import io.noties.adapt.Adapt
import io.noties.adapt.Item
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.adaptViewGroup
import io.noties.adapt.ui.background
import io.noties.adapt.ui.frameLayoutGravity
import io.noties.adapt.ui.layout
import io.noties.adapt.ui.layoutFill
import io.noties.adapt.ui.layoutMargin
import io.noties.adapt.ui.linearLayoutGravity
import io.noties.adapt.ui.onClick
import io.noties.adapt.ui.reference
import io.noties.adapt.ui.referenceView
import io.noties.adapt.ui.setItems
import io.noties.adapt.ui.element.Image
import io.noties.adapt.ui.element.VScroll
import io.noties.adapt.ui.element.VStack
import io.noties.adapt.ui.element.ZStack
import io.noties.adapt.ui.element.imageScaleType
import io.noties.adapt.ui.shape.Corners
import io.noties.adapt.ui.util.Gravity
import io.noties.adapt.viewgroup.TransitionChangeHandler

class ImageDescriptionCourierFragment : CourierBaseFragment() {

  private lateinit var adapt: Adapt
  private lateinit var imageView: ImageView

  /**
   * Rebuilt from viewAt on each read, so it must not be read before onCreateView assigns viewAt;
   * it yields a single title-and-description item.
   */
  private val items: List<Item<*>>
    private get() = listOf(CourierTitleAndTextView(viewAt.title, viewAt.description))

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View {
    // The "view" key must match the one written in create; the !! throws if the fragment was built
    // without that argument.
    viewAt = arguments?.getParcelable<InstructionsViews>("view")!!
    val view: View = ViewFactory.createView(
        inflater.context, this
    ) { self ->
      VStack {
        AppBarSimple(
            if (viewAt.viewId == "no-delivery-need") {
              L10n.strings().no_deliver()
            } else {
              L10n.strings().edit_product()
            }
        )
        AppBarDivider()
        ZStack {
          PrimaryButtonContainer_ScrollView(
              VScroll {
                VStack {
                  // referenceView assigns imageView while the factory builds this element, which
                  // the image load after createView relies on.
                  Image()
                      .referenceView(self::imageView)
                      .layout(
                          FILL,
                          350
                      )
                      .imageScaleType(ImageView.ScaleType.FIT_CENTER)
                      .linearLayoutGravity(Gravity.center)
                      .layoutMargin(
                          36,
                          16,
                          36,
                          24
                      )
                  // An empty stack whose children come from items through the adapt reference;
                  // changes to those children go through a transition on the parent.
                  VStack { }
                      .adaptViewGroup { it.changeHandler(TransitionChangeHandler.createTransitionOnParent()) }
                      .reference(self::adapt)
                      .setItems(items)
                }
              }.layoutFill()
          ) {
            Text(viewAt.getActionButtonText())
                .buttonPrimary()
                .layoutMargin(16)
                .frameLayoutGravity(Gravity.bottom)
                .onClick { clickButton() }
                .layout(
                    FILL,
                    56
                )
          }
        }
      }.layout(FILL, FILL)
          .background(Corners(0).fill(Colors.white))
    }
    // Placed after createView returns so that imageView is initialised; reading the lateinit field
    // earlier would throw UninitializedPropertyAccessException.
    App.component().imageLoader().load(viewAt.getImage())
        .placeholder(Placeholders.product(imageView.context))
        .centerCrop()
        .into(imageView)
    return view
  }

  private fun clickButton() {
    // With no activity there is nothing to open a deeplink from, so the click is ignored entirely
    // and the fragment is not dismissed either.
    val activity = ContextUtils.activity(context())
    if (activity == null) return
    dismiss()
    // the "no delivery" instruction leads the user on to support
    if (viewAt.viewId == "no-delivery-need") {
      DeeplinkOpen.open(activity, Deeplink.Support)
    }
  }

  companion object {

    /**
     * Stores the instruction under "view" in the arguments bundle, which Android keeps when it
     * recreates the fragment, so onCreateView can read it back.
     */
    fun create(viewAt: InstructionsViews): ImageDescriptionCourierFragment {
      val fragment = ImageDescriptionCourierFragment()
      val args = Bundle().apply {
        putParcelable("view", viewAt)
      }
      fragment.arguments = args
      return fragment
    }
  }
}
