/*
 * Shows the sign-in screen for a returning user. It greets the current user by name and offers one
 * enter button, which unlocks either by biometric decryption of stored data or by handing off to
 * the PIN screen through the host's AuthenticationNavigator. When biometric data is stored, the
 * prompt opens as soon as the button is laid out. A successful decryption yields the PIN, which
 * goes to AccountManager.login under the LOG_IN task key. The drawer's log-out action runs logout
 * under the LOG_OUT key, then asks the navigator to swap in the login form after FadeOutImpl fades
 * this view out.
 */
package com.quanelio.app.account.ui.authentication;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanelio.App;
import com.quanelio.R;
import com.quanelio.app.account.AccountManager;
import com.quanelio.app.account.ui.authentication.drawer.DrawerController;
import com.quanelio.app.base.BaseFragment;
import com.quanelio.app.customersupport.ui.main.CustomerSupportActivity;
import com.quanelio.app.social.ui.SocialConnectDialog;
import com.quanelio.core.OnBackPressedResultListener;
import com.quanelio.core.analytics.Analytics;
import com.quanelio.core.config.version.ClientVersionController;
import com.quanelio.core.finger.Finger;
import com.quanelio.core.finger.FingerErrorHandler;
import com.quanelio.core.finger.FingerException;
import com.quanelio.core.finger.FingerGlue;
import com.quanelio.core.preferences.AppPreferences;
import com.quanelio.core.rx.RxTask;
import com.quanelio.strings.L10n;
import com.quanelio.ui.ViewFlag;
import com.quanelio.ui.drawable.LogoBackgroundDrawable;
import com.quanelio.ui.utils.ContextUtils;
import com.quanelio.ui.utils.ViewUtils;

import dagger.Lazy;

import io.noties.debug.Debug;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

import ru.noties.tumbleweed.Timeline;
import ru.noties.tumbleweed.Tween;
import ru.noties.tumbleweed.android.ViewTweenManager;
import ru.noties.tumbleweed.android.types.Alpha;

public class AuthenticateFragment extends BaseFragment implements OnBackPressedResultListener {

