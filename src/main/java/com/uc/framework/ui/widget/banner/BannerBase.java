/*
 * Fields every banner shares (id, closability, root view, listener) and three consecutive button
 * view ids.
 */
package com.uc.framework.ui.widget.banner;

import android.view.View;

import com.uc.base.util.temp.FeatureFlags;

public class BannerBase {

    /**
     * Views given this id act as close controls: BannerClickListener dismisses the banner on their
     * clicks.
     */
    public static final int baseId = FeatureFlags.generateId();
    public static final int positiveButtonId = baseId + 1;
    public static final int secondaryButtonId = baseId + 2;
    /**
     * banner id
     */
    public int bannerId;

    /**
     * banner 是否可以关闭
     */
    public boolean closable = false;
    /**
     * UI实际内容View
     */
    public View bannerView = null;
    /**
     * 回调
     */
    public BannerListener listener;

    /**
     * Refresh the banner state
     */
    public void refresh() {}
}
