/*
 * Stacks a theme drawable over a themed text, both centred horizontally in a vertical layout; the
 * image name and the string id given to the constructor fix both once.
 */
package com.uc.framework.ui.dialogs;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.uc.framework.theme.ThemeResources;

/** The content of a tip dialog: a theme image over a text. */
public class ImageTipView extends LinearLayout {
    public final ImageView imageView;
    public final TextView textView;

    public ImageTipView(Context context, int textId, String imageName) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        this.imageView = new ImageView(context);
        this.imageView.setImageDrawable(ThemeResources.getDrawable(imageName));
        // Wrap-content keeps the image at its own size, so the centre gravity can centre it, while
        // the text below spans the full width.
        addView(this.imageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        this.textView = new TextView(context);
        this.textView.setText(ThemeResources.getString(textId));
        this.textView.setTextColor(ThemeResources.getColor("dialog_text_color"));
        addView(this.textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}
