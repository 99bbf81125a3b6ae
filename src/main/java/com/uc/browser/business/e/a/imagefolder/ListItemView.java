/*
 * One list row built in code: a check box on the left, the type icon to its right, and a
 * right-hand area with the name above a size and time line. The child ids 1, 2 and 3 are used by
 * the RelativeLayout rules to place the views against one another. Edit mode is shown by scrolling
 * the whole row sideways: scrolled by scrollRange, the check box sits off the left edge, and at
 * zero it is visible. scrollState records which of these two positions the row holds, and
 * animateScroll prepares a ValueAnimator between them. The row re-applies theme colours and sizes
 * when the theme-changed notification arrives.
 */
package com.uc.browser.business.e.a.imagefolder;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.MelvaLor.Row.R;
import com.uc.browser.IField;
import com.uc.framework.NotificationIds;
import com.uc.framework.ViewCapability;
import com.uc.framework.animation.ValueAnimator;
import com.uc.framework.notification.NotificationCenter;
import com.uc.framework.notification.NotificationEvent;
import com.uc.framework.notification.NotificationObserver;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;

public final class ListItemView extends RelativeLayout implements NotificationObserver,ViewCapability
{

	@Override
	public final boolean isSupported() {
		return true;
	}

  // ~ Variables
  // -------------------------------------------------------------------
  
  int scrollState = 2;
  
  /**
   * animateScroll creates this on first use and reuses it afterwards; callers must start it
   * themselves.
   */
  ValueAnimator scrollAnimator = null;
  
  /**
   * The sideways distance in pixels between the two positions, which is the check box left margin
   * plus the check box width, set by updateScrollRange.
   */
  int scrollRange = 0;
  /**
   * ScrollUpdateListener writes this offset during animation. updateScrollRange resets it to
   * scrollRange / 300, which integer division makes 0 for any range below 300 pixels.
   */
  int scrollX = 0;
  
  /**
   * 右侧区域，包含文件名称 mNameView 以及位于其下方的 mDetailView
   * */
  private RelativeLayout rightView;
  
  
  /**
   * 文件名称
   * */
  @IField("mNameView")
  TextView nameView;
  
  /**
   * 选中状态框
   * */
  @IField("mCheckBoxView")
  SelectBoxView checkBox;

  /**
   * 文件大小和修改时间，位于 mNameView 的下方
   * */
  private LinearLayout detailView;
  
  /**
   * 用于显示 item 对应的文件类型图标
   * */
  @IField("mIconView")
  ImageView iconView;
  
  /**
   * 用于显示文件大小
   * */
  @IField("mSizeView")
  TextView sizeView;
  
  /**
   * 用于显示修改时间
   * */
  @IField("mTimeView")
  TextView timeView;

  private Context context;
  
  /**
   * The adapter sets its position field on each bind.
   */
  ItemScrollState itemState;

  // ~ Methods
  // -------------------------------------------------------------------

