/*
 * Checks that PageModeManager picks a page's user agent from the UA switcher's choice for its
 * site: the desktop and mobile types map to DeviceInfo's agents, another type maps to the agent
 * set for it with setUserAgent, and a site with no choice gives null.
 */
package com.MelvaLor.business.useragent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.MelvaLor.model.SettingModel;
import com.uc.base.util.device.DeviceInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PageModeManagerTest {
    @Test
    public void theSwitchersChoiceOfASiteGivesItsUserAgent() {
        PageModeManager pages = PageModeManager.getInstance();
        SettingModel.setUATypeInUASwitcher("example", "InterDesktopUA");
        SettingModel.setUATypeInUASwitcher("mobile-site", "InterMobileUA");
        SettingModel.setUATypeInUASwitcher("lite-site", "fblite");
        pages.setUserAgent("fblite", "lite agent");
        assertEquals(DeviceInfo.getUserAgent(DeviceInfo.UA_DESKTOP), pages.getUserAgent("http://www.example.com/a"));
        assertEquals(DeviceInfo.getUserAgent(DeviceInfo.UA_MOBILE), pages.getUserAgent("mobile-site.org"));
        assertEquals("lite agent", pages.getUserAgent("https://lite-site.net/"));
        assertNull(pages.getUserAgent("http://other.org/"));
    }
}
