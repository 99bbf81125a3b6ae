/*
 * Receives folding-bar events for the search view: most are passed on to the host, input requests
 * go to the view's keyboard helpers, and attaching a card's content places it in the full-page
 * title bar, creating and showing that bar as needed. Unloading a card closes the panel first,
 * without animation, before the host removes the item.
 */
package com.uc.browser.core.homepage.navigation;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.MelvaLor.model.SettingFlags;
import com.MelvaLor.model.SettingModel;
import com.MelvaLor.model.StatsModel;
import com.uc.base.system.SystemUtil;
import com.uc.browser.core.homepage.specsite.HomepageCardData;
import com.uc.uidl.bridge.MessagePackerController;

final class SearchPanelListener implements FoldingBarListener {
    final HomepageSearchView owner;

    SearchPanelListener(HomepageSearchView owner) {
        this.owner = owner;
    }

    @Override
    public final void onEmpty() {
        owner.host.dismissPanel();
    }

    @Override
    public final void onShowInput(final String text) {
        owner.showInput(text);
    }

    @Override
    public final void onHideInput() {
        owner.hideWebViewInput();
    }

    @Override
    public final void onSearch(String text) {
        StatsModel.addHomePageClick(-3, 1);
        owner.host.search(text);
    }

    @Override
    public final void onBannerViewChanged(View view) {
        owner.host.setBannerView(view);
    }

    /** A recent history row was tapped: its url is opened. */
    @Override
    public final void onItemClick(String url) {
        owner.host.loadUrl(url);
    }

    /** A recent history row was long pressed: the host shows its menu over it. */
    @Override
    public final void onItemLongClick(View view) {
        owner.host.setBannerView(view);
    }

    @Override
    public final void onItemLoad(HomepageCardData item) {
        owner.host.loadItem(item);
    }

    @Override
    public final void onItemAttached(View contentView, HomepageCardData item, int index) {
        // The title bar is created on the first attach that has content; it is full size and added
        // last, so it lies over the scroll view in the FrameLayout.
        if (contentView != null) {
            if (owner.titleBar == null) {
                owner.titleBar = new FullPageTitleBar(owner.getContext());
                owner.titleBar.closeListener = owner.panelListener;

                FrameLayout.LayoutParams tbParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);
                owner.titleBar.setFocusableInTouchMode(true);

                owner.addView(owner.titleBar, tbParams);
            }

            FullPageTitleBar titleBar = owner.titleBar;
            if (contentView != null) {
                // The content is detached from any earlier parent because a view can have only one
                // parent, and the bar's previous content is removed so it holds one at a time; -1,
                // -1 add it with match-parent size.
                if (contentView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) contentView.getParent()).removeView(contentView);
                }
                if (titleBar.contentView != null) {
                    titleBar.removeView(titleBar.contentView);
                }
                titleBar.contentView = contentView;
                titleBar.addView(titleBar.contentView, -1, -1);
            }

            if (item != null) {
                String title = item.title;
                owner.titleBar.titleView.setText(title);
            }

            // When animating, the content is hidden and the push animation started; otherwise the
            // bar takes focus at once.
            if (!owner.isPanelShowing()) {
                boolean shouldAnimate = SystemUtil.isAnimationSupported() && SettingModel.isAnimationEnabled();

                FullPageTitleBar bar = owner.titleBar;
                if (!bar.isShowing()) {
                    bar.clearAnimation();
                    bar.setVisibility(View.VISIBLE);
                    if (shouldAnimate) {
                        bar.contentView.setVisibility(View.GONE);
                        bar.startAnimation(bar.pushAnimation);
                    } else {
                        bar.requestFocusFromTouch();
                    }

                    // A persisted flag makes this block run once: the first time the bar is shown,
                    // message 1765 is sent and a custom stat is recorded.
                    if (!SettingFlags.getFlag("D469CD6D67B15A6A4519FDCAA48B544F")) {
                        SettingFlags.setFlag("D469CD6D67B15A6A4519FDCAA48B544F", true);
                        MessagePackerController.getInstance().sendMessageSync(1765);
                        StatsModel.addCustomStats("lr_040");
                    }
                }
            }
        }

        // The host is told of every attach, including those with null content, which skip the
        // title bar.
        owner.host.attachItem(item, index);
    }

    @Override
    public final void onItemUnload(HomepageCardData item) {
        if (owner.isPanelShowing()) {
            owner.hidePanel(false);
        }
        owner.host.removeItem(item);
    }
}
