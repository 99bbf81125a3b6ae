package com.uc.browser.webwindow;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.MelvaLor.Row.R;
import com.uc.addon.adapter.WindowSwitcher;
import com.uc.framework.AbstractContainer;
import com.uc.framework.WindowStackManager;
import com.uc.framework.theme.ThemeResources;

/**
 * The list of open web windows (windowList, one WindowEntry a window, in the order of the window
 * stack) and the multi-window view that shows it: shown or not, which entry is current, and
 * choosing, switching to and closing windows from it.
 */
public final class MultiWindowManager implements com.uc.browser.webwindow.gallery.CardPager.Listener, WindowListener {
    /** The preview snapshot of the current page; -1 on the home page or when none was taken. */
    public static int currentPreviewId = -1;
    /** A window to switch to once the current page is ready; -1 for none. */
    public static int pendingIndex = -1;

    public Context context;
    public WebWindowControllerImpl listener;
    public WindowSwitcher windowSwitcher;
    public WindowStackManager windowStack;
    /** The window stack the card pager swipes through (the same as windowStack). */
    public WindowStackManager windowManager;
    /** Holds the multi-window views (the card pager); laid out along the screen's long side. */
    public final LinearLayout container;
    public final WindowList windowList = new WindowList();
    /** The swipe between windows from the toolbar; its listener is this manager. */
    public com.uc.browser.webwindow.gallery.CardPager cardPager;
    /** The list shown over the page: a row a window (a tap switches to it, x closes it), + opens one. */
    private LinearLayout panel;
    /** Holds the panel over the page; its rows scroll where they are more than the window's height. */
    private ScrollView scroller;
    int currentIndex = -1;
    boolean showing;
    boolean swiping;

