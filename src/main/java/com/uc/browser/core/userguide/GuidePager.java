/*
 * Renders a horizontally paged user guide inside one View, using a negative offset field rather
 * than the View's own scroll position. An offset of -ScreenMetrics.width is the first page, each
 * further -width is one page on, and GuidePageMath.pageIndexFor maps the offset to a slot. Touches
 * first reach clickable AnimatedDrawables of the current GuideSlot; otherwise they drag the offset
 * through scrollBy. On release, a Scroller snaps the offset to a page boundary, and computeScroll
 * feeds each step back into scrollTo. scrollTo picks the current slot, seeks its elements to the
 * progress within the page, updates the indicator and, at exact boundaries, the page history and
 * one-time stats. The first dispatchDraw tells the GuideCallback the guide is shown, and the back
 * key scrolls one page back.
 */
package com.uc.browser.core.userguide;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import com.MelvaLor.Row.R;
import com.MelvaLor.model.StatsModel;
import com.uc.base.system.NetworkUtil;
import com.uc.base.util.assistant.ErrorReporter;
import com.uc.base.util.device.ScreenMetrics;
import com.uc.browser.core.h.a.drawable.AnimatedDrawable;
import com.uc.browser.core.h.a.drawable.PageIndicator;
import com.uc.browser.core.guide.layout.GuideSlot;
import com.uc.browser.core.guide.layout.RectBuilder;
import com.uc.browser.core.guide.layout.ScreenUtil;
import com.uc.browser.core.guide.page.SlotProvider;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;

import java.util.ArrayList;
import java.util.Iterator;

public final class GuidePager extends View implements View.OnTouchListener {
    /**
     * Set by the first dispatchDraw, so the shown callback and the page-1 report run only once.
     */
    private boolean firstDrawDone;
    /**
     * Keys already sent through recordStat, so each key goes out at most once per pager.
     */
    private ArrayList reportedStats = new ArrayList();
    private GuidePageMath pageMath;
    /**
     * Page numbers (1 to 4) that scrollTo has already reported, so reportPageSwitch runs once per
     * number.
     */
    private ArrayList shownPages = new ArrayList();
    public GuideCallback callback;
    /**
     * The slot that dispatchDraw draws and onTouch hit-tests; scrollTo replaces it whenever the
     * offset changes within range.
     */
    private GuideSlot currentPageView;
    private int touchSlop;
    
    /**
     * Comes from the SlotProvider and must hold at least one slot, because the constructor reads
     * pages[0].
     */
    public GuideSlot[] pages;
    /**
     * Page position in pixels, counted negative and starting at 0. scrollBy keeps it at -width or
     * below, and scrollTo keeps it at -width*pages.length or above.
     */
    public int offset;
    /**
     * 1-based number of the last exact page boundary reached; it starts at 1 to match offset
     * -width.
     */
    public int currentPage = 1;
    public int previousPage;
    public Scroller scroller;
    public long firstShownTime;
    /**
     * Set on the first draw and on reaching any boundary page except 1; reportPageSwitch measures
     * dwell time from it.
     */
    public long lastPageChangeTime;
    private float lastTouchX;
    /**
     * True from a touch-release snap until computeScroll sees the scroller finish, or until a new
     * touch-down aborts it.
     */
    private boolean isFlinging;
    /**
     * While true, onTouch consumes every event without clicks or paging.
     */
    private boolean touchLocked;
    /**
     * Slot index taken from pageIndexFor when a snap completes, or nudged by swipeDirection when a
     * snap is interrupted.
     */
    private int displayedPage;
    /**
     * X where the paging drag began; -1 means no drag origin yet.
     */
    private float touchStartX;
    private int tapDownX;
    private int tapDownY;
    private boolean itemPressed;
    private AnimatedDrawable pressedItem;
    private VelocityTracker velocityTracker;
    /**
     * Result of the last release: 1 moves forward (more negative offset), -1 moves back, 0 stays.
     */
    private int swipeDirection;
    private PaintFlagsDrawFilter drawFilter;

