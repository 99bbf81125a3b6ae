/*
 * Adapter base that maps flat list positions to CellType view types for the message list.
 * setSections keeps each section's title next to its child list and drops empty sections except
 * the first; the inherited group handling turns titles and children into rows. getItemViewType
 * decides for each position whether the row is the tips row, an empty or normal section title, or
 * a header, middle, footer or only cell. getGroupView and getChildView pass that type on to the
 * subclass.
 */
package com.uc.browser.core.messagemanagement;

import android.view.View;

import com.uc.base.util.assistant.UCAssert;

import java.util.ArrayList;
import java.util.List;

public abstract class SectionedListAdapter extends GroupedListAdapter {
    private List childItems;
    private List sectionTitles;
    /**
     * Number of one-item grouped sections placed right after the tips row; MessageListView.setData
     * sets it.
     */
    int groupCount;

    public SectionedListAdapter() {
        groupCount = 0;
        childItems = new ArrayList();
        sectionTitles = new ArrayList();
    }

    @Override
    protected final View getGroupView(Object item, int position, View view) {
    	// position is used as a CellType ordinal, so it must be a view type as returned by
    	// getItemViewType.
    	CellType cellType = CellType.values()[position];
    	
    	return getHeaderView(item, cellType, view);
    }
    
    @Override
    protected final View getChildView(Object item, int position, View view) {
    	CellType cellType = CellType.values()[position];
    	
		return getCellView(item, cellType, view);
	}
    
    @Override
    public int getItemViewType(int position) {
        CellType cellType;

        UCAssert.mustOk((position >= 0) && (position < getCount()));
        // Position 0 is always the tips row.
        if (0 != position) {
            boolean isEmptyType = false;
            int typePosition = 1;

            // the single-item groups follow the tips row, each title at an odd position
            int groupCount = this.groupCount;
            // Example: groupCount 2 marks positions 1 and 3 as empty titles, while position 5
            // falls through to the normal section checks.
            while (groupCount > 0) {
                if (position == typePosition) {
                    isEmptyType = true;
                    break;
                } else {
                    typePosition += 2;
                    groupCount--;
                }
            }
            if (isEmptyType) {
                cellType = CellType.GroupEmptyTitle;
            }
            else {
                int groupPosition = getGroupForPosition(position);

                if (getGroupFlatPosition(groupPosition) == position) {
                    cellType = CellType.GroupTitle;
                } else {
                    UCAssert.mustOk(getChildCount(groupPosition) > 0, "group child count not improssible to 0.");
                    // Within a section, a single child is CellOnlyOne. Otherwise the first child
                    // is CellHeader, the last is CellFooter and the rest are CellMiddle.
                    if (1 == getChildCount(groupPosition)) {
                        cellType = CellType.CellOnlyOne;
                    } else if (getFirstChildPosition(groupPosition) == position) {
                        cellType = CellType.CellHeader;
                    } else if (getLastChildPosition(groupPosition) == position) {
                        cellType = CellType.CellFooter;
                    } else {
                        cellType = CellType.CellMiddle; 
                    }
                }
            }
        } else {
            cellType = CellType.TitleTips;
        }
        UCAssert.mustNotNull(cellType);
        return cellType.ordinal();
    }

    public int getViewTypeCount() {
        return CellTypeCounts.CELL_TYPE_COUNT;
    }

    @Override
    public final boolean isGroupViewType(int viewType) {
        switch (CellType.values()[viewType]) {
            case GroupTitle:
            case GroupEmptyTitle:
            case TitleTips:
                return true;

            default:
                return false;
        }
    }

    public final void setSections(List newSectionTitles, List newChildItems) {
        boolean isEmptyGroup;

        sectionTitles.clear();
        childItems.clear();

        for (int position = 0; position < newChildItems.size(); position++) {
            List childData = (List) newChildItems.get(position);
            if (childData.size() > 0) {
                isEmptyGroup = false;
            }
            else {
                isEmptyGroup = true;
            }
            // An empty section is dropped together with its title, so titles stay aligned with
            // child lists. Section 0 is kept even when empty, since it carries the tips title.
            // Example: an empty enabled list drops its title, and the disabled list and its title
            // move up one place.
            if (isEmptyGroup && (0 != position)) {
                continue;
            }
            sectionTitles.add((String) newSectionTitles.get(position));
            childItems.add(childData);
        }
    }

    @Override
    protected final Object getGroup(int groupIndex) {
        return sectionTitles.get(groupIndex);
    }

    @Override
    protected final List getGroups() {
        return childItems;
    }

    protected abstract View getHeaderView(Object title, CellType cellData, View convertView);

    protected abstract View getCellView(Object title, CellType cellData, View convertView);
}
