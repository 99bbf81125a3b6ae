/*
 * Drives a clipboard panel and a short-words panel from framework messages and notifications.
 * Message 1103 builds a two-tab panel filled from the clipboard and short-word models and
 * remembers arg1 as the reply id. Message 1105 swaps the panel for a short-words panel pushed as a
 * window. A commit sends the chosen text back under the remembered id, and a refresh sends message
 * 1104 carrying that id. An inactive-state or reset notification closes the panel. Context-menu
 * and edit callbacks forward deletes, replacements and additions to the two model singletons,
 * showing toasts for duplicates and for the 20-item cap.
 */
package com.uc.browser.core.clipboard;

import android.os.Message;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

import com.MelvaLor.model.ClipboardModel;
import com.MelvaLor.model.CommonShortWordsModel;
import com.MelvaLor.model.SettingFlags;
import com.uc.base.util.text.StringUtil;
import com.uc.framework.BasePanel;
import com.uc.framework.EmptyWindowListener;
import com.uc.framework.NotificationIds;
import com.uc.framework.core.FrameworkContext;
import com.uc.framework.notification.NotificationCenter;
import com.uc.framework.notification.NotificationEvent;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.dialogs.DialogRegistry;
import com.uc.framework.ui.widget.contextmenu.ContextMenuItem;
import com.uc.framework.ui.widget.panel.clipboard.ClipboardPanel;
import com.uc.framework.ui.widget.panel.clipboard.ClipboardPanelListener;
import com.uc.framework.ui.widget.panel.clipboard.ContextMenuListener;
import com.uc.framework.ui.widget.panel.clipboard.ShortWordsPanel;
import com.uc.framework.ui.widget.panel.clipboard.TabPanelView;
import com.uc.framework.ui.widget.panel.menupanel.MenuItemView;
import com.uc.framework.ui.widget.toast.ToastManager;

import java.util.List;

/**
 * 短词剪贴板面板的消息控制层
 */
public final class ClipboardPanelHandler extends EmptyWindowListener implements ClipboardPanelListener, ContextMenuListener {
    //定义内部面板实例
    private ClipboardPanel panel = null;
    //定义短词编辑面板实例
    private ShortWordsPanel shortWordsPanel = null;
    //定义当面接收的消息编号
    private int messageWhat = -1;

    /**
     * Listens for active-state changes and panel resets so an open clipboard panel can be closed
     * from outside.
     */
    public ClipboardPanelHandler(FrameworkContext environment) {
        // The superclass supplies the context, dispatcher, device manager and window manager that
        // the methods below use without declaring them.
        super(environment);

        // Registering for these two ids is what routes them to notify, the only place the panel is
        // closed from outside.
        NotificationCenter.getInstance().register(this, NotificationIds.ACTIVE_STATE_CHANGED);
        NotificationCenter.getInstance().register(this, NotificationIds.PANELS_RESET);
    }

    @Override
    public final void handleMessage(Message msg) {
        // Message 1103 opens the clipboard panel. arg2 goes to the panel, and arg1 becomes the
        // reply message id. A second 1103 that arrives while a panel is showing is ignored,
        // including its arg1.
        if (msg.what == 1103) {
            if (panel == null || !panel.isShowing()) {
                // The field is replaced before any data is loaded, so a later dismiss or commit
                // acts on this new panel.
                panel = new ClipboardPanel(mContext, this, msg.arg2);
                ClipboardPanel newPanel = panel;
                List clipboardData = ClipboardModel.getInstance().getAllClipboardData();
                List shortWordsData = CommonShortWordsModel.getInstance().getAllShortWordsData();
                // When contentView is null, the panel is still shown, but it has no data and no
                // tabs.
                if (newPanel.contentView != null) {
                    newPanel.contentView.setData(clipboardData, shortWordsData);
                    TabPanelView clipboardTabs = newPanel.tabPanel;
                    RelativeLayout clipboardLayout = newPanel.contentView.clipboardLayout;
                    ThemeManager.getInstance().getTheme();
                    // The clipboard tab is added first and the short-words tab second, so a saved
                    // tab index of 0 or 1 maps to them in that order.
                    clipboardTabs.addTab(clipboardLayout, ThemeResources.getString(11));
                    TabPanelView shortWordsTabs = newPanel.tabPanel;
                    RelativeLayout shortWordsLayout = newPanel.contentView.shortWordsLayout;
                    ThemeManager.getInstance().getTheme();
                    shortWordsTabs.addTab(shortWordsLayout, ThemeResources.getString(24));
                    // 选中保存的标签页，值无效时选中第一个
                    int tabIndex = (int) SettingFlags.getLongValue("DD735BE9165DFA52648C2A3936D30CC2");
                    // Only a negative stored value falls back to the first tab; any value of zero
                    // or more is passed to selectTab unchanged.
                    if (tabIndex >= 0) {
                        newPanel.tabPanel.selectTab(tabIndex, false);
                    } else {
                        newPanel.tabPanel.selectTab(0, false);
                    }
                }
                panel.show();

                // This is stored only after a new panel is shown. Commits and refreshes reuse this
                // id until the next open.
                messageWhat = msg.arg1;
            }
        } else if (msg.what == 1105) {
            showShortWordsPanel();
        }
    }

    @Override
    public final void onPanelCommit(String data) {
        // The text is sent under the reply id from the last opened panel; it is -1 if no panel has
        // been opened yet.
        Message msg = new Message();
        msg.what = messageWhat;
        msg.obj = data;
        mDispatcher.sendMessage(msg, 0L);
        if (panel != null) {
            panel.dismiss();

            // Clearing the reference lets the next 1103 build a fresh panel instead of seeing a
            // stale one.
            panel = null;
        }

    }

