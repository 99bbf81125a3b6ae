/*
 * Builds the main menu panel. The constructor fills a MenuInfo with fixed items in two groups, and
 * refreshMenuItems adds the settings-type items to the second group and then refreshes every grid.
 * The theme and full-screen callbacks swap item ids, keys and images in place. onThemeChanged
 * picks a block mode and, when the mode changes, rebuilds the vertical content layout as the menu
 * grid plus a top or bottom block; getTotalHeight adds the matching block height to the grid
 * height. The paint and tip radius shared by the block views are built lazily here.
 */
package com.uc.framework;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.MelvaLor.Row.R;
import com.MelvaLor.model.SettingFlags;
import com.MelvaLor.model.SettingModel;
import com.uc.base.util.temp.FeatureFlags;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.widget.panel.menupanel.MenuGridAdapter;
import com.uc.framework.ui.widget.panel.menupanel.MenuInfo;
import com.uc.framework.ui.widget.panel.menupanel.MenuItemView;

public final class MainMenuPanel extends MenuPanelBase {
	/**
	 * Compared with BlockMode constants and written only in onThemeChanged, which rebuilds the
	 * content layout only when a new mode differs from this.
	 */
	private int blockMode;
	private BottomBlockView bottomBlock;
	/**
	 * Shared by every RoundPointView of this panel; created by getDividerPaint and recoloured on
	 * each draw.
	 */
	Paint dividerPaint;
	private MainMenuTopBlock topBlock;
	/**
	 * Read by BlockImageItem (left dot) and BlockIconItem (right dot) to decide whether their
	 * round point is drawn, and by BlockItemBase to decide whether to attach a point view at all;
	 * both flags start false.
	 */
	boolean showLeftDot = false;
	boolean showRightDot = false;
	/**
	 * Pixel radius of the round point, kept at -1 until getTipRadius first computes it.
	 */
	int tipRadius = -1;

	public MainMenuPanel(Context context) {
		super(context);
		ThemeManager.getInstance().getTheme();
		MenuInfo mainMenuInfo = new MainMenuInfo(this, getContext());
		MenuItemView bookmarkItem = new MenuItemView(mContext, 10047, getMenuText("menu_bookmark"), ThemeResources.getMenuIcon(314));
		bookmarkItem.key = "menu_bookmark";
		// The bookmark item gets the update tip image only when this flag reads true.
		if (SettingFlags.getFlag("94F29C91D28679D6F699DAB7CB138313")) {
			bookmarkItem.tipDrawable = ThemeResources.getDrawable("update_tip.png");
			bookmarkItem.refreshTip();
		}
		mainMenuInfo.addItem(bookmarkItem, 0);
		MenuItemView historyItem = new MenuItemView(mContext, 10048, getMenuText("menu_history"), ThemeResources.getMenuIcon(315));
		historyItem.key = "menu_history";
		mainMenuInfo.addItem(historyItem, 0);
		MenuItemView refreshItem = new MenuItemView(mContext, 10003, getMenuText("menu_refresh"), ThemeResources.getMenuIcon(194));
		refreshItem.key = "menu_refresh";
		mainMenuInfo.addItem(refreshItem, 0);
		// Only one of the two full-screen items is added, chosen by the current mode;
		// onFullScreenChanged later swaps it between ids 10008 and 10009.
		if (!SettingModel.isFullScreenMode()) {
			MenuItemView fullScreenItem = new MenuItemView(mContext, 10008, getMenuText("menu_fullscreen"), ThemeResources.getMenuIcon(200));
			fullScreenItem.key = "menu_fullscreen";
			mainMenuInfo.addItem(fullScreenItem, 0);
		} else {
			MenuItemView exitFullScreenItem = new MenuItemView(mContext, 10009, getMenuText("menu_exitfullscreen"), ThemeResources.getMenuIcon(201));
			exitFullScreenItem.key = "menu_exitfullscreen";
			mainMenuInfo.addItem(exitFullScreenItem, 0);
		}
		MenuItemView addonItem = new MenuItemView(mContext, 10045, getMenuText("menu_addon"), ThemeResources.getMenuIcon(1890));
		addonItem.key = "menu_addon";
		// The addon tip is set only when this call returns false, with true given as its second
		// argument; the video item below follows the same rule with its own key.
		if (!SettingFlags.getBoolean("AB51D32115C01CD965C404582F8EFA2B", true)) {
			addonItem.tipDrawable = ThemeResources.getDrawable("update_tip.png");
			addonItem.refreshTip();
		}
		mainMenuInfo.addItem(addonItem, 0);
		MenuItemView videoItem = new MenuItemView(mContext, 10042, getMenuText("menu_my_video"), ThemeResources.getMenuIcon(1887));
		videoItem.key = "menu_my_video";
		if (!SettingFlags.getBoolean("C3817C45D42B83A3D5F42848369A06BC", true)) {
			videoItem.tipDrawable = ThemeResources.getDrawable("update_tip.png");
			videoItem.refreshTip();
		}
		mainMenuInfo.addItem(videoItem, 0);
		MenuItemView downloadItem = new MenuItemView(mContext, 10007, getMenuText("menu_download"), ThemeResources.getMenuIcon(199));
		downloadItem.key = "menu_download";
		mainMenuInfo.addItem(downloadItem, 0);
		MenuItemView exitItem = new MenuItemView(mContext, 10010, getMenuText("menu_exit"), ThemeResources.getMenuIcon(202));
		exitItem.key = "menu_exit";
		mainMenuInfo.addItem(exitItem, 0);
		// One empty item closes index 0. Share goes into index 1 before any item from
		// refreshMenuItems.
		MenuItemView emptyItem = createEmptyItem("");
		mainMenuInfo.addItem(emptyItem, 0);
		MenuItemView shareItem = new MenuItemView(mContext, 10006, getMenuText("menu_share"), ThemeResources.getMenuIcon(1596));
		shareItem.key = "menu_share";
		mainMenuInfo.addItem(shareItem, 1);
		setMenuInfo(mainMenuInfo);
	}

