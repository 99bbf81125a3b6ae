/*
 * ReferrerStore.extractParam returns the text after name= up to the next "&" that is outside
 * double quotes, keeping the quotes. A present but empty value gives "", and an absent name gives
 * null.
 */
package com.uc.browser.googleanalytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class ReferrerStoreTest {
    @Test
    public void aReferrerParamEndsAtTheNextUnquotedAmpersand() {
        String referrer = "utm_source=store&utm_content=\"a&b\"&utm_medium=cpc";
        assertEquals("store", ReferrerStore.extractParam("utm_source", referrer));
        // The "&" inside "a&b" is quoted, so the value runs on to the closing quote.
        assertEquals("\"a&b\"", ReferrerStore.extractParam("utm_content", referrer));
        assertEquals("cpc", ReferrerStore.extractParam("utm_medium", referrer));
        assertEquals("", ReferrerStore.extractParam("a", "a=&b=1"));
        assertNull(ReferrerStore.extractParam("utm_term", referrer));
    }
}
