package com.uc.browser.core.homepage.navigation;

/**
 * Integer constants for the two fold states a FoldingItemView compares by value.
 */
final class FoldState {	
	public static final int COLLAPSED = 1;
	public static final int EXPANDED = 2;
	private static final int[] VALUES = new int[]{COLLAPSED, EXPANDED};

	protected FoldState() {
	}
}
