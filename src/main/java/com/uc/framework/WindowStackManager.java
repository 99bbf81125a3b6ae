package com.uc.framework;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The window stacks of the main activity. Each browser window (tab) is a stack whose root is the
 * browser window; other windows are pushed over it and popped off again. Only the current stack is
 * shown. The root layer holds, bottom to top, the wallpaper, the content (the windows), the overlay
 * layer and the animation layer.
 *
 * States handed to the windows: 12 when pushed, 2 once it shows on top, 1 when it is on top again,
 * 4 when covered or its stack is left, 3 when taken off and 13 once it is gone.
 */
public class WindowStackManager {
    /** Browser windows (stacks) that may be open at once. */
    public static final int MAX_WINDOW_COUNT = 10;

    public final Context context;
    private final DeviceManager deviceManager;
    private PanelManager panelManager;
    private final RootLayer rootLayer;
    private final ContentLayer contentLayer;
    private View wallpaperLayer;
    private final ArrayList<ArrayList<View>> stacks = new ArrayList<ArrayList<View>>();
    private int current = -1;
    private int switchDepth;
    private boolean fullScreen;
    private boolean splitScreen;
    private boolean webViewShown;

    public WindowStackManager(Context context, DeviceManager deviceManager) {
        this.context = context;
        this.deviceManager = deviceManager;
        this.rootLayer = new RootLayer(context);
        this.contentLayer = new ContentLayer(context);
        rootLayer.addView(contentLayer, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    public void setPanelManager(PanelManager panelManager) {
        this.panelManager = panelManager;
    }

    /** Shows the root layer as the activity's content, once. */
    public void attachActivity(Activity activity) {
        if (rootLayer.getParent() == null) {
            activity.setContentView(rootLayer);
        }
    }

    public RootLayer getRootLayer() {
        return rootLayer;
    }

    public RootLayer getRootContainer() {
        return rootLayer;
    }

    public ContentLayer getContentLayer() {
        return contentLayer;
    }

    // ---- the stacks

    private ArrayList<View> currentStack() {
        return current >= 0 && current < stacks.size() ? stacks.get(current) : null;
    }

    /** The container under all others in the stack (or part of it); windows that are not containers are passed over. */
    private static AbstractContainer topContainer(List<View> stack) {
        if (stack == null) {
            return null;
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (stack.get(i) instanceof AbstractContainer) {
                return (AbstractContainer) stack.get(i);
            }
        }
        return null;
    }

    private static View topView(List<View> stack) {
        return stack == null || stack.isEmpty() ? null : stack.get(stack.size() - 1);
    }

    private void dispatchState(View window, byte state) {
        if (window != null && window == topView(currentStack())) {
            FrameworkState.currentState = state;
        }
        if (window instanceof AbstractWindow) {
            ((AbstractWindow) window).dispatchWindowState(state);
        }
    }

    public int getWindowCount() {
        return stacks.size();
    }

    /** The browser window (root) of stack index. */
    public AbstractContainer getWindowAt(int index) {
        if (index < 0 || index >= stacks.size() || stacks.get(index).isEmpty()) {
            return null;
        }
        View root = stacks.get(index).get(0);
        return root instanceof AbstractContainer ? (AbstractContainer) root : null;
    }

    public int getCurrentIndex() {
        return current;
    }

    public int getCurrentWindowIndex() {
        return current;
    }

    /** The browser window of the current stack. */
    public AbstractContainer getActiveWindow() {
        return getWindowAt(current);
    }

    public AbstractContainer getCurrentTab() {
        return getActiveWindow();
    }

    public AbstractContainer getCurrentWebWindow() {
        return getActiveWindow();
    }

    /** The window on top of the current stack; null while a window that is no container is on top. */
    public AbstractContainer getCurrentWindow() {
        View top = topView(currentStack());
        return top instanceof AbstractContainer ? (AbstractContainer) top : null;
    }

    public AbstractContainer currentWindow() {
        return getCurrentWindow();
    }

    /** The window on top (keys go to it first): one shown over every window (the licence), else getCurrentWindow. */
    public AbstractContainer getTopWindow() {
        OverlayLayer layer = rootLayer.getOverlayLayer();
        View over = layer == null || layer.getChildCount() == 0 ? null : layer.getChildAt(layer.getChildCount() - 1);
        return over instanceof AbstractContainer ? (AbstractContainer) over : getCurrentWindow();
    }

    /** The windows of the current stack, root first. */
    public List<View> getWindowStack() {
        ArrayList<View> stack = currentStack();
        return stack == null ? new ArrayList<View>() : new ArrayList<View>(stack);
    }

    public int indexOf(View rootWindow) {
        for (int i = 0; i < stacks.size(); i++) {
            if (!stacks.get(i).isEmpty() && stacks.get(i).get(0) == rootWindow) {
                return i;
            }
        }
        return -1;
    }

    public int indexOfWindow(View rootWindow) {
        return indexOf(rootWindow);
    }

    public boolean containsWindow(View window) {
        for (ArrayList<View> stack : stacks) {
            if (stack.contains(window)) {
                return true;
            }
        }
        return false;
    }

    /** Whether the window is in the current stack, that is on screen. */
    public boolean isWindowShowing(View window) {
        ArrayList<View> stack = currentStack();
        return stack != null && stack.contains(window);
    }

    /** The window under the given one in its stack. */
    public AbstractContainer getWindowBelow(View window) {
        for (ArrayList<View> stack : stacks) {
            int index = stack.indexOf(window);
            if (index > 0) {
                return topContainer(stack.subList(0, index));
            }
        }
        return null;
    }

    public boolean isWindowLimitReached() {
        return stacks.size() >= MAX_WINDOW_COUNT;
    }

    public boolean isWindowCountMax() {
        return isWindowLimitReached();
    }

    public boolean isAtLimit() {
        return isWindowLimitReached();
    }

    /** More than one browser window: the stacks of an earlier run were brought back. */
    public boolean hasRestoredWindows() {
        return stacks.size() > 1;
    }

    /** Makes the window the root of the current stack, opening the first stack if there is none. */
    public void attachWindow(View window) {
        if (window == null) {
            return;
        }
        ArrayList<View> stack = currentStack();
        if (stack == null) {
            stack = new ArrayList<View>();
            stacks.add(stack);
            current = stacks.size() - 1;
        }
        if (!stack.isEmpty()) {
            View old = stack.remove(0);
            contentLayer.removeView(old);
        }
        stack.add(0, window);
        addToContent(window, 0);
        dispatchState(window, AbstractWindow.STATE_PUSHED);
        showCurrentStack();
    }

    /** A new stack with the window as its root, made current. */
    public void addForegroundWindow(View window, int index) {
        int old = current;
        int at = insertStack(window, index);
        dispatchState(window, AbstractWindow.STATE_PUSHED);
        if (old >= 0 && old < stacks.size() && old != at) {
            dispatchState(topView(stacks.get(old >= at ? old + 1 : old)), AbstractWindow.STATE_BACKGROUND);
        }
        current = at;
        showCurrentStack();
        dispatchState(window, AbstractWindow.STATE_ENTERED);
    }

    /** A new stack with the window as its root, left behind the current one. */
    public void addBackgroundWindow(View window, int index) {
        int at = insertStack(window, index);
        if (current >= at) {
            current++;
        }
        dispatchState(window, AbstractWindow.STATE_BACKGROUND);
        showCurrentStack();
    }

    private int insertStack(View window, int index) {
        ArrayList<View> stack = new ArrayList<View>();
        stack.add(window);
        int at = index < 0 || index > stacks.size() ? stacks.size() : index;
        stacks.add(at, stack);
        addToContent(window, contentLayer.getChildCount());
        return at;
    }

    public void switchToWindow(int index) {
        if (index < 0 || index >= stacks.size() || index == current) {
            return;
        }
        dispatchState(topView(currentStack()), AbstractWindow.STATE_BACKGROUND);
        current = index;
        showCurrentStack();
        dispatchState(topView(currentStack()), AbstractWindow.STATE_FOREGROUND);
    }

    /** Between beginSwitch and endSwitch the screen is not updated. */
    public void beginSwitch() {
        switchDepth++;
    }

    public void endSwitch() {
        if (switchDepth > 0 && --switchDepth == 0) {
            showCurrentStack();
        }
    }

    /** Takes the windows over browser window (stack) index off, back to the browser window. */
    public void popWindowStackAt(int index) {
        if (index >= 0 && index < stacks.size()) {
            ArrayList<View> stack = stacks.get(index);
            while (stack.size() > 1) {
                removeFromStack(stack, stack.get(stack.size() - 1));
            }
        }
    }

    /** Closes browser window (stack) index with all its windows, which are destroyed as a popped window is. */
    private void closeStackAt(int index) {
        if (index < 0 || index >= stacks.size()) {
            return;
        }
        ArrayList<View> stack = stacks.remove(index);
        for (int i = stack.size() - 1; i >= 0; i--) {
            removeFromContent(stack.get(i));
            dispatchState(stack.get(i), AbstractWindow.STATE_DESTROYED);
        }
        if (index < current || current >= stacks.size()) {
            current = Math.max(current - 1, stacks.isEmpty() ? -1 : 0);
        }
        showCurrentStack();
        dispatchState(topView(currentStack()), AbstractWindow.STATE_FOREGROUND);
    }

    /** Closes every browser window. */
    public void closeAll() {
        while (!stacks.isEmpty()) {
            closeStackAt(stacks.size() - 1);
        }
        current = -1;
    }

    // ---- push and pop

    public void pushWindow(View window, boolean animated) {
        if (window == null) {
            return;
        }
        ArrayList<View> stack = currentStack();
        if (stack == null) {
            attachWindow(window);
            return;
        }
        if (stack.contains(window)) {
            return;
        }
        View below = topView(stack);
        stack.add(window);
        addToContent(window, contentLayer.getChildCount());
        if (window instanceof WindowView) {
            ((WindowView) window).isClosing = false;
        }
        window.setVisibility(View.VISIBLE);
        window.requestFocus();
        dispatchState(window, AbstractWindow.STATE_PUSHED);
        if (below != null) {
            dispatchState(below, AbstractWindow.STATE_BACKGROUND);
        }
        showCurrentStack();
        if (window == topView(stack)) {
            dispatchState(window, AbstractWindow.STATE_ENTERED);
        }
    }

    /** Takes the top window off the current stack; the root stays. */
    public void popWindow(boolean animated) {
        ArrayList<View> stack = currentStack();
        if (stack == null || stack.size() <= 1) {
            return;
        }
        removeFromStack(stack, stack.get(stack.size() - 1));
    }

    public void popWindow() {
        popWindow(true);
    }

    public void closeWindow(boolean animated) {
        popWindow(animated);
    }

    /** Closes the top window; the number is the closing animation, 0 for none. */
    public void closeWindow(int animation) {
        popWindow(animation != 0);
    }

    public void closeTopWindow(boolean animated) {
        popWindow(animated);
    }

    public void popToRootWindow() {
        ArrayList<View> stack = currentStack();
        while (stack != null && stack.size() > 1) {
            removeFromStack(stack, stack.get(stack.size() - 1));
        }
    }

    /**
     * Takes the window off whichever stack holds it; a browser window (a root) closes with its stack.
     */
    public void removeWindow(View window, boolean animated) {
        for (ArrayList<View> stack : stacks) {
            if (stack.indexOf(window) > 0) {
                removeFromStack(stack, window);
                return;
            } else if (stack.indexOf(window) == 0) {
                closeStackAt(stacks.indexOf(stack));
                return;
            }
        }
    }

    private void removeFromStack(ArrayList<View> stack, View window) {
        boolean wasTop = stack.get(stack.size() - 1) == window;
        if (window instanceof WindowView) {
            ((WindowView) window).isClosing = true;
        }
        stack.remove(window);
        dispatchState(window, AbstractWindow.STATE_REMOVED);
        removeFromContent(window);
        dispatchState(window, AbstractWindow.STATE_DESTROYED);
        if (window instanceof WindowView) {
            ((WindowView) window).isClosing = false;
        }
        showCurrentStack();
        if (wasTop && stack == currentStack()) {
            View top = topView(stack);
            if (top != null) {
                top.requestFocus();
                dispatchState(top, AbstractWindow.STATE_FOREGROUND);
            }
        }
    }

    private void addToContent(View window, int index) {
        if (window.getParent() instanceof ViewGroup) {
            ((ViewGroup) window.getParent()).removeView(window);
        }
        contentLayer.addView(window, Math.min(index, contentLayer.getChildCount()), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    private void removeFromContent(View window) {
        if (window.getParent() == contentLayer) {
            contentLayer.removeView(window);
        }
    }

    /** Only the current stack's windows are visible, and of them the top one and those under it. */
    private void showCurrentStack() {
        if (switchDepth > 0) {
            return;
        }
        ArrayList<View> stack = currentStack();
        for (ArrayList<View> s : stacks) {
            int visibility = s == stack ? View.VISIBLE : View.GONE;
            for (View window : s) {
                window.setVisibility(visibility);
            }
        }
    }

    // ---- panels, layers and the screen

    public void closeCurrentPanel() {
        if (panelManager != null) {
            panelManager.dismissPanel();
        }
    }

    public void closePanels(boolean animated) {
        if (panelManager != null) {
            panelManager.hideAllPanels(animated);
        }
    }

    public OverlayLayer getOverlayLayer() {
        return rootLayer.getOverlayLayer();
    }

    public void ensureOverlayLayer() {
        rootLayer.ensureOverlayLayer();
    }

    public void addOverlay(View view) {
        ensureOverlayLayer();
        if (view.getParent() == null) {
            rootLayer.getOverlayLayer().addView(view);
        }
    }

    public void removeOverlay(View view) {
        OverlayLayer layer = rootLayer.getOverlayLayer();
        if (layer != null && view.getParent() == layer) {
            layer.removeView(view);
        }
    }

    public void setOverlayLayerVisibility(int visibility) {
        OverlayLayer layer = rootLayer.getOverlayLayer();
        if (layer != null) {
            layer.setVisibility(visibility);
        }
    }

    /** The view drawn under every window (the wallpaper); null removes it. */
    public void setWallpaperLayer(View view) {
        if (wallpaperLayer != null && wallpaperLayer.getParent() == rootLayer) {
            rootLayer.removeView(wallpaperLayer);
        }
        wallpaperLayer = view;
        if (view != null) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            rootLayer.addView(view, 0, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            updateWallpaperVisibility();
        }
    }

    /** A web view covers the windows: the wallpaper under them need not be drawn. */
    public void onWebViewShown() {
        webViewShown = true;
        updateWallpaperVisibility();
    }

    public void onWebViewHidden() {
        webViewShown = false;
        updateWallpaperVisibility();
    }

    private void updateWallpaperVisibility() {
        if (wallpaperLayer != null) {
            wallpaperLayer.setVisibility(webViewShown ? View.INVISIBLE : View.VISIBLE);
        }
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
        if (deviceManager != null) {
            if (fullScreen) {
                deviceManager.hideStatusBar();
            } else {
                deviceManager.showStatusBar();
            }
        }
        refreshLayout();
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public void setSplitScreen(boolean splitScreen) {
        if (this.splitScreen != splitScreen) {
            this.splitScreen = splitScreen;
            refreshLayout();
        }
    }

    public void refreshStatusBar() {
        if (deviceManager != null) {
            deviceManager.restoreScreenState();
        }
    }

    /** Lays out every window again, after the screen or the theme changed. */
    public void refreshLayout() {
        for (ArrayList<View> stack : stacks) {
            for (View window : stack) {
                refreshWindow(window);
            }
        }
        rootLayer.requestLayout();
    }

    public void refreshWindow(View window) {
        if (window instanceof AbstractWindow) {
            ((AbstractWindow) window).refreshLayout();
        } else if (window != null) {
            window.requestLayout();
        }
    }

    public void updateCurrentWindow() {
        refreshWindow(topView(currentStack()));
    }

    /** Gives the top window its state and the focus again, after something covered it. */
    public void updateWindowState() {
        View top = topView(currentStack());
        if (top != null) {
            top.requestFocus();
            dispatchState(top, AbstractWindow.STATE_FOREGROUND);
        }
    }

    public void onDeviceChanged(int deviceState) {
        refreshLayout();
    }

    public void onResume() {
        dispatchState(topView(currentStack()), AbstractWindow.STATE_FOREGROUND);
    }

    public void onPause() {
        dispatchState(topView(currentStack()), AbstractWindow.STATE_BACKGROUND);
    }

    public void blockAllRequestLayoutTemporary() {
        rootLayer.blockLayoutUntilNextFrame();
    }

    /** The activity's root view. */
    public static class RootLayer extends FrameLayout {
        private OverlayLayer overlayLayer;
        private AnimationLayer animationLayer;
        private boolean layoutBlocked;

        public RootLayer(Context context) {
            super(context);
        }

        public OverlayLayer getOverlayLayer() {
            return overlayLayer;
        }

        void ensureOverlayLayer() {
            if (overlayLayer == null) {
                overlayLayer = new OverlayLayer(getContext());
                addView(overlayLayer, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            }
        }

        public AnimationLayer getAnimationLayer() {
            if (animationLayer == null) {
                animationLayer = new AnimationLayer(getContext());
                addView(animationLayer, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            }
            return animationLayer;
        }

        void blockLayoutUntilNextFrame() {
            layoutBlocked = true;
            post(new Runnable() {
                @Override
                public void run() {
                    layoutBlocked = false;
                    requestLayout();
                }
            });
        }

        @Override
        public void requestLayout() {
            if (!layoutBlocked) {
                super.requestLayout();
            }
        }
    }

    /** The layer the windows are in. */
    public static class ContentLayer extends FrameLayout {
        public ContentLayer(Context context) {
            super(context);
        }

        /** The windows as they are on screen, or only the part in clip. */
        public Bitmap capture(Rect clip) {
            int width = getWidth();
            int height = getHeight();
            Rect area = clip != null ? clip : new Rect(0, 0, width, height);
            if (area.width() <= 0 || area.height() <= 0) {
                return null;
            }
            Bitmap bitmap = Bitmap.createBitmap(area.width(), area.height(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.translate(-area.left, -area.top);
            draw(canvas);
            return bitmap;
        }
    }
}
