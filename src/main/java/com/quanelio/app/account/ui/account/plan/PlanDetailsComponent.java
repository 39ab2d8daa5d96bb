/*
 * A Dagger subcomponent whose single method injects members into a ChangePlanFragment.
 */
package com.quanelio.app.account.ui.account.plan;

import dagger.Subcomponent;

@Subcomponent
public interface PlanDetailsComponent {
    void inject(ChangePlanFragment fragment);
}
