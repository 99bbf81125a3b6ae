/*
 * A vertical pair of page-up and page-down image buttons that the user can drag within a given
 * screen rectangle. Positions live in static fields shared by all instances: the pageBtnH pair is
 * used when FeatureFlags.getOrientation returns 2, and the pageBtnV pair when it returns 1. The
 * first constructor reads them from WebWindowControlBar.sharedPrefs. Drags and setPosition update
 * them and set configDirty, and saveMargins writes them to a map in the same encoded form. A -1 in
 * either coordinate means no saved position, so the caller's margins apply.
 */
package com.uc.browser.webwindow;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.MelvaLor.Row.R;
import com.uc.base.util.assistant.ErrorReporter;
import com.uc.base.util.temp.FeatureFlags;
import com.uc.browser.IField;
import com.uc.framework.resources.DrawableSet;
import com.uc.framework.theme.StateDrawableMap;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;

import java.util.HashMap;

public final class PageButtonsLayout extends LinearLayout {
    /**
     * Set whenever a stored position changes. saveMargins writes nothing while it is false, and
     * nothing in this class resets it after class load.
     */
    static boolean configDirty;
    private Drawable downDrawable;
    private Rect hitRect = new Rect();
    boolean dragging;
    private float lastTouchX;
    private float lastTouchY;
    /**
     * Becomes true once the finger has gone more than 15 pixels since the drag began, and stays
     * true for the rest of the gesture.
     */
    boolean moved;
    RelativeLayout.LayoutParams layoutParams;
    /**
     * These flags mark that this instance's position came from a saved or dragged value,
     * topMarginPinned for orientation 1 and leftMarginPinned for 2. While a flag is set,
     * setPosition records new margins as the saved position.
     */
    protected boolean topMarginPinned;
    protected boolean leftMarginPinned;
    private Drawable upDrawable;
    private float totalDx;
    private float deltaX;
    private float totalDy;
    private float deltaY;
    @IField("mBtnDown")
    private ImageButton downButton;
    private Context context;
    RelativeLayout.LayoutParams defaultLayoutParams;
    /**
     * Stays true until the first constructor has read the saved positions, so the preferences are
     * read only once per class load.
     */
    static boolean configLoaded;
    static float pageBtnHX;
    static float pageBtnHY;
    static float pageBtnVX;
    static float pageBtnVY;
    @IField("mBtnUp")
    private ImageButton upButton;

