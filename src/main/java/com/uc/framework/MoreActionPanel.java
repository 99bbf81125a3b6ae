/*
 * A popup panel that lists text actions in a vertical column, placed near the right edge below the
 * title bar. setItems rebuilds it from an array of item ids. Each id picks a string, each item
 * whose string is non-empty is shown with a thin splitter before it (except the first), and every
 * item gets the widest item's width. A tap hides the panel and reports the item's id to the
 * ItemClickListener. event3 notifications reapply theme resources, event1 notifications recompute
 * the position, and setItemEnabled greys out or restores one item by its id.
 */
package com.uc.framework;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.MelvaLor.Row.R;
import com.uc.base.util.device.ScreenMetrics;
import com.uc.framework.notification.NotificationCenter;
import com.uc.framework.notification.NotificationEvent;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class MoreActionPanel extends BasePanel implements View.OnClickListener {
  private LinearLayout container;
  /**
   * One TextView per id given to setItems, in the same order. It includes items hidden because
   * their title was empty, so index i always matches itemIds[i].
   */
  private List items;
  /**
   * Splitters currently in the container, kept so onThemeChange can recolor them.
   */
  private List splitters;
  /**
   * Set by setItems; receives the tag id of a tapped item.
   */
  public ItemClickListener itemClickListener;
  
  public MoreActionPanel(Context context) {
    super(context);
    // notify maps event3 to onThemeChange and event1 to updatePosition.
    NotificationCenter.getInstance().addObserver(this, NotificationIds.event3);
    NotificationCenter.getInstance().addObserver(this, NotificationIds.event1);
    container = new LinearLayout(context);
    items = new ArrayList();
    splitters = new ArrayList();
    container.setOrientation(LinearLayout.VERTICAL);
    setContentView(container);
  }
  
  /**
   * Replaces the panel's contents rather than appending: old items, splitters and child views are
   * cleared first. An empty array leaves an empty container but still reapplies the theme,
   * animations and position.
   */
  public final void setItems(ItemClickListener listener, int[] itemIds) {
    int i = 0;
    this.itemClickListener = listener;
    items.clear();
    splitters.clear();
    container.removeAllViews();
    ThemeManager.getInstance().getResources();
    if (itemIds.length > 0) {
      int total = itemIds.length;
      int maxWidth = 0;
      Context context = getContext();
      ThemeManager.getInstance().getResources();
      int itemHeight = (int) ThemeResources.getDimension(R.dimen.more_action_panel_item_height);
      int itemTextSize = (int) ThemeResources.getDimension(R.dimen.more_action_panel_item_text_size);
      // The first pass creates every view up front so the second pass can index items by position.
      for (i = 0; i < total; i++) {
        TextView item = new TextView(context);
        item.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, itemHeight));
        item.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemTextSize);
        item.setGravity(Gravity.CENTER_VERTICAL);
        item.setSingleLine();
        item.setOnClickListener(this);
        items.add(item);
      }
      int leftMargin = (int) ThemeResources.getDimension(R.dimen.more_action_panel_item_left_margin);
      int rightMargin = (int) ThemeResources.getDimension(R.dimen.more_action_panel_item_right_margin);
      for (i = 0; i < total; i++) {
        int resId = 0;
        // Each known id maps to a string resource id; an id without a case leaves resId at 0.
        switch (itemIds[i]) {
        case 3:
          resId = 1387;
          break;
        case 4:
          resId = 2706;
          break;
        case 1:
          resId = 2678;
          break;
        case 2:
          resId = 2677;
          break;
        case 5:
          resId = 375;
          break;
        }
        String title = ThemeResources.getStringById(resId);
        // Character.MIN_VALUE is 0, so null or empty titles are skipped. A skipped item stays in
        // items but never enters the container.
        if (title != null && Character.MIN_VALUE != title.length()) {
          // A splitter goes in only if the container already has a child, so splitters sit between
          // items and never before the first one.
          if (container.getChildCount() != 0) {
            View splitter = new View(getContext());
            splitter.setBackgroundColor(ThemeResources.getColor("more_actions_panel_split_color"));
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, 1);
            params.topMargin = 1;
            params.bottomMargin = 1;
            container.addView(splitter, params);
            splitters.add(splitter);
          }
          TextView item = (TextView) items.get(i);
          item.setText(title);
          // onClick and setItemEnabled read the id back from this tag.
          item.setTag(Integer.valueOf(itemIds[i]));
          // AT_MOST with the screen size as the bound measures the title's natural single-line
          // width.
          item.measure(MeasureSpec.makeMeasureSpec(ScreenMetrics.width, MeasureSpec.AT_MOST),
              MeasureSpec.makeMeasureSpec(ScreenMetrics.height, MeasureSpec.AT_MOST));
          // The shared width is the widest text plus both margins, for example texts of 90 and 120
          // px with margins of 16 each give 120 + 32 = 152.
          maxWidth = Math.max(maxWidth, item.getMeasuredWidth() + leftMargin + rightMargin);
          container.addView(item);
        }
      }
      // Every item, shown or not, gets the same width so the column lines up.
      for (i = 0; i < total; i++) {
        ((TextView) items.get(i)).setWidth(maxWidth);
      }
    }
    onThemeChange();
    setShowAnimation(getShowAnimation());
    setHideAnimation(getHideAnimation());
    updatePosition();
  }
  
  /**
   * Resets the container background and padding, then colors each item by its enabled state, so
   * disabled items keep the disabled color across theme changes.
   */
  @Override
  public final void onThemeChange() {
    int i = 0;
    ThemeResources resources = ThemeManager.getInstance().getResources();
    int padding = (int) ThemeResources.getDimension(R.dimen.more_action_panel_padding);
    Drawable background = ThemeResources.getDrawable("more_actions_panel_bg.9.png");
    container.setBackgroundDrawable(background);
    container.setPadding(padding, padding, padding, padding);
    for (i = 0; i < items.size(); i++) {
      TextView item = (TextView) items.get(i);
      // Items are left unstyled when the theme resources are null.
      if (item != null && resources != null) {
        int leftMargin = (int) ThemeResources.getDimension(R.dimen.more_action_panel_item_left_margin);
        int rightMargin = (int) ThemeResources.getDimension(R.dimen.more_action_panel_item_right_margin);
        if (item.isEnabled()) {
          item.setTextColor(ThemeResources.getColor("more_actions_panel_item_text_color"));
        } else {
          item.setTextColor(ThemeResources.getColor("more_actions_panel_item_text_color_disable"));
        }
        item.setBackgroundDrawable(ThemeResources.getDrawable("more_actions_panel_item_pressed.xml"));
        // The padding uses the same side margins that setItems added to the measured width.
        item.setPadding(leftMargin, 0, rightMargin, 0);
      }
    }
    for (i = 0; i < splitters.size(); i++) {
      ((View) splitters.get(i)).setBackgroundColor(ThemeResources.getColor("more_actions_panel_split_color"));
    }
  }
  
  @Override
  public final void onClick(View view) {
    // The panel hides before the callback runs; only item views carry this listener, so the tag is
    // always an Integer id.
    hide(true);
    if (itemClickListener != null) {
      itemClickListener.onItemClick(((Integer) view.getTag()).intValue());
    }
  }
  
  @Override
  public final void notify(NotificationEvent event) {
    if (event.id == NotificationIds.event3) {
      onThemeChange();
    } else if (event.id == NotificationIds.event1) {
      updatePosition();
    }
  }

  /**
   * Updates the first item whose Integer tag equals itemId and then stops. It does nothing if no
   * item matches or setItems has not filled the list yet.
   */
  public final void setItemEnabled(int itemId, boolean enabled) {
    if (items == null || ( 0 == items.size())) {
      return;
    }
    Iterator it = items.iterator();
    while (it.hasNext()) {
      View item = (View) it.next();
      if (item == null || !(item.getTag() instanceof Integer) || ((Integer) item.getTag()).intValue() != itemId || !(item instanceof TextView)) {
        continue;
      }
      TextView button = (TextView) item;
      if (!enabled) {
        ThemeManager.getInstance().getResources();
        int color = ThemeResources.getColor("more_actions_panel_item_text_color_disable");
        button.setTextColor(color);
      } else {
        ThemeManager.getInstance().getResources();
        int color = ThemeResources.getColor("more_actions_panel_item_text_color");
        button.setTextColor(color);
      }
      item.setEnabled(enabled);
      break;
    }
  }
  
  /**
   * Puts the panel's right edge margin_left from the screen's right edge and its top margin_left
   * below the title bar. For example, a 720 px screen, 300 px width, 10 px margin and 96 px title
   * bar give (410, 106). It uses the container's last measured width.
   */
  @Override
  public final void updatePosition() {
    super.updatePosition();
    if (container != null) {
      if (itemClickListener != null) {
        container.getMeasuredWidth();
        container.getMeasuredHeight();
      }
      ThemeManager.getInstance().getResources();
      int titHeight = (int) ThemeResources.getDimension(R.dimen.titlebar_height);
      int margin_left = (int) ThemeResources.getDimension(R.dimen.more_action_panel_margin_left);
      setPosition(ScreenMetrics.width - container.getMeasuredWidth() - margin_left, titHeight + margin_left);
    }
  }
  
  @Override
  public final boolean dispatchTouchEvent(MotionEvent event) {
    boolean result = true;
    // A press that starts right of the container's measured width hides the panel and consumes the
    // event; every other event is dispatched normally.
    if (event.getAction() == MotionEvent.ACTION_DOWN && event.getX() > container.getMeasuredWidth()) {
      hide(true);
    } else {
      result = super.dispatchTouchEvent(event);
    }
    return result;
  }

}
