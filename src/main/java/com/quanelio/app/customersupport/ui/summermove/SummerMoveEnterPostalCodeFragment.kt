/*
 * Lets the user type a postal code, checks it through the customer support manager and opens the
 * access-type screen once the code is available. The view built in onCreateView provides the
 * adapt, inputView and button fields. Every edit clears the cached PostalCodeInfo, enables the
 * button by format alone and shows the hint item. next() either goes ahead with a cached available
 * result or starts one check. bind() turns that result into a success item and a relabelled
 * button, or into an error item plus a stop-delivery banner.
 */
package com.quanelio.app.customersupport.ui.summermove

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.quanelio.App
import com.quanelio.R
import com.quanelio.app.customersupport.CustomerSupportManager
import com.quanelio.app.customersupport.data.PostalCodeInfo
import com.quanelio.core.api.ApiException
import com.quanelio.core.utils.KeyboardUtil
import com.quanelio.core.utils.hex
import com.quanelio.strings.L10n
import com.quanelio.ui.adaptui.Text
import com.quanelio.ui.adaptui.textFontStyle
import com.quanelio.ui.assets.Colors
import com.quanelio.ui.font.FontStyle
import com.quanelio.ui.widget.InputView

import io.noties.adapt.Adapt
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.background
import io.noties.adapt.ui.layout
import io.noties.adapt.ui.layoutMargin
import io.noties.adapt.ui.linearLayoutGravity
import io.noties.adapt.ui.padding
import io.noties.adapt.ui.element.HStack
import io.noties.adapt.ui.element.Image
import io.noties.adapt.ui.element.VStack
import io.noties.adapt.ui.element.ZStack
import io.noties.adapt.ui.element.imageScaleType
import io.noties.adapt.ui.element.imageTint
import io.noties.adapt.ui.element.textColor
import io.noties.adapt.ui.element.textSize
import io.noties.adapt.ui.item.ElementItemNoRef
import io.noties.adapt.ui.shape.RoundedRectangle
import io.noties.adapt.ui.util.Gravity

import javax.inject.Inject

class SummerMoveEnterPostalCodeFragment : BaseSummerMoveFragment() {

  /**
   * Injected in onViewCreated, so it must not be read before that call; next() is its only reader
   * here.
   */
  @Inject
  lateinit var customerSupportManager: CustomerSupportManager

  /**
   * Lateinit fields that are filled while the view tree is built; reading one before then throws
   * UninitializedPropertyAccessException.
   */
  internal lateinit var adapt: Adapt
  internal lateinit var inputView: InputView

  /**
   * Non-null only after a check found the code available and the text has not changed since; while
   * set, next() navigates without a new request.
   */
  private var postalCodeInfo: PostalCodeInfo? = null
  internal lateinit var button: TextView

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
      ViewFactory.createView(inflater.context, this) { references ->
        VStack(children = SummerMoveEnterPostalCodeFragmentOnCreateViewClosure1x1(this@SummerMoveEnterPostalCodeFragment, references))
            .layout(FILL, FILL)
      }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    inputView.addTextChangedListener(object : TextWatcher {
      override fun afterTextChanged(s: Editable?) {
        // Any edit invalidates the earlier check, so the following next() checks the new code
        // instead of navigating with a stale result.
        postalCodeInfo = null
        val valid = isValid(s?.toString())
        button.text = L10n.strings().summer_move_change_address_validate_action()
        // Enabled by format alone: "12345" enables the button, while "1234" or "12a45" do not;
        // availability is checked only when next() runs.
        button.isEnabled = valid
        // Replaces any success or error item left by a previous check with the hint.
        adapt.setItems(listOf(InputHintItem()))
      }

      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    })

