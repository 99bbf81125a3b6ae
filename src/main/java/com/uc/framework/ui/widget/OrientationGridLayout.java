package com.uc.framework.ui.widget;

import android.content.Context;
import android.content.res.Configuration;

/**
 * A grid (GridContainer) with one size for portrait and one for landscape; it takes the size of
 * the screen's orientation (orientationMode: 1 portrait, 2 landscape).
 */
public class OrientationGridLayout extends GridContainer {
    public int orientationMode = Configuration.ORIENTATION_PORTRAIT;
    /** Set while the grid lays itself out for a new orientation. */
    public boolean layoutFlag;
    private int portraitRows;
    private int portraitColumns = 1;
    private int landscapeRows;
    private int landscapeColumns = 1;

    public OrientationGridLayout(Context context) {
        super(context);
        orientationMode = context.getResources().getConfiguration().orientation;
    }

    public void setPortraitGrid(int rows, int columns) {
        portraitRows = rows;
        portraitColumns = columns;
        applyGrid();
    }

    public void setLandscapeGrid(int rows, int columns) {
        landscapeRows = rows;
        landscapeColumns = columns;
        applyGrid();
    }

    private void applyGrid() {
        if (orientationMode == Configuration.ORIENTATION_LANDSCAPE) {
            setGrid(landscapeRows, landscapeColumns);
        } else {
            setGrid(portraitRows, portraitColumns);
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation != orientationMode) {
            orientationMode = newConfig.orientation;
            layoutFlag = true;
            applyGrid();
            layoutFlag = false;
        }
    }
}
