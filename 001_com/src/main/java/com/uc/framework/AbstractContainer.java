package com.uc.framework;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.uc.framework.notification.NotificationEvent;
import com.uc.framework.notification.NotificationObserver;

/**
 * A window of the window stack. It holds a base layer (title bar, content, tool bar) and a bar
 * layer above it, tells its listener the keys it did not use and the state changes the stack gives
 * it, and can draw itself into a bitmap.
 */
public class AbstractContainer extends WindowView implements NotificationObserver {
    /** Window states that the stack hands on (see WindowStackManager). */
    public static final byte STATE_SHOWN = 0;
    public static final byte STATE_FOREGROUND = 1;
    public static final byte STATE_HIDDEN = 2;
    public static final byte STATE_REMOVED = 3;
    public static final byte STATE_BACKGROUND = 4;
    public static final byte STATE_PUSHED = 12;
    public static final byte STATE_DESTROYED = 13;

    protected final Context mContext;
    protected final WindowEventListener2 windowEventListener;
    private final int layoutMode;
    /** The layer holding the title bar, the content and the tool bar; under three names. */
    public final BaseLayoutView baseLayer;
    public final BaseLayoutView contentLayer;
    public final BaseLayoutView contentContainer;
    /** The layer above the base layer, for bars that float over the content. */
    public final RelativeLayout barLayer;
    public final RelativeLayout overlayLayer;
    public final RelativeLayout overlayContainer;
    /** Set by subclasses before drawing and event work, for tracing. */
    public int traceStage;
    private byte windowState = STATE_SHOWN;

    public AbstractContainer(Context context, WindowEventListener2 listener) {
        this(context, listener, LayoutMode.NORMAL);
    }

    public AbstractContainer(Context context, WindowEventListener2 listener, int layoutMode) {
        super(context);
        this.mContext = context;
        this.windowEventListener = listener;
        this.layoutMode = layoutMode;
        this.baseLayer = createBackgroundView();
        this.contentLayer = baseLayer;
        this.contentContainer = baseLayer;
        addView(baseLayer, new FrameLayout.LayoutParams(-1, -1));
        this.barLayer = new RelativeLayout(context);
        this.overlayLayer = barLayer;
        this.overlayContainer = barLayer;
        addView(barLayer, new FrameLayout.LayoutParams(-1, -1));
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    protected BaseLayoutView createBackgroundView() {
        return new BaseLayoutView(mContext);
    }

    public int getLayoutMode() {
        return layoutMode;
    }

    public WindowEventListener2 getWindowEventListener() {
        return windowEventListener;
    }

    public void refreshLayout() {
        baseLayer.requestLayout();
        invalidate();
    }

    public boolean isContentVisible() {
        return baseLayer.getVisibility() == View.VISIBLE;
    }

    public void setContentVisible(boolean visible) {
        baseLayer.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        barLayer.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public byte getWindowState() {
        return windowState;
    }

    /** The stack's state change: kept, given to onWindowStateChange and to the listener. */
    protected void dispatchWindowState(byte state) {
        this.windowState = state;
        onWindowStateChange(state);
        if (windowEventListener != null) {
            windowEventListener.onWindowStateChange(state);
        }
    }

    protected void onWindowStateChange(byte state) {
    }

    /** The window drawn into a bitmap; only the part in clip when one is given. */
    public Bitmap captureBitmap(Rect clip) {
        int width = getWidth();
        int height = getHeight();
        if (width <= 0 || height <= 0) {
            return null;
        }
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

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (super.dispatchKeyEvent(event)) {
            return true;
        }
        return windowEventListener != null && windowEventListener.onWindowKeyEvent(event.getKeyCode(), event);
    }

    @Override
    public void notify(NotificationEvent event) {
        if (event != null && event.id == NotificationIds.THEME_CHANGED) {
            refreshLayout();
        }
    }
}