    public MultiWindowManager(Context context, WindowStackManager windowStack) {
        this.context = context;
        this.windowStack = windowStack;
        this.windowManager = windowStack;
        this.container = new LinearLayout(context);
        this.container.setOrientation(com.uc.base.system.SystemUtil.isPortrait()
                ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
    }

    /** A window is being swiped in from the toolbar. */
    public final boolean isSwiping() {
        return this.swiping;
    }

    public final void setCurrentIndex(int index) {
        this.currentIndex = index;
        for (int i = 0; i < this.windowList.windows.size(); i++) {
            this.windowList.getWindow(i).current = i == index;
        }
    }

    public final boolean isShowing() {
        return this.showing;
    }

    /** Shows the list; source tells who asked (2: the toolbar). */
    public final void show(boolean animated, int source) {
        refreshWindows();
        this.showing = true;
        setCurrentIndex(this.windowStack != null ? this.windowStack.getCurrentIndex() : this.currentIndex);
        if (this.panel == null) {
            this.panel = new LinearLayout(this.context);
            this.panel.setOrientation(LinearLayout.VERTICAL);
            this.panel.setClickable(true);
            this.scroller = new ScrollView(this.context);
            this.scroller.addView(this.panel);
            this.windowList.addListener(this);
        }
        this.scroller.setBackgroundColor(ThemeResources.getColor("address_input_view_background"));
        fillPanel();
        this.windowStack.addOverlay(this.scroller);
        this.windowStack.setOverlayLayerVisibility(View.VISIBLE);
    }

    /** The list changed while it shows: its rows are made again. */
    @Override
    public final void onWindowChanged(int action, int index, WindowEntry entry) {
        if (this.showing) {
            fillPanel();
        }
    }

    private void fillPanel() {
        this.panel.removeAllViews();
        int height = (int) this.context.getResources().getDimension(R.dimen.search_input_view_list_view_item_height);
        int count = this.windowList.windows.size();
        for (int i = 0; i <= count; i++) {
            final int index = i;
            LinearLayout row = new LinearLayout(this.context);
            TextView title = new TextView(this.context);
            title.setGravity(Gravity.CENTER_VERTICAL);
            title.setPadding(height / 4, 0, height / 4, 0);
            if (i == count) {
                // The last row opens a new window.
                title.setText("+");
                title.setTextColor(ThemeResources.getColor("search_category_text_color"));
                title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hide();
                        listener.createWindow(false, true);
                    }
                });
                row.addView(title, new LinearLayout.LayoutParams(0, height, 1.0f));
                this.panel.addView(row);
                break;
            }
            WindowEntry entry = this.windowList.getWindow(i);
            title.setText(entry.title != null && entry.title.length() > 0 ? entry.title : entry.url);
            title.setSingleLine(true);
            title.setTextColor(ThemeResources.getColor(entry.current ? "search_category_selected_text_color"
                    : "search_category_text_color"));
            title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.selectWindow(index);
                }
            });
            row.addView(title, new LinearLayout.LayoutParams(0, height, 1.0f));
            // The last window stays open.
            if (count > 1) {
                TextView close = new TextView(this.context);
                close.setGravity(Gravity.CENTER);
                close.setText("x");
                close.setTextColor(ThemeResources.getColor("search_category_text_color"));
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AbstractContainer window = windowStack.getWindowAt(index);
                        if (window instanceof BrowserWindow) {
                            listener.removeWindow((BrowserWindow) window);
                            listener.updateWindowCount();
                        }
                    }
                });
                row.addView(close, new LinearLayout.LayoutParams(height, height));
            }
            this.panel.addView(row);
        }
    }

    public final void open(boolean animated, int source) {
        show(animated, source);
    }

    public final void hide() {
        this.showing = false;
        if (this.scroller != null && this.scroller.getParent() != null) {
            this.windowStack.removeOverlay(this.scroller);
            if (this.windowStack.getOverlayLayer().getChildCount() == 0) {
                this.windowStack.setOverlayLayerVisibility(View.INVISIBLE);
            }
        }
    }

    public final void close() {
        hide();
    }

    public final void dismiss() {
        hide();
    }

    /** Makes the window at index the current one and closes the list. */
    public final void selectWindow(int index) {
        switchTo(index, true);
    }

    public final void switchTo(int index, boolean closeList) {
        if (this.windowStack != null && index >= 0 && index < this.windowStack.getWindowCount()) {
            this.windowStack.switchToWindow(index);
            setCurrentIndex(index);
        }
        if (closeList) {
            hide();
        }
    }

    /** Closes the window at index and takes its entry off the list. */
    public final void closeWindow(int index) {
        if (this.windowStack != null && index >= 0 && index < this.windowStack.getWindowCount()) {
            AbstractContainer window = this.windowStack.getWindowAt(index);
            if (window != null) {
                this.windowStack.removeWindow(window, false);
            }
        }
        if (index >= 0 && index < this.windowList.windows.size()) {
            WindowEntry entry = (WindowEntry) this.windowList.windows.remove(index);
            this.windowList.notifyChanged(1, index, entry);
            if (this.windowSwitcher != null) {
                this.windowSwitcher.onWindowRemoved(entry.id);
            }
        }
        setCurrentIndex(this.windowStack != null ? this.windowStack.getCurrentIndex() : -1);
        if (this.listener != null && this.windowStack != null && this.windowStack.getWindowCount() > 0) {
            // The window now in front shows the new count on its tool bar.
            this.listener.updateWindowCount();
        }
    }

    /** Closes every window but the current one. */
    public final void closeAll() {
        int current = this.windowStack != null ? this.windowStack.getCurrentIndex() : this.currentIndex;
        for (int i = this.windowList.windows.size() - 1; i >= 0; i--) {
            if (i != current) {
                closeWindow(i);
                if (i < current) {
                    current--;
                }
            }
        }
        hide();
    }

    /** Takes the titles and urls of the windows again. */
    public final void refreshWindows() {
        if (this.windowStack == null) {
            return;
        }
        int count = Math.min(this.windowStack.getWindowCount(), this.windowList.windows.size());
        for (int i = 0; i < count; i++) {
            AbstractContainer window = this.windowStack.getWindowAt(i);
            if (window instanceof BrowserWindow) {
                WindowEntry entry = this.windowList.getWindow(i);
                entry.title = ((BrowserWindow) window).getTitle();
                entry.url = ((BrowserWindow) window).getUrl();
                this.windowList.notifyChanged(2, i, entry);
            }
        }
    }

    public final void refreshThumbnails() {
        refreshWindows();
    }

    public final void refresh() {
        refreshWindows();
        setCurrentIndex(this.windowStack != null ? this.windowStack.getCurrentIndex() : this.currentIndex);
    }

    /** The swipe chose a window. */
    @Override
    public final void select(int index) {
        switchTo(index, false);
    }

    @Override
    public final void onDragStart() {
        this.swiping = true;
    }

    @Override
    public final void onDragEnd() {
        this.swiping = false;
    }
}
