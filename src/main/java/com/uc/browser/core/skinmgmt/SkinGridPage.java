/*
 * Shows skins as a grid inside a selection panel. createListView wires the grid builder with a
 * data source, an enabled checker, a binder for skin items, one for the add tile and a click
 * listener, all holding this page. The column count follows orientation and screen width, and the
 * themed half-spacing serves as both grid padding and tile inset.
 */
package com.uc.browser.core.skinmgmt;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;

import com.MelvaLor.Row.R;
import com.uc.base.util.device.ScreenMetrics;
import com.uc.framework.theme.ThemeResources;
import com.uc.base.util.temp.FeatureFlags;
import com.uc.base.util.view.GridViewBuilder;
import com.uc.framework.ui.widget.BaseDialogBlock;

import java.util.Iterator;

public final class SkinGridPage extends SelectionPanel {

    /** The "add a skin" tile, last in the skin grid. */
    static final SpecialSkinItem addOnlineItem = new SpecialSkinItem();

    /**
     * Scratch shapes reused by RoundedImageView on every draw.
     */
    final RectF rect;
    final Paint paint;
    
    public SkinGridPage(Context context, PanelCallback panelcallback, ItemSource itemsource) {
        super(context, panelcallback, itemsource);
        rect = new RectF();
        paint = new Paint();
    }
    
    @Override
    protected final int getColumnCount() {
        // Half the themed item spacing in pixels, truncated; e.g. a spacing of 20.7 gives 20 / 2 =
        // 10. Callers use it as grid padding and tile inset.
        return (int)ThemeResources.getDimension(R.dimen.skin_list_item_space_in_portrait) / 2;
    }

    @Override
    protected final AbsListView createListView() {
        GridViewBuilder gridviewbuilder = GridViewBuilder.create(new SkinDataSource(this), new SkinSelectableChecker(this), new SkinItemBinder(this), new PlusItemBinder(this));
        gridviewbuilder.numColumns = selectAll();
        gridviewbuilder.applyDefaults();
        gridviewbuilder.setOnItemClickListener(new SkinItemClickListener(this));
        return gridviewbuilder.build(getContext());
    }
    
    // Centered by default; the first column leans left and the last column leans right.
    private int computeGravity(int i) {
        int gravity = Gravity.CENTER;
        int columns = selectAll();
        // The column test is skipped for fewer than two columns, which also keeps i % columns from
        // dividing by zero.
        if(1 < columns) {
            int last = columns - 1;
            // With 3 columns, positions 0, 3 and 6 lean left, 2, 5 and 8 lean right, and the rest
            // stay centered.
            int index = i % columns;
            if(index == 0) {
                gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
            } else if(last == index) {
                gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
            }
        }
        return gravity;
    }
    
    protected final void applyGravity(BaseDialogBlock basedialogblock, int i) {
        int gravity = computeGravity(i);
        android.widget.FrameLayout.LayoutParams layoutparams = (android.widget.FrameLayout.LayoutParams)basedialogblock.getContent().getLayoutParams();
        layoutparams.gravity = gravity;
        // The params are changed in place either way; the layout is only refreshed at once when
        // the block sits in a view group.
        if(basedialogblock.getParent() != null && basedialogblock.getParent() instanceof ViewGroup) {
            ((ViewGroup)basedialogblock.getParent()).updateViewLayout(basedialogblock, layoutparams);
        }
    }
    
    protected final void applyItemGravity(SkinItemBase skinitembase, int i) {
        skinitembase.setGravity(computeGravity(i));
    }
    
    /** A skin that has its file can be chosen for deleting. */
    static boolean canSelect(SkinItem item) {
        return isSelectable(item);
    }

    @Override
    public final String getTitle() {
        return ThemeResources.getString(966);
    }

    @Override
    protected final int getSelectableCount() {
        // Counts only SkinItem entries that are neither empty nor missing their file; every other
        // entry is skipped.
        int count = 0;
        for (Iterator iterator = itemSource.getItems().iterator(); iterator.hasNext();) {
            Skinnable item = (Skinnable) iterator.next();
            if ((item instanceof SkinItem) && !SkinHelper.isEmptyItem(item) && !SkinHelper.isMissingFile(item)) {
                count++;
            }
        }
        return count;
    }
    
    @Override
    protected final void onContentChanged() {
        super.onContentChanged();
        int columns = selectAll();
        ((GridView)getListView()).setNumColumns(columns);
        int padding = getColumnCount();
        ((GridView)getListView()).setPadding(padding, padding, padding, 0);
    }
    
    private int selectAll() {
        int columns;
        if(1 == FeatureFlags.getOrientation()) {
            columns = 2;
        } else {
            int width = ScreenMetrics.getScreenWidth();
            int doublePadding = getColumnCount() * 2;
            // Width less both side insets, divided by one tile plus its two insets; e.g. width
            // 1080, inset 10, tile 300 gives (1080 - 20) / (20 + 300) = 3. A width below one tile
            // gives zero, and computeGravity then centers every tile.
            columns = (width - doublePadding) / (doublePadding + SkinHelper.getSkinItemSize()[0]);
        }
        return columns;
    }
}
