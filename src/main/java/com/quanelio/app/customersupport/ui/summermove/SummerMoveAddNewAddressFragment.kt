/*
 * Lets the user enter a new address (street, number, locality) for a postal code fixed by the
 * fragment arguments, suggests streets as the user types, and checks the address with the server
 * before moving on. Each text change calls checkValidity, which builds a SummerMoveAddress from
 * the inputs and binds the button to validate with that snapshot. Typing in the street input
 * starts an Autocompletion search whose results come back through onAddressAutocompletion; picking
 * a result fills the inputs. Accepted addresses and addresses the server rejects with a support
 * phone are both written to the shared state before the next screen is shown.
 */
package com.quanelio.app.customersupport.ui.summermove

import android.graphics.Point
import android.location.Address
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.widget.doAfterTextChanged
import com.quanelio.App
import com.quanelio.app.customersupport.CustomerSupportManager
import com.quanelio.app.customersupport.data.PostalCodeInfo
import com.quanelio.app.customersupport.data.SummerMoveAddress
import com.quanelio.core.api.ApiException
import com.quanelio.core.delegate.ArgumentName
import com.quanelio.core.extension.dip
import com.quanelio.core.utils.KeyboardUtil
import com.quanelio.ui.adapt.ListItem2LinesItem
import com.quanelio.ui.widget.InputView
import io.noties.adapt.ui.ViewElement
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.element.VStack
import io.noties.adapt.ui.element.ZStack
import io.noties.adapt.ui.enabled
import io.noties.adapt.ui.layoutFill
import io.noties.adapt.ui.noClip
import io.noties.adapt.ui.padding
import io.noties.adapt.viewgroup.AdaptViewGroup
import io.noties.adapt.wrapper.OnClickWrapper
import io.noties.debug.Debug
import kotlin.reflect.KMutableProperty0
import ru.noties.tumbleweed.android.utils.ViewUtils
import javax.inject.Inject

class SummerMoveAddNewAddressFragment : BaseSummerMoveFragment() {

    companion object {

        private val ARG_POSTAL_CODE by ArgumentName

        /**
         * API error code that, together with a non-empty customer support phone, sends the user to
         * the validation-failed screen instead of the generic error handling.
         */
        private const val VALIDATION_FAILED_CODE = 701

        /**
         * The postalCodeInfo getter reads this argument back with !!, so an instance made without
         * this method throws on first access.
         */
        fun create(postalCodeInfo: PostalCodeInfo): SummerMoveAddNewAddressFragment {
            val fragment = SummerMoveAddNewAddressFragment()
            val bundle = Bundle()
            bundle.putParcelable(ARG_POSTAL_CODE, postalCodeInfo)
            fragment.arguments = bundle
            return fragment
        }
    }

    @Inject
    lateinit var manager: CustomerSupportManager

    /**
     * Kept as a separate Lazy so onDestroyView can check isInitialized and avoid building an
     * Autocompletion just to cancel it.
     */
    private val autocompletionLazy = lazy(LazyThreadSafetyMode.NONE) {
        Autocompletion(postalCodeInfo)
    }

    private val autocompletion: Autocompletion by autocompletionLazy

    internal lateinit var focus: View
    internal lateinit var contentView: View
    internal lateinit var contentScrollView: View
    internal lateinit var streetInputContainer: View
    internal lateinit var streetInput: InputView
    internal lateinit var numberInput: InputView
    internal lateinit var localityInput: InputView
    internal lateinit var autocompletionContainer: ViewGroup
    internal lateinit var autocompletionLoading: View
    internal lateinit var autocompletionAdapt: AdaptViewGroup
    internal lateinit var button: View

    /**
     * True only while a picked suggestion writes into the inputs, so the street text watcher does
     * not start a new search for text it set itself.
     */
    private var isAutocompletion = false

    internal val postalCodeInfo: PostalCodeInfo
        get() = requireArguments().getParcelable<PostalCodeInfo>(ARG_POSTAL_CODE)!!

    internal val addressInputType: Int
        get() = InputType.TYPE_CLASS_TEXT or
                InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS or
                InputType.TYPE_TEXT_FLAG_CAP_WORDS

