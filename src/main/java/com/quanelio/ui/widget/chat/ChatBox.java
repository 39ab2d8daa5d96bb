/*
 * Builds one message row at construction. The params decide the alignment, the colors, which side
 * gets the margin and whether a date line is added. The text is set afterwards through setText,
 * which returns this for chaining, while the date is fixed once the row is built. Each row creates
 * its own GradientDrawable, so no two bubbles share a background.
 */
package com.quanelio.ui.widget.chat;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanelio.R;
import com.quanelio.ui.font.FontStyle;
import com.quanelio.ui.utils.ContextUtils;
import com.quanelio.ui.utils.Dimens;
import com.quanelio.ui.widget.Label;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A message of a conversation: a bubble with the text and, below it, the date. Messages the user
 * sent are on the right, messages received on the left.
 */
public class ChatBox extends LinearLayout {

    public enum ChatBoxType {
        SENT, RECEIVED
    }

    public static class ChatBoxParams {

        private final ChatBoxType chatBoxType;
        private final Date date;

        public ChatBoxParams(@NonNull ChatBoxType chatBoxType, @Nullable Date date) {
            this.chatBoxType = chatBoxType;
            this.date = date;
        }
    }

    /**
     * Only the bubble label is kept in a field, because setText needs it; the date label is not.
     */
    private final Label textView;

    public ChatBox(@NonNull Context context, @NonNull ChatBoxParams params) {
        super(context);

        // This one flag drives the gravity, the bubble color, the text color and the side of the
        // margin.
        final boolean sent = params.chatBoxType == ChatBoxType.SENT;

        setOrientation(VERTICAL);
        // END gravity pushes both the bubble and the date to the right for sent messages.
        setGravity(sent ? Gravity.END : Gravity.START);
        final int margin = Dimens.toPixels(8);
        setPadding(Dimens.toPixels(16), margin, Dimens.toPixels(16), margin);

        final GradientDrawable bubble = new GradientDrawable();
        bubble.setCornerRadius(Dimens.toPixels(12));
        bubble.setColor(ContextUtils.getColor(context, sent ? R.color.ocean : R.color.grey_05));

        textView = new Label(context);
        textView.setFontStyle(FontStyle.REGULAR);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(ContextUtils.getColor(context, sent ? R.color.white : R.color.ocean));
        textView.setBackground(bubble);
        final int padding = Dimens.toPixels(12);
        textView.setPadding(padding, padding, padding, padding);
        final LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The 48dp margin goes on the side opposite the alignment, so a sent bubble never reaches
        // the left edge and a received one never reaches the right edge.
        if (sent) {
            textParams.leftMargin = Dimens.toPixels(48);
        } else {
            textParams.rightMargin = Dimens.toPixels(48);
        }
        addView(textView, textParams);

        // A null date adds no second line, so the row holds only the bubble.
        if (params.date != null) {
            final Label dateView = new Label(context);
            dateView.setFontStyle(FontStyle.REGULAR);
            dateView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            dateView.setTextColor(ContextUtils.getColor(context, R.color.gray_chat_secondary));
            // A new formatter is built per row, with a day/month/year and 24-hour time pattern,
            // the Spanish locale and the device's default time zone.
            dateView.setText(new SimpleDateFormat("dd/MM/yyyy HH:mm", new Locale("es", "ES")).format(params.date));
            final LayoutParams dateParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            dateParams.topMargin = Dimens.toPixels(4);
            addView(dateView, dateParams);
        }
    }

    @NonNull
    public ChatBox setText(@NonNull String text) {
        textView.setText(text);
        return this;
    }
}
