package com.quanelio.app.survey;

/**
 * A survey to answer: id, how it is rated and the optional responses asked for a low rating.
 */
public class Survey {

    private final String id;
    private final SurveyType type;
    private final SurveyResponses responses;

    public Survey(String id, SurveyType type, SurveyResponses responses) {
        this.id = id;
        this.type = type;
        this.responses = responses;
    }

    public String id() {
        return id;
    }

    public SurveyType type() {
        return type;
    }

    public SurveyResponses responses() {
        return responses;
    }

    @Override
    public String toString() {
        return "Survey{" +
                "id='" + id + '\'' +
                ", type=" + type +
                ", responses=" + responses +
                '}';
    }
}
