/*
 * Holds one survey answer (survey id, rating, action and response text) in a mutable object whose
 * fields can be replaced after construction through setters.
 */
package com.quanelio.app.account;

public class HomeSurvey {
    private String surveyId;
    private int rating;
    private String action;
    private String surveyResponse;

    public HomeSurvey(String surveyId, int rating, String action, String surveyResponse) {
        this.surveyId = surveyId;
        this.rating = rating;
        this.action = action;
        this.surveyResponse = surveyResponse;
    }

    public String surveyId() {
        return surveyId;
    }

    public int rating() {
        return rating;
    }

    public String action() {
        return action;
    }

    public String surveyResponse() {
        return surveyResponse;
    }

    public void setSurveyId(String surveyId) {
        this.surveyId = surveyId;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setSurveyResponse(String surveyResponse) {
        this.surveyResponse = surveyResponse;
    }

    /**
     * With surveyId s1, rating 4, action send and response ok, this prints
     * HomeSurvey{surveyId='s1'rating=4', action='send', surveyResponse='ok'}.
     */
    @Override
    public String toString() {
        return "HomeSurvey{" +
                "surveyId='" + surveyId + '\'' +
                "rating=" + rating +
                "', action='" + action + '\'' +
                ", surveyResponse='" + surveyResponse + '\'' +
                '}';
    }
}
