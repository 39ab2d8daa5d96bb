/*
 * Preview layout whose createView builds a CreditCardApproximateExpiryDialog for the given context
 * and returns the view that the dialog creates.
 */
package com.quanelio.app.account.ui.account.creditcards

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.quanelio.ui.preview.PreviewLayout

internal class __CreditCardApproximateExpiryDialog @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet
) : PreviewLayout(context, attrs) {

    override fun createView(context: Context): View =
        CreditCardApproximateExpiryDialog(context).createView()
}
