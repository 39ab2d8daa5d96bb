/*
 * A single-method callback that receives a BaseButtonAction, so it can be a lambda.
 */
package com.quanelio.ui._common.buttonAction;

public interface BaseButtonActionHandler {
    void handle(BaseButtonAction action);
}
