/*
 * Renders the contract-picker fragment's view inside a preview layout, with the account manager
 * replaced by a dynamic proxy that offers one fixed contract.
 */
package com.quanelio.app.account.ui.authentication.confirmation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.quanelio.App
import com.quanelio.app.account.AccountManager
import com.quanelio.app.account.db.Contract
import com.quanelio.ui.preview.PreviewLayout
import io.reactivex.Single
import java.lang.reflect.Proxy

private class __PickContractFragment2 constructor(
  context: Context, attrs: AttributeSet?
) : PreviewLayout(context, attrs) {

  /**
   * Builds a new fragment and calls onCreateView directly, with this layout as parent, without
   * attaching the fragment to any fragment manager.
   */
  override fun createView(context: Context): View =
    PickContractFragment.create().onCreateView(LayoutInflater.from(context), this, null)

  override fun mock(context: Context) {
    // Passes the proxy paired with the AccountManager class, the interface it implements.
    App.previewMock(context,
      AccountManager::class.java to getImpl())
  }

  // Preview stub: answers only the calls the contract picker needs, everything else returns null
  private fun getImpl() = Proxy.newProxyInstance(
    AccountManager::class.java.classLoader,
    arrayOf<Class<*>>(AccountManager::class.java)
  ) { _, method, _ ->
    when (method.name) {
      "selectedContractNumber" -> "1|0000"
      "allContracts" -> {
        // Its number matches what selectedContractNumber returns, so the single listed contract is
        // also the selected one.
        val c = Contract()
        c.contractNumber("1|0000")
        c.city("Valencia")
        c.address("C/ whatever wherever 10, 1089, 2")
        return@newProxyInstance Single.just(listOf(c))
      }
      else -> null
    }
  } as AccountManager
}
