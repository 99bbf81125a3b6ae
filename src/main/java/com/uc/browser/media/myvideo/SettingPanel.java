/*
 * Builds the my-video window's seven rows once, at construction, inside a scroll view it does not
 * attach itself; getContentView hands that view to the owner. Each row's click listener forwards
 * to actionListener, which is read at click time, so a listener set after construction still gets
 * taps and a tap before it is set does nothing. Five rows are reachable through getters so their
 * text can be changed from outside; the help row is not, and the shortcut row only through
 * setShortcutEntryVisible, and the cached row's tip through setNewDownloadTipVisible.
 */
package com.uc.browser.media.myvideo;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.uc.browser.media.myvideo.view.SettingItemView;
import com.uc.framework.DefaultWindow;
import com.uc.framework.WindowEventListener;
import com.uc.framework.theme.ThemeResources;

/**
 * The my-video window: rows for the cached videos, the play history, the storage place, the
 * download quality, the transcoding, the help and the home-screen shortcut. Each row tells the
 * action listener. The rows are made with the window; the owner adds the content view to the base
 * layer the first time the window shows.
 */
final class SettingPanel extends DefaultWindow {
    /**
     * Assigned from outside after construction; it may be null, which each click checks.
     */
    MyVideoActionListener actionListener;
    /**
     * Read and written only from outside; nothing in this class sets it.
     */
    boolean contentAdded;
    private final ScrollView contentView;
    private final SettingItemView cachedVideoItem;
    private final SettingItemView playRecordItem;
    private final SettingItemView storageItem;
    private final SettingItemView qualityItem;
    private final SettingItemView transcodeItem;
    private final SettingItemView helpItem;
    private final SettingItemView shortcutItem;

    SettingPanel(Context context, WindowEventListener listener) {
        super(context, listener);
        setTransparent(false);
        setTitle(ThemeResources.getString("my_video_title"));
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        // Rows appear in the order of these addItem calls: cached, history, transcode, storage,
        // quality, help, shortcut, which differs from the order of the fields.
        cachedVideoItem = addItem(list, "my_video_cached", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onDownloadClick();
                }
            }
        });
        playRecordItem = addItem(list, "my_video_history", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onHistoryClick();
                }
            }
        });
        // The transcode row reports through onDetailItemClick rather than a transcode-specific
        // callback.
        transcodeItem = addItem(list, "my_video_transcode", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onDetailItemClick();
                }
            }
        });
        // The transcode row shows no subtext; the other rows keep the item's default.
        transcodeItem.setSubTextVisible(false);
        storageItem = addItem(list, "my_video_storage", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onStorageClick();
                }
            }
        });
        qualityItem = addItem(list, "my_video_quality", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onQualityClick();
                }
            }
        });
        helpItem = addItem(list, "my_video_help", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onHelpClick();
                }
            }
        });
        shortcutItem = addItem(list, "my_video_shortcut", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onShortcutClick();
                }
            }
        });
        // The scroll view is only built here; the panel never adds it to its own layers.
        contentView = new ScrollView(context);
        contentView.addView(list);
    }

    /**
     * Looks up the title by its theme resource name, adds the row at full width and its natural
     * height, and returns it so the constructor can keep a reference.
     */
    private static SettingItemView addItem(LinearLayout list, String titleName, View.OnClickListener listener) {
        SettingItemView item = new SettingItemView(list.getContext(), ThemeResources.getString(titleName));
        item.setOnClickListener(listener);
        list.addView(item, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        return item;
    }

    View getContentView() {
        return contentView;
    }

    void setShortcutEntryVisible(boolean visible) {
        // GONE rather than INVISIBLE, so the hidden row takes no space and the rows below move up.
        shortcutItem.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    void setNewDownloadTipVisible(boolean visible) {
        // Only the cached-videos row carries the new-download tip.
        cachedVideoItem.setTipVisible(visible);
    }

    SettingItemView getCachedVideoItem() {
        return cachedVideoItem;
    }

    SettingItemView getPlayRecordItem() {
        return playRecordItem;
    }

    SettingItemView getStorageItem() {
        return storageItem;
    }

    SettingItemView getQualityItem() {
        return qualityItem;
    }

    SettingItemView getTranscodeItem() {
        return transcodeItem;
    }
}
