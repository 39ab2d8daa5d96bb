// Stand-in for the Adapt 4 library (io.noties.adapt), which no registry serves: only the members this project calls.
package io.noties.adapt.wrapper;

import android.view.View;

import androidx.annotation.NonNull;

import io.noties.adapt.Item;

/** Makes the view of the wrapped item clickable. */
public class OnClickWrapper extends ItemWrapper {

    public interface OnClick {
        void onClick(@NonNull View view);
    }

    @NonNull
    public static Item.WrapperBuilder init(@NonNull OnClick onClick) {
        return item -> new OnClickWrapper(item, onClick);
    }

    private final OnClick onClick;

    public OnClickWrapper(@NonNull Item<?> item, @NonNull OnClick onClick) {
        super(item);
        this.onClick = onClick;
    }

    @Override
    public void bind(@NonNull Holder holder) {
        super.bind(holder);
        holder.itemView().setOnClickListener(onClick::onClick);
    }
}
