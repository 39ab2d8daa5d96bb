/*
 * Runs the login screen, where the user enters a Spanish identity number that is checked locally
 * and then sent to the account manager before moving on to account confirmation. The host activity
 * must implement AuthenticationNavigator, and all navigation goes through it. The two managers are
 * injected in onViewCreated, so they are null until the view exists. When the layout's height
 * changes, a shared tween manager moves the logo and input group, hides the app bar and locks the
 * drawer. A magic link found at startup fills in the input and skips straight to confirmation.
 */
package com.quanelio.app.account.ui.authentication;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.quanelio.App;
import com.quanelio.R;
import com.quanelio.app.account.AccountManager;
import com.quanelio.app.account.ui.authentication.drawer.DrawerController;
import com.quanelio.app.base.BaseFragment;
import com.quanelio.app.customersupport.ui.main.CustomerSupportActivity;
import com.quanelio.app.magiclink.MagicLinkInfo;
import com.quanelio.app.magiclink.MagicLinkManager;
import com.quanelio.app.social.ui.SocialConnectDialog;
import com.quanelio.core.OnBackPressedResultListener;
import com.quanelio.core.analytics.Analytics;
import com.quanelio.core.config.version.ClientVersionController;
import com.quanelio.core.rx.RxTask;
import com.quanelio.core.utils.SpanishId;
import com.quanelio.strings.L10n;
import com.quanelio.ui.InputFocusProcessor;
import com.quanelio.ui.ViewFlag;
import com.quanelio.ui.dialog.AppDialog;
import com.quanelio.ui.drawable.LogoBackgroundDrawable;
import com.quanelio.ui.utils.ContextUtils;
import com.quanelio.ui.utils.KeyEventUtils;
import com.quanelio.ui.utils.TextWatcherAdapter;
import com.quanelio.ui.utils.ViewUtils;
import com.quanelio.ui.widget.BiggestHeightFrameLayout;
import com.quanelio.ui.widget.InputView;

import io.noties.debug.Debug;

import javax.inject.Inject;

import ru.noties.tumbleweed.Timeline;
import ru.noties.tumbleweed.Tween;
import ru.noties.tumbleweed.TweenManager;
import ru.noties.tumbleweed.android.ViewTweenManager;
import ru.noties.tumbleweed.android.types.Alpha;
import ru.noties.tumbleweed.android.types.Translation;

public class LogInFragment extends BaseFragment implements OnBackPressedResultListener {

    @Inject
    AccountManager accountManager;

    @Inject
    MagicLinkManager magicLinkManager;

    private TextView loginButton;
    private View loginLoadingView;
    /**
     * Taken from the host activity in onAttach, so it is set before any view callback runs.
     */
    private AuthenticationNavigator navigator;
    private DrawerController drawerController;
    private InputFocusProcessor inputFocusProcessor;

