/*
 * Holds the follow-up question shown for a low rating: its title, the rating bound at which it
 * applies, whether several answers may be picked, and the answers themselves. It is a read-only
 * holder with accessors and a toString for logging.
 */
package com.quanelio.app.survey;

import java.util.List;

/**
 * The responses asked for when a rating is at most {@link #minRating()}.
 */
public class SurveyResponses {

    private final String title;
    /**
     * Inclusive bound: a rating equal to minRating still triggers these responses.
     */
    private final int minRating;
    /**
     * When false, the UI built on this should allow only one response to be picked.
     */
    private final boolean canSelectMultipleResponses;
    private final List<SurveyResponse> responses;

    public SurveyResponses(String title, int minRating, boolean canSelectMultipleResponses, List<SurveyResponse> responses) {
        this.title = title;
        this.minRating = minRating;
        this.canSelectMultipleResponses = canSelectMultipleResponses;
        // The list reference is stored as passed, not copied, so later changes to the caller's
        // list show through responses().
        this.responses = responses;
    }

    public String title() {
        return title;
    }

    public int minRating() {
        return minRating;
    }

    public boolean canSelectMultipleResponses() {
        return canSelectMultipleResponses;
    }

    public List<SurveyResponse> responses() {
        return responses;
    }

    @Override
    public String toString() {
        return "SurveyResponses{" +
                "title='" + title + '\'' +
                ", minRating=" + minRating +
                ", canSelectMultipleResponses=" + canSelectMultipleResponses +
                ", responses=" + responses +
                '}';
    }
}
