/*
 * Maps a contract item to the city of its contract, as a string.
 */
package com.quanelio.app.account.ui.account.contract

internal object ContractSelectorStorePrepareForDisplayClosure : (ContractSelectorStore.ContractItem) -> String {

    override fun invoke(item: ContractSelectorStore.ContractItem) = item.contract.city()

}
