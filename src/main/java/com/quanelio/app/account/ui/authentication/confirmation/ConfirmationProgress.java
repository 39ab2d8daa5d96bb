/*
 * Lets confirmation fragments move the flow to a given step, handing over the updated state.
 */
package com.quanelio.app.account.ui.authentication.confirmation;

interface ConfirmationProgress {

    void setConfirmationStep(
            ConfirmationStep step,
            ConfirmationState state
    );
}
