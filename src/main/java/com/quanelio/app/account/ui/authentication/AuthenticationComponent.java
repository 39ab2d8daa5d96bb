/*
 * Dagger subcomponent that fills the injected fields of both sign-in fragments and the hosting
 * activity.
 */
package com.quanelio.app.account.ui.authentication;

import dagger.Subcomponent;

@Subcomponent
public interface AuthenticationComponent {

    void inject(LogInFragment fragment);
    void inject(AuthenticationActivity activity);
    void inject(AuthenticateFragment fragment);
}
