/*
 * Lays out three check boxes in a vertical column, one per save target, and keeps a folder row
 * that this class builds but does not add. The boxes map is the only record of the chosen targets:
 * addTarget, removeTarget and containsTarget set or read one box, and getSelectedItems reads them
 * all. Whoever adds the folder row receives its taps through callback.
 */
package com.uc.browser.core.bookmark;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.uc.framework.theme.ThemeResources;

import java.util.EnumMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The lower part of the bookmark form: where to save the page (bookmark, home page, home screen),
 * one check box each, and the row of the bookmark's folder.
 */
public class BookmarkEditDialog extends LinearLayout {
    /** The folder row; a tap on it goes to callback. */
    public final class FolderItem extends LinearLayout {
        private final TextView textView;

        FolderItem(Context context) {
            super(context);
            textView = new TextView(context);
            textView.setSingleLine(true);
            textView.setTextColor(ThemeResources.getColor("add_bookmark_edit_title_text_color"));
            addView(textView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            // callback is read at tap time, so a callback set after construction still gets the
            // tap; with none set, the tap does nothing.
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.onFolderClick();
                    }
                }
            });
        }

        public TextView getTextView() {
            return textView;
        }
    }

    public boolean folderSelectEnabled;
    /** The form collects targets (check boxes) rather than acting on a tap. */
    public boolean collectMode;
    public BookmarkTreeCallback callback;
    /** The view that shows the rows; null until they are built. */
    public View contentView;
    /**
     * EnumMap iterates in ShortcutTarget declaration order, not in insertion order.
     */
    private final Map<ShortcutTarget, CheckBox> boxes = new EnumMap<ShortcutTarget, CheckBox>(ShortcutTarget.class);
    private final FolderItem folderItem;

    public BookmarkEditDialog(Context context) {
        super(context);
        setOrientation(VERTICAL);
        // The boxes appear top to bottom in the order they are added: bookmark, homepage,
        // launcher.
        addBox(context, ShortcutTarget.bookmark, 2366);
        addBox(context, ShortcutTarget.homepage, 329);
        addBox(context, ShortcutTarget.launcher, 330);
        // The folder row is built after the boxes but left out of the layout; BookmarkEditWindow
        // adds it through getFolderView.
        folderItem = new FolderItem(context);
        contentView = this;
    }

    private void addBox(Context context, ShortcutTarget target, int label) {
        CheckBox box = new CheckBox(context);
        box.setText(ThemeResources.getString(label));
        box.setTextColor(ThemeResources.getColor("add_bookmark_edit_title_text_color"));
        boxes.put(target, box);
        addView(box, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Full width and content height, with a new params object on each call.
     */
    public static LinearLayout.LayoutParams createFolderViewParams() {
        return new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    public View getFolderView() {
        return folderItem;
    }

    public FolderItem getFolderItem() {
        return folderItem;
    }

    public void addTarget(ShortcutTarget target) {
        // Only the three targets given a box in the constructor are valid here; any other makes
        // get return null.
        boxes.get(target).setChecked(true);
    }

    public void removeTarget(ShortcutTarget target) {
        boxes.get(target).setChecked(false);
    }

    public boolean containsTarget(ShortcutTarget target) {
        return boxes.get(target).isChecked();
    }

    /** The targets that are checked. */
    public Set getSelectedItems() {
        // A new set is built on each call; for example, with bookmark and launcher checked it
        // holds just those two.
        Set<ShortcutTarget> selected = new HashSet<ShortcutTarget>();
        for (Map.Entry<ShortcutTarget, CheckBox> entry : boxes.entrySet()) {
            if (entry.getValue().isChecked()) {
                selected.add(entry.getKey());
            }
        }
        return selected;
    }
}