	/**
	 * Adds the settings, layout, day/night, help, feedback and notification items to index 1. It
	 * then makes every grid, the MenuInfo, both layouts and the page indicator pick up the change.
	 * It does nothing while no MenuInfo is set.
	 */
	@Override
	protected final void refreshMenuItems() {
		MenuInfo menuInfo = this.menuInfo;
		if (menuInfo != null) {
			ThemeResources theme = ThemeManager.getInstance().getTheme();
			MenuItemView settingItem = new MenuItemView(mContext, 10011, getMenuText("menu_setting"), ThemeResources.getMenuIcon(203));
			settingItem.key = "menu_setting";
			menuInfo.addItem(settingItem, 1);
			MenuItemView skinItem = new MenuItemView(mContext, 10012, getMenuText("menu_skinmanage"), ThemeResources.getMenuIcon(204));
			skinItem.key = "menu_skinmanage";
			menuInfo.addItem(skinItem, 1);
			// Fit-screen is offered in zoom mode and in the last branch, and zoom mode only for an
			// adapted screen.
			if (SettingModel.isZoomModel()) {
				MenuItemView fitScreenItem = new MenuItemView(mContext, 10013, getMenuText("menu_fitscreen"), ThemeResources.getMenuIcon(205));
				fitScreenItem.key = "menu_fitscreen";
				menuInfo.addItem(fitScreenItem, 1);
			} else if (SettingModel.isAdaptedScreen()) {
				MenuItemView zoomModeItem = new MenuItemView(mContext, 10014, getMenuText("menu_zoommode"), ThemeResources.getMenuIcon(207));
				zoomModeItem.key = "menu_zoommode";
				menuInfo.addItem(zoomModeItem, 1);
			} else {
				// When neither mode is reported, LayoutStyle is written as "1" before fit-screen
				// is added, so every refresh in this state writes the setting again.
				SettingModel.setValueByKey("LayoutStyle", "1");
				MenuItemView fitScreenItem = new MenuItemView(mContext, 10013, getMenuText("menu_fitscreen"), ThemeResources.getMenuIcon(205));
				fitScreenItem.key = "menu_fitscreen";
				menuInfo.addItem(fitScreenItem, 1);
			}
			// Theme type 1 gets id 10005 with icon 196, and any other type gets id 10004 with icon
			// 195; onThemeChanged keeps the same pairing when the theme switches.
			if (theme.getThemeType() != 1) {
				MenuItemView dayNightItem = new MenuItemView(mContext, 10004, getMenuText("menu_day_night_switcher"), ThemeResources.getMenuIcon(195));
				dayNightItem.key = "menu_day_night_switcher";
				menuInfo.addItem(dayNightItem, 1);
			} else {
				MenuItemView dayNightItem = new MenuItemView(mContext, 10005, getMenuText("menu_day_night_switcher"), ThemeResources.getMenuIcon(196));
				dayNightItem.key = "menu_day_night_switcher";
				menuInfo.addItem(dayNightItem, 1);
			}
			MenuItemView helpItem = new MenuItemView(mContext, 10029, getMenuText("menu_help"), ThemeResources.getMenuIcon(220));
			helpItem.key = "menu_help";
			menuInfo.addItem(helpItem, 1);
			MenuItemView feedbackItem = new MenuItemView(mContext, 10026, getMenuText("menu_feedback"), ThemeResources.getMenuIcon(217));
			feedbackItem.key = "menu_feedback";
			menuInfo.addItem(feedbackItem, 1);
			// Unlike the constructor's items, the feedback item gets its tip after it has been
			// added to the MenuInfo.
			if (SettingFlags.getFlag("0D6D1991A412DF5B831E86911D688E3D")) {
				feedbackItem.tipDrawable = ThemeResources.getDrawable("update_tip.png");
				feedbackItem.refreshTip();
			}
			MenuItemView notificationItem = new MenuItemView(mContext, 10049, getMenuText("menu_notification"), ThemeResources.getMenuIcon(2680));
			notificationItem.key = "menu_notification";
			menuInfo.addItem(notificationItem, 1);
			int size = menuInfo.gridViews.size();
			for (int i = 0; i < size; i++) {
				// Each non-null entry is cast to a GridView with a MenuGridAdapter, so an entry of
				// another type would throw ClassCastException; a null adapter is skipped.
				if (menuInfo.gridViews.get(i) != null) {
					MenuGridAdapter adapter = (MenuGridAdapter) ((GridView) menuInfo.gridViews.get(i)).getAdapter();
					if (adapter != null) {
						adapter.notifyDataSetChanged();
					}
				}
			}
			menuInfo.notifyItemsChanged();
			// Layout is requested on the container and on the panel after the data change, and the
			// page indicator is updated last.
			if (this.menuContainer != null) {
				this.menuContainer.requestLayout();
			}
			requestLayout();
			if (this.pageIndicator != null) {
				this.pageIndicator.update();
			}
		}
	}

