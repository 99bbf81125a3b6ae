/*
 * Fills a table sized to ScreenMode.values() with 1 and 2 for two modes; if either field is
 * missing, its slot stays 0.
 */
package com.uc.browser.webwindow;

final class ScreenModeMap {
	static final int[] modeOrdinals;

	static {
		modeOrdinals = new int[ScreenMode.values().length];
		try {
			modeOrdinals[ScreenMode.NORMAL - 1] = 1;
		}
		catch (NoSuchFieldError ex) {
		}
		try {
			modeOrdinals[ScreenMode.ALTERNATE - 1] = 2;
		}
		catch (NoSuchFieldError ex) {
		}
	}
}
