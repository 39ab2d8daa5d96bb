/*
 * Builds the list header row for a delivery: a title, plus a courier-instructions row that shows
 * the saved notes for the courier or, when those are empty, the placeholder text. The row is
 * hidden when both are empty. The notes can be swapped through setNotesToCourier, but the change
 * reaches the screen only when bind runs again. A tap reports the raw notes and the placeholder
 * separately to Callbacks, so the receiver can tell real notes from the fallback.
 */
package com.quanelio.app.delivery.ui.detail.normal;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quanelio.R;
import com.quanelio.ui.utils.ViewUtils;

import io.noties.adapt.Item;

public class HeaderItem extends Item<HeaderItem.Holder> {

    private final String title;
    /**
     * Not final, because setNotesToCourier can replace it after the item is created.
     */
    private String notesToCourier;
    private String notePlaceholder;
    private final Callbacks callbacks;

    public HeaderItem(String title, String notesToCourier, String notePlaceholder, Callbacks callbacks) {
        this(0L, title, notesToCourier, notePlaceholder, callbacks);
    }

    public HeaderItem(long id, String title, String notesToCourier, String notePlaceholder, Callbacks callbacks) {
        super(id);
        this.title = title;
        this.notesToCourier = notesToCourier;
        this.notePlaceholder = notePlaceholder;
        this.callbacks = callbacks;
    }

    public void setNotesToCourier(String notesToCourier) {
        this.notesToCourier = notesToCourier;
    }

    @Override
    public HeaderItem.Holder createHolder(LayoutInflater inflater, ViewGroup parent) {
        return new HeaderItem.Holder(inflater.inflate(R.layout.adapt_delivery_next_header, parent, false));
    }

    @Override
    public void bind(HeaderItem.Holder holder) {
        holder.title.setText(title);

        String notes = notesToCourier;
        // TextUtils.isEmpty treats both null and "" as empty, so either one falls back to the
        // placeholder.
        if (TextUtils.isEmpty(notesToCourier)) {
            notes = notePlaceholder;
        }

        boolean areNotesAvailable = !TextUtils.isEmpty(notes);
        ViewUtils.setVisible(holder.courierInstructions, areNotesAvailable);

        // The listener is set only when the row is visible; a hidden row keeps whatever listener
        // it had before.
        if (areNotesAvailable) {
            holder.courierInstructionsText.setText(notes);
            // notesToCourier is passed as it is, not the displayed text, so it can be empty even
            // while the placeholder is on screen.
            holder.courierInstructions.setOnClickListener(view -> callbacks.onCourierInstructions(notesToCourier, notePlaceholder));
        }
    }

    static class Holder extends Item.Holder {

        final TextView title;
        final View courierInstructions;
        final TextView courierInstructionsText;
        final View infoView;

        Holder(View itemView) {
            super(itemView);
            this.title = requireView(R.id.title);
            this.courierInstructions = requireView(R.id.delivery_courier_instructions);
            this.courierInstructionsText = requireView(R.id.delivery_courier_instructions_text);
            this.infoView = requireView(R.id.delivery_header_info);
        }
    }

    public interface Callbacks {
        void onCourierInstructions(String notesToCourier, String notePlaceholder);
    }
}
