package com.uc.browser.business.e.a.imagefolder;

/**
 * Image load states of an item: undefined, not initialized, loading, failed, or image shown.
 */
enum ImageLoadState
{
	/**
	 * 未定义
	 */
	UN_DEFIND,
	/**
	 * 未初始化
	 */
	UN_INIT,
	/**
	 * 加载中
	 */
	LOADING,
	/**
	 * 加载失败
	 */
	LOADED_FAIL,
	/**
	 * 图片显示中
	 */
	IMAGE_DISPLAYING,

}
