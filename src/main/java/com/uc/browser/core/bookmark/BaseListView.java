package com.uc.browser.core.bookmark;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.uc.browser.core.bookmark.actions.EditWindowListener;
import com.uc.framework.ui.customview.BaseView;
import com.uc.framework.ui.customview.ItemListView;

/**
 * The list of the bookmark edit window: BookmarkItem rows under a path bar (listAdapter), whose
 * state changes (2: a row was moved) go to stateListener.
 */
public class BaseListView extends ItemListView {
    final Context context;
    public BookmarkAdapter listAdapter;
    public BookmarkStateListener stateListener;
    public int syncFolderHeight;
    /** Moves the rows' right icons by this many pixels. */
    public int itemRightOffset;
    public Drawable draggedItemBackground;
    public Drawable draggedItemTopShadow;
    public Drawable draggedItemBottomShadow;
    /** In edit mode a tap checks the row (selectionListener); otherwise it opens it (clickListener). */
    public boolean editMode;
    public EditWindowListener selectionListener;
    public EditWindowListener clickListener;
    private boolean longClickable = true;
    private int savedScrollY;

    public BaseListView(Context context) {
        super();
        this.context = context;
    }

    public void setScrollBarDrawable(Drawable drawable) {
        setScrollbarDrawable(drawable);
    }

    public void setLongClickable(boolean longClickable) {
        this.longClickable = longClickable;
    }

    /** One listener for the taps and the checks. */
    public void setEditListener(EditWindowListener listener) {
        clickListener = listener;
        selectionListener = listener;
    }

    @Override
    protected void onItemClick(int index, BaseView item) {
        super.onItemClick(index, item);
        if (!(item instanceof BookmarkItem)) {
            return;
        }
        if (editMode && selectionListener != null) {
            selectionListener.onItemCheck((BookmarkItem) item);
        } else if (clickListener != null) {
            clickListener.onItemClick((BookmarkItem) item);
        }
    }

    @Override
    protected boolean onItemLongClick(int index, BaseView item) {
        return longClickable && super.onItemLongClick(index, item);
    }

    public void setBackgroundDrawable(Drawable drawable) {
        backgrounds = new Drawable[] {drawable, drawable, drawable};
    }

    public int getItemHeight() {
        return itemHeight;
    }

    public void removeAllItems() {
        clearItems();
    }

    public void saveScrollPosition() {
        savedScrollY = getScrollY();
    }

    public void restoreScrollPosition() {
        scrollTo(savedScrollY);
    }

    @Override
    public void onStateChanged(int state) {
        super.onStateChanged(state);
        if (stateListener != null) {
            stateListener.onStateChanged(state);
        }
    }
}
