/*
 * Header row of an action sheet that shows a title and a message, either of which may be null.
 */
package com.quanelio.ui.dialog;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanelio.R;

import io.noties.adapt.CachingHolder;
import io.noties.adapt.ItemLayout;

class AppDialogActionSheetHeaderItem extends ItemLayout {

    final CharSequence title;
    final CharSequence message;

    /**
     * AppDialog passes an id hashed from the title and message, and creates this item only when at
     * least one of them is set.
     */
    AppDialogActionSheetHeaderItem(long id, @Nullable CharSequence title, @Nullable CharSequence message) {
        super(id, R.layout.adapt_dialog_action_sheet_header);
        this.title = title;
        this.message = message;
    }

    @Override
    public void bind(@NonNull CachingHolder holder) {

        final TextView title = holder.requireView(R.id.title);
        final TextView message = holder.requireView(R.id.message);

        title.setText(this.title);
        message.setText(this.message);
    }
}
