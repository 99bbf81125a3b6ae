/*
 * Builds a four-column grid of up to sixteen site tiles from a list of FamousSiteInfo entries and
 * forwards taps on them. setSites replaces every tile and derives the row count and the layout
 * height from how many tiles were made. Each tile keeps its FamousSiteInfo as its view tag.
 * onClick, onLongClick and findItemView all read that tag back, so the url is the only key tying a
 * tile to its entry. Clicks reach the owner only through the package-visible listener field, which
 * the owner sets.
 */
package com.uc.browser.core.homepage.navigation;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;

import com.MelvaLor.Row.R;
import com.uc.base.util.text.StringUtil;
import com.uc.browser.core.homepage.specsite.FamousSiteInfo;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.widget.GridContainer;

import java.util.List;

public final class FamousSiteGrid extends GridContainer implements View.OnClickListener, View.OnLongClickListener {
	/**
	 * When null, taps do nothing, though onLongClick still reports the press as consumed.
	 */
	SiteActionListener listener;
	private List siteList;
	/**
	 * Height of one row, read from the theme once and multiplied by the row count in setSites.
	 */
	int itemHeight; 
	/** The orientation the owner laid the grid out for, and the rows it takes in each. */
	int orientation;
	int portraitRows;
	int landscapeRows;

	public FamousSiteGrid(Context context) {
		super(context);
		this.autoHeight = false;
		ThemeManager.getInstance().getResources();
		this.itemHeight = (int)ThemeResources.getDimension(R.dimen.inter_famous_site_item_height);
	}
	
	public final void setSites(List list) {
		// An empty or null list returns before removeAllViews, so the tiles already shown stay in
		// place.
		if(null == list || list.size() == 0)
			return;
		
		if(getChildCount() > 0) {
			removeAllViews();
		}
		
		siteList = list;
		
		List siteList = this.siteList;
        if (siteList != null) {
            int n = siteList.size();
            int itemCount = 0;
            // The limit counts list positions, not tiles made, so skipped entries use up slots:
            // twenty entries with two non-zero types among the first sixteen give fourteen tiles.
            for(int i = 0; i < n && i < 16; i++) {
            	FamousSiteInfo info = (FamousSiteInfo)siteList.get(i);
            	
            	FamousSiteItemView item = null;
                // Only entries with type 0 become tiles; null entries and other types are dropped.
                if (info != null && info.type == 0) {
                    item = new FamousSiteItemView(mContext);
                    item.title = info.title;
                    item.layoutTitle();
                    item.icon = new BitmapDrawable(info.bitmap);
                    if (item.icon != null) {
                        item.icon.setBounds(item.iconBounds);
                        ThemeManager.getInstance().getResources().transformDrawable(item.icon);
                    }
                    // The tag is what onClick, onLongClick and findItemView later read to recover
                    // the url.
                    item.setTag(info);
                    item.setOnClickListener(this);
                    item.setOnLongClickListener(this);
                }
                
                if(null != item) {
                	addView(item);
                	itemCount ++;
                }
            }
            
            n = 0;
            if(itemCount > 0) {
				// Rounds the tile count up to whole rows of four: 4 tiles give 1 row, 5 give
				// (4/4)+1 = 2, and zero tiles leave n at 0.
				n = ((itemCount - 1) / 4) + 1; // rows
			}
            
            // Four columns in either orientation.
            portraitRows = n;
            landscapeRows = n;
            setGrid(n, 4);
            arrangeCells(n, 4);
            
            ViewGroup.LayoutParams lp = getLayoutParams();
			if (lp != null) {
				// Only applied once layout params exist. For example, 2 rows give twice itemHeight
				// plus the top and bottom padding.
				lp.height = this.itemHeight * n + getPaddingTop() + getPaddingBottom();
				setLayoutParams(lp);
			}
        }			
	}

	public final void onClick(View view) {
		if(null != listener && view instanceof FamousSiteItemView) {
			Object tag = ((FamousSiteItemView)view).getTag();
			if(tag instanceof FamousSiteInfo) {
				FamousSiteInfo info = (FamousSiteInfo)tag;
				listener.onSiteClick(info.url);
			}
		}
	}
	
	public final boolean onLongClick(View view) {
		if(null != listener && view instanceof FamousSiteItemView) {
			Object tag = ((FamousSiteItemView)view).getTag();
			if(tag instanceof FamousSiteInfo) {
				FamousSiteInfo info = (FamousSiteInfo)tag;
				listener.onSiteLongClick(info.url);
			}
		}
		// Returning true consumes every long press, even when no listener is set or the tag is not
		// a FamousSiteInfo.
		return true;
	}
	
	/**
	 * Linear search by url equality; a null info, a tile whose url is empty, or no match gives
	 * null, and with duplicate urls the first tile in child order wins.
	 */
	final FamousSiteItemView findItemView(FamousSiteInfo info) {
		if(null != info) {
			int childCount = getChildCount();
			for(int i = 0; i < childCount; i++) {
				View child = getChildAt(i);
				if(null == child || !(child instanceof FamousSiteItemView))
					continue;
				
				FamousSiteItemView itemView = (FamousSiteItemView)child;
				FamousSiteInfo info2 = (FamousSiteInfo)itemView.getTag();
				if(null != info2) {
					String url = info2.url;
					if(StringUtil.isNotEmpty(url) && url.equals(info.url)) {
						return itemView;
					}
				}
			}				
		}
		return null;
	}
}
