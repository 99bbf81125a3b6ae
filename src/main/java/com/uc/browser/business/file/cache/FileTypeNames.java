package com.uc.browser.business.file.cache;

import com.uc.base.util.assistant.UCAssert;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps type bytes to display names read from theme string resources when the class first loads.
 * Types 6 and above 9 have no entry.
 */
public final class FileTypeNames {
	private static Map typeNames = new HashMap();
	static {
		ThemeManager.getInstance().getResources();
		typeNames.put((byte) 1, ThemeResources.getString(596));
		ThemeManager.getInstance().getResources();
		typeNames.put((byte) 2, ThemeResources.getString(597));
		ThemeManager.getInstance().getResources();
		typeNames.put((byte) 3, ThemeResources.getString(598));
		ThemeManager.getInstance().getResources();
		typeNames.put((byte) 4, ThemeResources.getString(599));
		ThemeManager.getInstance().getResources();
		typeNames.put((byte) 5, ThemeResources.getString(600));
		ThemeManager.getInstance().getResources();
		typeNames.put((byte) 7, ThemeResources.getString(602));
		ThemeManager.getInstance().getResources();
		typeNames.put((byte) 8, ThemeResources.getString(603));
		ThemeManager.getInstance().getResources();
		typeNames.put((byte) 9, ThemeResources.getString(1075));
	}

	/**
	 * Throws for 0 or negative types. For example, type 6 passes that check but finds no name, so
	 * mustOk receives false, and null is returned if it does not throw.
	 */
	public static String getTypeName(byte type) {
		if (type == 0 || type < 0)
			throw new RuntimeException();
		String name = (String) typeNames.get(type);
		UCAssert.mustOk(name != null);
		return name;
	}
}