    public PageButtonsLayout(Context context, RelativeLayout.LayoutParams params) {
        super(context);
        this.context = context;
        this.layoutParams = params;
        // A copy of the incoming params, taken before any saved margins are written into
        // layoutParams.
        this.defaultLayoutParams = new RelativeLayout.LayoutParams((ViewGroup.MarginLayoutParams) this.layoutParams);
        setOrientation(VERTICAL);
        this.upButton = new ImageButton(context);
        this.upButton.setId(R.dimen.page_up_btn_margin_bottom);
        this.downButton = new ImageButton(context);
        this.downButton.setId(R.dimen.page_down_btn_margin_up);
        updateBackgrounds();
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        buttonParams.bottomMargin = (int) this.context.getResources().getDimension(R.dimen.page_up_btn_margin_bottom);
        addView(this.upButton, buttonParams);
        buttonParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        buttonParams.topMargin = (int) this.context.getResources().getDimension(R.dimen.page_down_btn_margin_up);
        addView(this.downButton, buttonParams);
        try {
            if (configLoaded) {
                // Saved positions are stored multiplied by -123; -1 means none saved
                int x = WebWindowControlBar.sharedPrefs.getInt("PAGEBTN_H_X", -1);
                pageBtnHX = (float) x;
                if (pageBtnHX != -1.0f) {
                    // Example: a margin of 40 was stored as -4920 and reads back as 40. An unset
                    // -1 was stored as 123 and reads back as -1, so the unset marker survives the
                    // round trip.
                    pageBtnHX = ((float) x) / -123.0f;
                }
                x = WebWindowControlBar.sharedPrefs.getInt("PAGEBTN_H_Y", -1);
                pageBtnHY = (float) x;
                if (pageBtnHY != -1.0f) {
                    pageBtnHY = ((float) x) / -123.0f;
                }
                x = WebWindowControlBar.sharedPrefs.getInt("PAGEBTN_V_X", -1);
                pageBtnVX = (float) x;
                if (pageBtnVX != -1.0f) {
                    pageBtnVX = ((float) x) / -123.0f;
                }
                x = WebWindowControlBar.sharedPrefs.getInt("PAGEBTN_V_Y", -1);
                pageBtnVY = (float) x;
                if (pageBtnVY != -1.0f) {
                    pageBtnVY = ((float) x) / -123.0f;
                }
                configLoaded = false;
            }
            // Only orientation values 2 and 1 have saved slots. Any other value keeps the margins
            // that came in params.
            int pos = FeatureFlags.getOrientation();
            if (pos == 2) {
                if (((int) pageBtnHX) != -1 && ((int) pageBtnHY) != -1) {
                    this.layoutParams.leftMargin = (int) pageBtnHX;
                    this.layoutParams.topMargin = (int) pageBtnHY;
                    this.leftMarginPinned = true;
                }
            } else if (pos == 1 && ((int) pageBtnVX) != -1 && ((int) pageBtnVY) != -1) {
                this.layoutParams.leftMargin = (int) pageBtnVX;
                this.layoutParams.topMargin = (int) pageBtnVY;
                this.topMarginPinned = true;
            }
        } catch (Throwable th) {
            ErrorReporter.reportSilently();
        }
    }

    /**
     * Applies the caller's margins only when the current orientation has no saved position. If
     * this instance is pinned for that orientation, those margins also become the saved position
     * and configDirty is set. When a saved position exists, it wins and the arguments are ignored.
     */
    public final void setPosition(int leftMargin, int topMargin) {
        int pos = FeatureFlags.getOrientation();
        if (pos == 2) {
            if (((int) pageBtnHX) == -1 || ((int) pageBtnHY) == -1) {
                this.layoutParams.leftMargin = leftMargin;
                this.layoutParams.topMargin = topMargin;
                if (this.leftMarginPinned) {
                    pageBtnHX = (float) this.layoutParams.leftMargin;
                    pageBtnHY = (float) this.layoutParams.topMargin;
                    configDirty = true;
                    return;
                }
                return;
            }
            this.layoutParams.leftMargin = (int) pageBtnHX;
            this.layoutParams.topMargin = (int) pageBtnHY;
        } else if (pos == 1) {
            if (((int) pageBtnVX) == -1 || ((int) pageBtnVY) == -1) {
                this.layoutParams.leftMargin = leftMargin;
                this.layoutParams.topMargin = topMargin;
                if (this.topMarginPinned) {
                    pageBtnVX = (float) this.layoutParams.leftMargin;
                    pageBtnVY = (float) this.layoutParams.topMargin;
                    configDirty = true;
                    return;
                }
                return;
            }
            this.layoutParams.leftMargin = (int) pageBtnVX;
            this.layoutParams.topMargin = (int) pageBtnVY;
        }
    }

