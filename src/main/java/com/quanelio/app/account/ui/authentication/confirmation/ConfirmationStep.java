/*
 * The steps of the confirmation flow that fragments pass to
 * ConfirmationProgress.setConfirmationStep.
 */
package com.quanelio.app.account.ui.authentication.confirmation;

enum ConfirmationStep {
    ENTER_PHONE_NUMBER,
    ENTER_SMS_CODE,
    PHONE_NUMBER_CONFIRMED,
    PHONE_NOT_LINKED,
    CREATE_PIN,
    CONFIRM_PIN,
    PIN_CREATED,
    DONE;
}
