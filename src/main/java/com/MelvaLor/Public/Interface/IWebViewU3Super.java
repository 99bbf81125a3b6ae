/*
 * The super-prefixed counterparts of the ten methods in IWebViewU3Override, one for one, with
 * identical parameters and return types. Code holding both interfaces can pair each hook with its
 * super form by name.
 */
package com.MelvaLor.Public.Interface;

import android.content.res.Configuration;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import com.MelvaLor.Public.Annotation.Reflection;

@Reflection
public interface IWebViewU3Super {

    void superOnScrollChanged(int l, int t, int oldl, int oldt);

    void superOnVisibilityChanged(View changedView, int visibility);

    void superSetVisibility(int visibility);

    void superRequestLayout();

    /**
     * Pairs with destroy, the one method in the set with no Android View method of the same name.
     */
    void superDestroy();

    void superComputeScroll();

    void superDraw(Canvas canvas);

    void superOnConfigurationChanged(Configuration newConfig);

    boolean superDispatchTouchEvent(MotionEvent ev);

    boolean superOverScrollBy(int deltaX, int deltaY,
                int scrollX, int scrollY,
                int scrollRangeX, int scrollRangeY,
                int maxOverScrollX, int maxOverScrollY,
                boolean isTouchEvent);
}
