package com.uc.browser.core.bookmark;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.customview.BaseView;
import com.uc.framework.ui.customview.container.ViewContainer;

import java.util.Stack;

/**
 * The path bar over a bookmark list: the folders opened from the root (pathStack) with a back
 * button. Going back tells listener.onPathClick with the folder that was left.
 */
public class BookmarkAdapter extends ViewContainer {
    public Stack pathStack = new Stack();
    public BookmarkEventListener listener;
    /** The name of the folder shown, "" at the root. */
    public String folderName = "";
    public final BaseView backButton = new BaseView();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BookmarkAdapter() {
        super();
        addChild(backButton);
        refresh();
    }

    public void push(BookmarkNode node) {
        pathStack.push(node);
        refresh();
    }

    /** Leaves the folder shown; false at the root. */
    public boolean goBack() {
        if (pathStack.isEmpty()) {
            return false;
        }
        BookmarkNode left = (BookmarkNode) pathStack.pop();
        refresh();
        if (listener != null) {
            listener.onPathClick(left);
        }
        return true;
    }

    public void refresh() {
        folderName = pathStack.isEmpty() ? "" : String.valueOf(((BookmarkNode) pathStack.peek()).title);
        backButton.setVisibility(pathStack.isEmpty() ? BaseView.GONE : BaseView.VISIBLE);
        invalidate();
    }

    public void updateTheme() {
        paint.setColor(ThemeResources.getColor("bookmark_item_desc_color"));
        refresh();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setTextSize(Math.max(12, getHeight() / 2));
        canvas.drawText(folderName, paddingLeft, getHeight() / 2 + paint.getTextSize() / 3, paint);
    }
}
