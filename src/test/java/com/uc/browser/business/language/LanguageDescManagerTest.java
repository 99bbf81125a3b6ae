/*
 * Merges language packs, built the way an upgrade response builds them, into the
 * LanguageDescManager singleton. It checks how packs combine by language code and country, the
 * case-insensitive lookups, the installed check against md5, and that save writes the merged packs
 * to PrefStore, where a fresh LanguageDescData reads them back.
 */
package com.uc.browser.business.language;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.uc.base.system.app.AppContextHolder;
import com.uc.browser.PrefStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LanguageDescManagerTest {
    // as the upgrade response builds it
    private static LanguageDescItem pack(String code, String country, String md5) {
        LanguageDescItem item = new LanguageDescItem();
        item.name = country;
        item.addCountryCode(country);
        item.languageCode = code;
        // Only the language code varies in the address; the version is fixed and the sub-version
        // is set to null.
        item.url = "http://dl.example.com/" + code + ".upp";
        item.version = "10.4";
        item.setSubVersion(null);
        item.desc = code;
        item.md5 = md5;
        return item;
    }

    @Test
    public void packsAreMergedByLanguageAndKeptAcrossRuns() {
        // The application context is set before the singleton is first fetched and used.
        AppContextHolder.context = RuntimeEnvironment.getApplication();
        LanguageDescManager manager = LanguageDescManager.getInstance();
        LanguageDescItem russian = pack("ru", "ru", "m1");
        russian.installed = true;
        assertTrue(manager.mergeItem(russian));
        assertTrue(manager.mergeItem(pack("kk", "kz", "m2")));
        // A pack with an empty country is refused, and the later findByCode("uk") shows that it
        // was not kept.
        assertFalse(manager.mergeItem(pack("uk", "", "m3")));

        // a second country for Russian moves "kz" over from Kazakh
        LanguageDescItem again = pack("ru", "kz", "m1");
        again.installed = true;
        // Same code "ru" with country kz: the merge moves kz from the Kazakh pack onto the Russian
        // one, so the upper-case lookups by code and by country return one object.
        manager.mergeItem(again);
        assertSame(manager.findByCode("RU"), manager.findByCountry("KZ"));
        assertNull(manager.findByCode("uk"));
        // A pack counts as installed only when its md5 matches the stored one: m1 matches, other
        // does not.
        assertTrue(manager.isInstalled(pack("ru", "ru", "m1")));
        assertFalse(manager.isInstalled(pack("ru", "ru", "other")));

        manager.save();
        LanguageDescData stored = new LanguageDescData();
        assertTrue(PrefStore.getInstance().load("multi_language", "language_desc", stored));
        // Two packs are stored, ru and kk, with ru first and holding both countries in the order
        // they were merged.
        assertEquals(2, stored.items.size());
        LanguageDescItem ru = (LanguageDescItem) stored.items.get(0);
        assertEquals("ru", ru.languageCode);
        assertEquals("[ru, kz]", ru.countryCodes.toString());
        assertTrue(ru.installed);
    }
}