    public GuidePager(Context context, SlotProvider provider, GuideCallback callback) {
        super(context);
        this.callback = callback;
        setOnTouchListener(this);
        setClickable(true);
        setWillNotDraw(false);
        pageMath = new GuidePageMath();
        drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        scroller = new Scroller(context, AnimatedDrawable.DEFAULT_INTERPOLATOR);
        // The slots must exist before setupIndicator adds its elements to them and before
        // currentPageView reads pages[0].
        pages = provider.createSlots(mContext);
        setupIndicator();
        setBackgroundColor(-1);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        currentPageView = pages[0];
        displayedPage = 0;
    }

    @Override
    public final void computeScroll() {
        // Every scroller step goes through scrollTo, so element progress, the indicator and the
        // stats follow the snap frame by frame.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            invalidate();
        } else if (isFlinging) {
            // When a touch-release snap ends, displayedPage is recomputed from the settled offset.
            displayedPage = GuidePageMath.pageIndexFor(offset);
            isFlinging = false;
        }
    }

    @Override
    public final void scrollBy(int dx, int dy) {
        // Positive dx (finger moving right) raises the offset toward earlier pages, and anything
        // above -width is clamped to the first page. With width 1000, offset -1100 plus dx 300
        // gives -800, so the offset becomes -1000.
        if (offset + dx > -ScreenMetrics.width) {
            scrollTo(-ScreenMetrics.width, 0);
        } else {
            scrollTo(offset + dx, 0);
        }
    }

    @Override
    public final void scrollTo(int x, int y) {
        int currentPageIndex;
        GuideSlot newCurrentPageView;
        Iterator it;
        long seekTo;
        int newOffset;
        int pageWidth;
        int pageNum;
        // Past the last page's bound the offset is pinned there, and the rest of this method is
        // skipped.
        if (x < pages.length * (-ScreenMetrics.width)) {
            offset = pages.length * (-ScreenMetrics.width);
        } else {
            offset = x;
            currentPageIndex = GuidePageMath.pageIndexFor(offset);
            // The slot chosen by pageIndexFor becomes current, and its PageIndicator elements are
            // given the same index.
            currentPageView = pages[currentPageIndex];
            Iterator it2 = currentPageView.getElements().iterator();
            while (it2.hasNext()) {
                AnimatedDrawable animatedDrawable = (AnimatedDrawable) it2.next();
                if (animatedDrawable instanceof PageIndicator) {
                    ((PageIndicator) animatedDrawable).setSelectedIndex(currentPageIndex);
                }
            }
            newCurrentPageView = currentPageView;
            x = offset;
            // Java's % keeps the dividend's sign, so y runs from -(width-1) up to 0.
            y = offset % Math.abs(-ScreenMetrics.width);
            it = newCurrentPageView.getElements().iterator();
            // Progress within the current page, scaled to 0..1000
            seekTo = (y != 0 || x >= 0) ? y * 1000L / (-ScreenMetrics.width) : 1000;
            while (it.hasNext()) {
                ((AnimatedDrawable) it.next()).seekTo(seekTo);
            }
            // pageNum is set only on an exact boundary: |offset| of 1 to 4 widths gives 1 to 4.
            // Mid-scroll positions and any fifth or later page give -1, so history and stats stay
            // unchanged.
            newOffset = offset;
            pageWidth = ScreenMetrics.width;
            x = Math.abs(newOffset);
            if (x == pageWidth) {
                pageNum = 1;
            } else if (x == pageWidth * 2) {
                pageNum = 2;
            } else if (x == pageWidth * 3) {
                pageNum = 3;
            } else {
                pageNum = x == pageWidth * 4 ? 4 : -1;
            }
            if (pageNum != -1) {
                try {
                    // reportPageSwitch runs before currentPage changes, so inside it currentPage
                    // still names the page being left.
                    if (!shownPages.contains(pageNum)) {
                        shownPages.add(pageNum);
                        reportPageSwitch(pageNum);
                    }
                    // History moves only when the number differs from currentPage. Landing on
                    // page 1 does not refresh lastPageChangeTime.
                    if (pageNum != currentPage) {
                        previousPage = currentPage;
                        currentPage = pageNum;
                        if (currentPage != 1) {
                            lastPageChangeTime = System.currentTimeMillis();
                        }
                    }
                } catch (Exception e) {
                    // Any exception in the bookkeeping is reported and swallowed, so the redraw
                    // below still happens.
                    ErrorReporter.report();
                }
            }
            invalidate();
        }
    }

    /**
     * Sends a key at most once per pager. Nothing is sent unless record is true, and an empty key is
     * ignored.
     */
    public final void recordStat(String statsKey, boolean record) {
        if (true == record && !TextUtils.isEmpty(statsKey) && !reportedStats.contains(statsKey)) {
            reportedStats.add(statsKey);
            StatsModel.addCustomStats(statsKey);
        }
    }

    /**
     * Passes stats keys for arriving at page i to recordStat, using one family of keys when
     * NetworkUtil reports a connection and a parallel family otherwise. For pages 2 to 4, it also
     * adds a timing key when the page left was i-1. The time since lastPageChangeTime falls into
     * one of three buckets: at most 1000 ms, at most 3000 ms, or longer. For example, 2500 ms on
     * page 1 before reaching page 2 picks the middle key. Values of i outside 1 to 4 pass no key.
     */
    private void reportPageSwitch(int i) {
        boolean isNetworkConnected = NetworkUtil.isNetworkConnected(getContext());
        // Page 1 ignores this value, which matters because dispatchDraw calls this method before
        // it first sets lastPageChangeTime.
        long currentTimeMillis = System.currentTimeMillis() - lastPageChangeTime;
        if (i == 1) {
            if (isNetworkConnected) {
                recordStat("newg_nw_12", false);
            } else {
                recordStat("newg_ud_12", false);
            }
        } else if (i == 2) {
            if (isNetworkConnected) {
                recordStat("newg_nw_13", false);
                // A timing key is added only for a forward step from the page just before;
                // arriving from any other page records only the arrival key.
                if (currentPage == 1) {
                    if (currentTimeMillis <= 1000) {
                        recordStat("newg_nw_16", false);
                    } else if (currentTimeMillis <= 3000) {
                        recordStat("newg_nw_17", false);
                    } else {
                        recordStat("newg_nw_18", false);
                    }
                }
            } else {
                recordStat("newg_ud_13", false);
                if (currentPage == 1) {
                    if (currentTimeMillis <= 1000) {
                        recordStat("newg_ud_16", false);
                    } else if (currentTimeMillis <= 3000) {
                        recordStat("newg_ud_17", false);
                    } else {
                        recordStat("newg_ud_18", false);
                    }
                }
            }
        } else if (i == 3) {
            if (isNetworkConnected) {
                recordStat("newg_nw_14", false);
                if (currentPage == 2) {
                    if (currentTimeMillis <= 1000) {
                        recordStat("newg_nw_19", false);
                    } else if (currentTimeMillis <= 3000) {
                        recordStat("newg_nw_20", false);
                    } else {
                        recordStat("newg_nw_21", false);
                    }
                }
            } else {
                recordStat("newg_ud_14", false);
                if (currentPage == 2) {
                    if (currentTimeMillis <= 1000) {
                        recordStat("newg_ud_19", false);
                    } else if (currentTimeMillis <= 3000) {
                        recordStat("newg_ud_20", false);
                    } else {
                        recordStat("newg_ud_21", false);
                    }
                }
            }
        } else if (i != 4) {
        } else {
            if (isNetworkConnected) {
                recordStat("newg_nw_15", false);
                if (currentPage == 3) {
                    if (currentTimeMillis <= 1000) {
                        recordStat("newg_nw_22", false);
                    } else if (currentTimeMillis <= 3000) {
                        recordStat("newg_nw_23", false);
                    } else {
                        recordStat("newg_nw_24", false);
                    }
                }
                // Returning here keeps the disconnected keys below from also being passed.
                return;
            }
            recordStat("newg_ud_15", false);
            if (currentPage == 3) {
                if (currentTimeMillis <= 1000) {
                    recordStat("newg_ud_22", false);
                } else if (currentTimeMillis <= 3000) {
                    recordStat("newg_ud_23", false);
                } else {
                    recordStat("newg_ud_24", false);
                }
            }
        }
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        GuidePageMath guidePageMath = this.pageMath;
        boolean resetNow = false;
        // pendingReset is used once. This frame is skipped, and scrollTo(-width) moves to the
        // first page and invalidates, so drawing resumes on the next pass.
        if (guidePageMath.pendingReset) {
            guidePageMath.pendingReset = false;
            resetNow = true;
        }
        if (resetNow) {
            scrollTo(-ScreenMetrics.width, 0);
            return;
        }
        canvas.setDrawFilter(this.drawFilter);
        // Only the current slot is drawn; page transitions come from the seek progress that
        // scrollTo sets on its elements.
        this.currentPageView.draw(canvas);
        if (!this.firstDrawDone) {
            reportPageSwitch(1);
            this.lastPageChangeTime = System.currentTimeMillis();
            this.callback.onGuideShown();
            this.firstDrawDone = true;
            this.firstShownTime = System.currentTimeMillis();
        }
    }

    // Back key released: scroll one page back; all key events are consumed
    @Override
    public final boolean dispatchKeyEvent(KeyEvent keyEvent) {
        // Nothing happens while on the first page
        // (offset -pageWidth or above).
        if (keyEvent.getAction() == KeyEvent.ACTION_UP && keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK && offset < (-ScreenMetrics.width)) {
            // The target is a page boundary: an exact position goes one page back, and a partial
            // one goes to the boundary nearer zero. With width 1000, -3000 becomes -2000 and -2500
            // becomes -2000.
            int shifted = offset + ScreenMetrics.width;
            int remainder = shifted % ScreenMetrics.width;
            int target = remainder != 0 ? shifted - (remainder + ScreenMetrics.width) : shifted;
            int start = offset;
            int distance = target - start;
            if (distance != 0) {
                int pageWidth = ScreenMetrics.width;
                int half = pageWidth / 2;
                float eased = (float) half * sineEase(Math.min(1.0f, Math.abs(distance) * 1.0f / pageWidth) - 0.5f) + half;
                int velocity = Math.abs(0);
                // With velocity 0, the duration is (|distance|/width + 1) * 100 ms, capped at 600.
                // A one-page step of 1000 px at width 1000 takes 200 ms.
                int duration = Math.min(velocity > 0 ? Math.round(1000.0f * Math.abs(eased / velocity)) * 4
                        : (int) ((Math.abs(distance) / (pageWidth * 1.0f) + 1.0f) * 100.0f), 600);
                // isFlinging stays false here, so computeScroll does not refresh displayedPage
                // when this scroll ends.
                scroller.startScroll(start, 0, distance, 0, duration);
            }
            invalidate();
        }
        return true;
    }

    private static float sineEase(float f) {
        return (float) Math.sin((double) ((float) (((double) f) * 0.4712389167638204d)));
    }

    // Clickable elements get the touch first; otherwise it drives the paging
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Snap time used when a pendingReset is consumed at release; otherwise it is replaced by a
        // distance-based value.
        int duration = 1000;
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        // The second phase, which drives paging, runs only when this first phase leaves handled
        // false.
        boolean handled = false;
        if (touchLocked) {
            handled = true;
        } else {
            int x = (int) motionEvent.getX();
            int y = (int) motionEvent.getY();
            switch (motionEvent.getAction()) {
                // Action 0 is ACTION_DOWN, 1 is ACTION_UP and 2 is ACTION_MOVE.
                case 0:
                    tapDownX = x;
                    tapDownY = y;
                    // A down during a snap stops the scroller and shifts displayedPage by the last
                    // swipeDirection if the result stays within 0..pages.length-1. The event still
                    // falls through to start a new drag.
                    if (isFlinging) {
                        scroller.abortAnimation();
                        isFlinging = false;
                        if (displayedPage + swipeDirection < pages.length && displayedPage + swipeDirection >= 0) {
                            displayedPage += swipeDirection;
                            invalidate();
                        }
                        break;
                    }
                    Iterator it = currentPageView.getElements().iterator();
                    while (it.hasNext()) {
                        AnimatedDrawable animatedDrawable = (AnimatedDrawable) it.next();
                        // The first clickable element under the finger is pressed, and the down is
                        // kept from paging, so no drag origin is recorded.
                        if (animatedDrawable.isClickable() && animatedDrawable.getDstRect().contains(x, y)) {
                            pressedItem = animatedDrawable;
                            pressedItem.setSelected(true);
                            itemPressed = true;
                            invalidate();
                            handled = true;
                            break;
                        }
                    }
                    break;
                case 1:
                    if (itemPressed) {
                        // The click fires only if the finger lifts inside the element while it is
                        // still selected.
                        if (pressedItem.getDstRect().contains(x, y) && pressedItem.isSelected()) {
                            pressedItem.setSelected(false);
                            pressedItem.performClick();
                            invalidate();
                        }
                        pressedItem = null;
                        itemPressed = false;
                        handled = true;
                    }
                    break;
                case 2:
                    // Leaving the pressed element's rect only deselects it; the move then goes on
                    // to paging.
                    if (pressedItem != null && pressedItem.isSelected() && !pressedItem.getDstRect().contains(x, y)) {
                        pressedItem.setSelected(false);
                        invalidate();
                        break;
                    }
                    float f = (float) y;
                    int deltaX = (int) Math.abs(((float) x) - ((float) tapDownX));
                    int deltaY = (int) Math.abs(f - ((float) tapDownY));
                    // Beyond touchSlop on either axis, any press is cancelled and the move drags
                    // the pages. Within it, the move is consumed, so small jitters never scroll.
                    if (deltaX > touchSlop || deltaY > touchSlop) {
                        itemPressed = false;
                        if (pressedItem != null) {
                            pressedItem.setSelected(false);
                            pressedItem = null;
                            invalidate();
                        }
                        break;
                    }
                    handled = true;
                    break;
                default:
                    break;
            }
        }
        if (!handled) {
            int x = (int) motionEvent.getX();
            velocityTracker.addMovement(motionEvent);
            int moveX;
            switch (motionEvent.getAction()) {
                case 0:
                    touchStartX = (float) x;
                    lastTouchX = (float) x;
                    break;
                case 1:
                    int deltaX = (int) (x - touchStartX);
                    velocityTracker.computeCurrentVelocity(1000);
                    float xVelocity = velocityTracker.getXVelocity();
                    // A swipe goes forward (1) if its travel is below -width/4, or leftward with a
                    // fast fling; it goes back (-1) in the mirror case, and otherwise stays (0).
                    // With width 1000, deltaX -300 gives 1, and deltaX -100 gives 0 unless
                    // isFastFling holds.
                    swipeDirection = deltaX >= (-ScreenMetrics.width) / 4
                            && (deltaX >= 0 || !GuidePageMath.isFastFling(xVelocity))
                            ? deltaX <= ScreenMetrics.width / 4
                                    && (deltaX <= 0 || !GuidePageMath.isFastFling(xVelocity)) ? 0 : -1
                            : 1;
                    int target = offset;
                    int direction = swipeDirection;
                    int length = pages.length;
                    // Forward subtracts one page width and back adds one; the result is then
                    // clamped to the range [-width*length, -width].
                    if (direction == -1) {
                        target += ScreenMetrics.width;
                    } else if (direction == 1) {
                        target -= ScreenMetrics.width;
                    }
                    if (target < (-ScreenMetrics.width) * length) {
                        target = (-ScreenMetrics.width) * length;
                    } else if (target > (-ScreenMetrics.width)) {
                        target = -ScreenMetrics.width;
                    } else {
                        // Snaps a partial target to a boundary. Forward swipes snap toward zero
                        // (-2500 → -2000 with pageWidth 1000); a stay snaps to the nearest
                        // boundary; backward swipes snap to the next more negative boundary
                        // (-1200 → -2000).
                        int remainder = target % ScreenMetrics.width;
                        if (remainder != 0) {
                            if (direction == 1 || (direction == 0 && -remainder < ScreenMetrics.width / 2)) {
                                target -= remainder;
                            } else {
                                target -= remainder + ScreenMetrics.width;
                            }
                        }
                    }
                    int distance = target - offset;
                    GuidePageMath guidePageMath = this.pageMath;
                    // A pending reset is used up here, and the snap keeps the fixed 1000 ms.
                    if (guidePageMath.pendingReset) {
                        guidePageMath.pendingReset = false;
                    } else {
                        // One second per full page: a 600 px distance at width 1000 gives 600 ms.
                        // The long multiply keeps the product from overflowing int.
                        duration = (int) Math.abs(1000L * distance / ScreenMetrics.width);
                    }
                    scroller.startScroll(offset, 0, distance, 0, duration);
                    isFlinging = true;
                    invalidate();
                    // -1 makes the next paging move set a fresh origin instead of jumping from a
                    // stale one.
                    touchStartX = -1.0f;
                    velocityTracker.clear();
                    // The tracker is released at the end of each gesture and obtained again at the
                    // next onTouch.
                    if (velocityTracker != null) {
                        velocityTracker.recycle();
                        velocityTracker = null;
                        break;
                    }
                    break;
                case 2:
                    // When touchStartX is -1, the first move only records the origin. Later moves
                    // shift the offset by the change since the previous move.
                    if (touchStartX == -1.0f) {
                        touchStartX = (float) x;
                        lastTouchX = (float) x;
                        break;
                    } else {
                        moveX = (int) (((float) x) - lastTouchX);
                        lastTouchX = (float) x;
                        scrollBy(moveX, 0);
                        break;
                    }
                default:
                    break;
            }
        }
        return true;
    }

    /**
     * Runs only when there is more than one page. It builds a single PageIndicator with one mark
     * per page and attaches it to every slot except the last, which gets a lowered copy.
     */
    private void setupIndicator() {
        if (pages != null && pages.length != 1) {
            // The theme is refreshed before the indicator colours are read from it.
            ThemeManager.getInstance().refresh();
            RectBuilder rectBuilder = new RectBuilder();
            int scaleWidth = ScreenUtil.scaleWidth(7);
            int scaleWidth2 = ScreenUtil.scaleWidth(12);
            Context context = mContext;
            int color = ThemeResources.getColor(R.color.userguide_indicator_active_color);
            PageIndicator create = PageIndicator.create(pages.length, scaleWidth, scaleWidth2, color, ThemeResources.getColor(R.color.userguide_indicator_inactive_color));
            scaleWidth = create.getWidth() * pages.length;
            // The box width is pages.length indicator widths plus pages.length-1 gaps of
            // scaleWidth(12). For example, 4 widths of 14 with gaps of 24 give 56 + 72 = 128.
            rectBuilder.setSize((scaleWidth2 * (pages.length - 1)) + scaleWidth, create.getHeight());
            scaleWidth = 40;
            Rect build = rectBuilder.alignBottom(0).alignCenterHorizontal().alignBottom(40).build();
            create.setBaseRect(build).offset(0, 0);
            for (int i = 0; i <= pages.length - 2; i++) {
                // One shared instance, so the index scrollTo selects through any slot shows on
                // every page that holds it.
                pages[i].addElements(create);
            }
            context = mContext;
            PageIndicator copy = PageIndicator.copy(create);
            scaleWidth2 = build.height();
            // The last page's own copy is moved down by the indicator rect's height plus 40 plus
            // 100.
            copy.offset(0, (scaleWidth2 + scaleWidth) + 100);
            pages[pages.length - 1].addElements(copy);
        }
    }
}
