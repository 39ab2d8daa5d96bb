// Stand-in for the Adapt 4 library (io.noties.adapt), which no registry serves: only the members this project calls.
package io.noties.adapt.util;

import androidx.annotation.NonNull;

/** Four sizes (px), one for each edge: leading, top, trailing, bottom. */
public class Edges {

    @NonNull
    public static Edges init(int leading, int top, int trailing, int bottom) {
        return new Edges(leading, top, trailing, bottom);
    }

    public final int leading;
    public final int top;
    public final int trailing;
    public final int bottom;

    private Edges(int leading, int top, int trailing, int bottom) {
        this.leading = leading;
        this.top = top;
        this.trailing = trailing;
        this.bottom = bottom;
    }
}
