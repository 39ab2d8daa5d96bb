/*
 * Immutable holder for an action type, a label and a handler. The accessors return the stored
 * values unchanged.
 */
package com.quanelio.ui._common.buttonAction;

public class BaseButtonActionImpl implements BaseButtonAction {

    public static enum ActionType {
        POSITIVE,
        NEGATIVE
    }

    private final ActionType type;
    private final CharSequence label;
    private final BaseButtonActionHandler handler;

    /**
     * There are no null checks: each argument, including the handler, is stored exactly as given.
     */
    public BaseButtonActionImpl(
            ActionType type,
            CharSequence label,
            BaseButtonActionHandler handler
    ) {
        this.type = type;
        this.label = label;
        this.handler = handler;
    }

    @Override
    public ActionType type() {
        return type;
    }

    @Override
    public CharSequence label() {
        return label;
    }

    @Override
    public BaseButtonActionHandler handler() {
        return handler;
    }
}
