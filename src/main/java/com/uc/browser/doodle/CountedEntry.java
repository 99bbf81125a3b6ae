/*
 * Holds a key with a counter, an optional value and an active flag; the two-argument constructor
 * starts the count at 1, and the key-only one starts it at 0 and active.
 */
package com.uc.browser.doodle;

public final class CountedEntry {
    String key;
    int count;
    String value;
    boolean active;

    public CountedEntry() {
    }

    public CountedEntry(String key, String value) {
        this.key = key;
        this.count = 1;
        this.value = value;
    }

    public CountedEntry(String key) {
        this.key = key;
        this.count = 0;
        this.value = null;
        this.active = true;
    }

    public final void increment() {
        this.count++;
    }
}
