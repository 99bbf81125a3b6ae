package com.uc.framework.ui.customview;

/** Told about the items of a BaseView list: the list, the item's position and the item. */
public interface ItemClickListener {
    void onItemPressed(BaseView list, int position, BaseView item);
}
