/*
 * Mutable holder with public fields and no behavior or validation.
 */
package com.uc.browser.holder;

import java.util.List;

public final class ItemData {
    public List entries;
    public boolean expanded = false;
    public String name;
    public String url;
}
