package com.quanelio.app.promo;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.quanelio.App;
import com.quanelio.AppMessage;
import com.quanelio.app.event.EventManager;
import com.quanelio.app.promo.answer.AnswerManager;
import com.quanelio.app.survey.SurveyManager;
import com.quanelio.core.MainThread;
import com.quanelio.core.rx.RxSchedulers;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import io.noties.debug.Debug;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Responsible for presenting and managing {@link Promo}. All logic is located in this
 * class, communication between this class and the activity is done via {@link PromoActivityCallbacks}
 */
@Singleton
@SuppressWarnings({"WeakerAccess"})
class PromoServiceImpl implements PromoService {

    // Package-private rather than private so PromoServiceImpl_MembersInjector, in the same
    // package, can assign these fields directly.
    @Inject Picasso picasso;
    @Inject SurveyManager surveyManager;
    @Inject AnswerManager answerManager;
    @Inject AppMessage appMessage;

    Promo promo;

    Bitmap promoImage;
    // Strong reference to the pending load. onBitmapLoaded ignores any target that is no longer
    // this field, so nulling it cancels delivery of an in-flight image.
    PromoTarget target;
    // Weak references keep this singleton from holding the activity or its dialog alive.
    WeakReference<PromoActivityCallbacks> callbacksRef;
    WeakReference<PromoDialog> dialogRef;

    private Disposable surveyDisposable;
    private Disposable answerDisposable;
    // records which promo types have already been shown
    HashMap<Promo.Type, Boolean> promosStatus = new HashMap<>();
    PromoDialogProvider promoDialogProvider = PromoDialog::new;

    @Inject
    PromoServiceImpl() {
    }

    @Override
    public void setPromo(Promo promotion) {
        Debug.i(promotion);
        promo = promotion;
        // Must run before prepare: nulling target makes a load still running for the previous
        // promo get ignored. Clearing promoImage stops onPromoActivityActive from showing the old
        // image with the new promo.
        cancel();
        prepare(promo);
    }

    @Override
    public void clearPromo() {
        promo = null;
        cancel();
    }

    @Override
    public void onPromoActivityActive(PromoActivityCallbacks callbacks) {
        // If the image loaded while no activity was active, it is shown here on activation.
        // Otherwise displayPromo runs from PromoTarget once the load finishes.
        callbacksRef = new WeakReference<>(callbacks);
        if (promo != null && promoImage != null) {
            displayPromo(promoImage);
        }
    }

    @Override
    public void onPromoActivityInactive() {
        if (callbacksRef != null) {
            callbacksRef.clear();
            callbacksRef = null;
        }
    }

    /**
     * Clears all promo statuses
     */
    @Override
    public void clearPromoStatus() {
        // Replaces the map rather than clearing it, so every type again counts as not shown.
        promosStatus = new HashMap<>();
    }

    /**
     * Sets the shown status of a promo type
     */
    private void setPromoStatus(Promo.Type promoType, boolean isShowed) {
        promosStatus.put(promoType, isShowed);

    }

    /**
     * Returns whether a promo of this type has not been shown yet
     */
    private boolean shouldShowPromoByType(final Promo.Type promoType) {
        final Boolean promoShowed = promosStatus.get(promoType);
        return promoShowed == null || !promoShowed;
    }

    /**
     * Cancels currently processing promo
     */
    private void cancel() {
        Debug.i();
        promoImage = null;
        target = null;
    }

    private void prepare(Promo promo) {
        // The target is assigned and the load started on the main thread. onBitmapLoaded compares
        // against this same field.
        MainThread.runOnMain(() -> {
            // keep in memory, as we need valid reference to the target and because networking
            // may take a time
            target = new PromoTarget();
            // if we have no available Activity, it still will enter target#onBitmapLoaded(Bitmap)
            // method without issue
            picasso.load(promo.image()).into(target);
        });
    }


