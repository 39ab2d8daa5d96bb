/*
 * Groups a close label, a done label and the slides for an onboarding flow.
 */
package com.quanelio.app.onboarding

import com.quanelio.app.delivery.ui.main2.SlideData

data class OnboardingGeneric(
    var closeLabel: String,
    var slides: List<SlideData>,
    var doneLabel: String
)
