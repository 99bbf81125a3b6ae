/*
 * Floats a set of browser controls over the web page: an addon layer between the address bar and
 * the toolbar, plus full-screen, stop, page-up/down, zoom, refresh-timer, float and download-mode
 * controls. Apart from the addon layer, each control is created on first need by a getter that
 * inserts it at a fixed child index and themes it. Its visibility is then recomputed from the
 * shared mode, readModeDisabled, toolbarVisible and forceShow fields. onMeasure clamps the
 * draggable controls and gives them default positions on every pass, and dispatchTouchEvent offers
 * each event to them before deciding touchHandled. Clicks and zoom actions are forwarded to the
 * WebWindowController, and dragged positions are persisted to shared preferences by saveSettings.
 */
package com.uc.browser.webwindow;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.MelvaLor.Row.R;
import com.MelvaLor.model.SettingFlags;
import com.MelvaLor.model.SettingModel;
import com.MelvaLor.model.StatsModel;
import com.uc.base.util.assistant.ErrorReporter;
import com.uc.base.util.temp.FeatureFlags;
import com.uc.browser.IField;
import com.uc.browser.addon.view.AddonLayout;
import com.uc.browser.addon.view.AddonView;
import com.uc.browser.core.download.DownloadModeButton;
import com.uc.browser.core.download.DownloadModeListener;
import com.uc.framework.NotificationIds;
import com.uc.framework.notification.NotificationCenter;
import com.uc.framework.notification.NotificationEvent;
import com.uc.framework.notification.NotificationObserver;
import com.uc.framework.theme.PatchDrawable;
import com.uc.framework.theme.StateDrawableMap;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.theme.ThreePartDrawable;
import com.uc.framework.ui.widget.PersistentDraggableButton;
import com.uc.framework.ui.widget.ZoomWidget;
import com.uc.framework.ui.widget.ZoomWidgetListener;
import com.uc.framework.ui.widget.toolbar.BottomToolBar;

import java.util.HashMap;
import java.util.Map;