    /**
     * Hides the loader, then drops any suggestion lacking a thoroughfare, a digits-only
     * featureName or coordinates; for example, featureName "12A" is dropped, while thoroughfare
     * "Main St" with featureName "12" is shown as "Main St 12" above its locality.
     */
    internal fun onAddressAutocompletion(autocompletions: List<Address>) {

        autocompletionLoading.visibility = View.GONE

        // we need to filter out non-valid entries
        val addresses = autocompletions.filter {
            !it.thoroughfare.isNullOrEmpty()
                    && !it.featureName.isNullOrEmpty()
                    && TextUtils.isDigitsOnly(it.featureName)
                    && it.hasLatitude()
                    && it.hasLongitude()
        }

        // distinctBy keeps only the first item for each id(), so suggestions that map to the same
        // item appear once.
        autocompletionAdapt.setItems(addresses.map { address ->
            val street = "${address.thoroughfare} ${address.featureName}"
            ListItem2LinesItem(street, address.locality)
                    .wrap(OnClickWrapper.init {
                        // The flag is set just around the two setText calls, so later manual edits
                        // still search.
                        isAutocompletion = true
                        streetInput.setText(street)
                        localityInput.setText(address.locality)
                        isAutocompletion = false
                        // Moving focus away from the street input hides the suggestion container
                        // through its focus listener; the number input gets focus only when it is
                        // still empty.
                        if (numberInput.text.isNullOrEmpty()) {
                            numberInput.requestFocus()
                        } else {
                            focus.requestFocus()
                        }
                        // Clears the list so the back-press handler sees no suggestions.
                        autocompletionAdapt.setItems(null)
                    })
        }.distinctBy { it.id() })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return ViewFactory.createView(inflater.context, this) { ref ->
            ZStack(SummerMoveAddNewAddressFragmentOnCreateViewClosure1x1(this@SummerMoveAddNewAddressFragment, ref))
                    .layoutFill()
        }
    }

    fun <LP : ViewGroup.MarginLayoutParams> ViewFactory<LP>.Field(
            title: String,
            hint: String,
            inputType: Int,
            property: KMutableProperty0<in InputView>,
            overlay: (ViewFactory<FrameLayout.LayoutParams>.() -> Unit)? = null
    ): ViewElement<LinearLayout, LP> {
        return VStack(children = SummerMoveAddNewAddressFragmentFieldClosure(title, overlay, hint, inputType, property))
                .padding(horizontal = 16, vertical = 8)
                .noClip()
    }

    fun <LP : ViewGroup.MarginLayoutParams> ViewFactory<LP>.DisabledField(
            title: String,
            text: String,
    ): ViewElement<LinearLayout, LP> {
        return VStack(children = SummerMoveAddNewAddressFragmentDisabledFieldClosure(title, text))
                .padding(horizontal = 16, vertical = 8)
                .noClip()
                .enabled(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Refills the inputs from an address already kept in state and checks validity directly,
        // because the text listeners below are not attached yet.
        state.newAddress?.let {
            streetInput.setText(it.address)
            numberInput.setText(it.number)
            localityInput.setText(it.locality)
            checkValidity()
        }

        // All three inputs share this callback, so any edit rebinds the button to an address built
        // from the current text.
        val textChanged: (Editable?) -> Unit = { checkValidity() }

        streetInput.addTextChangedListener(
                SummerMoveAddNewAddressFragmentOnViewCreatedInlinedAddTextChangedListenerDefaultClosure(textChanged))
        numberInput.addTextChangedListener(
                SummerMoveAddNewAddressFragmentOnViewCreatedInlinedAddTextChangedListenerDefaultClosure2(textChanged))
        localityInput.addTextChangedListener(
                SummerMoveAddNewAddressFragmentOnViewCreatedInlinedAddTextChangedListenerDefaultClosure3(textChanged))

        streetInput.doAfterTextChanged { text ->

            if (isAutocompletion) return@doAfterTextChanged

            autocompletionAdapt.setItems(null)

            // Empty text cancels any running search and hides the loader instead of searching for
            // an empty string.
            val search = text?.toString()
                    ?.takeIf { it.isNotEmpty() }

            if (search != null) {
                autocompletionLoading.visibility = View.VISIBLE
                autocompletion.search(
                        search,
                        SummerMoveAddNewAddressFragmentOnViewCreatedClosure1x1(this@SummerMoveAddNewAddressFragment),
                )
            } else {
                autocompletionLoading.visibility = View.GONE
                autocompletion.cancel()
            }
        }

        // With no suggestions the input drops focus; with suggestions only the keyboard is hidden,
        // so the list stays visible.
        streetInput.onBackPressedListener {
            if (autocompletionAdapt.items().isEmpty()) {
                focus.requestFocus()
            } else {
                KeyboardUtil.hide(streetInput)
            }
        }

        streetInput.setOnFocusChangeListener { _, hasFocus ->
            autocompletionContainer.visibility = if (hasFocus) View.VISIBLE else View.GONE
        }

        // keeps the autocompletion list right below the street input
        autocompletionContainer.viewTreeObserver
                .addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                    private val point = Point()
                    // Runs before every frame, so the list follows the input while the content
                    // scrolls.
                    override fun onPreDraw(): Boolean {
                        if (autocompletionContainer.visibility == View.VISIBLE) {
                            // The same Point is reused on every frame, so it is zeroed before each
                            // computation.
                            point.x = 0
                            point.y = 0
                            ViewUtils.relativeTo(contentScrollView, streetInput, point)
                            // Example: input at y=300 inside the scroll view, scrollY=100 and
                            // container height 80 give 280, before the 38dp shift.
                            val y = point.y - contentScrollView.scrollY + streetInputContainer.height
                            autocompletionAdapt.viewGroup().translationY = y.toFloat() - 38.dip
                        }
                        // Returning true lets the current frame draw.
                        return true
                    }
                })

