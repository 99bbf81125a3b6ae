/*
 * Builds tabs as a vertical stack: a header (container) whose background view is stretched to
 * headerContainer, which holds tabBar, the cursor strip and a hidden indicator, with
 * contentContainer below taking the remaining height. addTab and addTabView append a TabItem, put
 * its tab view into tabBar and its content, hidden, into contentContainer, and give the tab a
 * click listener that calls selectTab with the index it had when added. selectTab tells the three
 * listeners before the change, updates selection, visibility, text colours and the cursor,
 * refreshes a TabPage content, then tells them after. tabBar.selectedIndex is the shared state,
 * with -1 meaning no tab is selected, and onAttachedToWindow selects tab 0 in that case.
 */
package com.uc.framework.ui.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.uc.framework.TabPage;

import java.util.ArrayList;
import java.util.List;

/**
 * Tabs over pages: a header (container) with the tab bar and a cursor line under the selected
 * tab, and the content area that shows the selected page. A click on a tab selects it; the
 * listeners hear the change before and after.
 */
public class TabWidget extends LinearLayout {
    /** The header: the tab bar with the cursor under it. Callers may move it elsewhere. */
    public final RelativeLayout container;
    /** The header's part above the cursor. */
    public final LinearLayout headerContainer;
    /**
     * Owns selectedIndex, which selectTab, updateCursor, applyTextColors and onAttachedToWindow
     * all read.
     */
    public final TabBar tabBar;
    public final FrameLayout cursorContainer;
    public final ContentContainer contentContainer;
    /** The view behind the tab bar. */
    public final View backgroundView;
    /**
     * A tab's index is its position here; each click listener keeps that position, and initialize
     * clears this list together with the bar and the content views.
     */
    public final List<TabItem> tabItems = new ArrayList<TabItem>();
    private final View cursorView;
    private final View indicatorView;
    private TabListener tabListener;
    private TabChangeListener tabChangeListener;
    private TabStateListener stateListener;
    /**
     * Used for tabs added later; setTabHeight also applies it to the tabs already added.
     */
    private int tabHeight = LayoutParams.MATCH_PARENT;
    /**
     * 0 leaves a new label at the TextView default size, since addTab only applies values above 0.
     */
    private int textSize;
    private int cursorPadding;
    /**
     * Read only in addTabView, so it affects only tabs added after setTabSpacing.
     */
    private int tabSpacing;
    private int defaultTextColor = 0xff808080;
    /**
     * Also gives the cursor its first colour; a later setTabTextColor does not change the cursor.
     */
    private int selectedTextColor = 0xff000000;

