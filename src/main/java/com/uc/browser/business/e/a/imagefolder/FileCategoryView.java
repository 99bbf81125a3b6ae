/*
 * Shows the file categories as a grid inside a scroll view, with a storage usage bar below it on
 * screens larger than 480 pixels in either dimension. Items load off the view: loadItems posts a
 * LoadItemsTask to the file index, which hands the list back through this view's handler.
 * PostItemsTask then stores it in items before running an optional follow-up such as
 * RefreshItemsTask. The view is also the grid's CategoryAdapter, keeping itemViews as a cache of
 * cell views by position. It forwards toolbar clicks, window-state changes and item choices to its
 * FileCategoryListener.
 */
package com.uc.browser.business.e.a.imagefolder;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.MelvaLor.Row.R;
import com.uc.base.util.device.ScreenMetrics;
import com.uc.base.util.stats.PaControl;
import com.uc.base.util.temp.FeatureFlags;
import com.uc.browser.business.file.cache.FileDataManager;
import com.uc.browser.business.file.cache.FileIndex;
import com.uc.browser.business.scan.model.ResultItem;
import com.uc.browser.business.filemanager.Refreshable;
import com.uc.browser.core.download.FileStorageView;
import com.uc.framework.NamedHandler;
import com.uc.framework.NotificationIds;
import com.uc.framework.TabPage;
import com.uc.framework.notification.NotificationCenter;
import com.uc.framework.notification.NotificationEvent;
import com.uc.framework.notification.NotificationObserver;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.widget.toolbar.ToolBarConfig;
import com.uc.framework.ui.widget.toolbar.ToolBarEvent;

import java.util.ArrayList;
import java.util.List;

public final class FileCategoryView extends LinearLayout implements ItemSelectListener, CategoryAdapter, Refreshable, TabPage, NotificationObserver {
  private FileCategoryListener listener = null;
  private FileStorageView storageUsageView;
  private boolean firstDraw = true;
  private ClassificationGridView contentView;
  private ScrollView scrollView;
  private ToolBarConfig toolbar;

  /**
   * Cell views cached by position; filled in getView and rebound by RefreshItemsTask.
   */
  List itemViews = new ArrayList();
  /**
   * Current ResultItem list, replaced wholesale by PostItemsTask on each load.
   */
  List items = new ArrayList();
  Handler handler;

  public FileCategoryView(Context context, FileCategoryListener listener) {
    super(context);
      this.setOrientation(LinearLayout.VERTICAL);
    this.listener = listener;
    // Handler through which loaded items are delivered back to this view.
    this.handler = new NamedHandler(getClass().getName() + "116");
    // The first load has no follow-up: items are filled but no cells are rebuilt.
    this.loadItems(null);

    this.scrollView = new ScrollView(mContext);
    // Fill viewport stretches the grid to the scroll view's height even when its rows are shorter.
    this.scrollView.setFillViewport(true);
  }

  private void loadItems(final Runnable insideRunnable) {
      final FileIndex collection = FileDataManager.getInstance();
      collection.post(new LoadItemsTask(this, collection, insideRunnable));
  }
  
  @Override
  public final void onToolBarItemClick(ToolBarEvent event) {
    // Only ids 60001 and 60002 act; any other toolbar item is ignored.
    switch (event.id) {
      case 60001: {
        this.listener.onBack();
        break;
      }
      case 60002: {
        this.listener.onRefresh();
        break;
      }
      default: {
        break;
      }
    }
  }

  @Override
  public final void onToolBarItemLongClick(ToolBarEvent event) {

  }

  @Override
  public final String getTitle() {
    ThemeManager.getInstance().ensureLoaded();
    return ThemeResources.getString(2386);
  }

    public final void onShow() {

  }

  @Override
  public final void onDetach() {
      // Leaving the page reloads items, rebinds the cells and records the c17 timer.
      this.refresh();
      PaControl.reportTimer("c17");
  }

  @Override
  public final void suspend() {

  }

  @Override
  public final void configureToolBar(ToolBarConfig config) {
    this.toolbar = config;
  }

  public final void showToolbarItems() {
    // configureToolBar must run first, since toolbar starts null; the item is added only when
    // absent, so repeated calls do not duplicate it.
    if (this.toolbar.findItem(60001) == null) {
        Context context = this.getContext();
        ThemeManager.getInstance().ensureLoaded();
        ToolBarEvent event = new ToolBarEvent(context, 60001, null, ThemeResources.getString(592));
        this.toolbar.addItem(event);
    }
  }

  @Override
  public final View getContentView() {
    return this;
  }

  public final void refreshLayout() {
    // Every call starts from no children; removeAllViews also detaches the scroll view, so it is
    // re-added below each time, while the grid stays inside it and is added only once.
    this.removeAllViews();
    ThemeManager.getInstance().ensureLoaded();
    if (this.scrollView.getParent() == null) {
        // Weight 1 lets the scroll view take whatever height the storage bar leaves.
        this.scrollView.setLayoutParams(new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1.0f));
      FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
          LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
      if (this.getGridView().getParent() == null) {
          this.getGridView().setLayoutParams(params);
        this.scrollView.addView(this.getGridView());
      }
      this.addView(this.scrollView);
    }

