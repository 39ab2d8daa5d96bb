/*
 * Immutable description of one promotional popup. Every value is fixed in the constructor and read
 * through accessors. PromoDialog chooses its layout from type, and which other fields it reads
 * depends on that choice. Text fields may be empty, and the dialog hides or restyles parts of the
 * layout when they are.
 */
package com.quanelio.app.promo;

import com.quanelio.app.survey.Survey;

public class Promo {

    /**
     * PromoDialog maps NO_DELIVERY_DEBT_BEFORE and NO_DELIVERY_DEBT_AFTER to the debt layout and
     * SURVEY to the survey layout. NODEL maps to the answer layout only when idPopUp is non-empty.
     * REGULAR, and NODEL with an empty idPopUp, fall through to the common promo layout.
     */
    public enum Type {
        REGULAR, SURVEY,NODEL,NO_DELIVERY_DEBT_AFTER, NO_DELIVERY_DEBT_BEFORE
    }

    private final Type type;
    private final String title;
    /**
     * Typed as CharSequence rather than String, so styled text can be passed straight into the
     * dialog's text views.
     */
    private final CharSequence message;
    private final String image;
    private final String actionTitle;
    /**
     * Returned through a Regular dismissal when the primary button of the common or debt layout is
     * tapped.
     */
    private final String action;
    private final String secondaryActionTitle;
    private final String secondaryAction;
    /**
     * Must be non-null when type is SURVEY, because PromoDialog calls requireNonNull on it.
     */
    private final Survey survey;
    /**
     * Copied into the Survey dismissal so the survey answer carries this value.
     */
    private final String traceId;
    private final String campaign;
    /**
     * When type is NODEL this must not be null: PromoDialog calls requireNonNull on it, and an
     * empty value sends the popup to the common layout. It is also stored in the Answer dismissal.
     */
    private final String idPopUp;
    /**
     * Passed to Color.parseColor in the answer layout. If either colour is null or empty, the
     * default text colour is kept for that field and the bottom-style background is used.
     */
    private final String titleColor;
    private final String subtitleColor;

    public Promo(
            Type type,
            String title,
            CharSequence message,
            String image,
            String actionTitle,
            String action,
            String secondaryActionTitle,
            String secondaryAction,
            Survey survey,
            String traceId,
            String campaign, String idPopUp, String titleColor, String subtitleColor) {
        this.type = type;
        this.title = title;
        this.message = message;
        this.image = image;
        this.actionTitle = actionTitle;
        this.action = action;
        this.secondaryActionTitle = secondaryActionTitle;
        this.secondaryAction = secondaryAction;
        this.survey = survey;
        this.traceId = traceId;
        this.campaign = campaign;
        this.idPopUp = idPopUp;
        this.titleColor = titleColor;
        this.subtitleColor = subtitleColor;
    }

    public Type type() {
        return type;
    }

    public String title() {
        return title;
    }

    public CharSequence message() {
        return message;
    }

    public String image() {
        return image;
    }

    public String actionTitle() {
        return actionTitle;
    }

    public String action() {
        return action;
    }

    public String secondaryActionTitle() {
        return secondaryActionTitle;
    }

    public String secondaryAction() {
        return secondaryAction;
    }

    public Survey survey() {
        return survey;
    }

    public String traceId() {
        return traceId;
    }

    public String campaign() {
        return campaign;
    }

    public String idPopUp() {
        return idPopUp;
    }

    public String titleColor() {
        return titleColor;
    }

    public String subtitleColor() {
        return subtitleColor;
    }

    /**
     * Prints every field. message is appended without quotes because it is a CharSequence and may
     * carry styling.
     */
    @Override
    public String toString() {
        return "Promo{" +
                "type=" + type +
                ", title='" + title + '\'' +
                ", message=" + message +
                ", image='" + image + '\'' +
                ", actionTitle='" + actionTitle + '\'' +
                ", action='" + action + '\'' +
                ", secondaryActionTitle='" + secondaryActionTitle + '\'' +
                ", secondaryAction='" + secondaryAction + '\'' +
                ", survey=" + survey +
                ", traceId='" + traceId + '\'' +
                ", campaign='" + campaign + '\'' +
                ", idPopUp='" + idPopUp + '\'' +
                ", titleColor='" + titleColor + '\'' +
                ", subtitleColor='" + subtitleColor + '\'' +
                '}';
    }
}
