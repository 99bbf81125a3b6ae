/*
 * Routes clicks from one banner's views: BannerManager binds one instance to each banner id, and a
 * click finds that banner in the manager's list by id.
 */
package com.uc.framework.ui.widget.banner;

import android.view.View;

import java.util.List;

/**
 * 点击关闭按钮时关闭对应Banner，其余点击转交给Banner的监听器
 */
final class BannerClickListener implements View.OnClickListener {

    final BannerManager manager;
    int bannerId;

    public BannerClickListener(BannerManager manager, int bannerId) {
        this.manager = manager;
        this.bannerId = bannerId;
    }

    @Override
    public final void onClick(View v) {
        if (v != null) {
            for (BannerBase banner : (List<BannerBase>) manager.banners) {
                if (banner.bannerId == bannerId) {
                    // A click from the view holding baseId closes the banner with animation and
                    // informs its listener; any other view id is passed on to the listener.
                    if (BannerBase.baseId == v.getId()) {
                        manager.dismissBanner(bannerId, true, true);
                        // the list was modified, stop iterating
                        break;
                    }
                    if (banner.listener != null) {
                        banner.listener.onBannerClick(manager, bannerId, v.getId());
                    }
                    // the listener may have dismissed it, which changes the list
                    break;
                }
            }
        }
    }
}
