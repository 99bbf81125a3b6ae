package com.uc.framework.ui.customview.list;

import com.uc.framework.ui.customview.BaseView;
import com.uc.framework.ui.customview.HistoryGroupView;
import com.uc.framework.ui.customview.ItemListView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of groups (HistoryGroupView, a header with its items) and plain rows. Items are counted
 * through the groups: a group, then its items, then the next. A click on a header opens or closes
 * its group; a click on an item of a group is reported with the item's position in that count.
 */
public class GroupedListView extends ItemListView {
    public int itemDividerColor;
    public int foldingBarDividerColor;
    public int foldingDividerColor;
    public GroupStateListener groupListener;
    /** Every row of the list, groups and their items, in order, read through get and size (an ArrayList, as its reader casts it). */
    public final List<BaseView> childViews = new ArrayList<BaseView>() {
        @Override
        public BaseView get(int index) {
            return flatten().get(index);
        }

        @Override
        public int size() {
            return flatten().size();
        }
    };

    public GroupedListView() {
    }

    final List<BaseView> flatten() {
        List<BaseView> rows = new ArrayList<BaseView>();
        for (BaseView child : this.children) {
            rows.add(child);
            if (child instanceof HistoryGroupView) {
                rows.addAll(((HistoryGroupView) child).children);
            }
        }
        return rows;
    }

    @Override
    public int getItemCount() {
        return flatten().size();
    }

    @Override
    public BaseView getItem(int index) {
        List<BaseView> rows = flatten();
        return index >= 0 && index < rows.size() ? rows.get(index) : null;
    }

    /** Adds a group (a header with its items) at the end of the list. */
    public final void addGroup(BaseView group) {
        addChild(group);
    }

    public final void setGroupStateListener(GroupStateListener listener) {
        this.groupListener = listener;
    }

    public final void expandGroup(BaseView group) {
        setExpanded(group, true);
    }

    public final void collapseGroup(BaseView group) {
        setExpanded(group, false);
    }

    public final void expandFirstGroup() {
        for (BaseView child : this.children) {
            if (child instanceof HistoryGroupView) {
                setExpanded(child, true);
                return;
            }
        }
    }

    public final void collapseAll() {
        for (BaseView child : this.children) {
            setExpanded(child, false);
        }
    }

    private void setExpanded(BaseView group, boolean open) {
        if (!(group instanceof HistoryGroupView) || ((HistoryGroupView) group).expanded == open) {
            return;
        }
        ((HistoryGroupView) group).setExpanded(open);
        if (this.groupListener != null) {
            this.groupListener.onGroupStateChanged(group, open);
        }
        reLayout();
    }

    /** The number of the group (0 for the first) that the row at position is in, or -1. */
    public final int getGroupIndex(int position) {
        int group = -1;
        List<BaseView> rows = flatten();
        for (int i = 0; i <= position && i < rows.size(); i++) {
            if (rows.get(i) instanceof HistoryGroupView && this.children.contains(rows.get(i))) {
                group++;
            }
        }
        return group;
    }

    @Override
    protected void onDrawDividers(android.graphics.Canvas canvas) {
        int itemColor = this.itemDividerColor != 0 ? this.itemDividerColor : this.dividerColor;
        int groupColor = this.foldingBarDividerColor != 0 ? this.foldingBarDividerColor : this.foldingDividerColor;
        for (BaseView child : this.children) {
            if (!isLaidOut(child)) {
                continue;
            }
            int bottom = child.getFrame().bottom - getScrollY();
            if (child instanceof HistoryGroupView) {
                HistoryGroupView group = (HistoryGroupView) child;
                drawDivider(canvas, child.getTop() - getScrollY() + group.mHeight, groupColor);
                if (group.expanded) {
                    for (BaseView item : group.children) {
                        drawDivider(canvas, child.getTop() + item.getFrame().bottom - getScrollY(), itemColor);
                    }
                }
            } else {
                drawDivider(canvas, bottom, itemColor);
            }
        }
    }

    @Override
    protected void onItemClick(int index, BaseView item) {
        if (item instanceof HistoryGroupView) {
            HistoryGroupView group = (HistoryGroupView) item;
            int y = this.lastTouchY - group.getTop();
            if (group.isOnHeader(y)) {
                setExpanded(group, !group.expanded);
                super.onItemClick(flatten().indexOf(group), group);
                return;
            }
            BaseView inner = group.childAt(0, y);
            if (inner != null) {
                super.onItemClick(flatten().indexOf(inner), inner);
            }
            return;
        }
        super.onItemClick(flatten().indexOf(item), item);
    }

    @Override
    protected boolean onItemLongClick(int index, BaseView item) {
        if (item instanceof HistoryGroupView) {
            HistoryGroupView group = (HistoryGroupView) item;
            int y = this.lastTouchY - group.getTop();
            BaseView inner = group.isOnHeader(y) ? group : group.childAt(0, y);
            return inner != null && super.onItemLongClick(flatten().indexOf(inner), inner);
        }
        return super.onItemLongClick(flatten().indexOf(item), item);
    }
}