	@Override
	protected final View createContentView() {
		// Built once. It holds only menuContainer until onThemeChanged rebuilds it for a block
		// mode.
		if (this.contentView == null) {
			LinearLayout linearLayout = new LinearLayout(getContext());
			linearLayout.setOrientation(LinearLayout.VERTICAL);
			// If menuContainer is still null on the first call, the layout starts empty;
			// onThemeChanged adds the container only when it switches to a top or bottom mode.
			if (this.menuContainer != null) {
				linearLayout.addView(this.menuContainer, createLayoutParams());
			}
			this.contentView = linearLayout;
		}
		return this.contentView;
	}

	/** {width, height} of the avatar image of the top block. */
	static int[] getAvatarSize() {
		return ThemeDrawables.getImageSize("mainmenu_avatar_bg.png");
	}

	/**
	 * The avatar image height (index 1 of the size) plus its bottom margin, e.g. 120 + 12 = 132
	 * px.
	 */
	private static int getTopBlockHeight() {
		return ThemeDrawables.getImageSize("mainmenu_avatar_bg.png")[1] + getDimenPixels(R.dimen.mainmenu_top_block_image_bottom_margin);
	}

	@Override
	public final int getTotalHeight() {
		// Grid height plus the block height for the current mode; with no block mode the grid
		// height is returned unchanged. For example, a grid of 364 with a bottom block of 48 gives
		// 412.
		int height = computeContentHeight();
		if (BlockMode.TOP == this.blockMode) {
			height += getTopBlockHeight();
		} else if (BlockMode.BOTTOM == this.blockMode) {
			height += getBottomBlockHeight();
		}
		return height;
	}

	private static int getBottomBlockHeight() {
		ThemeManager.getInstance().getTheme();
		return (int) ThemeResources.getDimension(R.dimen.mainmenu_bottom_block_height);
	}

	@Override
	protected final void onBottomBlockClick() {
		updateMenuState();
		updateMenuLayout();
		updateMenuAppearance();
	}

	static int getDimenPixels(int dimenId) {
		ThemeManager.getInstance().getTheme();
		return (int) ThemeResources.getDimension(dimenId);
	}

	static Paint getDividerPaint(MainMenuPanel mainMenuPanel) {
		if (mainMenuPanel.dividerPaint == null) {
			mainMenuPanel.dividerPaint = new Paint();
		}
		return mainMenuPanel.dividerPaint;
	}

	/**
	 * Cached as half of update_tip_size using integer division, so 16 px gives 8 and 15 px gives
	 * 7. A result of 0 or less fails the check and is computed again on the next call.
	 */
	static int getTipRadius(MainMenuPanel mainMenuPanel) {
		if (mainMenuPanel.tipRadius <= 0) {
			mainMenuPanel.tipRadius = getDimenPixels(R.dimen.update_tip_size) / 2;
		}
		return mainMenuPanel.tipRadius;
	}

	static int getThemeColor(String colorName) {
		ThemeManager.getInstance().getTheme();
		return ThemeResources.getColor(colorName);
	}

