/*
 * A mutable notification record with read and write accessor pairs. Until set, id is 0 and read is
 * false, while title, message and date are null. The date is a threetenbp LocalDateTime, so it
 * carries no time zone.
 */
package com.quanelio.app.notification;

import org.threeten.bp.LocalDateTime;

public class Notif {

    private long id;
    private String title;
    private String message;
    private boolean read;
    private LocalDateTime date;

    public long id() {
        return id;
    }

    public void id(long id) {
        this.id = id;
    }

    public String title() {
        return title;
    }

    public void title(String title) {
        this.title = title;
    }

    public String message() {
        return message;
    }

    public void message(String message) {
        this.message = message;
    }

    public boolean read() {
        return read;
    }

    public void read(boolean read) {
        this.read = read;
    }

    public LocalDateTime date() {
        return date;
    }

    public void date(LocalDateTime date) {
        this.date = date;
    }

    @Override
    public String toString() {
        // Leaves out message, so logged output shows only id, title, read state and date.
        return "Notif{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", read=" + read +
                ", date=" + date +
                '}';
    }
}
