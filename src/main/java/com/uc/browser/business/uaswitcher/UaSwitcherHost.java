/*
 * Contract the switcher window uses to read sites and UA types and to store choices.
 */
package com.uc.browser.business.uaswitcher;

import com.uc.framework.WindowEventListener;

import java.util.List;
import java.util.Map;

public interface UaSwitcherHost extends WindowEventListener {
    public void setUaType(String siteKey, int type);

    public List getSpecialSites();

    public Map getUaTypes();
}
