/*
 * Each mode change goes through setMode, which wraps the target mode in a TransitionCallback and
 * passes it to switchMode. switchMode posts an IteratorLoader, carrying the FileDataManager
 * instance and that callback, to FileDataManager; setIndexCallback sends a LoadResultCallback down
 * the same path. The static showView swaps in the child for a mode, and refreshContentIfShown
 * refreshes the content only while mode is DISPATCH_MODE. The content view is built lazily on
 * first use, and it serves messages, item queries, view type and style.
 */
package com.uc.browser.business.e.a.imagefolder;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.uc.base.util.assistant.UCAssert;
import com.uc.browser.business.file.cache.FileDataManager;
import com.uc.browser.business.filemanager.FileActionCallback;
import com.uc.browser.business.filemanager.FileEditController;
import com.uc.browser.business.filemanager.SelectionListener;
import com.uc.browser.business.scan.model.ResultItem;
import com.uc.framework.NamedHandler;
import com.uc.framework.notification.NotificationEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Hosts exactly one child chosen by mode: an EmptyTextView ("Loading…"), the content view built for
 * viewMode, or an EmptyView. Mode changes are queued through FileDataManager rather than applied at once.
 */
public final class FileBrowserView extends BaseFileView implements FileEditController, SelectionListener {

    /**
     * Decides which content view getContentView builds; it is set once, in the constructor.
     */
    private ViewType viewMode;

    BaseFileView contentView;
    /**
     * Starts at LOAD_MODE. Only DISPATCH_MODE lets handleMessage and refreshContentIfShown reach
     * the content view.
     */
    int mode = LOAD_MODE;
    Handler handler = new NamedHandler(getClass().getName() + "142");

    /**
     * showView builds a child only for 2, 3 and 4 and throws for any other value, LOAD_MODE
     * included.
     */
    private static final int LOAD_MODE = 0;
    private static final int SHOW_MODE = 2;
    private static final int DISPATCH_MODE = 3;
    private static final int RECYCLED_MODE = 4;

    public FileBrowserView(Context context,
            FileActionCallback controller,
            ResultItem item, ViewType view) {
        super(context, controller, item);

        this.viewMode = view;
        // The initial transition goes through the same posted path as every later mode change.
        setMode(LOAD_MODE);
    }

