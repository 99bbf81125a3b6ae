/*
 * Builds the bookmark form on the first call to createPlaceholderView. A scroll view holds a title
 * label, the title and URL fields joined by a split line, and the target check boxes with their
 * folder row, and the title bar gets a confirm button. The controller passed as listener fills
 * titleEdit and urlEdit directly and toggles targets through addBookmarkItem, removeBookmarkItem
 * and containsBookmarkItem, which do nothing or return false until the form is built. A confirm
 * tap with both fields filled and at least one target checked hands the checked targets to
 * listener.applyTargets.
 */
package com.uc.browser.core.bookmark;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.MelvaLor.Row.R;
import com.uc.base.util.temp.FeatureFlags;
import com.uc.framework.TitleToolbarWindow;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.widget.EditText;
import com.uc.framework.ui.widget.titlebar.CategoryItemView;
import com.uc.framework.ui.widget.toast.ToastManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Window for editing a bookmark's title and URL, with a tree of selectable targets below the
 * fields.
 */
public final class BookmarkEditWindow extends TitleToolbarWindow {
    /**
     * Declared as the dialog type but holds a BookmarkTreeView, which must therefore extend it;
     * null until createPlaceholderView builds it.
     */
    BookmarkEditDialog treeView;
    /**
     * Package-visible so BookmarkEditController can read and write the URL directly; null until
     * the form is built.
     */
    EditText urlEdit;
    /**
     * The controller fills and reads this field the same way, and it focuses the field once the
     * window is shown.
     */
    EditText titleEdit;
    /**
     * Kept here as well as handed to the superclass; confirm taps reach it through onStateChanged,
     * and the controller calls its onTitleFocused through this field.
     */
    BookmarkEditListener listener;
    /**
     * Non-null once the views are built; createPlaceholderView checks it to skip rebuilding them.
     */
    private ScrollView scrollView;
    private LinearLayout contentLayout;
    private TextView titleLabel;
    private View splitLine;

    public BookmarkEditWindow(Context context, BookmarkEditListener listener) {
        super(context, listener);
        this.listener = listener;
    }

