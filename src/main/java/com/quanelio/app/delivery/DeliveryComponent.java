/*
 * Dagger subcomponent that fills the @Inject members of the six delivery fragments listed below. A
 * fragment without an inject overload here cannot be injected through this component.
 */
package com.quanelio.app.delivery;

import com.quanelio.app.delivery.ui.detail.normal.DeliveryScheduledFragment;
import com.quanelio.app.delivery.ui.detail.normal.stock.StockSummaryFragment;
import com.quanelio.app.delivery.ui.detail.urgent.DeliveryUrgentFragment;
import com.quanelio.app.delivery.ui.history.DeliveryHistoryFragment;
import com.quanelio.app.delivery.ui.history.DeliveryHistoryListFragment;
import com.quanelio.app.delivery.ui.history.DeliveryHistorySurveyFragment;

import dagger.Subcomponent;

@Subcomponent
public interface DeliveryComponent {
    void inject(DeliveryScheduledFragment target);
    void inject(StockSummaryFragment target);
    void inject(DeliveryUrgentFragment target);
    void inject(DeliveryHistoryFragment target);
    void inject(DeliveryHistoryListFragment target);
    void inject(DeliveryHistorySurveyFragment target);
}
