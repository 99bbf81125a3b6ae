package com.uc.framework;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.widget.banner.BannerBase;
import com.uc.framework.ui.widget.banner.BannerBuilder;
import com.uc.framework.ui.widget.banner.BannerCallback;
import com.uc.framework.ui.widget.banner.BannerManager;
import com.uc.framework.ui.widget.toolbar.ToolBar;

/**
 * A window of the stack (an AbstractContainer, so getCurrentWindow hands it on) whose parts are
 * made through createTitleView, createContentView and createToolbar, and whose tool bar keeps to
 * the window's layer type (WindowLayerType).
 */
public class DefaultWindow extends AbstractContainer {
    /** Set by subclasses before drawing and event work, for tracing. */
    public int renderFlag;
    protected View titleView;
    protected ToolBar toolbarManager;
    /** The bar layer under the name these windows give it. */
    public final RelativeLayout extLayer;

    public DefaultWindow(Context context, WindowEventListener listener) {
        this(context, listener, LayoutMode.NORMAL);
    }

    public DefaultWindow(Context context, WindowEventListener listener, int layerType) {
        super(context, listener, layerType);
        this.extLayer = barLayer;
        View title = createTitleView();
        if (titleView == null) {
            titleView = title;
        }
    }

    /** Unlike the containers that lay out their own bars, it makes the plain parts. */
    @Override
    protected void onCreateParts() {
        createDefaultParts();
    }

    public int getLayerType() {
        return getLayoutMode();
    }

    public TitleLayoutParams getBaseLayerParams() {
        return getToolBarLayoutParams();
    }

    public RelativeLayout.LayoutParams getExtLayerParams() {
        return getBarLayerLayoutParams();
    }

    protected View createTitleView() {
        return getTitleBar();
    }

    /** A plain content view in the base layer. */
    @Override
    protected View createContentView() {
        FrameLayout content = new FrameLayout(getContext());
        baseLayer.addView(content, getContentLayoutParams());
        return content;
    }

    @Override
    protected final ToolBar createToolBar() {
        ToolBar bar = createToolbar();
        toolbarManager = bar;
        return bar;
    }

    protected ToolBar createToolbar() {
        return super.createToolBar();
    }

    /** A transparent window shows what lies under it; otherwise it is drawn on the windows' ground. */
    public void setTransparent(boolean transparent) {
        setBackgroundColor(transparent ? Color.TRANSPARENT : ThemeResources.getColor("skin_window_background_color"));
    }

    public void applyTheme() {
        refreshLayout();
    }

    // ---- banners, shown at the bottom of the bar layer until they are dismissed

    private BannerManager bannerManager;

    private BannerManager getBannerManager() {
        if (bannerManager == null) {
            bannerManager = new BannerManager(getContext(), new BannerCallback() {
                @Override
                public boolean canHide(View bannerView) {
                    if (bannerView.getParent() != extLayer) {
                        if (bannerView.getParent() instanceof ViewGroup) {
                            ((ViewGroup) bannerView.getParent()).removeView(bannerView);
                        }
                        extLayer.addView(bannerView, bannerParams());
                    }
                    return true;
                }

                @Override
                public boolean canShow(View bannerView) {
                    if (bannerView != null && bannerView.getParent() == extLayer) {
                        extLayer.removeView(bannerView);
                    }
                    return true;
                }

                @Override
                public void onBannerRemoved(View bannerView) {
                    bannerView.setLayoutParams(bannerParams());
                }
            });
        }
        return bannerManager;
    }

    /** Along the bottom, above a tool bar that floats in the bar layer. */
    private RelativeLayout.LayoutParams bannerParams() {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        if (toolbarManager != null && toolbarManager.getParent() == extLayer && toolbarManager.getVisibility() == View.VISIBLE) {
            lp.bottomMargin = toolbarManager.getHeight();
        }
        return lp;
    }

    public final BannerBuilder newBannerBuilder(int bannerId) {
        return getBannerManager().createBuilder(bannerId);
    }

    public final void showBanner(BannerBase banner) {
        getBannerManager().show(banner, 0);
    }
}
