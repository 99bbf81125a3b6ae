/*
 * Runs a per-view image load state machine. Each view's state and bound item path live in a
 * SparseArray kept as the view's tag, under keys 0 and 1. A static table maps a state and an event
 * to the next state; dispatchEvent looks it up, stores the new state and calls the registered
 * ItemStateListener. ImageFolderAdapter registers itself as that listener and reacts by starting
 * loads or showing drawables. Any other object in a view's tag breaks the cast in getTagArray.
 */
package com.uc.browser.business.e.a.imagefolder;

import android.util.SparseArray;
import android.view.View;

import java.lang.reflect.Array;

public final class ViewStateManager {

    /**
     * Rows are ImageLoadState ordinals, columns are ViewEvent ordinals, and each cell holds the
     * next state's ordinal. Cells not assigned below keep the default 0, which nextState turns
     * into the first ImageLoadState constant.
     */
    private static final int transitionTable[][];
    ItemStateListener listener;

    static {
        // The table is sized from the enums, so adding constants grows it, and the new cells start
        // at 0.
        transitionTable = (int[][]) Array.newInstance(Integer.TYPE,
                ImageLoadState.values().length, ViewEvent.values().length);
        // From UN_INIT every getView event starts loading whatever the cache says, and errorHappen
        // fails at once.
        transitionTable[ImageLoadState.UN_INIT.ordinal()][ViewEvent.getView_scrolling_fileNameSame_withBitmapCache
                .ordinal()] = ImageLoadState.LOADING.ordinal();
        transitionTable[ImageLoadState.UN_INIT.ordinal()][ViewEvent.getView_scrollIdel_fileNameSame_withBitmapCache
                .ordinal()] = ImageLoadState.LOADING.ordinal();
        transitionTable[ImageLoadState.UN_INIT.ordinal()][ViewEvent.getView_scrolling_fileNameDiff_withBitmapCache
                .ordinal()] = ImageLoadState.LOADING.ordinal();
        transitionTable[ImageLoadState.UN_INIT.ordinal()][ViewEvent.getView_scrollIdel_fileNameDiff_withBitmapCache
                .ordinal()] = ImageLoadState.LOADING.ordinal();
        transitionTable[ImageLoadState.UN_INIT.ordinal()][ViewEvent.getView_scrolling_fileNameSame_withoutbitmapCache
                .ordinal()] = ImageLoadState.LOADING.ordinal();
        transitionTable[ImageLoadState.UN_INIT.ordinal()][ViewEvent.getView_scrollIdel_fileNameSame_withoutbitmapCache
                .ordinal()] = ImageLoadState.LOADING.ordinal();
        transitionTable[ImageLoadState.UN_INIT.ordinal()][ViewEvent.getView_scrolling_fileNameDiff_withoutbitmapCache
                .ordinal()] = ImageLoadState.LOADING.ordinal();
        transitionTable[ImageLoadState.UN_INIT.ordinal()][ViewEvent.getView_scrollIdel_fileNameDiff_withoutBitmapCache
                .ordinal()] = ImageLoadState.LOADING.ordinal();
        transitionTable[ImageLoadState.UN_INIT.ordinal()][ViewEvent.errorHappen
                .ordinal()] = ImageLoadState.LOADED_FAIL.ordinal();
        // In LOADING, loadSuccess or a name change with a cached bitmap shows the image. A name
        // change without a cache stays in LOADING, which onStateChanged turns into cancelling the
        // old task and starting a new one. Same-name getView events are not assigned in this row
        // and keep cell 0.
        transitionTable[ImageLoadState.LOADING.ordinal()][ViewEvent.loadSuccess
                .ordinal()] = ImageLoadState.IMAGE_DISPLAYING.ordinal();
        transitionTable[ImageLoadState.LOADING.ordinal()][ViewEvent.getView_scrolling_fileNameDiff_withBitmapCache
                .ordinal()] = ImageLoadState.IMAGE_DISPLAYING.ordinal();
        transitionTable[ImageLoadState.LOADING.ordinal()][ViewEvent.getView_scrollIdel_fileNameDiff_withBitmapCache
                .ordinal()] = ImageLoadState.IMAGE_DISPLAYING.ordinal();
        transitionTable[ImageLoadState.LOADING.ordinal()][ViewEvent.errorHappen
                .ordinal()] = ImageLoadState.LOADED_FAIL.ordinal();
        transitionTable[ImageLoadState.LOADING.ordinal()][ViewEvent.getView_scrolling_fileNameDiff_withoutbitmapCache
                .ordinal()] = ImageLoadState.LOADING.ordinal();
        transitionTable[ImageLoadState.LOADING.ordinal()][ViewEvent.getView_scrollIdel_fileNameDiff_withoutBitmapCache
                .ordinal()] = ImageLoadState.LOADING.ordinal();
        // From LOADED_FAIL only a name change leads anywhere: to IMAGE_DISPLAYING with a cached
        // bitmap, otherwise back to LOADING.
        transitionTable[ImageLoadState.LOADED_FAIL.ordinal()][ViewEvent.getView_scrolling_fileNameDiff_withBitmapCache
                .ordinal()] = ImageLoadState.IMAGE_DISPLAYING.ordinal();
        transitionTable[ImageLoadState.LOADED_FAIL.ordinal()][ViewEvent.getView_scrollIdel_fileNameDiff_withBitmapCache
                .ordinal()] = ImageLoadState.IMAGE_DISPLAYING.ordinal();
        transitionTable[ImageLoadState.LOADED_FAIL.ordinal()][ViewEvent.getView_scrolling_fileNameDiff_withoutbitmapCache
                .ordinal()] = ImageLoadState.LOADING.ordinal();
        transitionTable[ImageLoadState.LOADED_FAIL.ordinal()][ViewEvent.getView_scrollIdel_fileNameDiff_withoutBitmapCache
                .ordinal()] = ImageLoadState.LOADING.ordinal();
        // IMAGE_DISPLAYING acts the same on a name change and fails on errorHappen; its same-name
        // events also keep cell 0.
        transitionTable[ImageLoadState.IMAGE_DISPLAYING.ordinal()][ViewEvent.getView_scrolling_fileNameDiff_withBitmapCache
                .ordinal()] = ImageLoadState.IMAGE_DISPLAYING.ordinal();
        transitionTable[ImageLoadState.IMAGE_DISPLAYING.ordinal()][ViewEvent.getView_scrollIdel_fileNameDiff_withBitmapCache
                .ordinal()] = ImageLoadState.IMAGE_DISPLAYING.ordinal();
        transitionTable[ImageLoadState.IMAGE_DISPLAYING.ordinal()][ViewEvent.getView_scrolling_fileNameDiff_withoutbitmapCache
                .ordinal()] = ImageLoadState.LOADING.ordinal();
        transitionTable[ImageLoadState.IMAGE_DISPLAYING.ordinal()][ViewEvent.getView_scrollIdel_fileNameDiff_withoutBitmapCache
                .ordinal()] = ImageLoadState.LOADING.ordinal();
        transitionTable[ImageLoadState.IMAGE_DISPLAYING.ordinal()][ViewEvent.errorHappen
                .ordinal()] = ImageLoadState.LOADED_FAIL.ordinal();
    }

