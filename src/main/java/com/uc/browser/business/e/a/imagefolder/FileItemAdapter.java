/*
 * Binds a list of ResultItem objects to FileListItemView rows. Each row shows the name taken from
 * the stored path, the modified time, a size, and an icon chosen from the item's pinned flag and
 * kind. The icons are loaded from the current theme. The adapter also keeps each row's check box
 * slide state in line with layoutMode. A row recycled from another mode is snapped to the right
 * position without animation.
 */
package com.uc.browser.business.e.a.imagefolder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.MelvaLor.Row.R;
import com.uc.browser.business.file.FilePathUtils;
import com.uc.browser.business.scan.model.ResultItem;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;

import java.util.List;

public final class FileItemAdapter extends BaseAdapter {

    private Context context;

    private List items;

    /**
     * Only the value 1 is tested. In mode 1, a row with expandState 1 is snapped to 2; in any
     * other mode, a row with expandState 2 is snapped to 1.
     */
    public int layoutMode = 0;

    private Drawable folderIcon;

    private Drawable imageIcon;

    private Drawable documentIcon;

    private Drawable audioIcon;

    private Drawable videoIcon;

    private Drawable apkIcon;

    private Drawable compressIcon;

    private Drawable skinIcon;

    private Drawable defaultIcon;

    public FileItemAdapter(Context context, List list, int layoutmode) {
        this.context = context;
        this.layoutMode = layoutmode;
        this.items = list;

        loadIcons();
    }

    /**
     * Public, so the drawables can be fetched again from the theme. The constructor calls it once,
     * and getView only reads the cached fields.
     */
    public final void loadIcons() {
        ThemeManager.getInstance().getTheme();
        this.folderIcon = ThemeResources.getDrawable("fileicon_folder.png");
        this.imageIcon = ThemeResources.getDrawable("fileicon_image.png");
        this.documentIcon = ThemeResources.getDrawable("fileicon_document.png");
        this.audioIcon = ThemeResources.getDrawable("fileicon_audio.png");
        this.videoIcon = ThemeResources.getDrawable("fileicon_video.png");
        this.apkIcon = ThemeResources.getDrawable("fileicon_apk.png");
        this.compressIcon = ThemeResources.getDrawable("fileicon_compressfile.png");
        this.skinIcon = ThemeResources.getDrawable("fileicon_skin.png");
        this.defaultIcon = ThemeResources.getDrawable("fileicon_default.png");
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        FileItemHolder fileItemHolder;

        // There is no view to reuse, so a row is built, its child views are copied into a holder,
        // and the row is tagged with that holder. Later reuse then skips the lookups.
        if (view == null) {
            Context ctx = this.context;

            FileListItemView v = new FileListItemView(ctx);
            view = v;
            fileItemHolder = new FileItemHolder(this);

            fileItemHolder.nameView = v.nameView;
            fileItemHolder.sizeView = v.sizeView;
            fileItemHolder.timeView = v.timeView;
            fileItemHolder.iconView = v.iconView;
            fileItemHolder.checkBox = v.checkBox;
            fileItemHolder.state = v.itemState;

            ThemeManager.getInstance().getTheme();

            int h = (int) ThemeResources.getDimension(R.dimen.filemanager_listview_item_height);

            AbsListView.LayoutParams strVal = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, h);
            v.setLayoutParams(strVal);
            v.setTag(fileItemHolder);
        } else {
            // A recycled view must have been built by the branch above; otherwise its tag is not a
            // FileItemHolder.
            fileItemHolder = (FileItemHolder) view
                    .getTag();
        }
        ResultItem resultItem = (ResultItem) items.get(position);
        // name
        String[] name = FilePathUtils.splitPath(resultItem.name);
        // With fewer than two parts the whole stored name is shown instead.
        if (name != null && name.length > 1) {
            fileItemHolder.nameView.setText(name[1]);
        } else {
            fileItemHolder.nameView.setText(resultItem.name);
        }
        // time
        fileItemHolder.timeView.setText(FilePathUtils.formatTime(resultItem.modified));

        // Pinned items use the folder icon and show their rank through formatSize instead of their
        // size.
        if (resultItem.pinned) {
            fileItemHolder.iconView.setImageDrawable(this.folderIcon);
            fileItemHolder.sizeView.setText(FilePathUtils.formatSize(resultItem.rank));
        } else {
            fileItemHolder.sizeView.setText(FilePathUtils.formatSize(resultItem.size));

            // Kinds not listed here, such as 6, fall through to the default icon, which kind 8
            // also uses.
            switch (resultItem.kind) {
            case 1:
                fileItemHolder.iconView.setImageDrawable(this.apkIcon);
                break;
            case 2:
                fileItemHolder.iconView.setImageDrawable(this.videoIcon);
                break;
            case 3:
                fileItemHolder.iconView.setImageDrawable(this.audioIcon);
                break;
            case 4:
                fileItemHolder.iconView.setImageDrawable(this.imageIcon);
                break;
            case 5:
                fileItemHolder.iconView.setImageDrawable(this.documentIcon);
                break;
            case 7:
                fileItemHolder.iconView.setImageDrawable(this.compressIcon);
                break;
            case 8:
                fileItemHolder.iconView.setImageDrawable(this.defaultIcon);
                break;
            default:
                fileItemHolder.iconView.setImageDrawable(this.defaultIcon);
                break;
            }
        }
        // The row's state records which position it now shows, because a recycled row moves to a
        // new position.
        fileItemHolder.state.position = position;
        fileItemHolder.checkBox.setSelected(resultItem.checked);

        final FileListItemView fileListItemView = (FileListItemView) view;

        int layoutMode = this.layoutMode;

        // This must run before the snapping below, which scrolls to the maxScrollX computed here.
        fileListItemView.updateScrollRange(layoutMode);

        // bring the item's scroll position in line with the list's mode
        if (layoutMode == 1) {
            // Example: in mode 1, a row last bound with expandState 1 is scrolled back to x 0 and
            // marked 2. In any other mode, a row at 2 jumps to maxScrollX and is marked 1. Rows
            // already in the matching state are left alone.
            if (fileListItemView.expandState == 1) {
                fileListItemView.scrollTo(0, 0);
                fileListItemView.expandState = 2;
            }
        } else {
            if (fileListItemView.expandState == 2) {
                fileListItemView.scrollTo(fileListItemView.maxScrollX, 0);
                fileListItemView.expandState = 1;
            }
        }

        return view;
    }

    @Override
    public final int getCount() {
        // The list must be non-null; no null check is made here.
        return this.items.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }
}