  public ListItemView(Context context)
  {
    super(context);
    this.context = context;

    itemState = new ItemScrollState(this);

    // 编辑框
    checkBox = new SelectBoxView(this.context);
    // Id 3 anchors the icon, which is placed RIGHT_OF it below.
    checkBox.setId(3);
    // The box is neither clickable nor focusable, so a tap reaches the list's item click listener,
    // which toggles the flag and then the box.
    checkBox.setClickable(false);
    checkBox.setFocusable(false);

    ThemeManager.getInstance().getTheme();
    int viewWidth = (int) ThemeResources.getDimension(R.dimen.filemanager_listview_item_checkbox_width);
    int viewHeight = (int) ThemeResources.getDimension(R.dimen.filemanager_listview_item_checkbox_height);
    android.widget.RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(viewWidth, viewHeight);

    int viewLeft = (int) ThemeResources.getDimension(R.dimen.filemanager_listview_item_checkbox_margin_left);
    int viewTop = (int) ThemeResources.getDimension(R.dimen.filemanager_listview_item_checkbox_margin_top);
    layoutParams.setMargins(viewLeft, viewTop, 0, 0);

    addView(checkBox, layoutParams);

    // 图标
    iconView = new ImageView(this.context);
    iconView.setId(1);

    ThemeManager.getInstance().getTheme();
    viewWidth = (int) ThemeResources.getDimension(R.dimen.filemanager_listview_item_view_icon_width);
    viewHeight = (int) ThemeResources.getDimension(R.dimen.filemanager_listview_item_view_icon_height);
    layoutParams = new RelativeLayout.LayoutParams(viewWidth, viewHeight);
    
    // RIGHT_OF 3 places the icon after the check box.
    layoutParams.addRule(RelativeLayout.RIGHT_OF, 3);
    layoutParams.leftMargin = (int) ThemeResources.getDimension(R.dimen.filemanager_listview_item_icon_image_margin_left);
    layoutParams.topMargin = (int) ThemeResources.getDimension(R.dimen.filemanager_listview_item_icon_image_margin_top);

    addView(iconView, layoutParams);

    // 预先占位
    rightView = new RelativeLayout(this.context);
    layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
    		RelativeLayout.LayoutParams.MATCH_PARENT);
    ThemeManager.getInstance().getTheme();
    viewWidth = (int) ThemeResources.getDimension(R.dimen.filemanager_listview_item_right_view_margin_left);
    viewHeight = (int) ThemeResources.getDimension(R.dimen.filemanager_listview_item_right_view_margin_right);
    // Here viewWidth and viewHeight hold the left and right margins of the right-hand area, not a
    // size.
    layoutParams.setMargins(viewWidth, 0, viewHeight, 0);
    // RIGHT_OF 1 keeps the text area to the right of the icon.
    layoutParams.addRule(RelativeLayout.RIGHT_OF, 1);
    addView(rightView, layoutParams);

    // 文件名
    nameView = new TextView(this.context);
    nameView.setId(2);
    nameView.setSingleLine();
    nameView.setEllipsize(TextUtils.TruncateAt.END);

    layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
        RelativeLayout.LayoutParams.WRAP_CONTENT);
    ThemeManager.getInstance().getTheme();
    viewTop = (int) ThemeResources.getDimension(R.dimen.filemanager_listview_item_name_view_margin_top);
    layoutParams.setMargins(0, viewTop, 0, 0);
    rightView.addView(nameView, layoutParams);

    // 文件的大小和时间
    detailView = new LinearLayout(this.context);
    detailView.setOrientation(LinearLayout.HORIZONTAL);

    layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
        RelativeLayout.LayoutParams.WRAP_CONTENT);
    // BELOW 2 puts the size and time line under the name.
    layoutParams.addRule(RelativeLayout.BELOW, 2);
    ThemeManager.getInstance().getTheme();
    viewTop = (int) ThemeResources.getDimension(R.dimen.filemanager_listview_item_detail_view_margin_top);
    layoutParams.setMargins(0, viewTop, 0, 0);
    rightView.addView(detailView, layoutParams);

    // 文件大小
    sizeView = new TextView(this.context);

    android.widget.LinearLayout.LayoutParams layoutParamsWrapContent = new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    detailView.addView(sizeView, layoutParamsWrapContent);

    // 修改时间
    timeView = new TextView(this.context);
    android.widget.LinearLayout.LayoutParams timeLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
        LinearLayout.LayoutParams.WRAP_CONTENT);

    ThemeManager.getInstance().getTheme();
    viewLeft = (int) ThemeResources.getDimension(R.dimen.filemanager_listview_item_time_view_margin_left);
    timeLayoutParams.setMargins(viewLeft, 0, 0, 0);
    detailView.addView(timeView, timeLayoutParams);

    this.refreshTheme();

    this.refreshTheme();
    // The row registers for theme changes so that notify can restyle it.
    NotificationCenter.getInstance().register(this, NotificationIds.THEME_CHANGED);
  }

  @Override
  public final void notify(NotificationEvent event)
  {
    // Only THEME_CHANGED events restyle the row; all other events are ignored.
    if (NotificationIds.THEME_CHANGED == event.id)
    {
      this.refreshTheme();
    }
  }

  /**
   * 处理主题设置
   */
  private void refreshTheme()
  {
    ThemeManager.getInstance().getTheme();
    // A transparent colour is set first and then replaced by a state list that shows the theme
    // colour only while the row is pressed.
    this.setBackgroundColor(0);

    StateListDrawable drawable = new StateListDrawable();
    ThemeManager.getInstance().getTheme();
    int color = ThemeResources.getColor("filemanager_filelist_item_view_click_background_color");
    ColorDrawable colorDrawable = new ColorDrawable(color);
    drawable.addState(new int[] { android.R.attr.state_pressed}, colorDrawable);
    this.setBackgroundDrawable(drawable);

    checkBox.refreshBackground();

    float textSize = ThemeResources.getDimension(R.dimen.filemanager_listview_item_name_text_size);
    // The text sizes use COMPLEX_UNIT_PX, treating each theme dimension as a pixel value.
    nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    color = ThemeResources.getColor("filemanager_filelist_item_text_black_color");
    nameView.setTextColor(color);

    textSize = ThemeResources.getDimension(R.dimen.filemanager_listview_item_size_text_size);
    sizeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    
    color = ThemeResources.getColor("filemanager_filelist_item_text_gray_color");
    sizeView.setTextColor(color);

    textSize = ThemeResources.getDimension(R.dimen.filemanager_listview_item_time_text_size);
    timeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    
    color = ThemeResources.getColor("filemanager_filelist_item_text_gray_color");
    timeView.setTextColor(color);
  }
  
  /**
   * 更新滚动范围
   */
  final void updateScrollRange(int mode)
  {
    // Both modes compute the same values. For example, a 12 px check box margin and a 40 px check
    // box width give scrollRange 52 and scrollX 52 / 300 = 0.
    if (mode == 0)
    {
      // 获取 ListItemView 的滑动范围
      ThemeManager.getInstance().getTheme();
      int left = (int) ThemeResources.getDimension(R.dimen.filemanager_listview_item_checkbox_margin_left);
      ThemeManager.getInstance().getTheme();
      int right = (int) ThemeResources.getDimension(R.dimen.filemanager_listview_item_checkbox_width);
      scrollRange = left + right;
      scrollX = scrollRange / 300;
    }
    else
    {
      // 获取 ListItemView 的滑动范围
      ThemeManager.getInstance().getTheme();
      int left = (int) ThemeResources.getDimension(R.dimen.filemanager_listview_item_checkbox_margin_left);
      ThemeManager.getInstance().getTheme();
      int right = (int) ThemeResources.getDimension(R.dimen.filemanager_listview_item_checkbox_width);
      scrollRange = left + right;

      scrollX = scrollRange / 300;
    }
  }
  
  /**
   * Prepares, but does not start, a 300 ms decelerating animation of the row's offset. Target
   * state 2 runs the fraction from 1 to 0, scrolling from scrollRange back to 0 to reveal the
   * check box; any other state runs from 0 to 1 and hides it. With scrollRange 52, state 1 moves
   * the row from 0 to 52 px.
   */
  final void animateScroll(int state)
  {
		float valueBegin = 1;
		float valueEnd = 0;
		// Recomputes scrollRange so the animation uses the current dimensions.
		updateScrollRange(state);
		if (state != 2)
		{
			valueBegin = 0.0F;
			valueEnd = 1.0F;
		}
		if (scrollAnimator == null)
		{
			scrollAnimator = ValueAnimator.ofFloat(valueBegin, valueEnd);
			scrollAnimator.setDuration(300L);
			scrollAnimator.addUpdateListener(new ScrollUpdateListener(this));
			scrollAnimator.setInterpolator(new DecelerateInterpolator());
			scrollAnimator.addListener(new ScrollAnimatorListener(this));
		} else
		{
			// On reuse only the start and end values are replaced; the duration, interpolator and
			// listeners set at creation stay.
			scrollAnimator.getValues()[0].setFloatValues(valueBegin, valueEnd);
		}
	}
}
