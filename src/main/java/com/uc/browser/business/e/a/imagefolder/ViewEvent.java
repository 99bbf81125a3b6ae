/*
 * Events fed to ViewStateManager. The getView events encode scrolling or idle, whether the bound
 * name changed, and whether a cached bitmap exists; ImageFolderAdapter.newItemView chooses among
 * them. Ordinals index the transition table's columns.
 */
package com.uc.browser.business.e.a.imagefolder;

enum ViewEvent {

	getView_scrolling_fileNameSame_withBitmapCache,
	getView_scrollIdel_fileNameSame_withBitmapCache,
	getView_scrolling_fileNameDiff_withBitmapCache,
	getView_scrollIdel_fileNameDiff_withBitmapCache,
	
	getView_scrolling_fileNameSame_withoutbitmapCache,
	getView_scrollIdel_fileNameSame_withoutbitmapCache,
	getView_scrolling_fileNameDiff_withoutbitmapCache,
	getView_scrollIdel_fileNameDiff_withoutBitmapCache,
	
	errorHappen,
	loadSuccess;

}