    // Either side over 480 suffices: 480 by 800 shows the bar, 480 by 320 does not.
    if (ScreenMetrics.width > 480 || ScreenMetrics.height > 480) {
      if (this.getStorageUsageView().getParent() == null) {
        int storageUsageViewHeight = (int)ThemeResources.getDimension(R.dimen.file_storage_usage_height);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, storageUsageViewHeight);
        this.addView(this.getStorageUsageView(), params);
      }
    }
  }

    final ClassificationGridView getGridView() {
    if (this.contentView == null) {
      this.contentView = new ClassificationGridView(this.getContext(), this);
    }
    return this.contentView;
  }

  private FileStorageView getStorageUsageView() {
    if (this.storageUsageView == null) {
      this.storageUsageView = new FileStorageView(this.getContext());
    }
    return this.storageUsageView;
  }

  @Override
  public final void dispatchWindowState(byte mode) {
    if (this.listener != null) {
      // Mode 0 ends the c17 timer and enters edit, mode 1 selects all, and other modes do nothing;
      // with no listener nothing happens.
      if (0 == mode) {
          PaControl.endTimer("c17");
        this.listener.onEdit();
      } else if (1 == mode) {
        this.listener.onSelectAll();
      }
    }
  }

  @Override
  public final void refresh() {
      // RefreshItemsTask runs only after the new list has been stored.
      this.loadItems(new RefreshItemsTask(this));
  }

  @Override
  public final void onItemSelected(ResultItem item) {
    this.listener.onItemSelected(item);
  }

  @Override
  public final int getColumnCount() {
    int columnCount = 0;
    // Layout type 1 gives 3 columns and type 2 gives 4; any other type throws.
    switch (FeatureFlags.getLayoutType()) {
    case 1:
      columnCount = 3;
      break;
    case 2:
      columnCount = 4;
      break;
    default:
      throw new RuntimeException();
    }
    return columnCount;
  }

  @Override
  public final int getColumnCountLandscape() {
    int columnCount = 0;
    // In landscape, type 1 keeps 3 columns and type 2 drops to 2.
    switch (FeatureFlags.getLayoutType()) {
    case 1:
      columnCount = 3;
      break;
    case 2:
      columnCount = 2;
      break;
    default:
      throw new RuntimeException();
    }
    return columnCount;
  }

  @Override
  public final int getItemCount() {
      int itemCount = 0;
      try {
          itemCount = this.items.size();
      } catch (Exception e) {

      }
      return itemCount;
  }

  @Override
  public final View getView(int position) {
    View itemView = null;
    // A cached view is reused; a new view is appended to the end, so the cache index matches
    // position only if positions are first asked for in order.
    if (this.itemViews.size() > position) {
      itemView = (ClassificationItemView)this.itemViews.get(position);
    }
    if (itemView == null) {
      itemView = new ClassificationItemView(this.getContext(), (ResultItem)this.items.get(position), this);
      this.itemViews.add(itemView);
    } else {
      ViewParent vParent = itemView.getParent();
      // A view can have only one parent, so a reused cell is taken out of its old container before
      // the grid adds it again.
      if (vParent != null && vParent instanceof ViewGroup) {
          ViewGroup parent = (ViewGroup)itemView.getParent();
          parent.removeView(itemView);
      }
    }
    return itemView;
  }

  @Override
  public final int getVerticalSpacing() {
    ThemeManager.getInstance().ensureLoaded();
    return (int)ThemeResources.getDimension(R.dimen.filemanager_classification_view_vertical_spacing);
  }

  @Override
  public final int getHorizontalSpacing() {
    ThemeManager.getInstance().ensureLoaded();
    return (int)ThemeResources.getDimension(R.dimen.filemanager_classification_view_horizontal_spacing);
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Content-change events arrive only while the view is attached, and each one rebuilds the
    // grid.
    NotificationCenter.getInstance().addObserver(this, NotificationIds.CONTENT_CHANGED);
  }

  @Override
  protected void onDetachedFromWindow() {
    NotificationCenter.getInstance().removeObserver(this, NotificationIds.CONTENT_CHANGED);
    super.onDetachedFromWindow();
  }

  @Override
  public final void notify(NotificationEvent event) {
    if (NotificationIds.CONTENT_CHANGED == event.id) {
        this.getGridView().rebuild();
    }
  }

  @Override
  protected final void dispatchDraw(Canvas canvas) {
      // Notify the listener once, on the first draw pass
      if (firstDraw) {
          this.listener.onDeselectAll();
          firstDraw = false;
      }
      super.dispatchDraw(canvas);
  }
}
