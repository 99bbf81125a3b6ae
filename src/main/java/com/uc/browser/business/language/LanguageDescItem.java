/*
 * Describes one language entry and converts it to and from a Struct. The entry holds a code,
 * version strings, url, description, md5, three tips, three flags and the country codes mapped to
 * it. serializeTo writes only non-null strings under ids 2 to 10, always writes the flags under
 * ids 11 to 13, and writes the country codes as repeated id 1. parseFrom reads the same ids back.
 * name is neither written nor read, so a freshly parsed item fails isValid until name is set.
 */
package com.uc.browser.business.language;

import com.ta.utdid2.android.utils.StringUtils;
import com.uc.base.data.core.Struct;
import com.uc.base.data.core.Quake;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LanguageDescItem extends Quake {

	protected static final int STRUCT_ID;
	private static LanguageDescItem DEFAULT_INSTANCE;
	public String languageCode;
	public String version;
	public String subVersion;
	public String url;
	public String desc;
	public String md5;
	public boolean upgradable;
	public boolean installed;
	public boolean needTip;
	public String name;
	public String tip1;
	public String tip2;
	public String tip3;
	/**
	 * addCountryCode keeps this list free of duplicates, but parseFrom appends without that check.
	 */
	List countryCodes;

	static {
		STRUCT_ID = registerType(-2095076289, LanguageDescItem.class);
		DEFAULT_INSTANCE = new LanguageDescItem();
	}
	
	public static LanguageDescItem getInstance() {
		return DEFAULT_INSTANCE;
	}

	public LanguageDescItem() {
		super();
		countryCodes = new ArrayList();
	}

	public final void addCountryCode(String code) {
		// ArrayList accepts null, so a null code is also added, once.
		if (!countryCodes.contains(code))
			countryCodes.add(code);
	}

	public final void setSubVersion(String subVersion) {
		// Null becomes the empty string, so the equals calls on subVersion in
		// LanguageDescManager.isInstalled do not meet null.
		if (subVersion == null)
			this.subVersion = "";
		else
			this.subVersion = subVersion;
	}

	@Override
	public byte version() {
		return 2;
	}

	@Override
	protected Struct createStruct() {
		return new Struct("LanguageDescItem", STRUCT_ID);
	}

	@Override
	protected boolean serializeTo(Struct dataStruct) {
		// Null strings are left out of the struct rather than written as empty values.
		if (languageCode != null)
			dataStruct.putString(2, "language code", languageCode);
		if (version != null)
			dataStruct.putString(3, "version", version);
		if (subVersion != null)
			dataStruct.putString(4, "sub version", subVersion);
		if (url != null)
			dataStruct.putString(5, "url", url);
		if (desc != null)
			dataStruct.putString(6, "desc", desc);
		if (md5 != null)
			dataStruct.putString(7, "md5", md5);
		if (tip1 != null)
			dataStruct.putString(8, "tip1", tip1);
		if (tip2 != null)
			dataStruct.putString(9, "tip2", tip2);
		if (tip3 != null)
			dataStruct.putString(10, "tip3", tip3);
		dataStruct.putBoolean(11, "upgradable", upgradable);
		dataStruct.putBoolean(12, "installed", installed);
		dataStruct.putBoolean(13, "need tip", needTip);
		Iterator itor = countryCodes.iterator();
		do {
			if (!itor.hasNext())
				break;
			String countryCode = (String) itor.next();
			dataStruct.addRepeated(1, "country code", countryCode);
		} while (true);
		return true;
	}

	@Override
	protected boolean parseFrom(Struct dataStruct) {
		if(dataStruct == null)
			return true;
		// Same chain walk as LanguageDescData: a larger id follows next until the ids match, and
		// false is returned if none does.
		if (dataStruct.id > STRUCT_ID) {
			do {
				dataStruct = dataStruct.next;
				if (dataStruct == null) {
					return false;
				}
			} while (dataStruct.id != STRUCT_ID);
		}
		languageCode = dataStruct.getString(2);
		version = dataStruct.getString(3);
		subVersion = dataStruct.getString(4);
		url = dataStruct.getString(5);
		desc = dataStruct.getString(6);
		md5 = dataStruct.getString(7);
		tip1 = dataStruct.getString(8);
		tip2 = dataStruct.getString(9);
		tip3 = dataStruct.getString(10);
		upgradable = dataStruct.getBoolean(11);
		installed = dataStruct.getBoolean(12);
		needTip = dataStruct.getBoolean(13);
		int i = dataStruct.getCount(1);
		// Codes are appended to whatever the list already holds, so parsing into a used item keeps
		// its old codes.
		for (int j = 0; j < i; j++) {
			String countryCode = (String) dataStruct.getRepeatedValue(1, j);
			countryCodes.add(countryCode);
		}

		return true;
	}

	@Override
	protected Quake createQuake(int i) {
		LanguageDescItem ldi;
		switch (getTypeCategory(i)) {
		case 1:
			// A category 1 id other than STRUCT_ID falls through and yields null.
			if (i == STRUCT_ID) {
				ldi = new LanguageDescItem();
				return ldi;
			}
		default:
			ldi = null;
		}
		return ldi;
	}

	public final boolean isValid() {
		// Requires name even though serializeTo never stores it; subVersion may be empty but not
		// null.
		return !StringUtils.isEmpty(name) && !StringUtils.isEmpty(languageCode)
				&& !StringUtils.isEmpty(url) && !StringUtils.isEmpty(version)
				&& !StringUtils.isEmpty(desc) && !StringUtils.isEmpty(md5)
				&& subVersion != null;
	}

}
