/*
 * Tabbed window that manages skins and wallpapers. Four lists are shared with its helper classes:
 * onlineSkins and localSkins back the skin grid and wallpaper list through LocalSkinSource and
 * OnlineSkinSource, while selectedLocal and selectedOnline record items whose load or install has
 * started. Both pages are created lazily and added as tabs with a footer bar at construction.
 * Actions go to the SkinManagerCallback, and list changes are followed by pruneSelection on the
 * page concerned so its selection and toolbar stay in step.
 */
package com.uc.browser.core.skinmgmt;

import android.content.Context;
import android.view.View;

import com.MelvaLor.model.SettingModel;
import com.MelvaLor.model.StatsModel;
import com.uc.base.util.assistant.UCAssert;
import com.uc.framework.TabPage;
import com.uc.framework.TabWindow;
import com.uc.framework.resources.ThemeInfo;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.widget.dialog.BaseKeyDialog;
import com.uc.framework.ui.widget.dialog.BaseListDialog;
import com.uc.framework.ui.widget.toast.ToastManager;

import java.util.ArrayList;
import java.util.List;

public final class SkinManagerPanel extends TabWindow implements View.OnClickListener {
    private WallpaperListWindow wallpaperList;
    final List localSkins = new ArrayList();
    final List onlineSkins = new ArrayList();
    /**
     * Items whose install has started; LocalSkinSource reports them as applying.
     */
    final List selectedOnline = new ArrayList();
    /**
     * Items passed to access$3000; isSkinSelected reads it, so both sources show them as selected.
     */
    final List selectedLocal = new ArrayList();
    private SkinGridPage skinGrid;
    protected int mode;
    SkinManagerCallback skinController;
    SkinFooterBar footerBar;

    static ThemeInfo access$2900(SkinItem skinItem) {
        return SkinHelper.toThemeInfo(skinItem);
    }

    static void access$3000(SkinManagerPanel panel, Skinnable skin) {
        // An item already in selectedLocal is skipped, so repeated calls load it once.
        if (skin != null && !panel.selectedLocal.contains(skin)) {
            panel.selectedLocal.add(skin);
            if (skin instanceof WallpaperInfo) {
                // Only a load that reports success refreshes the page; on failure the item still
                // stays in selectedLocal.
                if (panel.skinController.loadWallpaper((WallpaperInfo) skin)) {
                    panel.loadShadowDrawable().pruneSelection();
                }
            } else if (skin instanceof SkinItem) {
                ThemeInfo themeInfo = SkinHelper.toThemeInfo((SkinItem) skin);
                if (panel.skinController.loadTheme(themeInfo)) {
                    panel.getLocalSkinGrid().pruneSelection();
                }
            }
        }
    }

    static void access$3100(SkinManagerPanel panel, SkinItem skinItem) {
        if (skinItem != null && !panel.selectedOnline.contains(skinItem)) {
            if (skinItem != null && !panel.selectedOnline.contains(skinItem)) {
                panel.selectedOnline.add(skinItem);
                panel.getLocalSkinGrid().pruneSelection();
            }
            // The install and toast run once per item, guarded by the outer selectedOnline check.
            panel.skinController.installTheme(SkinHelper.toThemeInfo(skinItem));
            ToastManager toastManager = ToastManager.getInstance();
            ThemeManager.getInstance().getTheme();
            toastManager.showToast(ThemeResources.getString(996), 0);
        }
    }

    public SkinManagerPanel(Context context, SkinManagerCallback callback) {
        super(context, callback);
        UCAssert.mustNotNull(callback);
        this.skinController = callback;
        this.mode = -1;
        setTitleText(ThemeResources.getString(961));
        // Tab order is skin grid, wallpaper list, footer bar; the lazy getters create both pages
        // here.
        addTab((TabPage) getLocalSkinGrid());
        addTab((TabPage) loadShadowDrawable());
        this.footerBar = new SkinFooterBar(this.mContext, this);
        addTab(this.footerBar);
    }

    @Override
    public final void refreshLayout() {
        super.refreshLayout();
        // Both pages prune after layout, so selections of items no longer listed are dropped.
        loadShadowDrawable().pruneSelection();
        getLocalSkinGrid().pruneSelection();
    }