    App.component().componentSummerMove().inject(this)
  }

  /**
   * Requires exactly five digits; null fails, and the length test also rejects the empty string,
   * which isDigitsOnly accepts.
   */
  private fun isValid(code: String?) = code != null && TextUtils.isDigitsOnly(code) && code.length == 5

  internal fun next() {
    // Hides the keyboard before anything else, whether or not a request follows.
    requireActivity().currentFocus?.let {
      it.clearFocus()
      KeyboardUtil.hide(it)
    }
    // A cached available result navigates at once; the return leaves next() itself, not only the
    // run block.
    postalCodeInfo?.run { next(this); return }
    val rxTask = this.rxTask()
    // Skips the call while rxTask still reports a task for this fragment, so repeated taps do not
    // start duplicate checks.
    if (rxTask.containsTask(this)) return
    // Does nothing when the current text is not a valid code.
    val code = inputView.text?.toString().takeIf { isValid(it) } ?: return
    postalCodeInfo = null
    customerSupportManager
        .summerMoveCheckPostalCode(code)
        .`as`(rxTask.taskSingle(this))
        .subscribe(
            {
              // Whether the result is available or not is decided in bind.
              bind(this, it)
            },
            {
              // A failed request is shown as "not available" first, and then the error is
              // reported.
              bind(this, null)
              handleErrorPostalCode(it)
            }
        )
  }

  private fun handleErrorPostalCode(t: Throwable) {
    // API errors without a message are not reported
    if (t is ApiException && t.apiError()?.message().isNullOrEmpty()) return
    handleError(t)
  }

  private fun next(postalCodeInfo: PostalCodeInfo) {
    show(SummerMoveAccessTypeFragment.create(postalCodeInfo))
  }

  // region item
  internal class InputHintItem : ElementItemNoRef(0L) {
    override fun ViewFactory<ViewGroup.LayoutParams>.body() {
      Text(L10n.strings().summer_move_change_address_subtitle())
          .textSize(14)
          .textColor(Colors.concrete)
          .padding(horizontal = 16)
          .padding(top = 16)
    }
  }

  /**
   * Shown only by bind, when the checked code is available.
   */
  internal class InputSuccessItem : ElementItemNoRef(0L) {
    override fun ViewFactory<ViewGroup.LayoutParams>.body() {
      ZStack {
        HStack {
          Image(R.drawable.ic_info_24dp_white)
              .imageTint(Colors.success)
              .layout(24, 24)
              .imageScaleType(ImageView.ScaleType.CENTER_INSIDE)
              .linearLayoutGravity(Gravity.top)
          VStack {
            Text(L10n.strings().summer_move_change_address_available_title())
                .textFontStyle(FontStyle.SEMI_BOLD)
                .textSize(16)
                .textColor(Colors.get(R.color.grey_80))
            Text(L10n.strings().summer_move_change_address_available_message())
                .textSize(16)
                .textColor(Colors.get(R.color.grey_80))
                .layoutMargin(top = 4)
          }.layoutMargin(leading = 8)
        }
            .background(RoundedRectangle(8) {
              fill(hex("#EAF9F1"))
            })
            .padding(16)
            .layoutMargin(16)
      }
    }
  }

  /**
   * Shown by bind together with a stop-delivery banner that calls onStopDelivery.
   */
  private class InputErrorItem : ElementItemNoRef(0L) {
    override fun ViewFactory<ViewGroup.LayoutParams>.body() {
      Text(L10n.strings().summer_move_change_address_error_not_available())
          .textColor(Colors.error)
          .padding(horizontal = 16)
          .padding(bottom = 16)
    }
  }
  // endregion

  companion object {
    fun create(): SummerMoveEnterPostalCodeFragment = SummerMoveEnterPostalCodeFragment()

    /**
     * Success needs a non-null result with isAvailable set. A null result from a failed request,
     * or an unavailable code, takes the else branch: it clears the cache and keeps the button
     * disabled until the next edit.
     */
    private fun bind(holder: SummerMoveEnterPostalCodeFragment, postalCodeInfo: PostalCodeInfo?) {
      if (postalCodeInfo != null && postalCodeInfo.isAvailable) {
        holder.postalCodeInfo = postalCodeInfo
        holder.adapt.setItems(listOf(InputSuccessItem()))
        holder.button.text = L10n.strings().summer_move_change_address_next_action()
        holder.button.isEnabled = true
      } else {
        holder.postalCodeInfo = null
        holder.button.isEnabled = false
        holder.inputView.setError(" ")
        holder.adapt.setItems(listOf(
            InputErrorItem(),
            SummerMoveStopDeliveryBannerItem(L10n.strings().summer_move_change_address_not_available_message(), holder::onStopDelivery)
        ))
      }
    }
  }
}
