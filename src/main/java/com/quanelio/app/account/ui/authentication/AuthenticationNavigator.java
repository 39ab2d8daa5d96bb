/*
 * Navigation the sign-in fragments request from their host; FadeOut lets the caller animate out
 * first and calls onEnd when the host may swap fragments.
 */
package com.quanelio.app.account.ui.authentication;

interface AuthenticationNavigator {

    void navigateToLeadCapture();

    void navigateToConfirmAccount(String username);

    void navigateToMainAfterSuccessfulAuthentication();

    void navigateToEnterPinScreen();

    void navigateToLoginForm(FadeOut fadeOut);

    interface FadeOut {

        void start(Runnable onEnd);
    }
}
