/*
 * Keeps the process-wide LanguageDescData. It is loaded once from PrefStore under
 * multi_language/language_desc and written back only when save is called. Lookups walk the item
 * list by lowercased language code or by country code. mergeItem folds a valid incoming item into
 * the list. isInstalled looks for an installed item that matches on code, version, sub-version,
 * url and md5.
 */
package com.uc.browser.business.language;

import com.ta.utdid2.android.utils.StringUtils;
import com.uc.browser.PrefStore;

import java.util.Iterator;
import java.util.Locale;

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

	/**
	 * Only creation is synchronized; the lookup and merge methods below read and change descData
	 * without a lock.
	 */
	public static synchronized LanguageDescManager getInstance() {
		if (INSTANCE == null) {
			LanguageDescManager manager = new LanguageDescManager();
			INSTANCE = manager;
			// use the stored description data if it can be loaded
			LanguageDescData data = new LanguageDescData();
			// Loading into a separate object means a failed load leaves the empty data built by
			// the constructor in place.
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
			// Input is lowercased in the English locale, but stored codes are compared as they
			// are, so "ZH-CN" finds only an item stored as "zh-cn". The first match wins.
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
			// Same lowercasing as findByCode, so country codes must be stored lowercase to be
			// found.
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
		// Invalid items are rejected before the list is touched.
		if (!languagedescitem.isValid())
			return false;
		boolean found;
		found = false;
		int i = 0;
		int count = languagedescdata.items.size();
		do {
			if (i >= count) {

				if (!found) {
					// With no match, the incoming object itself is stored, and its name is not
					// added to its own country codes here.
					languagedescdata.items.add(languagedescitem);
				}

				break;
			}
			LanguageDescItem stored = (LanguageDescItem) languagedescdata.items
					.get(i);
			// Every stored item is visited, even after a match, so the country removal below
			// covers the whole list.
			if (stored.languageCode
					.equals(languagedescitem.languageCode)) {
				// The incoming name is the value recorded as a country code here and removed from
				// every other item. For example, merging code "en" with name "us" adds "us" to the
				// stored en item and strips "us" from all the others.
				stored.addCountryCode(languagedescitem.name);
				stored.url = languagedescitem.url;
				stored.desc = languagedescitem.desc;
				stored.version = languagedescitem.version;
				stored.setSubVersion(languagedescitem.subVersion);
				stored.md5 = languagedescitem.md5;
				stored.tip1 = languagedescitem.tip1;
				stored.tip2 = languagedescitem.tip2;
				stored.tip3 = languagedescitem.tip3;
				stored.upgradable = languagedescitem.upgradable;
				stored.installed = languagedescitem.installed;
				stored.needTip = languagedescitem.needTip;
				found = true;
			} else {
				String name = languagedescitem.name;
				stored.countryCodes.remove(name);
			}
			i++;
		} while (true);
		// Returns true both when an item was updated and when one was appended.
		return true;
	}

	public final boolean isInstalled(LanguageDescItem languagedescitem) {
		LanguageDescData languagedescdata = descData;
		// An invalid query item never counts as installed.
		if (!languagedescitem.isValid())
			return false;
		int i;
		i = 0;
		int count = languagedescdata.items.size();
		do {
			if (i >= count) {
				break;
			}
			LanguageDescItem stored = (LanguageDescItem) languagedescdata.items
					.get(i);
			// The installed flag and all five fields must match; the same code with a different
			// md5 gives false.
			if (stored.installed
					&& stored.languageCode
							.equals(languagedescitem.languageCode)
					&& stored.version.equals(languagedescitem.version)
					&& stored.subVersion
							.equals(languagedescitem.subVersion)
					&& stored.url.equals(languagedescitem.url)
					&& stored.md5
							.equals(languagedescitem.md5))
				return true;
			i++;
		} while (true);
		return false;
	}
}
