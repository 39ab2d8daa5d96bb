/*
 * Mutable holder for one blog post's text, image reference and link, with null-tolerant
 * field-by-field equality and a hash consistent with it.
 */
package com.quanelio.app.social;

public class BlogEntry {

    private String content;
    private String image;
    private String url;

    public String content() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String image() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String url() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override public String toString() {
        return "BlogEntry{" +
                "content='" + content + '\'' +
                ", image='" + image + '\'' +
                ", url='" + url + '\'' +
                '}';
    }

    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        BlogEntry that = (BlogEntry) o;

        // Equal only when both are the same concrete class and each of the three fields is equal
        // or both null.
        if (content != null ? !content.equals(that.content) : that.content != null)
            return false;
        if (image != null ? !image.equals(that.image) : that.image != null)
            return false;
        return url != null ? url.equals(that.url) : that.url == null;

    }

    @Override public int hashCode() {
        // Null fields hash as 0, and the multiplier 31 makes field order count, so entries with
        // swapped values usually hash differently.
        int result = content != null ? content.hashCode() : 0;
        result = 31 * result + (image != null ? image.hashCode() : 0);
        result = 31 * result + (url != null ? url.hashCode() : 0);
        return result;
    }
}
