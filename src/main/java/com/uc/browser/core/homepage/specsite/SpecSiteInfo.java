/*
 * Exposes one SpecSiteData record's fields as strings. Each getter reads its field and converts it
 * with toString on every call, so nothing is cached and each result follows the record's current
 * field value.
 */
package com.uc.browser.core.homepage.specsite;

import com.uc.usdata.model.SpecSiteData;

/**
 * Read-only view over SpecSiteData. Each getter returns null when the data or that field is null,
 * and otherwise the field's string form.
 */
public final class SpecSiteInfo {
    /**
     * May be null. The constructor stores whatever it is given, and every getter tests it before
     * reading a field.
     */
    private SpecSiteData info;

    /**
     * Package-private, so instances are created only from within this package.
     */
    SpecSiteInfo(SpecSiteData data) {
        this.info = data;
    }

    public final String getUrl() {
        if (this.info == null || this.info.url == null) {
            return null;
        }
        return this.info.url.toString();
    }

    public final String getTitle() {
        if (this.info == null || this.info.title == null) {
            return null;
        }
        return this.info.title.toString();
    }

    public final String getIcon() {
        if (this.info == null || this.info.icon == null) {
            return null;
        }
        return this.info.icon.toString();
    }

    public final String getSummary() {
        if (this.info == null || this.info.summary == null) {
            return null;
        }
        return this.info.summary.toString();
    }

    public final String getKey() {
        if (this.info == null || this.info.key == null) {
            return null;
        }
        return this.info.key.toString();
    }

    public final String getValue() {
        if (this.info == null || this.info.value == null) {
            return null;
        }
        return this.info.value.toString();
    }

    /**
     * Start and end times come back as the plain string form of the stored fields, with no parsing
     * or format check here.
     */
    public final String getStartTime() {
        if (this.info == null || this.info.startTime == null) {
            return null;
        }
        return this.info.startTime.toString();
    }

    public final String getEndTime() {
        if (this.info == null || this.info.endTime == null) {
            return null;
        }
        return this.info.endTime.toString();
    }
}
