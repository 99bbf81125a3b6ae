/*
 * Lays out the doodle style panel in one of two modes and keeps it in step with the selected
 * group. In NORMAL mode it stacks the style strip, a divider and the group strip. In NO_GROUP mode
 * it shows only a centered tip image and text. selectGroup marks the chosen group in the group
 * strip and stores its index in SettingFlags. It then fills the style strip with that group's
 * styles from ShareDoodleGroupManager, or hides the strip for the "default" group.
 */
package com.uc.browser.doodle;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.MelvaLor.Row.R;
import com.MelvaLor.model.SettingFlags;
import com.uc.browser.business.share.doodle.DoodleGroup;
import com.uc.browser.business.share.doodle.DoodleGroupItemView;
import com.uc.browser.business.share.doodle.DoodleStyleBar;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class ShareDoodleStyleView extends DoodleStyleBar {
	private int mode = StyleMode.NORMAL;
    public ShareDoodleStyleView(Context context) {
        super(context);
    }

    @Override
    protected final void initViews() {
        this.setOrientation(LinearLayout.VERTICAL);
        this.setStyle(StyleMode.NORMAL);
    }

    public final void setStyle(int style) {
        ThemeManager.getInstance().getTheme();
        // Nothing is rebuilt when the requested mode is already current. A value other than NORMAL
        // or NO_GROUP is stored but leaves the views untouched.
        if (this.mode != style) {
            this.mode = style;
            if (this.mode == StyleMode.NORMAL) {
                this.removeAllViews();
                // The strips and the divider are created once and reattached on later switches
                // back to NORMAL, so their contents survive a trip through NO_GROUP.
                if (this.groupBar == null) {this.groupBar = new DoodleStyleListView(this, this.getContext());}
                int itemHeight = (int)ThemeResources.getDimension(R.dimen.share_doodle_style_item_view_height);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, itemHeight);
                params.gravity = Gravity.CENTER_HORIZONTAL;
                this.addView(this.groupBar, params);
                if (this.divider == null) {this.divider = new View(this.getContext());}
                // -1 is MATCH_PARENT, so the divider spans the full width.
                params = new LinearLayout.LayoutParams(-1, (int)ThemeResources.getDimension(R.dimen.share_doodle_divider_height));
                this.addView(this.divider, params);
                if (this.groupPager == null) {this.groupPager = new DoodleGroupView(this, this.getContext());}
                params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.CENTER_HORIZONTAL;
                this.addView(this.groupPager, params);
            } else if (style == StyleMode.NO_GROUP) {
                // The tip row replaces every child, and its views are built anew each time this
                // mode is entered.
                this.removeAllViews();
				// 获取不到分组信息时显示的提示信息。

				// 布局
                LinearLayout tipsLayout = new LinearLayout(this.getContext());
                tipsLayout.setOrientation(LinearLayout.HORIZONTAL);
                tipsLayout.setGravity(Gravity.CENTER);
                int height = (int)ThemeResources.getDimension(R.dimen.share_doodle_group_item_height);
                this.addView(tipsLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));

				// 图片
                LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                ll.gravity = Gravity.CENTER;
                ll.setMargins(0, 0, (int)ThemeResources.getDimension(R.dimen.image_upload_invalid_image_tips_margin_right), 0);
                ImageView tipsImage = new ImageView(this.getContext());
                tipsImage.setImageDrawable(ThemeResources.getDrawable("share_doodle_no_group_tips.png"));
				tipsLayout.addView(tipsImage, ll);

				// 文字
                ll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                ll.gravity = Gravity.CENTER;
                TextView tipsText = new TextView(this.getContext());
                String tipsStr = ThemeResources.getString(2740);
                tipsText.setText(tipsStr);
                tipsText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ThemeResources.getDimension(R.dimen.image_upload_invalid_image_tips_text_size));
                int color = ThemeResources.getColor("image_upload_invalid_image_tip_color");
                tipsText.setTextColor(color);
				tipsLayout.addView(tipsText, ll);
			}
        }

    }

    @Override
    public final void selectGroup(DoodleGroup group) {
        // Requires groupPager and groupBar, which only the NORMAL branch of setStyle creates.
        if(group != null && group.groupId != null) {
            this.applyGroupStyle(group);
            this.currentGroup = group;
            int count = this.groupPager.itemContainer.getChildCount();
			// Scans the group items by position and stops at the first one whose groupId matches.
			// With items for groups a, b and c, selecting b shows b's overlay and stores 1.
			for (int i = 0; i< count; ++i) {
			    View child = this.groupPager.getItemView(i);
			    if (child instanceof DoodleGroupItemView) {
			        DoodleGroup childGroup = ((DoodleGroupItemView)child).getGroup();
			        if(group.groupId.equals(childGroup.groupId)) {
			            ((DoodleGroupItemView) child).setSelectedOverlayVisible(true);
			            SettingFlags.setIntValue("6C85610D4E2CC9F3400D87D5914C3F97", i);
			            break;
			        }
                }
			}

            if(!"default".equals(group.groupId)) {
                this.groupBar.setVisibility(View.VISIBLE);
                ArrayList styles = (ArrayList) this.getGroupMap().get(group.groupId);
                // A group id missing from the map leaves the style strip showing its previous
                // styles.
                if(styles != null) {
                    this.groupBar.setStyles(styles);
                }
            } else {
                this.groupBar.setVisibility(View.GONE);
            }

            this.groupPager.applyTheme();
        }
    }

    @Override
    protected final LinkedHashMap getGroupMap() {
        return ShareDoodleGroupManager.getInstance().getGroupedItems(this.getContext());
    }
}
