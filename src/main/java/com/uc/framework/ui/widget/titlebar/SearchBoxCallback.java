/*
 * Callback that the search input widgets call into. It receives history and suggestion additions,
 * the current keyword, the hint and the suggestion group, plus requests to clear the input, show
 * or hide the keyboard and panel, and react to input changes.
 */
package com.uc.framework.ui.widget.titlebar;

import com.uc.framework.BaseWindowEventListener;

public interface SearchBoxCallback extends BaseWindowEventListener {

    void addHistory(SearchWord searchWord);

    void addHistoryItem(String keyword, SearchWord searchWord);
    void addHistoryItemWithFlag(String keyword, SearchWord searchWord, boolean preset);

    void addSuggestion(String keyword, SuggestionItem suggestionItem);

    void clearInput();

    void hideKeyboard();

    void hidePanel();

    void setHint(String hint);

    void setKeyword(String keyword);

    void setSuggestionGroup(SuggestionGroup suggestionGroup);

    void showKeyboard();

    void showPanel();

    void onInputChanged();
}
