/*
 * Shows a flat, depth-first list of folders as an indented single-choice dialog. The constructor
 * turns each node's layer into indentation, select records the picked folder's id and path and
 * passes them on, and show checks the row of the remembered folderId before opening. The list
 * order is what lets pathOf find parents, so the folders must arrive depth first with layers set,
 * as BookmarkStore.folders gives them.
 */
package com.uc.browser.core.bookmark;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.uc.framework.ui.widget.dialog.BaseListDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the bookmark folders (depth first, indented by layer) to pick one; the pick goes to
 * listener.onFolderSelected with the folder's id and path.
 */
public final class BookmarkFolderPopup {
    public final BaseListDialog dialog;
    /** The folder shown as chosen when the popup opens. */
    public long folderId;
    /** The path of that folder. */
    public String label;
    public BookmarkNodeListener listener;
    /**
     * BookmarkNode objects in depth-first order; positions in the ListView match positions here.
     */
    private final List folders;
    private final ListView list;

    public BookmarkFolderPopup(Context context, ArrayList folders) {
        this.folders = folders;
        dialog = new BaseListDialog(context);
        list = new ListView(context);
        List<String> names = new ArrayList<String>();
        for (Object item : folders) {
            BookmarkNode node = (BookmarkNode) item;
            StringBuilder name = new StringBuilder();
            // Four spaces per layer, so a folder at layer 2 is shown with eight leading spaces.
            for (int i = 0; i < node.layer; i++) {
                name.append("    ");
            }
            names.add(name.append(node.title == null ? "" : node.title).toString());
        }
        list.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_single_choice, names));
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                select(position);
            }
        });
        list.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.addView(list);
    }

    /** The path of a folder: the titles from the root down, joined by '/'. */
    private String pathOf(int position) {
        // In a depth-first list, a folder's parent is the nearest earlier row whose layer is one
        // less. For example, with [root 0, A 1, B 2, C 1, D 2], pathOf(4) scans back from C and
        // gives "C/D".
        BookmarkNode node = (BookmarkNode) folders.get(position);
        StringBuilder path = new StringBuilder(node.title == null ? "" : node.title);
        int layer = node.layer;
        // The walk stops once layer reaches 1, so layer-0 rows are never prefixed and a layer-1
        // folder's path is just its own title.
        for (int i = position - 1; i >= 0 && layer > 1; i--) {
            BookmarkNode parent = (BookmarkNode) folders.get(i);
            if (parent.layer == layer - 1) {
                path.insert(0, (parent.title == null ? "" : parent.title) + "/");
                layer--;
            }
        }
        return path.toString();
    }

    final void select(int position) {
        BookmarkNode node = (BookmarkNode) folders.get(position);
        // The pick is kept in folderId and label before the listener runs, so the next show checks
        // this row again.
        folderId = node.id;
        label = pathOf(position);
        if (listener != null) {
            listener.onFolderSelected(folderId, label);
        }
        dialog.dismiss();
    }

    public void show() {
        // The popup can be shown many times, so the previous check mark is cleared first. If no
        // row matches folderId, no row stays checked.
        list.clearChoices();
        for (int i = 0; i < folders.size(); i++) {
            if (((BookmarkNode) folders.get(i)).id == folderId) {
                list.setItemChecked(i, true);
                // Only the first row with that id is checked.
                break;
            }
        }
        dialog.show();
    }
}
