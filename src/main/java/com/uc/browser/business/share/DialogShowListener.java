/*
 * Sizes the share dialog's content when it appears. It picks a height cap from the orientation,
 * shows or hides the doodle header, and measures one list row. It then either fixes the container
 * at half the screen height or lets it wrap its content. It reads and writes the owning
 * ShareDialog's fields directly, including itemHeight.
 */
package com.uc.browser.business.share;

import android.content.DialogInterface;
import android.view.View;

import com.uc.base.util.device.ScreenMetrics;
import com.uc.base.util.temp.FeatureFlags;

final class DialogShowListener implements android.content.DialogInterface.OnShowListener {
    final ShareDialog owner;

    DialogShowListener(ShareDialog dialog) {
        super();
        owner = dialog;
    }

    @Override
    public final void onShow(DialogInterface dialoginterface) {
        ShareDialog dialog = owner;
        // Sizing is skipped when the list is empty or a view is missing, so the container keeps
        // its earlier params.
        if (dialog.listView != null && dialog.container != null && dialog.listView.getCount() != 0) {
            int maxHeight = 0;
            // Landscape allows a third of the screen height, portrait two thirds
            if (FeatureFlags.getOrientation() == FeatureFlags.LANDSCAPE) {
                maxHeight = ScreenMetrics.height / 3;
                if (dialog.doodleView != null)
                    dialog.doodleView.setVisibility(View.GONE);
            } else {
                maxHeight = ScreenMetrics.height * 2 / 3;
                if (dialog.doodleView != null)
                    if (dialog.doodleVisible)
                        dialog.doodleView.setVisibility(View.VISIBLE);
                    else
                        dialog.doodleView.setVisibility(View.GONE);
            }
            // Child 1 serves as the sample row, because the header added in ShareDialog sits
            // before the items; if it is absent, no sizing happens.
            View listitem = dialog.listView.getChildAt(1);
            if (listitem != null) {
                listitem.measure(0, 0);
                dialog.itemHeight = listitem.getMeasuredHeight();
                // For example, 40px rows, 1px dividers and 6 entries give 41*6 = 246px, which is
                // compared against maxHeight.
                int listHeight = (dialog.itemHeight + dialog.listView.getDividerHeight()) * dialog.listView.getCount();
                // Built from the container's base params, so the margins set in ShareDialog carry
                // over.
                android.widget.LinearLayout.LayoutParams layoutparams = new android.widget.LinearLayout.LayoutParams((android.view.ViewGroup.MarginLayoutParams)dialog.containerParams);
                if (listHeight > maxHeight) {
                    // Over the cap, the height becomes half the screen rather than maxHeight
                    // itself.
                    layoutparams.height = ScreenMetrics.height / 2;
                    dialog.container.setLayoutParams(layoutparams);
                    dialog.hintView.measure(0, 0);
                } else {
                    // -2 is WRAP_CONTENT, so a short list takes only the space it needs.
                    layoutparams.height = -2;
                    dialog.container.setLayoutParams(layoutparams);
                }
            }
        }
    }
}
