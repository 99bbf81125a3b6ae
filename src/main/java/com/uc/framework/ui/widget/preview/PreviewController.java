package com.uc.framework.ui.widget.preview;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * Captures a window's page into snapshots for the history previews. The snapshots are kept by id
 * for the shared preview slots (getSlots).
 */
public class PreviewController {
    private static final PreviewSlots SLOTS = new PreviewSlots();
    private static final Map<Integer, Bitmap> SNAPSHOTS = new HashMap<Integer, Bitmap>();

    private final View window;

    public PreviewController(View window) {
        this.window = window;
    }

    public static PreviewSlots getSlots() {
        return SLOTS;
    }

    /** The snapshot of that id, or null. */
    public static synchronized Bitmap getSnapshot(int snapshotId) {
        return SNAPSHOTS.get(snapshotId);
    }

    /**
     * Draws the window into the snapshot of that id; the preview of the page before (back) or
     * after becomes ready.
     */
    public void capture(int snapshotId, boolean back) {
        int width = window.getWidth();
        int height = window.getHeight();
        if (width <= 0 || height <= 0) {
            return;
        }
        Bitmap bitmap;
        try {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        } catch (OutOfMemoryError e) {
            return;
        }
        window.draw(new Canvas(bitmap));
        synchronized (PreviewController.class) {
            SNAPSHOTS.put(snapshotId, bitmap);
        }
        int index = back ? 0 : 2;
        if (SLOTS.getRequestId(index) == snapshotId) {
            SLOTS.setPreviewReady(index, true);
        }
    }

    static synchronized void keepOnly(PreviewSlot[] slots) {
        SNAPSHOTS.keySet().removeIf(id -> {
            for (PreviewSlot slot : slots) {
                if (slot.snapshotId == id) {
                    return false;
                }
            }
            return true;
        });
    }
}