public final class WebWindowControlBar extends RelativeLayout
		implements View.OnClickListener, View.OnLongClickListener, NotificationObserver, ZoomWidgetListener {
	/**
	 * Shared by all instances; the first constructor loads the default preferences, and the
	 * draggable buttons and the download-mode button read their stored positions from it.
	 */
	static SharedPreferences sharedPrefs = null;
	private Resources resources;
	private WebWindowController callback;
	private BrowserWindow toolbarHost;
	/**
	 * Reused on every touch event to hold this view's bounds in parent coordinates, which are
	 * passed to the drag handlers.
	 */
	private Rect layoutBounds;
	/**
	 * Takes the values 0, 1 or 2: 0 hides the full-screen button, 1 is the only mode that shows
	 * the stop button, and 2 hides the stop button and page navigation and uses the web-app
	 * full-screen drawable.
	 */
	private int mode;
	/**
	 * Starts true; while it is true, the page navigation and the full-screen button are kept
	 * hidden.
	 */
	private boolean readModeDisabled;
	private boolean toolbarVisible;
	private boolean forceShow;
	private int addressBarHeight;
	private int toolbarHeight;
	public AddonLayout addonLayout;
	/**
	 * Posted on the refresh label 3000 ms after the label is shown for the first time.
	 */
	private Runnable hideTimerTask;
	/**
	 * Starts at -1 so that the first layoutFloatButton call always differs and sets the tag and
	 * background.
	 */
	private int buttonType;
	private Rect defaultBounds;
	/**
	 * Written by dispatchTouchEvent: true while a control or an addon view claims the gesture, and
	 * reset on ACTION_UP.
	 */
	boolean touchHandled;
	/**
	 * When true, a touch counts as handled even if it hits no addon view.
	 */
	boolean passThrough;
	@IField("mBtnFullScreen")
	PersistentDraggableButton fullScreenButton;
	PersistentDraggableButton stopButton;
	public DownloadModeButton downloadModeButton;
	PageButtonsLayout pageNavView;
	View floatButton;
	ZoomWidget zoomWidget;
	Animation showAnimation;
	Animation hideAnimation;
	private ImageButton refreshButton;
	TextView refreshLabel;
	/**
	 * Rebuilt by the drawable updaters on each theme change; setMode switches the full-screen
	 * button between the two full-screen maps.
	 */
	private StateDrawableMap stopDrawable;
	private StateDrawableMap fullScreenDrawable;
	private StateDrawableMap webAppFullScreenDrawable;

	// Appends each character's code plus its index.
	static String appendCharOffsets(String text) {
		String result = "";
		for (int i = 0; i < text.length(); i++) {
			// A char plus an int is an int, so the decimal number is appended, not a character:
			// "ab" gives 97+0 and 98+1, which is "9799"; an empty input returns "".
			result = result + (text.charAt(i) + i);
		}
		return result;
	}

	public WebWindowControlBar(Context context, WebWindowController webWindowController, 
			BrowserWindow browserWindow) {
		super(context);
		readModeDisabled = true;
		toolbarVisible = true;
		forceShow = false;
		hideTimerTask = new HideRefreshTask(this);
		buttonType = -1;
		// Fixed 480x800 rectangle, unlike layoutBounds, which is refilled from the view's real
		// edges.
		defaultBounds = new Rect(0, 0, 480, 800);
		layoutBounds = new Rect();

		resources = context.getResources();
		toolbarHost = browserWindow;
		// Loaded only once per process, by whichever instance is constructed first.
		if (sharedPrefs == null) {
			sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
		}

		callback = webWindowController;
		// Theme changes re-theme every created control, and layout changes re-apply the zoom
		// widget's bottom margin; see notify.
		NotificationCenter.getInstance().register(this, NotificationIds.THEME_CHANGED);
		NotificationCenter.getInstance().register(this, NotificationIds.LAYOUT_CHANGED);
		ThemeManager.getInstance().getCurrentTheme();
		addressBarHeight = (int) ThemeResources.getDimension(R.dimen.address_bar_height);
		toolbarHeight = (int) ThemeResources.getDimension(R.dimen.toolbar_height);
		addonLayout = new AddonLayout(context);
		// The addon layer fills the space between the address bar and the toolbar; its bottom
		// margin is 0 when the toolbar feature flag hides the toolbar, and onMeasure re-applies
		// the same rule on every pass.
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		lp.topMargin = addressBarHeight;
		if(FeatureFlags.hideToolbar)
			lp.bottomMargin = 0;
		else
			lp.bottomMargin = toolbarHeight;
		addonLayout.setLayoutParams(lp);
		addView(addonLayout);
		// No lazy control exists yet at this point, so only the null checks in the updaters run.
		refreshAllViews();
	}

	public static void reset() {
	}

	/**
	 * Removes the button and drops the reference, so the next show builds a new one and inserts it
	 * at index 0.
	 */
	public final void hideDownloadModeButton() {
		if (downloadModeButton != null) {
			downloadModeButton.setVisibility(View.GONE);
			removeView(downloadModeButton);
			downloadModeButton = null;
		} 
	}

	public final void showDownloadModeButton(DownloadModeListener downloadModeListener, String state) {
		if (downloadModeButton == null) {
			downloadModeButton = new DownloadModeButton(mContext, sharedPrefs, downloadModeListener);
			addViewAt(downloadModeButton, 0);
		}

		// The state is stored before updateIcon so that the icon reflects it.
		downloadModeButton.mode = state;
		downloadModeButton.updateIcon();
		downloadModeButton.setVisibility(View.VISIBLE);
	}

	/**
	 * Collects positions from the two draggable buttons and the page navigation into one map,
	 * writes them only if the map is not empty, and then clears the dirty flags.
	 */
	public final void saveSettings() {
		HashMap<String, Integer> map = new HashMap<String, Integer>();
		if (fullScreenButton != null) {
			fullScreenButton.saveToMap(map);
		}
		if (stopButton != null) {
			stopButton.saveToMap(map);
		}
		PageButtonsLayout.saveMargins(map);
		if (map.size() > 0) {
			SharedPreferences.Editor editor = sharedPrefs.edit();
			for (Map.Entry<String, Integer> entry : map.entrySet()) {
				String key = (String) entry.getKey();
				editor.putInt(key, ((Integer) entry.getValue()).intValue());
			}
			FeatureFlags.commit(editor);
			// The flags are cleared only after a write, so positions stay marked changed until
			// they are actually saved.
			if (fullScreenButton != null) {
				fullScreenButton.positionChanged = false;
			}
			if (stopButton != null) {
				stopButton.positionChanged = false;
			}
			PageButtonsLayout.configDirty = false;
		}
	}

	private ImageButton getRefreshButton() {
		if (refreshButton == null) {
			LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
			// Places the button below the top margin by one icon side length; the label below uses
			// the same sum plus the icon length, so it sits under the button.
			params.topMargin = (int) resources.getDimension(R.dimen.refresh_timer_launchicon_normal_margin_top_finished)
					+ (int) resources.getDimension(R.dimen.refresh_timer_launchicon_sidelength);
			params.rightMargin = (int) resources.getDimension(R.dimen.refresh_timer_launchicon_margin_right);
			ImageButton button = new ImageButton(getContext());
			button.setOnClickListener(this);
			button.setVisibility(View.INVISIBLE);
			button.setLayoutParams(params);
			refreshButton = button;
			// addViewAt appends when the child count is below 6, so the final stacking depends on
			// which controls already exist.
			addViewAt(refreshButton, 6);
			// Lets the controller set the button's initial state now that it exists.
			updateRefreshState();
		}
		return refreshButton;
	}

	private TextView getRefreshLabel() {
		if (refreshLabel == null) {
			LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
			params.topMargin = (int) resources.getDimension(R.dimen.refresh_timer_launchicon_normal_margin_top_finished)
					+ (int) resources.getDimension(R.dimen.refresh_timer_launchicon_sidelength)
					+ (int) resources.getDimension(R.dimen.refresh_timer_launchicon_length);
			params.rightMargin = (int) resources.getDimension(R.dimen.refresh_timer_launchicon_margin_right);
			TextView textView = new TextView(mContext);
			textView.setOnClickListener(this);
			ThemeManager.getInstance().getCurrentTheme();
			textView.setText(ThemeResources.getString(1247));
			textView.setVisibility(View.INVISIBLE);
			textView.setLayoutParams(params);
			refreshLabel = textView;
			addViewAt(refreshLabel, 6);
			applyRefreshBackground();
		}
		return refreshLabel;
	}

	final ZoomWidget getZoomWidget() {
		if (zoomWidget == null) {
			ZoomWidget widget = new ZoomWidget(mContext);
			widget.listener = this;
			widget.setVisibility(View.INVISIBLE);
			LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			ThemeManager.getInstance().getCurrentTheme();
			// The bottom margin is the offset plus toolbarHeight only while the toolbar shows;
			// updateZoomMargin toggles exactly between these two values.
			int i = (int) ThemeResources.getDimension(R.dimen.zoom_widget_bottom_offset);
			if ((toolbarVisible) && (!FeatureFlags.hideToolbar))
				i += toolbarHeight;
			params.bottomMargin = i;
			params.rightMargin = (int) ThemeResources.getDimension(R.dimen.zoom_widget_right_offset);
			widget.setLayoutParams(params);
			zoomWidget = widget;
			addViewAt(zoomWidget, 4);
			refreshZoomWidget();
		}
		return zoomWidget;
	}

	private PersistentDraggableButton getStopButton() {
		if (stopButton == null) {
			LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			PersistentDraggableButton button = new PersistentDraggableButton(
					getContext(), params, new String[] { "STOPBTN_H_X", "STOPBTN_H_Y",
							"STOPBTN_V_X", "STOPBTN_V_Y" }, sharedPrefs);
			button.setOnClickListener(this);
			button.setVisibility(View.INVISIBLE);
			stopButton = button;
			addViewAt(stopButton, 3);
			updateStopButtonDrawable();
		}
		return stopButton;
	}

	private PersistentDraggableButton getFullScreenButton() {
		if (fullScreenButton == null) {
			LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			PersistentDraggableButton button = new PersistentDraggableButton(
					getContext(), params, new String[] { "FULLSCREENBTN_H_X", "FULLSCREENBTN_H_Y",
							"FULLSCREENBTN_V_X", "FULLSCREENBTN_V_Y" }, sharedPrefs);
			button.setOnClickListener(this);
			button.setVisibility(View.INVISIBLE);
			fullScreenButton = button;
			addViewAt(fullScreenButton, 2);
			updateFullScreenDrawable();
		}
		return fullScreenButton;
	}

	private PageButtonsLayout getPageNavView() {
		if (pageNavView == null) {
			LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			PageButtonsLayout layout = new PageButtonsLayout(getContext(), params);
			layout.setOnClickListener(this);
			layout.setOnLongClickListener(this);
			layout.setVisibility(View.INVISIBLE);
			layout.setLayoutParams(params);
			pageNavView = layout;
			addViewAt(pageNavView, 1);
			refreshPageNav();
		}

		return pageNavView;
	}

	/**
	 * A negative index adds nothing, and an index above the child count appends instead. For
	 * example, with 3 children, index 6 appends at position 3. Exceptions from addView are
	 * reported and swallowed.
	 */
	private void addViewAt(View view, int index) {
		if (index >= 0) {
			int count = getChildCount();
			try {
				if (index <= count) {
					addView(view, index);
				} else {
					addView(view);
				}
			} catch (Exception e) {
				ErrorReporter.reportHandledException();
			}
		}
	}

	/**
	 * Each updater returns early for a control not yet created, so this is cheap to call on every
	 * theme change.
	 */
	private void refreshAllViews() {
		updateFullScreenDrawable();
		updateStopButtonDrawable();
		refreshPageNav();
		refreshZoomWidget();
		updateFloatButtonBackground();
		updateRefreshState();
		applyRefreshBackground();
		if (downloadModeButton != null) {
			downloadModeButton.updateIcon();
		}
	}

	/**
	 * Turning the timer on creates the button and the label, animates the button in and, only the
	 * first time the persistent setting flag is unset, shows the label for 3000 ms; turning it off
	 * hides the button only if it was created.
	 */
	public final void setRefreshTimer(boolean state) {
		ThemeManager.getInstance().getCurrentTheme();
		if (state) {
			setRefreshVisible(true);
			// refreshButton is non-null here because setRefreshVisible created it.
			refreshButton.setBackgroundDrawable(ThemeResources.getDrawable("controlbar_refreshtimer_on.xml"));

			if (!SettingFlags.getFlag("689B2745B1CCB9002B1402CABDE8E7D4")) {
				refreshLabel.setVisibility(View.VISIBLE);
				SettingFlags.setFlag("689B2745B1CCB9002B1402CABDE8E7D4", true);
				refreshLabel.postDelayed(hideTimerTask,
						3000L);

			}

		} else if (refreshButton != null) {
			setRefreshVisible(false);
		}
	}

	private void updateRefreshState() {
		// Asks the controller to refresh the button only when both the button and the controller
		// exist.
		if ((refreshButton == null) || (callback == null)) {

		} else {

			callback.updateRefreshTimerButton();
		}
	}

	private void applyRefreshBackground() {
		if (refreshLabel == null) {

		} else {

			ThemeManager.getInstance().getCurrentTheme();
			Drawable[] parts = { ThemeResources.getDrawable("frame_multi_window_left_ls.9.png"),
					ThemeResources.getDrawable("frame_multi_window_mid_ls.9.png"),
					ThemeResources.getDrawable("frame_multi_window_right_ls.9.png") };
			// The label's background is drawn from three nine-patch pieces at 0.9 scale.
			ThreePartDrawable background = new ThreePartDrawable(parts);
			background.setScale(0.9F);
			refreshLabel.setBackgroundDrawable(background);
		}
	}

	private void refreshZoomWidget() {
		if (zoomWidget != null) {
			zoomWidget.updateTheme();
		}
	}

	private void refreshPageNav() {
		if (pageNavView != null) {
			pageNavView.updateBackgrounds();
		}
	}

	private void updateStopButtonDrawable() {
		if (stopButton != null) {
			ThemeManager.getInstance().getCurrentTheme();
			Drawable selectedDrawable = null;
			PatchDrawable patchDrawable = (PatchDrawable) ThemeResources
					.getDrawable("toolbar_fs_patchdrawable.xml");

			// If the patch drawable is missing, stopDrawable keeps its previous map, which is null
			// on the first call.
			if (patchDrawable != null) {

				Drawable normalDrawable = patchDrawable
						.getSubDrawable("controlbar_fs_stop");
				selectedDrawable = patchDrawable.getSubDrawable(
						"controlbar_fs_stop_selected");

				stopDrawable = new StateDrawableMap();
				stopDrawable.addState(View.PRESSED_ENABLED_STATE_SET, selectedDrawable);
				stopDrawable.addState(View.EMPTY_STATE_SET, normalDrawable);
			}

			stopButton.setBackgroundDrawable(stopDrawable);
		}
	}

	private void updateFullScreenDrawable() {
		if (fullScreenButton != null) {
			ThemeManager.getInstance().getCurrentTheme();
			PatchDrawable patchDrawable = (PatchDrawable) ThemeResources.getDrawable("toolbar_fs_patchdrawable.xml");
			Drawable normalDrawable = null;
			Drawable selectedDrawable = null;
			if (patchDrawable != null) {
				normalDrawable = patchDrawable.getSubDrawable("controlbar_fs");
				selectedDrawable = patchDrawable.getSubDrawable("controlbar_fs_selected");
				fullScreenDrawable = new StateDrawableMap();
				fullScreenDrawable.addState(View.PRESSED_ENABLED_STATE_SET, selectedDrawable);
				fullScreenDrawable.addState(View.EMPTY_STATE_SET, normalDrawable);
			}
			ThemeManager.getInstance().getCurrentTheme();
			patchDrawable = (PatchDrawable) ThemeResources.getDrawable(
					"toolbar_webappmode_fullscreen.xml");
			if (patchDrawable != null) {
				normalDrawable = patchDrawable.getSubDrawable("btn_up");
				selectedDrawable = patchDrawable.getSubDrawable("btn_down");
				StateDrawableMap stateDrawableMap = new StateDrawableMap();
				stateDrawableMap.addState(View.PRESSED_ENABLED_STATE_SET, selectedDrawable);
				stateDrawableMap.addState(View.EMPTY_STATE_SET, normalDrawable);
				webAppFullScreenDrawable = stateDrawableMap;
			}
			// Both maps are rebuilt on every call, so a later setMode can switch between them
			// without reloading.
			if (mode == 2) {
				fullScreenButton.setBackgroundDrawable(webAppFullScreenDrawable);
			} else {
				fullScreenButton.setBackgroundDrawable(fullScreenDrawable);
			}
		}
		return;
	}

	public final void setReadMode(boolean state) {
		// A true argument disables read mode, which hides the page navigation; see also
		// updateFullScreenVisibility.
		readModeDisabled = state;
		updatePageNavVisibility();
	}

	public final void setToolbarVisible(boolean state) {
		toolbarVisible = state;
		updateFullScreenVisibility();
		updateZoomMargin(toolbarVisible);
	}

	public final void setForceShow(boolean state) {
		forceShow = state;
		updateFullScreenVisibility();
	}

	public final void updatePageNavVisibility() {
		// Shown only when the IsReadMode setting is on, mode is not 2 and readModeDisabled is
		// false.
		boolean state = SettingModel.getBooleanValueByKey("IsReadMode");
		if (mode == 2) {
			state = false;
		}
		if (readModeDisabled) {
			state = false;
		}
		// The view is created only when it must be shown; if it already exists, it is hidden with
		// INVISIBLE (4) instead.
		if ((state) || (pageNavView != null)) {
			getPageNavView();
			pageNavView.setVisibility((state) ? 0 : 4);
		}

	}

	/** At the page's top the page-up button has nothing to do (message 1429). */
	public final void setAtTop(boolean atTop) {
		if (pageNavView != null) {
			// Finds the page-up button by the same id that onClick and onLongClick test.
			View up = pageNavView.findViewById(R.dimen.page_up_btn_margin_bottom);
			if (up != null) {
				up.setEnabled(!atTop);
			}
		}
	}

	public final void updateFullScreenVisibility() {
		// Mode 0 hides the button; any mode other than 0, 1 or 2 shows it.
		boolean localObject = mode != 0;
		// In mode 1 the button shows only when the toolbar is hidden, by the flag or by
		// toolbarVisible, and forceShow is off. For example, with hideToolbar on, toolbarVisible
		// true and forceShow false, the button shows.
		if (mode == 1) {
			if ((!FeatureFlags.hideToolbar) && (toolbarVisible)) {
				localObject = false;
			} else if (this.forceShow) {
				localObject = false;
			} else {
				localObject = true;
			}
		} else if (mode == 2) {
			if (this.toolbarVisible)
				localObject = false;
			else if (this.forceShow)
				localObject = false;
			else {
				localObject = true;
			}
		}

		// Disabled read mode overrides every mode case above.
		if (readModeDisabled) {
			localObject = false;
		}
		PersistentDraggableButton draggableButton = fullScreenButton;
		// The button is created only to be shown; an existing one is hidden with INVISIBLE.
		if ((localObject) || (draggableButton != null)) {
			draggableButton = getFullScreenButton();
			draggableButton.setVisibility((localObject) ? 0 : 4);
		}
	}

	public final void setStopButtonVisible(boolean visible) {
		int visibility = 4;
		// Only mode 1 can show the stop button; the change fades in or out through
		// setStopVisibility.
		if ((visible) && (mode == 1)) {
			visibility = 0;
		}
		if ((visibility == 0) && (stopButton == null)) {
			getStopButton();
		}
		
		setStopVisibility(visibility, true);
	}

	public final void updateStopButton(boolean isLoading, boolean isPageLongEnough) {
		// The button is created on the first load. In mode 1 it shows only while loading and when
		// the page is long enough; the change is not animated.
		if ((isLoading) || (stopButton != null)) {
			getStopButton();
			if (mode == 1) {
				setStopVisibility(((isPageLongEnough) && (isLoading)) ? 0 : 4, false);
			} else {
				setStopVisibility(4, false);
			}
		}
	}

	public final void showFloatButton(int type) {
		layoutFloatButton(type);
		View view = floatButton;
		if ((view != null) && (view.getVisibility() != 0)) {
			view.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * Creates the float view GONE at child index 5, re-themes it when the type changes, then
	 * centers it horizontally near the bottom.
	 */
	public final void layoutFloatButton(int type) {
		if (floatButton == null) {
			floatButton = new View(getContext());
			floatButton.setVisibility(View.GONE);
			floatButton.setClickable(true);
			addViewAt(floatButton, 5);
		}
		View view = floatButton;
		if (view != null) {
			if (buttonType != type) {
				buttonType = type;
				if (floatButton != null) {
					floatButton.setTag(Integer.valueOf(buttonType));
				}
				updateFloatButtonBackground();
			}
			ThemeManager.getInstance().getCurrentTheme();
			int size = (int) ThemeResources.getDimension(R.dimen.float_download_button_size);
			int left = getWidth() / 2 - size / 2;
			int marginY = 0;
			if ((toolbarHost != null) && (!toolbarHost.isToolbarHidden())) {
				marginY = (int) ThemeResources.getDimension(R.dimen.float_download_button_marginY);
			}
			// For example, with height 800, size 100 and marginY 20, top is 680; if the bottom
			// toolbar shows with a height of 96, top becomes 584.
			int top = getHeight() - size - marginY;
			if (toolbarHost != null) {
				BottomToolBar bottomToolBar = toolbarHost.getBottomToolBar();
				if ((bottomToolBar != null) && (bottomToolBar.isToolbarShown())) {
					int barHeight = (int) ThemeResources.getDimension(R.dimen.toolbar_height);
					top = getHeight() - barHeight - marginY - size;
				}
			}
			RelativeLayout.LayoutParams localLayoutParams = (RelativeLayout.LayoutParams) view
					.getLayoutParams();
			if (localLayoutParams == null) {
				localLayoutParams = new RelativeLayout.LayoutParams(size, size);
				localLayoutParams.leftMargin = left;
				localLayoutParams.topMargin = top;
				view.setLayoutParams(localLayoutParams);
			} else if ((left != localLayoutParams.leftMargin) || (top != localLayoutParams.topMargin)) {
				localLayoutParams.leftMargin = left;
				localLayoutParams.topMargin = top;
				localLayoutParams.width = size;
				localLayoutParams.height = size;
				view.setLayoutParams(localLayoutParams);
			}
		}
	}

	private void updateFloatButtonBackground() {
		if (floatButton != null) {
			ThemeManager.getInstance().getCurrentTheme();
			floatButton
					.setBackgroundDrawable(ThemeResources.getDrawable(
							(buttonType == 0) ? "float_normal_download_button_selector.xml"
									: "float_video_button_selector.xml"));
		}
	}

	public final void hideFloatButton() {
		View view = floatButton;
		if ((view != null) && (view.getVisibility() != 8)) {
			view.setVisibility(View.GONE);
		}

	}

	private void setRefreshVisible(boolean visible) {
		getRefreshButton();
		getRefreshLabel();
		if (visible) {
			// The slide-in runs only on the change from INVISIBLE, sliding the button down from
			// minus the offset to 0 over 1000 ms; a visible button is left alone.
			boolean wasInvisible = View.INVISIBLE == refreshButton.getVisibility();
			if (!wasInvisible) {

			} else {
				refreshButton.setVisibility(View.VISIBLE);

				ImageButton imageButton = refreshButton;
				int i = (int) resources.getDimension(R.dimen.refresh_timer_launchicon_anim_start_offset);

				TranslateAnimation animation = new TranslateAnimation(0.0F,
						0.0F, i * -1, 0.0F);
				animation.setInterpolator(new AccelerateDecelerateInterpolator());
				animation.setDuration(1000L);
				imageButton.startAnimation(animation);
			}
		} else {
			// Hiding uses INVISIBLE, so the next show animates again.
			refreshButton.setVisibility(View.INVISIBLE);
		}

	}

	public final void setZoomEnabled(boolean zoomInEnabled, boolean zoomOutEnabled) {
		// Has no effect until the zoom widget has been created.
		if (zoomWidget != null) {
			ZoomWidget zoomLayout = zoomWidget;
			zoomLayout.zoomInButton.setEnabled(zoomInEnabled);
			zoomLayout.zoomOutButton.setEnabled(zoomOutEnabled);

		}
	}

	@Override
	protected final void onVisibilityChanged(View changedView, int visibility) {
		if (zoomWidget != null) {
			// Stops any running zoom widget animation whenever this view's visibility changes.
			zoomWidget.clearAnimation();
		}
		super.onVisibilityChanged(changedView, visibility);
	}

	static boolean isAnimating(Animation animation) {
		boolean result = true;

		// True only for a non-null animation that has started and not yet ended.
		if ((animation != null) && (animation.hasStarted()) && (!animation.hasEnded())) {

		} else
			result = false;
		return result;
	}

	public final void setMode(int mode) {
		this.mode = mode;
		if (this.mode == 2) {
			// Mode 2 hides the stop button at once, without a fade, before the other controls'
			// visibility is recomputed.
			setStopVisibility(4, false);
		}
		updatePageNavVisibility();
		updateFullScreenVisibility();
		if (fullScreenButton != null) {
			if (mode == 2)
				fullScreenButton.setBackgroundDrawable(webAppFullScreenDrawable);
			else
				fullScreenButton.setBackgroundDrawable(fullScreenDrawable);
		}
	}

	private void updateZoomMargin(boolean visible) {
		// Adjusts only a visible zoom widget, and only when its margin equals the other of the two
		// values, so any other margin is left unchanged. For example, with an offset of 20 and a
		// toolbar of 96, showing the toolbar moves 20 to 116 and hiding it moves 116 back to 20.
		if ((zoomWidget != null) && (zoomWidget.getVisibility() == View.VISIBLE)) {
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) zoomWidget.getLayoutParams();
			if (layoutParams != null) {
				ThemeManager.getInstance().getCurrentTheme();
				int i = (int) ThemeResources.getDimension(R.dimen.zoom_widget_bottom_offset);
				if ((!visible) || (FeatureFlags.hideToolbar)) {
					if (layoutParams.bottomMargin == (i + toolbarHeight)) {
						layoutParams.bottomMargin = i;
						zoomWidget.setLayoutParams(layoutParams);
					}
				} else {
					i += toolbarHeight;
					if (layoutParams.bottomMargin == (i - toolbarHeight)) {
						layoutParams.bottomMargin = i;
						zoomWidget.setLayoutParams(layoutParams);
					}
				}
			}
		}
	}

	private static void clampToBounds(View view, RelativeLayout.LayoutParams layoutParams,
			int screenWidth, int screenHeight) {
		if (view != null) {

			// The left edge is clamped before the right edge, so a view wider than the screen ends
			// with a negative margin. For example, with a width of 480, a measured width of 100
			// and a left margin of 420, the margin becomes 380.
			if (layoutParams.leftMargin < 0)
				layoutParams.leftMargin = 0;
			if (layoutParams.leftMargin + view.getMeasuredWidth() > screenWidth) {
				layoutParams.leftMargin = (screenWidth - view.getMeasuredWidth());
			}

			if (layoutParams.topMargin < 0)
				layoutParams.topMargin = 0;
			if (layoutParams.topMargin + view.getMeasuredHeight() > screenHeight) {
				layoutParams.topMargin = (screenHeight - view.getMeasuredHeight());
			}

		}

	}

	@Override
	protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int screenWidth = MeasureSpec.getSize(widthMeasureSpec);
		int screenHeight = MeasureSpec.getSize(heightMeasureSpec);
		// Stored margins are first pulled back inside the new size, for example after a rotation,
		// and then the default positions below are applied.
		if (fullScreenButton != null) {
			clampToBounds(fullScreenButton, fullScreenButton.layoutParams, screenWidth,
					screenHeight);
		}
		if (stopButton != null) {
			clampToBounds(stopButton, stopButton.layoutParams, screenWidth, screenHeight);
		}
		if (pageNavView != null) {
			clampToBounds(pageNavView, pageNavView.layoutParams, screenWidth, screenHeight);
		}
		if (downloadModeButton != null) {
			clampToBounds(downloadModeButton, downloadModeButton.layoutParams, screenWidth, screenHeight);
		}

		int j;
		int k;
		if (fullScreenButton != null) {
			j = fullScreenButton.getMeasuredWidth();
			k = fullScreenButton.getMeasuredHeight();
			// An unmeasured button is measured once here, so that its default position uses its
			// real size.
			if ((j == 0) || (k == 0)) {
				fullScreenButton.measure(-2, -2);
				j = fullScreenButton.getMeasuredWidth();
				k = fullScreenButton.getMeasuredHeight();
			}
			int m = screenHeight - k;
			int n = screenWidth - j;
			// The full-screen button's default position is the bottom-right corner.
			fullScreenButton.applyPosition(n, m);
		}
		if (stopButton != null) {
			j = stopButton.getMeasuredHeight();
			if (j == 0) {
				stopButton.measure(-2, -2);
				j = stopButton.getMeasuredHeight();
			}
			k = screenHeight - j;
			// The stop button's default position is the bottom-left corner.
			stopButton.applyPosition(0, k);
		}
		if (pageNavView != null) {
			j = pageNavView.getMeasuredWidth();
			k = pageNavView.getMeasuredHeight();
			if ((j == 0) || (k == 0)) {
				pageNavView.measure(-2, -2);
				j = pageNavView.getMeasuredWidth();
				k = pageNavView.getMeasuredHeight();
			}
			// The page navigation is centered vertically at the right edge. For example, a screen
			// height of 800 and a view height of 200 give 300.
			int m = (int) (0.5F * (screenHeight - k));
			int n = screenWidth - j;
			pageNavView.setPosition(n, m);
		}
		if (downloadModeButton != null) {
			j = downloadModeButton.getMeasuredWidth();
			k = downloadModeButton.getMeasuredHeight();
			if ((j == 0) || (k == 0)) {
				downloadModeButton.measure(-2, -2);
				j = downloadModeButton.getMeasuredWidth();
				k = downloadModeButton.getMeasuredHeight();
			}
			int m = screenHeight - k;
			int n = screenWidth - j;
			// The download button is lifted above the bottom toolbar when the toolbar shows, or
			// else above the full-screen button's height.
			if (toolbarHost != null) {
				if (!toolbarHost.isToolbarHidden()) {
					BottomToolBar bottomToolBar = toolbarHost.getBottomToolBar();
					m -= bottomToolBar.getHeight();
				} else if (fullScreenButton != null) {
					m -= fullScreenButton.getMeasuredHeight();
				}
			}
			downloadModeButton.applyPosition(n, m);
			// The download button's bottom edge is also capped at the screen height minus
			// toolbarHeight.
			int maxBottom = screenHeight - toolbarHeight;
			if (downloadModeButton.layoutParams.topMargin + downloadModeButton.getHeight() > maxBottom) {
				downloadModeButton.layoutParams.topMargin = (maxBottom - downloadModeButton.getHeight());
			}
		}
		LayoutParams lps = (RelativeLayout.LayoutParams) addonLayout.getLayoutParams();
		// The addon margin is re-applied before super.onMeasure so that a flag change takes effect
		// in this pass.
		if (FeatureFlags.hideToolbar)
			lps.bottomMargin = 0;
		else
			lps.bottomMargin = toolbarHeight;
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// The measured size is forced to the full spec sizes, whatever the children need.
		setMeasuredDimension(screenWidth, screenHeight);
	}

	@Override
	public final void onClick(View view) {
		boolean handled = true;
		if (callback != null) {
			// A button that was dragged does not also fire its click.
			if ((view == fullScreenButton) && (fullScreenButton != null)
					&& (!fullScreenButton.moved)) {
				// Passes true only in mode 2.
				callback.onFullScreenClick(mode == 2 ? handled : false);
				StatsModel.addCustomStats("moonsdl_38");
			} else if ((view == stopButton) && (stopButton != null) && (!stopButton.moved)) {

				callback.onStopClick();
				StatsModel.addCustomStats("moonsdl_37");
			} else if ((view.getId() == R.dimen.page_up_btn_margin_bottom)
					&& (pageNavView != null) && (!pageNavView.moved)) {

				StatsModel.addCustomStats("wei_8");
				callback.pageScroll(handled);
			} else if ((view.getId() == R.dimen.page_down_btn_margin_up)
					&& (pageNavView != null) && (!pageNavView.moved)) {

				StatsModel.addCustomStats("wei_8");
				callback.pageScroll(false);
			} else if (view == refreshButton) {
				callback.onRefreshTimerClick();
			} else if (view == refreshLabel) {
				// Tapping the hint label just removes it.
				view.setVisibility(View.GONE);
			}

		}

	}

	@Override
	public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
		layoutBounds.set(getLeft(), getTop(), getRight(), getBottom());
		boolean isAddonTouched = false;
		AddonLayout layout = addonLayout;
		int count = layout.getChildCount();
		for (int i = 0; i < count; i++) {
			// If any addon view reports an ongoing touch, the floating controls skip drag handling
			// for this event.
			isAddonTouched |= ((AddonView) layout
					.getChildAt(i)).touching;
		}

		// Each floating control gets the event until one of them starts dragging.
		boolean touched = isAddonTouched;
		if (!touched) {
			if (fullScreenButton != null) {
				fullScreenButton.handleDrag(motionEvent, layoutBounds);
				touched = fullScreenButton.moved;
			}
			if (!touched && stopButton != null) {
				stopButton.handleDrag(motionEvent, layoutBounds);
				touched = stopButton.moved;
			}
			if (!touched && pageNavView != null) {
				pageNavView.handleTouch(motionEvent, layoutBounds);
				touched = pageNavView.dragging;
			}
			if (!touched && downloadModeButton != null) {
				// bounds is the same Rect object as layoutBounds; it is shrunk by the bar heights
				// only for the download button and restored right after.
				Rect bounds = layoutBounds;
				bounds.top += addressBarHeight;
				bounds.bottom -= toolbarHeight;
				downloadModeButton.handleDrag(motionEvent, bounds);
				layoutBounds.set(getLeft(), getTop(), getRight(), getBottom());
				touched = downloadModeButton.moved;
			}
		}

		if (!touched) {
			AddonLayout hitLayout = addonLayout;
			int childCount = hitLayout.getChildCount();
			Rect hitRect = new Rect();

			// The event coordinates are converted into the addon layer's space by subtracting the
			// origin of its hit rect; any addon child containing the point claims the touch.
			int x = (int) motionEvent.getX();
			int y = (int) motionEvent.getY();
			hitLayout.getHitRect(hitRect);
			int localX = x - hitRect.left;
			int localY = y - hitRect.top;
			boolean hit = false;
			int index = 0;
			while (index < childCount) {
				AddonView addonView = (AddonView) hitLayout.getChildAt(index);
				addonView.getHitRect(hitRect);
				if (hitRect.contains(localX, localY)) {
					hit = true;
					break;
				}
				index++;
			}
			touched = hit || passThrough;
		}

		touchHandled = touched;
		// Notifies the controller while the page navigation reports being moved.
		if ((pageNavView != null) && (pageNavView.moved)) {
			callback.onControlTouched();
		}

		// On ACTION_UP the gesture ends, so touchHandled is cleared and the controller is
		// notified.
		if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
			touched = false;
			touchHandled = touched;
			if (callback != null) {
				callback.onControlTouched();
			}
		}

		// Children always receive the event; touchHandled only records whether a control claimed
		// it.
		return super.dispatchTouchEvent(motionEvent);
	}

	@Override
	public final boolean onLongClick(View view) {
		boolean result = false;

		// Long press scrolls to the top or the bottom edge and consumes the event, unless the page
		// navigation was dragged.
		if ((callback != null) && (pageNavView != null)) {
			if ((view.getId() == R.dimen.page_up_btn_margin_bottom) && (!pageNavView.moved)) {

				callback.pageScrollToEdge(true);
				result = true;
			} else if ((view.getId() == R.dimen.page_down_btn_margin_up) && (!pageNavView.moved)) {

				callback.pageScrollToEdge(false);
				result = true;
			}
		}

		return result;
	}

	private void setStopVisibility(int visibility, boolean withAnimation) {
		float fromAlpha = 1.0F;
		float toAlpha = 0.0F;
		// Does nothing if the button was never created or is already in the requested state. With
		// animation, any state other than INVISIBLE fades from 0 to 1, and INVISIBLE fades from 1
		// to 0, over 500 ms.
		if ((stopButton != null) && (stopButton.getVisibility() != visibility)) {

			stopButton.setVisibility(visibility);
			if (withAnimation) {
				if (visibility != View.INVISIBLE) {
					fromAlpha = 0.0F;
					toAlpha = 1.0F;
				}
				AlphaAnimation animation = new AlphaAnimation(fromAlpha, toAlpha);
				animation.setDuration(500L);
				stopButton.startAnimation(animation);
			}
		}

	}

	@Override
	public final void notify(NotificationEvent notificationEvent) {
		if (notificationEvent.id == NotificationIds.THEME_CHANGED) {
			refreshAllViews();
		} else if (notificationEvent.id == NotificationIds.LAYOUT_CHANGED) {
			// Re-applies the zoom margin for the current toolbar visibility after a layout change.
			updateZoomMargin(toolbarVisible);
		}
	}

	@Override
	public final void onZoomIn() {
		if (callback != null) {
			callback.zoomIn();
			// After each zoom step the controller is asked again, so that a button is disabled
			// once its direction has no effect left, for example zoom-in at the maximum zoom.
			boolean canZoomIn = callback.canZoomIn();
			boolean canZoomOut = callback.canZoomOut();
			setZoomEnabled(canZoomIn, canZoomOut);
		}
	}

	@Override
	public final void onZoomOut() {
		if (callback != null) {
			callback.zoomOut();
			boolean canZoomIn = callback.canZoomIn();
			boolean canZoomOut = callback.canZoomOut();
			setZoomEnabled(canZoomIn, canZoomOut);
		}
	}
}