    /**
     * The arguments bundle is empty; setting it still gives the fragment a non-null arguments
     * object.
     */
    public static LogInFragment newInstance() {
        final Bundle args = new Bundle();
        final LogInFragment fragment = new LogInFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        final Activity activity = ContextUtils.activity(context);
        // Fails at attach time rather than with a cast error at the first click.
        if (!(activity instanceof AuthenticationNavigator)) {
            throw new IllegalStateException("AuthenticationNavigator is required");
        }
        this.navigator = (AuthenticationNavigator) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_log_in, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection happens here and not in onAttach, so accountManager and magicLinkManager must
        // not be used before this line.
        App.component().componentAuthentication().inject(this);
        Analytics.event().firstLogin();

        drawerController = DrawerController.create(getChildFragmentManager(), view);

        final Context context = requireContext();
        final BiggestHeightFrameLayout biggestHeightFrameLayout = view.findViewById(R.id.biggest_height_frame_layout);
        biggestHeightFrameLayout.setBackground(LogoBackgroundDrawable.create(context));
        // Every tween in this fragment runs on this one manager, so killTarget in the height
        // listener can cancel animations started earlier.
        final TweenManager tweenManager = ViewTweenManager.get(R.id.biggest_height_frame_layout, biggestHeightFrameLayout);

        // Fades in only on first creation; a restored fragment shows its content at once.
        if (savedInstanceState == null) {
            ViewUtils.whenReady(view.findViewById(R.id.content), v -> {
                v.setAlpha(0f);
                Tween.to(v, Alpha.VIEW, 0.45f)
                        .target(1f)
                        .start(tweenManager);
            });
        }

        final ViewGroup appBarContent = view.findViewById(R.id.app_bar_content);
        final View logoGroup = view.findViewById(R.id.logo_group);
        final View logoText = view.findViewById(R.id.logo_text);
        final View inputGroup = view.findViewById(R.id.log_in_input_group);
        final InputView input = view.findViewById(R.id.log_in_input);
        final View inputError = view.findViewById(R.id.log_in_input_error);
        loginButton = view.findViewById(R.id.log_in_button);
        loginLoadingView = view.findViewById(R.id.loading_view);
        final View notClientGroup = view.findViewById(R.id.not_client_group);
        final View notClientButton = view.findViewById(R.id.not_client_button);

        // A focus change forces a new layout of the frame, which lets its height listener run
        // again when the keyboard appears or goes away.
        inputFocusProcessor = InputFocusProcessor.create(view)
                .init(input, (v, hasFocus) -> biggestHeightFrameLayout.forceLayout());

        initAppBar(appBarContent, drawerController);

        biggestHeightFrameLayout.onHeightChangedListener((oldHeight, newHeight) -> {

            int translationY;
            // Worked example: old 800, new 500, not-client group 100 gives -300 - 100 = -400, so
            // enabled is false, the logo targets 100 and the input group 400. The offset is zero
            // only when the heights match or when their difference equals the not-client group's
            // height.
            if (newHeight == oldHeight) {
                translationY = 0;
            } else {
                translationY = newHeight - oldHeight;
                translationY = translationY - notClientGroup.getHeight();
            }

            final boolean enabled = translationY == 0;

            ViewUtils.setEnabled(appBarContent, enabled);

            if (enabled) {
                drawerController.unlock();
            } else {
                drawerController.lock();
            }

            final float alpha = enabled ? 1f : 0f;

            // logo moves by a quarter of the input group offset
            final float logoTranslationY = translationY != 0 ? -translationY / 4f : 0f;

            // Stops running tweens on these views so a new timeline does not compete with one that
            // is still playing.
            tweenManager.killTarget(logoGroup);
            tweenManager.killTarget(inputGroup);
            tweenManager.killTarget(logoText);
            tweenManager.killTarget(appBarContent);

            final float duration = 0.15f;

            Timeline.createParallel()
                    .push(Tween.to(logoGroup, Translation.Y, duration).target(logoTranslationY))
                    .push(Tween.to(inputGroup, Translation.Y, duration).target(-translationY))
                    .push(Tween.to(logoText, Alpha.VIEW, duration).target(alpha))
                    .push(Tween.to(appBarContent, Alpha.VIEW, duration).target(alpha))
                    .start(tweenManager);
        });

        input.setOnEditorActionListener((v, actionId, event) -> {

            // Submits only when KeyEventUtils reports an up action, so one key press does not
            // click twice.
            if (KeyEventUtils.isActionUp(event)) {
                loginButton.callOnClick();
            }

            // every editor action is consumed
            return true;
        });

        input.addTextChangedListener(new TextWatcherAdapter() {

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit hides the validation error, even if the text is still invalid.
                ViewUtils.setVisible(inputError, false);
            }
        });

        // Appends the filter after any filters already set instead of replacing them.
        makeInputTextAllCaps(input);

        loginButton.setOnClickListener(v -> {

            // The same version gate guards every action on this screen; if it fails, the click
            // does nothing.
            if (!ClientVersionController.canContinue()) {
                return;
            }

            final Editable text = input.getText();

            final int length = TextUtils.getTrimmedLength(text);

            // Whitespace-only text counts as empty and just moves focus to the input.
            if (length == 0) {
                input.requestFocus();
            } else {

                // The sanitized string feeds both checks and is the value sent to the server and
                // passed on to confirmation.
                final String nif = SpanishId.sanitize(text.toString());
                final boolean isSpecialInput = SpanishId.isSpecialInput(nif);
                final SpanishId spanishId = SpanishId.of(nif);

                Debug.i(String.format("nif: %s, isSpecialInput: %s, spanishId: %s", nif, isSpecialInput, spanishId));

                // The error appears only if the text is neither a special input nor a parsable id;
                // either one passes.
                if (!isSpecialInput && spanishId == null) {
                    ViewUtils.setVisible(inputError, true);
                    AppDialog.builder(requireContext())
                            .title(L10n.strings().login_invalid_nif_error())
                            .addAction(AppDialog.ok(null))
                            .show();
                } else {
                    validateNif(nif);
                }
            }
        });

