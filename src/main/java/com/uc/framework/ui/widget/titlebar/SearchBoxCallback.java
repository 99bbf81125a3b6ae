package com.uc.framework.ui.widget.titlebar;

import com.uc.framework.BaseWindowEventListener;

/**
 * Receiver of search-box events. Several callers use it without a null check, so it must be set
 * before they run.
 */
public interface SearchBoxCallback extends BaseWindowEventListener {

    void addHistory(SearchWord searchWord);

    void addHistoryItem(String str, SearchWord searchWord);
    void addHistoryItemWithFlag(String str, SearchWord searchWord, boolean z);

    void addSuggestion(String str, SuggestionItem suggestionItem);

    void clearInput();

    void hideKeyboard();

    void hidePanel();

    void setHint(String str);

    void setKeyword(String str);

    void setSuggestionGroup(SuggestionGroup suggestionGroup);

    void showKeyboard();

    void showPanel();

    void onInputChanged();
}
