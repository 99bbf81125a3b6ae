/*
 * Base ListAdapter that flattens a list of groups into rows, each group being one header row
 * followed by one row per child. Groups of sizes 2, 0 and 3 fill rows 0 to 7, with headers at 0, 3
 * and 4. Subclasses supply getGroups, getGroup, isGroupViewType, the two view factories and the
 * ListAdapter view-type methods. getView maps a row back to its group and child index through
 * getGroupForPosition and getGroupFlatPosition. Registered observers are held in a
 * DataSetObservable that subclasses in the package can notify.
 */
package com.uc.browser.core.messagemanagement;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import com.uc.base.util.assistant.UCAssert;

import java.util.List;

public abstract class GroupedListAdapter
implements ListAdapter {
    final DataSetObservable observable = new DataSetObservable();

    @Override
    public void registerDataSetObserver(DataSetObserver dataSetObserver) {
        this.observable.registerObserver(dataSetObserver);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver dataSetObserver) {
        this.observable.unregisterObserver(dataSetObserver);
    }

    @Override
    public boolean isEmpty() {
        // Reports false even when there are no groups.
        return false;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    protected abstract View getGroupView(Object group, int viewType, View convertView);

    protected abstract View getChildView(Object child, int viewType, View convertView);

    public abstract boolean isGroupViewType(int viewType);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        // The row's view type decides between header and child. With sizes 2, 0 and 3, row 6 falls
        // in group 2, whose header is row 4, so offset 2 picks child index 1.
        boolean isGroup = this.isGroupViewType(this.getItemViewType(position));
        int group = this.getGroupForPosition(position);
        if (isGroup) {
            view = this.getGroupView(this.getGroup(group), this.getItemViewType(position), convertView);
        } else {
            int childGroup = this.getGroupForPosition(position);
            UCAssert.mustOk(childGroup >= 0 && childGroup < this.getGroupCount());
            int offset = position - this.getGroupFlatPosition(childGroup);
            UCAssert.mustOk(offset >= 0);
            // offset 0 is the group header, children start at 1
            view = this.getChildView(((List) this.getGroups().get(group)).get(offset - 1), this.getItemViewType(position), convertView);
        }
        UCAssert.mustNotNull(view);
        return view;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return true;
    }

    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    protected abstract Object getGroup(int group);

    /**
     * Walks the groups in order and returns the first whose span covers the row: an empty group
     * covers only its header row, and any other group covers its header through header plus size.
     * When no group matches, -1 is passed to the assertion and returned.
     */
    public final int getGroupForPosition(int position) {
        List list = this.getGroups();
        int group = 0;
        while (true) {
            if (group >= list.size()) {
                group = -1;
                break;
            }
            int start = this.getGroupFlatPosition(group);
            int size = ((List) list.get(group)).size();
            if (size == 0) {
                if (position == start) {
                    break;
                }
            } else if (start <= position && position <= size + start) {
                break;
            }
            ++group;
        }
        UCAssert.mustOk(group >= 0);
        return group;
    }

    public final int getGroupFlatPosition(int group) {
        // Sums size plus one for each group before the given one, so with sizes 2, 0 and 3, group
        // 2 starts at 3 + 1 = 4. An index past the list yields -1.
        UCAssert.mustOk(group >= 0 && group < this.getGroupCount());
        int position;
        if (group != 0) {
            List list = this.getGroups();
            position = 0;
            // every group takes one header row plus its children
            for (int index = 1; index < list.size(); index++) {
                position = ((List) list.get(index - 1)).size() + position + 1;
                if (group == index) {
                    UCAssert.mustOk(position >= 0 && position < this.getCount());
                    return position;
                }
            }
            position = -1;
        } else {
            position = 0;
        }
        UCAssert.mustOk(position >= 0 && position < this.getCount());
        return position;
    }

    public final int getFirstChildPosition(int group) {
        // Both this and getLastChildPosition throw when the group has no children; with sizes 2, 0
        // and 3, group 2 spans rows 5 to 7.
        UCAssert.mustOk(group >= 0 && group < this.getGroupCount());
        if (this.getChildCount(group) == 0) {
            throw new RuntimeException("The group " + group + " do not contains children.");
        }
        return this.getGroupFlatPosition(group) + 1;
    }

    public final int getLastChildPosition(int group) {
        UCAssert.mustOk(group >= 0 && group < this.getGroupCount());
        if (this.getChildCount(group) == 0) {
            throw new RuntimeException("The group " + group + " do not contains children.");
        }
        return this.getGroupFlatPosition(group) + this.getChildCount(group);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just row positions, so they shift when rows move, which is why hasStableIds
        // reports false.
        return position;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public int getCount() {
        List list = this.getGroups();
        // One row per group plus one per child, so sizes 2, 0 and 3 give 3 + 5 = 8.
        int count = list.size() + 0;
        int index = 0;
        while (index < list.size()) {
            int updated = count + ((List) list.get(index)).size();
            ++index;
            count = updated;
        }
        return count;
    }

    public final int getChildCount(int group) {
        UCAssert.mustOk(group >= 0 && group < this.getGroupCount());
        return ((List) this.getGroups().get(group)).size();
    }

    private int getGroupCount() {
        return this.getGroups().size();
    }

    protected abstract List getGroups();
}
