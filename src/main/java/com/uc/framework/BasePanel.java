package com.uc.framework;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.uc.framework.notification.NotificationCenter;
import com.uc.framework.notification.NotificationEvent;
import com.uc.framework.notification.NotificationObserver;
import com.uc.framework.ui.widget.panel.menupanel.MenuAnchor;

/**
 * A panel shown over the windows: a layer over the activity's content holding the panel's content
 * view at its position and size. A touch outside the content, or back, hides it. The listener is
 * told when the panel opens, shows, hides and closes when it is a WindowEventListener.
 */
public class BasePanel extends FrameLayout implements NotificationObserver {
    public final Context panelContext;
    public MenuAnchor anchor;
    /** Who the panel reports to; a WindowEventListener gets the panel events. */
    public Object panelListener;
    public View contentView;
    public boolean showing;
    public Animation showAnimation;
    public Animation hideAnimation;
    private boolean dimBackground = true;
    private int panelX;
    private int panelY;
    private int panelWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int panelHeight = ViewGroup.LayoutParams.WRAP_CONTENT;

    public BasePanel(Context context) {
        super(context);
        this.panelContext = context;
        setVisibility(View.GONE);
        View content = createContentView();
        if (content != null) {
            setContentView(content);
        }
        NotificationCenter.getInstance().register(this, NotificationIds.THEME_CHANGED);
    }

    public void setContentView(View view) {
        if (contentView != null && contentView.getParent() == this) {
            removeView(contentView);
        }
        contentView = view;
        if (view != null) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            addView(view, contentParams());
        }
    }

    /** The content view, built by createContentView the first time. */
    public View getContentView() {
        if (contentView == null) {
            setContentView(createContentView());
        }
        return contentView;
    }

    protected View createContentView() {
        return null;
    }

    private FrameLayout.LayoutParams contentParams() {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(panelWidth, panelHeight);
        lp.leftMargin = panelX;
        lp.topMargin = panelY;
        return lp;
    }

    private void applyContentParams() {
        if (contentView != null && contentView.getParent() == this) {
            contentView.setLayoutParams(contentParams());
        }
    }

    public void setPanelSize(int width, int height) {
        this.panelWidth = width;
        this.panelHeight = height;
        applyContentParams();
    }

    public void setPanelPosition(int x, int y) {
        this.panelX = x;
        this.panelY = y;
        applyContentParams();
    }

    /** Moves the panel itself, its content at its top left: touches are then given in the content's frame. */
    public void setPosition(int x, int y) {
        setPanelPosition(0, 0);
        setTranslationX(x);
        setTranslationY(y);
    }

    public void setDimBackground(boolean dim) {
        this.dimBackground = dim;
        setBackgroundColor(dim ? 0x80000000 : 0);
    }

    public void setShowAnimation(Animation animation) {
        this.showAnimation = animation;
    }

    public Animation getShowAnimation() {
        return showAnimation;
    }

    public void setHideAnimation(Animation animation) {
        this.hideAnimation = animation;
    }

    public Animation getHideAnimation() {
        return hideAnimation;
    }

    /** Lays the content out again; panels that size themselves override it. */
    public void updateLayout() {
        applyContentParams();
    }

    /** Places the panel again, for example after the screen turned; the content is measured first, for its size. */
    public void updatePosition() {
        if (contentView != null) {
            DisplayMetrics dm = getResources().getDisplayMetrics();
            contentView.measure(measureSpec(panelWidth, dm.widthPixels), measureSpec(panelHeight, dm.heightPixels));
        }
        updateLayout();
    }

    private static int measureSpec(int size, int screen) {
        return size >= 0 ? MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY) : MeasureSpec.makeMeasureSpec(screen, MeasureSpec.AT_MOST);
    }

    public void onThemeChange() {
    }

    public void onSkinChanged() {
        onThemeChange();
    }

    protected void onPanelVisibilityChange(boolean visible) {
    }

    public boolean isShowing() {
        return showing;
    }

    public void show(boolean animated) {
        if (showing) {
            return;
        }
        boolean opened = attachToActivity();
        getContentView();
        setDimBackground(dimBackground);
        showing = true;
        setVisibility(View.VISIBLE);
        bringToFront();
        requestFocus();
        if (animated && showAnimation != null && contentView != null) {
            contentView.startAnimation(showAnimation);
        }
        onPanelVisibilityChange(true);
        if (panelListener instanceof WindowEventListener) {
            WindowEventListener listener = (WindowEventListener) panelListener;
            if (opened) {
                listener.onPanelOpened(this);
            }
            listener.onPanelShown(this, animated);
        }
    }

    public void show() {
        show(true);
    }

    public void hide(boolean animated) {
        if (!showing) {
            return;
        }
        showing = false;
        if (animated && hideAnimation != null && contentView != null) {
            contentView.startAnimation(hideAnimation);
        }
        setVisibility(View.GONE);
        onPanelVisibilityChange(false);
        if (panelListener instanceof WindowEventListener) {
            ((WindowEventListener) panelListener).onPanelHidden(this, animated);
        }
    }

    /** Stops a running show or hide animation and hides the panel at once. */
    public void resetState() {
        if (contentView != null) {
            contentView.clearAnimation();
        }
        hide(false);
    }

    public void setPanelVisible(boolean visible) {
        if (visible) {
            show(false);
        } else {
            hide(false);
        }
    }

    public void dismiss() {
        hide(true);
    }

    /** Hides the panel and takes it off the screen. */
    public void close() {
        hide(false);
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
            if (panelListener instanceof WindowEventListener) {
                ((WindowEventListener) panelListener).onPanelClosed(this);
            }
        }
    }

    /** Adds the panel over the activity's content; true when it was not there yet. */
    private boolean attachToActivity() {
        if (getParent() != null || !(panelContext instanceof Activity)) {
            return false;
        }
        View root = ((Activity) panelContext).findViewById(android.R.id.content);
        if (root instanceof ViewGroup) {
            ((ViewGroup) root).addView(this, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch that no content took is outside the panel: it hides the panel and is kept, so
        // the view under it does not take it too (the tool bar's menu button would show it again).
        if (showing && event.getAction() == MotionEvent.ACTION_DOWN) {
            hide(true);
            return true;
        }
        return showing || super.onTouchEvent(event);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (showing && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                hide(true);
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void notify(NotificationEvent event) {
        if (event != null && event.id == NotificationIds.THEME_CHANGED) {
            onThemeChange();
        }
    }
}
