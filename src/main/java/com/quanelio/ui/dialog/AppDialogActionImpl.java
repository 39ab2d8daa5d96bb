/*
 * Immutable holder of an action's style, label and optional click handler, created by
 * AppDialog.ok, AppDialog.cancel and Builder.addAction.
 */
package com.quanelio.ui.dialog;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanelio.ui.dialog.AppDialog.Action;
import com.quanelio.ui.dialog.AppDialog.ActionHandler;
import com.quanelio.ui.dialog.AppDialog.ActionStyle;

/**
 * equals is not overridden, so the list removals in AppDialog match an action by identity.
 */
class AppDialogActionImpl implements Action {

    private final ActionStyle style;
    private final CharSequence label;
    private final ActionHandler handler;

    AppDialogActionImpl(@NonNull ActionStyle style,
                        @NonNull CharSequence label,
                        @Nullable ActionHandler handler) {

        this.style = style;
        this.label = label;
        this.handler = handler;
    }

    @NonNull
    @Override
    public ActionStyle style() {
        return style;
    }

    @NonNull
    @Override
    public CharSequence label() {
        return label;
    }

    @Nullable
    @Override
    public ActionHandler handler() {
        return handler;
    }
}
