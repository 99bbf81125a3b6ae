package com.uc.app.data;

/**
 * One line of a text list.
 */
public final class StringLine {
    private final String text;

    public StringLine(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