    public ViewStateManager() {
    }

    /**
     * Precondition: the view needs a stored load state, or getLoadState returns null and nextState
     * fails on ordinal(); newItemView stores UN_INIT on every new cell. Example: a cell in LOADING
     * receives loadSuccess, the table gives IMAGE_DISPLAYING, the state is stored, and the
     * listener is told old LOADING, new IMAGE_DISPLAYING.
     */
    public final void dispatchEvent(View view, ViewEvent viewevent) {
        ImageLoadState imageloadstate = getLoadState(view);
        ImageLoadState imageloadstate1 = nextState(imageloadstate, viewevent);
        if (imageloadstate1 != null && ImageLoadState.UN_DEFIND != imageloadstate1) {
            notifyStateChanged(view, imageloadstate, imageloadstate1);
        }
    }

    /**
     * The result is never null, since every cell holds 0 or an ordinal set above.
     */
    static ImageLoadState nextState(ImageLoadState imageloadstate, ViewEvent viewevent) {
        int i = transitionTable[imageloadstate.ordinal()][viewevent.ordinal()];
        return ImageLoadState.values()[i];
    }

    /**
     * Returns null only for a null view. Otherwise it installs an empty SparseArray as the tag on
     * first use, so the view's tag must not be used for anything else.
     */
    private static SparseArray getTagArray(View view) {
        SparseArray sparsearray = null;
        if (view != null) {
            sparsearray = (SparseArray) view.getTag();
            if (sparsearray == null) {
                sparsearray = new SparseArray();
                view.setTag(sparsearray);
            }
        }
        return sparsearray;
    }

    private static void putTag(View view, int key, Object value) {
        SparseArray sparsearray = getTagArray(view);
        if (sparsearray != null) {
            sparsearray.put(key, value);
        }
    }

    private static Object getTag(View view, int key) {
        SparseArray sparsearray = getTagArray(view);
        Object value = null;
        if (sparsearray != null) {
            value = sparsearray.get(key);
        }
        return value;
    }

    /**
     * Key 0 holds the load state, which is null until setLoadState has run.
     */
    public static ImageLoadState getLoadState(View view) {
        return (ImageLoadState) getTag(view, 0);
    }

    /**
     * A null state or view is ignored, so a state cannot be cleared through this method.
     */
    public static void setLoadState(View view, ImageLoadState imageloadstate) {
        if (imageloadstate != null && view != null) {
            putTag(view, 0, imageloadstate);
        }
    }

    /**
     * Key 1 holds the item name the view is bound to.
     */
    public static String getPath(View view) {
        return (String) getTag(view, 1);
    }

    public static void setPath(View view, String path) {
        if (path != null && view != null) {
            putTag(view, 1, path);
        }
    }

    /**
     * The state is stored before the listener runs, so a listener that dispatches again starts
     * from the new state.
     */
    final void notifyStateChanged(View view, ImageLoadState oldLoadState, ImageLoadState newLoadState) {
        setLoadState(view, newLoadState);
        if (listener != null) {
            listener.onStateChanged(view, oldLoadState, newLoadState);
        }
    }

}
