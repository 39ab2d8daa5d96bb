/*
 * Builds a single-line text input element for the adapt-ui view DSL, plus two modifiers for its
 * input type and hint. Input wraps an InputView around a drawable config made from the optional
 * icon, ties keyboard visibility to focus, clears any shown error on each edit, adds the element
 * to the factory and then applies text size and color. inputType and inputHint queue their change
 * through onView.
 */
package com.quanelio.ui.adaptui

import android.text.Editable
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText

import androidx.annotation.DrawableRes

import com.quanelio.R
import com.quanelio.core.extension.dip
import com.quanelio.core.utils.Android
import com.quanelio.core.utils.KeyboardUtil
import com.quanelio.ui.assets.Colors
import com.quanelio.ui.drawable.InputDrawable
import com.quanelio.ui.utils.DrawableUtils
import com.quanelio.ui.utils.TextWatcherAdapter
import com.quanelio.ui.widget.InputView

import io.noties.adapt.ui.ViewElement
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.element.textColor
import io.noties.adapt.ui.element.textSize

fun<LP: ViewGroup.LayoutParams> ViewFactory<LP>.Input(
    @DrawableRes icon: Int? = null
): ViewElement<InputView, LP> =
    ViewElement<InputView, LP>({ context ->
        val config = InputDrawable.defaultConfig(icon?.let { context.getDrawable(it) }?.mutate()?.apply {
            DrawableUtils.intrinsicBounds(this)
        })
        InputView(context, config).apply {
            setSingleLine()
            maxLines = 1
            setHintTextColor(Colors[R.color.input_hint_color])
            minimumHeight = resources.getDimensionPixelSize(R.dimen.item_min_height)
            onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
                view.post {
                    if (hasFocus) {
                        KeyboardUtil.show(view)
                    } else {
                        KeyboardUtil.hide(view)
                    }
                }
            }
            onBackPressedListener {
                if (hasFocus()) {
                    // Clearing focus fires the focus listener with hasFocus false, which hides the
                    // keyboard.
                    clearFocus()
                }
            }
            // Assigning replaces all earlier imeOptions flags; this one stops the full-screen
            // extract editor from opening in landscape.
            imeOptions = EditorInfo.IME_FLAG_NO_EXTRACT_UI
            addTextChangedListener(object : TextWatcherAdapter() {
                override fun afterTextChanged(s: Editable?) {
                    // Checking isError first means the error setter runs only when an error is
                    // showing, not on every keystroke.
                    if (isError) error = null
                }
            })
            if (Android.version > 26) {
                importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO
            }
            // text starts after the icon when there is one
            setPadding(
                if (config.icon() != null) config.iconSide() else 8.dip,
                12.dip,
                12.dip,
                12.dip
            )
        }
    }).also { add(it) }.textSize(17).textColor(Colors[R.color.input_text_color])

fun <V: EditText, LP: ViewGroup.LayoutParams>
        ViewElement<V, LP>.inputType(value: Int): ViewElement<V, LP> = onView { it.inputType = value }

fun <V: EditText, LP: ViewGroup.LayoutParams>
        ViewElement<V, LP>.inputHint(value: String): ViewElement<V, LP> = onView { it.hint = value }
