/*
 * Lays out the cells of a CategoryAdapter as a grid of nested LinearLayouts: a vertical stack of
 * horizontal rows, with divider views between rows and between cells. rebuild removes all
 * children, recreates the grid from the adapter's counts and then colors it. The dividers are kept
 * in a list, so a theme-change notification can recolor them and the background without a rebuild.
 */
package com.uc.browser.business.e.a.imagefolder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.MelvaLor.Row.R;
import com.uc.base.util.assistant.UCAssert;
import com.uc.base.util.temp.FeatureFlags;
import com.uc.framework.NotificationIds;
import com.uc.framework.notification.NotificationCenter;
import com.uc.framework.notification.NotificationEvent;
import com.uc.framework.notification.NotificationObserver;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ClassificationGridView extends LinearLayout implements NotificationObserver {
    private CategoryAdapter provider;
    private List dividers = new ArrayList();

    public ClassificationGridView(Context context, CategoryAdapter classificationAdapter) {
        super(context);
        UCAssert.mustOk(classificationAdapter != null);
        this.provider = classificationAdapter;
        setOrientation(LinearLayout.VERTICAL);
        rebuild();
        NotificationCenter.getInstance().addObserver(this, NotificationIds.event3);
    }

    public final void rebuild() {
        removeAllViews();

        // The column count gives the cells per row, and getColumnCountLandscape gives the number
        // of rows. For example, 4 and 2 make 8 slots, numbered row by row.
        int width = this.provider.getColumnCount();
        int height = this.provider.getColumnCountLandscape();
        int amount = this.provider.getItemCount();
        LinearLayout container = null;
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                // A new row container starts at the first column, so every later cell in that row
                // is added to it.
                if (col == 0) {
                    container = new LinearLayout(getContext());
                    container.setOrientation(LinearLayout.HORIZONTAL);
                    LayoutParams paramsHorzLayout;
                    // In portrait, every row shares the height equally through weight 1. Otherwise
                    // each row takes a fixed height from the landscape dimension.
                    if (FeatureFlags.getScreenOrientation() == FeatureFlags.PORTRAIT) {
                        paramsHorzLayout = new LayoutParams(
                                LinearLayout.LayoutParams.FILL_PARENT,
                                LinearLayout.LayoutParams.FILL_PARENT);
                        paramsHorzLayout.weight = 1;
                    } else {
                        ThemeManager.getInstance().getTheme();
                        int itemHeight = (int) ThemeResources.getDimension(R.dimen.filemanager_classification_item_landscape_height);
                        paramsHorzLayout = new LayoutParams(
                                LinearLayout.LayoutParams.FILL_PARENT, itemHeight);
                    }

                    addView(container, paramsHorzLayout);
                    // A divider follows every row except the last, with its height taken from the
                    // adapter's vertical spacing.
                    if (height - 1 != row) {
                        View div = new View(getContext());
                        dividers.add(div);
                        LayoutParams divLayoutPms = new LayoutParams(
                                LinearLayout.LayoutParams.FILL_PARENT,
                                provider.getVerticalSpacing());
                        addView(div, divLayoutPms);
                    }
                }

                LayoutParams paramsLayout = new LayoutParams(
                        LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
                paramsLayout.weight = 1;
                View view;
                int index = row * width + col;
                // Slots past the adapter's item count get an empty placeholder, so the last row
                // keeps equal cell sizes. With 6 items in 8 slots, indexes 6 and 7 are blank.
                if (amount > index) {
                    view = this.provider.getView(index);
                    UCAssert.mustOk(view != null);
                } else {
                    view = new View(getContext());
                }
                container.addView(view, paramsLayout);

                // A column divider as wide as the adapter's horizontal spacing follows every cell
                // except the last in its row.
                if (width - 1 != col) {
                    View div = new View(getContext());
                    dividers.add(div);
                    LinearLayout.LayoutParams horzDivLayoutPms = new LayoutParams(
                            provider.getHorizontalSpacing(),
                            LayoutParams.FILL_PARENT);
                    container.addView(div, horzDivLayoutPms);
                }
            }
        }

        applyColors();
    }

    private void applyColors() {
        ThemeManager.getInstance().getTheme();
        setBackgroundColor(
               ThemeResources.getColor("filemanager_classification_view_bg_color"));
        for (Iterator it = dividers.iterator(); it.hasNext();) {
            View v = (View) it.next();
            ThemeManager.getInstance().getTheme();
            v.setBackgroundColor(
                    ThemeResources.getColor("filemanager_classification_view_driver_color"));
        }
    }

    @Override
    public void notify(NotificationEvent notificationevent) {
        // Only the event registered in the constructor triggers a recolor; the grid itself is not
        // rebuilt.
        if (NotificationIds.event3 == notificationevent.id) {
            applyColors();
        }
    }
}
