package com.quanelio.app.survey;

/**
 * One of the responses a customer can pick after a low rating.
 */
public class SurveyResponse {

    private final String id;
    private final String value;

    public SurveyResponse(String id, String value) {
        this.id = id;
        this.value = value;
    }

    public String id() {
        return id;
    }

    public String value() {
        return value;
    }

    @Override
    public String toString() {
        return "SurveyResponse{" +
                "id='" + id + '\'' +
                ", value='" + value + '\'' +
                '}';
    }
}
