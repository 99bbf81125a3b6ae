/*
 * Builds and drives a video player's on-screen overlay: a FrameLayout that stacks full-screen and
 * small-screen control bars, an ad container, an error tip, a centre area, a lock button with a
 * floating layer, two orientation hint panels, and popups for quality, "more" actions and an
 * episode or related-video list. Player state is read from dataSource (fullscreen, playing,
 * locked), and user actions are turned into PlayerMessage values sent to playerView. The fields
 * buffering, showCenterInfo, controlsShown and overlayVisible, together with view visibility and
 * the child ids 10000 and 10001, decide what updateCenterDisplay and updateControlsState show.
 * dataSource must be non-null from construction on. playerView starts null, and guarded calls skip
 * it until it is assigned.
 */
package com.uc.browser.media.mediaplayer;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.MelvaLor.Row.R;
import com.MelvaLor.model.SettingModel;
import com.MelvaLor.model.StatsModel;
import com.uc.base.system.SystemUtil;
import com.uc.browser.IField;
import com.uc.browser.core.guide.GuidePanel;
import com.uc.browser.media.event.MediaNotifications;
import com.uc.browser.media.mediaplayer.event.PlayerActionListener;
import com.uc.browser.media.mediaplayer.event.PlayerEvent;
import com.uc.browser.media.mediaplayer.stats.MediaLogHelper;
import com.uc.browser.media.mediaplayer.stats.MediaStatsHelper;
import com.uc.browser.media.mediaplayer.stats.PlayUiStats;
import com.uc.browser.media.mediaplayer.stats.VideoStatReporter;
import com.uc.browser.media.mediaplayer.view.AdContainer;
import com.uc.browser.media.mediaplayer.view.AdPresenter;
import com.uc.browser.media.mediaplayer.view.AdViewModel;
import com.uc.browser.media.mediaplayer.view.BannerAdPresenter;
import com.uc.browser.media.mediaplayer.view.BaseMediaPanel;
import com.uc.browser.media.mediaplayer.view.ControlBarView;
import com.uc.browser.media.mediaplayer.view.DramaListStyle;
import com.uc.browser.media.mediaplayer.view.DramaListView;
import com.uc.browser.media.mediaplayer.view.HintState;
import com.uc.browser.media.mediaplayer.view.HintTipView;
import com.uc.browser.media.mediaplayer.view.ImageTextAdPresenter;
import com.uc.browser.media.mediaplayer.view.MediaHintPanel;
import com.uc.browser.media.mediaplayer.view.MiniPlayerView;
import com.uc.browser.media.mediaplayer.view.MinWidthTextView;
import com.uc.browser.media.mediaplayer.view.PanelTab;
import com.uc.browser.media.mediaplayer.view.PlayerTopBar;
import com.uc.browser.media.mediaplayer.view.PlayerViewState;
import com.uc.browser.media.mediaplayer.view.RelevanceListView;
import com.uc.browser.media.mediaplayer.view.SimpleAdPresenter;
import com.uc.browser.media.mediaplayer.view.TextAdPresenter;
import com.uc.browser.media.mediaplayer.view.UnlockButton;
import com.uc.browser.media.myvideo.MyVideoUtils;
import com.uc.browser.media.myvideo.episode.EpisodeListListener;
import com.uc.browser.webwindow.WebViewListener;
import com.uc.base.util.assistant.BackgroundTaskExecutor;
import com.uc.base.util.assistant.ErrorReporter;
import com.uc.base.util.assistant.UCAssert;
import com.uc.base.util.color.ColorTheme;
import com.uc.base.util.text.StringUtil;
import com.uc.framework.NamedHandler;
import com.uc.framework.notification.NotificationCenter;
import com.uc.framework.notification.NotificationEvent;
import com.uc.framework.notification.NotificationObserver;
import com.uc.framework.theme.DrawableFilter;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;
import com.uc.stats.core.StatsManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PlayerLayout extends FrameLayout implements PlayerActionListener, PlayerViewState, EpisodeListListener, NotificationObserver {

    /**
     * Used only to build the diagnostic string in updateCenterDisplay, together with this
     * instance's hashCode.
     */
    private static final String TAG = PlayerLayout.class.getSimpleName();
    /**
     * Holds topBar and bottomBar. It is the controls bar returned by getControlsBar while
     * dataSource reports fullscreen, and it is hidden otherwise.
     */
    private FrameLayout fullscreenBars;
    /**
     * Holds smallBottomBar. It is the controls bar in small-screen mode, and its visibility is the
     * opposite of fullscreenBars'.
     */
    private FrameLayout smallScreenBars;
    /**
     * Non-null while a quality menu is open. hideControls refuses to hide the bars while it is
     * set, and dismissQualityMenu clears it.
     */
    View qualityMenu;
    /**
     * Full-size overlay of the "more" popup. A non-null value is what isMoreMenuShown reports as
     * shown, and removeMoreMenu resets it to null once the overlay is detached.
     */
    private View moreMenu;
    /**
     * Added with a bottom margin equal to the bottom bar height, so ads never cover the bar. Its
     * ads map links each AdViewModel to the presenter that shows it.
     */
    private AdContainer adController;
    private LinearLayout errorTips;
    /** 错误提示图片 */
    private View errorImage;
    /** 错误提示文本 */
    private TextView errorText;
    private UnlockButton lockButton;
    private FrameLayout centerView;
    /**锁屏按钮视图*/
    private FrameLayout lockContainer;
    /**
     * Created lazily by getFloatingView and placed in lockContainer. While visible, it counts as
     * visible overlay in updateControlsState.
     */
    private FloatingLayerView floatingView;
    /**
     * Hint panel used in fullscreen. getActiveMenu chooses between this one and portraitMenu on
     * every call, so hints follow the current mode.
     */
    private MediaHintPanel landscapeMenu;
    private MediaHintPanel portraitMenu;
    /**
     * Tab last passed to showSeriesPanel. A repeat request for the same tab while the panel is
     * open returns early.
     */
    private int currentMenuMode = PanelTab.PRIMARY;
    private View.OnClickListener clickListener = new LockButtonClickListener(this);
    @IField("mPlayerView")
    com.uc.browser.media.mediaplayer.PlayerHandle playerView = null;
    /**
     * When true and the video is playing without buffering, updateCenterDisplay shows the loading
     * hint. resetDisplay sets it back to false.
     */
    boolean showCenterInfo = false;
    /**
     * Set by beginBuffering and cleared by endBuffering. While true, updateCenterDisplay shows the
     * text hint block instead of the play button.
     */
    boolean buffering = false;
    boolean pendingRefresh = false;
    /**
     * Set true as soon as showControls starts, so that during a fade-in updateControlsState
     * already treats the overlay as visible. finishShowControls resets it to false.
     */
    private boolean controlsShown;
    /**
     * Last visibility reported to playerView. It starts true, so VIEW_INVISIBLE is sent only on
     * the first change and VIEW_VISIBLE is never sent twice in a row.
     */
    private boolean overlayVisible = true;
    Handler handler;
    PlayerTopBar topBar;
    ControlBarView bottomBar;
    MiniPlayerView smallBottomBar;
    /**
     * Cleared on finger lift, in hideControls, and after a play/pause toggle. When it is true at a
     * play/pause click, an extra custom stat is recorded.
     */
    protected boolean touchActive;
    private GuidePanel freshGuide;
    @IField("mDataSource")
    PlayerDataSource dataSource;

    /**
     * Clears qualityMenu so hideControls can hide the bars again, then notifies the player. It
     * does not touch the view tree itself.
     */
    static void dismissQualityMenu(PlayerLayout layout) {
        layout.qualityMenu = null;
        if (layout.playerView != null) {
            layout.playerView.handleMessage(PlayerMessage.MENU_DISMISSED, null);
        }
    }

    /**
     * Without a player, nothing happens, and the stat event is not committed either.
     */
    static void performExtraAction(PlayerLayout layout) {
        if (layout.playerView != null) {
            StatsManager.getInstance().commit(MediaLogHelper.createEvent("ac_ps_dc"));
            layout.playerView.handleMessage(PlayerMessage.EXTRA_ACTION, null);
        }
    }

    static ViewGroup.LayoutParams createFullLayoutParams() {
        return new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
    }

    /**
     * Only forwards the release to PlayUiStats. No layout state is touched.
     */
    public static void releasePlayer() {
        PlayUiStats.getInstance().onPlayerRelease();
    }

    /**
     * Children are added in the order fullscreenBars, smallScreenBars, adController, errorTips,
     * centerView, lockContainer, landscapeMenu, portraitMenu. A FrameLayout draws later children
     * above earlier ones, so the hint panels sit on top of the bars and ads. dataSource is read
     * here, so it must be non-null.
     */
    public PlayerLayout(Context context, PlayerDataSource dataSource) {
        super(context);
        this.dataSource = dataSource;
        this.handler = new NamedHandler(getClass().getName() + "178");

        fullscreenBars = new FrameLayout(getContext());
        addView(fullscreenBars, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        smallScreenBars = new FrameLayout(mContext);
        addView(smallScreenBars, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        adController = new AdContainer(mContext, this);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        ThemeManager.getInstance().getCurrentTheme();
        int bottomBarHeight = (int) ThemeResources.getDimension(R.dimen.player_bottom_bar_inner_height);
        // Keeps the ad area above the bottom bar. The same dimension is reused for the quality and
        // more menus' bottom margins.
        layoutParams.bottomMargin = bottomBarHeight;
        addView(adController, layoutParams);
        View errorTipsView = getErrorTips();
        FrameLayout.LayoutParams errorTipsLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        errorTipsLayoutParams.gravity = Gravity.CENTER;
        addView(errorTipsView, errorTipsLayoutParams);
        View centerLoadingView = getCenterView();
        FrameLayout.LayoutParams centerLoadingViewLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        addView(centerLoadingView, centerLoadingViewLayoutParams);

        //锁屏播放器按钮容器
        if (lockContainer == null) {
            lockContainer = new FrameLayout(getContext());
            UnlockButton lockBtn = this.getLockButton();
            // The button has a fixed themed size and is centred vertically at the left edge.
            FrameLayout.LayoutParams lockBtnLayoutParams = new FrameLayout.LayoutParams((int) ThemeResources.getDimension(R.dimen.video_player_lock_switch_button_width), (int) ThemeResources.getDimension(R.dimen.video_player_lock_switch_button_height));
            lockBtnLayoutParams.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
            lockBtnLayoutParams.leftMargin = (int) ThemeResources.getDimension(R.dimen.video_player_lock_switch_button_left_margin);
            lockContainer.addView(lockBtn, lockBtnLayoutParams);
            View ufv = this.getFloatingView();
            lockContainer.addView(ufv, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
        addView(lockContainer, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        //播放器横竖屏提示面板
        landscapeMenu = new MediaHintPanel(mContext, this, true);
        // The same LayoutParams object is given to both hint panels, so a change made through one
        // panel's params also affects the other's.
        FrameLayout.LayoutParams gravityCenterLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        addView(landscapeMenu, gravityCenterLayoutParams);

        portraitMenu = new MediaHintPanel(mContext, this, false);
        addView(portraitMenu, gravityCenterLayoutParams);

        //播放器顶部栏
        ThemeManager.getInstance().getCurrentTheme();
        // The top bar's height comes from the same dimension that createPanelParams uses as the
        // panel's top margin, so the list panel starts right below it.
        topBar = new PlayerTopBar(getContext(), this);
        int topBarHeight = (int) ThemeResources.getDimension(R.dimen.player_topbar_height);
        FrameLayout.LayoutParams topBarGravityTopLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, topBarHeight, Gravity.TOP);
        fullscreenBars.addView(topBar, topBarGravityTopLayoutParams);

        //播放器底部栏
        bottomBar = new ControlBarView(getContext(), this);
        FrameLayout.LayoutParams bottomBarGravityBottomLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        fullscreenBars.addView(bottomBar, bottomBarGravityBottomLayoutParams);

        // The small bar starts with the pause icon and a reset action button. refreshPlayModeUi
        // later switches it to the play icon when playback is not running.
        smallBottomBar = new MiniPlayerView(mContext, this);
        smallBottomBar.playButton.showPauseIcon();
        smallBottomBar.actionButton.reset();
        FrameLayout.LayoutParams smallBottomBarGravityBottomLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        smallBottomBarGravityBottomLayoutParams.gravity = Gravity.BOTTOM;
        smallScreenBars.addView(smallBottomBar, smallBottomBarGravityBottomLayoutParams);
        // These calls read getActiveMenu and topBar, so they must come after both hint panels and
        // the bars exist.
        this.resetDisplay();
        this.updateBottomBar();
        this.updateMenuVisibility();
        this.hidePlayerMenu();
        this.touchActive = false;
        // Only one bar container is visible, and the hint panel of the other mode is hidden.
        // refreshLayoutState repeats the same split when the mode changes.
        if (this.dataSource.isFullscreen()) {
            fullscreenBars.setVisibility(View.VISIBLE);
            smallScreenBars.setVisibility(View.GONE);
            portraitMenu.setVisibility(View.GONE);
        } else {
            smallScreenBars.setVisibility(View.VISIBLE);
            fullscreenBars.setVisibility(View.GONE);
            landscapeMenu.setVisibility(View.GONE);
        }
        this.getFloatingView();
        // Both notification ids are handled in notify: the first only makes sure the floating view
        // exists, and the second re-lays out the ads.
        NotificationCenter.getInstance(1).register(this, MediaNotifications.FLOATING_VIEW_REQUEST);
        NotificationCenter.getInstance(1).register(this, MediaNotifications.AD_LAYOUT_CHANGED);
    }

    /**
     * Created lazily and hidden. The constructor adds it once as a full-size child.
     */
    final View getCenterView() {
        if (centerView == null) {
            centerView = new CenterContainer(this, this.getContext());
            centerView.setVisibility(View.GONE);
        }
        return centerView;
    }

    /**
     * Setting the flag first makes updateCenterDisplay choose the text hint block.
     * showErrorMessage, showNoticeMessage and showProgress all start here.
     */
    final void beginBuffering() {
        buffering = true;
        updateCenterDisplay();
    }

    /**
     * Clears the flag and hides the current hint directly, without recomputing the centre display.
     * The play button or loading hint appears only on the next updateCenterDisplay.
     */
    public final void endBuffering() {
        buffering = false;
        getActiveMenu().hideCurrent();
    }

    /**
     * The constructor calls this before adding the result to lockContainer, so later calls return
     * that attached instance.
     */
    final FloatingLayerView getFloatingView() {
        if (floatingView == null) {
            floatingView = new FloatingLayerView(this, this.getContext());
            floatingView.setVisibility(View.GONE);
        }
        return floatingView;
    }

    /**
     * Acts only on a real change, then recomputes overlay visibility, since a visible floating
     * view keeps the overlay reported as visible in fullscreen.
     */
    public final void showFloatingView() {
        if (this.getFloatingView().getVisibility() != View.VISIBLE) {
            this.getFloatingView().setVisibility(View.VISIBLE);
            this.updateControlsState();
        }
    }

    public final void hideFloatingView() {
        if (View.GONE != this.getFloatingView().getVisibility()) {
            this.getFloatingView().setVisibility(View.GONE);
            this.updateControlsState();
        }
    }

    /**
     * The id 31 given here is the same value onAction handles for lock clicks: it records the lock
     * or unlock stat and sends LOCK_TOGGLE.
     */
    final UnlockButton getLockButton() {
        if (lockButton == null) {
            lockButton = new UnlockButton(getContext());
            lockButton.showUnlockIcon();
            lockButton.setId(31);
            lockButton.setOnClickListener(clickListener);
        }
        return lockButton;
    }

    /**
     * Built once as a vertical column holding the error image and then the error text, both
     * centred horizontally, and starts hidden. While it is visible, updateCenterDisplay suppresses
     * all centre hints and showLockButton does nothing.
     */
    private LinearLayout getErrorTips() {
        if (errorTips == null) {
            errorTips = new LinearLayout(mContext);
            errorTips.setOrientation(LinearLayout.VERTICAL);
            errorTips.setVisibility(View.GONE);
            errorTips.setOnClickListener(new ErrorTipsClickListener(this));
            int errorTipsImageWidth = (int) ThemeResources.getDimension(R.dimen.video_error_tips_image_width);
            int errorTipsImageHeight = (int) ThemeResources.getDimension(R.dimen.video_error_tips_image_height);
            LinearLayout.LayoutParams errorTipsImageLayoutParams = new LinearLayout.LayoutParams(errorTipsImageWidth, errorTipsImageHeight);
            errorTipsImageLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            errorTips.addView(getErrorImage(), errorTipsImageLayoutParams);
            if (errorText == null) {
                int errorTipsTextSize = (int) ThemeResources.getDimension(R.dimen.video_player_error_tips_text_size);
                errorText = new TextView(getContext());
                errorText.setTextSize(TypedValue.COMPLEX_UNIT_PX, errorTipsTextSize);
                errorText.setGravity(Gravity.CENTER_HORIZONTAL);
            }
            LinearLayout.LayoutParams textLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            textLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            int errorTipsTextTopMargin = (int) ThemeResources.getDimension(R.dimen.video_player_error_tips_text_top_margin);
            textLayoutParams.topMargin = errorTipsTextTopMargin;
            errorTips.addView(errorText, textLayoutParams);
        }
        return errorTips;
    }

    /**
     * The themed drawable is passed through DrawableFilter before it becomes the background.
     * refreshLayoutState shows this image only in fullscreen.
     */
    private View getErrorImage() {
        if (errorImage == null) {
            errorImage = new View(getContext());
            Drawable errorImgDrawable = ThemeResources.getDrawable("media_error_tips.png");
            DrawableFilter.apply(errorImgDrawable, 1);
            errorImage.setBackgroundDrawable(errorImgDrawable);
        }
        return errorImage;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the lift of a finger resets touchActive. Every event is still passed to the normal
        // dispatch, and its result is returned unchanged.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            touchActive = false;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 移除更多按钮弹窗
     */
    final void removeMoreMenu() {
        if (isMoreMenuShown()) {
            ViewGroup menuParent = (ViewGroup) moreMenu.getParent();
            if (menuParent != null) {
                menuParent.removeView(moreMenu);
                if (playerView != null) {
                    playerView.handleMessage(PlayerMessage.MENU_DISMISSED, null);
                }
                moreMenu = null;
            }
        }
    }

    /**
     * Returns a fresh params object on each call: wrap-content width, themed item height, centred
     * horizontally.
     */
    private static ViewGroup.LayoutParams createMenuItemParams() {
        FrameLayout.LayoutParams menuItemLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, (int) ThemeResources.getDimension(R.dimen.media_more_menu_item_height));
        menuItemLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        return menuItemLayoutParams;
    }

    private boolean isMoreMenuShown() {
        return moreMenu != null;
    }

    /**
     * 清晰度切换弹窗
     *
     * @param videoQualities videoQualities
     * @param currentQuality currentQuality
     */
    private void showQualityMenu(Set videoQualities, DownloadQuality currentQuality) {
        if (currentQuality == null) {
            return;
        }
        if (videoQualities == null) {
            return;
        }
        if (!videoQualities.contains(currentQuality)) {
            return;
        }
        Map map = new LinkedHashMap();
        if (videoQualities != null) {
            if (videoQualities.contains(DownloadQuality.superHigh)) {
                map.put(DownloadQuality.superHigh, ThemeResources.getString(1907));
            }
            if (videoQualities.contains(DownloadQuality.high)) {
                map.put(DownloadQuality.high, ThemeResources.getString(1906));
            }
            if (videoQualities.contains(DownloadQuality.normal)) {
                map.put(DownloadQuality.normal, ThemeResources.getString(1905));
            }
        }
        LinearLayout menuLayout = new LinearLayout(getContext());
        menuLayout.setBackgroundDrawable(ThemeResources.getDrawable("video_quality_menu_bg.9.png"));
        menuLayout.setOrientation(LinearLayout.VERTICAL);
        // 覆盖层. 用来处理点击外部区域的关闭操作
        FrameLayout overlayLayout = new FrameLayout(getContext());
        overlayLayout.setOnClickListener(new QualityMenuDismissListener(this, menuLayout));
        // 首个item不需要上分割线
        boolean firstItem = true;
        for (DownloadQuality menuItem : (Set<DownloadQuality>) map.keySet()) {
            //加分割线
            if (firstItem) {
                firstItem = false;
            } else {
                View splitView = new View(getContext());
                splitView.setBackgroundColor(ThemeResources.getColor("video_player_controller_quality_menu_split_line_color"));
                int splitLineHeight = (int) ThemeResources.getDimension(R.dimen.video_sniff_list_view_divider_height);
                menuLayout.addView(splitView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, splitLineHeight));
            }

            //加菜单项
            int marginSizeLeftOrRight = (int) ThemeResources.getDimension(R.dimen.media_quality_menu_text_left_or_right_margin);
            FrameLayout itemLayout = new FrameLayout(this.getContext());
            itemLayout.setPadding(marginSizeLeftOrRight, 0, marginSizeLeftOrRight, 0);
            itemLayout.setOnClickListener(new QualityItemClickListener(this, overlayLayout, menuLayout, menuItem));

            //加文字
            TextView textView = new TextView(this.getContext());
            textView.setGravity(Gravity.CENTER);
            textView.setText((CharSequence) map.get(menuItem));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ThemeResources.getDimension(R.dimen.media_quality_menu_text_size));
            // The current quality is matched by reference, so it must be the same enum constant as
            // the map key.
            if (menuItem == currentQuality) {
                textView.setTextColor(ColorTheme.getColor("media_quality_menu_selecting_item_text_color", "media_quality_menu_selecting_item_text_color"));
            } else {
                textView.setTextColor(ColorTheme.getColor("media_quality_menu_selecting_item_text_color", "media_quality_menu_normal_item_text_color"));
            }
            itemLayout.addView(textView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT));
            menuLayout.addView(itemLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (int) ThemeResources.getDimension(R.dimen.media_quality_menu_item_height)));
        }
        // 加外层容器
        FrameLayout menuOuterLayout = new FrameLayout(getContext());
        FrameLayout.LayoutParams menuOuterLayoutParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        menuOuterLayoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        // Lifts the menu above the bottom bar by the menu margin plus the bar height.
        menuOuterLayoutParams.bottomMargin = (int) (ThemeResources.getDimension(R.dimen.media_menu_bottom_margin) + ThemeResources.getDimension(R.dimen.player_bottom_bar_inner_height));
        menuOuterLayout.addView(menuLayout, menuOuterLayoutParams);

        //调整菜单实际宽度
        View menuText = bottomBar.menuText;
        Rect menuTextGlobalVisibleRect = null;
        if (menuText != null) {
            menuTextGlobalVisibleRect = new Rect();
            menuText.getGlobalVisibleRect(menuTextGlobalVisibleRect);
        }
        // The menu is twice as wide as the quality label.
        int menuWidth = menuTextGlobalVisibleRect.width() * 2;
        int menuTextGlobalVisibleLeft = menuTextGlobalVisibleRect.left;
        int menuTextGlobalVisibleRight = menuTextGlobalVisibleRect.right;
        // The + is applied before >>, so this is the horizontal midpoint of the label. Example:
        // left 600 and right 700 give width 200, menuWidth 400 and midpoint 650, so the leftMargin
        // below is 650 - 200 = 450 and the menu is centred over the label.
        int actualMenuWidth = menuTextGlobalVisibleLeft + menuTextGlobalVisibleRight >> 1;
        FrameLayout.LayoutParams menuOuterLayoutLayoutParams = new FrameLayout.LayoutParams(menuWidth, FrameLayout.LayoutParams.WRAP_CONTENT);
        menuOuterLayoutLayoutParams.gravity = Gravity.BOTTOM;
        menuOuterLayoutLayoutParams.leftMargin = actualMenuWidth - (menuWidth >> 1);
        overlayLayout.addView(menuOuterLayout, menuOuterLayoutLayoutParams);
        addView(overlayLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // qualityMenu is recorded only when a player exists. Without one, the overlay is still
        // added, but hideControls is not blocked.
        if (playerView != null) {
            qualityMenu = menuLayout;
            playerView.handleMessage(PlayerMessage.CONTROLS_CHANGED, null);
            this.showControlsDelayed();
        }
    }

    /**
     * Item 21 is visible only in fullscreen, and only when the player's SWITCH_ENABLED answer is
     * true. The answer is unboxed directly, so the player must return a Boolean for that key.
     */
    private void refreshFollowState() {
        boolean followed = false;
        if (dataSource != null && dataSource.isFullscreen()) {
            if (playerView != null) {
                followed = (boolean) playerView.query(PlayerAttributeKey.SWITCH_ENABLED);
            }
            bottomBar.setItemVisible(21, followed);
        } else {
            bottomBar.setItemVisible(21, false);
        }
    }

    /**
     * Passes false, which always takes the non-animated path, so the 100 ms duration has no
     * effect.
     */
    public final void showControlsDelayed() {
        this.showControls(false, 100L);
    }

    public final void showControls(boolean fromUserOperation) {
        this.showControls(fromUserOperation, 100L);
    }

    /**
     * Does nothing while dataSource is locked. Only user-triggered calls animate, and only when
     * the "AnimationIsOpen" setting is on and the system supports animation. Any running animation
     * on the bar is cancelled first, then a fade from 0 to 1 runs. Otherwise the bar becomes
     * visible at once and finishShowControls runs right away.
     */
    public final void showControls(boolean fromUserOperation, long duration) {
        boolean shouldShowControls = !dataSource.isLocked();
        if (shouldShowControls) {
            View controlsBar = this.getControlsBar();
            controlsShown = true;
            boolean isAnimationOpen = SettingModel.getBooleanValueByKey("AnimationIsOpen");
            if (fromUserOperation && isAnimationOpen && SystemUtil.isAnimationSupported()) {
                if (controlsBar.getAnimation() != null) {
                    controlsBar.getAnimation().cancel();
                    controlsBar.clearAnimation();
                }
                Animation showControlAnim = new AlphaAnimation(0.0f, 1.0f);
                showControlAnim.setDuration(duration);
                showControlAnim.setAnimationListener(new ShowControlsAnimationListener(this, controlsBar));
                controlsBar.setAnimation(showControlAnim);
                showControlAnim.start();
            } else {
                controlsBar.setVisibility((View.VISIBLE));
                // Without animation support, the bar is explicitly redrawn after the visibility
                // change.
                if (!SystemUtil.isAnimationSupported()) {
                    controlsBar.invalidate();
                }
                this.finishShowControls();
            }
        }
    }

    public final void hideControls(boolean fromUserOperation) {
        // Hiding is refused while the quality menu, the more menu or the list panel (id 10001) is
        // open, so those popups keep their controls. The local named qualityMenu below holds the
        // active controls bar, not the quality popup.
        if (this.isControlsShown() && (qualityMenu == null) && !this.isMoreMenuShown() && (findViewById(10001) == null)) {
            View qualityMenu = getControlsBar();
            if (qualityMenu != null) {
                if (qualityMenu.getVisibility() == View.VISIBLE) {
                    this.touchActive = false;
                    boolean isAnimationOpen = SettingModel.getBooleanValueByKey("AnimationIsOpen");
                    // The animated path fades the bar out over 300 ms, with completion left to its
                    // listener. The direct path hides the bar and calls onControlsHidden at once.
                    if (fromUserOperation && isAnimationOpen && SystemUtil.isAnimationSupported()) {
                        Animation hideControlAnim = new AlphaAnimation(1.0f, 0.0f);
                        hideControlAnim.setDuration(300);
                        hideControlAnim.setAnimationListener(new HideControlsAnimationListener(this, qualityMenu));
                        qualityMenu.setAnimation(hideControlAnim);
                        hideControlAnim.start();
                    } else if (qualityMenu != null) {
                        qualityMenu.setVisibility((View.GONE));
                        onControlsHidden();
                    }
                }
            }
        }
    }

    /**
     * Without a player, nothing is refreshed, not even the centre display.
     */
    final void onControlsHidden() {
        if (playerView != null) {
            playerView.handleMessage(PlayerMessage.CONTROLS_CHANGED, null);
            updateCenterDisplay();
            updateControlsState();
        }
    }

    /**
     * 更新控制显示状态
     */
    final void updateControlsState() {
        boolean visible;
        if (dataSource.isFullscreen()) {
            if (!this.isPanelShown() && !this.isControlsShown() && !this.isFresherGuideShown() && this.getFloatingView().getVisibility() != View.VISIBLE && !controlsShown) {
                visible = false;
            } else {
                visible = true;
            }
        } else {
            visible = true;
        }
        if (visible) {
            if (!overlayVisible) {
                playerView.handleMessage(PlayerMessage.VIEW_VISIBLE, null);
                overlayVisible = true;
            }
        } else {
            if (overlayVisible) {
                playerView.handleMessage(PlayerMessage.VIEW_INVISIBLE, null);
                overlayVisible = false;
            }
        }
    }

    /**
     * Requires both that the active bar is attached and that it is VISIBLE.
     */
    public final boolean isControlsShown() {
        View controlsBar = getControlsBar();
        return controlsBar.getParent() != null && controlsBar.getVisibility() == View.VISIBLE;
    }

    private View getControlsBar() {
        return dataSource.isFullscreen() ? fullscreenBars : smallScreenBars;
    }

    final MediaHintPanel getActiveMenu() {
        return dataSource.isFullscreen() ? landscapeMenu : portraitMenu;
    }

    /**
     * Runs once the bars are fully shown. It closes the list panel with animation, shows the lock
     * button and hides the floating view, in that order. showLockButton adds the floating view
     * only when the controls are hidden, and they are showing now, so hideFloatingView only
     * removes one left from before.
     */
    final void finishShowControls() {
        controlsShown = false;
        this.updateCenterDisplay();
        this.focusTopBarButton();
        this.hidePanel(true);
        this.showLockButton();
        this.hideFloatingView();
        this.updateControlsState();
        this.refreshFollowState();
    }

    /**
     * Requires a player and a current source whose type is neither cannotFollow nor unknown.
     * playMode keeps -1 unless the player reports an Integer index. When both the overlay (10001)
     * and the panel (10000) are found, the existing panel is reused, and a repeat of the current
     * tab returns early.
     */
    public final void showSeriesPanel(int panelType) {
        if (playerView == null) {
            return;
        }
        PlayerHost playSource = this.getCurrentItem();
        int playMode = -1;
        if (playerView != null) {
            Object currentIndex = playerView.query(PlayerAttributeKey.CURRENT_INDEX);
            if (currentIndex != null && currentIndex instanceof Integer) {
                playMode = (Integer) currentIndex;
            }
        }
        if (playSource != null && EpisodeSourceType.cannotFollow != playSource.type && EpisodeSourceType.unknown != playSource.type) {
            FrameLayout videoPlayerListPopupWindowLayout = (FrameLayout) findViewById(10001);
            BaseMediaPanel baseMediaPanel = (BaseMediaPanel) findViewById(10000);
            if (videoPlayerListPopupWindowLayout != null && baseMediaPanel != null) {
                if (currentMenuMode == panelType) {
                    return;
                }
            } else {
                videoPlayerListPopupWindowLayout = new FrameLayout(getContext());
                videoPlayerListPopupWindowLayout.setId(10001);
                // A tap on the area around the panel reaches this overlay's listener.
                videoPlayerListPopupWindowLayout.setOnClickListener(new PanelOverlayClickListener(this));
                if (playSource != null) {
                    // Related sources get a RelevanceListView. Any other source gets a
                    // DramaListView, using the followable style only for seriesCanFollow and
                    // committing a stat for local sources.
                    if (playSource.type == EpisodeSourceType.related) {
                        StatsManager.getInstance().commit(MediaLogHelper.createEvent("ac_xg_cl"));
                        baseMediaPanel = new RelevanceListView(getContext(), playSource, this);
                    } else {
                        if (playSource.type == EpisodeSourceType.local) {
                            StatsManager.getInstance().commit(MediaLogHelper.createEvent("ac_la_cl"));
                        }
                        int style = DramaListStyle.NORMAL;
                        if (playSource.type == EpisodeSourceType.seriesCanFollow) {
                            style = DramaListStyle.FOLLOWABLE;
                        }
                        baseMediaPanel = new DramaListView(getContext(), playSource, this, style);
                    }
                }
                ThemeManager.getInstance().getCurrentTheme();
                int videoWidth = (int) ThemeResources.getDimension(R.dimen.video_player_download_popup_window_width);
                // The panel has the themed popup width, spans the full height and is pinned to the
                // right edge.
                FrameLayout.LayoutParams panelLayoutParams = new FrameLayout.LayoutParams(videoWidth, LayoutParams.MATCH_PARENT);
                panelLayoutParams.gravity = Gravity.RIGHT;
                videoPlayerListPopupWindowLayout.addView(baseMediaPanel, panelLayoutParams);
            }
            baseMediaPanel.showTab(panelType);
            baseMediaPanel.setCurrentIndex(playMode);
            currentMenuMode = panelType;
            // An attached view must be detached before addView can add it again.
            if (videoPlayerListPopupWindowLayout.getParent() != null) {
                ((ViewGroup) videoPlayerListPopupWindowLayout.getParent()).removeView(videoPlayerListPopupWindowLayout);
            }
            boolean isAnimationOpen = SettingModel.getBooleanValueByKey("AnimationIsOpen");
            // The animated path slides the overlay in from the right by the panel width over 200
            // ms, with completion left to the listener. The direct path adds the overlay and calls
            // onPanelShown at once.
            if (isAnimationOpen && SystemUtil.isAnimationSupported()) {
                int translateOffsetX = (int) ThemeResources.getDimension(R.dimen.video_player_download_popup_window_width);
                //动画效果：从右侧滑入
                Animation showPanelAnim = new TranslateAnimation(translateOffsetX, 0.0f, 0.0f, 0.0f);
                showPanelAnim.setDuration(200);
                showPanelAnim.setAnimationListener(new PanelShowAnimationListener(this, videoPlayerListPopupWindowLayout));
                videoPlayerListPopupWindowLayout.setAnimation(showPanelAnim);
                this.addView(videoPlayerListPopupWindowLayout, createPanelParams());
                showPanelAnim.start();
            } else {
                this.updateControlsState();
                this.addView(videoPlayerListPopupWindowLayout, createPanelParams());
                this.onPanelShown();
            }
            if (playerView != null) {
                playerView.handleMessage(PlayerMessage.PANEL_SHOWING, null);
            }
            // The bottom bar is hidden while the panel is open, and hidePanel makes it visible
            // again.
            bottomBar.setVisibility((View.GONE));
            refreshPanelData();
        }
    }

    /**
     * Full-size params with a top margin equal to the top bar height, so the panel never covers
     * the top bar.
     */
    private static FrameLayout.LayoutParams createPanelParams() {
        ThemeManager.getInstance().getCurrentTheme();
        int topBarHeight = (int) ThemeResources.getDimension(R.dimen.player_topbar_height);
        FrameLayout.LayoutParams topBarLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        topBarLayoutParams.topMargin = topBarHeight;
        return topBarLayoutParams;
    }

    /**
     * The overlay's id is the only marker of an open panel. hideControls and refreshPanelData rely
     * on the same lookup.
     */
    public final boolean isPanelShown() {
        return findViewById(10001) != null;
    }

    final void onPanelShown() {
        if (playerView != null) {
            playerView.handleMessage(PlayerMessage.PANEL_SHOWN, this);
        }
        updateControlsState();
    }

    /**
     * Does nothing when no panel is attached or one is already animating, so repeated calls during
     * a slide-out are ignored. Otherwise it always sends MENU_DISMISSED, so playerView must be
     * set, and it restores the bottom bar and the normal text color of items 11 and 12.
     */
    public final void hidePanel(boolean fromUserOperation) {
        View panel = findViewById(10001);
        if (panel != null && panel.getAnimation() == null) {
            panel.requestFocus();
            boolean isAnimationOpen = SettingModel.getBooleanValueByKey("AnimationIsOpen");
            // The animated path slides the panel right by its width over 150 ms, with removal left
            // to the listener. The direct path removes it at once, reporting any exception from
            // removeView, and then calls onPanelHidden.
            if (fromUserOperation && isAnimationOpen && SystemUtil.isAnimationSupported()) {
                float translateDistance = ThemeResources.getDimension(R.dimen.video_player_download_popup_window_width);
                //动画效果：向右滑出
                Animation hidePanelAnim = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.ABSOLUTE, translateDistance,
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
                hidePanelAnim.setDuration(150);
                hidePanelAnim.setAnimationListener(new PanelHideAnimationListener(this, panel));
                panel.startAnimation(hidePanelAnim);
            } else {
                this.updateControlsState();
                int indictor = indexOfChild(panel);
                if (indictor >= 0) {
                    try {
                        removeView(panel);
                    } catch (Exception e) {
                        ErrorReporter.report();
                    }
                }
                this.onPanelHidden();
            }
            playerView.handleMessage(PlayerMessage.MENU_DISMISSED, null);
            bottomBar.setVisibility(View.VISIBLE);
            PlayerTopBar playerTopBar = topBar;
            ThemeManager.getInstance().getCurrentTheme();
            playerTopBar.setMenuItemTextColor(12, ThemeResources.getColor("player_menu_text_color"));
            playerTopBar = topBar;
            ThemeManager.getInstance().getCurrentTheme();
            playerTopBar.setMenuItemTextColor(11, ThemeResources.getColor("player_menu_text_color"));
        }
    }

    /**
     * When the player answers AUTO_HIDE_CONTROLS with false, the controls are shown again with
     * animation after the panel closes.
     */
    final void onPanelHidden() {
        if (playerView != null) {
            playerView.handleMessage(PlayerMessage.PANEL_HIDDEN, this);
            Object autoHideControlPanel = playerView.query(PlayerAttributeKey.AUTO_HIDE_CONTROLS);
            if (autoHideControlPanel != null && autoHideControlPanel instanceof Boolean && !(Boolean) autoHideControlPanel) {
                this.showControls(true);
            }
        }
        updateControlsState();
    }

    /**
     * 切换到剧集
     *
     * @param episodeInfo episodeInfo
     */
    @Override
    public final void onItemSelected(MediaItem episodeInfo) {
        //关闭剧集弹窗
        this.hidePanel(false);
        //条件检查
        if (episodeInfo == null) {
            return;
        }
        if (playerView == null) {
            return;
        }

        PlayerHost playSource = this.getCurrentItem();
        //数据来源校验
        if (playSource == null) {
            // A missing source is treated as an error: the assertion is raised, and no episode is
            // played.
            UCAssert.mustOk(false);
            return;
        }
        // Series sources report the related click with 0, while onItemAction reports with 1. Local
        // sources record a source stat instead.
        if (playSource.isSeries()) {
            VideoStatReporter.reportClickRelated(playSource, episodeInfo, 0);
        } else if (playSource.isLocal()) {
            MediaStatsHelper.statSource("3");
        }
        // The player receives a two-element array: the current source, then the chosen episode.
        playerView.handleMessage(PlayerMessage.PLAY_EPISODE, new Object[]{playSource, episodeInfo});
        // The list position comes from the source's indexOf for the episode's index. Scrolling is
        // posted to background executor 1 rather than done here.
        int episodePosition = playSource.indexOf(episodeInfo.index);
        BackgroundTaskExecutor.post(1, new ScrollToEpisodeTask(this, episodePosition));
    }

    /**
     * Returns null when the player's answer is not a PlayerHost. A null playerView throws inside
     * the try, so it is reported and also yields null.
     */
    private PlayerHost getCurrentItem() {
        PlayerHost playSource = null;
        try {
            Object currentSource = playerView.query(PlayerAttributeKey.CURRENT_SOURCE);
            if (currentSource != null && currentSource instanceof PlayerHost) {
                playSource = (PlayerHost) currentSource;
            }
        } catch (Exception e) {
            ErrorReporter.report();
        }
        return playSource;
    }

    @Override
    public final void onItemAction(MediaItem video) {
        //条件检查
        if (video == null) {
            return;
        }
        if (playerView == null) {
            return;
        }
        PlayerHost playSource = this.getCurrentItem();
        if (playSource != null) {
            VideoStatReporter.reportClickRelated(playSource, video, 1);
        }
        playerView.handleMessage(PlayerMessage.EPISODE_ACTION, video);
        PlayUiStats.getInstance().onEpisodeAction();
        StatsModel.addCustomStats("mo_11");
    }

    /**
     * 刷新剧集或者相关视频面板数据
     */
    private void refreshPanelData() {
        if (playerView == null) {
            return;
        }
        List sets = (List) playerView.query(PlayerAttributeKey.CACHED_INDEXES);
        List episodes = (List) playerView.query(PlayerAttributeKey.EPISODES);
        List listItems = (List) playerView.query(PlayerAttributeKey.LIST_ITEMS);
        View tabHostBase = findViewById(10001);
        if (tabHostBase != null) {
            BaseMediaPanel baseMediaPanel = (BaseMediaPanel) findViewById(10000);
            if (baseMediaPanel != null) {
                if (sets != null) {
                    for (Integer set : (List<Integer>) sets) {
                        baseMediaPanel.getCachedIndexes().add(set);
                    }
                }
                baseMediaPanel.setEpisodes(episodes);
                baseMediaPanel.setItems(listItems);
            }
        }
    }

    @Override
    public final void onDataRefresh() {
        refreshPanelData();
    }

    public static void reserveHook() {
    }

    /**
     * Clears the centre-info flag and the active panel's tip text, then recomputes the centre
     * hints.
     */
    public final void resetDisplay() {
        showCenterInfo = false;
        this.resetTipText();
        this.updateCenterDisplay();
    }

    private void setLoadingVisible(boolean visible) {
        if (visible) {
            getActiveMenu().showHint(HintState.LOADING);
        } else {
            getActiveMenu().hideHint(HintState.LOADING);
        }
    }

    /**
     * 更新中部显示视图
     */
    final void updateCenterDisplay() {
        boolean needCenterInfoBlock = false;
        boolean needCenterPlayButton = false;
        boolean needLoadingView = false;
        //错误tip正在显示, 这时隐藏其他元素
        if (this.isErrorTipsShown()) {
            // Do nothing.
        } else {
            if (buffering) {
                needCenterInfoBlock = true;
            } else {
                if (!dataSource.isPlaying()) {
                    needCenterPlayButton = !dataSource.isPlaying();
                } else {
                    if (showCenterInfo) {
                        needLoadingView = true;
                    }
                }
            }
        }
        String message = "updateCenterDisplay() needCenterInfoBlock=" + needCenterInfoBlock + ",needCenterPlayButton=" + needCenterPlayButton + ",needLoadingView=" + needLoadingView;
        String logLine = TAG + "[" + hashCode() + "]" + WebViewListener.formatTime(System.currentTimeMillis() / 1000L) + ":" + message;
        // The text hint view is forced visible unless the panel is currently in the LOADING state.
        if (needCenterInfoBlock) {
            MediaHintPanel activeMenu = getActiveMenu();
            if (activeMenu.currentType != HintState.LOADING && activeMenu.textHintView != null) {
                activeMenu.textHintView.setVisibility((View.VISIBLE));
            }
        } else {
            // hideCurrent runs before the play-button decision, so a newly shown play button is
            // not hidden again in the same pass.
            getActiveMenu().hideCurrent();
        }
        if (needCenterPlayButton) {
            getActiveMenu().showHint(HintState.PLAY_BUTTON);
        } else {
            getActiveMenu().hideHint(HintState.PLAY_BUTTON);
        }
        setLoadingVisible(needLoadingView);
    }

    private void focusTopBarButton() {
        topBar.titleView.requestFocus();
    }

    /**
     * Only ever sets the pause icon, on the bar of the current mode. refreshPlayModeUi switches it
     * to the play icon when playback stops.
     */
    private void updateBottomBar() {
        if (dataSource.isFullscreen()) {
            if (bottomBar != null) {
                bottomBar.playButton.showPauseIcon();
            }
        } else {
            if (smallBottomBar != null) {
                smallBottomBar.playButton.showPauseIcon();
            }
        }
    }

    public static void reserveHook2() {
    }

    /**
     * In small-screen mode the small bar is set to GONE, and in fullscreen item 23 of the bottom
     * bar is hidden.
     */
    public final void updateMenuVisibility() {
        if (smallBottomBar != null && !dataSource.isFullscreen()) {
            smallBottomBar.setBarVisibility(View.GONE);
        }
        if (bottomBar != null && dataSource.isFullscreen()) {
            bottomBar.setItemVisible(23, false);
        }
    }

    /**
     * Item 11 is always checked. Item 12 is checked only when the current source has
     * secondaryEnabled, and a missing source counts as not enabled.
     */
    public final void showPlayerMenu() {
        PlayerHost vData;
        topBar.setMenuItemChecked(11, true);
        vData = getCurrentItem();
        if (vData != null && vData.secondaryEnabled) {
            topBar.setMenuItemChecked(12, true);
        } else {
            topBar.setMenuItemChecked(12, false);
        }
        StatsModel.addCustomStats("mo_7");
    }

    public final void hidePlayerMenu() {
        topBar.setMenuItemChecked(11, false);
        topBar.setMenuItemChecked(12, false);
    }

    /**
     * 设置播放器标题
     *
     * @param title title
     */
    public final void setTitle(String title) {
        // The title is written into the top bar's first menu item, and only when that item exists.
        MinWidthTextView view = topBar.firstMenuItem;
        if (view != null && view instanceof TextView) {
            ((TextView) view).setText(title);
        }
    }

    /**
     * 隐藏关注按钮
     */
    public final void hideFollowButton() {
        bottomBar.setItemVisible(24, false);
    }

    /**
     * Goes through beginBuffering, so the centre display is recomputed before the ERROR hint
     * replaces it. The message is shown with setSeekText, as in showNoticeMessage.
     */
    public final void showErrorMessage(String msg) {
        this.beginBuffering();
        getActiveMenu().showHint(HintState.ERROR);
        getActiveMenu().setSeekText(msg);
    }

    public final void showNoticeMessage(String msg) {
        this.beginBuffering();
        getActiveMenu().showHint(HintState.NOTICE);
        getActiveMenu().setSeekText(msg);
    }

    /**
     * Shows the PROGRESS hint, and the percentage text is set from the given value.
     */
    public final void showProgress(int progress) {
        this.beginBuffering();
        getActiveMenu().showHint(HintState.PROGRESS);
        getActiveMenu().setPercentText(progress);
    }

    public final boolean openAdLink() {
        if (playerView != null) {
            MediaTask episodeInfo = (MediaTask) playerView.query(PlayerAttributeKey.EPISODE_INFO);
            getCurrentItem();
            if (episodeInfo != null) {
                StringUtil.isEmpty(episodeInfo.pageUrl);
            }
        }
        return false;
    }

    /**
     * Makes the layout match the current mode after a switch. Both branches reapply the bar split
     * from the constructor. Fullscreen keeps the lock button and the top bar focus. Small-screen
     * mode closes the guide, the list panel, the more menu and the lock button. Play-mode icons
     * and ad sizes are refreshed at the end.
     */
    final void refreshLayoutState() {
        if (dataSource == null) {
            return;
        }

        if (dataSource.isFullscreen()) {
            this.getErrorImage().setVisibility(View.VISIBLE);
        } else {
            this.getErrorImage().setVisibility(View.GONE);
        }
        this.refreshFollowState();
        this.updateBottomBar();
        int progress = 0;
        MediaTask episodeInfo = null;
        if (playerView != null) {
            episodeInfo = (MediaTask) playerView.query(PlayerAttributeKey.EPISODE_INFO);
        }
        // Progress is in thousandths of the duration, and a zero or negative duration leaves it at
        // 0. The 1l factor does the multiplication in long. Example: buffered 45000 of 90000 gives
        // 45000 * 1000 / 90000 = 500.
        if (episodeInfo != null && episodeInfo.duration > 0) {
            progress = (int) (1l * episodeInfo.bufferedPosition * 1000 / episodeInfo.duration);
        }
        if (dataSource.isFullscreen()) {
            fullscreenBars.setVisibility(View.VISIBLE);
            topBar.setVisibility(View.VISIBLE);
            smallScreenBars.setVisibility(View.GONE);
            portraitMenu.setVisibility(View.GONE);
            bottomBar.progressBar.setProgress(progress);
            this.openAdLink();
            this.hideFollowButton();
            this.focusTopBarButton();
            this.showLockButton();
        } else {
            smallScreenBars.setVisibility(View.VISIBLE);
            topBar.setVisibility(View.GONE);
            fullscreenBars.setVisibility(View.GONE);
            landscapeMenu.setVisibility(View.GONE);
            this.removeFresherGuide();
            this.hideFollowButton();
            smallBottomBar.progressBar.setProgress(progress);
            this.hidePanel(true);
            this.removeMoreMenu();
            this.hideLockButton();
        }
        this.refreshPlayModeUi();
        this.refreshAds();
    }

    /**
     * While playing, the pause icon is shown, any error tip is hidden, and ads without a positive
     * duration are cleared. Otherwise the active bar shows the play icon. In both cases the centre
     * hints are recomputed last.
     */
    public final void refreshPlayModeUi() {
        if (dataSource == null) {
            return;
        }
        if(dataSource.isPlaying()) {
            this.updateBottomBar();
            if (this.isErrorTipsShown()) {
                this.hideErrorTips();
            }
            this.clearAds(false);
        } else if (dataSource.isFullscreen()) {
            if (bottomBar != null) {
                bottomBar.playButton.showPlayIcon();
            }
        } else {
            if (smallBottomBar != null) {
                smallBottomBar.playButton.showPlayIcon();
            }
        }
        this.updateCenterDisplay();
    }

    private boolean isErrorTipsShown() {
        return getErrorTips().getVisibility() == View.VISIBLE;
    }

    /**
     * Also sets a transparent background, and it restores the lock button only while the controls
     * are shown.
     */
    public final void hideErrorTips() {
        getErrorTips().setVisibility(View.GONE);
        setBackgroundColor(0);
        if (isControlsShown()) {
            showLockButton();
        }
    }

    /**
     * Clears only the active panel's tip view. The panel of the other mode keeps its text.
     */
    public final void resetTipText() {
        HintTipView panel = getActiveMenu().tipView;
        panel.cleared = true;
        panel.content.setTitle("");
        panel.content.setDetail("", "", 0.0f);
        panel.footer.setText("");
    }

    public final boolean isLockButtonShown() {
        return getLockButton().getVisibility() == View.VISIBLE;
    }

    /**
     * Acts only in fullscreen, when no error tip is visible and the button is hidden. When the
     * bars are hidden, the floating view is shown with it.
     */
    public final void showLockButton() {
        if (!isLockButtonShown() && dataSource.isFullscreen() && !isErrorTipsShown()) {
            getLockButton().setVisibility((View.VISIBLE));
            if (!this.isControlsShown()) {
                showFloatingView();
            }

        }
    }

    /**
     * The floating view is hidden together with the lock button.
     */
    public final void hideLockButton() {
        if (isLockButtonShown()) {
            getLockButton().setVisibility((View.GONE));
            this.hideFloatingView();
        }
    }

    /**
     * Removes the guide only when it is attached and visible, then recomputes overlay visibility,
     * since a shown guide keeps the overlay visible.
     */
    public final void removeFresherGuide() {
        if (this.isFresherGuideShown()) {
            this.removeView(this.getFresherGuide());
            this.updateControlsState();
        }
    }

    /**
     * Built once with its image centred. A tap on it reaches FresherGuideClickListener.
     */
    final View getFresherGuide() {
        if (freshGuide == null) {
            freshGuide = new GuidePanel(112, super.getContext(), new FresherGuideCallback());
            freshGuide.setImageName("media_controller_fresher_guide.png").setImageGravity(Gravity.CENTER);
            freshGuide.setOnClickListener(new FresherGuideClickListener(this));
        }
        return freshGuide;
    }

    /**
     * A guide counts as shown only when it exists, is attached and is VISIBLE.
     */
    final boolean isFresherGuideShown() {
        return freshGuide != null && freshGuide.getParent() != null && freshGuide.getVisibility() == View.VISIBLE;
    }

    @Override
    public void notify(NotificationEvent na) {
        if (MediaNotifications.FLOATING_VIEW_REQUEST == na.id) {
            this.getFloatingView();
        } else if (MediaNotifications.AD_LAYOUT_CHANGED == na.id) {
            refreshAds();
        }
    }

    /**
     * Returns 28 in fullscreen and 104 otherwise, the same values as the two static getters below.
     */
    public final int getSeriesButtonId() {
        return dataSource.isFullscreen() ? 28 : 104;
    }

    public static int getSeriesButtonIdFull() {
        return 28;
    }

    public static int getSeriesButtonIdSmall() {
        return 104;
    }

    /**
     * Returns 27 in fullscreen and 105 otherwise.
     */
    public final int getMoreButtonId() {
        return dataSource.isFullscreen() ? 27 : 105;
    }

    /**
     * The model is first stamped with the current mode and orientation, where landscape means the
     * screen is wider than tall. A presenter cached for the model is reused. Otherwise one is
     * chosen: style 17 with an image, or an image without a title, gives SimpleAdPresenter; an
     * image with a title gives ImageTextAdPresenter; a title and subtitle without an image gives a
     * stretched BannerAdPresenter; a title alone gives a stretched TextAdPresenter. Neither an
     * image nor a title leaves the presenter null and caches nothing.
     */
    public final void showAd(AdViewModel adModel) {
        AdPresenter presenter = null;
        int defaultMode = 3;
        int flagMode = 0;
        if (adController != null) {
            boolean landscape = MyVideoUtils.getScreenWidth(mContext) > MyVideoUtils.getScreenHeight(mContext);
            AdContainer container = adController;
            boolean fullscreen = dataSource.isFullscreen();
            if (adModel != null) {
                adModel.fullscreen = fullscreen;
                adModel.landscape = landscape;
                AdPresenter cached = (AdPresenter) container.ads.get(adModel);
                if (cached == null) {
                    int initialWidth = AdContainer.computeInitialWidth(adModel);
                    int initialHeight = AdContainer.computeInitialHeight(adModel);
                    if (adModel.style == 17 && StringUtil.isNotEmpty(adModel.imageUrl)) {
                        // quickShow selects mode 0 for these presenters, otherwise defaultMode 3
                        // is used.
                        presenter = new SimpleAdPresenter(container, initialWidth, initialHeight, adModel.style, adModel, adModel.quickShow ? 0 : defaultMode);
                    } else if (StringUtil.isNotEmpty(adModel.imageUrl)) {
                        if (StringUtil.isNotEmpty(adModel.title)) {
                            presenter = new ImageTextAdPresenter(container, initialWidth, initialHeight, adModel.style, adModel, adModel.quickShow ? 0 : defaultMode);
                        } else {
                            presenter = new SimpleAdPresenter(container, initialWidth, initialHeight, adModel.style, adModel, adModel.quickShow ? 0 : defaultMode);
                        }
                    } else if (StringUtil.isNotEmpty(adModel.title)) {
                        if (StringUtil.isNotEmpty(adModel.subTitle)) {
                            presenter = new BannerAdPresenter(container, initialWidth, initialHeight, adModel.style, adModel, adModel.quickShow ? 0 : defaultMode);
                            presenter.stretch = true;
                        } else {
                            // 按样式位选择展示模式
                            if ((adModel.style & 3) == 3) {
                                flagMode = 2;
                            } else if ((adModel.style & 5) == 5) {
                                flagMode = 1;
                            }
                            int mode = adModel.quickShow ? flagMode : defaultMode;
                            presenter = new TextAdPresenter(container, initialWidth, initialHeight, adModel.style, adModel, mode);
                            presenter.stretch = true;
                        }
                    } else {
                        presenter = null;
                    }
                    if (presenter != null) {
                        container.ads.put(adModel, presenter);
                    }
                } else {
                    presenter = cached;
                }
                container.showAd(presenter);
            }
            // Runs even when the model is null, keeping the ad container above children added
            // later, such as popups.
            adController.bringToFront();
        }
    }

    /**
     * With all false, ads whose model has a positive duration are kept. Dismissed models are
     * collected first and removed from the map after the loop, because removing while iterating
     * the key set would throw ConcurrentModificationException.
     */
    public final void clearAds(boolean all) {
        if (adController != null) {
            AdContainer container = adController;
            Set keys = container.ads.keySet();
            List removed = new ArrayList();
            for (AdViewModel adModel : (Set<AdViewModel>) keys) {
                if (!all && adModel.duration > 0L) {
                    continue;
                }
                AdPresenter presenter = (AdPresenter) container.ads.get(adModel);
                presenter.dismiss();
                container.removeAdView(presenter.adView, adModel, false);
                removed.add(adModel);
            }
            for (AdViewModel adModel : (List<AdViewModel>) removed) {
                container.ads.remove(adModel);
            }
        }
    }

    /**
     * Re-stamps every cached model with the current mode and orientation, then resizes its view.
     * Ads allowed in the current mode are refreshed and shown, and the others become INVISIBLE,
     * which keeps their layout space.
     */
    private void refreshAds() {
        if (adController != null) {
            boolean landscape = MyVideoUtils.getScreenWidth(mContext) > MyVideoUtils.getScreenHeight(mContext);
            AdContainer container = adController;
            boolean fullscreen = dataSource.isFullscreen();
            for (AdViewModel adModel : (Set<AdViewModel>) container.ads.keySet()) {
                AdPresenter presenter = (AdPresenter) container.ads.get(adModel);
                presenter.model.fullscreen = fullscreen;
                presenter.model.landscape = landscape;
                FrameLayout.LayoutParams adLayoutParams = (FrameLayout.LayoutParams) presenter.adView.getLayoutParams();
                adLayoutParams.width = AdContainer.computeWidth(presenter.model);
                adLayoutParams.height = AdContainer.computeHeight(presenter.model);
                presenter.adView.setLayoutParams(adLayoutParams);
                if (presenter.model.fullscreen ? presenter.model.visibleInFullscreen : presenter.model.visibleInSmallScreen) {
                    presenter.refresh();
                    presenter.adView.setVisibility(View.VISIBLE);
                    continue;
                }
                presenter.adView.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public final boolean onAction(int type, PlayerEvent event) {
        switch (type) {
            case 0: {
                int buttonId = (Integer) PlayerEvent.getParam(event, Integer.valueOf(0));
                // 统计
                switch (buttonId) {
                    case 11:
                        if (dataSource.isLocalVideo()) {
                            PlayUiStats.getInstance().onLocalPrimaryTabClick();
                        } else {
                            PlayUiStats.getInstance().onPrimaryTabClick();
                        }
                        StatsModel.addCustomStats("mo_8");
                        break;
                    case 12:
                        PlayUiStats.getInstance().onSecondaryTabClick();
                        StatsModel.addCustomStats("mo_8");
                        MediaStatsHelper.statSecondaryClick(true);
                        break;
                    case 20:
                    case 30:
                    case 100:
                        // Ids 20, 30 and 100 share the play/pause stat, which is chosen by whether
                        // playback is running before the toggle.
                        if (dataSource.isPlaying()) {
                            PlayUiStats.getInstance().onPauseClick();
                            StatsModel.addCustomStats("video_dy25");
                        } else {
                            PlayUiStats.getInstance().onPlayClick();
                            StatsModel.addCustomStats("video_dy26");
                        }
                        if (touchActive) {
                            StatsModel.addCustomStats("mo96_2");
                        }
                        break;
                    case 21:
                        PlayUiStats.getInstance().onSwitchClick();
                        break;
                    case 23:
                        PlayUiStats.getInstance().onExtraActionClick();
                        break;
                    case 24:
                        StatsManager.getInstance().commit(MediaLogHelper.createEvent("ac_player_follow_click"));
                        break;
                    case 25:
                        PlayUiStats.getInstance().onQuickActionClick();
                        MediaStatsHelper.statQuickAction(true);
                        break;
                    case 26:
                        StatsManager.getInstance().commit(MediaLogHelper.createEvent("ac_player_more_click"));
                        break;
                    case 31:
                        if (dataSource.isLocked()) {
                            PlayUiStats.getInstance().onUnlockClick();
                        } else {
                            PlayUiStats.getInstance().onLockClick();
                        }
                        StatsManager.getInstance().commit(MediaLogHelper.createEvent("ac_player_lock_click"));
                        break;
                    case 101:
                        PlayUiStats.getInstance().onQuickActionClick();
                        MediaStatsHelper.statQuickAction(false);
                        break;
                    case 102:
                        PlayUiStats.getInstance().onExtraActionClick();
                        MediaStatsHelper.statSecondaryClick(false);
                        break;
                    default:
                        break;
                }
                // 处理点击
                switch (buttonId) {
                    case 1:
                        playerView.handleMessage(PlayerMessage.BACK, null);
                        break;
                    // Opens the list on the primary tab, highlights item 11 and resets item 12 to
                    // the normal color. Case 12 does the reverse.
                    case 11: {
                        showSeriesPanel(PanelTab.PRIMARY);
                        PlayerTopBar playerTopBar = topBar;
                        ThemeManager.getInstance().getCurrentTheme();
                        playerTopBar.setMenuItemTextColor(11, ThemeResources.getColor("media_quality_menu_selecting_item_text_color"));
                        playerTopBar = topBar;
                        ThemeManager.getInstance().getCurrentTheme();
                        playerTopBar.setMenuItemTextColor(12, ThemeResources.getColor("player_menu_text_color"));
                        break;
                    }
                    case 12: {
                        showSeriesPanel(PanelTab.SECONDARY);
                        PlayerTopBar playerTopBar = topBar;
                        ThemeManager.getInstance().getCurrentTheme();
                        playerTopBar.setMenuItemTextColor(11, ThemeResources.getColor("player_menu_text_color"));
                        playerTopBar = topBar;
                        ThemeManager.getInstance().getCurrentTheme();
                        playerTopBar.setMenuItemTextColor(12, ThemeResources.getColor("media_quality_menu_selecting_item_text_color"));
                        break;
                    }
                    case 20:
                    case 30:
                    case 100:
                        playerView.handleMessage(PlayerMessage.TOGGLE_PLAY, null);
                        if (touchActive) {
                            touchActive = false;
                        }
                        break;
                    case 21:
                        playerView.handleMessage(PlayerMessage.SWITCH_CLICK, null);
                        break;
                    // The quality menu opens only when dataSource offers a non-null quality set.
                    // showQualityMenu then applies its own checks.
                    case 22:
                        if (dataSource != null) {
                            Set qualities = dataSource.getQualities();
                            if (qualities != null) {
                                showQualityMenu(qualities, dataSource.getCurrentQuality());
                            }
                        }
                        break;
                    case 23:
                    case 102:
                        playerView.handleMessage(PlayerMessage.EXTRA_ACTION, null);
                        break;
                    case 24:
                        playerView.handleMessage(PlayerMessage.FOLLOW, null);
                        break;
                    case 25:
                    case 101:
                        playerView.handleMessage(PlayerMessage.QUICK_ACTION, null);
                        break;
                    // Builds the two-item more popup inside a full-size overlay whose tap closes
                    // it. The popup is anchored bottom-right above the bar, using the same bottom
                    // margin as the quality menu. moreMenu is set even without a player, and that
                    // alone blocks hideControls.
                    case 26: {
                        // 更多菜单弹窗
                        FrameLayout overlayLayout = new FrameLayout(getContext());
                        overlayLayout.setOnClickListener(new MoreMenuDismissListener(this));
                        FrameLayout menuOuterLayout = new FrameLayout(getContext());
                        LinearLayout menuLayout = new LinearLayout(getContext());
                        menuLayout.setOrientation(LinearLayout.VERTICAL);
                        menuLayout.setBackgroundDrawable(MyVideoUtils.createStateDrawable("video_more_menu_bg.9.png",
                                "video_more_menu_pressing_bg.9.png"));
                        TextView firstItem = new TextView(getContext());
                        firstItem.setText(ThemeResources.getString(1990));
                        firstItem.setGravity(Gravity.CENTER);
                        firstItem.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                ThemeResources.getDimension(R.dimen.media_controller_play_with_text_size));
                        firstItem.setTextColor(ThemeResources.getColor("media_quality_menu_normal_item_text_color"));
                        firstItem.setOnClickListener(new MoreMenuFirstItemListener(this));
                        int itemPadding = (int) ThemeResources.getDimension(R.dimen.media_controller_play_with_text_left_or_right_padding);
                        firstItem.setPadding(itemPadding, 0, itemPadding, 0);
                        menuLayout.addView(firstItem, createMenuItemParams());
                        TextView secondItem = new TextView(getContext());
                        secondItem.setText(ThemeResources.getString(2733));
                        secondItem.setGravity(Gravity.CENTER);
                        secondItem.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                ThemeResources.getDimension(R.dimen.media_controller_play_with_text_size));
                        secondItem.setTextColor(ThemeResources.getColor("media_quality_menu_normal_item_text_color"));
                        secondItem.setOnClickListener(new MoreMenuSecondItemListener(this));
                        secondItem.setPadding(itemPadding, 0, itemPadding, 0);
                        menuLayout.addView(secondItem, createMenuItemParams());
                        FrameLayout.LayoutParams menuLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                        menuLayoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
                        menuLayoutParams.bottomMargin = (int) (ThemeResources.getDimension(R.dimen.media_menu_bottom_margin)
                                + ThemeResources.getDimension(R.dimen.player_bottom_bar_inner_height));
                        menuOuterLayout.addView(menuLayout, menuLayoutParams);
                        FrameLayout.LayoutParams menuOuterLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                        menuOuterLayoutParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;
                        overlayLayout.addView(menuOuterLayout, menuOuterLayoutParams);
                        addView(overlayLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                        moreMenu = overlayLayout;
                        if (playerView != null) {
                            playerView.handleMessage(PlayerMessage.CONTROLS_CHANGED, null);
                            showControlsDelayed();
                        }
                        break;
                    }
                    // The lock stat recorded above was chosen from isLocked before this toggle is
                    // sent.
                    case 31:
                        playerView.handleMessage(PlayerMessage.LOCK_TOGGLE, null);
                        break;
                    case 103:
                        playerView.handleMessage(PlayerMessage.BACK, null);
                        break;
                    // Ids 200 and 201 pass the whole event through, so the player can read its
                    // parameters.
                    case 200:
                        playerView.handleMessage(PlayerMessage.EXTENSION_CLICK, event);
                        break;
                    case 201:
                        playerView.handleMessage(PlayerMessage.EXTENSION_SECOND_CLICK, event);
                        break;
                    default:
                        break;
                }
                break;
            }
            case 1:
                switch ((Integer) PlayerEvent.getParam(event, Integer.valueOf(0))) {
                    case 200:
                        if (playerView != null) {
                            playerView.handleMessage(PlayerMessage.EXTENSION_TYPE1_EVENT, event);
                        }
                        break;
                    default:
                        break;
                }
                break;
            case 2:
                switch ((Integer) PlayerEvent.getParam(event, Integer.valueOf(0))) {
                    case 200:
                        if (playerView != null) {
                            playerView.handleMessage(PlayerMessage.EXTENSION_TYPE2_EVENT, event);
                        }
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
        return false;
    }

}
