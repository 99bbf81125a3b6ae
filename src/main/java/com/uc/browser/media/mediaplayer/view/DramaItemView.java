/*
 * Builds one grid cell: a single-line, middle-ellipsized title filling the cell's height and a
 * new-item flag pinned to the top-right corner, all sized to the owner's itemHeight. DramaAdapter
 * finds both children by the fixed ids TITLE_VIEW_ID and NEW_FLAG_VIEW_IDL and fills them per
 * item, while setStatusIcon puts the drawable for a status to the left of the title.
 */
package com.uc.browser.media.mediaplayer.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;

final class DramaItemView extends FrameLayout {

    final DramaListView owner;

    public DramaItemView(DramaListView owner, Context context) {
        super(context);
        this.owner = owner;
        // AbsListView params because the cell is handed straight to a GridView; full width, fixed
        // height.
        setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, owner.itemHeight));

        View newIcon = new ImageView(mContext);
        newIcon.setId(DramaListView.NEW_FLAG_VIEW_IDL);
        ((ImageView) newIcon).setScaleType(ImageView.ScaleType.FIT_XY);
        LayoutParams newIconParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        newIconParams.gravity = Gravity.RIGHT | Gravity.TOP;

        TextView title = new TextView(mContext);
        title.setId(DramaListView.TITLE_VIEW_ID);
        title.setTextColor(owner.normalTextColor);
        title.setSingleLine(true);
        title.setGravity(Gravity.CENTER);
        title.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        title.setTextSize(16);
        title.setCompoundDrawablePadding(owner.drawablePadding);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        // List mode left-aligns the title with an itemSpacing indent; any other type centres it
        // with no padding.
        if (owner.viewType == ViewType.LIST) {
            params.gravity = Gravity.LEFT;
            title.setPadding(owner.itemSpacing, 0, 0, 0);
        } else {
            params.gravity = Gravity.CENTER;
            title.setPadding(0, 0, 0, 0);
        }
        // The flag is added after the title so the FrameLayout draws it on top of the text.
        addView(title, params);
        addView(newIcon, newIconParams);

        ThemeManager.getInstance().refresh();
        newIcon.setBackgroundDrawable(ThemeResources.
                getDrawable("drama_new_flag.png"));
    }

    public final void setStatusIcon(int state) {
        TextView title = (TextView) findViewById(DramaListView.TITLE_VIEW_ID);
        if (title != null) {
            // Only the left drawable is set; the other three sides are cleared to null.
            title.setCompoundDrawablesWithIntrinsicBounds(DramaListView.getStatusIcon(state),
                    null, null, null);
        }
    }
}
