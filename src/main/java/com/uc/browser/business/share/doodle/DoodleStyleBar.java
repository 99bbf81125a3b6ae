/*
 * Vertical bar that stacks an upper strip of style items, a divider and a lower strip of groups.
 * setGroups fills the group strip from a group-id map and makes the first group current.
 * selectGroup skins the bar for a group, marks it below and loads its items above, and
 * highlightItem then marks one item. currentGroup is the shared state that refresh and the owning
 * view read back.
 */
package com.uc.browser.business.share.doodle;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.MelvaLor.Row.R;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Set;

/**
 * 承载样式条数据的容器
 *
 */
public class DoodleStyleBar extends LinearLayout {
    /** 上面显示的条目列表*/
    public DoodleStyleStrip groupBar;
    /** 下面显示的分组列表*/
    public DoodleGroupStrip groupPager;
    /** 分割线*/
    public View divider;
    /** 当前的分组*/
    public DoodleGroup currentGroup;
    /** 记录的回调*/
    protected DoodleSelectListener listener;
    /**
     * 初始化
     * @param context
     */
    public DoodleStyleBar(Context context) {
        super(context);
        initViews();
    }
    protected void initViews() {
        ThemeManager.getInstance().getTheme();
        setOrientation(LinearLayout.VERTICAL);
        // Children are added in display order: item strip on top, divider in the middle, group
        // strip filling the remaining height, with both strips centred horizontally.
        groupBar = new DoodleStyleStrip(this, getContext());
        int itemHeight =(int) ThemeResources.getDimension(R.dimen.share_doodle_style_item_view_height);
        LinearLayout.LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, itemHeight);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        addView(groupBar, params);

        divider = new View(getContext());
        params = new LayoutParams(LayoutParams.MATCH_PARENT, (int) ThemeResources
                .getDimension(R.dimen.share_doodle_divider_height));
        addView(divider, params);

        groupPager = new DoodleGroupStrip(this, getContext());
        params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        addView(groupPager, params);

    }
    /**
     * Builds the group list from the first item of each map entry, in the map's key order. For
     * {a:[i1 in A], b:[], c:[i2 in C]} the list is [A, C] and A becomes current; empty lists and
     * items without a group add nothing.
     */
    public final void setGroups(LinkedHashMap groupItems) {
        ArrayList dataSet = new ArrayList();
        Set<String> set = groupItems.keySet();
        for(String key : set){
            ArrayList<DoodleItem> items = (ArrayList<DoodleItem>) groupItems.get(key);
            if(items != null && items.size() > 0){
                DoodleItem item = items.get(0);
                if(item.group != null){
                    dataSet.add(item.group);
                }
            }
        }
        // With no usable group, currentGroup and the group strip keep their previous state.
        if(dataSet.size() == 0){
            return;
        }
        currentGroup = (DoodleGroup) dataSet.get(0);
        groupPager.setGroups(dataSet);
    }
    /**
     * Marks the first child of the item strip whose item id equals the given one, then stops;
     * children that are not item views are skipped, and marks set earlier are not cleared here.
     */
    public final void highlightItem(DoodleItem item){
        if (item == null || item.itemId == null) {
            return;
        }
        int count = groupBar.itemContainer.getChildCount();
        for(int i =0;i <count;i++){

            View childView;
            if (i >= 0 && i < groupBar.itemContainer.getChildCount()) {
                childView = groupBar.itemContainer.getChildAt(i);
            } else {
                childView = null;
            }
            if (childView instanceof DoodleStyleItemView) {
                DoodleItem currentItem = ((DoodleStyleItemView) childView).style;
                if (item.itemId.equals(currentItem.itemId)) {
                    ((DoodleStyleItemView) childView).setSelectedMarkVisible(true);
                    return;
                }
            }
        }
    }
    /**
     * 此处不会触发列表选中回调
     * @param group
     */
    public void selectGroup(DoodleGroup group) {
        if (group == null || group.groupId == null) {
            return;
        }
        // 修改样式条背景
        applyGroupStyle(group);
        // 设置当前styleGroup
        currentGroup = group;
        // 选中组信息
        int childCount = groupPager.itemContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = groupPager.getItemView(i);
            if (childView instanceof DoodleGroupItemView) {
                // This local shadows the currentGroup field, which already holds the new group at
                // this point.
                DoodleGroup currentGroup = ((DoodleGroupItemView) childView)
                        .getGroup();
                // Only the first matching group view gets its overlay; the loop breaks there.
                if (group.groupId.equals(currentGroup.groupId)) {
                    ((DoodleGroupItemView) childView)
                            .setSelectedOverlayVisible(true);
                    break;
                }
            }
        }

        // The upper strip is reloaded from a fresh map lookup by group id; if the id is not a key,
        // the items already shown stay.
        ArrayList<DoodleItem> items = getGroupMap().get(group.groupId);
        if (items != null) {
            groupBar.setStyles(items);
        }
        groupPager.applyTheme();
    }
    /**
     * Overridable source of the group-id to items map, fetched from DoodleGroupManager on each
     * call.
     */
    protected LinkedHashMap<String, ArrayList<DoodleItem>> getGroupMap(){
        return DoodleGroupManager.getInstance().getGroupedItems(getContext());
    }
    public final void setListener(DoodleSelectListener listener) {
        this.listener = listener;
    }

    /**
     * A null group uses theme colours for both bar and divider; otherwise each of the group's two
     * drawables falls back to its own theme colour separately, so a group may set one and not the
     * other.
     */
    public final void applyGroupStyle(DoodleGroup group) {
        ThemeManager.getInstance().getTheme();
        if (group == null) {
            divider.setBackgroundDrawable(new ColorDrawable(ThemeResources
                    .getColor("share_doodle_divider_color")));
            setBackgroundDrawable(new ColorDrawable(ThemeResources
                    .getColor("share_doodle_style_view_bg_color")));
        } else {
            if (group.styleBackground != null) {
                setBackgroundDrawable(group.styleBackground);
            } else {
                setBackgroundDrawable(new ColorDrawable(ThemeResources
                        .getColor("share_doodle_style_view_bg_color")));
            }
            if (group.dividerBackground != null) {
                divider.setBackgroundDrawable(group.dividerBackground);
            } else {
                divider.setBackgroundDrawable(new ColorDrawable(ThemeResources
                        .getColor("share_doodle_divider_color")));
            }
        }
    }
    /**
     * Reapplies backgrounds for currentGroup, using theme colours while it is null, and re-themes
     * both strips.
     */
    public final void refresh() {
        applyGroupStyle(currentGroup);
        groupBar.applyTheme();
        groupPager.applyTheme();
    }

}