    /*
     * Replaces the current child with the view that belongs to the given mode.
     */
    static void showView(FileBrowserView browserView, int newMode) {
        // For DISPATCH_MODE, a content view that is already built is refreshed before it is shown,
        // while one built by this call is shown without a refresh. For example, newMode 4 installs
        // a new EmptyView built from the config and item.
        ViewGroup group;
        switch (newMode) {
            case SHOW_MODE:
                group = new EmptyTextView(browserView.getContext());
                break;
            case DISPATCH_MODE:
                if (browserView.contentView != null) {
                    browserView.getContentView().refresh();
                }
                group = browserView.getContentView();
                break;
            case RECYCLED_MODE:
                group = new EmptyView(browserView.getContext(), browserView.getConfig(), browserView.item);
                break;
            default:
                throw new RuntimeException();
        }
        UCAssert.mustOk(group != null);
        UCAssert.mustOk(group != null);
        // Removing the old children first leaves exactly one child, which is added filling the
        // view.
        if (browserView.getChildCount() > 0) {
            browserView.removeAllViews();
        }
        browserView.addView(group, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    static void refreshContentIfShown(FileBrowserView browserView) {
        if (DISPATCH_MODE == browserView.mode) {
            // getContentView builds the content view if it does not exist yet, so the refresh
            // always has a target.
            browserView.getContentView().refresh();
        }
    }

    /**
     * Only wraps newModel with this view in a TransitionCallback and passes it to switchMode; the
     * mode field is not changed here.
     */
    private void setMode(int newModel) {
        TransitionCallback callback;
        callback = new TransitionCallback(this, newModel);
        switchMode(callback);
    }

    /**
     * Built lazily from viewMode on the first call, and the same instance is returned afterwards.
     * The three list types share FileListView, which tells them apart by the ViewType it is
     * given.
     */
    final BaseFileView getContentView() {
        // With an unexpected ViewType, the assert fires and created stays null.
        if (contentView == null) {
            Context context = getContext();
            FileActionCallback config = getConfig();
            ResultItem resultItem = item;
            ViewType view = this.viewMode;
            BaseFileView created = null;
            switch (view) {
                case IMAGE_FOLDER_GRID_VIEW:
                    created = new ImageFolderGridController(context, config, resultItem);
                    break;
                case IMAGE_FILE_GRID_VIEW:
                    created = new ImageFileGridPresenter(context, config, resultItem);
                    break;
                case NORMAL_LIST_VIEW:
                case DOC_FILE_LIST_VIEW:
                case DOC_FOLDER_LIST_VIEW:
                    created = new FileListView(context, config, resultItem, view);
                    break;
                default:
                    UCAssert.fail();
                    break;
            }
            contentView = created;
            // Selection changes in the content reach onSelectionChanged here, and from there this
            // view's own listener.
            contentView.setSelectionListener(this);
        }
        return contentView;
    }

    /**
     * Does not run the callback itself: it posts an IteratorLoader holding this view, the data
     * manager and the callback to FileDataManager.
     */
    private void switchMode(LoadCallback loadModeAction) {
        FileDataManager dataManager = FileDataManager.getInstance();
        FileDataManager.getInstance().post(new IteratorLoader(this, dataManager, loadModeAction));
    }

    @Override
    public final ViewType getViewType() {
        // Delegates whatever the current mode, so calling it builds the content view if it does
        // not exist yet; getItems and resolveStyle do the same.
        return getContentView().getViewType();
    }

    @Override
    public final void handleMessage(Message msg) {
        // Messages that arrive outside DISPATCH_MODE are dropped, not kept for later.
        if (DISPATCH_MODE == mode) {
            getContentView().handleMessage(msg);
        }
    }

    @Override
    public final void refresh() {
        // SHOW_MODE is the case that installs the EmptyTextView that says "Loading…".
        setMode(SHOW_MODE);
    }

    @Override
    public final void onDetach() {
        // Queues RECYCLED_MODE, the mode for which showView installs an EmptyView.
        setMode(RECYCLED_MODE);
    }

    @Override
    public final List getItems() {
        return getContentView().getItems();
    }

    @Override
    public final void onRecycle() {

    }

    @Override
    public final void onSelectionChanged() {
        if (this.listener != null) {
            this.listener.onSelectionChanged();
        }
    }

    @Override
    public final void notify(NotificationEvent event) {

    }

    @Override
    public final void setIndexCallback(IndexCallback selectionChangeCallback) {
        // A null callback is ignored. Otherwise a LoadResultCallback is posted the same way as a
        // mode change.
        if (selectionChangeCallback != null) {
            LoadCallback action;
            action = new LoadResultCallback(this, selectionChangeCallback);
            switchMode(action);
        }
    }

    @Override
    public final void setSelectionListener(SelectionListener listener) {
        this.listener = listener;
    }

    @Override
    protected final int resolveStyle() {
        return getContentView().resolveStyle();
    }

    static final List LAYOUT_CONFIGS = new ArrayList();
    static {
        LAYOUT_CONFIGS.add(new LayoutConfig(0, 0, true, 3));
        LAYOUT_CONFIGS.add(new LayoutConfig(0, 0, false, 2));
        LAYOUT_CONFIGS.add(new LayoutConfig(2, 2, true, 3));
        LAYOUT_CONFIGS.add(new LayoutConfig(2, 2, false, 2));
        LAYOUT_CONFIGS.add(new LayoutConfig(2, 4, true, 3));
        LAYOUT_CONFIGS.add(new LayoutConfig(2, 4, false, 4));
        LAYOUT_CONFIGS.add(new LayoutConfig(3, 2, true, 3));
        LAYOUT_CONFIGS.add(new LayoutConfig(3, 2, false, 4));
        LAYOUT_CONFIGS.add(new LayoutConfig(3, 4, true, 3));
        LAYOUT_CONFIGS.add(new LayoutConfig(3, 4, false, 4));
        LAYOUT_CONFIGS.add(new LayoutConfig(4, 2, true, 3));
        LAYOUT_CONFIGS.add(new LayoutConfig(4, 2, false, 4));
        LAYOUT_CONFIGS.add(new LayoutConfig(4, 4, true, 3));
        LAYOUT_CONFIGS.add(new LayoutConfig(4, 4, false, 4));
    }
}