    /**
     * Builds the fragment with an empty argument bundle; nothing in this class reads the
     * arguments.
     */
    public static AuthenticateFragment newInstance() {
        Bundle args = new Bundle();
        final AuthenticateFragment fragment = new AuthenticateFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Filled by the authentication component in onViewCreated, so both fields are null before the
     * view exists; Finger itself is obtained only on the first fingerLazy.get().
     */
    @Inject
    AccountManager accountManager;
    @Inject
    Lazy<Finger> fingerLazy;

    /**
     * Created in onViewCreated; onBackPressed checks it for null because back can arrive before
     * any view exists.
     */
    private DrawerController drawerController;
    private TextView enterButton;

    private View enterLoadingView;

    /**
     * Identity-only keys for RxTask: while a task under LOG_IN is running, further authenticate
     * calls return at once, and LOG_OUT does the same for changeAccountOnDrawerClosed.
     */
    private static final Object LOG_IN = new Object();

    private static final Object LOG_OUT = new Object();

    /**
     * Handle on the running biometric decryption, disposed before a new one starts so two
     * decryptions do not run side by side.
     */
    private Disposable decryptionDisposable;

    /**
     * Set in onAttach from the hosting activity; all navigation in this fragment goes through it.
     */
    private AuthenticationNavigator navigator;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host must implement AuthenticationNavigator, otherwise attaching fails at once
        // instead of leaving navigator null for later calls.
        final Activity activity = ContextUtils.activity(context);
        if (activity instanceof AuthenticationNavigator) {
            navigator = (AuthenticationNavigator) activity;
        } else {
            throw new IllegalStateException("AuthenticationNavigator is required");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_authenticate, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection must come before any use of accountManager below; moving it after the welcome
        // text would dereference a null field.
        App.component().componentAuthentication().inject(this);

        // Fires on every view creation, including recreation after a configuration change.
        Analytics.event().login();

        // Creates the drawer controller, stores it in the field and wires the app-bar buttons in
        // one step; the field must be set before setLogOutListener below.
        initAppBar(view, this.drawerController = DrawerController.create(getChildFragmentManager(), view));

        final TextView welcome = view.findViewById(R.id.authenticate_welcome);
        enterButton = view.findViewById(R.id.enter);

        enterLoadingView = view.findViewById(R.id.loading_view);

        // The fade-in runs only on a fresh start, so restored content stays fully visible;
        // whenReady waits for layout, then alpha goes from 0 to 1 over 0.45 seconds.
        if (null == savedInstanceState) {
            final View content = view.findViewById(R.id.content);
            ViewTweenManager tweenManager = ViewTweenManager.get(R.id.content, content);
            ViewUtils.whenReady(content, view_ -> {
                view_.setAlpha(0F);
                Tween.to(view_, Alpha.VIEW, 0.45F)
                        .target(1F)
                        .start(tweenManager);
            });
        }

        view.findViewById(R.id.root).setBackground(LogoBackgroundDrawable.create(requireContext()));

        // Drawer log-out goes through changeAccount, which closes the drawer before logging out.
        drawerController.setLogOutListener(this::changeAccount);

        welcome.setText(accountManager.currentUser().name());

        // Read once per view creation; the button text and the click branch keep this value even
        // if biometric data changes while the screen is shown.
        final boolean biometricEnabled = isBiometricEnabled();
        final String enterText = biometricEnabled
                ? L10n.strings().enter_with_biometric()
                : L10n.strings().enter_with_pin();

        enterButton.setText(enterText);

        enterButton.setOnClickListener(v -> {

            // Taps do nothing while the client version check blocks continuing; the same check
            // guards each app-bar button.
            if (!ClientVersionController.canContinue()) {
                return;
            }

            if (biometricEnabled) {
                biometricAuthentication();
            } else {
                pinAuthentication();
            }
        });

        // Opens the prompt without a tap once the button is laid out; this also happens when the
        // view is restored, not only on first start.
        if (biometricEnabled) {
            // immediately show biometric auth
            ViewUtils.whenReady(enterButton, c -> biometricAuthentication());
        }
    }

    @Override
    public boolean onBackPressed() {
        // Back is consumed only when hide() reports that it closed the drawer; otherwise false
        // lets the host handle it.
        return drawerController != null && drawerController.hide();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs the version check each time the fragment resumes.
        ClientVersionController.handle(getContext());
    }

    /**
     * Receives the fragment's root view; the menu, customer support and social badge buttons each
     * return early while the version check blocks continuing.
     */
    private void initAppBar(View appBar, DrawerController drawerController) {
        appBar.findViewById(R.id.app_bar_menu).setOnClickListener(v -> {

            if (!ClientVersionController.canContinue()) {
                return;
            }

            drawerController.show();
        });
        appBar.findViewById(R.id.app_bar_customer_support).setOnClickListener(v -> {
            if (!ClientVersionController.canContinue()) {
                return;
            }
            startActivity(CustomerSupportActivity.makeIntent(requireContext()));
        });
        appBar.findViewById(R.id.social_badges_view).setOnClickListener(v -> {
            if (!ClientVersionController.canContinue()) {
                return;
            }
            new SocialConnectDialog(requireActivity()).show();
        });
    }

    /**
     * Biometric unlock is offered only when AccountManager already holds biometric authentication
     * data.
     */
    private boolean isBiometricEnabled() {
        return accountManager.hasBiometricAuthenticationData();
    }

    private void biometricAuthentication() {
        Finger finger = fingerLazy.get();
        // With no sensor available, or a prompt already in progress, no prompt is shown and only
        // the handle field is cleared.
        if (!finger.isAvailable() || finger.isInProgress()) {
            decryptionDisposable = null;
        } else {
            // The prompt's negative button carries the enter-with-PIN text and leads to the PIN
            // screen instead.
            final FingerGlue fingerGlue = FingerGlue.create(
                    L10n.strings().biometric_authentication_title(),
                    L10n.strings().enter_with_pin()
            )
                    .onNegativeClickListener(() -> {
                        // cancel biometric auth...
                        // perform pin auth
                        navigator.navigateToEnterPinScreen();
                    });

            cancelDecryptionDisposable();
            // Decrypts the stored biometric data; the decrypted string is the PIN handed to
            // authenticate on success.
            decryptionDisposable = fingerLazy.get().decrypt(
                    requireContext(),
                    fingerGlue,
                    accountManager.biometricAuthenticationData(),
                    new Finger.DecryptionListener() {
                        @Override
                        public void onSuccess(String data) {
                            authenticate(data);
                        }

                        @Override
                        public void onError(FingerException e) {
                            // FAILED_TO_INIT_CIPHER sets shouldSuggestBiometricAuthentication,
                            // which EnterPinActivity reads after the next PIN login to clear the
                            // stored data and offer biometric setup again.
                            FingerErrorHandler.handle(getContext(), e);
                            if (FingerException.CauseName.FAILED_TO_INIT_CIPHER == e.causeName()) {
                                AppPreferences.shouldSuggestBiometricAuthentication.set(true);
                            }
                        }
                    }
            );
        }
    }

    /**
     * Disposes only a live subscription; a handle that is already disposed stays in the field.
     */
    private void cancelDecryptionDisposable() {
        if (null != decryptionDisposable && !decryptionDisposable.isDisposed()) {
            decryptionDisposable.dispose();
            decryptionDisposable = null;
        }
    }

    private void pinAuthentication() {
        // show enter pin (performLogin within enter PIN activity)
        navigator.navigateToEnterPinScreen();
    }

    private void authenticate(String pin) {

        final RxTask rxTask = rxTask();

        // A login already registered under LOG_IN makes repeated prompts or taps return here, so
        // two logins never run together.
        if (rxTask.containsTask(LOG_IN)) {
            return;
        }

        // Both the loading start and, through doFinally, the reset on success or error are posted
        // to the view, so setLoading runs on the main thread.
        enterLoadingView.post(() -> setLoading(true));

        accountManager.login(pin)
                .doOnComplete(() -> Analytics.event().loginAccess("Touch ID"))
                .doFinally(() -> enterLoadingView.post(() -> setLoading(false)))
                .as(rxTask.taskCompletable(LOG_IN))
                .subscribe(() -> {
                    // Reached only after login completes and the biometric access is recorded in
                    // analytics; errors go to handleError instead.
                    navigator.navigateToMainAfterSuccessfulAuthentication();
                }, this::handleError);
    }

    private void setLoading(boolean loading) {
        final Context context = getContext();
        // Posted runnables can arrive after the fragment is detached, so a missing context ends
        // the call.
        if (null == context) {
            return;
        }

        Debug.i(loading);

        // Restyling and the spinner animation run only when ViewFlag.set returns true for the new
        // state.
        if (ViewFlag.set(enterLoadingView, loading)) {
            final int textColor = loading
                    ? R.color.secondary_grey
                    : R.color.aqua;
            // One value drives alpha and both scales: loading grows the spinner from 0 to full
            // size over 250 ms, and clearing it shrinks it back to 0.
            final float alpha = loading ? 1F : 0F;

            enterButton.setTextColor(ContextUtils.getColor(context, textColor));

            // Disabling the button while loading blocks further taps during login.
            enterButton.setEnabled(!loading);

            enterLoadingView.clearAnimation();
            enterLoadingView.animate()
                    .alpha(alpha)
                    .scaleX(alpha)
                    .scaleY(alpha)
                    .setDuration(250L)
                    .start();
        }
    }

    private void changeAccount() {
        // hide takes a callback for when the drawer has closed; when it returns false the callback
        // is not relied on and the change runs at once.
        if (!drawerController.hide(this::changeAccountOnDrawerClosed)) {
            changeAccountOnDrawerClosed();
        }
    }

    private void changeAccountOnDrawerClosed() {

        final RxTask rxTask = rxTask();

        // Ignored while a logout registered under LOG_OUT is still running.
        if (rxTask.containsTask(LOG_OUT)) {
            return;
        }

        accountManager.logout()
                .as(rxTask.taskCompletable(LOG_OUT))
                .subscribe(
                        () -> {
                            // getView() may be null by the time logout completes; FadeOutImpl then
                            // runs onEnd immediately so navigation still happens.
                            navigator.navigateToLoginForm(new FadeOutImpl(getView()));
                        },
                        this::handleError
                );
    }

    /**
     * Fades the content and account views to transparent together over 0.25 seconds, then runs
     * onEnd on the root view's next animation frame.
     */
    private static class FadeOutImpl implements AuthenticationNavigator.FadeOut {

        private final View view;

        FadeOutImpl(View view) {
            this.view = view;
        }

        @Override
        public void start(final Runnable onEnd) {
            // With no view there is nothing to fade, so the continuation runs at once.
            if (view == null) {
                onEnd.run();
                return;
            }
            final View root = view.findViewById(R.id.root);
            final View content = view.findViewById(R.id.content);
            final View accountContent = view.findViewById(
                    R.id.authenticate_account_content);
            Timeline
                    .createParallel()
                    .push(Tween.to(content, Alpha.VIEW, 0.25f)
                            .target(0f))
                    .push(Tween.to(accountContent, Alpha.VIEW, 0.25f)
                            .target(0f))
                    // 4: end of the timeline
                    .addCallback(4, (type, source) -> {
                        // Posted to the next animation frame so the caller's work, such as a
                        // fragment replacement, runs outside the tween callback.
                        root.postOnAnimation(onEnd);
                    })
                    .start(ViewTweenManager.get(root.getId(), root));
        }
    }
}
