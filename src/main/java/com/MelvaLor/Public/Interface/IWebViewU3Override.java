/*
 * Ten view callbacks that a U3 web view lets callers override. Nine take the same name and
 * parameters as an Android View method; destroy does not. IWebViewU3Super declares the same ten,
 * one for one, each with a super prefix.
 */
package com.MelvaLor.Public.Interface;

import android.content.res.Configuration;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import com.MelvaLor.Public.Annotation.Reflection;

@Reflection
public interface IWebViewU3Override {

    void onScrollChanged(int l, int t, int oldl, int oldt);

    void onVisibilityChanged(View changedView, int visibility);

    void setVisibility(int visibility);

    void requestLayout();

    void destroy();

    void computeScroll();

    void draw(Canvas canvas);

    void onConfigurationChanged(Configuration newConfig);

    boolean dispatchTouchEvent(MotionEvent ev);

    boolean overScrollBy(int deltaX, int deltaY,
                int scrollX, int scrollY,
                int scrollRangeX, int scrollRangeY,
                int maxOverScrollX, int maxOverScrollY,
                boolean isTouchEvent);

}
