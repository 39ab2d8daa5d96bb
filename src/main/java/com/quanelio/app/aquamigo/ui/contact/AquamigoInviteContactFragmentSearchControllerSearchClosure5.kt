package com.quanelio.app.aquamigo.ui.contact

import io.noties.adapt.Item

/**
 * The id marks which search produced this result, and search is that search's query.
 */
internal class AquamigoInviteContactFragmentSearchControllerSearchClosure5(
    private val id: Int,
    private val controller: AquamigoInviteContactFragment.SearchController,
    private val search: String?
) : (List<Item<*>>) -> Unit {

    override fun invoke(list: List<Item<*>>) {
        // results of a search that has since been replaced are dropped
        if (id == controller.store.get()) {
            // The flag is true only when search was non-null.
            controller.deliver(search != null, list)
        }
    }
}
