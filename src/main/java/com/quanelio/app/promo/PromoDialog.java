/*
 * Shows one Promo as a dialog and records how the user left it. onCreate picks one of four layouts
 * from the promo type, fills it from the Promo and the optional bitmap, and wires the buttons.
 * Each button handler stores an ActionDismiss and then closes the dialog. Callers read
 * actionDismiss() after dismissal. It stays null when the dialog is closed through the close view.
 * Survey choices are buffered in fields between the item callback and the submit click.
 */
package com.quanelio.app.promo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.quanelio.R;
import com.quanelio.app.base.BaseDialog;
import com.quanelio.app.survey.Survey;
import com.quanelio.app.survey.adapt.SurveyItem;
import com.quanelio.core.analytics.Analytics;
import com.quanelio.strings.L10n;
import com.quanelio.ui.AquaToast;
import com.quanelio.ui.utils.ViewUtils;
import com.quanelio.ui.widget.Label;
import com.squareup.picasso.Picasso;

import io.noties.adapt.viewgroup.AdaptViewGroup;
import io.noties.debug.Debug;

import java.util.Collections;
import java.util.Objects;

public class PromoDialog extends BaseDialog {

    private final Promo promo;
    /**
     * May be null. It is used as the background in the answer and common layouts and as the survey
     * item image, but the debt layout loads promo.image() instead.
     */
    private final Bitmap image;
    /**
     * Null until a button handler sets it. Each handler assigns it before calling dismiss().
     */
    private ActionDismiss actionDismiss;

    /**
     * Updated by the survey item callback. If the button is clicked before any callback has fired,
     * the defaults 0 and null are submitted.
     */
    private int surveyValue;
    private String surveyResponseId;

