package com.uc.browser.core.download;

/** The actions a task row offers in its menu: ids[i] is the action of labels[i]. */
public final class OptionList {
    public int[] ids;
    public String[] labels;
}
