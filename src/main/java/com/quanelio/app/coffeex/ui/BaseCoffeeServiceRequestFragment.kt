/*
 * Shared base for the coffee request screens: it reads the host activity's state, builds a
 * CoffeeServiceRequest from it, sends it for a resume and pushes the resulting summary screen.
 */
package com.quanelio.app.coffeex.ui

import androidx.fragment.app.Fragment
import com.quanelio.App
import com.quanelio.app.base.BaseFragment
import com.quanelio.app.coffeex.CoffeeServiceRequest
import com.quanelio.app.coffeex.CoffeeServiceRequestResume
import com.quanelio.ui.extension.animationInOutPop

abstract class BaseCoffeeServiceRequestFragment: BaseFragment() {

  val state: CoffeeServiceRequestState?
    get() = (activity as? CoffeeServiceRequestActivity)?.state

  protected fun fetchResume() {
    val task = rxTask()
    // Skips the call while a task tied to this fragment is still pending, so repeated taps send
    // only one request.
    if (task.containsTask(this)) return
    App.component().coffeeServiceManager().resume(createRequest())
      .`as`(task.taskSingle(this))
      .subscribe({ resume: CoffeeServiceRequestResume ->
        display(CoffeeServiceResumeFragment.create(resume))
      }, { handleError(it) })
  }

  protected fun createRequest(): CoffeeServiceRequest {
    // Without state, the contract and additional products are null and the coffee product list is
    // empty.
    return CoffeeServiceRequest(
      contract = state?.selectedContract,
      coffeeProducts = state?.coffeeProducts().orEmpty(),
      additionalProducts = state?.additionalProducts()
    )
  }

  protected fun display(fragment: Fragment) {
    parentFragmentManager.beginTransaction()
      .animationInOutPop()
      .replace(android.R.id.content, fragment)
      .addToBackStack(null)
      .commitAllowingStateLoss()
  }

}
