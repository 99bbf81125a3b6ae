/*
 * File list screen of the chooser: a horizontal path bar sits over a container that shows either a
 * loading text or the file list. A new path, whether from a folder tap, the path bar or
 * BrowsePathTask, goes through switchMode, which redraws the bar and swaps in the loading view,
 * and then through callback action 0. refresh later swaps the list back in and reloads items from
 * the data manager. Edit commands arrive as Messages in handleMessage, and mode decides what a tap
 * does in ItemClickHandler and whether the path bar may navigate.
 */
package com.uc.browser.business.filechooser;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.uc.browser.business.file.cache.FileDataManager;
import com.uc.browser.business.file.cache.FileUtils;
import com.uc.browser.business.scan.model.ResultItem;
import com.uc.browser.business.filemanager.FileActionCallback;
import com.uc.browser.business.filemanager.FileActionHandler;
import com.uc.browser.business.filemanager.FileEditController;
import com.uc.browser.business.filemanager.Refreshable;
import com.uc.browser.business.filemanager.SelectionListener;
import com.uc.browser.business.e.a.imagefolder.FileItemAdapter;
import com.uc.browser.business.e.a.imagefolder.FileListItemView;
import com.uc.browser.business.e.a.imagefolder.ThemedListView;
import com.uc.framework.theme.ResTools;
import com.uc.framework.theme.ThemeManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class FileBrowserView extends LinearLayout implements NavigationGuard, FileEditController, Refreshable {
    /**
     * Name of an item to scroll to after the next refresh; any item tap clears it.
     */
    String pendingSelection;
    /**
     * Bundle shared with the callback; "browsePath" is rewritten on each navigation before the
     * bundle is passed on.
     */
    Bundle args;
    /**
     * Tap behaviour read by ItemClickHandler. Value 1 toggles checks and blocks path-bar
     * navigation and long press. The value is kept equal to adapter.layoutMode.
     */
    int mode = 0;
    FileActionCallback callback;
    NavigationScrollView scrollView;
    PathNavigationBar navigationBar;
    private LayoutParams fillParams;
    private RelativeLayout loadingContainer;
    private TextView loadingText;
    private ThemedListView listView;
    private FileItemAdapter adapter;
    private FileDataManager dataManager;
    /**
     * The list the adapter shows. refresh refills it in place so the adapter's reference stays
     * valid, and getItems hands out this same list.
     */
    private ArrayList items = new ArrayList();
    private Context context;
    private LinearLayout container;
    SelectionListener selectionListener;
    /** The window that shows this view. */
    FileChooseWindow window;
    /**
     * Path relative to the home segment, drawn by the path bar; a SEPARATOR value shows only the
     * home segment.
     */
    String currentPath;

    public FileBrowserView(Context context) {
        super(context);
        this.context = context;
        // One MATCH_PARENT params object is shared by the loading view and the list.
        this.fillParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        this.dataManager = FileDataManager.getInstance();
        this.loadingContainer = new RelativeLayout(this.context);
        this.loadingText = new TextView(this.context);
        ThemeManager.getInstance().ensureLoaded();
        this.loadingText.setText(ResTools.getString(582));
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(13, -1);
        this.loadingContainer.addView(this.loadingText, layoutParams);
        this.container = new LinearLayout(this.context);
        this.container.setOrientation(LinearLayout.VERTICAL);
        // Starts in the loading state until refresh puts the list in.
        this.container.addView(this.loadingContainer, this.fillParams);
        this.scrollView = new NavigationScrollView(this.context);
        ThemeManager.getInstance().ensureLoaded();
        this.scrollView.setBackgroundDrawable(ResTools.getDrawable("navigation_background.png"));
        this.navigationBar = new PathNavigationBar(this.context);
        // The bar asks this view through canNavigate before acting on a segment tap.
        this.navigationBar.guard = this;
        this.scrollView.addView(this.navigationBar);
        PathNavigationBar pathNavigationBar = this.navigationBar;
        BrowserNavigationListener navigationListener = new BrowserNavigationListener(this);
        DeferredList deferredList = pathNavigationBar.listeners;
        // Same rule as the dispatch: while a dispatch runs the listener is queued in addedItems,
        // otherwise it goes straight into items; duplicates are skipped either way.
        synchronized (deferredList) {
            if (deferredList.dispatching) {
                if (!deferredList.addedItems.contains(navigationListener)) {
                    deferredList.addedItems.add(navigationListener);
                }
            } else if (!deferredList.items.contains(navigationListener)) {
                deferredList.items.add(navigationListener);
            }
        }
        this.listView = new ThemedListView(this.context);
        this.adapter = new FileItemAdapter(this.context, this.items, this.mode);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(new ItemClickHandler(this));
        this.listView.setOnItemLongClickListener(new ItemLongClickHandler(this));
        setOrientation(LinearLayout.VERTICAL);
        addView(this.scrollView);
        addView(this.container, this.fillParams);
        // currentPath is still null here, so the bar is drawn with no segments.
        refreshTheme();
    }

    public final void refresh() {
        int i;
        // Both views are removed before the list is added, because a view that already has a
        // parent cannot be added again.
        this.container.removeView(this.loadingContainer);
        this.container.removeView(this.listView);
        this.container.addView(this.listView, this.fillParams);
        Iterator query = this.dataManager.query("root", 0, 100);
        // The old items are replaced by the data manager's query result.
        this.items.clear();
        while (query.hasNext()) {
            this.items.add((ResultItem) query.next());
        }
        this.adapter.notifyDataSetChanged();
        // The listener recounts checked items against the new list.
        if (this.selectionListener != null) {
            this.selectionListener.onSelectionChanged();
        }
        // With a pending name, the first item with an equal name is selected; if none matches or
        // the list is empty, the selection is left as it was. With no pending name, setSelection
        // gets -1.
        if (this.pendingSelection != null) {
            if (this.items != null && this.items.size() > 0) {
                i = 0;
                while (i < this.items.size()) {
                    if (this.pendingSelection.equals(((ResultItem) this.items.get(i)).name)) {
                        if (this.listView != null) {
                            this.listView.setSelection(i);
                            return;
                        }
                        return;
                    }
                    i++;
                }
                return;
            }
            return;
        }
        this.listView.setSelection(-1);
    }

    public final void onDetach() {
    }

    public final void handleMessage(Message message) {
        if (message != null) {
            // what selects the command; 0, 1 and 5 are sent by FileEditWindow's toolbar handler.
            switch (message.what) {
                case 0:
                    Bundle data = message.getData();
                    if (data != null) {
                        // A missing key reads as false, so a bundle without it unchecks every
                        // item.
                        boolean selected = data.getBoolean("selected");
                        if (this.items != null) {
                            Iterator it = this.items.iterator();
                            while (it.hasNext()) {
                                ((ResultItem) it.next()).checked = selected;
                            }
                            this.adapter.notifyDataSetChanged();
                            if (this.selectionListener != null) {
                                this.selectionListener.onSelectionChanged();
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                case 1:
                    // Only checked items go to the delete dialog; with none checked the list is
                    // empty.
                    ArrayList arrayList = new ArrayList();
                    Iterator it2 = this.items.iterator();
                    while (it2.hasNext()) {
                        ResultItem resultItem = (ResultItem) it2.next();
                        if (resultItem.checked) {
                            arrayList.add(resultItem);
                        }
                    }
                    FileActionHandler.showDeleteConfirmDialog(arrayList, this.context, this.callback, 100);
                    return;
                case 3:
                    // Entering mode 1 first unchecks every item, so editing starts with nothing
                    // selected.
                    if (this.items != null) {
                        Iterator it3 = this.items.iterator();
                        while (it3.hasNext()) {
                            ((ResultItem) it3.next()).checked = false;
                        }
                        this.adapter.notifyDataSetChanged();
                        if (this.selectionListener != null) {
                            this.selectionListener.onSelectionChanged();
                        }
                    }
                    this.mode = 1;
                    this.adapter.layoutMode = 1;
                    int childCount = this.listView.getChildCount();
                    // Only the rows now attached are walked; each in expandState 1 is animated and
                    // set to state 2.
                    for (int i = 0; i < childCount; i++) {
                        FileListItemView fileListItemView = (FileListItemView) this.listView.getChildAt(i);
                        if (fileListItemView.expandState == 1) {
                            fileListItemView.animateScroll(2);
                            if (fileListItemView.scrollAnimator != null) {
                                fileListItemView.scrollAnimator.start();
                            }
                            fileListItemView.expandState = 2;
                        }
                    }
                    return;
                case 4:
                    this.mode = 0;
                    this.adapter.layoutMode = 0;
                    int attachedCount = this.listView.getChildCount();
                    // Reverse of case 3: attached rows in expandState 2 are animated back and set
                    // to state 1.
                    for (int i = 0; i < attachedCount; i++) {
                        FileListItemView fileListItemView = (FileListItemView) this.listView.getChildAt(i);
                        if (fileListItemView.expandState == 2) {
                            fileListItemView.animateScroll(1);
                            if (fileListItemView.scrollAnimator != null) {
                                fileListItemView.scrollAnimator.start();
                            }
                            fileListItemView.expandState = 1;
                        }
                    }
                    return;
                case 5:
                    this.callback.onAction(5, this.args);
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Path bar taps are ignored while mode is 1.
     */
    public final boolean canNavigate() {
        return this.mode != 1;
    }

    /**
     * Run after currentPath changes: redraws the bar, sets long press for the path, shows the
     * loading view in place of the list and stores the mode; the list returns on the next refresh.
     */
    public final void switchMode(int i) {
        this.navigationBar.setPath(this.currentPath);
        updateLongClickable();
        this.container.removeView(this.loadingContainer);
        this.container.removeView(this.listView);
        this.container.addView(this.loadingContainer, this.fillParams);
        this.mode = i;
        this.adapter.layoutMode = i;
    }

    /**
     * Takes a new currentPath: its long-press state. The files themselves are listed by whoever
     * set the path (the controller's action 0, which also shows the loading view).
     */
    final void updateLongClickable() {
        // Long press is off on read-only paths, so ItemLongClickHandler never fires there.
        if (FileUtils.isReadOnly(this.currentPath)) {
            this.listView.setLongClickable(false);
        } else {
            this.listView.setLongClickable(true);
        }
    }

    /**
     * Returns the live list, so callers see checked flags as they change.
     */
    public final List getItems() {
        return this.items;
    }

    public final void setSelectionListener(SelectionListener listener) {
        this.selectionListener = listener;
    }

    /**
     * Re-reads every themed color and drawable and rebuilds the path bar so its segments take the
     * theme too.
     */
    public final void refreshTheme() {
        this.navigationBar.setPath(this.currentPath);
        this.listView.applyTheme();
        this.adapter.loadIcons();
        ThemeManager.getInstance().ensureLoaded();
        this.loadingContainer.setBackgroundColor(ResTools.getColor("filemanager_filelist_background_color"));
        ThemeManager.getInstance().ensureLoaded();
        this.loadingText.setTextColor(ResTools.getColor("filemanager_loading_text_color"));
        ThemeManager.getInstance().ensureLoaded();
        this.scrollView.setBackgroundDrawable(ResTools.getDrawable("navigation_background.png"));
    }
}
