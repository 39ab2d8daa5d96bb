/*
 * Lets PreviewLayout show the manual-invite screen by constructing a fresh fragment and using the
 * view from its onCreateView.
 */
package com.quanelio.app.aquamigo.ui.contact

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quanelio.ui.preview.PreviewLayout

private class __AquamigoManualInviteFragment(
    context: Context,
    attrs:   AttributeSet
) : PreviewLayout(context, attrs) {

    // region PreviewLayout Members

    override fun createView(context: Context): View {

        // The layout itself is passed as the container and the saved state is null, so the view is
        // built as on a first creation.
        return AquamigoManualInviteFragment().onCreateView(
            LayoutInflater.from(context),
            this as ViewGroup?,
            null
        )
    }

    // endregion
}
