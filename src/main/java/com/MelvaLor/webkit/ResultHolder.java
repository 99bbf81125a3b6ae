package com.MelvaLor.webkit;

/**
 * An answer of the shell that the engine waits for; it starts with the given value.
 */
final class ResultHolder {
    private volatile Object value;

    ResultHolder(Object initial) {
        this.value = initial;
    }

    void setValue(Object value) {
        this.value = value;
    }

    Object getValue() {
        return value;
    }
}
