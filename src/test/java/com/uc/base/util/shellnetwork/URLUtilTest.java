/*
 * Checks the URL helpers on host extraction, the registered domain, turning typed text into a URL,
 * and naming a download from its URL.
 */
package com.uc.base.util.shellnetwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class URLUtilTest {
    @Test
    public void hostsAndTheirRegisteredDomain() {
        // Hosts come back lowercased, and the root host is found without a scheme too.
        assertEquals("m.news.example.com", URLUtil.getHostFromUrl("HTTP://M.News.Example.com/a"));
        assertEquals("example.com", URLUtil.getRootHostFromUrl("m.news.example.com/a"));
        // A two-part suffix such as co.uk keeps one more label; an IP address is kept whole,
        // without its port.
        assertEquals("bbc.co.uk", URLUtil.getRootHostFromUrl("https://www.bbc.co.uk/"));
        assertEquals("t.co", URLUtil.getRootHostFromUrl("https://m.t.co/abc"));
        assertEquals("10.0.0.1", URLUtil.getRootHostFromUrl("http://10.0.0.1:8080/"));
    }

    @Test
    public void typedTextIsAUrlOnlyWithASchemeOrADottedHost() {
        assertEquals("http://localhost:8080/x", URLUtil.getValidUrl(" localhost:8080/x "));
        assertTrue(URLUtil.isValidUrl("example.com"));
        assertTrue(URLUtil.isValidUrl("ext:help"));
        // A space rules text out even with a dotted host; a word with no dot and no scheme is not
        // a URL.
        assertFalse(URLUtil.isValidUrl("hello world.com"));
        assertFalse(URLUtil.isValidUrl("hello"));
        assertNull(URLUtil.checkUrlFromSpecialProtocol("javascript:alert(1)"));
    }

    @Test
    public void aDownloadIsNamedAfterTheLastPathSegment() {
        assertEquals("My File.pdf", URLUtil.getFileNameFromUrl("http://h.com/d/My%20File.pdf?x=1#p"));
        // %20 is decoded but plus signs stay, and the query and fragment are dropped.
        assertEquals("C++ notes.pdf", URLUtil.getFileNameFromUrl("http://h.com/d/C++%20notes.pdf"));
        // With no extension in the path, the MIME type passed in supplies ".png".
        assertEquals("img.png", URLUtil.getFileNameFromUrl("http://h.com/img", true, "image/png"));
        assertNull(URLUtil.getFileNameFromUrl("http://h.com"));
        // The parameter is joined with & and placed before the fragment.
        assertEquals("http://a.com/b?x=1&uc=1#top", URLUtil.addParamsToUrl("http://a.com/b?x=1#top", "uc", "1"));
    }
}
