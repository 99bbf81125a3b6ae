/*
 * Contract for a page-load progress indicator: methods to load theme drawables, to set, pause,
 * finish or reset progress, and to take status events, plus View-style layout, background and
 * visibility methods so a View subclass such as WebProgressBar can implement it directly.
 */
package com.uc.framework.ui.widget.titlebar;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

public interface ProgressIndicator {
    void loadDrawables(boolean override);

    void refreshDrawables();
    
    float getProgress();
    
    void setPaused(boolean pause);
    
    void finish();
    
    void resetOrHide(boolean reset);
    
    void setBackgroundColor(int color);
    
    void setBackgroundDrawable(Drawable drawable);
    
    Drawable getBackground();
    
    void setLayoutParams(ViewGroup.LayoutParams layoutParams);
    
    ViewGroup.LayoutParams getLayoutParams();
    
    void onStatusEvent(int type);
    
    void setVisibility(int visibility);
    
    int getVisibility();
    
    void setProgress(float progress);
    
    void setListener(VisibilityListener listener);
}