    @Override
    protected final View createPlaceholderView() {
        // Views are built only once. Later calls reuse the same scroll view and only add it to the
        // content layer again.
        if (scrollView == null) {
            scrollView = new ScrollView(mContext);
            scrollView.setVerticalFadingEdgeEnabled(false);
            scrollView.setHorizontalFadingEdgeEnabled(false);
            // fillViewport stretches the content to the full height when the form is shorter than
            // the window.
            scrollView.setFillViewport(true);
            FeatureFlags.setOverScrollDrawables(scrollView, ThemeResources.getDrawable("overscroll_edge.png"), ThemeResources.getDrawable("overscroll_glow.png"));
            FeatureFlags.setScrollbarThumb(scrollView, ThemeResources.getDrawable("scrollbar_thumb.9.png"));
            contentLayout = new LinearLayout(mContext);
            contentLayout.setOrientation(LinearLayout.VERTICAL);

            titleEdit = new EditText(mContext);
            titleEdit.setSingleLine(true);
            urlEdit = new EditText(mContext);
            urlEdit.setSingleLine(true);
            titleLabel = new TextView(mContext);
            titleLabel.setSingleLine(true);
            splitLine = new View(mContext);

            // The tree view exists only after this method has run, which is why the item methods
            // below check it for null.
            treeView = new BookmarkTreeView(this, mContext, BookmarkTreeView.EDIT_MODE);
            // Local copy of the field, used for the folder setup below.
            BookmarkEditDialog treeView = this.treeView;
            // Folder selection is turned on and the folder view added only if selection was off.
            if (!treeView.folderSelectEnabled) {
                treeView.folderSelectEnabled = true;
                if (treeView.folderSelectEnabled) {
                    treeView.addView(treeView.getFolderView(), BookmarkEditDialog.createFolderViewParams());
                } else {
                    treeView.removeView(treeView.getFolderView());
                }
            }

            treeView.collectMode = true;
            // Taps on the folder row reach this window through the new callback.
            treeView.callback = new BookmarkTreeCallback(this);

            // The confirm button id 90004 must match the case in onStateChanged, or taps fall
            // through to the superclass handler.
            if (getTitleBar() != null) {
                CategoryItemView confirmButton = new CategoryItemView(getContext());
                confirmButton.itemId = 90004;
                ThemeManager.getInstance().getTheme();
                confirmButton.setText(ThemeResources.getString(2121));

                List list = new ArrayList();
                list.add(confirmButton);

                getTitleBar().setActionItems(list);
            }

            ThemeManager.getInstance().getTheme();
            FrameLayout.LayoutParams scrollViewParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            // contentLayout becomes the scroll view's only child, since a ScrollView accepts just
            // one.
            scrollView.addView(contentLayout, scrollViewParam);

            LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Label margins come from theme dimensions, with the right margin mirroring the left.
            labelParams.topMargin = (int) ThemeResources.getDimension(R.dimen.add_bookmark_edit_title_margin_top);
            labelParams.leftMargin = (int) ThemeResources.getDimension(R.dimen.add_bookmark_edit_title_margin_left);
            labelParams.rightMargin = labelParams.leftMargin;
            // Children are stacked in this order: label, title field, split line, URL field, tree
            // view.
            contentLayout.addView(titleLabel, labelParams);

            // Both edit fields share this height.
            int editTextHeight = (int) ThemeResources.getDimension(R.dimen.add_bookmark_edit_et_height);
            LinearLayout.LayoutParams titleEditParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, editTextHeight);
            titleEditParams.topMargin = (int) ThemeResources.getDimension(R.dimen.add_bookmark_edit_et_margin_top);
            titleEditParams.leftMargin = (int) ThemeResources.getDimension(R.dimen.add_bookmark_edit_title_margin_left);
            // The right margin reuses the left margin dimension, as do the split line, URL field
            // and tree view, so all rows share one side inset.
            titleEditParams.rightMargin = (int) ThemeResources.getDimension(R.dimen.add_bookmark_edit_title_margin_left);
            contentLayout.addView(titleEdit, titleEditParams);

            LinearLayout.LayoutParams splitLineParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            splitLineParams.leftMargin = (int) ThemeResources.getDimension(R.dimen.add_bookmark_edit_title_margin_left);
            splitLineParams.rightMargin = (int) ThemeResources.getDimension(R.dimen.add_bookmark_edit_title_margin_left);
            // The split line's height comes from its own dimension and replaces the WRAP_CONTENT
            // given in the constructor.
            splitLineParams.height = (int) ThemeResources.getDimension(R.dimen.add_bookmark_edit_splitline_height);
            contentLayout.addView(splitLine, splitLineParams);

            LinearLayout.LayoutParams urlEditParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, editTextHeight);
            // A zero top margin leaves the split line as the only gap between the title field and
            // the URL field.
            urlEditParams.topMargin = 0;
            urlEditParams.leftMargin = (int) ThemeResources.getDimension(R.dimen.add_bookmark_edit_title_margin_left);
            urlEditParams.rightMargin = (int) ThemeResources.getDimension(R.dimen.add_bookmark_edit_title_margin_left);
            // The bottom margin separates the URL field from the target check boxes below it.
            urlEditParams.bottomMargin = (int) ThemeResources.getDimension(R.dimen.add_bookmark_edit_et_margin_bottom);
            contentLayout.addView(urlEdit, urlEditParams);

            LinearLayout.LayoutParams treeViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            treeViewParams.leftMargin = (int) ThemeResources.getDimension(R.dimen.add_bookmark_edit_title_margin_left);
            treeViewParams.rightMargin = (int) ThemeResources.getDimension(R.dimen.add_bookmark_edit_title_margin_left);
            // The tree view's bottom margin reuses the side inset dimension.
            treeViewParams.bottomMargin = (int) ThemeResources.getDimension(R.dimen.add_bookmark_edit_title_margin_left);
            contentLayout.addView(treeView, treeViewParams);

            // Lets the label take focus in touch mode, which a TextView cannot do by default.
            titleLabel.setFocusableInTouchMode(true);
            
