/*
 * Hosts the subscription screens and owns their PrimeState. On a fresh start it shows a loading
 * fragment and fetches the info. The result is stored in state, and the loading fragment is
 * replaced by the subscribe screen or the subscription screen. A failure shows an error and closes
 * the activity.
 */
package com.quanelio.app.prime.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentTransaction
import com.quanelio.App
import com.quanelio.app.base.BaseActivity
import com.quanelio.app.prime.data.Prime
import com.quanelio.core.state.AbsState
import com.quanelio.core.state.create

class PrimeActivity : BaseActivity() {

  lateinit var state: PrimeState

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // State must exist before any fragment reads it through BasePrimeFragment.state.
    state = AbsState.create(this, savedInstanceState, ::PrimeState)

    val fm = supportFragmentManager

    // Only an empty container means a fresh start. After recreation the existing fragment stays,
    // and no new fetch starts here.
    if (fm.findFragmentById(android.R.id.content) == null) {
      fm.beginTransaction()
          .replace(android.R.id.content, PrimeInitialLoadingFragment.create())
          .commitAllowingStateLoss()

      fetch()
    }
  }

  fun fetch() {
    val task = rxTask()

    if (task.containsTask(this)) {
      return
    }

    App
        .component()
        .primeManager()
        .primeInfo()
        .`as`(task.taskSingle(this))
        .subscribe({ bind(it) }, { handleErrorAndFinish(it) })
  }

  private fun bind(prime: Prime) {
    state.prime = prime
    displayInitialFragment(prime)
  }

  fun handleErrorAndFinish(t: Throwable) {
    handleErrorWithCallback(t) { finish() }
  }

  private fun displayInitialFragment(prime: Prime) {
    // hasSubscription is false both without a subscription and after a cancellation without
    // payment, so both cases open the subscribe screen.
    val fragment = if (!prime.hasSubscription) {
      PrimeSubscribeFragment.create()
    } else {
      PrimeFragment.create()
    }

    supportFragmentManager
        .beginTransaction()
        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
        .replace(android.R.id.content, fragment)
        .commitAllowingStateLoss()
  }

  companion object {
    @JvmStatic
    fun intent(context: Context) =
        Intent(context, PrimeActivity::class.java)
  }
}
