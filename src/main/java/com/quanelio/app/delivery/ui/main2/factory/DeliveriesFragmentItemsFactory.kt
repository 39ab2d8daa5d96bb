/*
 * Builds the list items for the deliveries screen from one DeliveriesInfo.Regular. Each item's tap
 * callback opens a detail, history or phone-call screen through the optional host activity. Most
 * builders take the item's disabled state from a flag in regular.viewConfiguration(). Urgent and
 * history items switch between an older item type and a new-design type based on a stop-move flag.
 * The factory keeps only the activity and regular given at construction, so builders can be called
 * in any order.
 */
package com.quanelio.app.delivery.ui.main2.factory

import android.content.Context
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.quanelio.R
import com.quanelio.app.account.api.model.isViewDisabled
import com.quanelio.app.delivery.DeliveriesInfo
import com.quanelio.app.delivery.DeliveriesInfoPreviousDelivery
import com.quanelio.app.delivery.ui.detail.DeliveryDetailActivity
import com.quanelio.app.delivery.ui.history.DeliveryHistoryActivity
import com.quanelio.app.delivery.ui.main2.DeliveriesBaseNewDesignItem
import com.quanelio.app.delivery.ui.main2.DeliveriesHistoryDeliveryItem
import com.quanelio.app.delivery.ui.main2.DeliveriesNewDesignHistoryDeliveryItem
import com.quanelio.app.delivery.ui.main2.DeliveriesOnDemandDeliveryItem
import com.quanelio.app.delivery.ui.main2.DeliveriesPreviousDeliveryItem
import com.quanelio.app.delivery.ui.main2.DeliveriesUrgentDeliveryItem
import com.quanelio.core.analytics.Analytics
import com.quanelio.core.utils.IntentUtils
import com.quanelio.core.utils.start
import com.quanelio.strings.L10n
import com.quanelio.ui.assets.Colors
import com.quanelio.ui.dialog.AppDialog
import com.quanelio.ui.font.FontStyle
import com.quanelio.ui.noties.items.HeaderNotiesItem
import io.noties.adapt.ui.item.ElementItem
import org.threeten.bp.LocalDate

/**
 * Because activity is nullable and every navigation goes through activity?.start, taps start
 * nothing while it is null. Titles, labels and flags come from regular unless a builder takes them
 * as arguments.
 */