	private int computeContentHeight() {
		ThemeManager.getInstance().getTheme();
		// Rows times item height, plus the spacing between rows (one fewer than the row count),
		// twice the vertical padding, the container's top and bottom padding and the tab-bar
		// indicator height. For example, 3 rows of 100, spacing 10, padding 8, 4 + 4 and indicator
		// 20 give 300 + 20 + 16 + 8 + 20 = 364. menuContainer must be set.
		return (int) (this.itemHeight * this.rowCount + this.rowSpacing * (this.rowCount - 1) + this.verticalPadding * 2 + (this.menuContainer.getPaddingBottom() + this.menuContainer.getPaddingTop()) + ThemeResources.getDimension(R.dimen.tabbar_indicator_container_height));
	}

	/**
	 * Created on first request and reused each time the layout is rebuilt.
	 */
	public final BottomBlockView getBottomBlock() {
		if (this.bottomBlock == null) {
			this.bottomBlock = new BottomBlockView(this, getContext());
		}
		return this.bottomBlock;
	}

	@Override
	protected final void onPause() {
		super.onPause();
		// Stops page scrolling after the base pause; menuContainer must exist here.
		this.menuContainer.pageScroller.stop();
	}

	private ViewGroup.LayoutParams createLayoutParams() {
		// Height is the computed grid height.
		return new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, computeContentHeight());
	}

	@Override
	public final void onThemeChanged() {
		int mode;
		// This method picks only BOTTOM or NONE, depending on the bottomBlockEnabled feature flag.
		if (FeatureFlags.bottomBlockEnabled) {
			mode = BlockMode.BOTTOM;
		} else {
			mode = BlockMode.NONE;
		}
		// The content layout is rebuilt only when the mode changes, and switching to NONE leaves
		// the current layout as it is.
		if (mode != this.blockMode) {
			this.blockMode = mode;
			if (BlockMode.TOP == this.blockMode || BlockMode.BOTTOM == this.blockMode) {
				ViewGroup viewGroup = (ViewGroup) createContentView();
				// All children are removed first so the grid and block can be re-added in the new
				// order: top block above the grid, or grid above the bottom block. -1 is
				// MATCH_PARENT width.
				viewGroup.removeAllViews();
				if (BlockMode.TOP == this.blockMode) {
					if (this.topBlock == null) {
						this.topBlock = new MainMenuTopBlock(this, getContext());
					}
					viewGroup.addView(this.topBlock, new LinearLayout.LayoutParams(-1, getTopBlockHeight()));
					viewGroup.addView(this.menuContainer, createLayoutParams());
				} else if (BlockMode.BOTTOM == this.blockMode) {
					viewGroup.addView(this.menuContainer, createLayoutParams());
					viewGroup.addView(getBottomBlock(), new LinearLayout.LayoutParams(-1, getBottomBlockHeight()));
				}
			}
		}
		// The day/night item follows the theme, as the full-screen item follows the mode: 10005
		// (back to day) under the night theme, 10004 under any other.
		boolean night = ThemeManager.getInstance().getTheme().getThemeType() == 1;
		MenuItemView dayNightItem = this.menuInfo != null ? this.menuInfo.findItem(night ? 10004 : 10005) : null;
		// Only an item that still carries the old id is found, so a second call for the same theme
		// leaves the item unchanged.
		if (dayNightItem != null) {
			dayNightItem.id = night ? 10005 : 10004;
			dayNightItem.setTitle(ThemeResources.getMenuIcon(night ? 196 : 195));
		}
		// The base handler runs last, after the layout and the day/night item have been updated.
		super.onThemeChanged();
	}

	@Override
	public final void onStart() {
		super.onStart();
	}

	@Override
	public final void onLayoutChanged(int width, int height) {
		super.onLayoutChanged(width, height);
		// After the base layout handling, sets the page scroller duration back to 450 whenever it
		// differs.
		if (450 != this.menuContainer.pageScroller.duration) {
			this.menuContainer.pageScroller.duration = 450;
		}
	}

	/**
	 * On entering full screen, changes the 10008 item to 10009; on leaving, changes it back. The
	 * id, text, image and key change together. If no item has the old id, nothing changes.
	 * menuInfo must be set.
	 */
	@Override
	public final void onFullScreenChanged(boolean fullScreen) {
		if (fullScreen) {
			MenuItemView item = this.menuInfo.findItem(10008);
			if (item != null) {
				item.id = 10009;
				ThemeManager.getInstance().getTheme();
				item.setIcon(getMenuText("menu_exitfullscreen"));
				item.setTitle(ThemeResources.getMenuIcon(201));
				item.key = "menu_exitfullscreen";
				return;
			}
			return;
		}
		MenuItemView item = this.menuInfo.findItem(10009);
		if (item != null) {
			item.id = 10008;
			ThemeManager.getInstance().getTheme();
			item.setIcon(getMenuText("menu_fullscreen"));
			item.setTitle(ThemeResources.getMenuIcon(200));
			item.key = "menu_fullscreen";
		}
	}

	@Override
	public final void onHide() {
	}

	@Override
	public final void onShow() {
	}
}
