package com.MelvaLor.webkit;

import android.graphics.drawable.Drawable;

/**
 * One value of WebResourceStore: a string (type 0 text, 1 bitmap path), a drawable (type 2) or an
 * int (type 3 colour, 4 resource id). An entry is valid once it holds a value.
 */
final class ResourceEntry {
    final int type;
    final boolean valid;
    private final String stringValue;
    private final Drawable drawableValue;
    private final int intValue;

    ResourceEntry(String value, int type) {
        this.type = type;
        this.stringValue = value;
        this.drawableValue = null;
        this.intValue = 0;
        this.valid = value != null;
    }

    ResourceEntry(Drawable value) {
        this.type = 2;
        this.stringValue = null;
        this.drawableValue = value;
        this.intValue = 0;
        this.valid = value != null;
    }

    ResourceEntry(int value, int type) {
        this.type = type;
        this.stringValue = null;
        this.drawableValue = null;
        this.intValue = value;
        this.valid = true;
    }

    String getStringValue() {
        return stringValue;
    }

    Drawable getDrawableValue() {
        return drawableValue;
    }

    int getIntValue() {
        return intValue;
    }
}
