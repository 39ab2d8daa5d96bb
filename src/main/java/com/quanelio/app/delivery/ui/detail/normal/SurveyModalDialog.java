/*
 * Shows a one-item rating dialog built from the home survey and sends the chosen rating through
 * AccountManager.homeSurvey. onCreate converts the HomeInfo.Survey with survey() and renders it in
 * a SurveyItem. The item's callback stores the picked value and response id in fields and turns
 * the send button on or off. send() reads those fields, runs the request, and dismisses the dialog
 * whether it succeeds or fails. The dismiss listener disposes any running request and then tells
 * the callbacks.
 */
package com.quanelio.app.delivery.ui.detail.normal;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quanelio.R;
import com.quanelio.app.account.AccountManager;
import com.quanelio.app.account.HomeInfo;
import com.quanelio.app.account.HomeSurvey;
import com.quanelio.app.base.BaseDialog;
import com.quanelio.app.onboarding.OnboardingGenericDialogCallbacks;
import com.quanelio.app.survey.Survey;
import com.quanelio.app.survey.SurveyResponse;
import com.quanelio.app.survey.SurveyResponses;
import com.quanelio.app.survey.SurveyType;
import com.quanelio.app.survey.adapt.SurveyItem;
import com.quanelio.core.image.ImageLoader;
import com.quanelio.core.rx.RxSchedulers;
import com.quanelio.core.utils.SafeIx;
import com.quanelio.strings.L10n;
import com.quanelio.ui.AquaToast;

import io.noties.adapt.viewgroup.AdaptViewGroup;
import io.noties.debug.Debug;
import io.reactivex.disposables.Disposable;

import java.util.Collections;
import java.util.List;

/**
 * The satisfaction survey that Home shows (at most once a day): a rating, with responses to pick
 * for a low one, sent with {@link AccountManager#homeSurvey(HomeSurvey)}.
 */
public class SurveyModalDialog extends BaseDialog {

    static final String ACTION_SEND = "send";

    private final HomeInfo.Survey homeSurvey;
    private final AccountManager accountManager;
    private final ImageLoader imageLoader;
    private final OnboardingGenericDialogCallbacks callbacks;

    /**
     * Written only by the SurveyItem callback. It stays 0, and surveyResponseId stays null, until
     * that callback has run at least once.
     */
    private int surveyValue;
    private String surveyResponseId;
    /**
     * Holds the in-flight send. send() checks it to ignore repeated taps, and it is disposed when
     * the dialog is dismissed.
     */
    private Disposable disposable;

    public SurveyModalDialog(Context context,
                             HomeInfo.Survey homeSurvey,
                             AccountManager accountManager,
                             ImageLoader imageLoader,
                             OnboardingGenericDialogCallbacks callbacks) {
        super(context);
        this.homeSurvey = homeSurvey;
        this.accountManager = accountManager;
        this.imageLoader = imageLoader;
        this.callbacks = callbacks;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final View view = LayoutInflater.from(getContext())
                .inflate(R.layout.dialog_promo_survey, null);

        final HomeInfo.SurveyConfiguration configuration = homeSurvey.surveyConfiguration();
        final Survey survey = survey(homeSurvey);

        final TextView button = view.findViewById(R.id.button);
        button.setText(L10n.strings().send());
        // Stays disabled until the survey item's callback reports enabled, so send cannot run
        // before that callback has fired.
        button.setEnabled(false);

        final ViewGroup container = view.findViewById(R.id.container);
        AdaptViewGroup.init(container)
                .setItems(Collections.singletonList(
                        new SurveyItem(survey, (surveyItem, enabled) -> {
                            surveyValue = surveyItem.surveyValue();
                            surveyResponseId = surveyItem.surveyReviewId();
                            button.setEnabled(enabled);
                        })
                                .setTitle(configuration != null ? configuration.title() : null)
                                .setMessage(configuration != null ? configuration.subtitle() : null)
                ));

        // survey.id() comes from configuration.ID() in survey(), so it is null when there is no
        // configuration.
        button.setOnClickListener(v -> send(survey.id(), configuration));
        view.findViewById(R.id.close).setOnClickListener(v -> dismiss());

        // Runs on every dismissal: the close button, both send outcomes, or any other dismiss.
        // Disposing here keeps a pending request from reaching its handlers after the dialog is
        // gone, and onDismissed is called in every case.
        setOnDismissListener(dialog -> {
            if (disposable != null) {
                disposable.dispose();
            }
            callbacks.onDismissed();
        });

        setContentView(view);
    }

    private void send(String surveyId, HomeInfo.SurveyConfiguration configuration) {
        // Ignores taps while a request is still running. Once the request has finished or been
        // disposed, a new tap starts another one.
        if (disposable != null && !disposable.isDisposed()) return;

        disposable = accountManager.homeSurvey(new HomeSurvey(surveyId, surveyValue, ACTION_SEND, surveyResponseId))
                .compose(RxSchedulers.completable())
                .subscribe(() -> {
                    // The success toast appears only when answeredTitle is non-empty; the dialog
                    // closes either way.
                    final String answered = configuration != null ? configuration.answeredTitle() : null;
                    if (!TextUtils.isEmpty(answered)) {
                        AquaToast.success(getContext(), answered);
                    }
                    dismiss();
                }, error -> {
                    // Errors are only logged, so the user sees the dialog close with no message.
                    Debug.e(error);
                    dismiss();
                });
    }

    /**
     * The survey of the home info as the survey items show it: its responses are asked for ratings
     * up to {@code minimunScoreToAsk}.
     */
    static Survey survey(HomeInfo.Survey homeSurvey) {
        final HomeInfo.SurveyConfiguration configuration = homeSurvey.surveyConfiguration();

        // Drops null responses and turns each remaining one into a SurveyResponse whose id is the
        // response number as text. For example, number 3 becomes "3".
        final List<SurveyResponse> responses = SafeIx.from(homeSurvey.surveyResponses())
                .filter(response -> response != null)
                .map(response -> new SurveyResponse(String.valueOf(response.responseNumber()), response.responseText()))
                .toList();

        // With no configuration, or with no usable responses, the survey gets no response block at
        // all rather than an empty one.
        final SurveyResponses surveyResponses = configuration == null || responses.isEmpty()
                ? null
                : new SurveyResponses(configuration.minimumScoreTitle(), configuration.minimunScoreToAsk(), true, responses);

        // With a null configuration, the id is null and SurveyType.of receives null. Otherwise
        // SurveyType.of receives the name() of surveyType(), or null when that type is null.
        return new Survey(
                configuration != null ? configuration.ID() : null,
                SurveyType.of(configuration != null && configuration.surveyType() != null
                        ? configuration.surveyType().name()
                        : null),
                surveyResponses
        );
    }
}
