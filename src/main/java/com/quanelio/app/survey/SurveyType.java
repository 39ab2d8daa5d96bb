package com.quanelio.app.survey;

/**
 * How a survey is rated: a bar of stars or a numeric bar.
 */
public enum SurveyType {

    STARS,
    NUMERIC;

    /**
     * @return the type named by the backend value (STARS when it names none)
     */
    public static SurveyType of(String value) {
        for (SurveyType type : values()) {
            if (type.name().equalsIgnoreCase(value)) {
                return type;
            }
        }
        return STARS;
    }
}
