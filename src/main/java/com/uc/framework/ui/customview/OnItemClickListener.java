package com.uc.framework.ui.customview;

/** Told about the items of a BaseView list: the item, its position and the list. */
public interface OnItemClickListener {
    void onItemClick(BaseView item, int position, BaseView list);
}
