/*
 * A button's kind, its text and the handler for its press.
 */
package com.quanelio.ui._common.buttonAction;

public interface BaseButtonAction {
    BaseButtonActionImpl.ActionType type();
    CharSequence label();
    BaseButtonActionHandler handler();
}
