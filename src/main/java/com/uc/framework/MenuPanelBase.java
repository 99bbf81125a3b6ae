package com.uc.framework;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;

import com.MelvaLor.Row.R;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.widget.panel.menupanel.MenuGridAdapter;
import com.uc.framework.ui.widget.panel.menupanel.MenuInfo;
import com.uc.framework.ui.widget.panel.menupanel.MenuItemView;

import java.util.List;

/**
 * A menu panel: a grid of menu items, one page for each item group of its MenuInfo, above the tool
 * bar. A click on an item hides the panel and goes to the panel's listener as onMenuPanelEvent;
 * the blocks around the grid go to listener.
 */
public abstract class MenuPanelBase extends BasePanel implements AdapterView.OnItemClickListener {
    /** Where a block goes with the grid. */
    public static final class BlockMode {
        public static final int NONE = 0;
        public static final int TOP = 1;
        public static final int BOTTOM = 2;

        private BlockMode() {
        }
    }

    /** Hears the blocks shown with the grid. */
    public interface MenuBlockListener {
        void onAvatarClick();

        void onNameClick();

        void onBookmarkItemClick();

        void onHistoryItemClick();

        void onDividerItemClick();
    }

    /** Turns the pages of the grid; stop ends a turn at once. */
    public static final class PageScroller {
        /** Length of a page turn in ms. */
        public int duration = 300;
        private final MenuContainer container;

        PageScroller(MenuContainer container) {
            this.container = container;
        }

        public void stop() {
            container.clearAnimation();
        }
    }

    /** Holds the pages and shows one at a time; a sideways swipe turns to the next or previous page. */
    public static final class MenuContainer extends FrameLayout {
        public final PageScroller pageScroller = new PageScroller(this);
        private int currentPage;
        private View indicator;
        private float downX;

        public MenuContainer(Context context) {
            super(context);
        }

        public int getCurrentPage() {
            return currentPage;
        }

