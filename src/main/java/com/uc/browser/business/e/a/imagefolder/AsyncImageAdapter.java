/*
 * Base list adapter for image items that leaves view creation to subclasses and applies the
 * night-mode theme to each view they return. It also listens to image loads and caches each
 * finished bitmap under its URI. The item list is swapped through the synchronized setItems and
 * getItems. A change is announced by posting an ItemsChangedTask to the adapter's handler rather
 * than by running it in the caller.
 */
package com.uc.browser.business.e.a.imagefolder;

import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.uc.base.util.assistant.UCAssert;
import com.uc.browser.business.file.BitmapCache;
import com.uc.framework.NamedHandler;
import com.uc.framework.theme.ThemeManager;

import java.util.ArrayList;
import java.util.List;

public abstract class AsyncImageAdapter extends BaseAdapter implements ImageLoadingListener {

    DisplayImageOptions imageLoader;

    List items = new ArrayList();

    protected Handler handler;

    BitmapCache imageCache;

    ImageFolderViewBase owner;

    public AsyncImageAdapter(ImageFolderViewBase owner) {
        // The handler is named after the runtime class name plus a suffix, so each subclass gets
        // its own handler name.
        this.handler = new NamedHandler(getClass().getName() + "32");

        this.imageCache = new BitmapCache(50);
        this.owner = owner;
    }

    /**
     * The comparison is by reference. Passing the same list again posts nothing, even if its
     * contents changed. No task is posted while owner is null.
     */
    protected final synchronized void setItems(List items) {
        if (this.items != items) {
            this.items = items;
            if (this.owner != null) {
                this.handler.post(new ItemsChangedTask(this));
            }
        }
    }

    protected final synchronized List getItems() {
        UCAssert.mustNotNull(this.items);
        return this.items;
    }

    @Override
    public int getCount() {
        List items = getItems();
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        List items = getItems();
        return items != null ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        boolean isNightMode = false;

        View view = newItemView(position, convertView);

        BaseItemView item = (BaseItemView) view;

        int mode = ThemeManager.getInstance().getTheme().getThemeType();

        if (1 == mode) {
            isNightMode = true;
        }

        // A null nightMode means the theme was never applied to this item, so it is applied once.
        // After that it is reapplied only when the theme type flips.
        if (item.nightMode == null) {
            item.applyNightMode(isNightMode);
        } else if (isNightMode != item.nightMode.booleanValue()) {
            item.applyNightMode(isNightMode);
        }

        return view;
    }

    protected abstract View newItemView(int position, View convertView);

    protected abstract void refreshItems();

    @Override
    public final void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
    }

    @Override
    public final void onLoadingCancelled(String imageUri, View view) {
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        // Completed bitmaps are cached under their URI; failed and cancelled loads leave the cache
        // untouched.
        this.imageCache.put(imageUri, bitmap);
    }
}
