/*
 * A single hook that a caller implements to learn when the onboarding dialog is dismissed.
 */
package com.quanelio.app.onboarding

interface OnboardingGenericDialogCallbacks {

    fun onDismissed()
}
