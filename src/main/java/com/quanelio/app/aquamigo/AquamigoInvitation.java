/*
 * A mutable invitation record whose fields are read and written through accessor pairs that share
 * a name. The no-argument form returns the value, and the one-argument form sets it and returns
 * nothing, unlike the chaining setters of AquamigoInfo. Unset strings stay null and the color
 * stays 0 until set.
 */
package com.quanelio.app.aquamigo;

public class AquamigoInvitation {

    private String id;
    private String name;
    private int color;
    private String status;
    private String badge;

    public String id() {
        return id;
    }

    public void id(String id) {
        this.id = id;
    }

    public String name() {
        return name;
    }

    public void name(String name) {
        this.name = name;
    }

    public int color() {
        return color;
    }

    public void color(int color) {
        this.color = color;
    }

    public String status() {
        return status;
    }

    public void status(String status) {
        this.status = status;
    }

    public String badge() {
        return badge;
    }

    public void badge(String badge) {
        this.badge = badge;
    }

    @Override
    public String toString() {
        return "AquamigoInvitation{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", color=" + color +
                ", status='" + status + '\'' +
                ", badge='" + badge + '\'' +
                '}';
    }
}
