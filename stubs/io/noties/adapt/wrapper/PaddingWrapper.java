// Stand-in for the Adapt 4 library (io.noties.adapt), which no registry serves: only the members this project calls.
package io.noties.adapt.wrapper;

import androidx.annotation.NonNull;

import io.noties.adapt.Item;
import io.noties.adapt.util.Edges;

/** Sets the padding of the view of the wrapped item. */
public class PaddingWrapper extends ItemWrapper {

    @NonNull
    public static Item.WrapperBuilder init(@NonNull Edges padding) {
        return item -> new PaddingWrapper(item, padding);
    }

    private final Edges padding;

    public PaddingWrapper(@NonNull Item<?> item, @NonNull Edges padding) {
        super(item);
        this.padding = padding;
    }

    @Override
    public void bind(@NonNull Holder holder) {
        super.bind(holder);
        holder.itemView().setPaddingRelative(padding.leading, padding.top, padding.trailing, padding.bottom);
    }
}
