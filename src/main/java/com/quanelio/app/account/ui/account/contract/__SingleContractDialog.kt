/*
 * Preview layout that builds a SingleContractDialog for a Contract given a sample city and
 * address.
 */
package com.quanelio.app.account.ui.account.contract

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.quanelio.app.account.db.Contract
import com.quanelio.ui.preview.PreviewLayout

private class __SingleContractDialog(context: Context, attrs: AttributeSet) : PreviewLayout(context, attrs) {

    override fun createView(context: Context): View {
        // Only the dialog's createView is called, with this preview's context, so the dialog is
        // never shown and only its view is returned.
        return (Contract().apply {
            city("Valencia")
            address("C/ Blah blah 1546126731")
        }).let { contract ->
            SingleContractDialog(context, contract).createView(context)
        }
    }
}
