/*
 * Mutable builder state behind AppDialog.Builder. Each setter stores its value and returns this
 * for chaining, and build hands the whole builder to a new AppDialog. The dialog reads the style,
 * texts, image, dividers and actions from it when it is first shown. It takes the dismiss listener
 * at construction, though, so setOnDismissListener has to be called before build.
 */
package com.quanelio.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanelio.ui.dialog.AppDialog.Action;
import com.quanelio.ui.dialog.AppDialog.ActionHandler;
import com.quanelio.ui.dialog.AppDialog.ActionStyle;
import com.quanelio.ui.dialog.AppDialog.Builder;
import com.quanelio.ui.dialog.AppDialog.Style;

import java.util.ArrayList;
import java.util.List;

class AppDialogBuilderImpl implements AppDialog.Builder {

    final Context context;

    /**
     * Alert unless style is called; with no other setters this gives an alert with no title,
     * message or buttons.
     */
    Style style = Style.Alert;

    CharSequence title;
    int imageId;
    boolean dividers = false;
    CharSequence message;
    /**
     * Kept in the order added. AppDialog copies it before moving Cancel actions, so only addAction
     * ever changes it.
     */
    final List<Action> actions = new ArrayList<>(3);
    DialogInterface.OnDismissListener onDismissListener;

    AppDialogBuilderImpl(@NonNull Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public Builder style(@NonNull Style style) {
        this.style = style;
        return this;
    }

    @NonNull
    @Override
    public Builder title(@Nullable CharSequence title) {
        this.title = title;
        return this;
    }

    @NonNull
    @Override
    public Builder image(int imageId) {
        this.imageId = imageId;
        return this;
    }

    @NonNull
    @Override
    public Builder dividers(final boolean dividers) {
        this.dividers = dividers;
        return this;
    }

    @NonNull
    @Override
    public Builder message(@Nullable CharSequence message) {
        this.message = message;
        return this;
    }

    @NonNull
    @Override
    public Builder addAction(@NonNull ActionStyle style, @NonNull CharSequence label, @Nullable ActionHandler handler) {
        return addAction(new AppDialogActionImpl(style, label, handler));
    }

    @NonNull
    @Override
    public Builder addAction(@NonNull Action action) {
        actions.add(action);
        return this;
    }

    @NonNull
    @Override
    public Builder setOnDismissListener(@Nullable DialogInterface.OnDismissListener listener) {
        this.onDismissListener = listener;
        return this;
    }

    @Override
    public void show() {
        // Each call builds a new dialog that shares this builder, so calling show twice opens two
        // dialogs with the same content.
        build().show();
    }

    @NonNull
    @Override
    public AppDialog build() {
        return new AppDialog(context, this);
    }
}
