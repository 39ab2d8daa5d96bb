package com.quanelio.app.delivery;

import com.quanelio.app.delivery.api.AlertInfoResponse;
import com.quanelio.app.delivery.api.UpdateDeliveryResponse;

import io.reactivex.Single;

import java.util.List;

/**
 * Provides delivery functionality.
 */
public interface DeliveryManager {

    /**
     * All products to be updated as part of a scheduled delivery.
     */
    Single<StockSummary> scheduledDeliveryStockSummary(List<ProductChange> changes);

    /**
     * Request an update to the scheduled delivery.
     *
     * @return success message
     */
    Single<UpdateDeliveryResponse> updateScheduledDelivery(List<ProductChange> changes);

    /**
     * Request an update to the schedule.
     *
     * @return success message
     */
    Single<AlertInfoResponse> updateSchedule(List<String> schedule);

    /**
     * Return current urgent delivery if any, or available products.
     */
    Single<UrgentDeliveryInfo> urgentDeliveryInfo();

    /**
     * Return the current known state of deliveries.
     */
    Single<DeliveriesInfo> deliveriesInfo();

    /**
     * Return the scheduled delivery information.
     */
    Single<ScheduledDeliveryInfo> scheduledDelivery();

    /**
     * Return the history of deliveries. If urgentOnly then
     * only urgent deliveries should be included.
     */
    Single<DeliveryHistoryInfo> deliveryHistory(boolean urgentOnly);

    /**
     * Request an urgent delivery.
     *
     * @return success message
     */
    Single<UpdateDeliveryResponse> requestUrgentDelivery(PendingUrgentDelivery pendingUrgentDelivery);

    /**
     * Collect removed bottles.
     *
     * @param empties bottles to be removed
     * @return success message
     */
    Single<AlertInfoResponse> collectEmptyBottles(Integer empties);

    /**
     * Post new delivery instructions.
     *
     * @param instructions natural language instructions to deliver
     * @return success message
     */
    Single<AddDeliveryNoteResult> scheduledDeliveryInstructions(String instructions);
}
