/*
 * Runs the browser's first-run and feature guides by turning dispatcher messages into views that
 * are pushed onto or popped off the window manager stack, or attached to its overlay layer.
 * handleMessage and handleMessageSync handle the messages, while onAction, onDelayedAction and the
 * scale callbacks are called back by the views it creates, each of which gets this controller as
 * its callback. The intro pager runs in order: create (1127), show (1128 or 1129), then finish
 * (1130), which records timing stats, clears the pager and may start the scale guide. Shared
 * boolean flags decide through canShowPanel whether another bubble or panel may open. The scale
 * guide reads its type, id and listener from fields that must be set before updateScaleGuide runs.
 */
package com.uc.browser.core.guide;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.MelvaLor.Row.R;
import com.MelvaLor.model.SettingFlags;
import com.MelvaLor.model.SettingModel;
import com.MelvaLor.model.StatsModel;
import com.uc.base.system.NetworkUtil;
import com.uc.base.system.SystemUtil;
import com.uc.base.util.assistant.ErrorReporter;
import com.uc.base.util.device.ScreenMetrics;
import com.uc.base.util.temp.FeatureFlags;
import com.uc.browser.LaunchConfig;
import com.uc.browser.business.appcenter.AppCenterCard;
import com.uc.browser.core.userguide.BitmapLoader;
import com.uc.browser.core.userguide.GuideAnimationListener;
import com.uc.browser.core.userguide.GuidePageMath;
import com.uc.browser.core.userguide.GuidePager;
import com.uc.browser.core.guide.page.GuidePageProvider;
import com.uc.browser.core.launcher.model.appcenter.LauncherAppCenterModel;
import com.uc.browser.webwindow.HomeStateManager;
import com.uc.browser.webwindow.BrowserWindow;
import com.uc.business.ucparam.ConfigManager;
import com.uc.framework.AbstractContainer;
import com.uc.framework.BasePanel;
import com.uc.framework.NamedHandler;
import com.uc.framework.NotificationIds;
import com.uc.framework.OverlayLayer;
import com.uc.framework.ui.widget.panel.menupanel.MenuAnchor;
import com.uc.framework.EmptyWindowListener;
import com.uc.framework.core.FrameworkContext;
import com.uc.framework.notification.NotificationEvent;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements two callback interfaces with the same simple name from different packages, plus
 * GuideHost. Views built here receive this instance and report taps and animation ends through
 * onAction, onDelayedAction, onGuideFinished and the onScale* methods.
 */
public final class GuideController extends EmptyWindowListener implements com.uc.browser.core.userguide.GuideCallback, GuideCallback, GuideHost {
    /**
     * Scene id that the default scale guide passes to messages 1773 and 1775 after the intro guide
     * ends or when message 1842 arrives.
     */
    private static final String GUIDE_FAMOUSSITE_BEAUTY = "ext:ns:lp_dh-1*7-U1034704";
    /**
     * Zoom factors handed to ScaleGuidePanel.prepare by scale type; the navigation type reuses the
     * famous-site factor.
     */
    private static final float GUIDE_FAMOUSSITE_BEAUTY_SCALE = 1.5f;
    private static final float GUIDE_FOLDINGBAR_BEAUTY_SCALE = 1.65f;
    private static final float GUIDE_SPEEDDIAL_BEAUTY_SCALE = 1.4f;
    /**
     * Cached pixel size of the frame expansion, loaded lazily in updateScalePosition. Zero means
     * not loaded yet, so a dimension that resolves to zero is looked up again on every call.
     */
    private int expandValue = 0;
    /**
     * Icon found by the last updateScaleGuide. When it is non-null the scale panel was started,
     * and updateScalePosition wraps it in a themed drawable.
     */
    private Bitmap scaleBitmap = null;
    /**
     * Set when the first guide panel is pushed and cleared by closeSkipPanel. While it is true,
     * canShowPanel returns false.
     */
    private boolean firstPanelShown = false;
    private GuidePanel firstGuidePanel;
    /**
     * Package-private, so other classes in this package can read it; onLicenseShown sets it.
     */
    boolean animationDone;
    /**
     * Starts true. dismissScaleGuide writes it into the setting flag that createGuideView and
     * message 1133 read later.
     */
    boolean animationEnabled;
    private GuideBubbleView bubbleView;
    DayNightView dayNightView;
    private TwoFingerGuideView addonPanelView;
    /**
     * Makes dismissScaleGuide do its work once per controller instance.
     */
    private boolean guideClosed;
    /**
     * The intro pager, built lazily by createGuideView and set back to null when message 1130 is
     * handled, so a later create builds a fresh pager.
     */
    GuidePager guideView;
    /**
     * Set once message 1130 has run. A later message 1842 then starts the scale guide at once
     * instead of waiting.
     */
    private boolean guideFinished;
    private GuidePanel secondGuidePanel;
    private TransparentWebGuideView webGuideView;
    /**
     * Used to post the delayed day/night finish runnable on the main thread.
     */
    private Handler handler;
    /**
     * Set when the two-finger view is pushed (1101) and cleared by closeAddonPanel. It blocks
     * canShowPanel meanwhile.
     */
    private boolean addonPanelShown = false;
    /**
     * Cleared by message 1096. While true it blocks canShowPanel.
     */
    private boolean panelSuppressed = false;
    /**
     * Set by message 1842. Message 1130 reads it to decide whether the famous-site scale guide can
     * start right after the intro.
     */
    private boolean scaleGuideReady = false;
    private ScaleGuidePanel scaleGuidePanel = null;
    /**
     * Overlay layer visibility saved by updateScaleGuide before it forces the layer visible, and
     * restored in onScaleShown. The initial value 4 equals View.INVISIBLE.
     */
    private int savedVisibility = 4;
    /**
     * Scale guide request (type, id, listener). Message 1841 sets all three from a map; the
     * default path uses the famous-site type with no listener.
     */
    private ScaleType scaleGuideType = ScaleType.SCALE_FAMOUSSITE;
    private String scaleGuideId = null;
    /**
     * One map reused across calls. updateScaleGuide clears and refills it between onGuideShowWith
     * and onGuideHideWith, so a listener must copy anything it needs from the first call.
     */
    private Map scaleGuideParams = null;
    private GuideListener scaleGuideListener = null;
    private OverlayView overlayView;
    /**
     * Set when bubble panel 5 is shown (1310) and cleared by message 1311. It blocks canShowPanel.
     */
    private boolean panel12Shown = false;
    /**
     * Set when bubble panel 12 is shown (1094) and cleared by message 1095. It blocks
     * canShowPanel.
     */
    private boolean panel5Shown = false;
    private SkinChangeView skinChangeView;
    /**
     * Pushed at most once, on the first message 1212 that finds it null. dismissGuideDialog pops
     * it and sets it back to null.
     */
    private TransparentWebGuideView guideDialog;

    public GuideController(FrameworkContext frameworkContext) {
        super(frameworkContext);
        this.guideFinished = false;
        this.guideClosed = false;
        this.animationDone = false;
        this.animationEnabled = true;
        // Main-looper handler named after the class, so delayed work such as
        // DayNightFinishRunnable runs on the UI thread.
        this.handler = new NamedHandler(getClass().getName() + "639", Looper.getMainLooper());
        // Registers for the "launch_guide_switch" config key; the listener holds a reference to
        // this controller.
        ConfigManager.getInstance().registerListener("launch_guide_switch", new LaunchGuideParamListener(this));
    }

    /** The licence shows over the guide: its terms are not offered again meanwhile. */
    final void onLicenseShown() {
        this.animationDone = true;
    }

