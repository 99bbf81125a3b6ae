package com.uc.browser.core.homepage.navigation;

/**
 * Callback a FoldingItemView makes at the end of its click handling, passing itself.
 */
interface FoldItemListener {

	void onItemClicked(FoldingItemView foldingItemView);	
}
