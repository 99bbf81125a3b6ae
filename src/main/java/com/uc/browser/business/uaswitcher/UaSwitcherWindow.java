/*
 * Builds a settings list once, at construction: one row per site from the host's getSpecialSites,
 * with its value taken from getUaTypes (default 1, mobile) and lite/mobile/desktop labels. The
 * other-host row gets only mobile and desktop labels and a localized name. Tapping a row
 * highlights it and opens a popup beside it; choosing a mode updates the row and passes the mode
 * to the host's setUaType. Because the other-host popup starts at mobile, its stored type is
 * lowered by one for display and raised by one again in setUaType.
 */
package com.uc.browser.business.uaswitcher;

import android.content.Context;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.View;

import com.uc.base.util.text.StringUtil;
import com.uc.browser.core.setting.model.ItemData;
import com.uc.browser.core.setting.model.ItemListModel;
import com.uc.browser.core.setting.view.PreloadItemListener;
import com.uc.browser.core.setting.view.PreloadItemView;
import com.uc.browser.core.setting.view.PreloadPopupMenu;
import com.uc.framework.TitleToolbarWindow;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class UaSwitcherWindow extends TitleToolbarWindow implements PreloadItemListener {
    /**
     * Supplies sites and types and stores choices; the manager passes itself here.
     */
    private UaSwitcherHost callback;
    private UaSwitcherView switcherView;
    private String[] modeLabels;
    private String[] reducedModeLabels;
    private String otherHostName;
    /**
     * Row whose popup is open; set on click and read by onModeChanged.
     */
    private PreloadItemView selectedItem;

    public UaSwitcherWindow(Context context, UaSwitcherHost uaSwitcherHost) {
        super(context, uaSwitcherHost);
        this.callback = uaSwitcherHost;
        ThemeManager.getInstance().refresh();
        this.modeLabels = new String[]{ThemeResources.getString(1456), ThemeResources.getString(1457), ThemeResources.getString(1458)};
        // The same labels without the lite entry, used for the other-host row.
        this.reducedModeLabels = new String[]{ThemeResources.getString(1457), ThemeResources.getString(1458)};
        // Localized name shown for the other-host row; onModeChanged maps it back to
        // InterOtherHost.
        this.otherHostName = ThemeResources.getString(1463);
        setTitleText(ThemeResources.getString(1453));
        this.switcherView = new UaSwitcherView(getContext(), "");
        ThemeManager.getInstance().refresh();
        this.switcherView.setBackgroundColor(ThemeResources.getColor("skin_window_background_color"));
        UaSwitcherView uaSwitcherView = this.switcherView;
        if (uaSwitcherView != null) {
            ItemListModel itemListModel = new ItemListModel(this.mContext);
            itemListModel.listener = this;
            ArrayList items = new ArrayList();
            // A null list (config not loaded) binds no items, so the view stays empty.
            List specialSites = this.callback.getSpecialSites();
            if (specialSites != null) {
                Map uaTypes = this.callback.getUaTypes();
                boolean noUaTypes = uaTypes == null;
                Iterator it = specialSites.iterator();
                while (it.hasNext()) {
                    String site = (String) it.next();
                    String uaType = noUaTypes ? "1" : String.valueOf(uaTypes.get(site));
                    if (StringUtil.isEmpty(uaType)) {
                        uaType = "1";
                    }
                    ItemData itemData;
                    if ("InterOtherHost".equals(site)) {
                        String otherHost = this.otherHostName;
                        // The other-host entry has no lite mode, so its index is shifted down by one
                        int intValue = Integer.valueOf(uaType).intValue() - 1;
                        if (intValue < 0) {
                            intValue = 0;
                        }
                        itemData = new ItemData(0, (byte) 2, otherHost, String.valueOf(intValue), otherHost, "", this.reducedModeLabels);
                    } else {
                        itemData = new ItemData(0, (byte) 2, site, uaType, site, "", this.modeLabels);
                    }
                    items.add(itemData);
                }
                itemListModel.setItems(items);
                uaSwitcherView.bind(itemListModel);
            }
        }
        this.contentLayer.addView(this.switcherView, getContentLayoutParams());
    }

    @Override
    protected final View createPlaceholderView() {
        return null;
    }

    @Override
    public final void onItemClick(PreloadItemView preloadItemView) {
        // Only titled rows of type 2, the kind built above, open the menu; the previous row is
        // unhighlighted first so that one row stays highlighted.
        if (preloadItemView.type == 2 && preloadItemView.title != null) {
            if (this.selectedItem != null) {
                this.selectedItem.setSelected(false);
            }
            preloadItemView.setSelected(true);
            this.selectedItem = preloadItemView;
            int[] location = new int[2];
            this.selectedItem.getLocationInWindow(location);
            // Places the popup at the row's right edge, level with its top.
            location[0] = location[0] + this.selectedItem.getWidth();
            PreloadPopupMenu popupMenu = PreloadPopupMenu.create(this.mContext);
            popupMenu.setItem(preloadItemView.title, preloadItemView.getKey(), this);
            popupMenu.showAt(location[0], location[1]);
            popupMenu.show();
        }
    }

    @Override
    public final void onModeChanged(int mode) {
        if (this.selectedItem != null) {
            this.selectedItem.setValue(mode);
            // When the row's key equals the localized other-host label, the choice is stored under
            // InterOtherHost; any other key is passed on as the site.
            if (this.otherHostName == null || !this.otherHostName.equals(this.selectedItem.key)) {
                this.callback.setUaType(this.selectedItem.key, mode);
            } else {
                this.callback.setUaType("InterOtherHost", mode);
            }
        }
    }

    @Override
    public final void onItemDeselected() {
        // Only clears the highlight; selectedItem still refers to the row.
        if (this.selectedItem != null) {
            this.selectedItem.setSelected(false);
        }
    }

    @Override
    public final void onNavigate(String key, int position, int value) {
    }

    @Override
    public final void refreshLayout() {
        // Reapplies the theme and background colour before the base layout refresh.
        if (this.switcherView != null) {
            this.switcherView.applyTheme();
            UaSwitcherView uaSwitcherView = this.switcherView;
            ThemeManager.getInstance().refresh();
            uaSwitcherView.setBackgroundColor(ThemeResources.getColor("skin_window_background_color"));
        }
        super.refreshLayout();
    }

    @Override
    public final void draw(Canvas canvas) {
        // Each draw, key and layout pass sets traceStage to 1 before delegating to the base class.
        this.traceStage = 1;
        super.draw(canvas);
    }

    @Override
    protected final void dispatchDraw(Canvas canvas) {
        this.traceStage = 1;
        super.dispatchDraw(canvas);
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent keyEvent) {
        this.traceStage = 1;
        return super.dispatchKeyEvent(keyEvent);
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        this.traceStage = 1;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        this.traceStage = 1;
        super.onLayout(changed, left, top, right, bottom);
    }
}
