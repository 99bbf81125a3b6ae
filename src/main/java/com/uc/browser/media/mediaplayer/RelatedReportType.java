package com.uc.browser.media.mediaplayer;

/**
 * Kinds of related lists and list results in the related statistics.
 */
final class RelatedReportType {
    static final int finished = 1;
    /** A related list that plays on by itself. */
    static final int autoPlay = 2;

    private RelatedReportType() {
    }
}