    public TabWidget(Context context) {
        super(context);
        setOrientation(VERTICAL);
        container = new RelativeLayout(context);
        backgroundView = new View(context);
        headerContainer = new LinearLayout(context);
        headerContainer.setOrientation(VERTICAL);
        // The id lets the background's RelativeLayout rules refer to the header.
        headerContainer.setId(View.generateViewId());
        // The background spans the header only: the header, not it, gives the container's height.
        RelativeLayout.LayoutParams backgroundParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0);
        // With height 0, these two rules stretch the background from the header's top to its
        // bottom.
        backgroundParams.addRule(RelativeLayout.ALIGN_TOP, headerContainer.getId());
        backgroundParams.addRule(RelativeLayout.ALIGN_BOTTOM, headerContainer.getId());
        // Added before the header, so it is drawn beneath it.
        container.addView(backgroundView, backgroundParams);
        tabBar = new TabBar(context);
        headerContainer.addView(tabBar, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        cursorContainer = new FrameLayout(context);
        cursorView = new View(context);
        cursorView.setBackgroundDrawable(new ColorDrawable(selectedTextColor));
        // Width 0 until updateCursor sets its width and left margin.
        cursorContainer.addView(cursorView, new FrameLayout.LayoutParams(0, LayoutParams.MATCH_PARENT));
        // Height 0, so the cursor does not show until setCursorHeight is called.
        headerContainer.addView(cursorContainer, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0));
        indicatorView = new View(context);
        indicatorView.setVisibility(GONE);
        headerContainer.addView(indicatorView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        container.addView(headerContainer, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(container, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        contentContainer = new ContentContainer(context);
        // Height 0 with weight 1: the pages take whatever height the header leaves.
        addView(contentContainer, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
    }

    /** Sets the tab bar up for use; the tabs come with addTab. */
    public void initialize() {
        tabBar.removeAllViews();
        tabItems.clear();
        contentContainer.removeAllViews();
        // With -1, the next attach to a window selects tab 0 again; listeners, colours and sizes
        // are kept.
        tabBar.selectedIndex = -1;
    }

    public void initTabBar() {
        initialize();
    }

    /** A tab with the title over the content. */
    public void addTab(View content, String title) {
        TextView label = new TextView(getContext());
        label.setText(title);
        label.setGravity(Gravity.CENTER);
        label.setSingleLine();
        if (textSize > 0) {
            label.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
        addTabView(content, label);
    }

    /** A tab shown by the view over the content. */
    public void addTabView(View content, View tabView) {
        // The size before the add, so the first tab gets 0; the click listener below keeps this
        // value.
        final int index = tabItems.size();
        tabItems.add(new TabItem(tabView, content));
        // Width 0 with weight 1 gives every tab an equal share of the bar, the same split
        // updateCursor uses.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, tabHeight, 1.0f);
        // The spacing goes between tabs only, never before the first.
        if (index > 0) {
            params.leftMargin = tabSpacing;
        }
        tabBar.addView(tabView, params);
        tabView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While the bar is paused, a click reaches neither the listener nor selectTab.
                if (tabBar.paused) {
                    return;
                }
                if (tabChangeListener != null) {
                    // Heard before selectTab, and also when the tab clicked is already selected.
                    tabChangeListener.onTabClicked(index);
                }
                selectTab(index, true);
            }
        });
        if (content != null) {
            // A view can have only one parent, so addView would throw if the content were still
            // held elsewhere.
            if (content.getParent() instanceof ViewGroup) {
                ((ViewGroup) content.getParent()).removeView(content);
            }
            // Hidden until selectTab shows it.
            content.setVisibility(GONE);
            contentContainer.addView(content, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // Gives the new label the default colour, or the selected one if its index is already
        // selectedIndex.
        applyTextColors();
    }

    public void addCustomTab(View content, View tabView) {
        addTabView(content, tabView);
    }

    /** Shows the tab of that index; the listeners hear the change. */
    public void selectTab(int index, boolean animated) {
        // An index out of range changes nothing and no listener is told; with no tabs, the
        // selectTab(0) on attach does nothing.
        if (index < 0 || index >= tabItems.size()) {
            return;
        }
        // -1 on the first selection; there is no check for index equal to current, so listeners
        // may hear a switch to the same tab.
        int current = tabBar.selectedIndex;
        if (tabListener != null) {
            tabListener.onTabSwitching(index, current);
        }
        if (tabChangeListener != null) {
            tabChangeListener.onTabChanging(index, current);
        }
        if (stateListener != null) {
            stateListener.onTabSwitching(index, current);
        }
        // Set before the loop so that applyTextColors and updateCursor read the new index.
        tabBar.selectedIndex = index;
        for (int i = 0; i < tabItems.size(); i++) {
            TabItem item = tabItems.get(i);
            item.view.setSelected(i == index);
            if (item.content != null) {
                item.content.setVisibility(i == index ? VISIBLE : GONE);
            }
        }
        applyTextColors();
        // Returns early before the first layout, when the width is 0; onSizeChanged moves the
        // cursor later.
        updateCursor();
        // A tab that fills itself does it when it is selected.
        if (tabItems.get(index).content instanceof TabPage) {
            ((TabPage) tabItems.get(index).content).refresh();
        }
        // The after-change calls come in the same order as the before-change calls.
        if (tabListener != null) {
            tabListener.onTabSwitched(index, current);
        }
        if (tabChangeListener != null) {
            tabChangeListener.onTabChanged(index, current);
        }
        if (stateListener != null) {
            stateListener.onTabStateChanged(index);
        }
    }

    /**
     * The cursor spans one equal share of the widget width less the padding on each side. For
     * example, width 720, 3 tabs and padding 20 give tabWidth 240, a cursor width of 200, and for
     * tab 1 a left margin of 240 + 20 = 260. Integer division drops the remainder: with width 721,
     * tabWidth is still 240.
     */
    private void updateCursor() {
        int count = tabItems.size();
        int width = getWidth();
        // No tabs, no width yet or nothing selected: the cursor is left as it is.
        if (count == 0 || width == 0 || tabBar.selectedIndex < 0) {
            return;
        }
        int tabWidth = width / count;
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) cursorView.getLayoutParams();
        // A padding above half a tab would give a negative width, so it is clamped to 0.
        params.width = Math.max(0, tabWidth - 2 * cursorPadding);
        params.leftMargin = tabWidth * tabBar.selectedIndex + cursorPadding;
        cursorView.setLayoutParams(params);
    }

    /** A widget that comes on screen with no tab selected shows its first tab. */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Tabs added before attach stay hidden until this first selection.
        if (tabBar.selectedIndex < 0) {
            selectTab(0, false);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Posted so that the cursor's setLayoutParams runs after the current layout pass rather
        // than inside it.
        post(new Runnable() {
            @Override
            public void run() {
                updateCursor();
            }
        });
    }

    /**
     * Colours only TextView tabs, such as the labels addTab makes; other tab views can follow
     * their selected state instead.
     */
    private void applyTextColors() {
        for (int i = 0; i < tabItems.size(); i++) {
            View view = tabItems.get(i).view;
            if (view instanceof TextView) {
                ((TextView) view).setTextColor(i == tabBar.selectedIndex ? selectedTextColor : defaultTextColor);
            }
        }
    }

    public void setTabListener(TabListener listener) {
        tabListener = listener;
    }

    public void setTabChangeListener(TabChangeListener listener) {
        tabChangeListener = listener;
    }

    /**
     * Same name as the overload above; the parameter type decides which listener is stored.
     */
    public void setTabChangeListener(TabStateListener listener) {
        stateListener = listener;
    }

    public void setTabBarHeight(int height) {
        // The tabBar was added with LinearLayout params, so the cast holds.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabBar.getLayoutParams();
        params.height = height;
        tabBar.setLayoutParams(params);
    }

    /** The height of each tab in the bar. */
    public void setTabHeight(int height) {
        // Kept for tabs added later as well as applied to the existing ones.
        tabHeight = height;
        for (TabItem item : tabItems) {
            // Params from addTabView, so changing the height keeps the weight and margins.
            ViewGroup.LayoutParams params = item.view.getLayoutParams();
            params.height = height;
            item.view.setLayoutParams(params);
        }
    }

    public void setTabTextSize(int size) {
        // In pixels; kept for labels addTab makes later.
        textSize = size;
        for (TabItem item : tabItems) {
            if (item.view instanceof TextView) {
                ((TextView) item.view).setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            }
        }
    }

    public void setTextSize(int size) {
        setTabTextSize(size);
    }

    /** Colour 0 is the text of the other tabs, 1 that of the selected tab. */
    public void setTabTextColor(int state, int color) {
        // Any state other than 0 sets the selected colour.
        if (state == 0) {
            defaultTextColor = color;
        } else {
            selectedTextColor = color;
        }
        applyTextColors();
    }

    public void setTextColor(int state, int color) {
        setTabTextColor(state, color);
    }

    public void setTabSpacing(int spacing) {
        // Existing tabs keep their margins; only tabs added afterwards use the new spacing.
        tabSpacing = spacing;
    }

    public void setCursorHeight(int height) {
        // The cursor view fills this height, so this is the cursor's thickness.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) cursorContainer.getLayoutParams();
        params.height = height;
        cursorContainer.setLayoutParams(params);
    }

    /** The gap on each side of the cursor under its tab. */
    public void setCursorPadding(int padding) {
        cursorPadding = padding;
        // Moves the cursor at once if the widget is already laid out; otherwise onSizeChanged does
        // it.
        updateCursor();
    }

    public void setCursorColor(int color) {
        // Replaces the colour drawable set in the constructor.
        cursorView.setBackgroundDrawable(new ColorDrawable(color));
    }

    public void setCursorDrawable(Drawable drawable) {
        cursorView.setBackgroundDrawable(drawable);
    }

    /** The shadows at the left and right ends of the tab bar. */
    public void setShadowDrawables(Drawable left, Drawable right) {
        // Drawn by TabBar.dispatchDraw, which runs on the next draw after invalidate.
        tabBar.leftShadow = left;
        tabBar.rightShadow = right;
        tabBar.invalidate();
    }

    public void setTabBarBackground(Drawable drawable) {
        backgroundView.setBackgroundDrawable(drawable);
    }

    public void setTabBackground(Drawable drawable) {
        tabBar.setBackgroundDrawable(drawable);
    }

    public void setContentBackground(Drawable drawable) {
        contentContainer.setBackgroundDrawable(drawable);
    }

    /** Shows the line under the header. */
    public void showIndicator() {
        indicatorView.setVisibility(VISIBLE);
    }

    public void setIndicatorBackground(Drawable drawable) {
        indicatorView.setBackgroundDrawable(drawable);
    }

    public void setIndicatorItemColor(int color) {
        // Only when the indicator has no background yet, so an earlier setIndicatorBackground is
        // kept.
        if (indicatorView.getBackground() == null) {
            indicatorView.setBackgroundDrawable(new ColorDrawable(color));
        }
    }

    /** The row of tabs. */
    public static class TabBar extends LinearLayout {
        /**
         * -1 means no tab is selected.
         */
        int selectedIndex = -1;
        /** While true, clicks on the tabs do nothing. */
        public boolean paused;
        Drawable leftShadow;
        Drawable rightShadow;

        TabBar(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            setWillNotDraw(false);
        }

        public int getSelectedIndex() {
            return selectedIndex;
        }

        public void pause() {
            // No method here clears the flag; callers set the public field back to false.
            paused = true;
        }

        @Override
        protected void dispatchDraw(android.graphics.Canvas canvas) {
            // The shadows are drawn after the children, so they lie over the tabs at both ends.
            super.dispatchDraw(canvas);
            if (leftShadow != null) {
                leftShadow.setBounds(0, 0, leftShadow.getIntrinsicWidth(), getHeight());
                leftShadow.draw(canvas);
            }
            if (rightShadow != null) {
                // Anchored to the right edge, at the drawable's intrinsic width.
                rightShadow.setBounds(getWidth() - rightShadow.getIntrinsicWidth(), 0, getWidth(), getHeight());
                rightShadow.draw(canvas);
            }
        }
    }

    /** The area of the pages. */
    public static class ContentContainer extends FrameLayout {
        /** Whether the pages may be drawn from a cache while they move. */
        public boolean cacheEnabled = true;

        ContentContainer(Context context) {
            super(context);
        }
    }
}