    /**
     * 侦听消息
     * 
     * @param notification 消息的自定义类
     */
    @Override
    public final void notify(NotificationEvent notification) {
        if (notification.id == NotificationIds.ACTIVE_STATE_CHANGED) {
            // Only a false payload closes the panel, and the payload must be a Boolean.
            if (!(boolean) notification.data) {
                if (panel != null && panel.isShowing()) {
                    panel.dismiss();
                    panel = null;
                }
            }
        } else if (notification.id == NotificationIds.PANELS_RESET) {
            // Unlike the active-state branch, this closes the panel without checking whether it is
            // showing.
            dismissPanel();
        }
    }

    /**
     * 关闭面板
     */
    @Override
    public final void dismissPanel() {
        if (panel != null) {
            panel.dismiss();
            panel = null;
        }

    }

    @Override
    public final void showShortWordsPanel() {
        // Runs in this order: close the clipboard panel, dismiss every registered dialog, hide the
        // keyboard, then push a new short-words window loaded with both lists.
        if (panel != null) {
            panel.dismiss();
            panel = null;
        }

        DialogRegistry.dismissAll();

        mDeviceMgr.hideSoftInput();

        // A new panel is built on each call; the field keeps only the most recent one.
        shortWordsPanel = new ShortWordsPanel(mContext, this);
        ShortWordsPanel newShortWordsPanel = shortWordsPanel;
        List clipboardData = ClipboardModel.getInstance().getAllClipboardData();
        List shortWordsData = CommonShortWordsModel.getInstance().getAllShortWordsData();
        newShortWordsPanel.contentView.setData(clipboardData, shortWordsData);

        mWindowMgr.pushWindow(shortWordsPanel, true);

    }

    @Override
    public final boolean onKeyShortcut(int keycode, KeyEvent event) {
        // Returning false leaves every key shortcut to other handlers.
        return false;
    }

    @Override
    public final void onMenuPanelEvent(MenuItemView menuPanel) {
    }

    @Override
    public final void onContextMenuItemClick(ContextMenuItem item, Object object) {
        // The object must be an Integer list index; anything else throws on the cast.
        if (item == null || object == null) {
            return;
        }
        // The value is used as a list index for whichever model the menu item targets.
        int type = ((Integer) object).intValue();
        int itemid = item.getItemId();
        switch (itemid) {
        // 删除剪贴板条目
        case 40016:
            // Item 40016 removes the clipboard entry at that index, 40019 removes the short word
            // at that index, and 40020 copies the clipboard entry at that index into the short
            // words.
            ClipboardModel.getInstance().removeClipboard(type);
            break;
        case 40019:
            CommonShortWordsModel.getInstance().removeCommonShortWords(type);
            break;
        case 40020:
            // Short words are capped at 20. At or above the cap, a toast with the limit formatted
            // in is shown and nothing is added.
            if (CommonShortWordsModel.getInstance().getAllShortWordsData().size() >= 20) {
                ThemeManager.getInstance().getTheme();
                String shortWordsDuplicate = StringUtil.format(
                        ThemeResources.getString(1174),
                        new int[] { 20 });
                ToastManager.getInstance().show(shortWordsDuplicate, 0);
            } else {
                // The cap is checked before addShortWord's own duplicate check, so with 20 words
                // stored even a new, non-duplicate entry is refused.
                addShortWord(ClipboardModel.getInstance().getClipboardData(type));
            }
            break;

        default:
            break;
        }
    }

    @Override
    public final void onPanelShown(BasePanel p, boolean isAnimationEnd) {
    }

    @Override
    public final void onPanelHidden(BasePanel p, boolean isAnimationEnd) {
    }

    @Override
    public final void onPanelOpened(BasePanel basePanelView) {
    }

    @Override
    public final void onPanelClosed(BasePanel basePanelView) {
    }

    @Override
    public final void clearClipboard() {
        ClipboardModel.getInstance().clearClipboard();
    }

    @Override
    public final void addShortWord(String data) {
        if (data != null) {
            // These are regex replacements, so newline and carriage-return characters are stripped
            // before the duplicate check: "a\nb" is compared and stored as "ab". A null value
            // reaches the model unchanged.
            data = data.replaceAll("\\n", "")
                       .replaceAll("\\r", "");
        }

        // A duplicate shows a toast and is not stored. Otherwise the word is stored and a
        // different toast is shown.
        if (CommonShortWordsModel.getInstance().isDuplicateShortWords(data)) {
            ToastManager toastManager = ToastManager.getInstance();
            ThemeManager.getInstance().getTheme();
            toastManager.show(
                    ThemeResources.getString(16),
                    0);
        } else {
            CommonShortWordsModel.getInstance().addCommonShortWordsData(data);
            ToastManager toastManager = ToastManager.getInstance();
            ThemeManager.getInstance().getTheme();
            toastManager.show(
                    ThemeResources.getString(15),
                    0);
        }
    }

    @Override
    public final void clearShortWords() {
        CommonShortWordsModel.getInstance().clearCommonShortWords();
    }

    @Override
    public final void replaceClipboard(int i, String data) {
        // The index and the new text are forwarded to the clipboard model unchanged.
        ClipboardModel.getInstance().replaceClipboard(i, data);
    }

    @Override
    public final void replaceShortWord(int oldIndex, String newShortWords) {
        // The short word at oldIndex is replaced through the model, with no duplicate or cap check
        // here.
        CommonShortWordsModel.getInstance().replaceCommonShortWords(oldIndex, newShortWords);
    }

    @Override
    public final void sendRefresh() {
        Message msg = new Message();
        // A refresh reuses the reply id from the last 1103 in arg1, so it reports to the same
        // receiver that a commit would.
        msg.what = 1104;
        msg.arg1 = messageWhat;
        mDispatcher.sendMessage(msg, 0L);

    }

}
