/*
 * Provides DSL factories for Label views. Label creates one with optional text and adds it to the
 * factory. Both Text overloads delegate to Label, and textFontStyle queues a font change through
 * onView.
 */
package com.quanelio.ui.adaptui

import android.view.ViewGroup

import com.quanelio.strings.L10n
import com.quanelio.strings.StringsInterface
import com.quanelio.ui.font.FontStyle
import com.quanelio.ui.widget.Label

import io.noties.adapt.ui.ViewElement
import io.noties.adapt.ui.ViewFactory

fun<LP: ViewGroup.LayoutParams> ViewFactory<LP>.Label(text: CharSequence? = null): ViewElement<Label, LP> =
    ViewElement<Label, LP>({
        Label(it).apply {
            this.text = text
        }
    }). also { add(it) }

fun<LP: ViewGroup.LayoutParams> ViewFactory<LP>.Text(
    text: CharSequence? = null
): ViewElement<Label, LP> = Label(text)

fun<LP: ViewGroup.LayoutParams> ViewFactory<LP>.Text(
    strings: StringsInterface.() -> String
): ViewElement<Label, LP> = Label(strings(L10n.strings()))

fun<V: Label, LP: ViewGroup.LayoutParams> ViewElement<V, LP>.textFontStyle(
    value: FontStyle
): ViewElement<V, LP> = onView { it.setFontStyle(value) }
