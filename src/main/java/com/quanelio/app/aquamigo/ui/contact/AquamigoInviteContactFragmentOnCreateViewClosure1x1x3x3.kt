/*
 * Passes the created button container to the fragment's initButtonContainer for further setup.
 */
package com.quanelio.app.aquamigo.ui.contact

import android.widget.FrameLayout

internal class AquamigoInviteContactFragmentOnCreateViewClosure1x1x3x3(
    private val fragment: AquamigoInviteContactFragment
) : (FrameLayout) -> Unit {

    override fun invoke(container: FrameLayout) {
        fragment.initButtonContainer(container)
    }
}
