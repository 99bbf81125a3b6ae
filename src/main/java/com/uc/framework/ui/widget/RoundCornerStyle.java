package com.uc.framework.ui.widget;

/**
 * A block look (see DialogBlockOwner) under the name its users give it.
 */
public class RoundCornerStyle extends DialogBlockOwner {
}
