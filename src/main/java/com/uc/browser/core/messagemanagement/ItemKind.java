/*
 * Kind codes for message settings: only KIND_SWITCHABLE items move between the enabled and
 * disabled lists when toggled.
 */
package com.uc.browser.core.messagemanagement;

public final class ItemKind {
    public static final int KIND_FIXED = 1;
    public static final int KIND_SWITCHABLE = 2;

    private static final int[] KINDS = new int[] {
            KIND_FIXED,
            KIND_SWITCHABLE
    };
}
