package com.uc.framework.ui.customview.widget;

import com.uc.framework.ui.customview.BaseView;
import com.uc.framework.ui.customview.HistoryGroupView;
import com.uc.framework.ui.customview.ItemClickListener;
import com.uc.framework.ui.customview.ItemLongPressListener;
import com.uc.framework.ui.customview.list.GroupStateListener;

/**
 * The download window's grouped list: clicks and long presses on items go to its own listeners,
 * and the check mark of a group header to the group check listener.
 */
public class ExpandableListView extends com.uc.framework.ui.customview.list.ExpandableListView {
    public ItemClickListener itemClickListener;
    public ItemLongPressListener itemLongPressListener;
    public GroupCheckListener groupCheckListener;
    public int groupDividerColor;

    /** A header's tap opens its group alone and checks it; closing a group unchecks it. */
    public ExpandableListView() {
        this.groupListener = new GroupStateListener() {
            @Override
            public void onGroupStateChanged(BaseView group, boolean expanded) {
                if (expanded) {
                    for (BaseView child : new java.util.ArrayList<BaseView>(children)) {
                        if (child != group) {
                            collapseGroup(child);
                        }
                    }
                }
                notifyGroupChecked(group, expanded);
            }
        };
    }

    /** At a group's index the view goes into that group, as its last item. */
    @Override
    public void insertChild(int index, BaseView child) {
        BaseView at = getChildAt(index);
        if (at instanceof HistoryGroupView && child != at) {
            ((HistoryGroupView) at).addChild(child);
        } else {
            super.insertChild(index, child);
        }
    }

    /** Takes the view out of the list or out of the group that holds it. */
    @Override
    public void removeChild(BaseView child) {
        if (child != null && child.parent instanceof HistoryGroupView && child.parent != this) {
            ((HistoryGroupView) child.parent).removeChild(child);
        } else {
            super.removeChild(child);
        }
    }

    public final void setGroupCheckListener(GroupCheckListener listener) {
        this.groupCheckListener = listener;
    }

    /** Reports that the check mark of group was set or cleared. */
    public final void notifyGroupChecked(BaseView group, boolean checked) {
        if (this.groupCheckListener != null) {
            this.groupCheckListener.onGroupChecked(group, checked);
        }
    }

    @Override
    protected void onItemClick(int index, BaseView item) {
        super.onItemClick(index, item);
        if (this.itemClickListener != null) {
            this.itemClickListener.onItemPressed(this, getGroupIndex(index), item);
        }
    }

    @Override
    protected boolean onItemLongClick(int index, BaseView item) {
        boolean taken = super.onItemLongClick(index, item);
        if (this.itemLongPressListener != null) {
            taken |= this.itemLongPressListener.onItemLongPress(this, getGroupIndex(index), item);
        }
        return taken;
    }
}
