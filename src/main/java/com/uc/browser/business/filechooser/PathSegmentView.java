/*
 * One breadcrumb segment: a clickable label followed by an arrow image. The label is tagged with
 * this view, so PathNavigationBar's click handler can reach the segment's path. Text size,
 * padding, colors and drawables come from theme resources.
 */
package com.uc.browser.business.filechooser;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.MelvaLor.Row.R;
import com.uc.browser.IField;
import com.uc.framework.theme.ResTools;
import com.uc.framework.theme.ThemeManager;

public final class PathSegmentView extends LinearLayout {
    @IField("mPathTextView")
    TextView mPathTextView;
    private ImageView arrowView;
    /**
     * Full path up to and including this segment, set by PathNavigationBar.setPath.
     */
    String path;

    public PathSegmentView(Context context) {
        super(context);
        setOrientation(LinearLayout.HORIZONTAL);
        this.mPathTextView = new TextView(getContext());
        this.arrowView = new ImageView(getContext());
        ThemeManager.getInstance().ensureLoaded();
        this.mPathTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResTools.getDimension(R.dimen.filemanager_navigation_text_size));
        // The label, not the whole segment, takes clicks and focus, so the press background shows
        // only behind the text.
        this.mPathTextView.setClickable(true);
        this.mPathTextView.setFocusable(true);
        this.mPathTextView.setGravity(Gravity.CENTER_VERTICAL);
        this.mPathTextView.setPadding((int) ResTools.getDimension(R.dimen.filemanager_navigation_text_padding_left), (int) ResTools.getDimension(R.dimen.filemanager_navigation_text_padding_top), (int) ResTools.getDimension(R.dimen.filemanager_navigation_text_padding_right), (int) ResTools.getDimension(R.dimen.filemanager_navigation_text_padding_bottom));
        // Tagging the label with its parent lets the shared onClick find path from the clicked
        // view.
        this.mPathTextView.setTag(this);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        addView(this.mPathTextView, layoutParams);
        addView(this.arrowView, layoutParams);
        applyTheme();
        applyTheme();
    }

    private void applyTheme() {
        ThemeManager.getInstance().ensureLoaded();
        // The color selector and press drawable give the label its pressed look.
        this.mPathTextView.setTextColor(ResTools.getColorStateList("navigation_text_selector.xml"));
        this.mPathTextView.setBackgroundDrawable(ResTools.getDrawable("button_press.xml"));
    }

    /**
     * 0 and 1 pick the two arrow drawables; any other value clears the image.
     */
    public final void setArrowDirection(int i) {
        Drawable b;
        switch (i) {
            case 0:
                ThemeManager.getInstance().ensureLoaded();
                b = ResTools.getDrawable("navigation_arrow2.png");
                break;
            case 1:
                ThemeManager.getInstance().ensureLoaded();
                b = ResTools.getDrawable("navigation_arrow.png");
                break;
            default:
                b = null;
                break;
        }
        this.arrowView.setImageDrawable(b);
    }
}
