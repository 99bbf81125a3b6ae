package com.uc.browser.webwindow;

import android.content.Context;
import android.widget.LinearLayout;

import com.uc.addon.adapter.WindowSwitcher;
import com.uc.framework.AbstractContainer;
import com.uc.framework.WindowStackManager;

/**
 * The list of open web windows (windowList, one WindowEntry a window, in the order of the window
 * stack) and the multi-window view that shows it: shown or not, which entry is current, and
 * choosing, switching to and closing windows from it.
 */
public final class MultiWindowManager implements com.uc.browser.webwindow.gallery.CardPager.Listener {
    /** The preview snapshot of the current page; -1 on the home page or when none was taken. */
    public static int currentPreviewId = -1;
    /** A window to switch to once the current page is ready; -1 for none. */
    public static int pendingIndex = -1;

    public Context context;
    public WebWindowController2 listener;
    public WindowSwitcher windowSwitcher;
    public WindowStackManager windowStack;
    /** The window stack the card pager swipes through (the same as windowStack). */
    public WindowStackManager windowManager;
    /** Holds the multi-window views (the card pager); laid out along the screen's long side. */
    public final LinearLayout container;
    public final WindowList windowList = new WindowList();
    /** The swipe between windows from the toolbar; its listener is this manager. */
    public com.uc.browser.webwindow.gallery.CardPager cardPager;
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
        this.showing = true;
        setCurrentIndex(this.windowStack != null ? this.windowStack.getCurrentIndex() : this.currentIndex);
    }

    public final void open(boolean animated, int source) {
        show(animated, source);
    }

    public final void hide() {
        this.showing = false;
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
        if (this.windowStack != null) {
            this.windowStack.popWindowStackAt(index);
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
