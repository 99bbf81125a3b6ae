/*
 * Lays out homepage cards as a grid of folding items and sizes its own height to the rows they
 * need. The grid has 2 or 3 columns in portrait and 2 in landscape. fillItems replaces every item
 * and schedules the old items' web windows for delayed teardown; type 1 cards become plain items
 * and type 2 cards become a recent-history item. onItemClicked opens one item at a time, and
 * mCurrentItem blocks further clicks until clearCurrentItem runs. An item's web card is created
 * and loaded on its first open, and the listener then receives the content view to display.
 */
package com.uc.browser.core.homepage.navigation;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.MelvaLor.Public.Interface.IWebViewU3;
import com.MelvaLor.Row.R;
import com.MelvaLor.model.HistoryModel;
import com.MelvaLor.model.IconCache;
import com.uc.base.util.assistant.ErrorReporter;
import com.uc.base.util.assistant.UCAssert;
import com.uc.base.util.device.ScreenMetrics;
import com.uc.base.util.shellnetwork.URLUtil;
import com.uc.base.util.temp.FeatureFlags;
import com.uc.base.util.text.StringUtil;
import com.uc.browser.core.history.HistoryItemData;
import com.uc.browser.core.homepage.HomepageWebCard;
import com.uc.browser.core.homepage.HomepageWebManager;
import com.uc.browser.core.homepage.specsite.HomepageCardData;
import com.uc.framework.theme.Theme;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.ui.widget.OrientationGridLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class HomepageFoldingBar extends OrientationGridLayout implements FoldItemListener {
    /**
     * Folding items in data order, matching the child views; fillItems rebuilds it and findItem
     * searches it.
     */
    List items = new ArrayList();
    /**
     * Passed to each HomepageWebCard created on first open; while it is null, no web card is
     * created.
     */
    HomepageWebManager bindItems;
    private int landscapeColumns;
    private int landscapeItemHeight;
    FoldingBarListener listener;
    /**
     * URLs already loaded through loadUrl; reopening one of them calls clearXhtmlCache first.
     * Created on first use.
     */
    private ArrayList loadedUrls;
    private int portraitColumns;
    private int portraitItemHeight;
    /**
     * The open item. While it is non-null, onItemClicked ignores clicks.
     */
    FoldingItemView mCurrentItem;
    public HomepageFoldingBar(Context context) {
        super(context);
        // updateHeight treats 1 as portrait.
        this.orientationMode = 1;
        ThemeManager.getInstance().getTheme();
        this.landscapeItemHeight = (int)Theme.getDimension(R.dimen.inter_foldingbar_item_height_landscape);
        this.portraitItemHeight = (int)Theme.getDimension(R.dimen.inter_foldingbar_item_height_portrait);
        // Screens narrower than 480 get 2 portrait columns instead of 3.
        if(ScreenMetrics.getScreenWidth() < 480) {
            this.portraitColumns = 2;
        } else {
            this.portraitColumns = 3;
        }

        this.landscapeColumns = 2;
        this.layoutFlag = false;
    }

    /**
     * Null or empty data leaves the current items untouched; any other data replaces everything
     * shown.
     */
    public final void fillItems(List data) {
        if(data == null) {
            return;
        }

        int size = data.size();
        if(size <= 0) {
            return;
        }

        // Unloads the open item first, so the listener hears onItemUnload before the views are
        // removed.
        this.clearCurrentItem();
        Iterator iter = this.items.iterator();
        // Old web windows are destroyed on a stagger: 1000 ms for the first and 200 ms more for
        // each one after it. For example, three old items are destroyed at 1000, 1200 and 1400 ms,
        // spreading the teardown out after the rebuild.
        int delay = 1000;
        while(iter.hasNext()) {
            FoldingItemView excFolding = (FoldingItemView)iter.next();
            if(excFolding == null) {

            } else {
                iter.remove();
                this.postDelayed(new DestroyWebWindowTask(this, excFolding), ((long)delay));
                delay += 200;
            }
        }

        if(this.getChildCount() > 0) {
            this.removeAllViews();
        }

        // Item numbers are 1-based data positions, so skipped null or unknown-type cards leave
        // gaps: [type 1, null, type 2] yields items 1 and 3.
        for(int index = 0; index < size; ++index) {
            HomepageCardData card = (HomepageCardData)data.get(index);
            if(card == null) {

            } else {
                switch(card.type) {
                    case 1: {
                        FoldingItemView foldItem = new FoldingItemView(this.mContext, this, index + 1);
                        foldItem.bind(card);
                        this.addView(foldItem);
                        this.items.add(foldItem);
                        break;
                    }
                    case 2: {
                        ThemeManager.getInstance().getTheme();
                        // The recent-history card's title is replaced with a localized theme
                        // string.
                        String title = Theme.getString(1185);
                        card.title = title;
                        HomepageFoldingBar.fillRecentHistoryUnitList2(this, card, index + 1);
                        break;
                    }
                }
            }
        }

        // Height follows the number of items added, not the data size, because skipped cards add
        // no view.
        this.updateHeight(this.items.size());
    }

    /**
     * Builds the recent-history item and gives it the bar's listener as its row action listener.
     * Setting highlighted makes the first open with a built content view fill the history list.
     */
    private static void fillRecentHistoryUnitList2(HomepageFoldingBar foldingBar, HomepageCardData indexLevel, int index) {
        RecentHistoryFoldingItem recentItem = new RecentHistoryFoldingItem(foldingBar.mContext, foldingBar, index);
        recentItem.actionListener = foldingBar.listener;
        // Covers a list that already exists; when RecentHistoryFoldingItem.onClick builds the list
        // later, it copies actionListener in itself.
        if(recentItem.historyList != null) {
            recentItem.historyList.actionListener = recentItem.actionListener;
        }

        recentItem.bind(indexLevel);
        recentItem.highlighted = true;
        foldingBar.addView(recentItem);
        foldingBar.items.add(recentItem);
    }

    /**
     * Sends onItemUnload only when both a listener and an open item exist. It always clears
     * mCurrentItem, which lets onItemClicked accept clicks again.
     */
    public final void clearCurrentItem() {
        if(this.listener != null && this.mCurrentItem != null) {
            this.listener.onItemUnload(this.mCurrentItem.itemData);
        }

        this.mCurrentItem = null;
    }

    /**
     * Rebuilds a recent-history item's rows from the most recently visited history. It does
     * nothing for other items and touches the list only once the list is built. It clears
     * highlighted at the end, so the next open does not refill the list unless the item is flagged
     * again.
     */
    static void fillRecentHistory(FoldingItemView item) {
        if(!(item instanceof RecentHistoryFoldingItem)) {
            return;
        }

        RecentHistoryFoldingItem recentItem = (RecentHistoryFoldingItem)item;
        List cache = HistoryModel.getInstance().getMostRecentVistedHistoryDataList();
        if(recentItem.historyList != null) {
            RecentHistoryListView listView = recentItem.historyList;
            // All rows are detached first, so the parent check below passes and each visible row
            // is blanked and moved to the spare pool.
            listView.removeAllViews();
            for(Iterator iter = listView.visibleItems.iterator(); iter.hasNext();/**/) {
                RecentHistoryItemView recentView = (RecentHistoryItemView)iter.next();
                if(recentView == null) {

                } else {
                    iter.remove();
                    if(recentView != null) {
                        if(recentView.getParent() != null) {

                        } else {
                            recentView.setTitle(null);
                            recentView.url = null;
                            recentView.setIcon(null);
                            if(!listView.spareItems.contains(recentView)) {
                                listView.spareItems.add(recentView);
                            }
                        }
                    }
                }
            }

            if(cache != null && cache.size() != 0) {
                IconCache iconCache = IconCache.getInstance();
                Iterator iter = cache.iterator();
                int index = 0;
                // At most 8 rows, matching the cap in obtainItem. Entries skipped for lacking both
                // a title and an address do not use up a slot, because index advances only after a
                // row is added.
                while(iter.hasNext() && index < 8) {
                    HistoryItemData dataItem = (HistoryItemData)iter.next();
                    // The icon is looked up by getUrl, while the row opens getOriginalUrl.
                    String iconKey = iconCache.getIconKey(dataItem.getUrl());
                    String iconPath = iconCache.getIconPathByKey(iconKey);
                    String title = dataItem.getName();
                    if(TextUtils.isEmpty(title)) {
                        // fall back to the page address when the entry has no title
                        title = URLUtil.getValidUrl(dataItem.getOriginalUrl());
                        if(TextUtils.isEmpty(title)) {
                            continue;
                        }
                    }

                    RecentHistoryItemView view = listView.obtainItem();
                    // obtainItem returns null once 8 rows are visible, which ends the fill.
                    if(view == null) {
                        break;
                    }

                    String url = dataItem.getOriginalUrl();
                    if(view != null) {
                        view.setTitle(title);
                        view.url = url;
                        Drawable icon = RecentHistoryListView.loadIcon(iconPath);
                        view.setIcon(icon);
                        view.iconKey = iconKey;
                        listView.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, listView.itemHeight));
                    }

                    ++index;
                }
            } else {
                // The empty view is built and themed only once. It is re-added below on each fill,
                // because removeAllViews detached it.
                if(listView.emptyView == null) {
                    listView.buildEmptyView();
                    listView.updateEmptyView();
                }

                ThemeManager.getInstance().getTheme();
                int height = (int)Theme.getDimension(R.dimen.home_page_most_recent_empty_view_height);
                listView.addView(listView.emptyView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            }
        }

        recentItem.highlighted = false;
    }

    @Override
    public final void onItemClicked(FoldingItemView item) {
        // A null item, or any click while another item is open, is ignored.
        if(item == null || this.mCurrentItem != null) {
            return;
        }

        // With no card data, mCurrentItem is not set, but the listener below still receives
        // onItemAttached with null data.
        HomepageCardData cardData = item.itemData;
        if(cardData != null) {
            this.mCurrentItem = item;
            String url = cardData.url;
            View view = item.getContentView();
            if(view == null) {
                // A type 2 item is expected to have built its content view before it reports the
                // click.
                if(cardData.type == 2) {
                    UCAssert.mustOk(false);
                } else if(StringUtil.isEmpty(url)) {
                    if(this.listener != null) {
                        this.listener.onEmpty();
                        return;
                    }

                } else if(this.bindItems != null && item.content == null && item.itemData != null) {
                    HomepageCardData data = item.itemData;
                    String wb_url = data.url;
                    if(StringUtil.isEmpty(wb_url)) {

                    } else {
                        HomepageWebCard homeCard = new HomepageWebCard(this.getContext(), this.bindItems);
                        this.setupWebView(homeCard);
                        if(this.listener != null) {
                            this.listener.onItemLoad(data);
                        }

                        // Inline HTML, when present, is loaded directly against baseUrl; otherwise
                        // the URL itself is loaded.
                        String content = data.htmlContent;
                        if(StringUtil.isEmpty(content)) {
                            boolean hasUrl = false;
                            // A URL loaded before gets clearXhtmlCache before it is reloaded. A
                            // failure there is reported and loading continues; a new URL is
                            // recorded instead.
                            if(wb_url != null && this.loadedUrls != null && this.loadedUrls.contains(wb_url)) {
                                hasUrl = true;
                            }


                            if(hasUrl) {
                                if(homeCard.webWindow != null && homeCard.webWindow.getCoreView() instanceof IWebViewU3) {
                                    IWebViewU3 webView = (IWebViewU3)homeCard.webWindow.getCoreView();
                                    try {
                                        webView.clearXhtmlCache(wb_url);
                                    } catch(Exception e) {
                                        ErrorReporter.report();
                                    }
                                }
                            } else if(wb_url != null && wb_url.length() != 0) {
                                if(this.loadedUrls == null) {
                                    this.loadedUrls = new ArrayList();
                                }

                                if(!this.loadedUrls.contains(wb_url)) {
                                    this.loadedUrls.add(wb_url);
                                }
                            }

                            if(homeCard.webWindow != null) {
                                homeCard.targetUrl = wb_url;
                            }

                            if(homeCard.webWindow != null) {
                                homeCard.webWindow.loadUrl(wb_url);
                            }
                        } else {
                            homeCard.webWindow.loadDataWithBaseURL(data.baseUrl, content, "text/html", "UTF-8", data.baseUrl);
                        }

                        // Storing the card makes later opens of this item skip the creation
                        // branch.
                        item.content = homeCard;
                    }
                }
            } else if(item.highlighted) {
                if(cardData.type == 2) {
                    fillRecentHistory(item);
                } else {
                    this.refreshItem(item);
                }
            }
        }

        // getContentView is read again here because item.content may have just been assigned
        // above.
        if(this.listener != null) {
            this.listener.onItemAttached(item.getContentView(), cardData, item.index);
        }

        return;
    }

    /**
     * Items without a card or data are ignored. For the open item, it reloads any inline HTML and
     * clears highlighted. For an item that is not open, it only sets highlighted, so the reload
     * happens when onItemClicked later calls this with the item as current.
     */
    final void refreshItem(FoldingItemView item) {
        if(item == null || item.content == null || item.itemData == null) {

        } else {
            HomepageCardData itemData = item.itemData;
            if(this.mCurrentItem == item) {
                String content = itemData.htmlContent;
                if(!StringUtil.isEmpty(content)) {
                    item.content.webWindow.loadDataWithBaseURL(itemData.baseUrl, content, "text/html", "UTF-8", itemData.baseUrl);
                }

                item.highlighted = false;
            } else {
                item.highlighted = true;
            }
        }
    }

    /**
     * The soft keyboard listener is attached only in input mode 2 and cleared otherwise; cards
     * without a web window are skipped.
     */
    final void setupWebView(HomepageWebCard card) {
        if(card == null || card.webWindow == null) {

        } else if(FeatureFlags.getInputMode() == 2) {
            card.webWindow.setSoftKeyboardListener(this.listener);
        } else {
            card.webWindow.setSoftKeyboardListener(null);
        }
    }

    /**
     * Rows are ceil(count / columns), computed as (count - 1) / columns + 1. For example, 5 items
     * give 2 portrait rows at 3 columns and 3 landscape rows at 2 columns. Height becomes the
     * padding plus rows times the current orientation's item height; a count of 0 changes nothing.
     */
    final void updateHeight(int itemCnt) {
        int rowHeight = 0;
        if(itemCnt > 0 && this.portraitColumns > 0 && this.landscapeColumns > 0) {
            int portraitRows = 0;
            if(itemCnt > 0) {
                portraitRows = (itemCnt - 1) / this.portraitColumns + 1;
            }

            this.setPortraitGrid(portraitRows, this.portraitColumns);
            int landscapeRows = 0;
            if(itemCnt > 0) {
                landscapeRows = (itemCnt - 1) / this.landscapeColumns + 1;
            }

            this.setLandscapeGrid(landscapeRows, this.landscapeColumns);
            // Without layout params, the grid shape is updated but the height is not.
            ViewGroup.LayoutParams layout = this.getLayoutParams();
            if(layout != null) {
                // 1 for portrait, otherwise 0, because rowHeight is still 0 at this point.
                int portraitMode = this.orientationMode == 1 ? 1 : rowHeight;
                int contentHeight;
                if(portraitMode != 0) {
                    rowHeight = this.portraitItemHeight;
                    contentHeight = portraitRows * rowHeight;
                } else {
                    rowHeight = this.landscapeItemHeight;
                    contentHeight = landscapeRows * rowHeight;
                }

                layout.height = this.getPaddingTop() + contentHeight + this.getPaddingBottom();
                this.setLayoutParams(layout);
            }
        }
    }

    /**
     * Returns the first item whose card URL equals data.url. Returns null when data is null, its
     * URL is empty or nothing matches.
     */
    public final FoldingItemView findItem(HomepageCardData data) {
        if(data != null && !TextUtils.isEmpty(data.url)) {
            Iterator iter = this.items.iterator();
            while(iter.hasNext()) {
                FoldingItemView item = (FoldingItemView)iter.next();
                if(item == null || item.itemData == null || !data.url.equals(item.itemData.url)) {

                } else {
                    return item;
                }

            }
        }

        return null;
    }



}
