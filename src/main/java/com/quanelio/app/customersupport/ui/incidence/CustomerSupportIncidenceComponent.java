/*
 * Dagger subcomponent that injects the two incidence screens, IncidenceActivity and
 * NewIncidenceActivity.
 */
package com.quanelio.app.customersupport.ui.incidence;

import com.quanelio.app.customersupport.ui.incidence.newincidence.NewIncidenceActivity;

import dagger.Subcomponent;

@Subcomponent
public interface CustomerSupportIncidenceComponent {
    void inject(IncidenceActivity activity);
    void inject(NewIncidenceActivity activity);
}