    PromoDialog(@NonNull Context context, @NonNull Promo promo, @Nullable Bitmap image) {
        super(context);
        this.promo = promo;
        this.image = image;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Logged for every onCreate, before the type-specific debt events below.
        Analytics.event().marketingPopup();

        boolean isDebtBefore = promo.type() == Promo.Type.NO_DELIVERY_DEBT_BEFORE;
        boolean isDebtAfter = promo.type() == Promo.Type.NO_DELIVERY_DEBT_AFTER;
        boolean isSurvey = promo.type() == Promo.Type.SURVEY;
        // Because of short-circuit evaluation, requireNonNull runs only for NODEL. A NODEL promo
        // with a null idPopUp throws here, and one with an empty idPopUp uses the common layout.
        boolean isAnswer = promo.type() == Promo.Type.NODEL && !Objects.requireNonNull(promo.idPopUp()).isEmpty();

        int resId;
        LayoutInflater li = LayoutInflater.from(getContext());

        // The debt types are checked first, so they take precedence over the survey and answer
        // checks.
        if (isDebtBefore || isDebtAfter) {

            if (isDebtBefore) {
                Analytics.event().displayedNoDeliveryDebtBefore();
            } else {
                Analytics.event().displayedNoDeliveryDebtAfter();
            }

            resId = R.layout.dialog_debt;
        } else {
            if (isSurvey) {
                resId = R.layout.dialog_promo_survey;
            } else if (isAnswer) {
                resId = R.layout.dialog_answer;
            } else {
                resId = R.layout.dialog_promo;
            }
        }

        final View v = li.inflate(resId, null);

        final View close = v.findViewById(R.id.close);
        // Closing this way sets no ActionDismiss, so actionDismiss() returns null afterwards.
        close.setOnClickListener(view -> dismiss());

        if (isDebtBefore || isDebtAfter) {
            final Label title = v.findViewById(R.id.title_answer);
            title.setText(promo.title());

            final ImageView banner = v.findViewById(R.id.banner);
            // The debt layout loads the banner asynchronously from the promo.image() string with
            // Picasso, unlike the other layouts, which use the bitmap passed in.
            Picasso.get().load(promo.image()).into(banner);

            final Label message = v.findViewById(R.id.message_answer);
            message.setText(promo.message());

            final Label buttonContinue = v.findViewById(R.id.continueButton);
            buttonContinue.setText(promo.actionTitle());
            // The debt layout has a single action button, reported as a Regular dismissal carrying
            // promo.action().
            buttonContinue.setOnClickListener(view -> onRegularButtonClick(promo.action()));
        } else {

            if (isSurvey) {
                // survey dialog
                final TextView button = v.findViewById(R.id.button);
                button.setText(promo.actionTitle());

                final ViewGroup items = v.findViewById(R.id.container);
                // Renders the survey as one item. Its callback stores the selected value and
                // review id and enables the submit button according to the flag it receives.
                AdaptViewGroup.init(items)
                        .setItems(Collections.singletonList(
                                new SurveyItem(
                                        Objects.requireNonNull(promo.survey()),
                                        (surveyItem, enabled) -> {
                                            surveyValue = surveyItem.surveyValue();
                                            surveyResponseId = surveyItem.surveyReviewId();
                                            button.setEnabled(enabled);
                                        }
                                ).setImage(image)
                                        .setTitle(promo.title())
                                        .setMessage(promo.message())
                        ));

                final Survey survey = Objects.requireNonNull(promo.survey());
                // The lambda reads the surveyValue and surveyResponseId fields when the click
                // happens, so it submits the latest selection rather than the values current when
                // the listener was set.
                button.setOnClickListener(onClickView -> onSurveyButtonClick(survey, surveyValue, surveyResponseId));
            } else if (isAnswer) {
                final LinearLayout linearLayout = v.findViewById(R.id.linear_answer);
                final ImageView background = v.findViewById(R.id.image_answer);
                final TextView title = v.findViewById(R.id.title_answer);
                final TextView message = v.findViewById(R.id.message_answer);
                final TextView button = v.findViewById(R.id.primary_button_answer);
                final TextView secondaryButton = v.findViewById(R.id.secondary_button_answer);

                // A null bitmap leaves the image view empty.
                background.setImageBitmap(image);

                if (promo.titleColor() != null && !promo.titleColor().isEmpty()) {
                    // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
                    // IllegalArgumentException for text it cannot parse.
                    title.setTextColor(Color.parseColor(promo.titleColor()));
                }
                title.setText(promo.title());

                if (promo.subtitleColor() != null && !promo.subtitleColor().isEmpty()) {
                    message.setTextColor(Color.parseColor(promo.subtitleColor()));
                }
                message.setText(promo.message());

                // Both colours must be present for bg_dialog_content. For example, titleColor
                // "#FFFFFF" with an empty subtitleColor falls back to bg_promo_dialog_bottom.
                if (promo.titleColor() == null || promo.titleColor().isEmpty() || promo.subtitleColor() == null || promo.subtitleColor().isEmpty()) {
                    linearLayout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_promo_dialog_bottom));
                } else {
                    linearLayout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_dialog_content));
                }


                // In this layout primary_button_answer shows secondaryActionTitle and answers 1,
                // and secondary_button_answer shows actionTitle and answers 0.
                final String secondaryActionTitle = promo.secondaryActionTitle();
                final boolean isNoSecondaryTextButton = TextUtils.isEmpty(secondaryActionTitle);
                // TextUtils.isEmpty is true for null as well as "", so a missing title hides the
                // button and leaves it without a listener.
                ViewUtils.setVisible(button, !isNoSecondaryTextButton);
                if (!isNoSecondaryTextButton) {
                    button.setText(secondaryActionTitle);
                    button.setOnClickListener(onClickView -> onAnswerButtonClick(1));
                }

                final String actionTitle = promo.actionTitle();
                final boolean isNoTextButton = TextUtils.isEmpty(actionTitle);
                ViewUtils.setVisible(secondaryButton, !isNoTextButton);
                if (!isNoTextButton) {
                    secondaryButton.setText(actionTitle);
                    secondaryButton.setOnClickListener(onClickView -> onAnswerButtonClick(0));
                }
            }else {
                // common dialog
                final TextView button = v.findViewById(R.id.button);
                // The main button is always visible in the common layout, even when actionTitle is
                // empty.
                button.setText(promo.actionTitle());

                final ImageView background = v.findViewById(R.id.background);
                final TextView title = v.findViewById(R.id.title);
                final TextView message = v.findViewById(R.id.message);
                final TextView secondaryButton = v.findViewById(R.id.secondary_button);

                background.setImageBitmap(image);
                title.setText(promo.title());
                message.setText(promo.message());

                final String secondaryActionTitle = promo.secondaryActionTitle();
                final boolean isNoTextButton = TextUtils.isEmpty(secondaryActionTitle);
                ViewUtils.setVisible(secondaryButton, !isNoTextButton);
                if (!isNoTextButton) {
                    secondaryButton.setText(secondaryActionTitle);
                    // secondaryAction is passed through as it is and may be null, so the Regular
                    // dismissal can carry a null action.
                    secondaryButton.setOnClickListener(onClickView -> onRegularButtonClick(promo.secondaryAction()));
                }

                button.setOnClickListener(onClickView -> onRegularButtonClick(promo.action()));
            }
        }

        setContentView(v);
    }

    /**
     * Shared by the common and debt layouts. It records the chosen action, logs the button event,
     * then closes the dialog.
     */
    private void onRegularButtonClick(String action) {
        actionDismiss = new ActionDismiss.Regular(action);
        Analytics.event().marketingPopupButton();
        dismiss();
    }
    private void onAnswerButtonClick(int answerId) {
        // The answer id is 0 or 1, depending on which answer button was pressed, and is paired
        // with this promo's idPopUp.
        actionDismiss = new ActionDismiss.Answer(promo.idPopUp(), answerId);
        Analytics.event().marketingPopupButton();
        dismiss();
    }

    private void onSurveyButtonClick(@NonNull Survey survey, int surveyValue, String surveyResponseId) {
        Debug.i("surveyValue: %d, surveyResponseId: '%s'", surveyValue, surveyResponseId);
        actionDismiss = new ActionDismiss.Survey(
                survey.id(),
                surveyValue,
                surveyResponseId,
                promo.traceId()
        );
        Analytics.event().marketingPopupButton();
        dismiss();
        // The toast is shown after dismiss() and uses the dialog's context.
        AquaToast.success(getContext(), L10n.strings().promo_survey_thanks_for_collaboration());
    }

    /**
     * Package-private. Returns null unless one of the button handlers ran before dismissal.
     */
    ActionDismiss actionDismiss() {
        return actionDismiss;
    }

    /**
     * The private constructor means only classes nested here can extend ActionDismiss, so the
     * possible results are Regular, Survey and Answer.
     */
    abstract static class ActionDismiss {
        private ActionDismiss() {
        }

        static class Regular extends ActionDismiss {
            final String action;

            /**
             * Private, but the enclosing PromoDialog can still call it, because Java grants
             * nested-class private access to the outer class.
             */
            private Regular(String action) {
                this.action = action;
            }

            @SuppressWarnings("StringBufferReplaceableByString")
            @Override
            public String toString() {
                // For example, action "open" produces Regular{action='open'}.
                return new StringBuilder("Regular")
                        .append("{action='").append(action).append('\'')
                        .append('}')
                        .toString();
            }
        }

        static class Survey extends ActionDismiss {
            final String surveyId;
            final int surveyValue;
            final String surveyResponseId;
            final String traceId;

            private Survey(String surveyId, int surveyValue, String surveyResponseId, String traceId) {
                this.surveyId = surveyId;
                this.surveyValue = surveyValue;
                this.surveyResponseId = surveyResponseId;
                this.traceId = traceId;
            }

            @SuppressWarnings("StringBufferReplaceableByString")
            @Override
            public String toString() {
                // For example, Survey{surveyId='s', surveyValue=3, surveyResponseId='r',
                // traceId='t'}.
                return new StringBuilder("Survey")
                        .append("{surveyId='").append(surveyId).append('\'')
                        .append(", surveyValue=").append(surveyValue)
                        .append(", surveyResponseId='").append(surveyResponseId).append('\'')
                        .append(", traceId='").append(traceId).append('\'')
                        .append('}')
                        .toString();
            }
        }

        static class Answer extends ActionDismiss {
            final String idPopUp;
            /**
             * Holds 0 for the button showing actionTitle and 1 for the button showing
             * secondaryActionTitle.
             */
            final int answerValue;

            private Answer(String idPopUp, int answerValue) {
                this.idPopUp = idPopUp;
                this.answerValue = answerValue;
            }

            @SuppressWarnings("StringBufferReplaceableByString")
            @Override
            public String toString() {
                return new StringBuilder("Answer")
                        .append("{idPopUp='").append(idPopUp).append('\'')
                        .append(", answerValue=").append(answerValue)
                        .append('}')
                        .toString();
            }
        }
    }
}
