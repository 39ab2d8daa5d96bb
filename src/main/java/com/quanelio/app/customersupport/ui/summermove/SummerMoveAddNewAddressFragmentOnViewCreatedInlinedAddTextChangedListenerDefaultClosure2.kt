/*
 * Lets a single Kotlin function be registered where Android expects a TextWatcher. The function
 * gets the edited Editable, which may be null, after each change is applied. The watcher keeps no
 * state of its own.
 */
package com.quanelio.app.customersupport.ui.summermove

import android.text.Editable
import android.text.TextWatcher

// TextWatcher of the inlined addTextChangedListener(afterTextChanged = ...): only the after-change callback acts
internal class SummerMoveAddNewAddressFragmentOnViewCreatedInlinedAddTextChangedListenerDefaultClosure2(
    private val afterTextChanged: (Editable?) -> Unit
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        afterTextChanged.invoke(s)
    }
}
