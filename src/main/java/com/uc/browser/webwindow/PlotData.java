package com.uc.browser.webwindow;

import java.util.ArrayList;

/** The pictures of a page to lay out as a plot over it (message 1561): their addresses. */
public final class PlotData {
    public final ArrayList<String> pictureUrls = new ArrayList<String>();
}
