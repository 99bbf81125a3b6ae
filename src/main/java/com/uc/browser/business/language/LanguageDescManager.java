package com.uc.browser.business.language;

import com.ta.utdid2.android.utils.StringUtils;
import com.uc.browser.PrefStore;

import java.util.Iterator;
import java.util.Locale;

/**
 * Singleton holding the language descriptions stored under "multi_language"/"language_desc".
 */
public final class LanguageDescManager {
	private static LanguageDescManager INSTANCE = null;
	public LanguageDescData descData;
	private PrefStore preferences;

	private LanguageDescManager() {
		descData = null;
		preferences = null;
		descData = new LanguageDescData();
		preferences = PrefStore.getInstance();
	}

	public static synchronized LanguageDescManager getInstance() {
		if (INSTANCE == null) {
			LanguageDescManager manager = new LanguageDescManager();
			// The instance is published before loading. If the load fails, the empty data is kept.
			INSTANCE = manager;
			// use the stored description data if it can be loaded
			LanguageDescData data = new LanguageDescData();
			if (manager.preferences.load("multi_language", "language_desc", data)) {
				manager.descData = data;
			}
		}
		return INSTANCE;
	}

	public final void save() {
		preferences.write("multi_language", "language_desc", descData);
	}

	public final LanguageDescItem findByCode(String languageCode) {
		LanguageDescData data = descData;
		LanguageDescItem ldi;
		if (!StringUtils.isEmpty(languageCode)) {
			// Codes are lowercased with the English locale, so stored codes must be lowercase to
			// be found.
			languageCode = languageCode.toLowerCase(Locale.ENGLISH);
			Iterator itor = data.items.iterator();
			do {
				if (!itor.hasNext())
					break;
				LanguageDescItem _ldi = (LanguageDescItem) itor.next();
				if (!_ldi.languageCode.equals(languageCode))
					continue;
				ldi = _ldi;
				return ldi;
			} while (true);
		}
		return null;
	}

	public final LanguageDescItem findByCountry(String countryCode) {
		LanguageDescData data = descData;
		LanguageDescItem ldi;
		if (!StringUtils.isEmpty(countryCode)) {
			// The country code is lowercased with the English locale before it is compared with
			// the stored codes.
			countryCode = countryCode.toLowerCase(Locale.ENGLISH);
			Iterator itor = data.items.iterator();
			do {
				if (!itor.hasNext())
					break;
				LanguageDescItem _ldi = (LanguageDescItem) itor.next();
				if (!_ldi.countryCodes.contains(countryCode))
					continue;
				ldi = _ldi;
				return ldi;
			} while (true);
		}
		return null;
	}

	public final boolean mergeItem(LanguageDescItem languagedescitem) {
		LanguageDescData languagedescdata = descData;
		// Invalid items are rejected with false and change nothing.
		if (!languagedescitem.isValid())
			return false;
		boolean flag;
		flag = false;
		int i = 0;
		int j = languagedescdata.items.size();
		do {
			if (i >= j) {

				if (!flag) {
					// A new code is appended as given, and its name is not added to its own
					// countryCodes.
					languagedescdata.items.add(languagedescitem);
				}

				break;
			}
			LanguageDescItem languagedescitem1 = (LanguageDescItem) languagedescdata.items
					.get(i);
			// Every stored item with this code is updated, not just the first one.
			if (languagedescitem1.languageCode
					.equals(languagedescitem.languageCode)) {
				// The incoming name is added as a country code here and removed from every other
				// item. Each name therefore belongs to at most one language.
				languagedescitem1.addCountryCode(languagedescitem.name);
				languagedescitem1.url = languagedescitem.url;
				languagedescitem1.desc = languagedescitem.desc;
				languagedescitem1.version = languagedescitem.version;
				// The setter turns a null subVersion into "".
				languagedescitem1.setSubVersion(languagedescitem.subVersion);
				languagedescitem1.md5 = languagedescitem.md5;
				languagedescitem1.tip1 = languagedescitem.tip1;
				languagedescitem1.tip2 = languagedescitem.tip2;
				languagedescitem1.tip3 = languagedescitem.tip3;
				languagedescitem1.upgradable = languagedescitem.upgradable;
				languagedescitem1.installed = languagedescitem.installed;
				languagedescitem1.needTip = languagedescitem.needTip;
				flag = true;
			} else {
				String name = languagedescitem.name;
				languagedescitem1.countryCodes.remove(name);
			}
			i++;
		} while (true);
		return true;
	}

	public final boolean isInstalled(LanguageDescItem languagedescitem) {
		LanguageDescData languagedescdata = descData;
		if (!languagedescitem.isValid())
			return false;
		int i;
		i = 0;
		int j = languagedescdata.items.size();
		do {
			if (i >= j) {
				break;
			}
			LanguageDescItem languagedescitem1 = (LanguageDescItem) languagedescdata.items
					.get(i);
			// Installed means an exact match on code, version, subVersion, url and md5, with
			// installed set on the stored item.
			if (languagedescitem1.installed
					&& languagedescitem1.languageCode
							.equals(languagedescitem.languageCode)
					&& languagedescitem1.version.equals(languagedescitem.version)
					&& languagedescitem1.subVersion
							.equals(languagedescitem.subVersion)
					&& languagedescitem1.url.equals(languagedescitem.url)
					&& languagedescitem1.md5
							.equals(languagedescitem.md5))
				return true;
			i++;
		} while (true);
		return false;
	}
}
