/*
 * Receives a numbered message with a parameter; every implementation shown returns false.
 */
package com.uc.browser.promotion;

public interface MessageDispatcher
{
    public abstract boolean dispatchMessage(int msgId, Object param);
}
