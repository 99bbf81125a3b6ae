/*
 * Feeds the share dialog's list from the dialog's items field, which it reads on every call, so a
 * new list shows after notifyDataSetChanged. Each row gets the item's themed icon, its trimmed
 * label and a click listener that runs the item and closes the dialog.
 */
package com.uc.browser.business.share;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.MelvaLor.Row.R;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;

final class ShareItemAdapter extends BaseAdapter {
    final ShareDialog owner;

    ShareItemAdapter(ShareDialog dialog) {
        super();
        owner = dialog;
    }

    @Override
    public final long getItemId(int position) {
        return (long)position;
    }

    @Override
    public final Object getItem(int position) {
        ShareItem item;
        // A null items list reads as empty: getCount gives 0 and getItem gives null.
        if (owner.items == null)
            item = null;
        else
            item = (ShareItem)owner.items.get(position);
        return item;
    }

    @Override
    public final int getCount() {
        int i;
        if (owner.items == null)
            i = 0;
        else
            i = owner.items.size();
        return i;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        // A recycled row view is reused, and only a null one is inflated.
        if (view == null)
            view = owner.inflater.inflate(R.layout.extensin_select_dialog_item, parent, false);
        TextView textview = (TextView)view.findViewById(R.id.selectItemDescription);
        ThemeResources themeresources = ThemeManager.getInstance().getResources();
        ShareItem item = (ShareItem)owner.items.get(position);
        ImageView imageview = (ImageView)view.findViewById(R.id.selectItemImage);
        // The icon passes through the theme transform before it is shown.
        themeresources.transformDrawable(item.icon);
        imageview.setImageDrawable(item.icon);
        textview.setText(item.label.trim());
        // A fresh listener is set on every bind, so a recycled view acts on its current item.
        view.setOnClickListener(new ShareItemClickListener(this, item));
        view.setBackgroundDrawable(ThemeResources.getDrawable("extension_dialog_list_item_selector.xml"));
        return view;
    }
}
