package com.uc.framework.ui.customview.list;

import com.uc.framework.ui.customview.ItemListView;

/** A plain list of items (the history sorted by name). */
public class PlainListView extends ItemListView {
    public PlainListView() {
    }
}
