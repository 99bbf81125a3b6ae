package com.uc.application.search.history.model;

/**
 * One entry of the search history: a search (keyword, the engine's category tag and address) or
 * an address typed into the bar (url and title), with where it came from.
 */
public final class SearchHistoryEntry {
    private String keyword;
    private String url;
    private String title;
    private String categoryTag;
    private String engineUrl;
    /** Where it was entered: 0 suggestion, 1 typed, 2 history item, 3 search box or menu. */
    public int sourceType;
    public int index;
    public int windowType;
    public int recordType;
    public int displayType;
    public long time;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCategoryTag() {
        return categoryTag;
    }

    public void setCategoryTag(String categoryTag) {
        this.categoryTag = categoryTag;
    }

    public String getEngineUrl() {
        return engineUrl;
    }

    public void setEngineUrl(String engineUrl) {
        this.engineUrl = engineUrl;
    }

    /** The text the entry stands for: its keyword, else its address. */
    public String getText() {
        return keyword != null ? keyword : url;
    }
}
