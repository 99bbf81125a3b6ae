/*
 * Holds the state of a highlight box drawn over an image in a view: display flags, a mode, three
 * paints, and an image rectangle with the matrix that maps it to screen pixels. getDisplayRect
 * maps the rectangle into view coordinates. getEdgeAt hit-tests touches against that mapped
 * rectangle, and setMode repaints the owning view.
 */
package com.uc.browser.core.skinmgmt;

import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

final class HighlightView {
    View view;
    boolean visible = false;
    boolean active = false;
    int mode = HighlightMode.DEFAULT;
    boolean hovering = false;
    boolean focused;
    boolean moving;
    boolean dragging;
    Drawable cornerDrawable;
    Drawable edgeDrawable;
    RectF cropRectF;
    Matrix imageMatrix;
    RectF imageRect;
    float scale;
    Rect displayRect;
    final Paint borderPaint;
    final Paint handlePaint;
    final Paint shadePaint;

    public HighlightView(View context) {
        this.moving = !true;
        this.borderPaint = new Paint();
        this.handlePaint = new Paint();
        this.shadePaint = new Paint();
        this.view = context;
    }

    /**
     * The view is invalidated only when the mode actually changes, so repeated calls with the same
     * mode cause no redraw.
     */
    public final void setMode(int mode) {
        if (mode != this.mode) {
            this.mode = mode;
            this.view.invalidate();
        }
    }

    // Returns 1 plus flags for the edges near (x, y) (2 left, 4 right, 8 top, 16 bottom), or 32 when inside the rect.
    public final int getEdgeAt(float x, float y) {
        Rect r = getDisplayRect();
        // Each band is 20 pixels on either side of an edge, and a side counts only within the
        // rectangle's span widened by 20. With rect (100,100,300,200), point (100,100) gives 1|2|8
        // = 11, point (200,150) gives 32, and point (400,400) stays 1.
        boolean verticalCheck = y >= r.top - 20.0f && y < r.bottom + 20.0f;
        boolean horizontalCheck = x >= r.left - 20.0f && x < r.right + 20.0f;
        int e = 1;
        if (Math.abs(r.left - x) < 20.0f && verticalCheck) {
            e = 3;
        }
        if (Math.abs(r.right - x) < 20.0f && verticalCheck) {
            e |= 4;
        }
        if (Math.abs(r.top - y) < 20.0f && horizontalCheck) {
            e |= 8;
        }
        if (Math.abs(r.bottom - y) < 20.0f && horizontalCheck) {
            e |= 16;
        }
        if (e == 1 && r.contains((int) x, (int) y)) {
            e = 32;
        }
        return e;
    }

    /**
     * imageRect and imageMatrix must be set before this runs, and the mapped corners are rounded
     * to whole pixels.
     */
    final Rect getDisplayRect() {
        RectF r = new RectF(this.imageRect.left, this.imageRect.top, this.imageRect.right, this.imageRect.bottom);
        this.imageMatrix.mapRect(r);
        return new Rect(Math.round(r.left), Math.round(r.top), Math.round(r.right), Math.round(r.bottom));
    }

    public final void updateDisplayRect() {
        this.displayRect = getDisplayRect();
    }
}
