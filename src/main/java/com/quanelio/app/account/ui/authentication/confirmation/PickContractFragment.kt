/*
 * Shows a confirmation screen where the user picks a contract and then confirms with a button,
 * which closes the host activity once the work is done. onCreateView builds the view tree and
 * stores the header and button views for later use. A focus listener hides both of these views
 * while an EditText has focus. The picked contract is held in selectedContract until next() runs.
 * next() switches the account's contract only when the choice differs from the current one, then
 * runs homeInfo(true) and finishes the activity.
 */
package com.quanelio.app.account.ui.authentication.confirmation

import android.os.Bundle
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.quanelio.App
import com.quanelio.R
import com.quanelio.app.account.db.Contract
import com.quanelio.app.account.ui.account.contract.ContractSelector
import com.quanelio.core.analytics.Analytics
import com.quanelio.core.rx.RxSchedulers
import com.quanelio.core.utils.KeyboardUtil
import com.quanelio.strings.L10n
import com.quanelio.ui.ViewFlag
import com.quanelio.ui.adaptui.Label
import com.quanelio.ui.adaptui.NestedVScroll
import com.quanelio.ui.adaptui.buttonPrimary
import com.quanelio.ui.adaptui.fillViewPort
import com.quanelio.ui.assets.Colors
import com.quanelio.ui.widget.ChildFocusFrame
import com.quanelio.ui.widget.HeaderView
import com.quanelio.ui.widget.childFocusListener
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.background
import io.noties.adapt.ui.id
import io.noties.adapt.ui.layout
import io.noties.adapt.ui.layoutFill
import io.noties.adapt.ui.layoutMargin
import io.noties.adapt.ui.padding
import io.noties.adapt.ui.referenceView
import io.noties.adapt.ui.element.Element
import io.noties.adapt.ui.element.VStack
import io.reactivex.Completable

class PickContractFragment : BaseConfirmationFragment() {

  companion object {
    @JvmStatic
    fun create() = PickContractFragment()
  }

  private lateinit var headerView: HeaderView
  private lateinit var buttonView: View

  /**
   * Stays null until the selector reports a pick. If it is still null, next() skips the contract
   * change but still runs homeInfo.
   */
  private var selectedContract: Contract? = null

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    return ViewFactory.createView(inflater.context) {
      ChildFocusFrame {
        VStack {
          Element(::ConfirmationAppBar)
            .layout(FILL, 56)
            .id(R.id.confirmation_app_bar)
            .background(Colors.listBackground)

          // With a height of 0 and a weight of 1, the scroll takes all the space between the app
          // bar and the bottom button.
          NestedVScroll {
            VStack {
              Element(::HeaderView)
                .onView {
                  it.setIcon(R.drawable.ic_receipt_24dp_white)
                  it.setTitle(L10n.strings().confirmation_pick_contract_title())
                  it.setSubtitle(L10n.strings().confirmation_pick_contract_subtitle())
                }
                .padding(top = 8)
                .referenceView(::headerView)

              ContractSelector {
                selectContract(it)
              }.layout(FILL, 0, 1F)
                .background(Colors.white)
            }.background(Colors.listBackground)
          }.layout(FILL, 0, 1F)
            .fillViewPort()

          Label(L10n.strings().confirmation_pick_contract_next())
            .layoutMargin(horizontal = 16)
            .layoutMargin(bottom = 16)
            .buttonPrimary {
              next()
            }
            .referenceView(::buttonView)
        }.layoutFill()
      }.layoutFill()
        .childFocusListener { child ->
          onFocusChanged(child)
        }
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    Analytics.event().contractSelector()
    disableAppBarBackButton(view)
  }

  private fun selectContract(contract: Contract) {
    selectedContract = contract
    // If an EditText still holds focus after a pick, focus moves to the view with id focus when
    // that view exists. Otherwise the field's focus is just cleared.
    val focused = view?.findFocus() as? EditText
    if (focused != null) {
      view?.findViewById<View>(R.id.focus)?.also {
        it.requestFocus()
      } ?: focused.clearFocus()
    }
  }

  // HeaderView & button visibility
  private fun onFocusChanged(focused: View?) {
    // Null focus also counts as shown, so losing all focus brings the header and button back.
    val shown = focused !is EditText
    // When focused is null, the keyboard is hidden using whatever view currently has focus in the
    // fragment.
    if (shown) {
      (focused ?: view?.findFocus())?.also {
        KeyboardUtil.hide(it)
      }
    }
    if (!ViewFlag.set(headerView, shown)) {
      return
    }
    val group = view as ViewGroup
    // Any running transition is ended first, so quick focus changes start from a settled layout
    // instead of stacking animations.
    TransitionManager.endTransitions(group)
    TransitionManager.beginDelayedTransition(group)
    headerView.visibility = if (shown) View.VISIBLE else View.GONE
    buttonView.visibility = if (shown) View.VISIBLE else View.GONE
  }

  private fun next() {
    // Ignores repeated taps while this fragment's task is still running.
    if (rxTask().containsTask(this)) {
      return
    }
    val am = App.component().accountManager()
    val previousNumber = am.selectedContractNumber()
    // For example, if the current number is A and A is picked, this stays complete and only
    // homeInfo runs. If B is picked, changeContract runs first.
    var completable: Completable = Completable.complete()
    selectedContract?.also {
      if (previousNumber != it.contractNumber()) {
        completable = am.changeContract(it)
      }
    }
    completable
      .subscribeOn(RxSchedulers.subscribeOn())
      .andThen(Completable.defer {
        am.homeInfo(true)
          .subscribeOn(RxSchedulers.subscribeOn())
          .ignoreElement()
      })
      .`as`(rxTask().taskCompletable(this))
      .subscribe({
        activity?.finish()
      }, {
        // Errors from either step end up here and the activity stays open.
        handleError(it)
      })
  }
}
