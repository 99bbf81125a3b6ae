/*
 * Value object for one search or history row, holding keyword, title, URLs, source, counters and
 * layout hints. Two words are equal when they belong to the same input view and have the same
 * keyword.
 */
package com.uc.framework.ui.widget.titlebar;

public final class SearchWord {
    final SuperSearchInputView inputView;
    int count;
    public String keyword;
    int sortIndex;
    public String source;
    public String title;
    public int timestamp;
    int type;
    public String url;
    /** The address the word opens, for an address suggestion. */
    public String visitUrl;
    /** The row's position, which sets the alignment of its container (setContainerGravity). */
    int gravity;

    public SearchWord(SuperSearchInputView inputView) {
        this.inputView = inputView;
        this.type = 1;
        this.sortIndex = -1;
    }

    @Override
    public final int hashCode() {
        // Matches equals: only the input view and the keyword count, and a null keyword adds 0.
        // Two words that differ only in url or title hash alike.
        return ((this.inputView.hashCode() + 31) * 31) + (this.keyword == null ? 0 : this.keyword.hashCode());
    }

    @Override
    public final boolean equals(Object obj) {
        boolean equal = true;
        if (this != obj) {
            if (obj == null) {
                equal = false;
            } else if (getClass() != obj.getClass()) {
                equal = false;
            } else {
                SearchWord searchWord = (SearchWord) obj;
                // Two null keywords count as equal, and fields such as url, title or type are
                // ignored.
                if (!this.inputView.equals(searchWord.inputView)) {
                    equal = false;
                } else if (this.keyword == null) {
                    if (searchWord.keyword != null) {
                        equal = false;
                    }
                } else if (!this.keyword.equals(searchWord.keyword)) {
                    equal = false;
                }
            }
        }
        return equal;
    }
}
