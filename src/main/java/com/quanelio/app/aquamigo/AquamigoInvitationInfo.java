/*
 * Holds the details of one invitation: the invitee's name and phone, the gift, the terms text and
 * a list of states, each with display attributes and a Status. Fields are public and can also be
 * reached through the accessor-style getters and setters. Nothing here validates or copies the
 * values, and toString prints every field, nested states included.
 */
package com.quanelio.app.aquamigo;

import com.quanelio.core.utils.StringUtils;

import java.util.List;
import java.util.Locale;

public class AquamigoInvitationInfo {

    public String name;
    public String phone;
    public String gift;
    public String terms;
    /**
     * May be null if never set, in which case toString prints "states=null".
     */
    public List<State> states;

    public String name() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String phone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String gift() {
        return gift;
    }

    public void setGift(String gift) {
        this.gift = gift;
    }

    public String terms() {
        return terms;
    }

    public void setTerms(String terms) {
        this.terms = terms;
    }

    public List<State> states() {
        return states;
    }

    public void setStates(List<State> states) {
        this.states = states;
    }

    @Override
    public String toString() {
        return "AquamigoInvitationInfo{" +
                "name='" + name + '\'' +
                ", phone='" + phone + '\'' +
                ", gift='" + gift + '\'' +
                ", terms='" + terms + '\'' +
                ", states=" + states +
                '}';
    }

    /**
     * One step in the invitation's progress. Icon and color are kept as plain strings, and this
     * class does not parse them.
     */
    public static class State {
        public String title;
        public String icon;
        public String color;
        public String text;
        public Status status;

        public String title() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String icon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String text() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public Status status() {
            return status;
        }

        public void setStatus(Status status) {
            this.status = status;
        }

        public String color() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        @Override
        public String toString() {
            return "State{" +
                    "title='" + title + '\'' +
                    ", icon='" + icon + '\'' +
                    ", color='" + color + '\'' +
                    ", text='" + text + '\'' +
                    ", status=" + status +
                    '}';
        }
    }

    public enum Status {
        PENDING, DONE, OFF, FINISHED;

        /**
         * Maps a server status string without regard to case. The input is lowercased with
         * Locale.ROOT so the match doesn't depend on the device locale; for example "Finished"
         * becomes "finished" and yields FINISHED. Any other value, including "pending" and unknown
         * words, falls through to PENDING.
         */
        public static Status of(String status) {
            final String type = StringUtils.nonNullOrEmpty(status).toLowerCase(Locale.ROOT);
            switch (type) {
                case "done":
                    return DONE;
                case "off":
                    return OFF;
                case "finished":
                    return FINISHED;
                default:
                    return PENDING;
            }
        }
    }
}
