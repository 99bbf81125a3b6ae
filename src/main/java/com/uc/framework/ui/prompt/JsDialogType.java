package com.uc.framework.ui.prompt;

/** The kinds of page script dialogs. */
public enum JsDialogType {
    ALERT,
    CONFIRM,
    PROMPT
}
