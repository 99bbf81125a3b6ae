/*
 * Keeps a browser window's three preview slots in step with its back-forward history.
 * onIndexChanged compares the new index with lastIndex. A one-step move back rotates the slots, a
 * one-step move forward shifts them, and any larger jump resets them. onNewHistoryItem treats a
 * new entry as a forward step. Each preview that is not the home page gets a fresh snapshot id,
 * and lastIndex carries the last seen index between calls, so both callbacks must see every
 * history change in order.
 */
package com.uc.browser.webwindow;

import com.MelvaLor.Public.Interface.IWebBackForwardListClient;
import com.MelvaLor.Public.Interface.IWebHistoryItem;
import com.uc.framework.ui.widget.preview.PreviewController;
import com.uc.framework.ui.widget.preview.PreviewSlot;
import com.uc.framework.ui.widget.preview.PreviewSlots;

public final class BackForwardListClient
    implements IWebBackForwardListClient
{

    public BackForwardListClient(WebWindowControllerImpl controller)
    {
        // -1 means no index has been seen yet, so a first index of 0 counts as a one-step forward
        // move (|0 - (-1)| = 1).
        lastIndex = -1;
        owner = controller;
    }

    @Override
    public final void onIndexChanged(IWebHistoryItem item, int index)
    {
        MultiWindowManager.currentPreviewId = -1;
        WebWindowControllerImpl.advancedEnabled = true;
        // Navigation and page state are refreshed only for the window currently shown, but the
        // slot handling below runs for any window.
        if (window == owner.currentWebWindow())
        {
            window.refreshNavigationState();
            window.refreshPageState();
        }
        PreviewController previewController = window.indicator;
        PreviewSlots slots = PreviewController.getSlots();
        // Example: with lastIndex 3, index 2 is a step back, index 4 is a step forward, and index
        // 6 is a jump that resets all slots.
        if (Math.abs(index - lastIndex) == 1)
        {
            if (index < lastIndex)
            {
                // going back: rotate the three preview slots
                PreviewSlot first = slots.slots[0];
                PreviewSlot second = slots.slots[1];
                PreviewSlot third = slots.slots[2];
                // The rotation turns [a, b, c] into [c, a, b], so the former last slot is reused
                // at the front.
                slots.slots[0] = third;
                slots.slots[1] = first;
                slots.slots[2] = second;
                slots.slots[0].valid = false;
                slots.slots[1].valid = false;
                // The rear slot stays valid only when it has a preview and no skip was requested;
                // otherwise the one-time skipNext flag is cleared.
                if (!slots.skipNext && slots.slots[2].available)
                {
                    slots.slots[2].valid = true;
                } else
                {
                    slots.skipNext = false;
                }
                slots.slots[0].snapshotId = -1;
                slots.slots[1].snapshotId = -1;
                slots.slots[2].snapshotId = -1;
                slots.slots[0].pinned = false;
                // The front slot is always unpinned, and the rear slot takes over the pin of the
                // middle slot.
                slots.slots[2].pinned = slots.slots[1].pinned;
                slots.refresh();
                if (window.isHomePage())
                {
                    slots.setActive(0, true);
                } else
                {
                    slots.setVisible(0, false);
                    // The snapshot id is reserved before capture, so the front slot and the
                    // capture refer to the same image.
                    int snapshotId = PreviewSlots.nextSnapshotId();
                    slots.setSnapshotId(0, snapshotId);
                    slots.setActive(0, true);
                    window.indicator.capture(snapshotId, true);
                }
            } else
            {
                slots.shiftForward();
                if ("ext:lp:home".equals(window.navigator.getUrl()))
                {
                    slots.setActive(2, true);
                } else
                {
                    slots.setVisible(2, false);
                    int snapshotId = PreviewSlots.nextSnapshotId();
                    slots.setSnapshotId(2, snapshotId);
                    slots.setActive(2, true);
                    window.indicator.capture(snapshotId, false);
                }
            }
        } else
        {
            slots.reset();
        }
        // This is stored last, so the next call compares against this index.
        lastIndex = index;
    }

    @Override
    public final void onNewHistoryItem(IWebHistoryItem item)
    {
        if (window == owner.currentWebWindow())
        {
            window.refreshNavigationState();
        }
        // The index is advanced by one rather than read from the item, so it stays right only if
        // no history change was missed.
        lastIndex = lastIndex + 1;
        PreviewController previewController = window.indicator;
        PreviewSlots slots = PreviewController.getSlots();
        slots.shiftForward();
        if (window.isHomePage())
        {
            slots.setVisible(0, false);
            slots.setActive(0, true);
            MultiWindowManager.currentPreviewId = -1;
        } else
        {
            slots.setVisible(0, false);
            int snapshotId = PreviewSlots.nextSnapshotId();
            slots.setSnapshotId(0, snapshotId);
            slots.setActive(0, true);
            MultiWindowManager.currentPreviewId = snapshotId;
        }
        StringBuilder stringbuilder = new StringBuilder();
        stringbuilder.append("dumpPreview: onNewHistoryItem index = ");
        stringbuilder.append(lastIndex);
    }

    final WebWindowControllerImpl owner;
    private int lastIndex;
    /**
     * The window whose preview slots and state this client updates; both callbacks dereference it,
     * so it must be set before the first callback.
     */
    BrowserWindow window;
}
