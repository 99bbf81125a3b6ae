package com.uc.framework.ui.customview;

/** Told about the items of a BaseView list: the list, the item's position and the item. */
public interface ItemLongPressListener {
    boolean onItemLongPress(BaseView list, int position, BaseView item);
}
