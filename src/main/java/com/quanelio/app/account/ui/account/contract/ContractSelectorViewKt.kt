/*
 * Adds a ContractSelectorView as an element inside a ViewFactory layout, in two forms. The first
 * form takes the selection, the contract source and the callbacks exactly as given. The second
 * form gets the selection and the source from the app's account manager.
 */
package com.quanelio.app.account.ui.account.contract

import android.view.ViewGroup

import com.quanelio.App

import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.element.Element

import io.reactivex.Single

fun <LP : ViewGroup.LayoutParams> ViewFactory<LP>.ContractSelector(
    currentlySelectedContract: String?,
    provider: () -> Single<List<com.quanelio.app.account.db.Contract>>,
    callbacks: (com.quanelio.app.account.db.Contract) -> Unit
) = Element { context ->
    ContractSelectorView(
        context = context,
        currentlySelectedContract = currentlySelectedContract,
        provider = provider,
        callbacks = callbacks
    )
}

fun <LP : ViewGroup.LayoutParams> ViewFactory<LP>.ContractSelector(
    selectedContractNumber: String? = null,
    callbacks: (com.quanelio.app.account.db.Contract) -> Unit
) = Element { context ->
    val accountManager = App.component().accountManager()

    ContractSelectorView(
        context = context,
        currentlySelectedContract = selectedContractNumber ?: accountManager.selectedContractNumber(),
        provider = { accountManager.allContracts() },
        callbacks = callbacks
    )
}
