package com.uc.browser.business.e.a.imagefolder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.GridView;

import com.uc.browser.business.file.cache.FileDataManager;
import com.uc.browser.business.filemanager.FileActionCallback;
import com.uc.browser.business.filemanager.SelectionListener;
import com.uc.browser.business.scan.model.ResultItem;
import com.uc.framework.NamedHandler;
import com.uc.framework.NotificationIds;
import com.uc.framework.notification.NotificationCenter;
import com.uc.framework.notification.NotificationEvent;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the image grids (folders, and the pictures of one folder): a grid over the adapter that
 * the subclass makes, loaded from the file cache. Edit commands come in as messages: 0 checks or
 * clears all, 1 asks to delete the checked items, 3 enters edit mode, 4 leaves it.
 */
public abstract class ImageFolderViewBase extends BaseFileView implements ImageGridHost, AbsListView.OnScrollListener {
    protected final Context mContext;
    /** Edit mode: the cells show their check boxes. */
    public boolean editMode;
    public boolean selectable;
    /** The grid's scroll state; 0 is idle. */
    int scrollState;
    /** Shared by all cells, made on first use. */
    Drawable loadingDrawable;
    Drawable failDrawable;
    final Handler handler = new NamedHandler(getClass().getName());
    final AsyncImageAdapter adapter;
    final GridView gridView;

    public ImageFolderViewBase(Context context, FileActionCallback callback, ResultItem item) {
        super(context, callback, item);
        mContext = context;
        gridView = new GridView(context);
        gridView.setNumColumns(getViewType() == ViewType.IMAGE_FOLDER_GRID_VIEW ? 2 : 3);
        gridView.setOnScrollListener(this);
        adapter = createAdapter();
        gridView.setAdapter(adapter);
        addView(gridView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        applyTheme();
        NotificationCenter.getInstance().addObserver(this, NotificationIds.THEME_CHANGED);
        reloadItems();
    }

    /** The grid lies on the file lists' ground. */
    private void applyTheme() {
        ThemeManager.getInstance().ensureLoaded();
        gridView.setBackgroundColor(ThemeResources.getColor("filemanager_filelist_background_color"));
    }

    protected abstract AsyncImageAdapter createAdapter();

    protected final FileActionCallback getActionCallback() {
        return getConfig();
    }

    /** Queries the items again on the file queue; the adapter posts the new list back. */
    protected final void reloadItems() {
        FileDataManager.getInstance().post(new Runnable() {
            @Override
            public void run() {
                adapter.refreshItems();
            }
        });
    }

    /** The folder grid's refresh: queries its folders again, as the picture grid's refresh does. */
    protected final void refreshView() {
        reloadItems();
    }

    @Override
    public void refresh() {
        reloadItems();
    }

    @Override
    public void onRefresh() {
        refresh();
    }

    @Override
    public void onItemSelected(ResultItem item) {
        getActionCallback().onItemSelected(item);
    }

    @Override
    public void showContextMenu(ResultItem item) {
    }

    @Override
    public void onSelectionChanged() {
        if (listener != null) {
            listener.onSelectionChanged();
        }
    }

    @Override
    public void onDetach() {
    }

    @Override
    public final List getItems() {
        List items = new ArrayList();
        for (Object obj : adapter.getItems()) {
            items.add(((PathEntry) obj).item);
        }
        return items;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg == null) {
            return;
        }
        switch (msg.what) {
            case 0:
                Bundle data = msg.getData();
                if (data != null) {
                    checkAll(data.getBoolean("selected"));
                }
                break;
            case 1:
                FileDataManager.getInstance().post(new SelectionOwner(this, getItems(), FileDataManager.getInstance()));
                break;
            case 3:
                editMode = true;
                selectable = true;
                adapter.notifyDataSetChanged();
                break;
            case 4:
                editMode = false;
                selectable = false;
                checkAll(false);
                break;
            default:
                break;
        }
    }

    private void checkAll(boolean checked) {
        for (Object item : getItems()) {
            ((ResultItem) item).checked = checked;
        }
        adapter.notifyDataSetChanged();
        onSelectionChanged();
    }

    @Override
    public final void setSelectionListener(SelectionListener listener) {
        this.listener = listener;
    }

    @Override
    public final void setIndexCallback(IndexCallback callback) {
        if (callback != null) {
            callback.onIndexSelected(getItems().size());
        }
    }

    @Override
    public final void onRecycle() {
    }

    @Override
    public final void notify(NotificationEvent event) {
        if (NotificationIds.THEME_CHANGED == event.id) {
            applyTheme();
        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int state) {
        scrollState = state;
        // Cells bound while scrolling load their pictures once the grid rests.
        if (state == SCROLL_STATE_IDLE) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onScroll(AbsListView view, int first, int visible, int total) {
    }
}
