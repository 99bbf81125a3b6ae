/*
 * Base window for the video lists. It builds the content, title and toolbar views, keeps a list of
 * selected item titles and switches between a normal and an edit view mode. Subclasses supply
 * getItemCount and getSelectableCount, and refreshToolbarState reads them to pick the toolbar mode
 * and set its item states. Toolbar clicks go to the ToolbarActionListener passed to setListener.
 * Icons load through a MyVideoIconLoader made in the constructor, whose onImageLoaded callback
 * passes the finished file back into loadImage.
 */
package com.uc.browser.media.myvideo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.uc.base.util.text.StringUtil;
import com.uc.browser.media.myvideo.loader.MyVideoEventListener;
import com.uc.framework.DefaultWindow;
import com.uc.framework.WindowEventListener;
import com.uc.framework.WindowLayerType;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.widget.toolbar.ToolBar;
import com.uc.framework.ui.widget.toolbar.ToolBarEvent;
import com.uc.framework.ui.widget.toolbar.ToolbarActionListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public abstract class MyVideoBaseWindow extends DefaultWindow implements MyVideoEventListener {

	/**
	 * Starts in MODE_NORMAL; change it only through setMode so that updateMode runs.
	 */
	int viewMode = MyVideoViewMode.MODE_NORMAL;
	protected ToolbarActionListener listener = null;
	/**
	 * Holds item titles rather than item objects, so two items with the same title share one
	 * selection entry.
	 */
	List selectedItems = new ArrayList();
	MyVideoMenu menuHandler = null;
	private View contentView;
	private View titleView;

	private ImageLoadListener imageLoader;
	
	/**
	 * The icon loader is created before applyTheme, so image calls made during setup already reach
	 * a loader.
	 */
	public MyVideoBaseWindow(Context context, WindowEventListener listener) {
		super(context, listener);
		if (imageLoader == null) {
			imageLoader = new MyVideoIconLoader(this);
		}
		setTransparent(false);
		applyTheme();
	}

	@Override
	protected final View createContentView() {
		// The views built by the superclass are kept so that applyTheme can recolour the title
		// view later.
		contentView = super.createContentView();
		return contentView;
	}
	
	@Override
	protected final View createTitleView() {
		titleView = super.createTitleView();
		return titleView;
	}
	
	/* the toolbar is added to the base layer or the extra layer, depending on the window's layer type */
	@Override
	protected final ToolBar createToolbar() {
		ToolBar toolbarWidget = new MyVideoToolBar(getContext());
		toolbarWidget.setToolBarListener(this);
		toolbarWidget.setId(4097);
		if (getLayerType() == WindowLayerType.BASE) {
			baseLayer.addView(toolbarWidget, getBaseLayerParams());
		} else {
			extLayer.addView(toolbarWidget, getExtLayerParams());
		}
		
		return toolbarWidget;
	}
	
	public final void refreshToolbarState() {
		// The view mode is mapped through ViewModeSwitchMap before switching, so the case labels
		// are table values, not raw mode constants; a mode that maps to neither case leaves the
		// toolbar unchanged.
		switch (ViewModeSwitchMap.table[viewMode - 1]) {
		case 1:
			toolbarManager.switchMode(0);
			// Toolbar item 6 is enabled only when the list has at least one item.
			boolean hasItems = (getItemCount() > 0)? true: false;
			toolbarManager.setItemState(6, Boolean.valueOf(hasItems));
			break;
		case 2:
			toolbarManager.switchMode(1);
			int selectedCount = getSelectableCount();
			// Item 9 is true only when the selectable count is positive and equals the item count;
			// for example, 3 selectable out of 3 items gives true, and 0 out of 0 gives false.
			hasItems = (selectedCount > 0 && selectedCount == getItemCount())? true: false;
			toolbarManager.setItemState(9, Boolean.valueOf(hasItems));
			hasItems = (getItemCount() > 0)? true: false;
			toolbarManager.setItemState(7, Boolean.valueOf(hasItems));
			// Item 8 receives the selectable count itself as an Integer, not a boolean.
			toolbarManager.setItemState(8, Integer.valueOf(getSelectableCount()));
			break;
		}
	}
	
	@Override
	public final void onToolbarItemClick(ToolBarEvent event) {
		// With no listener set, the click is ignored entirely and not even the superclass handler
		// sees it.
		if (listener != null) {
			switch(event.id) {
			case 30063:
				listener.onSelectAll();
				break;
			case 30064:
				listener.onCancel();
				break;
			case 30065:
				listener.onRemoveSelected();
				break;
			case 30066:
				listener.onPlaySelected();
				break;
			case 30067:
				listener.onRefreshToolbar();
				break;
			}
			// The superclass handler runs after the matching listener callback, and also for ids
			// that match no case.
			super.onToolbarItemClick(event);
		}
	}

	public void setMode(int mode) {
		// Setting the current mode again does nothing, so enterEditMode and exitEditMode are not
		// repeated.
		if (viewMode != mode) {
			viewMode = mode;
			updateMode();
		}
	}

	protected void updateMode() {
		if (MyVideoViewMode.MODE_EDIT == viewMode) {
			enterEditMode();
		} else {
			exitEditMode();
		}
	}
	
	public final void setListener(ToolbarActionListener listener) {
		this.listener = listener;
	}

	public final boolean isSelected(String title) {
		// A linear search of the list; the cost grows with the number of selected titles.
		return selectedItems.contains(title);
	}

	public final void toggleSelected(String title) {
		// Null or empty titles are ignored, so they never enter the selection.
		if (!StringUtil.isEmpty(title)) {
			if (selectedItems.contains(title)) {
				selectedItems.remove(title);
			} else {
				selectedItems.add(title);
			}
		}
	}
	
	public final void addSelected(String title) {
		// The contains check keeps each title in the list at most once.
		if (!selectedItems.contains(title)) {
			selectedItems.add(title);
		}
	}

	public final void removeSelected(String title) {
		selectedItems.remove(title);
	}

	public final void clearSelected() {
		selectedItems.clear();
	}

	public abstract int getItemCount();

	public abstract int getSelectableCount();

	public final int getSelectedCount() {
		return selectedItems.size();
	}

	public final boolean isAllSelected() {
		// Compares the subclass counts only; the selected-title list is not consulted.
		return getItemCount() == getSelectableCount();
	}

	@Override
	public void applyTheme() { 
		super.applyTheme();
		ThemeManager.getInstance().getCurrentTheme();
		// The title view may not exist yet when this runs during construction, so the colour is
		// applied only once it has been created.
		if (titleView != null) {
			titleView.setBackgroundColor(ThemeResources.getColor("my_video_function_window_background_color"));
		}
	}
	
	@Override
	public void draw(Canvas canvas) { 
		// Every draw, key dispatch, measure and layout pass in this class sets renderFlag to 1
		// before delegating to the superclass.
		renderFlag = 1;
		super.draw(canvas);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) { 
		renderFlag = 1;
		super.dispatchDraw(canvas);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) { 
		renderFlag = 1;
		return super.dispatchKeyEvent(event);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) { 
		renderFlag = 1;
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) { 
		renderFlag = 1;
		super.onLayout(changed, l, t, r, b);
	}
	
	@Override
	public final void onImageLoaded(final File image, Object target) {
		// The target must be an ImageView, because the cast fails for any other type; a null file
		// or target is ignored.
		final ImageView imageView = (ImageView) target;
		if (image != null && imageView != null) {
			// Loaded files are requested with memory caching enabled.
			loadImage(image.getAbsolutePath(), imageView, true);
		}
	}
	
	protected static Drawable getDefaultIcon() {
		ThemeManager.getInstance().getCurrentTheme();
		Drawable defaultIcon = ThemeResources.getDrawable("video_icon_default.png");
		// The themed default drawable is passed through applyThemeTint before it is returned.
		defaultIcon = MyVideoUtils.applyThemeTint(defaultIcon);
		return defaultIcon;
	}
	
	/* utility method */
	
	protected final void resetImage(ImageView view) {
		if (imageLoader != null) {
			// The reset goes through the static ImageLoadListener method, but only while this
			// window holds a loader.
			ImageLoadListener.reset(view);
		}
	}
	
	protected final void loadImage(String imagePath, ImageView view, boolean memCacheable) {
		if (imageLoader != null) {
			imageLoader.loadImage(imagePath, view, memCacheable);
		}
	}
}
