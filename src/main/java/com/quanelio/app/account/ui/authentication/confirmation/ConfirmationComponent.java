/*
 * A Dagger subcomponent through which the confirmation screens receive their @Inject fields. Each
 * inject overload fills the fields of one activity or fragment type.
 */
package com.quanelio.app.account.ui.authentication.confirmation;

import dagger.Subcomponent;

@Subcomponent
public interface ConfirmationComponent {
    void inject(EnterPhoneNumberFragment fragment);

    void inject(EnterSmsCodeFragment fragment);

    void inject(ConfirmationActivity activity);

    void inject(PhoneNotLinkedFragment fragment);

    void inject(CreatePinFragment fragment);

    void inject(ConfirmPinFragment fragment);

    void inject(BiometricPinCreatedFragment fragment);
}
