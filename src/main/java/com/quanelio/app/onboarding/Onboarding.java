/*
 * Holds the content of one onboarding dialog. OnboardingDialog uses closeLabel and doneLabel as
 * button text and loads each slide string as an image URL with Picasso.
 */
package com.quanelio.app.onboarding;

import java.util.List;

public class Onboarding {
    private final String closeLabel;
    private final List<String> slides;
    private final String doneLabel;

    public Onboarding(String closeLabel, List<String> slides, String doneLabel) {
        this.closeLabel = closeLabel;
        // The list is stored as passed, and the dialog takes its page count and indicator count
        // from its size.
        this.slides = slides;
        this.doneLabel = doneLabel;
    }

    public String closeLabel() {
        return closeLabel;
    }

    public List<String> slides() {
        return slides;
    }

    public String doneLabel() {
        return doneLabel;
    }

    @Override
    public String toString() {
        return "Onboarding{" +
                "closeLabel='" + closeLabel + '\'' +
                ", slides=" + slides +
                ", doneLabel='" + doneLabel + '\'' +
                '}';
    }
}
