/*
 * An image button that is dragged within given screen bounds when touch events are fed to
 * handleDrag. A press has to start inside the button's bounds in its parent. Each move then shifts
 * the view directly and also changes its RelativeLayout margins, so the position survives the next
 * layout. A drag also pins the button for the current orientation. onDragStart and onDragEnd are
 * empty hooks for subclasses.
 */
package com.uc.framework.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.uc.AppConfig;
import com.uc.base.util.temp.FeatureFlags;

public class DraggableImageButton extends ImageButton {
    
    public DraggableImageButton(Context context, RelativeLayout.LayoutParams layoutParams) {
        super(context);
        
        this.layoutParams = layoutParams;
        setLayoutParams(layoutParams);
    }

    /** True while a touch that started on this button is in progress.
     */
    public boolean pressed;
    
    /** True when user has dragged this button.
     *  
     * @see #layoutParams
     */
    public boolean moved;
    
    /**
     * Set by a drag while FeatureFlags reports orientation 2 or 1 respectively, and never cleared
     * in this class.
     */
    protected boolean portraitPinned;
    protected boolean landscapePinned;
    /**
     * Raw screen point that moves are measured from; it advances by each shift actually applied.
     */
    private float downRawX;
    private float downRawY;
    /** System data for detecting slide gesture */
    private final int touchSlop = AppConfig.touchSlop;
    
    /** <code>LayoutParams</code> of this button. <br>
     * Dragging changes its leftMargin and topMargin.
     * 
     * @see #handleDrag(MotionEvent, Rect)
     */
    public RelativeLayout.LayoutParams layoutParams;

    /**
     * 处理拖动相关的触摸事件
     * @param event
     * @param screenBounds
     */
    public void handleDrag(MotionEvent event, Rect screenBounds) {
        // 先把基本检查做了
        if (event == null || getVisibility() != View.VISIBLE) {
            pressed = false;
            moved = false;
            return;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                 final float x = event.getX();
                 final float y = event.getY();
                // getX and getY are compared with getLeft to getBottom, which are parent
                // coordinates, so events must come in that same space.
                if (x >= getLeft() && x < getRight() && y >= getTop() && y < getBottom()) {
                    downRawX = event.getRawX();
                    downRawY = event.getRawY();
                    pressed = true;
                    onDragStart();
                } else {
                    pressed = false;
                }
                moved = false;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                // Up, cancel and outside end the drag even when no press began. moved keeps its
                // value until the next down.
                onDragEnd();
                pressed = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (pressed) {
                    final float rawX = event.getRawX();
                    final float rawY = event.getRawY();
                    int dx = (int) (rawX - downRawX);
                    int dy = (int) (rawY - downRawY);
                    // The slop only gates the first shift; once moved is true, every move is
                    // applied however small. With a slop of 8, a 5 px move is ignored.
                    if (Math.abs(dx) <= touchSlop && Math.abs(dy) <= touchSlop && !moved) {
                        break;
                    } else if (!moved) {
                        moved = true;
                    }

                    // Each edge test below replaces the delta so that the edge lands exactly on
                    // the bound. A right edge at 1000 moved 30 px within bounds ending at 1010
                    // shifts by 10. The left and top tests run last and win.
                    final int l = getLeft() + dx;
                    final int t = getTop() + dy;
                    final int r = l + getWidth();
                    final int b = t + getHeight();
                    // 防止移出边界
                    if (r >= screenBounds.right) {
                        dx = screenBounds.right - getRight();
                    }
                    if (l < screenBounds.left) {
                        dx = screenBounds.left - getLeft();
                    }
                    if (b >= screenBounds.bottom) {
                        dy = screenBounds.bottom - getBottom();
                    }
                    if (t < screenBounds.top) {
                        dy = screenBounds.top - getTop();
                    }

                    // The anchor advances only by the applied shift, so a clamped excess stays in
                    // the next delta. The button then holds at the edge until the finger comes
                    // back past the point where the clamp began.
                    downRawX += dx;
                    downRawY += dy;
                    offsetLeftAndRight(dx);
                    offsetTopAndBottom(dy);

                    
                    // Margins follow the offset so the next layout keeps the dragged spot; they
                    // are floored at 0.
                    if (layoutParams != null) {
                        layoutParams.leftMargin += dx;
                        if (layoutParams.leftMargin < 0) {
                            layoutParams.leftMargin = 0;
                        }
                        layoutParams.topMargin += dy;
                        if (layoutParams.topMargin < 0) {
                            layoutParams.topMargin = 0;
                        }
                    }
                    switch (FeatureFlags.getOrientation()) {
                        case 0:
                            break;
                        case 1:
                            landscapePinned = true;
                            break;
                        case 2:
                            portraitPinned = true;
                            break;
                    }
                }
                break;
        }
    }
    
    /** Prepare to drag this button.
     * 
     * @see #handleDrag(MotionEvent, Rect)
     */
    public void onDragStart() {
    }

    /** Drag is finished.
     * 
     * @see #handleDrag(MotionEvent, Rect)
     */
    public void onDragEnd() {
    }

}
