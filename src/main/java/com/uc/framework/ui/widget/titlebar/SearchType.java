package com.uc.framework.ui.widget.titlebar;

/**
 * How a search was started: typed, picked from the history, or from an association. The value
 * minus one goes into the search address.
 */
final class SearchType {
    static final int TYPED = 1;
    static final int HISTORY = 2;
    static final int ASSOCIATION = 3;

    private SearchType() {
    }
}
