/*
 * Window around an editable file list: its title bar carries a size label and its toolbar drives
 * the content view. When the content implements FileEditController, toolbar taps become Messages
 * for it. The content in turn calls onSelectionChanged, which recounts checked items and updates
 * the toolbar count, size label and select-all state. applyState switches edit mode and sets the
 * title per screen kind and mode.
 */
package com.uc.browser.business.filemanager;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;

import com.uc.base.system.SystemUtil;
import com.uc.base.util.format.ByteSizeFormatter;
import com.uc.browser.business.scan.model.ResultItem;
import com.uc.framework.AbstractWindow;
import com.uc.framework.WindowEventListener;
import com.uc.framework.theme.ResTools;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.ui.widget.titlebar.CategoryItemView;
import com.uc.framework.ui.widget.titlebar.TitleBarView;
import com.uc.framework.ui.widget.toolbar.ToolBarEvent;

import java.util.ArrayList;
import java.util.List;

public class FileEditWindow extends AbstractWindow implements SelectionListener {
    private List mItems;
    private String mTitle;
    private String mSubTitle;
    /**
     * -1 until applyState first runs.
     */
    public int mMode = -1;
    /**
     * Decides what the select-all item sends next: when true a tap sends selected=false.
     */
    private boolean mAllSelected = false;
    private CategoryItemView mSizeItem;
    public FileEditController mListener;

    public FileEditWindow(Context context, WindowEventListener listener) {
        super(context, listener);
        // supportsToolbar returns true here but can be overridden; mSizeItem is created only under
        // this check, and every later use of it repeats the check.
        if (supportsToolbar()) {
            List arrayList = new ArrayList();
            this.mSizeItem = new CategoryItemView(this.mContext);
            CategoryItemView categoryItemView = this.mSizeItem;
            categoryItemView.highlighted = false;
            categoryItemView.refreshDrawableState();
            arrayList.add(this.mSizeItem);
            TitleBarView titleBar = getTitleBar();
            if (titleBar != null) {
                titleBar.setItems(arrayList);
            }
        }
        // The content that createContentView made supplies the items and hears the edit commands.
        if (this.contentView instanceof FileEditController) {
            this.mListener = (FileEditController) this.contentView;
            this.mListener.setSelectionListener(this);
        }
    }

