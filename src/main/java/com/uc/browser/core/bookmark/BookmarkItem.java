package com.uc.browser.core.bookmark;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.uc.framework.ui.customview.list.ListItemView;

/**
 * One row of a bookmark list: the node it shows and its icons. The left side has two slots (0: the
 * check box of edit mode, 1: the site or folder icon) of which one is shown; the right side shows
 * every slot (0: drag handle, 1: edit button). A slot holds one drawable per state (normal,
 * selected).
 */
public class BookmarkItem extends ListItemView {
    public int id;
    public int nodeId;
    public int parentId;
    /** BookmarkNode.TYPE_BOOKMARK or TYPE_DIRECTORY, under the three names its users read. */
    public int type;
    public int nodeType;
    public int itemType;
    public int property;
    public int nodeProperty;
    public int subProperty;
    public int folderType;
    public String path;
    public String deviceType;
    public boolean editable;
    public boolean draggable = true;
    public int leftIconMargin;
    public int secondIconMargin;
    public int rightIconMargin;
    public Object ownerList;

    private final Drawable[][] leftIcons = new Drawable[2][];
    private final Drawable[][] rightIcons = new Drawable[2][];
    private final int[][] leftSizes = new int[2][2];
    private final int[][] rightSizes = new int[2][2];
    private int leftSlot = 1;

    public BookmarkItem() {
        super();
    }

    /** Shows the node. */
    public void bindNode(BookmarkNode node) {
        id = nodeId = node.id;
        parentId = node.parentId;
        type = nodeType = itemType = node.type;
        property = nodeProperty = node.property;
        subProperty = folderType = node.subProperty;
        path = node.path;
        deviceType = node.deviceType;
        setTitle(node.title == null ? "" : node.title);
        if (node.url != null) {
            setUrl(node.url);
        }
    }

    /** Back to a blank row, for the item pool. */
    public void reset() {
        for (int i = 0; i < 2; i++) {
            leftIcons[i] = null;
            rightIcons[i] = null;
        }
        leftSlot = 1;
        editable = false;
        draggable = true;
        ownerList = null;
        setSelectedState(false);
    }

    public void setLeftIcon(Drawable icon, int slot) {
        leftIcons[slot] = new Drawable[] {icon, icon};
    }

    public void setLeftIcons(Drawable[] icons, int slot) {
        leftIcons[slot] = icons;
    }

    public void setRightIcon(Drawable icon, int slot) {
        rightIcons[slot] = new Drawable[] {icon, icon};
    }

    public void setRightIcons(Drawable[] icons, int slot) {
        rightIcons[slot] = icons;
    }

    public void setLeftIconSize(int slot, int width, int height) {
        leftSizes[slot][0] = width;
        leftSizes[slot][1] = height;
    }

    public void setRightIconSize(int slot, int width, int height) {
        rightSizes[slot][0] = width;
        rightSizes[slot][1] = height;
    }

    /** Which left slot is shown. */
    public void selectLeftIcon(int slot) {
        leftSlot = slot;
    }

    public void setPaddingRight(int right) {
        setPadding(paddingLeft, paddingTop, right, paddingBottom);
    }

    public void setSelectedState(boolean selected) {
        setSelect(selected);
        invalidate();
    }

    private Drawable pick(Drawable[] icons) {
        if (icons == null || icons.length == 0) {
            return null;
        }
        return isSelected() && icons.length > 1 && icons[1] != null ? icons[1] : icons[0];
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int centerY = getHeight() / 2;
        int left = paddingLeft + leftIconMargin;
        Drawable leftDrawable = pick(leftIcons[leftSlot]);
        int[] leftSize = leftSizes[leftSlot];
        if (leftDrawable == null) {
            // A row given one plain icon (setLeftIcon(Drawable)) shows it at the row's icon size.
            leftDrawable = leftIcon;
            leftSize = new int[] {iconWidth, iconHeight};
        }
        if (leftDrawable != null) {
            int w = leftSize[0] > 0 ? leftSize[0] : leftDrawable.getIntrinsicWidth();
            int h = leftSize[1] > 0 ? leftSize[1] : leftDrawable.getIntrinsicHeight();
            leftDrawable.setBounds(left, centerY - h / 2, left + w, centerY - h / 2 + h);
            leftDrawable.draw(canvas);
            left += w + secondIconMargin;
        }
        int right = getWidth() - rightIconMargin;
        if (rightIcons[0] == null && rightIcons[1] == null && rightIcon != null) {
            rightIcons[0] = new Drawable[] {rightIcon, rightIcon};
        }
        for (int slot = 1; slot >= 0; slot--) {
            Drawable drawable = pick(rightIcons[slot]);
            if (drawable != null) {
                int w = rightSizes[slot][0] > 0 ? rightSizes[slot][0] : drawable.getIntrinsicWidth();
                int h = rightSizes[slot][1] > 0 ? rightSizes[slot][1] : drawable.getIntrinsicHeight();
                drawable.setBounds(right - w, centerY - h / 2, right, centerY - h / 2 + h);
                drawable.draw(canvas);
                right -= w + secondIconMargin;
            }
        }
        // The title and url are drawn by the row between the icons.
        Drawable savedLeft = leftIcon;
        Drawable savedRight = rightIcon;
        int savedPaddingLeft = paddingLeft;
        int savedPaddingRight = paddingRight;
        leftIcon = null;
        rightIcon = null;
        paddingLeft = left;
        paddingRight = getWidth() - right;
        super.onDraw(canvas);
        leftIcon = savedLeft;
        rightIcon = savedRight;
        paddingLeft = savedPaddingLeft;
        paddingRight = savedPaddingRight;
    }
}
