/*
 * Dagger subcomponent that injects dependencies into the sustainability activity and fragment.
 */
package com.quanelio.app.sustainability.ui;

import dagger.Subcomponent;

@Subcomponent
public interface SustainabilityComponent {
    void inject(SustainabilityActivity activity);
    void inject(SustainabilityFragment fragment);
}
