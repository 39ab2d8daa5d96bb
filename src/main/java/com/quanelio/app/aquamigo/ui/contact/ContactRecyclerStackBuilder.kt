/*
 * Builds the contact list stack: a full-size recycler that does not clip its children, with its
 * adapter handed to a fragment callback, and a primary button container over the list whose
 * pre-draw callback goes to the fragment and whose view is stored in the fragment's
 * buttonContainer.
 */
package com.quanelio.app.aquamigo.ui.contact

import android.widget.FrameLayout
import com.quanelio.ui.adaptui.PrimaryButtonContainer_RecyclerView
import com.quanelio.ui.adaptui.RecyclerList
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.adaptRecyclerView
import io.noties.adapt.ui.layoutFill
import io.noties.adapt.ui.noClip
import io.noties.adapt.ui.onViewPreDraw
import io.noties.adapt.ui.reference
import io.noties.adapt.ui.referenceView
import kotlin.jvm.internal.Lambda

internal class ContactRecyclerStackBuilder(
    private val fragment: AquamigoInviteContactFragment
) : Lambda<Unit>(1), Function1<ViewFactory<out FrameLayout.LayoutParams>, Unit> {

    override fun invoke(stack: ViewFactory<out FrameLayout.LayoutParams>) {
        val recyclerView = stack.RecyclerList().layoutFill().noClip()

        // The reference callback receives the Adapt instance attached to this recycler.
        recyclerView.adaptRecyclerView().reference(AquamigoInviteContactFragmentOnCreateViewClosure1x1x3x1(fragment))

        // Primary button container overlaid on the recycler list
        stack.PrimaryButtonContainer_RecyclerView(recyclerView, AquamigoInviteContactFragmentOnCreateViewClosure1x1x3x2(fragment))
            .onViewPreDraw(AquamigoInviteContactFragmentOnCreateViewClosure1x1x3x3(fragment))
            .referenceView(ButtonContainerProperty(fragment))
    }
}
