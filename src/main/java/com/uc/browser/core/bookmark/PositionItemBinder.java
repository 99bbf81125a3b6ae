/*
 * Fills one chooser row from a BookmarkNode. It sets the title, shows or hides the check flag when
 * the row's selected state changes, and indents the icon and title by the node's layer. The indent
 * per layer is computed once from the screen width and the deepest layer, then cached in the
 * helper's levelPadding.
 */
package com.uc.browser.core.bookmark;

import android.view.Gravity;
import android.view.View;

import com.MelvaLor.Row.R;
import com.uc.base.util.device.ScreenMetrics;
import com.uc.framework.theme.ThemeResources;
import com.uc.base.util.view.ItemViewBinder;

final class PositionItemBinder extends ItemViewBinder {
    final PositionChoiceHelper controller;

    PositionItemBinder(PositionChoiceHelper helper) {
        super();
        controller = helper;
    }

	@Override
	public final void bindView(int position, Object data, View view) {
    	BookmarkNode node = (BookmarkNode) data;
    	PositionItemContainer container = (PositionItemContainer)view;
    	PositionItemView itemView = (PositionItemView)container.getContentView();
    	final String itemTitle = node.title;
        itemView.getTitleView().setText(itemTitle);
        itemView = (PositionItemView)container.getContentView();
        boolean isSelected;
        // A row is selected when its position equals the data source's selected index.
        if(position == controller.dataSource.getSelectedIndex())
            isSelected = true;
        else
            isSelected = false;
        boolean wasSelected = itemView.selected;
        itemView.selected = isSelected;
        // The check view is added or removed only on a change, because a recycled row may already
        // hold it and Android rejects adding a view that already has a parent.
        if(wasSelected != isSelected)
        {
            if(itemView.selected)
            {
                View checkView = itemView.getCheckView();
                android.graphics.drawable.Drawable drawable = PositionItemView.getCheckFlagDrawable();
                android.widget.FrameLayout.LayoutParams checkParams = new android.widget.FrameLayout.LayoutParams(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                // Pins the flag to the right edge.
                checkParams.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
                itemView.addView(checkView, checkParams);
            } else
            {
            	 itemView.removeView(itemView.getCheckView());
            }
            // The title's right margin reserves the flag's width only while the flag is shown.
            if(itemView.selected)
                itemView.getTextParams().rightMargin = PositionItemView.getCheckFlagDrawable().getIntrinsicWidth();
            else
                itemView.getTextParams().rightMargin = 0;
            itemView.refreshState();
        }
        itemView = (PositionItemView)container.getContentView();
        int layer = node.layer;
        android.widget.FrameLayout.LayoutParams iconParams = itemView.getIconParams();
        // -1 marks the per-layer padding as not yet computed; once set, it is reused for every row
        // of that helper.
        if(-1 == itemView.controller.levelPadding)
        {
        	final PositionChoiceHelper helper = itemView.controller;
            int minPadding = (int)ThemeResources.getDimension(R.dimen.bookmark_position_choice_list_item_level_padding_min);
            int maxPadding = (int)ThemeResources.getDimension(R.dimen.bookmark_position_choice_list_item_level_padding_max);
            int levelPadding = maxPadding;
            // With a maximum layer of 0, the maximum padding is kept and no division happens.
            if(itemView.controller.dataSource.getMaxLayer() != 0)
            {
                int screenWidth = ScreenMetrics.width;
                int checkFlagSpace = PositionItemView.getCheckFlagDrawable().getIntrinsicWidth() * 6;
                int sidePadding = (int)ThemeResources.getDimension(R.dimen.bookmark_position_choice_list_item_left_or_right_padding);
                int iconWidth = itemView.getIconWidth();
                levelPadding = PositionItemView.getCheckFlagDrawable().getIntrinsicWidth();
                // The width left after both side paddings, the icon, one flag width and six more
                // flag widths is shared among the layers, then clamped to the min and max dimens.
                // Example: width 1080, side padding 30, icon 60, flag 40 and max layer 4 give
                // (1080 - 60 - 60 - 40 - 240) / 4 = 170.
                levelPadding = (screenWidth - sidePadding * 2 - iconWidth - levelPadding - checkFlagSpace) / itemView.controller.dataSource.getMaxLayer();
                if(minPadding > levelPadding)
                    levelPadding = minPadding;
                else
                if(maxPadding < levelPadding)
                    levelPadding = maxPadding;
            }
            helper.levelPadding = levelPadding;
        }
        // Example: a padding of 30 at layer 2 puts the icon 60 pixels in, and the title starts
        // after that, the icon width and the icon-text gap.
        iconParams.leftMargin = itemView.controller.levelPadding * layer;
        android.widget.FrameLayout.LayoutParams textParams = itemView.getTextParams();
        int iconLeftMargin = itemView.getIconParams().leftMargin;
        int itemIconWidth = itemView.getIconWidth();
        int iconTextSpace = (int)ThemeResources.getDimension(R.dimen.bookmark_position_choice_list_item_icon_and_text_space);
        textParams.leftMargin = iconLeftMargin + itemIconWidth + iconTextSpace;
	}

	@Override
	public final Class getDataClass() {
		return BookmarkNode.class;
	}

	@Override
	public final View createView() {                
        // Each row is a PositionItemContainer whose content is a PositionItemView, which bindView
        // casts back.
        return new PositionItemContainer(controller, controller.mContext);
	}


}
