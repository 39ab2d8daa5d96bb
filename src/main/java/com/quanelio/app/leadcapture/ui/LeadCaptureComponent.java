/*
 * Dagger subcomponent whose single method fills the lead capture fragment's injected fields.
 */
package com.quanelio.app.leadcapture.ui;

import com.quanelio.app.leadcapture.ui.input.LeadCaptureFragment;

import dagger.Subcomponent;

@Subcomponent
public interface LeadCaptureComponent {

    void inject(LeadCaptureFragment leadCaptureFragment);
}
