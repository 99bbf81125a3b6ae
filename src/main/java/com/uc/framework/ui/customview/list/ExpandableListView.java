package com.uc.framework.ui.customview.list;

/** A grouped list whose groups open and close (the history by date and by site). */
public class ExpandableListView extends GroupedListView {
    public ExpandableListView() {
    }
}
