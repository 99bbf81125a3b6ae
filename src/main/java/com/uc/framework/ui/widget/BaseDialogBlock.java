package com.uc.framework.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A block of dialog or grid content over a background that shows when the block is pressed. The
 * content is made on first use by the subclass (getView, createView, createContent or
 * createContentView, whichever it overrides), with the layout params it gives.
 */
public class BaseDialogBlock extends FrameLayout {
    public final DialogBlockOwner theme;
    private final PanelBackgroundView background;
    private View content;

    public BaseDialogBlock(Context context) {
        this(context, false, new DialogBlockOwner());
    }

    public BaseDialogBlock(Context context, boolean roundRect, DialogBlockOwner style) {
        super(context);
        theme = style != null ? style : new DialogBlockOwner();
        theme.roundRect = roundRect;
        background = new PanelBackgroundView(this, context);
        addView(background, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public View getView() {
        return createView();
    }

    public View createView() {
        return createContent();
    }

    public View createContent() {
        return createContentView();
    }

    public View createContentView() {
        return new View(getContext());
    }

    public FrameLayout.LayoutParams createLayoutParams() {
        return getContentLayoutParams();
    }

    public FrameLayout.LayoutParams getContentLayoutParams() {
        return createContentLayoutParams();
    }

    public FrameLayout.LayoutParams createContentLayoutParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** The content, made and added on the first call. */
    public final View getContentView() {
        if (content == null) {
            content = getView();
            addView(content, createLayoutParams());
            refresh();
        }
        return content;
    }

    public final View getContent() {
        return getContentView();
    }

    /** The part of the block that the pressed background covers; null is the whole block. */
    Rect getRect() {
        return getTouchBounds();
    }

    protected Rect getTouchBounds() {
        return getContentBounds();
    }

    protected Rect getContentBounds() {
        return null;
    }

    /** Reapplies the theme; subclasses recolour their content after calling this. */
    protected void refresh() {
        background.invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getContentView();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        getContentView();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Rect rect = getRect();
                setPressedBackground(rect == null || rect.contains((int) event.getX(), (int) event.getY()));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setPressedBackground(false);
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    private void setPressedBackground(boolean pressed) {
        if (background.pressed != pressed) {
            background.pressed = pressed;
            background.invalidate();
        }
    }
}