            ThemeManager.getInstance().getTheme();
            titleLabel.setTextColor(ThemeResources.getColor("add_bookmark_edit_title_text_color"));
            titleLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    ThemeResources.getDimension(R.dimen.add_bookmark_edit_title_textsize));
            titleLabel.setText(ThemeResources.getString(2365));
            splitLine.setBackgroundColor(ThemeResources.getColor("add_bookmark_edit_splitline_color"));

            titleEdit.setTextColor(ThemeResources.getColor("add_bookmark_edit_et_text_color"));
            // The title field takes the top drawable and the URL field the bottom one, matching
            // their places above and below the split line.
            titleEdit.setBackgroundDrawable(ThemeResources.getDrawable("add_bookmark_edit_window_et_top.xml"));
            titleEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    ThemeResources.getDimension(R.dimen.add_bookmark_edit_et_textsize));
            urlEdit.setTextColor(ThemeResources.getColor("add_bookmark_edit_et_text_color"));
            urlEdit.setBackgroundDrawable(ThemeResources.getDrawable("add_bookmark_edit_window_et_bottom.xml"));
            urlEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, ThemeResources.getDimension(R.dimen.add_bookmark_edit_et_textsize));

            int etPaddingInside = (int) ThemeResources.getDimension(R.dimen.add_bookmark_edit_et_padding_inside);
            // Only horizontal padding is set; vertical padding is zero, so the text sits inside
            // the fixed field height.
            titleEdit.setPadding(etPaddingInside, 0, etPaddingInside, 0);
            urlEdit.setPadding(etPaddingInside, 0, etPaddingInside, 0);

            // The window background colour fills the scroll view behind the form.
            scrollView.setBackgroundColor(ThemeResources.getColor("skin_window_background_color"));
        }
        
        // Every call adds the scroll view to contentLayer with the window's content params and
        // returns it.
        contentLayer.addView(scrollView, createContentLayoutParams());
        return scrollView;
    }

    @Override
    public final void onStateChanged(int btnId) {
        // Only the confirm id is handled here; any other id goes to the superclass.
        switch (btnId) {
        case 90004:
            // With no listener, the confirm tap is ignored entirely.
            if (listener != null) {
                // Confirm needs a non-empty title, a non-empty URL and at least one selected
                // target. Each failure shows its own toast and calls no listener.
                if (!TextUtils.isEmpty(titleEdit.getText()) && !TextUtils.isEmpty(urlEdit.getText())) {
                    // Despite the name, this holds the number of selected items, not an id.
                    int directoryId = treeView.getSelectedItems().size();
                    // Example: the title "News", a URL and only homepage checked give a count of
                    // 1, so applyTargets gets a new set holding homepage, because getSelectedItems
                    // builds a fresh set on each call.
                    if (directoryId > 0) {
                        listener.applyTargets(treeView.getSelectedItems());
                    } else {
                        ThemeManager.getInstance().getTheme();
                        String hint_commit_dir = ThemeResources.getString(2123);
                        // With nothing checked, a toast is shown and the form stays open.
                        ToastManager.getInstance().show(hint_commit_dir, 1);
                    }
                } else {
                    ThemeManager.getInstance().getTheme();
                    String msg = ThemeResources.getString(374);  
                    // An empty title or URL shows a different toast, before the targets are
                    // counted.
                    ToastManager.getInstance().show(msg, 1);
                }
            }
            break;
        default:
            super.onStateChanged(btnId);
            break;
        }
    }

    /**
     * Checks the target's box; before the form is built, the call does nothing.
     */
    public final void addBookmarkItem(ShortcutTarget shortcutTarget) {
        if (treeView != null) {
            treeView.addTarget(shortcutTarget);
        }
    }

    public final void removeBookmarkItem(ShortcutTarget shortcutTarget) {
        // Unchecks the box, and likewise does nothing before the form is built.
        if (treeView != null) {
            treeView.removeTarget(shortcutTarget);
        }
    }

    public final boolean containsBookmarkItem(ShortcutTarget shortcutTarget) {
        // Reports the box state; the controller's applyTargets uses this for its homepage and
        // launcher stats.
        if (treeView != null) {
            return treeView.containsTarget(shortcutTarget);
        }
        // False until the form is built.
        return false;
    }

    @Override
    public final void draw(Canvas canvas) {
        // Every draw, measure, layout and key pass sets drawState to 1 before delegating to the
        // superclass.
        drawState = 1;
        super.draw(canvas);
    }

    @Override
    protected final void dispatchDraw(Canvas canvas) {
        drawState = 1;
        super.dispatchDraw(canvas);
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        drawState = 1;
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        drawState = 1;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected final void onLayout(boolean changed, int l, int t, int r, int b) {
        drawState = 1;
        super.onLayout(changed, l, t, r, b);
    }

}
