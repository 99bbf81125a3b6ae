package com.uc.browser.core.bookmark;

import java.util.List;

/**
 * Data source for Bookmark list items which works with {@link PositionChoiceHelper}
 */
public interface PositionDataSource {
	/**
	 * @return List of BookmarkNodes will be displayed on the screen
	 */
    public List getItems();

    /**
	 * @return Selected index of items
	 */
    public int getSelectedIndex();

    /**
	 * @return Max layer of BookmarkNode items
	 */
    public int getMaxLayer();

}
