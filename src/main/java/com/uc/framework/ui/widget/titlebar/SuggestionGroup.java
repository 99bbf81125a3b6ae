package com.uc.framework.ui.widget.titlebar;

/**
 * Plain holder for a category; its text becomes the label of a CategoryTextView.
 */
public final class SuggestionGroup {
    final SuperSearchInputView inputView;
    public SuggestionItem[] items;
    public String text;
    public String url;
    public boolean selected;
    public String extra;
    /** The group is the chosen category; its engines are listed. */
    public boolean expanded;
    /** The category's search tag. */
    public String category;

    public SuggestionGroup(SuperSearchInputView inputView) {
        this.inputView = inputView;
    }
}
