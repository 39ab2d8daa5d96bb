/*
 * Immutable display data for one home item, built only within this package, by
 * RemoteConfigStore.aquamigo() from the JSON under home_aquamigo_item.
 */
package com.quanelio.core.remoteconfig;

public class RCAquamigo {

    private final String iconUrl;
    /**
     * Colors are ARGB ints from Color.parseColor, or 0 when the JSON string could not be parsed.
     */
    private final int backgroundColor;
    private final int textColor;
    private final String text;
    private final String title;

    RCAquamigo(String iconUrl, int backgroundColor, int textColor, String text, String title) {
        this.iconUrl = iconUrl;
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.text = text;
        this.title = title;
    }

    public String iconUrl() {
        return iconUrl;
    }

    public int backgroundColor() {
        return backgroundColor;
    }

    public int textColor() {
        return textColor;
    }

    public String text() {
        return text;
    }

    public String title() {
        return title;
    }

    @SuppressWarnings("StringBufferReplaceableByString")
    @Override
    public String toString() {
        // Debug text listing all five fields, used when the store logs an instance.
        final StringBuilder sb = new StringBuilder("ABTestAquamigo{");
        sb.append("iconUrl='").append(iconUrl).append('\'');
        sb.append(", backgroundColor=").append(backgroundColor);
        sb.append(", textColor=").append(textColor);
        sb.append(", text='").append(text).append('\'');
        sb.append(", title='").append(title).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
