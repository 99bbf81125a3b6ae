package com.uc.browser.core.homepage.specsite;

import android.graphics.Bitmap;

/**
 * One site of the homepage's famous-site grid. Only type 0 entries are shown as tiles; the guide
 * asks for a site's icon by url prefix (message 1773).
 */
public class FamousSiteInfo {
    public int type;
    public String title;
    public String url;
    public Bitmap bitmap;
}
