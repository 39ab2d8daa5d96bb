/*
 * Mutable set of four support-channel switches, each false until set. RemoteConfigStore fills them
 * from the support_channel JSON through chained setters, each of which returns this.
 */
package com.quanelio.core.remoteconfig;

public class RCSupport {

    private boolean showSendEmail;
    private boolean showSendMessage;
    private boolean showCallNow;
    private boolean showFaq;

    public boolean showSendEmail() {
        return showSendEmail;
    }

    public RCSupport setShowSendEmail(boolean showSendEmail) {
        this.showSendEmail = showSendEmail;
        return this;
    }

    public boolean showSendMessage() {
        return showSendMessage;
    }

    public RCSupport setShowSendMessage(boolean showSendMessage) {
        this.showSendMessage = showSendMessage;
        return this;
    }

    public boolean showCallNow() {
        return showCallNow;
    }

    public RCSupport setShowCallNow(boolean showCallNow) {
        this.showCallNow = showCallNow;
        return this;
    }

    /**
     * Filled from the JSON field show_questions; no JSON field named show_faq is read.
     */
    public boolean showFaq() {
        return showFaq;
    }

    public RCSupport setShowFaq(boolean showFaq) {
        this.showFaq = showFaq;
        return this;
    }

    @SuppressWarnings("StringBufferReplaceableByString")
    @Override
    public String toString() {
        // Debug text listing all four switches, used when the store logs an instance.
        final StringBuilder sb = new StringBuilder("RCSupport{");
        sb.append("showSendEmail=").append(showSendEmail);
        sb.append(", showSendMessage=").append(showSendMessage);
        sb.append(", showCallNow=").append(showCallNow);
        sb.append(", showFaq=").append(showFaq);
        sb.append('}');
        return sb.toString();
    }
}
