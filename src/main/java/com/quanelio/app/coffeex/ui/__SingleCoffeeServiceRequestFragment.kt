/*
 * Preview layout that inflates CoffeeServiceRequestFragment's view through a direct onCreateView()
 * call. In mock() it registers an AccountManager with App.previewMock, built as a reflection proxy
 * that answers two methods with one fixed sample contract.
 */
package com.quanelio.app.coffeex.ui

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

private class __SingleCoffeeServiceRequestFragment(
    context: Context,
    attrs: AttributeSet
  ) : PreviewLayout(context, attrs) {

  override fun createView(context: Context): View {
    val fragment = CoffeeServiceRequestFragment.create()
    return fragment.onCreateView(LayoutInflater.from(context), this, null)
  }

  override fun mock(context: Context) {
    App.previewMock(context, AccountManager::class.java to implAccountManager)
  }

  private val implAccountManager: AccountManager
    get() {
      val proxy = Proxy.newProxyInstance(AccountManager::class.java.classLoader,
              arrayOf(AccountManager::class.java)) { _, method, _ ->
        when (method.name) {
          "allContracts" -> {
            val contract = Contract()
            contract.contractNumber("1|0000")
            contract.city("Valencia")
            contract.address("C/ whatever wherever 10, 1089, 2")
            Single.just(listOf(contract))
          }
          "currentContract" -> "1|0000"
          else -> null
        }
      }
      return proxy as AccountManager
    }
}
