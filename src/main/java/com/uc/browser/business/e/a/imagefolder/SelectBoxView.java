/*
 * A centered box whose only child is a TextView, sized from a theme dimension and given a themed
 * selector background. Backgrounds set on the box go to the text view instead, so
 * refreshBackground and setBackgroundDrawable both style the text.
 */
package com.uc.browser.business.e.a.imagefolder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.MelvaLor.Row.R;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;

public final class SelectBoxView extends LinearLayout
{
    private TextView textView;

    public SelectBoxView(Context context)
    {
        super(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // One params object is used both as this box's layout params and, through addView, as the
        // text view's, so the center gravity set next applies to both.
        setLayoutParams(params);
        params.gravity = Gravity.CENTER;
        setGravity(Gravity.CENTER);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        ThemeManager.getInstance().getTheme();
        float textSize = ThemeResources.getDimension(R.dimen.novel_scard_imported_text_size);
        // The theme dimension is used as raw pixels.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        addView(textView, params);
        refreshBackground();
    }

    /**
     * Loads the drawable from the theme on every call, so calling it again picks up the current
     * theme.
     */
    public final void refreshBackground()
    {
        TextView textview = textView;
        ThemeManager.getInstance().getTheme();
        String s = "filemanager_list_item_selectbox_bg.xml";
        Drawable drawable = ThemeResources.getDrawable(s);
        textview.setBackgroundDrawable(drawable);
    }

    /**
     * Redirects to the text view, so the box itself never gets a background through this method.
     */
    @Override
    public final void setBackgroundDrawable(Drawable drawable)
    {
        textView.setBackgroundDrawable(drawable);
    }
}
