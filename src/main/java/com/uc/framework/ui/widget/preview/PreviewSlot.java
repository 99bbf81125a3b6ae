package com.uc.framework.ui.widget.preview;

/**
 * One of the three previews of a window's history (back, current, forward): the snapshot it
 * shows and its state.
 */
public class PreviewSlot {
    /** The snapshot is captured and can be shown. */
    public boolean valid;
    /** The history has a page at this place. */
    public boolean available = true;
    /** The snapshot's id (PreviewController), -1 for none. */
    public int snapshotId = -1;
    /** The snapshot is kept when the slots move. */
    public boolean pinned;
    public boolean active;
    public boolean visible;
}
