// Stand-in for the Adapt 4 UI library (io.noties.adapt.ui), which no registry serves: only the members this project calls.
package io.noties.adapt.ui.element

import android.content.res.ColorStateList
import android.graphics.Typeface
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import io.noties.adapt.ui.ViewElement
import io.noties.adapt.ui.util.Gravity

fun <V : TextView, LP : ViewGroup.LayoutParams> ViewElement<V, LP>.text(text: CharSequence?): ViewElement<V, LP> =
    onView { it.text = text }

/** Text size in sp. */
fun <V : TextView, LP : ViewGroup.LayoutParams> ViewElement<V, LP>.textSize(value: Int): ViewElement<V, LP> =
    onView { it.setTextSize(TypedValue.COMPLEX_UNIT_SP, value.toFloat()) }

fun <V : TextView, LP : ViewGroup.LayoutParams> ViewElement<V, LP>.textColor(color: Int): ViewElement<V, LP> =
    onView { it.setTextColor(color) }

fun <V : TextView, LP : ViewGroup.LayoutParams> ViewElement<V, LP>.textColor(color: ColorStateList?): ViewElement<V, LP> =
    onView { it.setTextColor(color) }

fun <V : TextView, LP : ViewGroup.LayoutParams> ViewElement<V, LP>.textGravity(gravity: Gravity): ViewElement<V, LP> =
    onView { it.gravity = gravity.value }

fun <V : TextView, LP : ViewGroup.LayoutParams> ViewElement<V, LP>.textHint(hint: CharSequence?): ViewElement<V, LP> =
    onView { it.hint = hint }

private fun <V : TextView> V.style(style: Int, on: Boolean) {
    val current = typeface?.style ?: Typeface.NORMAL
    setTypeface(typeface, if (on) current or style else current and style.inv())
}

fun <V : TextView, LP : ViewGroup.LayoutParams> ViewElement<V, LP>.textBold(bold: Boolean = true): ViewElement<V, LP> =
    onView { it.style(Typeface.BOLD, bold) }

fun <V : TextView, LP : ViewGroup.LayoutParams> ViewElement<V, LP>.textItalic(italic: Boolean = true): ViewElement<V, LP> =
    onView { it.style(Typeface.ITALIC, italic) }

fun <V : TextView, LP : ViewGroup.LayoutParams> ViewElement<V, LP>.textSingleLine(singleLine: Boolean = true): ViewElement<V, LP> =
    onView { it.isSingleLine = singleLine }

fun <V : TextView, LP : ViewGroup.LayoutParams> ViewElement<V, LP>.textMaxLines(maxLines: Int): ViewElement<V, LP> =
    onView { it.maxLines = maxLines }

fun <V : TextView, LP : ViewGroup.LayoutParams> ViewElement<V, LP>.textAllCaps(allCaps: Boolean = true): ViewElement<V, LP> =
    onView { it.isAllCaps = allCaps }

fun <V : TextView, LP : ViewGroup.LayoutParams> ViewElement<V, LP>.textEllipsize(where: TextUtils.TruncateAt?): ViewElement<V, LP> =
    onView { it.ellipsize = where }

/** Shrinks the text down to [minSize] sp (from its size) to fit the view. */
fun <V : TextView, LP : ViewGroup.LayoutParams> ViewElement<V, LP>.textAutoSize(
    minSize: Int,
    maxSize: Int? = null,
    step: Int = 1
): ViewElement<V, LP> = onView {
    val metrics = it.resources.displayMetrics
    fun sp(value: Int) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value.toFloat(), metrics).toInt()
    val max = maxSize?.let(::sp) ?: it.textSize.toInt()
    TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
        it, sp(minSize), maxOf(max, sp(minSize)), maxOf(1, sp(step)), TypedValue.COMPLEX_UNIT_PX
    )
}

/** Hides the view (GONE) while its text is empty, now and on every change. */
fun <V : TextView, LP : ViewGroup.LayoutParams> ViewElement<V, LP>.textHideIfEmpty(hide: Boolean = true): ViewElement<V, LP> =
    onView { view ->
        if (!hide) return@onView
        fun update() {
            view.visibility = if (TextUtils.isEmpty(view.text)) View.GONE else View.VISIBLE
        }
        update()
        view.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) = update()
        })
    }

fun <V : TextView, LP : ViewGroup.LayoutParams> ViewElement<V, LP>.textOnTextChanged(
    action: (CharSequence) -> Unit
): ViewElement<V, LP> = onView {
    it.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = action(s ?: "")
        override fun afterTextChanged(s: Editable?) = Unit
    })
}
