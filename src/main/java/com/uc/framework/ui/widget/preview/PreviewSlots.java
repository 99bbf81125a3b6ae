package com.uc.framework.ui.widget.preview;

/**
 * The previews of the page before (slot 0), the current page (slot 1) and the page after (slot 2)
 * in a window's history. Going back or forward moves the slots round.
 */
public class PreviewSlots {
    private static int lastSnapshotId;

    public final PreviewSlot[] slots = {new PreviewSlot(), new PreviewSlot(), new PreviewSlot()};
    /** The next slot that would become valid is not taken as valid once. */
    public boolean skipNext;

    /** A fresh snapshot id. */
    public static synchronized int nextSnapshotId() {
        lastSnapshotId++;
        return lastSnapshotId;
    }

    public void setActive(int index, boolean active) {
        slots[index].active = active;
    }

    public void setVisible(int index, boolean visible) {
        slots[index].visible = visible;
    }

    public void setSnapshotId(int index, int snapshotId) {
        slots[index].snapshotId = snapshotId;
    }

    /** A step forward: [a, b, c] becomes [b, c, a], and the new slot 2 waits for its capture. */
    public void shiftForward() {
        PreviewSlot first = slots[0];
        slots[0] = slots[1];
        slots[1] = slots[2];
        slots[2] = first;
        slots[1].valid = false;
        slots[2].valid = false;
        if (!skipNext && slots[0].available) {
            slots[0].valid = true;
        } else {
            skipNext = false;
        }
        slots[1].snapshotId = -1;
        slots[2].snapshotId = -1;
        slots[2].pinned = false;
        refresh();
    }

    /** Forgets every preview. */
    public void reset() {
        for (PreviewSlot slot : slots) {
            slot.valid = false;
            slot.snapshotId = -1;
            slot.pinned = false;
            slot.active = false;
            slot.visible = false;
        }
        skipNext = false;
        refresh();
    }

    /** Drops the captured snapshots that no slot shows any more. */
    public void refresh() {
        PreviewController.keepOnly(slots);
    }

    /** The snapshot id that a slot waits for. */
    public int getRequestId(int index) {
        return slots[index].snapshotId;
    }

    public void setPreviewReady(int index, boolean ready) {
        slots[index].valid = ready;
    }

    public void setPreviewVisible(int index, boolean visible) {
        setVisible(index, visible);
    }

    public void refreshPreview(int index) {
        refresh();
    }
}
