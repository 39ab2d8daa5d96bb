/*
 * Shows one survey as a card whose children live in a nested Adapt list: image, title, message and
 * a star or numeric bar, chosen by survey type. Each rating picked on the bar goes to
 * onSurveyItemClick, which stores the value. When the survey has extra responses, it swaps the
 * children between the first layout and a follow-up layout that asks the user for a reason. The
 * enabled state is reported through Callbacks, which lets the host gate submission. The setters
 * must be called before bind, because bind reads them to build the children.
 */
package com.quanelio.app.survey.adapt;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.quanelio.R;
import com.quanelio.app.survey.Survey;
import com.quanelio.app.survey.SurveyResponses;

import io.noties.adapt.Adapt;
import io.noties.adapt.Item;
import io.noties.adapt.viewgroup.AdaptViewGroup;
import io.noties.adapt.viewgroup.TransitionChangeHandler;
import io.noties.debug.Debug;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SurveyItem extends Item<SurveyItem.Holder> {

    public interface Callbacks {
        void onEnabledStateChanged(@NonNull SurveyItem item, boolean isEnabled);
    }

    private final Survey survey;
    private final Callbacks callbacks;

    private int surveyValue;
    private String surveyReviewId;

    private int initialSurveyValue;
    private CharSequence message;
    private String title;
    private Bitmap image;

    /**
     * The children bind built, kept so a high rating can restore them after the follow-up layout
     * was shown.
     */
    private List<Item<?>> initialItems;

    /**
     * True once the user has picked a non-empty response in the follow-up layout; reset whenever
     * the layout is swapped.
     */
    @SuppressWarnings("WeakerAccess")
    boolean hasReportedSurveyId;

    private boolean compact;

    public SurveyItem(@NonNull Survey survey, @NonNull Callbacks callbacks) {
        // The item id is derived from the survey id, so the same survey keeps the same id across
        // rebuilds.
        super(hash(survey.id()));
        this.survey = survey;
        this.callbacks = callbacks;
    }

    public int surveyValue() {
        return surveyValue;
    }

    public String surveyReviewId() {
        return surveyReviewId;
    }

    public SurveyItem setInitialSurveyValue(int value) {
        this.initialSurveyValue = value;
        return this;
    }

    public SurveyItem setImage(Bitmap bitmap) {
        this.image = bitmap;
        return this;
    }

    public SurveyItem setTitle(String title) {
        this.title = title;
        return this;
    }

    public SurveyItem setMessage(CharSequence message) {
        this.message = message;
        return this;
    }

    public SurveyItem setCompact(boolean compact) {
        this.compact = compact;
        return this;
    }

    @Override
    public Holder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new Holder(inflater.inflate(R.layout.adapt_survey, parent, false));
    }

    @Override
    public void bind(@NonNull SurveyItem.Holder holder) {

        final Adapt adapt = holder.adapt;

        final Item<?> surveyItem;

        // Any survey type other than STARS or NUMERIC fails fast here rather than showing an empty
        // card.
        switch (survey.type()) {
            case STARS: {
                surveyItem = new SurveyStarBarItem(0, compact, initialSurveyValue, (item, starBar, rating) -> onSurveyItemClick(adapt, item, rating));
                break;
            }
            case NUMERIC: {
                surveyItem = new SurveyNumericBarItem(0, (item, starBar, rating) -> onSurveyItemClick(adapt, item, rating));
                break;
            }
            default:
                throw new IllegalStateException("Unexpected survey type: " + survey.type());
        }

        // The image goes first only when present, so the first child is the image or the title,
        // never the bar; onSurveyItemClick relies on that.
        final List<Item<?>> list = new ArrayList<>(5);
        if (image != null) {
            list.add(new SurveyImageItem(0, image));
        }
        list.add(new SurveyTitleItem(0, title));
        list.add(new SurveyMessageItem(0, message));
        list.add(surveyItem);

        this.initialItems = Collections.unmodifiableList(list);

        adapt.setItems(list);

        // A preset rating is replayed as a click so the follow-up layout and enabled state match
        // it at once; the field is cleared so a later rebind does not replay it and undo the
        // user's choice.
        if (initialSurveyValue > 0) {
            final int _initialSurveyValue = initialSurveyValue;
            // one-shot
            this.initialSurveyValue = 0;
            onSurveyItemClick(adapt, surveyItem, _initialSurveyValue);
        }
    }

    /**
     * Stores the picked value and decides, from how low it is and which layout is showing, whether
     * to swap layouts and what enabled state to report.
     */
    @SuppressWarnings({"unused", "WeakerAccess"})
    void onSurveyItemClick(Adapt adapt, Item<?> item, int value) {

        Debug.i(value);

        final SurveyResponses responses = survey.responses();

        if (responses == null) {
            // no additional responses specified -> just return it
            this.surveyValue = value;
            enable(true);
            return;
        }

        // With minRating 2, ratings 1 and 2 count as low and 3 and up do not.
        final boolean isRatingLow = value <= responses.minRating();
        // The bar is the first child only in the follow-up layout built below, so this is true
        // exactly while the responses are on screen.
        final boolean mustShowResponses = item == adapt.items().get(0);

        this.surveyValue = value;
        // In the first layout the value alone is enough; in the follow-up layout the item stays
        // disabled until a response was reported.
        enable(!mustShowResponses || hasReportedSurveyId);

        // show responses or not
        if (isRatingLow == mustShowResponses) {
            return;
        }

        this.surveyReviewId = null;
        this.hasReportedSurveyId = false;

        final List<Item<?>> list;
        // A low rating shows the bar, a heading and the response list, and disables the item until
        // the response callback sees a non-empty id.
        if (isRatingLow) {
            list = new ArrayList<>();
            list.add(item);
            list.add(new SurveyResponseTitleItem(0, responses.title(), compact));
            list.add(new SurveyResponsesItem(0, responses, reviewId -> {
                Debug.i(reviewId);
                this.surveyReviewId = reviewId;
                final boolean hasReportedSurveyId = reviewId != null && reviewId.length() > 0;
                this.hasReportedSurveyId = hasReportedSurveyId;
                enable(hasReportedSurveyId);
            }));

            enable(false);
        } else {
            // A high rating restores a copy of the original children, which hold the same bar
            // item.
            list = new ArrayList<>(initialItems);

            surveyValue = value;
            enable(true);
        }

        adapt.setItems(list);
    }

    @SuppressWarnings("WeakerAccess")
    void enable(boolean isEnabled) {
        callbacks.onEnabledStateChanged(this, isEnabled);
    }

    static class Holder extends Item.Holder {

        final ViewGroup container;
        final Adapt adapt;

        /**
         * The nested Adapt applies each setItems through a transition on the container, so layout
         * swaps animate.
         */
        public Holder(@NonNull View itemView) {
            super(itemView);
            container = requireView(R.id.container);
            adapt = AdaptViewGroup.init(container, TransitionChangeHandler.createTransitionOnParent());
        }
    }
}
