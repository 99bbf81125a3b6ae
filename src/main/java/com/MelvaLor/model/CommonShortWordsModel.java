/*
 * One shared instance passes each call to a single StringListStore named "short_words". Indexes go
 * through unchanged, so callers use the positions that getAllShortWordsData reported.
 */
package com.MelvaLor.model;

import java.util.List;

/**
 * The user's short words: texts saved to be pasted again, newest first, kept across runs.
 */
public final class CommonShortWordsModel {
    private static final CommonShortWordsModel sInstance = new CommonShortWordsModel();
    private final StringListStore store = new StringListStore("short_words", 20);

    private CommonShortWordsModel() {
    }

    public static CommonShortWordsModel getInstance() {
        return sInstance;
    }

    public List getAllShortWordsData() {
        return store.all();
    }

    /**
     * Lets the caller look for a copy before addCommonShortWordsData, which makes no such check
     * itself.
     */
    public boolean isDuplicateShortWords(String text) {
        return store.contains(text);
    }

    public void addCommonShortWordsData(String text) {
        store.addFirst(text);
    }

    public void removeCommonShortWords(int index) {
        store.remove(index);
    }

    public void replaceCommonShortWords(int index, String text) {
        store.replace(index, text);
    }

    public void clearCommonShortWords() {
        store.clear();
    }
}
