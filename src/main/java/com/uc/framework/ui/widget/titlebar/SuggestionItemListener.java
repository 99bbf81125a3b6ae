package com.uc.framework.ui.widget.titlebar;

/**
 * Receives clicks from suggestion rows. SuggestionClickListener never passes a null keyword for
 * non-preset rows.
 */
public interface SuggestionItemListener {
    void onPresetClick(SearchWord present);

    /**
     * 当用户点击右箭头时调用
     *
     * @param query   搜索key
     */
    void onRightDrawableClick(String query, SearchWord present);

    /**
     * 当用户点击list中的项时调用
     *
     * @param url     点击项的文字
     * @param preset  是否为预制项
     */
    void onItemClick(String url, SearchWord present, boolean preset);

    /** A long press on a row. */
    void onItemLongClicked(SearchWord word);
}
