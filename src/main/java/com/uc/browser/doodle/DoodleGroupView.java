/*
 * Fills the group strip with one DoodleGroupItemView per DoodleGroup. Each item is sized from
 * theme dimensions, has this strip as its click listener and shows a right divider. The strip is
 * re-themed once all items are added.
 */
package com.uc.browser.doodle;

import android.content.Context;
import android.widget.LinearLayout;

import com.MelvaLor.Row.R;
import com.uc.browser.business.share.doodle.DoodleGroup;
import com.uc.browser.business.share.doodle.DoodleGroupItemView;
import com.uc.browser.business.share.doodle.DoodleGroupStrip;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;

import java.util.ArrayList;
import java.util.Iterator;

public final class DoodleGroupView extends DoodleGroupStrip {
	final ShareDoodleStyleView owner;
	public DoodleGroupView(ShareDoodleStyleView ownerParam, Context context) {
		super(ownerParam, context);
		this.owner = ownerParam;
	}
	@Override
	public final void setGroups(ArrayList groups) {
		// groups must be non-null. An empty list keeps the current items instead of clearing them.
		if (groups.size() != 0) {
			ThemeManager.getInstance().getTheme();
			int itemWidth = (int)ThemeResources.getDimension(R.dimen.share_doodle_group_item_width);
			int itemHeight = (int)ThemeResources.getDimension(R.dimen.share_doodle_group_item_height);
			int marginLeft = (int)ThemeResources.getDimension(R.dimen.share_doodle_style_view_marginLeft);
			// Existing items are dropped before the rebuild, so repeated calls do not stack
			// duplicates.
			itemContainer.removeAllViews();
			boolean first = true;
			Iterator<DoodleGroup> iterator = ((ArrayList<DoodleGroup>) groups).iterator();
			while (iterator.hasNext()) {
				DoodleGroup group = iterator.next();
				// Items are created fresh on every call; none are reused.
				DoodleGroupItemView itemView = new DoodleGroupItemView(this.owner, this.getContext());
				itemView.setOnClickListener(this);
				itemView.setGroup(group);
				itemView.showRightDivider();
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth, itemHeight);
				// only the first item gets the left margin and the left divider
				if (first) {
					params.leftMargin = marginLeft;
					itemView.setLeftDividerVisibility(0);
					first = false;
				} else {
					itemView.setLeftDividerVisibility(8);
				}
				itemContainer.addView(itemView, params);
			}
			
			// The theme is applied after all items exist, so the new views are styled too.
			this.applyTheme();
		}
	}

}