    /**
     * This method is called when Picasso (image downloading framework) has
     * finished downloading, and Promo can be displayed from the Activity
     */
    private void displayPromo(Bitmap bitmap) {
        final PromoActivityCallbacks callbacks = callbacksRef != null ? callbacksRef.get() : null;
        if (callbacks == null) {
            return/* of course return, no Activity to show*/;
        }

        // Local copy: the dismiss listener keeps using this promo even after this.promo is reset.
        final Promo promo = this.promo;
        if (promo == null) {
            return;
        }

        // if we already has a dialog showing, return
        if (dialogRef != null && dialogRef.get() != null) {
            // promo and promoImage are kept, so a later onPromoActivityActive can try again once
            // no dialog is referenced.
            return;
        }

        // these promo types are shown only once, drop an already shown one without creating a dialog
        final boolean shownOnlyOnce = promo.type() == Promo.Type.NO_DELIVERY_DEBT_BEFORE
                || promo.type() == Promo.Type.NO_DELIVERY_DEBT_AFTER;
        // Dropping the promo also makes isPromoActive return false.
        if (shownOnlyOnce && !shouldShowPromoByType(promo.type())) {
            this.promo = null;
            this.promoImage = null;
            return;
        }

        // Created through promoDialogProvider, which defaults to PromoDialog::new.
        final PromoDialog dialog = promoDialogProvider.provide(callbacks.activity(), promo, bitmap);
        dialogRef = new WeakReference<>(dialog);
        dialog.setOnDismissListener(d -> {
            final PromoDialog.ActionDismiss actionDismiss = dialog.actionDismiss();
            Debug.i("actionDismiss:%s campaign:'%s'", actionDismiss, promo.campaign());

            final String campaign = promo.campaign();
            if (!TextUtils.isEmpty(campaign)) {
                // Any non-null dismiss action is tracked as Click and a null one as Cancel.
                // Nothing is tracked when the campaign is null or empty.
                final EventManager.CampaignAction campaignAction = actionDismiss != null
                        ? EventManager.CampaignAction.Click
                        : EventManager.CampaignAction.Cancel;
                App.component()
                   .eventManager()
                   .trackModal(campaign, campaignAction);
            }

            if (actionDismiss instanceof PromoDialog.ActionDismiss.Survey) {
                PromoDialog.ActionDismiss.Survey surveyDismiss = (PromoDialog.ActionDismiss.Survey) actionDismiss;

                sendSurvey(
                        surveyDismiss.surveyId,
                        surveyDismiss.surveyValue,
                        surveyDismiss.surveyResponseId,
                        surveyDismiss.traceId
                );
            } else if (actionDismiss instanceof PromoDialog.ActionDismiss.Regular) {
                final PromoDialog.ActionDismiss.Regular regular = (PromoDialog.ActionDismiss.Regular) actionDismiss;
                // Uses the callbacks captured when the dialog was shown, not the current
                // callbacksRef.
                callbacks.onPromoDismissedWith(regular.action);
            } else if (actionDismiss instanceof PromoDialog.ActionDismiss.Answer) {
                final PromoDialog.ActionDismiss.Answer answer = (PromoDialog.ActionDismiss.Answer) actionDismiss;
                sendAnswer(answer.idPopUp, answer.answerValue);
            } else if (actionDismiss == null) {
                callbacks.onPromoDismissedWithNoAction();
            } else {
                // Any other ActionDismiss subtype throws inside the dismiss listener, before the
                // references below are reset.
                throw new IllegalStateException("Unexpected actionDismiss: " + actionDismiss);
            }

            // once we closed Dialog, we no longer need any of those references
            this.promo = null;
            // With promo null, isPromoActive is false and a later activation will not reshow this
            // promo.
            this.promoImage = null;
            if (dialogRef != null) {
                dialogRef.clear();
            }
        });
        dialog.show();
        // The type is marked as shown only after show(), so a promo dropped earlier never marks
        // it.
        if (shownOnlyOnce) {
            // these promo types are shown only once
            setPromoStatus(promo.type(), true);
        }

    }

    @Override
    public boolean isPromoActive() {
        return promo != null;
    }

    @SuppressWarnings("Convert2MethodRef")
    private void sendSurvey(String surveyId, int surveyValue, String surveyResponseId, String traceId) {
        Debug.i(surveyId, surveyValue, surveyResponseId, traceId);

        // Disposes an earlier request still running, so only the latest survey response shows a
        // message.
        if (surveyDisposable != null && !surveyDisposable.isDisposed()) {
            surveyDisposable.dispose();
            surveyDisposable = null;
        }

        surveyDisposable = surveyManager
                .sendSurvey(surveyId, surveyValue, surveyResponseId, traceId)
                .compose(RxSchedulers.single())
                .subscribe(
                        resp -> {
                            appMessage.show(resp.message());
                        },
                        error -> {
                            Debug.e(error);
                        }
                );
    }

    @SuppressWarnings("Convert2MethodRef")
    private void sendAnswer(String idPopUp, int answerValue) {
        if (answerDisposable != null && !answerDisposable.isDisposed()) {
            answerDisposable.dispose();
            answerDisposable = null;
        }

        // With no active activity, the answer is not sent at all. The callbacks found here receive
        // the response.
        final PromoActivityCallbacks callbacks = callbacksRef != null ? callbacksRef.get() : null;
        if (callbacks == null) {
            // no active Activity to receive the answer result
            return;
        }

        answerDisposable = answerManager
                .sendAnswer(idPopUp, answerValue)
                .compose(RxSchedulers.single())
                .subscribe(
                        resp -> {
                            callbacks.onAnswerDismissedWith(resp.alertAnswer());
                        },
                        error -> {
                            Debug.e(error);
                        }
                );
    }

    /**
     * Used by {@link com.squareup.picasso.Picasso} for loading Promo image. once that is done,
     * Promo can be presented
     */
    class PromoTarget implements Target {
        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            // Results for a target that was replaced or cancelled, and null bitmaps, are ignored.
            if (PromoServiceImpl.this.target == this && bitmap != null) {
                promoImage = bitmap;
                PromoServiceImpl.this.target = null;
                // in this case we can display promo (if Activity is available)

                displayPromo(bitmap);
            }
        }

        @Override
        public void onBitmapFailed(Exception e, Drawable errorDrawable) {
            // no need to concern, simply do not present anything
            Debug.e(e);
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {

        }
    }

    interface PromoDialogProvider {

        PromoDialog provide(Activity activity, Promo promo, Bitmap image);
    }
}