        public void showPage(int index) {
            if (index < 0 || index >= getChildCount()) {
                return;
            }
            currentPage = index;
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).setVisibility(i == index ? View.VISIBLE : View.GONE);
            }
            if (indicator != null) {
                indicator.invalidate();
            }
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                downX = event.getX();
            }
            return event.getAction() == MotionEvent.ACTION_MOVE
                    && Math.abs(event.getX() - downX) > ViewConfiguration.get(getContext()).getScaledTouchSlop();
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                showPage(currentPage + (event.getX() < downX ? 1 : -1));
            }
            return true;
        }
    }

    /** A dot for each page under the grid, the current one filled. */
    public static final class PageIndicator extends View {
        private final MenuContainer container;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        public PageIndicator(Context context, MenuContainer container) {
            super(context);
            this.container = container;
            container.indicator = this;
        }

        public void update() {
            setVisibility(container.getChildCount() > 1 ? View.VISIBLE : View.GONE);
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int count = container.getChildCount();
            if (count <= 1) {
                return;
            }
            float radius = getHeight() / 6f;
            float gap = radius * 4;
            float x = (getWidth() - gap * (count - 1)) / 2f;
            for (int i = 0; i < count; i++) {
                paint.setColor(i == container.getCurrentPage() ? Color.DKGRAY : Color.LTGRAY);
                canvas.drawCircle(x + gap * i, getHeight() / 2f, radius, paint);
            }
        }
    }

    protected final Context mContext;
    public MenuBlockListener listener;
    public MenuInfo menuInfo;
    public final MenuContainer menuContainer;
    public final PageIndicator pageIndicator;
    protected int itemHeight;
    protected int rowCount = 2;
    protected int rowSpacing;
    protected int verticalPadding;
    /** How many items each group holds before refreshMenuItems adds its own; null before the first show. */
    private int[] groupSizes;

    public MenuPanelBase(Context context) {
        super(context);
        this.mContext = context;
        this.itemHeight = (int) context.getResources().getDimension(R.dimen.mainmenu_item_height_intl);
        this.rowSpacing = (int) context.getResources().getDimension(R.dimen.mainmenu_grid_vertical_spacing_intl);
        this.verticalPadding = (int) context.getResources().getDimension(R.dimen.mainmenu_grid_padding_vertical_intl);
        this.menuContainer = new MenuContainer(context);
        this.pageIndicator = new PageIndicator(context, menuContainer);
        setDimBackground(false);
        // BasePanel built the content before menuContainer was there: it is built again with it.
        setContentView(null);
        View content = createContentView();
        if (content == null) {
            android.widget.LinearLayout layout = new android.widget.LinearLayout(context);
            layout.setOrientation(android.widget.LinearLayout.VERTICAL);
            layout.addView(menuContainer, new android.widget.LinearLayout.LayoutParams(-1, getTotalHeight()));
            content = layout;
        }
        // The theme lays out the blocks that go with the grid (onThemeChanged), before the dots.
        onThemeChanged();
        if (content instanceof ViewGroup) {
            // The dots lie over the bottom of the container, which leaves their height free under the pages.
            android.widget.LinearLayout.LayoutParams lp = new android.widget.LinearLayout.LayoutParams(-1, indicatorHeight());
            lp.topMargin = -lp.height;
            ((ViewGroup) content).addView(pageIndicator, ((ViewGroup) content).indexOfChild(menuContainer) + 1, lp);
        }
        setContentView(content);
        updateMenuAppearance();
    }

    private int indicatorHeight() {
        return (int) mContext.getResources().getDimension(R.dimen.tabbar_indicator_container_height);
    }

    /** A menu entry is keyed by its theme icon's name; its title comes from ThemeResources.getMenuIcon. */
    public String getMenuText(String key) {
        return key;
    }

    /** An item that fills a place in the grid and does nothing. */
    public MenuItemView createEmptyItem(String title) {
        MenuItemView item = new MenuItemView(mContext, 0, null, title);
        item.setEnabled(false);
        return item;
    }

    public void setMenuInfo(MenuInfo info) {
        this.menuInfo = info;
        info.itemClickListener = this;
        buildPages();
        updateMenuLayout();
    }

    private void buildPages() {
        menuContainer.removeAllViews();
        menuInfo.clearPages();
        for (List<MenuItemView> group : menuInfo.itemGroups) {
            GridView grid = new GridView(mContext);
            grid.setNumColumns(menuInfo.numColumns);
            grid.setVerticalSpacing(rowSpacing);
            grid.setPadding(0, verticalPadding, 0, verticalPadding);
            grid.setAdapter(new MenuGridAdapter(group));
            grid.setOnItemClickListener(this);
            menuInfo.pages.add(grid);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            lp.bottomMargin = indicatorHeight();
            menuContainer.addView(grid, lp);
        }
        menuInfo.needsRebuild = false;
        menuContainer.showPage(0);
        pageIndicator.update();
    }

    /** Adds the items that are not known when the panel is made; called each time before it shows. */
    protected void refreshMenuItems() {
    }

    @Override
    protected View createContentView() {
        return null;
    }

    public int getTotalHeight() {
        return rowCount * itemHeight + (rowCount - 1) * rowSpacing + verticalPadding * 2 + indicatorHeight();
    }

    /** Full width, just above the tool bar. */
    public void updateMenuLayout() {
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        int height = getTotalHeight();
        int toolBar = (int) mContext.getResources().getDimension(R.dimen.toolbar_height);
        setPanelSize(dm.widthPixels, height);
        setPanelPosition(0, Math.max(0, dm.heightPixels - toolBar - height));
    }

    /** Enables each item by its own state and shows the current page again. */
    public void updateMenuState() {
        if (menuInfo != null) {
            menuInfo.notifyItemsChanged();
        }
        menuContainer.showPage(menuContainer.getCurrentPage());
        pageIndicator.update();
    }

    public void updateMenuAppearance() {
        if (contentView != null) {
            contentView.setBackgroundColor(ThemeResources.getColor("mainmenu_background_color"));
        }
        if (menuInfo != null) {
            menuInfo.refresh();
        }
        pageIndicator.invalidate();
    }

    protected void onBottomBlockClick() {
    }

    protected void onPause() {
    }

    public void onStart() {
    }

    public void onThemeChanged() {
        updateMenuAppearance();
    }

    public void onLayoutChanged(int width, int height) {
        updateMenuLayout();
    }

    public void onFullScreenChanged(boolean fullScreen) {
    }

    public void onShow() {
    }

    public void onHide() {
    }

    @Override
    public void onThemeChange() {
        onThemeChanged();
    }

    @Override
    protected void onPanelVisibilityChange(boolean visible) {
        if (visible) {
            // The items that refreshMenuItems adds follow the settings of the moment: each show
            // drops the last show's and adds them again.
            if (menuInfo != null && groupSizes == null) {
                groupSizes = new int[menuInfo.itemGroups.size()];
                for (int i = 0; i < groupSizes.length; i++) {
                    groupSizes[i] = menuInfo.itemGroups.get(i).size();
                }
            }
            for (int i = 0; groupSizes != null && i < groupSizes.length; i++) {
                List<MenuItemView> group = menuInfo.itemGroups.get(i);
                group.subList(groupSizes[i], group.size()).clear();
            }
            refreshMenuItems();
            updateMenuLayout();
            onStart();
            onShow();
        } else {
            onPause();
            onHide();
        }
    }

    /** A click on an item hides the panel and goes to the listener. */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        hide(false);
        if (view instanceof MenuItemView && panelListener instanceof WindowEventListener) {
            ((MenuItemView) view).itemId = ((MenuItemView) view).id;
            ((WindowEventListener) panelListener).onMenuPanelEvent((MenuItemView) view);
        }
    }
}