    /**
     * Measure, layout, draw and key dispatch each set mRenderFlag to 1 before handing on to the
     * superclass.
     */
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        mRenderFlag = 1;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        mRenderFlag = 1;
        super.onLayout(changed, left, top, right, bottom);
    }

    public void draw(Canvas canvas) {
        mRenderFlag = 1;
        super.draw(canvas);
    }

    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // afterDraw runs once the children have drawn.
        SystemUtil.afterDraw();
    }

    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        mRenderFlag = 1;
        return super.dispatchKeyEvent(keyEvent);
    }

    /**
     * Reapplies a screen kind and mode with the stored title and subtitle.
     */
    public final void refreshState(int screenKind, int mode) {
        applyState(screenKind, mode, this.mTitle, this.mSubTitle);
    }

    /**
     * screenKind is 100 or 101. Mode 1 enters edit mode and any other
     * value exits it. Title and subtitle are stored first so refreshState can reuse them.
     */
    public final void applyState(int screenKind, int mode, String title, String subTitle) {
        this.mMode = mode;
        this.mTitle = title;
        this.mSubTitle = subTitle;
        if (this.mMode == 1) {
            enterEditMode();
        } else {
            exitEditMode();
        }
        switch (screenKind) {
            case 100:
                switch (mode) {
                    // Screen 100 takes fixed resource titles for modes 0, 2 and 3; with mode 1
                    // only edit mode changes.
                    case 0:
                        ThemeManager.getInstance().ensureLoaded();
                        setTitle(ResTools.getString(580));
                        if (supportsToolbar()) {
                            this.mSizeItem.setVisibility(View.GONE);
                            return;
                        }
                        return;
                    case 2:
                        ThemeManager.getInstance().ensureLoaded();
                        setTitle(ResTools.getString(607));
                        return;
                    case 3:
                        ThemeManager.getInstance().ensureLoaded();
                        setTitle(ResTools.getString(608));
                        return;
                    default:
                        return;
                }
            // In mode 1 only the count, size label and select-all state are refreshed and the
            // title is left as is. Otherwise the title is title followed by subTitle with no separator,
            // e.g. "Docs" + "(3)" gives "Docs(3)".
            case 101:
                if (mode == 1) {
                    onSelectionChanged();
                    return;
                }
                setTitle(title + subTitle);
                if (supportsToolbar()) {
                    this.mSizeItem.setVisibility(View.GONE);
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void onSelectionChanged() {
        if (this.mListener != null) {
            this.mItems = this.mListener.getItems();
            if (this.mItems != null) {
                int checkedCount = 0;
                long checkedBytes = 0;
                // Counts checked items and adds their sizes; e.g. three items, two checked with
                // sizes 1024 and 2048, give count 2, 3072 bytes and select-all false.
                for (ResultItem resultItem : (List<ResultItem>) this.mItems) {
                    if (resultItem.checked) {
                        checkedCount++;
                        checkedBytes += resultItem.size;
                    }
                }
                updateSelectedSize(checkedCount, checkedBytes);
                // All-selected only when the list is non-empty and every item is checked.
                if (this.mItems.size() == 0 || checkedCount != this.mItems.size()) {
                    setAllSelected(false);
                    return;
                } else if (this.mItems.size() == checkedCount) {
                    setAllSelected(true);
                    return;
                } else {
                    setAllSelected(false);
                    return;
                }
            }
            // A null list resets the count and size and clears select-all; nothing happens at all
            // when mListener is null.
            updateSelectedSize(0, 0);
            setAllSelected(false);
        }
    }

    /**
     * Requires mListener to be set; a null or empty list counts as having no items.
     */
    public final boolean hasNoItems() {
        List items = this.mListener.getItems();
        return items == null || items.size() == 0;
    }

    @Override
    public void onToolBarItemClick(ToolBarEvent toolBarEvent) {
        // Toolbar ids become Messages for the controller: 60005 sends what 0 with "selected",
        // 60006 sends what 1 and 60007 sends what 5.
        switch (toolBarEvent.id) {
            case 60005:
                boolean selectAll;
                Message selectMessage = Message.obtain();
                selectMessage.what = 0;
                Bundle bundle = new Bundle();
                // Sends the opposite of the current state, so a second tap unchecks everything;
                // the controller's recount then updates mAllSelected.
                if (this.mAllSelected) {
                    selectAll = false;
                } else {
                    selectAll = true;
                }
                bundle.putBoolean("selected", selectAll);
                selectMessage.setData(bundle);
                if (this.mListener != null) {
                    this.mListener.handleMessage(selectMessage);
                }
                break;
            case 60006:
                Message message = Message.obtain();
                message.what = 1;
                if (this.mListener != null) {
                    this.mListener.handleMessage(message);
                }
                break;
            case 60007:
                message = Message.obtain();
                message.what = 5;
                if (this.mListener != null) {
                    this.mListener.handleMessage(message);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Toolbar item 2 gets the checked count. When nothing is checked the size label is hidden and
     * cleared; otherwise it shows the label text, a colon and the formatted checkedBytes.
     */
    private void updateSelectedSize(int checkedCount, long checkedBytes) {
        mToolBarState.setItemState(2, Integer.valueOf(checkedCount));
        if (supportsToolbar()) {
            ThemeManager.getInstance().ensureLoaded();
            String sizeLabel = ResTools.getString(2394);
            if (checkedCount == 0) {
                this.mSizeItem.setVisibility(View.GONE);
                this.mSizeItem.setLabel("");
                return;
            }
            this.mSizeItem.setVisibility(View.VISIBLE);
            this.mSizeItem.setLabel(sizeLabel + ":" + ByteSizeFormatter.format(checkedBytes));
        }
    }

    public boolean supportsToolbar() {
        return true;
    }

    /**
     * Stores the flag and mirrors it to toolbar item 1 so the toolbar shows the same select-all
     * state.
     */
    private void setAllSelected(boolean selected) {
        this.mAllSelected = selected;
        mToolBarState.setItemState(1, Boolean.valueOf(this.mAllSelected));
    }

    @Override
    protected final void onResetState() {
        // The size item is enabled again after the superclass reset.
        super.onResetState();
        if (supportsToolbar()) {
            this.mSizeItem.setEnabled(true);
        }
    }
}