        // manager is only used in validate, which runs after a button click and so after this
        // injection.
        App.component().componentSummerMove().inject(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops any search still running once the views it reports to are gone.
        if (autocompletionLazy.isInitialized()) {
            autocompletion.cancel()
        }
    }

    override fun onLoadingStateChanged(loading: Boolean) {
        super.onLoadingStateChanged(loading)
        // Disables the whole form while a loading state is active.
        contentView.isEnabled = !loading
    }

    /**
     * Street and locality are required, the number is optional; an invalid form both disables the
     * button and removes its listener.
     */
    private fun checkValidity() {
        val address = createAddress()
        val invalid = address.address.isEmpty()
                || address.locality.isEmpty()
        button.isEnabled = !invalid
        if (invalid) {
            button.setOnClickListener(null)
        } else {
            button.setOnClickListener { validate(address) }
        }
    }

    private fun createAddress() = SummerMoveAddress(
            postalCodeInfo.postalCode,
            streetInput.text?.toString().orEmpty(),
            numberInput.text?.toString().orEmpty(),
            localityInput.text?.toString().orEmpty(),
            postalCodeInfo.province.orEmpty(),
            null,
            null,
    )

    /**
     * containsTask makes a second click a no-op while a validation for this fragment is still
     * running.
     */
    private fun validate(address: SummerMoveAddress) {

        val task = rxTask()

        if (task.containsTask(this)) {
            return
        }

        Debug.i(address)

        manager.summerMoveValidateNewAddress(address)
                .`as`(task.taskSingle(this))
                .subscribe(SummerMoveAddNewAddressFragmentValidateClosure(address, this)) { e ->
                    button.isEnabled = false
                    button.setOnClickListener(null)
                    if (!handleInvalidAddressError(address, e)) {
                        handleError(e)
                    }
                }
    }

    /**
     * Returns true only for an ApiException whose error code is VALIDATION_FAILED_CODE while state
     * holds a non-empty support phone; any other case, including a missing phone, falls through to
     * handleError.
     */
    private fun handleInvalidAddressError(address: SummerMoveAddress, e: Throwable): Boolean {
        if (e !is ApiException) return false
        return e
                .apiError()
                ?.takeIf { VALIDATION_FAILED_CODE == it.code() }
                ?.let { state.summerMove?.customerSupportPhone }
                ?.takeIf { it.isNotEmpty() }
                ?.let {
                    // The rejected address is stored and the existing-address choice cleared, as
                    // onNext does, before the failure screen is shown.
                    state.newAddress = address
                    state.selectedCustomerExistingAddress = null
                    showInvalidAddressScreen(it)
                    true
                } == true
    }

    private fun showInvalidAddressScreen(phone: String) {
        show(
                SummerMoveAddNewAddressValidationFailedFragment
                        .create(phone)
        )
    }

    /**
     * Stores the new address and clears any previously chosen existing address, so only one of the
     * two is set in state.
     */
    internal fun onNext(address: SummerMoveAddress) {
        state.newAddress = address
        state.selectedCustomerExistingAddress = null
        show(SummerMoveDeliveryOptionFragment.create())
    }

}
