/*
 * Data record for one skin entry: its location (path, URL, package), title and author, state
 * flags, timestamps, version and icon. equals and hashCode cover the same fifteen fields, so two
 * items are equal only when every field matches.
 */
package com.uc.browser.core.skinmgmt;

import android.graphics.drawable.Drawable;

public class SkinItem implements Skinnable {
    String path;
    String url;
    String packageName;
    String title;
    String author;
    boolean selected;
    boolean downloaded;
    String skinKey;
    long updateTime;
    long createTime;
    int version;
    boolean locked;
    boolean enabled;
    boolean builtIn;
    Drawable icon;

    /**
     * Standard 31-multiplier fold over the fields equals compares, with booleans adding 1231 or
     * 1237 and longs folded as Boolean.hashCode and Long.hashCode do. Because mutable flags such
     * as selected and downloaded take part, an item stored in a HashSet or used as a HashMap key
     * must be removed before such a field changes and re-added afterwards, or lookups miss it.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + this.version;
        result = prime * result + (this.skinKey == null ? 0 : this.skinKey.hashCode());
        result = prime * result + (this.path == null ? 0 : this.path.hashCode());
        result = prime * result + (this.url == null ? 0 : this.url.hashCode());
        result = prime * result + (this.enabled ? 1231 : 1237);
        result = prime * result + (this.locked ? 1231 : 1237);
        result = prime * result + (this.selected ? 1231 : 1237);
        result = prime * result + (this.builtIn ? 1231 : 1237);
        result = prime * result + (this.downloaded ? 1231 : 1237);
        // XOR of the upper and lower 32 bits; for example, 0x100000001 folds to 0 once cast to
        // int.
        result = prime * result + (int) (this.updateTime ^ (this.updateTime >>> 32));
        result = prime * result + (this.title == null ? 0 : this.title.hashCode());
        result = prime * result + (this.author == null ? 0 : this.author.hashCode());
        result = prime * result + (int) (this.createTime ^ (this.createTime >>> 32));
        result = prime * result + (this.icon == null ? 0 : this.icon.hashCode());
        result = prime * result + (this.packageName == null ? 0 : this.packageName.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        SkinItem that = (SkinItem) obj;
        if (this.version != that.version) {
            return false;
        }
        // Two nulls count as equal, while a null and a non-null value do not.
        if (this.skinKey == null) {
            if (that.skinKey != null) {
                return false;
            }
        } else if (!this.skinKey.equals(that.skinKey)) {
            return false;
        }
        if (this.path == null) {
            if (that.path != null) {
                return false;
            }
        } else if (!this.path.equals(that.path)) {
            return false;
        }
        if (this.url == null) {
            if (that.url != null) {
                return false;
            }
        } else if (!this.url.equals(that.url)) {
            return false;
        }
        if (this.enabled != that.enabled) {
            return false;
        }
        if (this.locked != that.locked) {
            return false;
        }
        if (this.selected != that.selected) {
            return false;
        }
        if (this.builtIn != that.builtIn) {
            return false;
        }
        if (this.downloaded != that.downloaded) {
            return false;
        }
        if (this.updateTime != that.updateTime) {
            return false;
        }
        if (this.title == null) {
            if (that.title != null) {
                return false;
            }
        } else if (!this.title.equals(that.title)) {
            return false;
        }
        if (this.author == null) {
            if (that.author != null) {
                return false;
            }
        } else if (!this.author.equals(that.author)) {
            return false;
        }
        if (this.createTime != that.createTime) {
            return false;
        }
        // The icon is compared with its own equals, so the outcome depends on the Drawable class,
        // and two distinct instances showing the same picture may differ.
        if (this.icon == null) {
            if (that.icon != null) {
                return false;
            }
        } else if (!this.icon.equals(that.icon)) {
            return false;
        }
        // This is the last field checked; once packageName matches, every field has matched.
        if (this.packageName == null) {
            if (that.packageName != null) {
                return false;
            }
            return true;
        } else if (!this.packageName.equals(that.packageName)) {
            return false;
        } else {
            return true;
        }
    }
}
