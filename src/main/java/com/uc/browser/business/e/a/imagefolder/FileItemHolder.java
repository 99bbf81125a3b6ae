/*
 * Holds the child views of one FileListItemView row, plus its ItemState, so FileItemAdapter can
 * rebind a recycled row without looking them up again.
 */
package com.uc.browser.business.e.a.imagefolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class FileItemHolder {

    final FileItemAdapter adapter;

    TextView nameView;

    TextView sizeView;

    TextView timeView;

    ImageView iconView;

    View checkBox;

    ItemState state;

    FileItemHolder(FileItemAdapter la) {
        this.adapter = la;
    }
}