    @Override
    protected final View createTitleBar() {
        SkinTitleBar skinTitleBar = new SkinTitleBar(this.mContext, this);
        skinTitleBar.setLayoutParams(createTitleBarLayoutParams());
        skinTitleBar.setId(4096);
        this.mTitleBarContainer.addView(skinTitleBar);
        return skinTitleBar;
    }

    public final SkinGridPage getLocalSkinGrid() {
        if (this.skinGrid == null) {
            // The grid gets its own PanelActionHandler and a LocalSkinSource over this panel, so
            // its items are onlineSkins.
            this.skinGrid = new SkinGridPage(this.mContext, new PanelActionHandler(this), new LocalSkinSource(this));
        }
        return this.skinGrid;
    }

    protected final boolean isSkinSelected(Skinnable skin) {
        return this.selectedLocal.contains(skin);
    }

    public final WallpaperListWindow loadShadowDrawable() {
        if (this.wallpaperList == null) {
            // The wallpaper list reads localSkins through OnlineSkinSource and reports through a
            // SkinToolbarCallback.
            this.wallpaperList = new WallpaperListWindow(this.mContext, new SkinToolbarCallback(this), new OnlineSkinSource(this));
        }
        return this.wallpaperList;
    }

    final void unselectSkin(Skinnable skin) {
        // Only an item in selectedLocal is removed; the page refreshed depends on its type, the
        // wallpaper list for WallpaperInfo and the skin grid for SkinItem.
        if (skin != null && this.selectedLocal.contains(skin)) {
            this.selectedLocal.remove(skin);
            if (skin instanceof WallpaperInfo) {
                loadShadowDrawable().pruneSelection();
            } else if (skin instanceof SkinItem) {
                getLocalSkinGrid().pruneSelection();
            }
        }
    }

    /** A skin or wallpaper whose file is missing: its file is loaded. */
    final void deleteSkin(Skinnable skin) {
        access$3000(this, skin);
    }

    final void unselectItem(SkinItem item) {
        // Only an item in selectedOnline is removed, after which the skin grid prunes its
        // selection.
        if (item != null && this.selectedOnline.contains(item)) {
            this.selectedOnline.remove(item);
            getLocalSkinGrid().pruneSelection();
        }
    }

    @Override
    public final void onRefresh() {
        super.onRefresh();
        StatsModel.addCustomStats("lhskin_01");
    }

    @Override
    public final void onStateChanged(int i) {
        super.onStateChanged(i);
        // 90005 and 90006 trigger controller actions and stats; other states only run the
        // superclass handler.
        switch (i) {
            case 90005:
                this.skinController.onPrimaryAction();
                StatsModel.addCustomStats("lhskin_02a");
                return;
            case 90006:
                this.skinController.onSecondaryAction();
                StatsModel.addCustomStats("lhskin_02b");
                return;
            default:
                return;
        }
    }

    final void showSkinActions(String title, String subtitle, String skinPath) {
        ThemeManager.getInstance().getTheme();
        String text = ThemeResources.getString(994);
        // The #name# placeholder in the message is replaced by the title.
        BaseListDialog dialog = BaseKeyDialog.create(this.mContext, text.replace("#name#", title));
        // The title, subtitle and path are handed to ConfirmSkinActionListener for the button
        // click.
        dialog.setClickInterceptor(new ConfirmSkinActionListener(this, title, subtitle, skinPath));
        text = ThemeResources.getString(958);
        ThemeManager.getInstance().getTheme();
        dialog.setButtons(text, ThemeResources.getString(959));
        dialog.showDialog();
    }

    @Override
    public final void onClick(View v) {
        // Only clicks on a PageColorView are handled; its colorTheme goes to the controller.
        if (v instanceof PageColorView) {
            PageColorView pageColorView = (PageColorView) v;
            this.skinController.onPageColorSelected(pageColorView.colorTheme);
        }
    }

    static SkinItem toSkinItem(ThemeInfo themeInfo) {
        return SkinHelper.toItem(themeInfo);
    }

    public final void moveTabBar() {
        // The footer bar always marks the stored PageColorTheme as selected, but day colors are
        // applied only when night mode is off.
        boolean isNightMode = SettingModel.getBooleanValueByKey("IsNightMode");
        String valueByKey = SettingModel.getValueByKey("PageColorTheme");
        this.footerBar.setSelectedTheme(valueByKey);
        if (!isNightMode) {
            this.footerBar.applyDayColors();
        }
    }
}