    /** Reports on which intro page the user skipped the guide. */
    void recordGuideSkip() {
        // New install versus upgrade picks between the "new" and "old" stat families.
        boolean isNewInstall = NetworkUtil.isNewInstall(this.mContext);
        // Converts the pager's scroll offset into a page index. Only pages 0 to 2 add a
        // page-specific skip stat.
        int page = GuidePageMath.pageIndexFor(this.guideView.offset);
        if (page == 0) {
            if (isNewInstall) {
                this.guideView.recordStat("guide_new_skip1", true);
            } else {
                this.guideView.recordStat("guide_old_skip1", true);
            }
        } else if (page == 1) {
            if (isNewInstall) {
                this.guideView.recordStat("guide_new_skip2", true);
            } else {
                this.guideView.recordStat("guide_old_skip2", true);
            }
        } else if (page == 2) {
            if (isNewInstall) {
                this.guideView.recordStat("guide_new_skip3", true);
            } else {
                this.guideView.recordStat("guide_old_skip3", true);
            }
        }
        // Recorded whatever the page was, including indexes outside 0 to 2.
        this.guideView.recordStat("lr_115", true);
    }

    @Override
    public final void handleMessage(Message message) {
        // Message 1130 ends the intro guide. It detaches the pager from the overlay, sets a flag,
        // records how long the user stayed, drops the pager, sends 1131 synchronously, schedules a
        // bitmap cache clear and may start the scale guide.
        if (message.what == 1130) {
            try {
                OverlayLayer layer = this.mWindowMgr.getOverlayLayer();
                // The detach steps run only while the overlay still holds an attached view.
                if (layer.attachedView != null) {
                    if (layer.attachedView.getParent() != null) {
                        layer.removeView(layer.attachedView);
                    }
                    layer.attachedView = null;
                    // Pairs with onGuideAttached(true) in showGuideView, so the observer sees
                    // attach and detach in matching pairs.
                    OverlayLayer.guideObserver.onGuideAttached(false);
                    boolean hasVisibleChild = false;
                    int childCount = layer.getChildCount();
                    for (int i = 0; i < childCount; i++) {
                        if (layer.getChildAt(i).getVisibility() == View.VISIBLE) {
                            hasVisibleChild = true;
                            break;
                        }
                    }
                    // The overlay layer is hidden (View.INVISIBLE) only when no remaining child
                    // is VISIBLE. showGuideView applies the same test in reverse.
                    if (!hasVisibleChild) {
                        layer.setVisibility(View.INVISIBLE);
                    }
                }
                // Set in both the normal and the exception path, so it ends up true either way.
                SettingFlags.setFlag("B145796D298BF0653682FA2D3109EF7B", true);
                GuidePager guidePager = this.guideView;
                boolean isNewInstall = NetworkUtil.isNewInstall(guidePager.getContext());
                // pageDuration is the time spent on the current page since the last page change;
                // totalDuration is the time since the pager was first shown.
                long currentTimeMillis = System.currentTimeMillis();
                long pageDuration = currentTimeMillis - guidePager.lastPageChangeTime;
                long totalDuration = currentTimeMillis - guidePager.firstShownTime;
                // Dwell stats for the page the user left from. Example: currentPage 2,
                // previousPage 1, pageDuration 2500 ms on a new install records newg_nw_20, then
                // guide_new_skip2.
                if (guidePager.currentPage == 1) {
                    if (guidePager.previousPage == 0) {
                        if (isNewInstall) {
                            // Buckets are up to 1 s, up to 3 s, and longer. The limits are
                            // inclusive, so exactly 1000 ms falls in the first bucket.
                            if (pageDuration <= 1000) {
                                guidePager.recordStat("newg_nw_16", false);
                            } else if (pageDuration <= 3000) {
                                guidePager.recordStat("newg_nw_17", false);
                            } else {
                                guidePager.recordStat("newg_nw_18", false);
                            }
                        } else if (pageDuration <= 1000) {
                            guidePager.recordStat("newg_ud_16", false);
                        } else if (pageDuration <= 3000) {
                            guidePager.recordStat("newg_ud_17", false);
                        } else {
                            guidePager.recordStat("newg_ud_18", false);
                        }
                    }
                    // Here currentPage 1 maps to skip1, whereas recordGuideSkip maps offset page
                    // index 0 to skip1.
                    if (isNewInstall) {
                        guidePager.recordStat("guide_new_skip1", true);
                    } else {
                        guidePager.recordStat("guide_old_skip1", true);
                    }
                } else if (guidePager.currentPage == 2) {
                    if (guidePager.previousPage == 1) {
                        if (isNewInstall) {
                            if (pageDuration <= 1000) {
                                guidePager.recordStat("newg_nw_19", false);
                            } else if (pageDuration <= 3000) {
                                guidePager.recordStat("newg_nw_20", false);
                            } else {
                                guidePager.recordStat("newg_nw_21", false);
                            }
                        } else if (pageDuration <= 1000) {
                            guidePager.recordStat("newg_ud_19", false);
                        } else if (pageDuration <= 3000) {
                            guidePager.recordStat("newg_ud_20", false);
                        } else {
                            guidePager.recordStat("newg_ud_21", false);
                        }
                    }
                    if (isNewInstall) {
                        guidePager.recordStat("guide_new_skip2", true);
                    } else {
                        guidePager.recordStat("guide_old_skip2", true);
                    }
                } else if (guidePager.currentPage == 3) {
                    if (guidePager.previousPage == 2) {
                        if (isNewInstall) {
                            if (pageDuration <= 1000) {
                                guidePager.recordStat("newg_nw_22", false);
                            } else if (pageDuration <= 3000) {
                                guidePager.recordStat("newg_nw_23", false);
                            } else {
                                guidePager.recordStat("newg_nw_24", false);
                            }
                        } else if (pageDuration <= 1000) {
                            guidePager.recordStat("newg_ud_22", false);
                        } else if (pageDuration <= 3000) {
                            guidePager.recordStat("newg_ud_23", false);
                        } else {
                            guidePager.recordStat("newg_ud_24", false);
                        }
                    }
                    if (isNewInstall) {
                        guidePager.recordStat("guide_new_skip3", true);
                    } else {
                        guidePager.recordStat("guide_old_skip3", true);
                    }
                } else if (guidePager.currentPage == 4 && guidePager.previousPage == 3) {
                    if (isNewInstall) {
                        if (pageDuration <= 1000) {
                            guidePager.recordStat("newg_nw_25", false);
                        } else if (pageDuration <= 3000) {
                            guidePager.recordStat("newg_nw_26", false);
                        } else {
                            guidePager.recordStat("newg_nw_27", false);
                        }
                    } else if (pageDuration <= 1000) {
                        guidePager.recordStat("newg_ud_25", false);
                    } else if (pageDuration <= 3000) {
                        guidePager.recordStat("newg_ud_26", false);
                    } else {
                        guidePager.recordStat("newg_ud_27", false);
                    }
                }
                // Total time bucket with limits of 1, 3, 5, 7, 10 and 15 s, with 07 for anything
                // longer. Example: 6000 ms on an upgrade is above 5000 and at most 7000, so it
                // records guide_old04.
                if (isNewInstall) {
                    if (totalDuration <= 1000) {
                        guidePager.recordStat("guide_new01", true);
                    } else if (totalDuration <= 3000) {
                        guidePager.recordStat("guide_new02", true);
                    } else if (totalDuration <= 5000) {
                        guidePager.recordStat("guide_new03", true);
                    } else if (totalDuration <= 7000) {
                        guidePager.recordStat("guide_new04", true);
                    } else if (totalDuration <= 10000) {
                        guidePager.recordStat("guide_new05", true);
                    } else if (totalDuration <= 15000) {
                        guidePager.recordStat("guide_new06", true);
                    } else {
                        guidePager.recordStat("guide_new07", true);
                    }
                } else if (totalDuration <= 1000) {
                    guidePager.recordStat("guide_old01", true);
                } else if (totalDuration <= 3000) {
                    guidePager.recordStat("guide_old02", true);
                } else if (totalDuration <= 5000) {
                    guidePager.recordStat("guide_old03", true);
                } else if (totalDuration <= 7000) {
                    guidePager.recordStat("guide_old04", true);
                } else if (totalDuration <= 10000) {
                    guidePager.recordStat("guide_old05", true);
                } else if (totalDuration <= 15000) {
                    guidePager.recordStat("guide_old06", true);
                } else {
                    guidePager.recordStat("guide_old07", true);
                }
                // Dropping the pager means handleViewClick no longer matches it and the next
                // createGuideView builds a new one.
                this.guideView = null;
                // With a translucent status bar, message 1408 goes out with false and the window
                // state is refreshed, the same as at the end of showGuideView.
                if (SystemUtil.hasTranslucentStatusBar()) {
                    this.mDispatcher.sendMessage(1408, false);
                    this.mWindowMgr.updateWindowState();
                }
            } catch (Exception e) {
                ErrorReporter.logCaughtException();
                SettingFlags.setFlag("B145796D298BF0653682FA2D3109EF7B", true);
                this.guideView = null;
            } finally {
                // In finally, so 1131 is sent synchronously whether or not the block threw.
                this.mDispatcher.sendMessageSync(1131);
            }
            // Clears the BitmapLoader cache 100 ms later through message 1588. showGuideView
            // removes this pending message if the guide is shown again first.
            this.mDispatcher.sendMessage(1588, 100L);
            this.guideFinished = true;
            if (!LaunchConfig.getInstance().isScaleGuideEnabled()) {
                return;
            }
            // Creates the home state lazily before the queries below read it.
            if (HomeStateManager.getInstance().homeState == null) {
                HomeStateManager.getInstance().homeState = HomeStateManager.createHomeState();
            }
            // Starts the famous-site scale guide now if there is no home page, if this is the
            // first launch, or if famous sites are loaded and 1842 has already arrived. Otherwise
            // it is left to message 1842, which checks guideFinished.
            if (!HomeStateManager.getInstance().hasHomePage() || HomeStateManager.getInstance().isFirstLaunch()
                    || (HomeStateManager.getInstance().isFamousSiteLoaded() && this.scaleGuideReady)) {
                this.scaleGuideListener = null;
                this.scaleGuideType = ScaleType.SCALE_FAMOUSSITE;
                this.scaleGuideId = GUIDE_FAMOUSSITE_BEAUTY;
                updateScaleGuide();
            }
        } else if (message.what == 1136) {
            showGuidePanel(message.what);
        } else if (message.what == 1137) {
            closeSkipPanel();
        } else if (message.what == 1142) {
            // obj is expected to be {MenuAnchor, Rect}. Panel 8 is anchored at the rect's top-left
            // corner at full scale. Unlike 1094 and 1310, this path does not consult canShowPanel.
            if (message.obj != null) {
                Object[] objArr = (Object[]) message.obj;
                try {
                    // A wrong element type or a short array throws here and is only logged, so the
                    // panel and its flag are skipped.
                    BubblePanel bubblePanel = (BubblePanel) this.mPanelManager.obtainPanel(8, (MenuAnchor) objArr[0]);
                    Rect rect = (Rect) objArr[1];
                    bubblePanel.anchorPoint = new Point(rect.left, rect.top);
                    bubblePanel.width = rect.right - rect.left;
                    bubblePanel.scale = 1.0f;
                    bubblePanel.update();
                    this.mPanelManager.showPanel(8, true);
                    SettingFlags.setFlag("1CFFA456D3F694C833169A6000FA74FA", true);
                } catch (Exception e2) {
                    ErrorReporter.logCaughtException();
                }
            }
        } else if (message.what == 1138) {
            showGuidePanel(message.what);
        } else if (message.what == 1139) {
            closeSecondPanel();
        } else if (message.what == 1097) {
            // The overlay view is created once and reused; the touch listener is set again on
            // every push.
            if (this.overlayView == null) {
                this.overlayView = new OverlayView(this.mContext, this);
            }
            this.overlayView.setOnTouchListener(this);
            this.mWindowMgr.pushWindow((View) this.overlayView, false);
        } else if (message.what == 1098) {
            closeOverlay();
        } else if (message.what == 1129) {
            // With no current window the guide is shown at once. Otherwise the show is posted to
            // that window's view queue and runs after its pending UI work.
            AbstractContainer currentWindow = getCurrentWindow();
            if (currentWindow == null) {
                showGuideView();
            } else {
                currentWindow.post(new ShowGuideRunnable(this));
            }
        } else if (message.what == 1094) {
            if (message.obj != null) {
                Object[] objArr2 = (Object[]) message.obj;
                // Panel 12 appears only when no other guide panel, bubble or suppression is
                // active.
                if (canShowPanel()) {
                    try {
                        Rect rect3 = (Rect) objArr2[1];
                        ThemeManager.getInstance().getTheme();
                        // Moves the left edge by a theme offset and puts the top below the rect's
                        // bottom plus a gap. Example: rect (100,40,160,80), offset 20, gap 8 gives
                        // left 80 and top 88, so the anchor is (160,88) and the width 80.
                        rect3.left -= (int) ThemeResources.getDimension(R.dimen.bubble_guide_addon_panel_newfunction_leftpoint);
                        rect3.top = rect3.bottom + ((int) ThemeResources.getDimension(R.dimen.bubble_guide_addon_panel_newfunction_topgap));
                        // Rejects a degenerate rect: right and top must be positive and left must
                        // be less than right, or no panel is shown.
                        if (rect3.right > 0 && rect3.top > 0 && rect3.left < rect3.right) {
                            BubblePanel bubblePanel2 = (BubblePanel) this.mPanelManager.obtainPanel(12, (MenuAnchor) objArr2[0]);
                            bubblePanel2.anchorPoint = new Point(rect3.right, rect3.top);
                            bubblePanel2.width = rect3.right - rect3.left;
                            bubblePanel2.scale = 0.835f;
                            bubblePanel2.update();
                            this.mPanelManager.showPanel(12, true);
                            SettingFlags.setFlag("1624333369FA459C97C33B8550CFDA3D", true);
                            // Showing panel 12 sets panel5Shown, which message 1095 clears.
                            this.panel5Shown = true;
                        }
                    } catch (Exception e3) {
                        ErrorReporter.logCaughtException();
                    }
                }
            }
        } else if (message.what == 1588) {
            BitmapLoader.clearCache();
        } else if (message.what == 1096) {
            // Lifts the suppression that blocks canShowPanel and hides panel 15 with animation.
            this.panelSuppressed = false;
            this.mPanelManager.hidePanel(15, true);
        } else if (message.what == 1101) {
            if (!canShowPanel()) {
                return;
            }
            // Set before the push, so further panels stay blocked until closeAddonPanel runs.
            this.addonPanelShown = true;
            if (this.addonPanelView == null) {
                this.addonPanelView = new TwoFingerGuideView(this.mContext, this);
            }
            this.mWindowMgr.pushWindow((View) this.addonPanelView, false);
        } else if (message.what == 1102) {
            closeAddonPanel();
        } else if (message.what == 1738) {
            // Panel 13 is created and registered once, then reused. It spans the screen width and
            // gets a text bubble placed against the toolbar.
            if (message.obj instanceof Rect) {
                Rect anchorRect = (Rect) message.obj;
                ThemeManager.getInstance().getTheme();
                BasePanel panel = this.mPanelManager.getPanel(13);
                if (panel == null) {
                    panel = new BubblePanel(this.mContext);
                    this.mPanelManager.addPanel(13, panel);
                }
                BubblePanel bubblePanel = (BubblePanel) panel;
                bubblePanel.width = ScreenMetrics.width;
                bubblePanel.anchorPoint = new Point(0, 0);
                bubblePanel.scale = 0.5f;
                TextView textView = new TextView(this.mContext);
                textView.setPadding(0, 0, 0, 0);
                textView.setText(ThemeResources.getString(2253));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) this.mContext.getResources().getDimension(R.dimen.bubble_guide_text_content_size));
                ThemeManager.getInstance().getTheme();
                textView.setTextColor(ThemeResources.getColor("bubble_text"));
                if (FeatureFlags.toolbarOnTop) {
                    // The boolean passed with the content follows toolbarOnTop, so the bubble's
                    // arrow side matches where the toolbar is.
                    bubblePanel.setContent(textView, true);
                } else {
                    bubblePanel.setContent(textView, false);
                }
                // The first update measures the bubble so that its width and height can be used
                // for placement below.
                bubblePanel.update();
                int toolbarHeight = (int) ThemeResources.getDimension(R.dimen.toolbar_height);
                int measuredHeight = bubblePanel.getMeasuredHeight();
                float twiceAnchorX;
                float anchorY;
                if (FeatureFlags.toolbarOnTop) {
                    // twiceAnchorX is halved at the final placement, which centers the bubble on
                    // the anchor. Example: anchor 200 to 280 with a bubble 120 wide gives (480 -
                    // 120) / 2 = 180, so the bubble spans 180 to 300 around center 240.
                    twiceAnchorX = (anchorRect.left + anchorRect.right) - bubblePanel.getMeasuredWidth();
                    anchorY = toolbarHeight;
                } else {
                    twiceAnchorX = (anchorRect.left + anchorRect.right) - bubblePanel.getMeasuredWidth();
                    // With a bottom toolbar, the bubble's bottom edge rests on the toolbar's top.
                    // Example: 1920 - 144 - 100 = 1676.
                    anchorY = (ScreenMetrics.height - toolbarHeight) - measuredHeight;
                }
                bubblePanel.anchorPoint = new Point((int) (twiceAnchorX / 2), (int) anchorY);
                // A second update applies the computed anchor.
                bubblePanel.update();
                this.mPanelManager.showPanel(13, true);
            }
        } else if (message.what == 1763) {
            // Created once, with this controller as its touch listener, and pushed on every 1763
            // even if it is already showing.
            if (this.webGuideView == null) {
                this.webGuideView = new TransparentWebGuideView(this.mContext, this);
                this.webGuideView.setOnTouchListener(this);
            }
            this.mWindowMgr.pushWindow((View) this.webGuideView, false);
        } else if (message.what == 1764) {
            closeWebGuide();
        } else if (message.what == 1842) {
            // Marks the scale guide ready. If the intro already finished it starts now; otherwise
            // message 1130 starts it when the condition there allows.
            this.scaleGuideReady = true;
            if (this.guideFinished) {
                this.scaleGuideListener = null;
                this.scaleGuideType = ScaleType.SCALE_FAMOUSSITE;
                this.scaleGuideId = GUIDE_FAMOUSSITE_BEAUTY;
                updateScaleGuide();
            }
        } else if (message.what == 1212) {
            // Sets a boolean setting and records a stat every time, but pushes the dialog only
            // while guideDialog is null.
            SettingFlags.setBoolean("FFDC8E7CF58C03E05AF4BEEBAB155C19", true);
            StatsModel.addCustomStats("knbgd_lr01");
            if (this.guideDialog == null) {
                this.guideDialog = new TransparentWebGuideView(this.mContext, this);
                this.mWindowMgr.pushWindow((View) this.guideDialog, false);
            }
        }
    }

    /**
     * Pops whatever window is on top, so it relies on the dialog being topmost. It does nothing
     * when no dialog exists.
     */
    private void dismissGuideDialog() {
        if (this.guideDialog != null) {
            this.mWindowMgr.popWindow(false);
            this.guideDialog = null;
        }
    }

    @Override
    public final Object handleMessageSync(Message message) {
        // Message 1331 carries the mode in arg1 and extras in obj. It builds a fresh day/night
        // scene, pushes the view and returns TRUE.
        if (message.what == 1331) {
            Object[] objArr = {Integer.valueOf(message.arg1), (Bundle) message.obj};
            int intValue = ((Integer) objArr[0]).intValue();
            Bundle bundle = (Bundle) objArr[1];
            // Sent synchronously before the view is built.
            this.mDispatcher.sendMessageSync(1600);
            if (this.dayNightView == null) {
                // The mode is fixed at construction, so a reused view keeps its first mode.
                // onAction(108) sets the field back to null, so the next request builds a new
                // view.
                this.dayNightView = new DayNightView(this.mContext, this, intValue);
            }
            this.dayNightView.extras = bundle;
            DayNightView dayNightView = this.dayNightView;
            // The old scene is taken out of any parent and out of the content layer before the new
            // one is added, because a view may have only one parent.
            if (dayNightView.scene != null && dayNightView.scene.getParent() != null) {
                ((ViewGroup) dayNightView.scene.getParent()).removeView(dayNightView.scene);
            }
            if (dayNightView.scene != null && dayNightView.contentLayer.indexOfChild(dayNightView.scene) >= 0) {
                dayNightView.contentLayer.removeView(dayNightView.scene);
            }
            dayNightView.scene = new DayNightScene(dayNightView.getContext());
            // Mode 0 chains three stages: A (450 ms) to B (700 ms, meteor at 450 ms) to A2 (550
            // ms), about 1700 ms in all. The stages are linked both ways through next and
            // previous.
            if (dayNightView.mode == 0) {
                DayNightScene dayNightScene = dayNightView.scene;
                Bitmap background = DayNightScene.loadBitmap("daynight_bg.png");
                Bitmap building = DayNightScene.loadBitmap("daynight_building.png");
                Bitmap buildingFill = DayNightScene.loadBitmap("daynight_building_fill.png");
                Bitmap star = DayNightScene.loadBitmap("daynight_star.png");
                Bitmap meteor = DayNightScene.loadBitmap("daynight_meteor.png");
                DayNightSceneA dayNightSceneA = new DayNightSceneA(dayNightScene, true);
                dayNightSceneA.duration = 450;
                dayNightSceneA.background = background;
                dayNightSceneA.building = building;
                dayNightSceneA.buildingFill = buildingFill;
                // One stars drawable over the first stage's starArea is shared by all three
                // stages, so the stars stay consistent across them.
                dayNightSceneA.stars = new BirdsDrawable(dayNightSceneA.starArea, star);
                DayNightSceneB dayNightSceneB = new DayNightSceneB(dayNightScene, (byte) 0);
                // repeat false makes the middle stage play once instead of looping.
                dayNightSceneB.repeat = false;
                dayNightSceneB.showStars = true;
                dayNightSceneB.duration = 700;
                dayNightSceneB.meteorDelay = 450;
                dayNightSceneB.stars = dayNightSceneA.stars;
                dayNightSceneB.background = background;
                dayNightSceneB.building = building;
                dayNightSceneB.buildingFill = buildingFill;
                dayNightSceneB.meteor = meteor;
                DayNightSceneA dayNightSceneA2 = new DayNightSceneA(dayNightScene, false);
                dayNightSceneA2.showStars = true;
                dayNightSceneA2.duration = 550;
                dayNightSceneA2.stars = dayNightSceneA.stars;
                dayNightSceneA2.background = background;
                dayNightSceneA2.building = building;
                dayNightSceneA2.buildingFill = buildingFill;
                dayNightSceneA.next = dayNightSceneB;
                dayNightSceneB.previous = dayNightSceneA;
                dayNightSceneB.next = dayNightSceneA2;
                dayNightSceneA2.previous = dayNightSceneB;
                dayNightScene.firstStage = dayNightSceneA;
            } else {
                DayNightScene dayNightScene = dayNightView.scene;
                Bitmap background = DayNightScene.loadBitmap("nightday_bg.png");
                Bitmap building = DayNightScene.loadBitmap("nightday_building.png");
                Bitmap buildingFill = DayNightScene.loadBitmap("nightday_building_fill.png");
                Bitmap birds = DayNightScene.loadBitmap("nightday_birds.png");
                NightDayScene nightDayScene = new NightDayScene(dayNightScene, true);
                nightDayScene.duration = 450;
                nightDayScene.background = background;
                nightDayScene.building = building;
                nightDayScene.buildingFill = buildingFill;
                NightDaySceneB nightDaySceneB = new NightDaySceneB(dayNightScene, (byte) 0);
                nightDaySceneB.repeat = false;
                nightDaySceneB.duration = 1250;
                nightDaySceneB.background = background;
                nightDaySceneB.building = building;
                nightDaySceneB.buildingFill = buildingFill;
                nightDaySceneB.birds = birds;
                NightDayScene nightDayScene2 = new NightDayScene(dayNightScene, false);
                nightDayScene2.duration = 550;
                nightDayScene2.background = background;
                nightDayScene2.building = building;
                nightDayScene2.buildingFill = buildingFill;
                nightDayScene.next = nightDaySceneB;
                nightDaySceneB.previous = nightDayScene;
                nightDaySceneB.next = nightDayScene2;
                nightDayScene2.previous = nightDaySceneB;
                dayNightScene.firstStage = nightDayScene;
            }
            // The scene reports stage progress back to the view.
            dayNightView.scene.listener = dayNightView;
            dayNightView.contentLayer.addView(dayNightView.scene, DayNightView.createLayoutParams());
            this.mWindowMgr.pushWindow((View) this.dayNightView, false);
            // The day/night view sends 1408 with true, while the intro guide paths send false.
            this.mDispatcher.sendMessage(1408, true);
            this.mWindowMgr.updateWindowState();
            return Boolean.TRUE;
        } else if (message.what == 1332) {
            // Message 1332 starts the skin-change transition: it copies the old and new theme
            // colors from the bundle into the preview and hides the new preview.
            Bundle bundle2 = (Bundle) message.obj;
            if (this.skinChangeView == null) {
                this.skinChangeView = new SkinChangeView(this.mContext, this, getCurrentWindow());
            }
            SkinChangeView skinChangeView = this.skinChangeView;
            skinChangeView.extras = bundle2;
            if (skinChangeView.previewView != null) {
                skinChangeView.previewView.oldThemePreview.contentColor = bundle2.getInt("bundle_skinmamt_page_theme_old_content_color");
                skinChangeView.previewView.oldThemePreview.backgroundColor = bundle2.getInt("bundle_skinmamt_page_them_old_background_color");
                skinChangeView.previewView.newThemePreview.contentColor = bundle2.getInt("bundle_skinmamt_page_them_new_content_color");
                skinChangeView.previewView.newThemePreview.backgroundColor = bundle2.getInt("bundle_skinmamt_page_them_new_background_color");
            }
            // Starting state. onDelayedAction(109) later moves it to state 3.
            skinChangeView.state = 1;
            skinChangeView.previewView.newThemePreview.setVisibility(View.INVISIBLE);
            skinChangeView.startAlphaAnimation(skinChangeView.backgroundView, 0, 700, 1, false);
            View view = skinChangeView.previewView;
            // Type 1 is RELATIVE_TO_SELF and type 0 is ABSOLUTE, so the preview slides from one
            // screen height below to its own place over 500 ms.
            TranslateAnimation translateAnimation = new TranslateAnimation(1, 0.0f, 1, 0.0f, 0, ScreenMetrics.height, 1, 0.0f);
            translateAnimation.setInterpolator(SkinChangeView.sInterpolator);
            translateAnimation.setDuration(500L);
            translateAnimation.setAnimationListener(skinChangeView);
            view.startAnimation(translateAnimation);
            this.mWindowMgr.pushWindow((View) this.skinChangeView, false);
            return null;
        } else if (message.what == 1312) {
            // Message 1312 is accepted and has no effect.
            return null;
        } else if (message.what == 1310) {
            // Message 1310 shows panel 5 only when canShowPanel allows. It is anchored 2 px above
            // the rect's bottom-left corner with scale 0.
            if (message.obj != null) {
                Object[] objArr2 = (Object[]) message.obj;
                if (!canShowPanel()) {
                    return null;
                }
                try {
                    BubblePanel bubblePanel = (BubblePanel) this.mPanelManager.obtainPanel(5, (MenuAnchor) objArr2[0]);
                    Rect rect = (Rect) objArr2[1];
                    bubblePanel.anchorPoint = new Point(rect.left, rect.bottom - 2);
                    bubblePanel.width = rect.right - rect.left;
                    bubblePanel.scale = 0.0f;
                    bubblePanel.update();
                    this.mPanelManager.showPanel(5, true);
                    SettingFlags.setFlag("97C9E90F260438961B830448F5945D39", true);
                    // Showing panel 5 sets panel12Shown, which message 1311 clears.
                    this.panel12Shown = true;
                    return null;
                } catch (Exception e) {
                    ErrorReporter.logCaughtException();
                    return null;
                }
            }
            return null;
        } else if (message.what == 1311) {
            this.panel12Shown = false;
            return null;
        } else if (message.what == 1127) {
            // 1127 only builds the pager; 1128 builds it if needed and attaches it at once.
            createGuideView();
            return null;
        } else if (message.what == 1128) {
            showGuideView();
            return null;
        } else if (message.what == 1095) {
            this.panel5Shown = false;
            return null;
        } else if (message.what == 1841) {
            // Missing keys give nulls. A null type falls through to the last branch of
            // updateScaleGuide, which finds no icon and reports shown = false.
            Map map = (Map) message.obj;
            this.scaleGuideListener = (GuideListener) map.get("SCALE_GUIDE_LISTENER");
            this.scaleGuideType = (ScaleType) map.get("SCALE_GUIDE_TYPE");
            this.scaleGuideId = (String) map.get("SCALE_GUIDE_ID");
            updateScaleGuide();
            return null;
        } else if (message.what != 1133) {
            return null;
        } else {
            // Message 1133 answers whether the guide should animate: the animation setting must be
            // on, and then the flag must be unset, or it must be a new install or upgrade on a
            // high-end device. Example: flag set and an upgrade on a low-end device gives false.
            if (SettingModel.isAnimationEnabled()) {
                boolean animate = false;
                if (!SettingFlags.getFlag("6B5952CE1D3338AE1CF832C8FDFDEA75") || ((NetworkUtil.isNewInstall(this.mContext) || NetworkUtil.isUpgrade(this.mContext)) && SystemUtil.isHighEndDevice())) {
                    animate = true;
                }
                if (animate) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * With the toolbar on top, neither guide panel is shown.
     */
    private void showGuidePanel(int i) {
        if (FeatureFlags.toolbarOnTop) {
            return;
        }
        // Only the first panel is gated by canShowPanel; the second is pushed regardless.
        if (i == 1136) {
            if (canShowPanel()) {
                if (this.firstGuidePanel == null) {
                    this.firstGuidePanel = new GuidePanel(104, this.mContext, this);
                }
                this.firstGuidePanel.setOnTouchListener(this);
                this.mWindowMgr.pushWindow((View) this.firstGuidePanel, false);
                this.firstPanelShown = true;
                SettingFlags.setFlag("8C34ED64070A0D4B65B6C66BD1794127", true);
            }
        } else if (i == 1138) {
            if (this.secondGuidePanel == null) {
                this.secondGuidePanel = new GuidePanel(105, this.mContext, this);
            }
            this.secondGuidePanel.setOnTouchListener(this);
            this.mWindowMgr.pushWindow((View) this.secondGuidePanel, false);
            SettingFlags.setFlag("64923ABFAD74486BE81C84DC3BF2A595", true);
        }
    }

    private void closeAddonPanel() {
        // Pops the top window, whichever it is, and clears the flag that blocked canShowPanel.
        this.mWindowMgr.popWindow(false);
        this.addonPanelView = null;
        this.addonPanelShown = false;
    }

    /**
     * Builds the pager only when none exists. skipTerms comes from the flag, and the provider
     * receives its negation.
     */
    private void createGuideView() {
        if (this.guideView == null) {
            boolean skipTerms = SettingFlags.getFlag("6B5952CE1D3338AE1CF832C8FDFDEA75");
            GuideTermsCallback guideTermsCallback = new GuideTermsCallback(this, skipTerms);
            GuidePageProvider guidePageProvider = new GuidePageProvider(guideTermsCallback, skipTerms ? false : true);
            // Four background image names, three headings, three captions and four int values for
            // the pages.
            guidePageProvider.titles = new String[]{"guide_bg_4_country_1.png", "guide_bg_4_country_2.png", "guide_bg_4_country_3.png", "guide_bg_4_country_4.png"};
            ThemeManager.getInstance().getTheme();
            guidePageProvider.headings = new String[]{ThemeResources.getString(2749), ThemeResources.getString(2750), ThemeResources.getString(2751)};
            guidePageProvider.captions = new String[]{ThemeResources.getString(2752), ThemeResources.getString(2753), ThemeResources.getString(2754)};
            guidePageProvider.iconResIds = new int[]{-17664, -15616003, -2729364, -13091243};
            // Recorded each time a new pager is built.
            StatsModel.addCustomStats("lr_114");
            this.guideView = new GuidePager(this.mContext, guidePageProvider, this);
        }
    }

    final void showGuideView() {
        // Cancels a pending cache clear from an earlier finish, so the reshown guide keeps its
        // bitmaps.
        this.mDispatcher.removeMessage(1588);
        createGuideView();
        // Requests orientation 1 before the overlay is shown.
        this.mDeviceMgr.setScreenOrientation(1);
        this.mWindowMgr.ensureOverlayLayer();
        OverlayLayer layer = this.mWindowMgr.getOverlayLayer();
        View view = this.guideView;
        if (view != null) {
            // Removes the previously attached view, if it still has a parent, so the overlay holds
            // one guide view.
            if (layer.attachedView != null && layer.attachedView.getParent() != null) {
                layer.removeView(layer.attachedView);
            }
            layer.attachedView = view;
            // Detaches the pager from any old parent first, because Android throws
            // IllegalStateException when adding a view that already has a parent.
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            // MATCH_PARENT for both width and height, so the pager covers the whole overlay.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            layer.addView(layer.attachedView, layoutParams);
            OverlayLayer.guideObserver.onGuideAttached(true);
            // Makes the layer VISIBLE once any child is visible, the reverse of the test in
            // message 1130.
            int childCount = layer.getChildCount();
            int i = 0;
            while (true) {
                if (i >= childCount) {
                    break;
                } else if (layer.getChildAt(i).getVisibility() != View.VISIBLE) {
                    i++;
                } else {
                    layer.setVisibility(View.VISIBLE);
                    break;
                }
            }
        }
        // Without a translucent status bar nothing more is needed.
        if (!SystemUtil.hasTranslucentStatusBar()) {
            return;
        }
        this.mDispatcher.sendMessage(1408, false);
        this.mWindowMgr.updateWindowState();
    }

    private void closeSkipPanel() {
        this.mWindowMgr.popWindow(false);
        this.firstGuidePanel = null;
        this.firstPanelShown = false;
    }

    private void closeSecondPanel() {
        this.mWindowMgr.popWindow(false);
        this.secondGuidePanel = null;
    }

    private void closeWebGuide() {
        this.mWindowMgr.popWindow(false);
        this.webGuideView = null;
    }

    private void closeOverlay() {
        this.mWindowMgr.popWindow(false);
        this.overlayView = null;
    }

    /**
     * The nested ternary reduces to true only when all five flags are false: firstPanelShown,
     * panel12Shown, panel5Shown, panelSuppressed and addonPanelShown.
     */
    private boolean canShowPanel() {
        return (this.firstPanelShown || this.panel12Shown || this.panel5Shown || this.panelSuppressed) ? false : true ? !this.addonPanelShown : false;
    }

    @Override
    public final void onAction(int i) {
        // Codes come from the guide views. 103 finishes the intro through message 1130, and the
        // close codes pop their window directly.
        if (i == 103) {
            this.mDispatcher.sendMessage(1130, 0L);
        } else if (i == 104) {
            closeSkipPanel();
        } else if (i == 105) {
            closeSecondPanel();
        } else if (i == 106) {
            closeOverlay();
        } else if (i == 108) {
            // Code 108 ends the day/night view. It sends 1601, then, once per install and only for
            // theme type 1, sends 1330 and sets the flag, and finally pops the view, sends 1408
            // false and sends 1769.
            this.mDispatcher.sendMessageSync(1601);
            if (!SettingFlags.getFlag("7251BD7FCB0F81351BDEC3DE04381032") && 1 == ThemeManager.getInstance().getTheme().getThemeType()) {
                this.mDispatcher.sendMessage(1330, 0L);
                SettingFlags.setFlag("7251BD7FCB0F81351BDEC3DE04381032", true);
            }
            this.mWindowMgr.popWindow(false);
            this.dayNightView = null;
            this.mDispatcher.sendMessage(1408, false);
            this.mWindowMgr.updateWindowState();
            this.mDispatcher.sendMessageSync(1769);
        } else if (i == 109) {
            // Code 109 pops the skin-change view and drops it, so the next 1332 builds a new one.
            this.mWindowMgr.popWindow(false);
            this.skinChangeView = null;
        } else if (i == 113) {
            closeAddonPanel();
        } else if (i == 114) {
            closeWebGuide();
        } else if (i == 115) {
            dismissGuideDialog();
        }
    }

    @Override
    public final void onDelayedAction(int i) {
        // Default wait before finishing the day/night view.
        int delay = 750;
        if (i == 103) {
            this.mDispatcher.sendMessage(1130, 0L);
        } else if (i == 108) {
            // Reads the extras of the current day/night view, so it needs that view to exist.
            this.mDispatcher.sendMessageSync(1304, -1, -1, this.dayNightView.extras);
            AbstractContainer currentWindow = getCurrentWindow();
            // Waits 1250 ms when the current window is not a browser window and the window below
            // is a browser window off the home page. Otherwise it waits 750 ms. Example: a
            // settings window over a web page gives 1250.
            if (currentWindow != null && !(currentWindow instanceof BrowserWindow)) {
                AbstractContainer windowBelow = this.mWindowMgr.getWindowBelow(currentWindow);
                if (!(windowBelow instanceof BrowserWindow) || ((BrowserWindow) windowBelow).isHomePage()) {
                    delay = 750;
                } else {
                    delay = 1250;
                }
            }
            // Sent before the finish runnable is posted with the chosen delay.
            this.mDispatcher.sendMessageSync(1768);
            this.handler.postDelayed(new DayNightFinishRunnable(this), delay);
        } else if (i != 109) {
            if (i == 115) {
                dismissGuideDialog();
                // Code 115 dismisses the guide dialog and posts message 1077 with arg1 1.
                Message obtain = Message.obtain();
                obtain.what = 1077;
                obtain.arg1 = 1;
                this.mDispatcher.sendMessage(obtain, 0L);
            }
        } else {
            SkinChangeView skinChangeView = this.skinChangeView;
            // State 3 marks the closing phase.
            skinChangeView.state = 3;
            skinChangeView.startAlphaAnimation(skinChangeView.foregroundView, 1, 300, 2, true);
            skinChangeView.foregroundView.invalidate();
            // The finish runs at 320 ms, just after the 300 ms foreground fade.
            skinChangeView.postDelayed(skinChangeView.finishRunnable, 320L);
        }
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Only ACTION_UP is dispatched. Down and move events are always consumed.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            // Returns handleViewClick's result, so taps on views it does not map are reported as
            // not consumed.
            return handleViewClick(view);
        }
        return true;
    }

    @Override
    public final boolean onWindowKeyEvent(int keyCode, KeyEvent keyEvent) {
        // Only the back key on ACTION_UP is handled, and it is always consumed, so back never
        // falls through while this controller handles keys.
        if (keyCode != KeyEvent.KEYCODE_BACK || keyEvent.getAction() != KeyEvent.ACTION_UP) {
            return false;
        }
        // When the feature flag is on, back acts like a tap on the top window.
        if (FeatureFlags.backKeyClosesGuide) {
            handleViewClick(this.mWindowMgr.getTopWindow());
            return true;
        }
        return true;
    }

    /**
     * Matches the view by reference against each guide field and posts that view's close message.
     * Only codes 103, 104, 105, 106, 113 and 114 post and return true; 108, 109, 115 and unmatched
     * views return false. Example: tapping the pager posts 1130.
     */
    private boolean handleViewClick(View view) {
        int i = -1;
        if (this.guideView == view) {
            i = 103;
        } else if (this.secondGuidePanel == view) {
            i = 105;
        } else if (this.firstGuidePanel == view) {
            i = 104;
        } else if (this.bubbleView == view || this.overlayView == view) {
            i = 106;
        } else if (this.dayNightView == view) {
            i = 108;
        } else if (this.skinChangeView == view) {
            i = 109;
        } else if (this.addonPanelView == view) {
            i = 113;
        } else if (this.webGuideView == view) {
            i = 114;
        } else if (this.guideDialog == view) {
            i = 115;
        }
        if (i == 103) {
            this.mDispatcher.sendMessage(1130, 0L);
        } else if (i == 104) {
            this.mDispatcher.sendMessage(1137, 0L);
        } else if (i == 105) {
            this.mDispatcher.sendMessage(1139, 0L);
        } else if (i == 106) {
            this.mDispatcher.sendMessage(1098, 0L);
        } else if (i == 113) {
            this.mDispatcher.sendMessage(1102, 0L);
        } else if (i == 114) {
            this.mDispatcher.sendMessage(1764, 0L);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public final void notify(NotificationEvent notificationEvent) {
        byte eventId = NotificationIds.GUIDE_EVENT;
    }

    /**
     * Creates the panel once and inserts it at index 0 of the overlay, so it is drawn beneath the
     * overlay's other children. It fills the layer.
     */
    private ScaleGuidePanel getScalePanel() {
        if (this.scaleGuidePanel == null) {
            this.scaleGuidePanel = new ScaleGuidePanel(this.mContext, this);
            this.mWindowMgr.ensureOverlayLayer();
            this.mWindowMgr.getOverlayLayer().addView(this.scaleGuidePanel, 0, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
        return this.scaleGuidePanel;
    }

    /**
     * Finds the icon for the requested scale type through sync messages and starts the panel
     * animation if one was found. It returns whether it was shown and reports to the listener
     * before and after.
     */
    private boolean updateScaleGuide() {
        boolean shown = true;
        if (this.scaleGuideParams == null) {
            this.scaleGuideParams = new HashMap();
        } else {
            this.scaleGuideParams.clear();
        }
        ScaleType scaleType = this.scaleGuideType;
        String guideId = this.scaleGuideId;
        Bitmap bitmap = null;
        Object result = null;
        // Famous site asks 1773 and folding bar asks 1774. Speed dial resolves the app card and
        // asks 1780 for its screen index. Navigation tries 1773, then 1774, recording which type
        // answered.
        if (scaleType == ScaleType.SCALE_FAMOUSSITE) {
            result = sendMessageSync(1773, guideId);
            bitmap = null;
        } else if (scaleType == ScaleType.SCALE_FOLDINGBAR) {
            result = sendMessageSync(1774, guideId);
            bitmap = null;
        } else if (scaleType == ScaleType.SCALE_SPEEDDIAL) {
            // An id that does not parse gives -1 and zero is also rejected, so only positive ids
            // look up a card.
            int appId = parseSceneId(guideId);
            if (appId > 0) {
                AppCenterCard card = LauncherAppCenterModel.getAppById(appId);
                if (card != null) {
                    result = sendMessageSync(1780, card);
                    // Only an Integer answer counts: it is stored as the screen index and the card
                    // icon becomes the fallback bitmap.
                    if (result != null && (result instanceof Integer)) {
                        this.scaleGuideParams.put("SPEEDDIAL_SCERRN_INDEX", (Integer) result);
                        bitmap = card.icon;
                    }
                }
            }
        } else if (scaleType == ScaleType.SCALE_NAVIGATION) {
            result = sendMessageSync(1773, guideId);
            if (result == null) {
                result = sendMessageSync(1774, guideId);
                this.scaleGuideParams.put("FINAL_SCALE_GUIDE_TYPE", ScaleType.SCALE_FOLDINGBAR);
                bitmap = null;
            } else {
                this.scaleGuideParams.put("FINAL_SCALE_GUIDE_TYPE", ScaleType.SCALE_FAMOUSSITE);
                bitmap = null;
            }
        } else {
            this.scaleGuideParams.put("FINAL_SCALE_GUIDE_TYPE", scaleType);
            bitmap = null;
            result = null;
        }
        // A Bitmap answer wins; otherwise the fallback is used. Example: speed dial returns
        // Integer 3, so scaleBitmap becomes the card's icon.
        this.scaleBitmap = result != null && (result instanceof Bitmap) ? (Bitmap) result : bitmap;
        // Tells the listener whether an icon was found. getScalePanel runs first so the panel is
        // already in the overlay when the listener hears.
        this.scaleGuideParams.put("FIND_BUSSINESS_ICON_RESULT", this.scaleBitmap != null);
        if (this.scaleGuideListener != null) {
            GuideListener guideListener = this.scaleGuideListener;
            getScalePanel();
            guideListener.onGuideShowWith(this.scaleGuideParams);
        }
        if (this.scaleBitmap != null) {
            // A panel already animating is reset before it is prepared again.
            if (getScalePanel().showing) {
                getScalePanel().reset();
            }
            sendMessageSync(1779);
            // The factor follows the requested type, so navigation uses the famous-site factor
            // with mode 0 even when the folding bar answered.
            if (this.scaleGuideType == ScaleType.SCALE_FAMOUSSITE) {
                getScalePanel().prepare(0, GUIDE_FAMOUSSITE_BEAUTY_SCALE);
            } else if (this.scaleGuideType == ScaleType.SCALE_SPEEDDIAL) {
                getScalePanel().prepare(0, GUIDE_SPEEDDIAL_BEAUTY_SCALE);
            } else if (this.scaleGuideType == ScaleType.SCALE_FOLDINGBAR) {
                getScalePanel().prepare(1, GUIDE_FOLDINGBAR_BEAUTY_SCALE);
            } else if (this.scaleGuideType == ScaleType.SCALE_NAVIGATION) {
                getScalePanel().prepare(0, GUIDE_FAMOUSSITE_BEAUTY_SCALE);
            }
            // Saves visibility before forcing the layer visible (0 is View.VISIBLE); onScaleShown
            // restores it. The layer exists already because getScalePanel ensured it.
            this.savedVisibility = this.mWindowMgr.getOverlayLayer().getVisibility();
            this.mWindowMgr.ensureOverlayLayer();
            this.mWindowMgr.setOverlayLayerVisibility(0);
            // The panel takes touch and focus while it animates; onScaleShown gives them back.
            getScalePanel().setClickable(true);
            getScalePanel().setFocusableInTouchMode(true);
            getScalePanel().requestFocusFromTouch();
            getScalePanel().setVisibility(View.VISIBLE);
            ScaleGuidePanel scalePanel = getScalePanel();
            // The animator starts after a 200 ms delay.
            scalePanel.getAnimator().setStartDelay(200L);
            scalePanel.getAnimator().start();
        } else {
            shown = false;
        }
        // The same key now means whether the panel was started, and is passed to onGuideHideWith
        // in the same call.
        this.scaleGuideParams.clear();
        this.scaleGuideParams.put("FIND_BUSSINESS_ICON_RESULT", shown);
        if (this.scaleGuideListener != null) {
            this.scaleGuideListener.onGuideHideWith(this.scaleGuideParams);
        }
        return shown;
    }

    /**
     * Integer.valueOf throws NumberFormatException on null or non-numeric text, which is logged
     * and becomes -1. Example: "12" gives 12 and "abc" gives -1.
     */
    private static int parseSceneId(String sceneId) {
        try {
            return Integer.valueOf(sceneId).intValue();
        } catch (Exception e) {
            ErrorReporter.logSilentException();
            return -1;
        }
    }

    /**
     * Called by the scale panel to fetch its target rect, icon and frame expansion. The target is
     * converted from screen coordinates to overlay-local ones.
     */
    @Override
    public final void updateScalePosition() {
        BitmapDrawable bitmapDrawable = null;
        if (this.scaleGuidePanel != null) {
            int[] location = new int[2];
            this.mWindowMgr.getOverlayLayer().getLocationOnScreen(location);
            Object target = null;
            if (this.scaleGuideType == ScaleType.SCALE_FAMOUSSITE || this.scaleGuideType == ScaleType.SCALE_FOLDINGBAR || this.scaleGuideType == ScaleType.SCALE_NAVIGATION) {
                target = sendMessageSync(1775, this.scaleGuideId);
            } else if (this.scaleGuideType == ScaleType.SCALE_SPEEDDIAL) {
                int appId = parseSceneId(this.scaleGuideId);
                AppCenterCard card = appId > 0 ? LauncherAppCenterModel.getAppById(appId) : null;
                // With an unusable id a null card is sent to 1781.
                target = sendMessageSync(1781, card);
            }
            Rect rect;
            if (target != null) {
                // The returned Rect is shifted in place by the overlay's screen position. Example:
                // overlay at (0,72) and target (40,300,140,400) gives (40,228,140,328).
                rect = (Rect) target;
                int left = -location[0] + rect.left;
                int top = -location[1] + rect.top;
                rect.set(left, top, rect.width() + left, rect.height() + top);
            } else {
                // With no target the panel gets an empty rect at the origin.
                rect = new Rect(0, 0, 0, 0);
            }
            ScaleGuidePanel scaleGuidePanel = this.scaleGuidePanel;
            if (this.expandValue == 0) {
                ThemeManager.getInstance().getTheme();
                this.expandValue = (int) ThemeResources.getDimension(R.dimen.push_notification_frame_expand_value);
            }
            scaleGuidePanel.expandValue = this.expandValue;
            ScaleGuidePanel scaleGuidePanel2 = this.scaleGuidePanel;
            Bitmap bitmap = this.scaleBitmap;
            if (bitmap != null) {
                // A new themed drawable is made on each call; with no icon the panel's icon is set
                // to null.
                bitmapDrawable = new BitmapDrawable(bitmap);
                ThemeManager.getInstance().getTheme().transformDrawable(bitmapDrawable);
            }
            scaleGuidePanel2.iconDrawable = bitmapDrawable;
            this.scaleGuidePanel.targetRect = rect;
        }
    }

    @Override
    public final void onScaleShown() {
        // Restores the overlay visibility saved in updateScaleGuide and gives back the touch and
        // focus taken for the animation.
        this.mWindowMgr.setOverlayLayerVisibility(this.savedVisibility);
        if (this.scaleGuidePanel != null) {
            this.scaleGuidePanel.setClickable(false);
            this.scaleGuidePanel.setFocusableInTouchMode(false);
            this.scaleGuidePanel.clearFocus();
        }
        StatsModel.addCustomStats("lr_112");
        if (this.scaleGuideListener != null) {
            this.scaleGuideListener.onGuideShow();
        }
    }

    @Override
    public final void onScaleHidden() {
        if (this.scaleGuideListener != null) {
            this.scaleGuideListener.onGuideHide();
        }
    }

    @Override
    public final void onScaleDismissed() {
        boolean hide;
        // The cast expects the current web window to be a BrowserWindow.
        BrowserWindow webWindow = (BrowserWindow) this.mWindowMgr.getCurrentWebWindow();
        if (webWindow == null) {
            hide = true;
        } else {
            hide = !webWindow.isHomePage();
        }
        // Hides and stops the panel unless the current web window is on its home page; with no web
        // window it always hides.
        if (hide && this.scaleGuidePanel != null) {
            this.scaleGuidePanel.setVisibility(View.INVISIBLE);
            ScaleGuidePanel scaleGuidePanel = this.scaleGuidePanel;
            scaleGuidePanel.getAnimator().cancel();
            scaleGuidePanel.showing = false;
        }
    }

    @Override
    public final void onGuideShown() {
        this.mDispatcher.sendMessage(1336, 0L);
    }

    /**
     * Works once per controller. It saves animationEnabled to the flag, sends 1337 with true and
     * closes the pager: at once on low-end devices or when not animated, otherwise with a 500 ms
     * fade whose listener finishes it.
     */
    public final void dismissScaleGuide(boolean animated) {
        if (!this.guideClosed) {
            SettingFlags.setFlag("6B5952CE1D3338AE1CF832C8FDFDEA75", this.animationEnabled);
            sendMessage(1337, 0, 0, Boolean.valueOf(true));
            if (this.guideView != null) {
                GuidePager guidePager = this.guideView;
                if (!SystemUtil.isHighEndDevice() || !animated) {
                    guidePager.callback.onGuideFinished();
                } else if (guidePager.getAnimation() == null) {
                    GuideAnimationListener guideAnimationListener = new GuideAnimationListener(guidePager);
                    AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
                    alphaAnimation.setDuration(500L);
                    // fillAfter keeps the pager fully transparent after the fade until the finish
                    // removes it.
                    alphaAnimation.setFillAfter(true);
                    alphaAnimation.setAnimationListener(guideAnimationListener);
                    guidePager.startAnimation(alphaAnimation);
                }
            }
            this.guideClosed = true;
        }
    }

    @Override
    public final void onGuideFinished() {
        // Finishes through the same message 1130 path as a tap on the pager.
        this.mDispatcher.sendMessage(1130, 0L);
    }
}
