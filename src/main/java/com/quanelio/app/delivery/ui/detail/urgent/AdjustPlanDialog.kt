/*
 * Shows a warning dialog built from an UrgentWarningInfo. onCreate installs the view tree from
 * createView and only then calls onViewCreated, because the image and title fields are assigned
 * while that tree is built and are read afterwards. The secondary button hands the info's link to
 * callbacks before dismissing, while the primary button only dismisses.
 */
package com.quanelio.app.delivery.ui.detail.urgent

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.quanelio.app.base.BaseDialog
import com.quanelio.app.delivery.UrgentWarningInfo
import com.squareup.picasso.Picasso
import io.noties.adapt.ui.ViewElement
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.layoutFill
import io.noties.adapt.ui.onViewLayout
import io.noties.adapt.ui.element.VStack
import java.util.concurrent.atomic.AtomicReference

class AdjustPlanDialog(
    internal val urgentWarningInfo: UrgentWarningInfo,
    context: Context,
    val callbacks: (String) -> Unit
) : BaseDialog(context) {

    /**
     * Assigned during createView through referenceView; reading one before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var imageView: ImageView
    lateinit var title: TextView
    lateinit var primary: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(createView())
        onViewCreated()
    }

    fun onViewCreated() {
        // Picasso loads asynchronously, so the image can appear after the dialog is already
        // showing.
        Picasso.get().load(urgentWarningInfo.image).into(imageView)
        title.text = urgentWarningInfo.title
    }

    fun createView(): View = ViewFactory.createView(context, this) { ref ->
        // shared between the stack content and the layout callback
        val appBarDivider = AtomicReference<ViewElement<View, *>?>()

        VStack(children = AdjustPlanDialogCreateViewClosure1x1(appBarDivider, this@AdjustPlanDialog, ref))
            .layoutFill()
            .onViewLayout(AdjustPlanDialogCreateViewClosure1x2(appBarDivider, this))
    }

    internal fun onWaitNextDeliveryClick() {
        // A null link skips the callback, but the dialog still closes.
        urgentWarningInfo.link?.let { callbacks.invoke(it) }
        dismiss()
    }

    internal fun onContinueButtonClick() {
        dismiss()
    }
}
