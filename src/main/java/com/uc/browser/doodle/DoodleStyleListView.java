/*
 * Rebuilds the style strip from a list of DoodleItem styles. It creates a square
 * DoodleStyleItemView for each style except those whose itemId is "default". Items are centered
 * vertically, send their clicks to this strip and are spaced by the theme gap. The first item
 * shown is inset by the shared left margin, and the strip is re-themed after the items are added.
 */
package com.uc.browser.doodle;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.MelvaLor.Row.R;
import com.uc.browser.business.share.doodle.DoodleItem;
import com.uc.browser.business.share.doodle.DoodleStyleItemView;
import com.uc.browser.business.share.doodle.DoodleStyleStrip;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;

import java.util.ArrayList;
import java.util.Iterator;

public final class DoodleStyleListView extends DoodleStyleStrip {
    final ShareDoodleStyleView owner;
    public DoodleStyleListView(ShareDoodleStyleView ownerParam, Context context) {
        super(ownerParam, context);
		this.owner = ownerParam;
    }

    @Override
    public final void setStyles(ArrayList styles) {
        // A null or empty list leaves the current items in place.
        if (styles != null) {
            if (styles.size() != 0) {
                // removeAllViewsInLayout clears the items without requesting a layout pass; the
                // addView calls below request one.
                this.itemContainer.removeAllViewsInLayout();
                ThemeManager.getInstance().getTheme();
                int size = (int)ThemeResources.getDimension(R.dimen.share_doodle_style_item_size);
                int gap = (int)ThemeResources.getDimension(R.dimen.share_doodle_style_item_gap);
                int marginLeft = (int)ThemeResources.getDimension(R.dimen.share_doodle_style_view_marginLeft);
                boolean first = true;
                Iterator<DoodleItem> iterator = ((ArrayList<DoodleItem>) styles).iterator();
                while (iterator.hasNext()) {
                    DoodleItem style = iterator.next();
                    if (!"default".equals(style.itemId)) {
                        DoodleStyleItemView doodleStyleItemView = new DoodleStyleItemView(this.owner, this.getContext());
                        doodleStyleItemView.setOnClickListener(this);
                        doodleStyleItemView.setStyle(style);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
                        params.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
                        // first flips only for added items, so a skipped default entry never takes
                        // the left margin. For styles [default, A, B], A gets marginLeft and B
                        // gets the gap.
                        if (first) {
                            first = false;
                            params.leftMargin = marginLeft;
                        } else {
                            params.leftMargin = gap;
                        }
                        this.itemContainer.addView(doodleStyleItemView, params);
                    }
                }
                
                this.applyTheme();
            }
        }
    }

}