class DeliveriesFragmentItemsFactory(
    val activity: FragmentActivity?,
    val regular: DeliveriesInfo.Regular
) {

    fun buildPreviousDelivery(
        nextDeliveryDate: LocalDate?,
        previousDelivery: DeliveriesInfoPreviousDelivery
    ): DeliveriesPreviousDeliveryItem {
        // hasNextDelivery is true exactly when a next delivery date exists.
        return DeliveriesPreviousDeliveryItem(
            hasNextDelivery = nextDeliveryDate != null,
            previousDelivery = previousDelivery,
            isDisabled = regular.viewConfiguration().showLastDelivery.isViewDisabled(),
            callbacks = { item ->
                Analytics.event().repeatDelivery()
                activity?.start {
                    // Branches are checked in order. A Scheduled previous delivery with a next
                    // date shows the next delivery. With no next date, the on-demand screen opens
                    // whatever the type. An OnDemand type with a next date also opens on-demand.
                    // Any other type with a next date requests an urgent delivery.
                    val intent = when {
                        previousDelivery.type == DeliveriesInfoPreviousDelivery.Type.Scheduled && nextDeliveryDate != null ->
                            DeliveryDetailActivity.makeIntentDisplayNext(this)
                        nextDeliveryDate == null -> DeliveryDetailActivity.makeIntentOnDemandDelivery(
                            this
                        )
                        item.previousDelivery.type == DeliveriesInfoPreviousDelivery.Type.OnDemand -> DeliveryDetailActivity.makeIntentOnDemandDelivery(
                            this
                        )
                        else -> DeliveryDetailActivity.makeIntentRequestUrgent(this)
                    }

                    // apply returns the same intent after the previous delivery is attached, so
                    // the started screen receives the repeat data whichever branch was chosen.
                    intent.apply {
                        DeliveryDetailActivity.includeRepeatDeliveryInfo(
                            this,
                            item.previousDelivery
                        )
                    }
                }
            }
        )
    }

    /**
     * deliveryStopMove is nullable. Only an explicit true selects the new-design item, and null
     * behaves like the default false.
     */
    fun buildUrgentDelivery(isRequested: Boolean, deliveryStopMove: Boolean? = false): ElementItem<*> {
        return if (deliveryStopMove == true) {
            // Only the title colour depends on isRequested. Whether a tap reacts is governed by
            // canCallback from urgentDeliveryEditable(), and the tap always requests an urgent
            // delivery.
            DeliveriesBaseNewDesignItem(
                title = regular.urgentDeliveryTitle(),
                message = regular.urgentDeliveryLabel(),
                imageItem = R.drawable.ic_urgent_delivery,
                isDisabled = regular.viewConfiguration().showUrgentDelivery.isViewDisabled(),
                componentsAttributes = DeliveriesBaseNewDesignItem.ComponentsAttributes(
                    titleColor = Colors.get(
                        if (isRequested) R.color.urgent_60 else R.color.grey_80
                    ),
                    titleFontStyle = FontStyle.SEMI_BOLD,
                    titleSize = 14,
                    descriptionColor = Colors.get(R.color.rose_red),
                    messageTextSize = 2,
                    imageLayoutParams = ViewGroup.LayoutParams(42, 42),
                    componentsBackgroundColor = Colors.get(R.color.urgent_40),
                    imageBackgroundColor = "#FBE9F3",
                    imageRadius = ViewGroup.LayoutParams(32, 24),
                ),
                canCallback = regular.urgentDeliveryEditable(),
                callbacks = { activity?.start { DeliveryDetailActivity.makeIntentRequestUrgent(this) } }
            )
        } else {
            // isRequested and canEdit are passed through for the item itself to apply. Navigation
            // uses the named closure rather than an inline lambda.
            DeliveriesUrgentDeliveryItem(
                title = regular.urgentDeliveryTitle(),
                message = regular.urgentDeliveryLabel(),
                isRequested = isRequested,
                canEdit = regular.urgentDeliveryEditable(),
                isDisabled = regular.viewConfiguration().showUrgentDelivery.isViewDisabled(),
                callbacks = { activity?.start(DeliveriesFragmentItemsFactoryBuildUrgentDeliveryClosure2x1) }
            )
        }
    }

    /**
     * The regular parameter shadows the factory's property, so the disabled flag is read from the
     * argument. Title and description come straight from the caller.
     */
    fun buildOnDemandDeliveryItemUrgent(isRequested: Boolean, title: String, description: String, regular: DeliveriesInfo.Regular): DeliveriesOnDemandDeliveryItem {
        return DeliveriesOnDemandDeliveryItem(
            isRequested = isRequested,
            title = title,
            message = description,
            isDisabled = regular.viewConfiguration().showUrgentDelivery.isViewDisabled(),
            callbacks = { activity?.start { DeliveryDetailActivity.makeIntentOnDemandDelivery(this) } }
        )
    }

    /**
     * The context is used only to build the dialog. The disabled state follows showCallAction
     * rather than the urgent flag.
     */
    fun buildOnDemandDelivery(context: Context): DeliveriesOnDemandDeliveryItem {
        return DeliveriesOnDemandDeliveryItem(
            isRequested = false,
            title = regular.deliveryLabel(),
            message = regular.nextDeliveryDateScheduleText().orEmpty(),
            isDisabled = regular.viewConfiguration().showCallAction.isViewDisabled(),
            callbacks = {
                if (regular.contactPhone() != null) {
                    // Nothing happens on tap when contactPhone() is null. Otherwise an action
                    // sheet is built with the customer-service title.
                    val builder = AppDialog.builder(context)
                        .style(AppDialog.Style.BlueActionSheet)
                        .title(L10n.strings().contact_customer_service())
                        .dividers(true)
                    // The single action calls the contact phone, which is read again when the
                    // action is tapped.
                    builder.addAction(
                        AppDialog.ActionStyle.Default,
                        L10n.strings().customer_support_action_call_to(regular.contactPhone())
                    ) {
                        activity?.start { IntentUtils.phoneCallIntent(regular.contactPhone()) }
                    }
                    // The dialog is shown even when activity is null. In that case the call action
                    // starts nothing.
                    builder.show()
                }
            }
        )
    }

    /**
     * Unlike buildUrgentDelivery, the design is chosen from regular.deliveryStopMove() and not
     * from an argument. Both branches open history with the same deliveryOndemandAsUrgent value
     * and read the disabled flag from showUrgentDelivery.
     */
    fun buildDeliveriesHistory(deliveryOndemandAsUrgent: Boolean): ElementItem<*> {
        return if (regular.deliveryStopMove()) {
            DeliveriesNewDesignHistoryDeliveryItem(
                title = regular.historyTitle(),
                isDisabled = regular.viewConfiguration().showUrgentDelivery.isViewDisabled(),
                callbacks = {
                    activity?.start {
                        DeliveryHistoryActivity.makeIntent(
                            this,
                            deliveryOndemandAsUrgent
                        )
                    }
                }
            )
        } else {
            // The older item also shows historyLabel() as its message, which the new-design branch
            // omits.
            DeliveriesHistoryDeliveryItem(title = regular.historyTitle(),
                message = regular.historyLabel(),
                isDisabled = regular.viewConfiguration().showUrgentDelivery.isViewDisabled(),
                callbacks = {
                    println ("*** intent 1 : $deliveryOndemandAsUrgent")
                    activity?.start {
                        DeliveryHistoryActivity.makeIntent(
                            this,
                            deliveryOndemandAsUrgent
                        )
                    }
                }
            )
        }
    }

    /**
     * A plain section header with the "other" support title. It has no callback and no disabled
     * state.
     */
    fun buildMoreOptionsTestDesign(): HeaderNotiesItem {
        return HeaderNotiesItem(text = L10n.strings().customer_support_section_title_other())
    }
}
