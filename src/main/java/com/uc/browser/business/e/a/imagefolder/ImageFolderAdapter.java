/*
 * Feeds the folder grid and drives each cell's cover image through ViewStateManager. refreshItems
 * fills the list from FileDataManager, and newItemView binds the texts and turns scrolling, name
 * change and cache presence into a ViewEvent. State changes come back to onStateChanged, which
 * shows placeholders or cached bitmaps, or starts a load: a loader URI already in pathCache goes
 * straight to ImageLoadCallback, otherwise LoadImageTask resolves it first. ImageLoader results
 * return through onLoadingComplete and onLoadingFailed, which feed loadSuccess or errorHappen back
 * into the state machine, while names that failed are kept in failedPaths.
 */
package com.uc.browser.business.e.a.imagefolder;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.uc.browser.business.file.FilePathUtils;
import com.uc.browser.business.file.cache.FileDataManager;
import com.uc.browser.business.scan.model.ResultItem;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class ImageFolderAdapter extends AsyncImageAdapter implements ItemStateListener {
    com.nostra13.universalimageloader.core.process.BitmapProcessor imageProcessor;
    /**
     * Built once by ImageLoadCallback and reused for every displayImage call made for this
     * adapter.
     */
    DisplayImageOptions displayOptions;
    private ViewStateManager stateManager;
    /**
     * Maps an item name to its loader URI and is filled by LoadImageTask; every access in the
     * shown code locks on the map itself, because the task writes it from a job posted to
     * FileDataManager.
     */
    Map pathCache;
    /**
     * Holds the names whose load failed; a later bind of such a name skips loading and goes
     * straight to errorHappen.
     */
    private List failedPaths;

    public ImageFolderAdapter(ImageFolderGridController imagefoldergridcontroller) {
        super(imagefoldergridcontroller);
        stateManager = new ViewStateManager();
        pathCache = new HashMap();
        failedPaths = new ArrayList();
        // Every state change the manager performs comes back to onStateChanged.
        stateManager.listener = this;
    }

    @Override
    protected final void refreshItems() {
        // Each ResultItem of the owner folder, queried by its name and kind, becomes one
        // PathEntry, and the whole list is handed to setItems.
        Iterator iterator = FileDataManager.getInstance().query(owner.item.name, owner.item.kind, 101);
        List list = new ArrayList();
        while (iterator.hasNext()) 
        {
            ResultItem resultitem = (ResultItem) iterator.next();
            list.add(new PathEntry(null, resultitem));
        }
        super.setItems(list);
    }

    /**
     * Returns null until LoadImageTask has stored a URI for this name.
     */
    private String getCachedPath(String path) {
        String loadPath;
        synchronized (pathCache) {
        	loadPath = (String) pathCache.get(path);
        }
        return loadPath;
    }

    /**
     * Reverse lookup from a loader URI to the item name, used to map a load failure back to its
     * item. It scans linearly and returns the first key whose value matches, or null if none
     * matches or loadPath is null.
     */
    private String findKeyByPath(String loadPath) {
        String requestPath;
        if (loadPath == null) {
            requestPath = null;
        } else {
            java.util.Map.Entry entry;
            synchronized (pathCache) {
                Iterator iterator = pathCache.entrySet().iterator();
                String cachedLoadPath;
                do {
                    if (!iterator.hasNext()) {
                    	return null;
                    }
                    entry = (java.util.Map.Entry) iterator.next();
                    cachedLoadPath = (String) entry.getValue();
                } while (!loadPath.equals(cachedLoadPath));
                return (String)entry.getKey();
            }
        }
        return requestPath;
    }

    @Override
    protected final View newItemView(int position, View view) {
        FolderGridItemView foldergriditemview;
        foldergriditemview = null;
        PathEntry pathentry = (PathEntry) super.getItems().get(position);
        if (view == null) {
            ResultItem resultitem = pathentry.item;
            if (resultitem != null) {
                foldergriditemview = new FolderGridItemView(owner.getContext(), resultitem, (ImageGridHost) owner, owner.editMode);
                ImageView imageview = foldergriditemview.imageView;
                imageview.setAdjustViewBounds(true);
                imageview.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // The holder goes on the item view because the image view's tag belongs to
                // ViewStateManager's SparseArray, and anything else there would break its cast.
                foldergriditemview.setTag(new ItemViewHolder(this, foldergriditemview.imageView, foldergriditemview.getTitleView(), foldergriditemview.getCountView()));
                ViewStateManager.setPath(imageview, resultitem.name);
                // Since the path is set here, the first bind of a new cell finds previousPath
                // equal to the name and takes a fileNameSame branch.
                ViewStateManager.setLoadState(imageview, ImageLoadState.UN_INIT);
            }
        } else {
            foldergriditemview = (FolderGridItemView) view;
            foldergriditemview.setSelectable(owner.editMode);
            foldergriditemview.item = pathentry.item;
            foldergriditemview.updateView();
        }
        if (foldergriditemview != null) {
            ItemViewHolder itemviewholder = (ItemViewHolder) foldergriditemview.getTag();
            itemviewholder.countView.setText("" + pathentry.item.rank);
            itemviewholder.titleView.setText(FilePathUtils.getDisplayName(pathentry.item.name));
            // This is the path the image view showed before this bind. It must be read before
            // setPath below overwrites it, or sameName would always be true.
            String previousPath = ViewStateManager.getPath(itemviewholder.imageView);
            boolean scrolling;
            boolean sameName;
            boolean hasCachedBitmap;
            ViewEvent viewevent;
            // a non-zero scroll state means the grid is scrolling
            if (owner.scrollState != 0) {
                scrolling = true;
            } else {
                scrolling = false;
            }
            sameName = previousPath.equals(pathentry.item.name);
            String cachedPath = getCachedPath(pathentry.item.name);
            // A hit needs both a loader URI for the name and that URI's bitmap still in
            // imageCache; missing either one gives a withoutBitmapCache event.
            hasCachedBitmap = cachedPath != null && imageCache.get(cachedPath) != null;
            ViewStateManager.setPath(itemviewholder.imageView, pathentry.item.name);
            if (isFailedPath(pathentry.item.name)) {
                stateManager.dispatchEvent(itemviewholder.imageView, ViewEvent.errorHappen);
            } else {
                ViewStateManager viewstatemanager = stateManager;
            	ImageView imageview = itemviewholder.imageView;
                ImageLoadState imageloadstate;
                // Example: the grid is idle and a recycled cell is now bound to a different folder
                // whose bitmap is cached, which gives
                // getView_scrollIdel_fileNameDiff_withBitmapCache. From IMAGE_DISPLAYING the table
                // keeps IMAGE_DISPLAYING, and onStateChanged sets the cached bitmap.
                if (scrolling) {
                    if (sameName) {
                        if (hasCachedBitmap) {
                        	viewevent = ViewEvent.getView_scrolling_fileNameSame_withBitmapCache;
                        } else {
                        	viewevent = ViewEvent.getView_scrolling_fileNameSame_withoutbitmapCache;
                        }
                    } else {
                    	if (hasCachedBitmap) {
                    		viewevent = ViewEvent.getView_scrolling_fileNameDiff_withBitmapCache;
                        } else {
                        	viewevent = ViewEvent.getView_scrolling_fileNameDiff_withoutbitmapCache;
                        }
                    }
                } else if (sameName) {
                    if (hasCachedBitmap) {
                    	viewevent = ViewEvent.getView_scrollIdel_fileNameSame_withBitmapCache;
                    } else {
                    	viewevent = ViewEvent.getView_scrollIdel_fileNameSame_withoutbitmapCache;
                    }
                } else if (hasCachedBitmap) {
                	viewevent = ViewEvent.getView_scrollIdel_fileNameDiff_withBitmapCache;
                } else {
                	viewevent = ViewEvent.getView_scrollIdel_fileNameDiff_withoutBitmapCache;
                }
                // These are the same steps as dispatchEvent, written out here: a result of null or
                // UN_DEFIND changes nothing and notifies no one.
                if (viewevent != null) {
                    imageloadstate = ViewStateManager.getLoadState(imageview);
                    imageloadstate = ViewStateManager.nextState(imageloadstate, viewevent);
                    if (imageloadstate != null && ImageLoadState.UN_DEFIND != imageloadstate) {
                        viewstatemanager.notifyStateChanged(imageview, ViewStateManager.getLoadState(imageview), imageloadstate);
                    }
                }
            }
        }
        return foldergriditemview;
    }

    /**
     * A result counts only if its URI equals the cached URI of the path the view shows now, so a
     * late load for a recycled cell is dropped instead of painting over the newer item. A match
     * passes the bitmap to the base class and then sends loadSuccess.
     */
    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        String path = ViewStateManager.getPath(view);
        if (path != null) {
            String loadPath = getCachedPath(path);
            if (loadPath != null && imageUri.equals(loadPath)) {
                super.onLoadingComplete(imageUri, view, bitmap);
                stateManager.dispatchEvent(view, ViewEvent.loadSuccess);
            }
        }
    }

    /**
     * The URI is mapped back to its item name so that later binds skip loading; with no matching
     * cache entry, addFailedPath gets null and records nothing.
     */
    @Override
    public final void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
        super.onLoadingFailed(imageUri, view, failReason);
        addFailedPath(findKeyByPath( imageUri));
        stateManager.dispatchEvent(view, ViewEvent.errorHappen);
    }

    @Override
    public final void onStateChanged(View view, ImageLoadState oldLoadState, ImageLoadState newLoadState) {
        if (view instanceof ImageView) {
            ImageView imageview = (ImageView) view;
            String path = ViewStateManager.getPath(view);
            if (path != null) {
                switch (newLoadState) {
                default:
                    break;

                // LOADING after LOADING means the cell was rebound during a load, so the display
                // task still running on this image view is cancelled and the placeholder already
                // shown stays. From any other state the loading drawable, created once and kept on
                // the owner, is shown.
                case LOADING: 
                    if (ImageLoadState.LOADING == oldLoadState) {
                        ImageLoader imageLoader = ImageLoader.getInstance();
                        if (imageLoader.isInited()) {
                            imageLoader.cancelDisplayTask(imageview);
                        }
                    }
                    if (ImageLoadState.LOADING != oldLoadState) {
                        ImageFolderViewBase imagefolderviewbase = owner;
                        if (imagefolderviewbase.loadingDrawable == null) {
                            ThemeResources themeresources = ThemeManager.getInstance().getResources();
                            imagefolderviewbase.loadingDrawable = ThemeResources.getDrawable("filemanager_image_view_item_view_loading.png");
                            themeresources.transformDrawable(imagefolderviewbase.loadingDrawable);
                        }
                        imageview.setImageDrawable(imagefolderviewbase.loadingDrawable);
                    }
                    // With a cached URI the display starts at once; otherwise LoadImageTask
                    // resolves the path through FileDataManager and answers through the adapter's
                    // handler.
                    ImageLoadCallback imageloadcallback = new ImageLoadCallback(this, view, path);
                    String loadPath = getCachedPath(path);
                    if (loadPath != null) {
                        imageloadcallback.onPathLoaded(path, loadPath);
                    } else {
                        FileDataManager.getInstance().post(new LoadImageTask(this, path, imageloadcallback));
                    }
                    break;

                // Only a bitmap still in imageCache is set; if it has been evicted, the view keeps
                // its current picture.
                case IMAGE_DISPLAYING: 
                    String cachedLoadPath = getCachedPath(path);
                    if (cachedLoadPath != null) {
                        Bitmap bitmap = imageCache.get(cachedLoadPath);
                        if (bitmap != null) {
                            imageview.setImageBitmap(bitmap);
                        }
                    }
                    break;

                // The fail drawable is created once per owner and shared by all failed cells.
                case LOADED_FAIL: 
                    ImageFolderViewBase imagefolderviewbase = owner;
                    if (imagefolderviewbase.failDrawable == null) {
                        ThemeResources themeresources = ThemeManager.getInstance().getResources();
                        imagefolderviewbase.failDrawable = ThemeResources.getDrawable("filemanager_image_view_item_view_onfail.png");
                        themeresources.transformDrawable(imagefolderviewbase.failDrawable);
                    }
                    imageview.setImageDrawable(imagefolderviewbase.failDrawable);
                    break;
                }
            }
        }
    }

    /**
     * Null and names already listed are ignored, so each name appears at most once.
     */
    final void addFailedPath(String path) {
        if (path != null && !isFailedPath(path)) {
            failedPaths.add(path);
        }
    }

    private boolean isFailedPath(String path) {
        return failedPaths.contains(path);
    }
}
