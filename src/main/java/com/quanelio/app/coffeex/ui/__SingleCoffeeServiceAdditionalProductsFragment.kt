/*
 * Preview layout whose createView() builds the fragment with its create() factory and calls
 * onCreateView() on it directly, using this layout as container and no saved state.
 */
package com.quanelio.app.coffeex.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.quanelio.ui.preview.PreviewLayout

private class __SingleCoffeeServiceAdditionalProductsFragment(
    context: Context,
    attrs: AttributeSet
  ) : PreviewLayout(context, attrs) {

  override fun createView(context: Context): View {
    val fragment = CoffeeServiceAdditionalProductsFragment.create()
    return fragment.onCreateView(LayoutInflater.from(context), this, null)
  }
}