    /**
     * Moves the whole layout by dragging. Event coordinates are tested against the getLeft/getTop
     * bounds, so they must be in the parent's coordinate space. screenRect, in that same space,
     * limits where the layout may go.
     */
    public final void handleTouch(MotionEvent event, Rect screenRect) {
        // A null event or a hidden layout ends any drag.
        if (event == null || getVisibility() != View.VISIBLE) {
            this.dragging = false;
            this.moved = false;
            return;
        }
        int y;
        int pos;
        switch (event.getAction()) {
            // ACTION_DOWN starts a drag only when the touch falls inside the layout's current
            // bounds. The deltas are reset so that an earlier gesture does not carry over.
            case 0:
                float x = event.getX();
                y = (int) x;
                float touchY = event.getY();
                pos = (int) touchY;
                this.hitRect.set(getLeft(), getTop(), getRight(), getBottom());
                if (this.hitRect.contains(y, pos)) {
                    this.deltaX = 0.0f;
                    this.deltaY = 0.0f;
                    this.totalDx = 0.0f;
                    this.totalDy = 0.0f;
                    this.lastTouchX = x;
                    this.lastTouchY = touchY;
                    this.dragging = true;
                } else {
                    this.dragging = false;
                }
                this.moved = false;
                break;
            // ACTION_UP, ACTION_CANCEL and ACTION_OUTSIDE end the drag. moved keeps its value
            // until the next down event.
            case 1:
            case 3:
            case 4:
                this.dragging = false;
                break;
            case 2:
                if (this.dragging) {
                    x = event.getX();
                    touchY = event.getY();
                    this.deltaX = x - this.lastTouchX;
                    this.deltaY = touchY - this.lastTouchY;
                    // Before the drag starts the movement is accumulated; afterwards only the step is applied
                    if (!this.moved) {
                        this.totalDx += this.deltaX;
                        this.totalDy += this.deltaY;
                    } else {
                        this.totalDx = this.deltaX;
                        this.totalDy = this.deltaY;
                    }
                    this.lastTouchX = x;
                    this.lastTouchY = touchY;
                    // Example: steps of (5,5) then (6,8) sum to (11,13), about 17 pixels, which
                    // passes 15. The layout then jumps by the whole (11,13) at once, and later
                    // steps move it one step at a time.
                    if (((float) Math.sqrt((double) ((this.totalDy * this.totalDy) + (this.totalDx * this.totalDx)))) > 15.0f) {
                        this.moved = true;
                    }
                    if (this.moved) {
                        // Each edge is clamped so the layout stays inside screenRect. If the left
                        // edge is at 10, screenRect.left is 0 and the step is -25, the step
                        // becomes -10.
                        if (this.totalDx < 0.0f && ((float) getLeft()) + this.totalDx < (float) screenRect.left) {
                            this.totalDx = (float) (screenRect.left - getLeft());
                        }
                        if (this.totalDx > 0.0f && ((float) getRight()) + this.totalDx > (float) screenRect.right) {
                            this.totalDx = (float) (screenRect.right - getRight());
                        }
                        if (this.totalDy < 0.0f && ((float) getTop()) + this.totalDy < (float) screenRect.top) {
                            this.totalDy = (float) (screenRect.top - getTop());
                        }
                        if (this.totalDy > 0.0f && ((float) getBottom()) + this.totalDy > (float) screenRect.bottom) {
                            this.totalDy = (float) (screenRect.bottom - getBottom());
                        }
                        // The offsets move the view at once without a layout pass. The margin
                        // updates below keep that position through the next layout.
                        offsetLeftAndRight((int) this.totalDx);
                        offsetTopAndBottom((int) this.totalDy);
                        pos = FeatureFlags.getOrientation();
                        if (pos == 2) {
                            this.leftMarginPinned = true;
                        } else if (pos == 1) {
                            this.topMarginPinned = true;
                        }
                        // Margins are floored at 0, so a drag never leaves a negative margin even
                        // where screenRect would allow one.
                        if (this.layoutParams != null) {
                            RelativeLayout.LayoutParams layoutParams = this.layoutParams;
                            layoutParams.topMargin += (int) this.totalDy;
                            if (this.layoutParams.topMargin < 0) {
                                this.layoutParams.topMargin = 0;
                            }
                            layoutParams = this.layoutParams;
                            layoutParams.leftMargin += (int) this.totalDx;
                            if (this.layoutParams.leftMargin < 0) {
                                this.layoutParams.leftMargin = 0;
                            }
                            // The pinned flag for the current orientation was just set above, so
                            // the new margins are stored as that orientation's saved position.
                            if (pos == 2 && this.leftMarginPinned) {
                                pageBtnHX = (float) this.layoutParams.leftMargin;
                                pageBtnHY = (float) this.layoutParams.topMargin;
                                configDirty = true;
                            } else if (pos == 1 && this.topMarginPinned) {
                                pageBtnVX = (float) this.layoutParams.leftMargin;
                                pageBtnVY = (float) this.layoutParams.topMargin;
                                configDirty = true;
                            }
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Writes all four coordinates under the keys the constructor reads, each truncated to int and
     * multiplied by -123. It writes only when a position has changed since class load; otherwise
     * the map is left untouched.
     */
    public static void saveMargins(HashMap map) {
        if (configDirty) {
            map.put("PAGEBTN_H_X", Integer.valueOf(((int) pageBtnHX) * -123));
            map.put("PAGEBTN_H_Y", Integer.valueOf(((int) pageBtnHY) * -123));
            map.put("PAGEBTN_V_X", Integer.valueOf(((int) pageBtnVX) * -123));
            map.put("PAGEBTN_V_Y", Integer.valueOf(((int) pageBtnVY) * -123));
        }
    }

    @Override
    public final void setOnLongClickListener(OnLongClickListener l) {
        // The listener goes to the two buttons, not the layout, so the view passed to it is a
        // button, which a handler can tell apart by id.
        this.upButton.setOnLongClickListener(l);
        this.downButton.setOnLongClickListener(l);
    }

    /**
     * Calling this again rebuilds both backgrounds from whatever the theme resources return at
     * that moment.
     */
    public final void updateBackgrounds() {
        this.upDrawable = com.uc.browser.webwindow.PageButtonsLayout.loadButtonDrawable("window_1_patchdrawable.xml", "pageup_normal", "pageup_pressed");
        this.upButton.setBackgroundDrawable(this.upDrawable);
        this.downDrawable = com.uc.browser.webwindow.PageButtonsLayout.loadButtonDrawable("window_1_patchdrawable.xml", "pagedown_normal", "pagedown_pressed");
        this.downButton.setBackgroundDrawable(this.downDrawable);
    }

    /**
     * Builds a state drawable from two images in a DrawableSet resource. It returns null when the
     * resource is missing, which leaves the button with no background.
     */
    private static Drawable loadButtonDrawable(String drawableName, String normalDrawable, String pressDrawable) {
        ThemeManager.getInstance().getTheme();
        DrawableSet rasterDrawable = (DrawableSet) ThemeResources.getResource(drawableName);
        if (rasterDrawable == null) {
            return null;
        }
        Drawable normalState = rasterDrawable.getDrawable(normalDrawable);
        Drawable pressedState = rasterDrawable.getDrawable(pressDrawable);
        StateDrawableMap stateEntry = new StateDrawableMap();
        // The pressed entry is added before the empty-state entry, which every state matches, so
        // the pressed image is listed first.
        stateEntry.addStateDrawable(View.PRESSED_ENABLED_STATE_SET, pressedState);
        stateEntry.addStateDrawable(View.EMPTY_STATE_SET, normalState);
        return stateEntry;
    }

    @Override
    public final void setOnClickListener(OnClickListener l) {
        this.upButton.setOnClickListener(l);
        this.downButton.setOnClickListener(l);
    }

    static {
        // Every slot starts at -1, meaning unset, until saved positions are read or a drag stores
        // one.
        PageButtonsLayout.pageBtnHX = -1.0f;
        PageButtonsLayout.pageBtnHY = -1.0f;
        PageButtonsLayout.pageBtnVX = -1.0f;
        PageButtonsLayout.pageBtnVY = -1.0f;
        PageButtonsLayout.configLoaded = true;
        PageButtonsLayout.configDirty = false;
    }
}