        notClientButton.setOnClickListener(v -> {

            if (!ClientVersionController.canContinue()) {
                return;
            }

            navigator.navigateToLeadCapture();
        });

        // A magic link bypasses validateNif and goes straight to confirmation with the number from
        // the link.
        final MagicLinkInfo magicLinkInfo = this.magicLinkManager.appLinkInfo();
        if (magicLinkInfo != null) {
            final String emeter = magicLinkInfo.nif();
            input.setText(emeter);
            navigator.navigateToConfirmAccount(emeter);
        }
    }

    private void makeInputTextAllCaps(InputView input) {

        final InputFilter[] filters = input.getFilters();
        // Null filters are treated like an empty array.
        final int length = filters != null ? filters.length : 0;

        final InputFilter[] newFilters;

        if (length == 0) {

            newFilters = new InputFilter[]{
                    new InputFilter.AllCaps()
            };
        } else {

            // For example, with 2 existing filters the new array has 3 slots and AllCaps goes at
            // index 2.
            newFilters = new InputFilter[length + 1];
            System.arraycopy(filters, 0, newFilters, 0, length);
            newFilters[length] = new InputFilter.AllCaps();
        }

        input.setFilters(newFilters);
    }

    private void initAppBar(View parent, DrawerController drawerController) {

        final View menuButton = parent.findViewById(R.id.app_bar_menu);
        final View customerSupportButton = parent.findViewById(R.id.app_bar_customer_support);
        final View socialBadgesView = parent.findViewById(R.id.social_badges_view);

        menuButton.setOnClickListener(__ -> {

            if (!ClientVersionController.canContinue()) {
                return;
            }

            drawerController.show();
        });

        customerSupportButton.setOnClickListener(__ -> {

            if (!ClientVersionController.canContinue()) {
                return;
            }

            startActivity(CustomerSupportActivity.makeIntent(requireContext()));
        });

        socialBadgesView.setOnClickListener(__ -> {

            if (!ClientVersionController.canContinue()) {
                return;
            }

            new SocialConnectDialog(requireActivity()).show();
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // clear the input focus and request it again on the focused input
        final View focusView = requireActivity().getCurrentFocus();
        if (focusView instanceof EditText) {

            // Clears focus, then asks for it again on the next message-loop pass, so focus is
            // rebuilt on the same EditText after resume.
            inputFocusProcessor.looseInputFocus();

            focusView.post(focusView::requestFocus);
        }

        // Runs on every resume, so the version check is redone each time the screen returns.
        ClientVersionController.handle(getContext());
    }

    @Override
    public boolean onBackPressed() {
        // Back is consumed only when the drawer exists and hide returns true; before onViewCreated
        // the controller is null and back is not handled.
        return drawerController != null && drawerController.hide();
    }

    private void validateNif(String nif) {

        final RxTask rxTask = rxTask();

        // Extra taps are ignored while a validation task tied to this fragment is still running.
        if (rxTask.containsTask(this)) {
            return;
        }

        loginLoadingView.post(() -> setLoading(true));

        // doFinally clears the loading state after both success and error; success navigates with
        // the sanitized number, and errors go to handleError.
        accountManager
                .validateNif(nif)
                .doFinally(() -> loginLoadingView.post(() -> setLoading(false)))
                .as(rxTask.taskCompletable(this))
                .subscribe(() -> navigator.navigateToConfirmAccount(nif), this::handleError);
    }

    private void setLoading(boolean loading) {
        // Changes are applied only when ViewFlag.set returns true. Loading gives a grey, disabled
        // button and a spinner at alpha and scale 1; not loading gives an aqua, enabled button and
        // a spinner scaled to 0.
        if (ViewFlag.set(loginLoadingView, loading)) {
            final int colorId = loading ? R.color.secondary_grey : R.color.aqua;
            final float alpha = loading ? 1f : 0f;
            loginButton.setTextColor(ContextUtils.getColor(requireContext(), colorId));
            loginButton.setEnabled(!loading);
            loginLoadingView.clearAnimation();
            loginLoadingView.animate()
                    .alpha(alpha)
                    .scaleX(alpha)
                    .scaleY(alpha)
                    .setDuration(250L)
                    .start();
        }
    }
}
