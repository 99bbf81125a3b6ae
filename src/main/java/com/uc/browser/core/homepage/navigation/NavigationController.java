/*
 * Drives the home page navigation view: it builds the single HomepageSearchView on demand, binds
 * the site and card lists from HomepageDataManager into it, and answers the message ids it
 * registers, with the synchronous ones returning values such as bitmaps or screen rects. User
 * actions from the view come back through the HomepageHost and SiteActions methods and are mostly
 * forwarded to the dispatcher as messages; loadUrl, search, openUrl and message 1364 then also
 * call notifySiteChanged. Saving an image takes two messages that share the imageUrl field: 1846
 * records the URL and opens the save dialog, and 1847 reopens it with the name and folder from the
 * chooser's result bundle. Card update requests are throttled per key through the store's
 * ResponseCache.
 */
package com.uc.browser.core.homepage.navigation;

import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.HapticFeedbackConstants;
import android.view.View;

import com.MelvaLor.Public.Interface.IGenenalSyncResult;
import com.MelvaLor.Public.Interface.WebChromeClient;
import com.MelvaLor.model.FirstActionStatistics;
import com.MelvaLor.model.HistoryModel;
import com.MelvaLor.model.SettingFlags;
import com.MelvaLor.model.StatsModel;
import com.uc.base.system.SystemPaths;
import com.uc.base.system.SystemState;
import com.uc.base.util.assistant.ParamEncoder;
import com.uc.base.util.assistant.UCAssert;
import com.uc.base.util.shellnetwork.URLUtil;
import com.uc.base.util.text.StringUtil;
import com.uc.browser.business.picview.PicInfo;
import com.uc.browser.core.download.service.FileTypeResolver;
import com.uc.browser.core.homepage.specsite.CacheEntry;
import com.uc.browser.core.homepage.specsite.FamousSiteInfo;
import com.uc.browser.core.homepage.specsite.HomepageCardData;
import com.uc.browser.core.homepage.specsite.HomepageDataManager;
import com.uc.browser.core.homepage.specsite.HomepageStore;
import com.uc.browser.core.homepage.specsite.ResponseCache;
import com.uc.browser.core.homepage.specsite.SiteActions;
import com.uc.browser.core.homepage.specsite.SiteEvent;
import com.uc.browser.webwindow.LoadRequest;
import com.uc.data.store.DataStore;
import com.uc.framework.LegacyEnvironmentBase;
import com.uc.framework.NotificationIds;
import com.uc.framework.PanelMessageData;
import com.uc.framework.notification.NotificationCenter;
import com.uc.framework.notification.NotificationEvent;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.dialog.FileChooseDialog;
import com.uc.framework.ui.dialog.ResultCallback;
import com.uc.framework.ui.widget.contextmenu.ContextMenuBuilder;
import com.uc.framework.ui.widget.contextmenu.ContextMenuItem;
import com.uc.framework.ui.widget.contextmenu.ContextMenuManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class NavigationController extends LegacyEnvironmentBase implements HomepageHost, SiteActions {

    /**
     * Card store whose ResponseCache is used by attachItem and removeItem, and with which loadItem
     * and onSiteEvent register or unregister cards; the constructor makes this controller its
     * listener.
     */
    private HomepageStore bookmarkStore;

    /**
     * 图片的url，注意在保存的时候还需要加上图片的后缀
     */
    private String imageUrl = null;

    /**
     * Created only by getPageView and null until then, which is why most handlers that use it test
     * it first and otherwise do nothing.
     */
    HomepageSearchView pageView;

    /**
     * Filled by getInstance on its first call and reused after that.
     */
    private static NavigationController instance = null;

    /**
     * Registers the fourteen message ids that handleMessage and handleMessageSync split between
     * them, then subscribes to RESET_VIEWS, which notify handles.
     */
    public NavigationController() {
        registerMessage(1108);
        registerMessage(1277);
        registerMessage(1398);
        registerMessage(1761);
        registerMessage(1757);
        registerMessage(1774);
        registerMessage(1773);
        registerMessage(1778);
        registerMessage(1779);
        registerMessage(1775);
        registerMessage(1776);
        registerMessage(1846);
        registerMessage(1847);
        registerMessage(1364);
        // 注册通知
        NotificationCenter.getInstance().register(this, NotificationIds.RESET_VIEWS);

        // 首页站点数据model
        bookmarkStore = new HomepageStore();
        bookmarkStore.listener = this;
    }

    /**
     * handle sync message
     *
     * @param msg message
     * @return result
     */
    @Override
    public final Object handleMessageSync(Message msg) {
        // Ids 1398, 1773, 1774, 1775 and 1776 return only their own result and skip the
        // superclass. Ids 1757, 1761 and 1779 do their work and still return the superclass's
        // answer.
        Object result = null;

        if (msg.what == 1398) {
            // 当搜索面板存在并且处于显示状态时
            Boolean handled = false;
            if (pageView != null && pageView.isPanelShowing()) {
                pageView.hidePanel(false);
                handled = true;
            }
            // Boolean true only when a showing panel was hidden here; it is false when there is no
            // view or no visible panel.
            result = handled;
        } else if (msg.what == 1757) {
            // 请求焦点
            if (pageView != null && pageView.titleBar != null && pageView.titleBar.isShowing()) {
                // Focus is requested only while the title bar is showing; the message goes on to
                // the superclass either way.
                pageView.titleBar.setFocusableInTouchMode(true);
                pageView.titleBar.requestFocusFromTouch();
            }
            result = super.handleMessageSync(msg);
        } else if (msg.what == 1761) {
            // 通知各卡片的webwindow
            if (pageView != null && msg.obj instanceof Boolean) {
                // A value of true resumes every card's web window and false pauses them; items
                // without content or a web window are skipped.
                boolean isComposeUrl = (Boolean) msg.obj;

                for (FoldingItemView i : (List<FoldingItemView>) pageView.suggestionAdapter.items) {
                    if (i != null && i.content != null && i.content.webWindow != null) {
                        if (isComposeUrl) {
                            i.content.webWindow.onResumeEvent();
                        } else {
                            i.content.webWindow.onPauseEvent();
                        }
                    }
                }
            }
            result = super.handleMessageSync(msg);
        } else if (msg.what == 1773) {
            // The site is found by URL prefix and its bitmap is returned, or null when nothing
            // matches; 1774 does the same for cards by exact key.
            FamousSiteInfo item = findEntryByPrefix((String) msg.obj);
            result = (item == null ? null : item.bitmap);
        } else if (msg.what == 1774) {
            HomepageCardData item = findEntryByKey((String) msg.obj);
            result = (item == null ? null : item.bitmap);
        } else if (msg.what == 1779) {
            // 收起面板
            if (pageView != null) {
                pageView.dismiss();
            }
            result = super.handleMessageSync(msg);
        } else if (msg.what == 1775) {
            // Returns the on-screen rectangle of the icon for the anchor. Famous sites are tried
            // by URL prefix first, and cards are tried by key only when no site matches.
            String anchor = (String) msg.obj;
            if (bookmarkStore != null && pageView != null) {
                FamousSiteInfo matchSpecModel = findEntryByPrefix(anchor);
                if (matchSpecModel != null) {
                    Rect rv = null;

                    if (pageView.suggestionView == null) {
                        rv = null;
                    } else {
                        // Starts as an empty rect, so a missing item view or missing icon bounds
                        // yields (0,0,0,0) rather than null. Null comes back only when the
                        // suggestion view is absent or nothing matches at all.
                        Rect result1 = new Rect(0, 0, 0, 0);
                        FamousSiteItemView viewItem = pageView.suggestionView
                            .findItemView(matchSpecModel);

                        if (viewItem != null) {
                            int[] posInWindow = new int[2];
                            viewItem.getLocationOnScreen(posInWindow);
                            Rect iconBounds = viewItem.iconBounds;
                            if (iconBounds != null) {
                                // Screen position plus the icon's offset inside the item. For
                                // example, a view at screen (100,200) with icon bounds
                                // (10,20,58,68) gives (110,220,158,268).
                                result1.left = posInWindow[0] + iconBounds.left;
                                result1.top = posInWindow[1] + iconBounds.top;
                                result1.right = result1.left + iconBounds.width();
                                result1.bottom = result1.top + iconBounds.height();
                            }
                        }
                        rv = result1;
                    }

                    result = rv;
                } else {
                    HomepageCardData dataItem = findEntryByKey(anchor);
                    if (dataItem != null) {
                        Rect rv = null;

                        if (pageView.suggestionAdapter == null) {
                            rv = null;
                        } else {
                            // Same computation as for famous sites, but using the folding item the
                            // adapter finds for the card.
                            Rect result1 = new Rect(0, 0, 0, 0);
                            FoldingItemView view = pageView.suggestionAdapter.findItem(dataItem);

                            if (view != null) {
                                int[] posInWindow = new int[2];
                                view.getLocationOnScreen(posInWindow);
                                Rect iconBounds = view.iconBounds;
                                if (iconBounds != null) {
                                    result1.left = posInWindow[0] + iconBounds.left;
                                    result1.top = posInWindow[1] + iconBounds.top;
                                    result1.right = result1.left + iconBounds.width();
                                    result1.bottom = result1.top + iconBounds.height();
                                }
                            }
                            rv = result1;
                        }

                        result = rv;
                    }
                }
            }
        } else if (msg.what == 1776) {
            if (pageView != null) {
                if (msg.obj != null && msg.obj instanceof Integer) {
                    // Scrolls vertically by the Integer in obj; any other payload is ignored and
                    // the result stays null.
                    pageView.scrollView.scrollBy(0, (Integer) msg.obj);
                }
            }
        } else {
            result = super.handleMessageSync(msg);
        }
        return result;
    }

    /**
     * handle message
     *
     * @param msg message
     */
    @Override
    public final void handleMessage(Message msg) {
        // Only the first recent-history item is touched, and the loop then stops. It is refilled
        // at once if it is the current item, and otherwise only flagged as highlighted.
        if (msg.what == 1277) {
            if (pageView != null) {
                HomepageFoldingBar container = pageView.suggestionAdapter;
                int s = container.items.size();
                for (int t = 0; t < s; t++) {
                    FoldingItemView view = (FoldingItemView) container.items.get(t);
                    if (view instanceof RecentHistoryFoldingItem) {
                        if (view == container.mCurrentItem) {
                            HomepageFoldingBar.fillRecentHistory(view);
                        } else {
                            view.highlighted = true;
                        }
                        break;
                    }
                }
            }
        } else if (msg.what == 1364) {
            // A page for the home page's sites (menu, bookmarks, history, web-app
            // recommendation): id -1 adds it, another id puts it in that site's place.
            Bundle site = (Bundle) msg.obj;
            HomepageDataManager.getInstance().putSite(site.getInt("id", -1), site.getString("title"),
                site.getString("url"));
            notifySiteChanged(site.getString("url"));
        } else if (msg.what == 1108) {
            String url = (String) msg.obj;
            // 给search输入框写入url
            this.getPageView().inputText(url);
        } else if (msg.what == 1778) {
            if (pageView != null) {
                // item is null when no card has that key; the view is refreshed only if the
                // adapter finds a view for it.
                HomepageCardData item = findEntryByKey((String) msg.obj);
                if (pageView.suggestionAdapter != null) {
                    FoldingItemView view = pageView.suggestionAdapter.findItem(item);
                    if (view != null) {
                        pageView.suggestionAdapter.refreshItem(view);
                    }
                }
            }
        } else if (msg.what == 1846) {
            if (msg.obj != null) {
                PicInfo picData = (PicInfo) msg.obj;
                // Without a URL nothing is opened. imageUrl is cleared first so that an earlier
                // URL is never reused.
                String url = picData == null ? null : picData.url;
                UCAssert.mustNotNull(url);
                String dir = SystemPaths.getSaveDir();
                this.imageUrl = null;
                if (url != null) {
                    // Kept for message 1847, which reads it back when it rebuilds the dialog.
                    this.imageUrl = url;
                    String name = URLUtil.getFileNameFromUrl(this.imageUrl, true, null);
                    // Getting no name from the URL gives "<current millis>.jpg", and a name
                    // without a dot gets ".jpg", so "photo" becomes "photo.jpg".
                    if (name == null) {
                        name = System.currentTimeMillis() + ".jpg";
                    } else if (name.indexOf('.') == -1) {
                        name += ".jpg";
                    }
                    // When the resolver's type for the name is anything other than 4, ".jpg" is
                    // appended again, so a name can end up with two extensions.
                    if (name != null && 4 != FileTypeResolver.getFileType(name).byteValue()) {
                        name += ".jpg";
                    }
                    // The default name is first made unique within the save directory.
                    this.createSaveDialog(fixDefaultFileName(name, dir), dir, this.imageUrl);
                    StatsModel.addCustomStats("d80");
                }
            }
        } else if (msg.what == 1847) {
            if (msg.obj != null) {
                Bundle resultBundle = (Bundle) msg.obj;

                // The chooser result holds the starting path, the name filters and a return value.
                // The first filter becomes the file name, which is empty when the array is empty,
                // and only return value 1 switches to the returned path.
                String savePath = resultBundle.getString("bundle_filechoose_file_path");
                String[] names = resultBundle
                    .getStringArray("bundle_filechoose_file_name_filters");
                String name = "";
                if (names.length > 0) {
                    name = names[0];
                }
                byte ret = resultBundle.getByte("bundle_filechoose_return_value");
                if (ret == 1) {
                    savePath = resultBundle.getString("bundle_filechoose_return_path");
                }
                // Relies on an earlier 1846 having set imageUrl; otherwise the dialog is rebuilt
                // with a null URL.
                this.createSaveDialog(name, savePath, this.imageUrl);
            }
        }
    }

    /**
     * 创建保存对话框
     *
     * @param defaultName 默认名
     * @param defaultPath 默认路径
     * @param url         url
     */
    private void createSaveDialog(String defaultName, String defaultPath, final String url) {
        // A new FileChooseCallback for each dialog; it forwards the dialog's messages to this
        // controller and saves the image when a result arrives.
        ResultCallback sc = createSaveCallback();

        ThemeManager.getInstance().prepare();
        FileChooseDialog dialog = new FileChooseDialog(
            this.mContext,
            ThemeResources.getString(638))
            .setFileInfo(defaultName, defaultPath, url);
        dialog.callback = sc;
        dialog.show();
    }

    /**
     * 防止文件名重复
     *
     * @param name        name
     * @param defaultPath path
     * @return name
     */
    private static String fixDefaultFileName(String name, String defaultPath) {
        // Null passes through unchanged, and so does a name without a dot, because the counter is
        // inserted before the suffix.
        if (name == null) {
            return name;
        }

        // 只有带后缀名的才处理
        int pos = name.lastIndexOf(".");
        if (pos < 0) {
            return name;
        }

        // 文件名
        String fileName = name.substring(0, pos);
        // 后缀名
        String extName = name.substring(pos);

        // 根据文件名生成文件
        File f = new File(defaultPath + File.separator + name);
        // 判断文件名是否已经存在
        int r = 1;
        String newName = name;
        // Tries name(1), name(2) and so on before the extension until a free name is found. For
        // example, with photo.jpg and photo(1).jpg present, photo(2).jpg is returned.
        while (f.exists() && r < 1000) {
            newName = fileName + "(" + r + ")" + extName;
            f = new File(defaultPath + File.separator + newName);
            r++;
        }
        // 做个溢出检查
        return r >= 1000 ? name : newName;
    }

    /**
     * 创建 "保存" 操作的回调
     *
     * @return 回调
     */
    private ResultCallback createSaveCallback() {
        ResultCallback callback = new FileChooseCallback(this);
        return callback;
    }

    // ----------------------------------------------------------------------------------
    //   通知
    // ----------------------------------------------------------------------------------

    /**
     * NotificationCenter notify call back
     *
     * @param event event
     */
    @Override
    public final void notify(NotificationEvent event) {
        // On RESET_VIEWS the context menu is hidden, the panel is dismissed and the layout is
        // redone; then each card's web view is set up again through the adapter.
        if (event.id == NotificationIds.RESET_VIEWS) {
            // 收起右键菜单
            ContextMenuManager cm = this.getContextMenuManager();
            if (cm != null) {
                cm.hide();
            }

            // 刷新页面
            if (pageView != null) {
                pageView.dismiss();
                pageView.updateLayout();

                for (FoldingItemView item : (List<FoldingItemView>) pageView.suggestionAdapter.items) {
                    if (item != null) {
                        pageView.suggestionAdapter.setupWebView(item.content);
                    }
                }
            }
        }
    }

    @Override
    public final void onSiteEvent(int event, String arg) {
        // REFRESH posts the rebind to the view's message queue instead of running it here, so
        // loadHomepageData runs later on the view's thread.
        if (event == SiteEvent.REFRESH) {
            if (pageView != null) {
                pageView.post(new RefreshRunnable(this));
            }
        } else if (event == SiteEvent.CHANGED && pageView != null) {
            HomepageStore store = bookmarkStore;
            HomepageCardData card = null;
            // An empty arg finds no card and changes nothing. Otherwise, the first card whose key
            // equals arg is registered for updates when it has an updateUrl and unregistered when
            // it has none.
            if (!TextUtils.isEmpty(arg)) {
                for (HomepageCardData entry
                    : (List<HomepageCardData>) HomepageDataManager.getInstance().cardData) {
                    if (arg.equals(entry.key)) {
                        card = entry;
                        break;
                    }
                }
                if (card != null) {
                    if (!TextUtils.isEmpty(card.updateUrl)) {
                        store.cardStore.registerCard(card);
                    } else {
                        store.cardStore.unregisterCard(card);
                    }
                }
            }
            // Only type-1 cards are rebound in place: the first view showing the same key gets the
            // new data and is redrawn.
            if (card != null && card.type == 1 && !TextUtils.isEmpty(card.key)) {
                // 用新数据替换对应卡片
                HomepageFoldingBar bar = pageView.suggestionAdapter;
                for (FoldingItemView view : (List<FoldingItemView>) bar.items) {
                    if (view != null && view.itemData != null && card.key.equals(view.itemData.key)) {
                        view.bind(card);
                        bar.refreshItem(view);
                        break;
                    }
                }
            }
        }
    }

    /**
     * 加载首页数据
     */
    void loadHomepageData() {
        // Does nothing until both the view exists and the data manager has loaded; getPageView and
        // the REFRESH event call it again later.
        if (pageView == null || !HomepageDataManager.getInstance().loaded) {
            return;
        }
        HomepageDataManager manager = HomepageDataManager.getInstance();

        ArrayList sites = manager.specSiteData;
        if (sites != null) {
            pageView.suggestionView.setSites(sites);
        }
        ArrayList items = manager.cardData;
        if (items != null) {
            pageView.suggestionAdapter.fillItems(items);
        }

        // Message 1771 is sent only after both lists are bound.
        sendMessage(1771);
    }

    public static NavigationController getInstance() {
        // Created on the first call and reused afterward.
        if (NavigationController.instance == null) {
            NavigationController.instance = new NavigationController();
        }
        return NavigationController.instance;
    }

    public final HomepageSearchView getPageView() {
        // The view is built once. Stored "lp_navi" data is loaded only when the manager has not
        // loaded yet and the setting flag is on, and binding runs whether or not that load
        // happened.
        if (pageView == null) {
            pageView = new HomepageSearchView(mContext, this);

            boolean enabled = SettingFlags.getFlag("6B5952CE1D3338AE1CF832C8FDFDEA75");
            HomepageDataManager manager = HomepageDataManager.getInstance();
            // 如果已经加载过了，就不加载
            if (!manager.loaded && enabled) {
                // 读取本地保存的首页数据
                byte[] data = DataStore.read("lp_navi");
                if (data != null) {
                    manager.loadData(data);
                    manager.applyData();
                }
            }

            // 绑定数据
            loadHomepageData();
        }
        return pageView;
    }

    // ---------------------------------------------------------------
    //    底层数据操作
    // ---------------------------------------------------------------

    /**
     * 根据前缀，搜索一个精品站点
     *
     * @param prefix 前缀
     * @return 结果
     */
    private static FamousSiteInfo findEntryByPrefix(String prefix) {
        // Returns the first site whose non-empty URL starts with prefix; an empty prefix therefore
        // matches the first site that has any URL.
        List list = HomepageDataManager.getInstance().specSiteData;
        if (list != null) {
            for (FamousSiteInfo model : (List<FamousSiteInfo>) list) {
                if (StringUtil.isNotEmpty(model.url) && model.url.startsWith(prefix)) {
                    return model;
                }
            }
        }

        return null;
    }

    /**
     * 根据 key 获取 item
     *
     * @param key key
     * @return result
     */
    private static HomepageCardData findEntryByKey(String key) {
        // Exact match on the key: cards with empty keys are skipped, and a null key matches
        // nothing.
        List list = HomepageDataManager.getInstance().cardData;
        if (list != null) {
            for (HomepageCardData entry : (List<HomepageCardData>) list) {
                if (StringUtil.isNotEmpty(entry.key) && entry.key.equals(key)) {
                    return entry;
                }
            }
        }

        return null;
    }

    @Override
    public final ContextMenuManager getContextMenu() {
        return super.getContextMenuManager();
    }

    /**
     * 分发同步操作的结果
     *
     * @param result 同步操作的结果
     */
    @Override
    public final void onSyncResult(IGenenalSyncResult result) {
        // The result is not handled here; it goes to the dispatcher as message 1357.
        mDispatcher.sendMessage(1357, 0, 0, result);
    }

    /**
     * 通知移动光标的操作结果
     *
     * @param result 移动光标的操作结果
     */
    @Override
    public final void onCursorMoved(WebChromeClient.MoveCursorToTextInputResult result) {
        // Posted with zero delay, so it is handled after the current message rather than inside
        // this call.
        Message m = new Message();
        m.what = 1067;
        m.obj = result;
        this.mDispatcher.sendMessageDelayed(m, 0L);
    }

    /**
     * 请求刷新
     */
    @Override
    public final void refreshItems() {
        // Message 1103 carries 1108 in arg1, and 1108 is also an id this controller handles
        // itself.
        Message m = new Message();
        m.what = 1103;
        m.arg1 = 1108;
        mDispatcher.sendMessageDelayed(m, 0L);
    }

    @Override
    public final void dismissPanel() {
        this.mDispatcher.sendEmptyMessageDelayed(1263, 0L);
    }

    /**
     * 请求文件选择（带过滤器）
     */
    @Override
    public final void onRequestHeaders(LoadRequest request, String[] filters) {
        // arg2 tells the two file-request forms apart: 2 carries the request and filters in an
        // Object array, while 1, used by onRequest, carries the request alone.
        this.mDispatcher.sendMessage(1305, 1307, 2,
            new Object[]{request, filters});
    }

    /**
     * 请求文件选择
     *
     * @param callback 加载请求
     */
    @Override
    public final void onRequest(LoadRequest callback) {
        this.mDispatcher.sendMessage(1305, 1307, 1, callback);
    }

    /**
     * 添加站点
     *
     * @param url url
     */
    @Override
    public final void loadUrl(String url) {
        // Sends message 1155 marked as an add, with the URL as both text and url, and waits for it
        // synchronously before announcing the change.
        PanelMessageData ov = new PanelMessageData();
        ov.isAdd = true;
        ov.confirm = true;
        ov.text = url;
        ov.url = url;
        ov.channel = 3;
        ov.useUrl = true;

        Message m = new Message();
        m.what = 1155;
        m.obj = ov;
        mDispatcher.sendMessageSync(m);

        notifySiteChanged(url);
    }

    /**
     * 通知站点数据修改了
     *
     * @param url url
     */
    private void notifySiteChanged(String url) {
        // 同步数据变更
        String[] data = {"", url};
        // Message 1044 with arg1 3 and a two-element array whose second element is the URL.
        this.mDispatcher.sendMessage(1044, 3, 0, data);
    }

    /**
     * 删除站点
     *
     * @param url url
     */
    @Override
    public final void search(String url) {
        // Like loadUrl, but it sends 1154 marked as not an add and carries only the text.
        PanelMessageData ov = new PanelMessageData();
        ov.isAdd = false;
        ov.text = url;
        ov.channel = 3;
        Message m = new Message();
        m.what = 1154;
        m.obj = ov;
        mDispatcher.sendMessageSync(m);

        notifySiteChanged(url);
    }

    // --------------------------------- navigation --------------------------------

    /**
     * add an entry
     */
    @Override
    public final void loadItem(HomepageCardData item) {
        if (item != null) {
            // Cards without a key or update URL are never registered, since attachItem needs both
            // to request updates.
            if (!TextUtils.isEmpty(item.key) && !TextUtils.isEmpty(item.updateUrl)) {
                bookmarkStore.cardStore.registerCard(item);
            }
        }
    }

    @Override
    public final void attachItem(HomepageCardData item, int position) {
        // Message 1755 goes out first, before any request or statistics.
        sendMessage(1755);

        HomepageStore store = bookmarkStore;
        if (item != null && !TextUtils.isEmpty(item.key) && !TextUtils.isEmpty(item.updateUrl)) {
            String key = item.key;
            ResponseCache cache = store.cardStore.responseCache;
            String url = item.updateUrl;
            String etag = item.etag;
            ArrayList params = item.params;
            // A request needs a key, URL, params and permission from SystemState; otherwise only
            // the statistics below are recorded.
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(url) && params != null
                && SystemState.isRequestAllowed()) {
                CacheEntry entry;
                // 距上次请求未超过间隔时不再请求
                boolean expired = true;
                // Missing or null cache entries are created fresh and count as expired, so a key
                // seen for the first time is requested at once.
                if (cache.entries != null && cache.entries.containsKey(key)) {
                    entry = (CacheEntry) cache.entries.get(key);
                    if (entry != null) {
                        // Throttle example: with minInterval at 60000 ms, an entry last requested
                        // 30000 ms ago is skipped, and one requested 60000 ms ago is sent again.
                        expired = System.currentTimeMillis() - entry.lastRequestTime >= cache.minInterval;
                    } else {
                        entry = new CacheEntry(cache, (byte) 0);
                        cache.entries.put(key, entry);
                    }
                } else {
                    if (cache.entries == null) {
                        cache.entries = new HashMap<>();
                    }
                    entry = new CacheEntry(cache, (byte) 0);
                    cache.entries.put(key, entry);
                }
                if (expired) {
                    // The time is stamped before the request is made, so the interval counts from
                    // sending rather than from the reply.
                    entry.key = key;
                    entry.lastRequestTime = System.currentTimeMillis();
                    boolean encode = ParamEncoder.shouldEncode(url);
                    // The etag is added as a URL parameter and Uri-encoded when non-empty. The
                    // body is built from params and encoded only when ParamEncoder says the URL
                    // needs it.
                    String requestUrl = URLUtil.addParamsToUrl(url, "etag",
                        !TextUtils.isEmpty(etag) ? Uri.encode(etag) : etag);
                    String body = ParamEncoder.encode(params, encode);
                    entry.url = requestUrl;
                    entry.body = body;
                    cache.request(requestUrl, key, body);
                }
            }
        }

        // Type-2 cards count as "sy_4". Otherwise a positive position is counted as
        // "zdlclick_<position>", so position 3 gives "zdlclick_3", and position 0 or below records
        // nothing here.
        if (item != null && item.type == 2) {
            StatsModel.addCustomStats("sy_4");
        } else if (position > 0) {
            StatsModel.addCustomStats("zdlclick_" + String.valueOf(position));
        }

        FirstActionStatistics.addAction("r09");
    }

    /**
     * reset the cached request state of an item
     *
     * @param item item
     */
    @Override
    public final void removeItem(HomepageCardData item) {
        // Message 1756 is sent synchronously before the cache entry is touched.
        sendMessageSync(1756);

        HomepageStore store = bookmarkStore;
        if (item != null && !TextUtils.isEmpty(item.key)) {
            String key = item.key;
            ResponseCache cache = store.cardStore.responseCache;
            if (cache.entries != null && cache.entries.containsKey(key)) {
                CacheEntry entry = (CacheEntry) cache.entries.get(key);
                if (entry != null) {
                    // Only the requested flag is reset; lastRequestTime stays, so attachItem's
                    // interval check still applies to the next request.
                    entry.requested = false;
                }
            }
        }
    }

    @Override
    public final void openUrl(String url, String source) {
        PanelMessageData ov = new PanelMessageData();
        ov.text = url;
        // Uses channel 4, where loadUrl and search use 3.
        ov.channel = 4;
        // The URL is attached only when it is non-empty, not an external URI and basically valid;
        // otherwise only the text is sent.
        if (!TextUtils.isEmpty(url) && !URLUtil.isExtURI(url)
            && URLUtil.isBasicallyValidURI(url)) {
            ov.useUrl = true;
            ov.url = url;
        }
        Message m = new Message();
        m.obj = ov;
        m.what = 1154;
        mDispatcher.sendMessageSync(m);

        // The input is hidden only if the view exists; the change notice and click statistics
        // follow regardless.
        if (pageView != null) {
            pageView.hideInput();
        }

        // 同步数据变更
        notifySiteChanged(url);

        StatsModel.addHomePageClick(-2, 1);
    }

    // ----------------------------- 长按背板菜单 --------------------------------

    @Override
    public final void setBannerView(View banner) {
        // Builds a fresh context menu anchored on the banner, with four entries whose ids
        // onContextMenuItemClick handles; show is given this controller.
        banner.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
        ContextMenuBuilder builder = getContextMenuManager().builder;
        builder.clear();

        builder.setAnchorView(banner);
        ThemeManager.getInstance().prepare();
        builder.addItem(ThemeResources.getString(1168), 20059);
        builder.addItem(ThemeResources.getString(1170), 20061);
        builder.addItem(ThemeResources.getString(1171), 20062);
        builder.addItem(ThemeResources.getString(1172), 20063);

        getContextMenuManager().show(this);
    }

    @Override
    public final void onContextMenuItemClick(ContextMenuItem item, Object itemHolder) {
        String url = null;
        String title = null;
        // url and title are filled only when the holder is a RecentHistoryItemView; any other
        // holder leaves both null for every action below.
        if (itemHolder instanceof RecentHistoryItemView) {
            RecentHistoryItemView historyItem = (RecentHistoryItemView) itemHolder;
            url = historyItem.url;
            title = historyItem.titleView.getText().toString();
        }
        switch (item.getItemId()) {
            case 20059:
                loadUrl(url);
                break;
            case 20061:
                // Posted as 1364 with id -1, an id this controller registers, so handleMessage
                // adds the page as a new site.
                Message msg = Message.obtain();
                msg.what = 1364;
                Bundle bookMarkAndXspaceData = new Bundle();
                bookMarkAndXspaceData.putString("title", title);
                bookMarkAndXspaceData.putString("url", url);
                bookMarkAndXspaceData.putInt("id", -1);
                msg.obj = bookMarkAndXspaceData;
                this.mDispatcher.sendMessageDelayed(msg, 0L);
                break;
            case 20062:
                Bundle data = new Bundle();
                data.putString("title", title);
                data.putString("url", url);
                // Message 1046 gets the same title and url, with isWebAppShortCut set to false.
                data.putBoolean("isWebAppShortCut", false);
                msg = Message.obtain();
                msg.what = 1046;
                msg.obj = data;
                this.mDispatcher.sendMessageDelayed(msg, 0L);
                break;
            case 20063:
                HistoryModel hm = HistoryModel.getInstance();
                // Removes the history record matching this title and url.
                hm.delHistoryData(title, url, 3);
                break;
        }
    }

    @Override
    public final View getBannerView() {
        // Asks the dispatcher synchronously with 1607 and casts the answer to a View.
        return (View) this.mDispatcher.sendEmptyMessageSync(1607);
    }
}
