/*
 * Lays out a bottom tip bar: a text view at a themed left margin and a close button at the right
 * edge, both vertically centered. Clicks on the button go to a CloseClickListener, and clicks
 * elsewhere on the bar go to a TipClickListener; each is given this view. applyTheme() sets the
 * button background, the text size and color, and the bar background. It runs at the end of the
 * constructor and again from BookmarkWindow.refreshLayout().
 */
package com.uc.browser.core.bookmark.actions;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.MelvaLor.Row.R;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;

// 收藏夹使用的提示框
public final class TipView extends FrameLayout {
    TextView textView;
    /**
     * BookmarkWindow sets this after construction; it is null until then.
     */
    TipViewListener listener;
    private Button closeButton;

    public TipView(Context context) {
        super(context);
        closeButton = null;
        textView = null;
        listener = null;

        textView = new TextView(context);
        closeButton = new Button(context);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        ThemeManager.getInstance().getCurrentTheme();
        params.leftMargin = (int) ThemeResources.getDimension(R.dimen.my_video_tips_margin_left);
        params.gravity = Gravity.CENTER_VERTICAL;
        addView(textView, params);

        params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
        addView(closeButton, params);

        closeButton.setOnClickListener(new CloseClickListener(this));
        setOnClickListener(new TipClickListener(this));

        // Runs last, after both children exist, because it styles closeButton and textView.
        applyTheme();
    }

    public final void applyTheme() {
        Button button = closeButton;
        ThemeManager.getInstance().getCurrentTheme();
        button.setBackgroundDrawable(ThemeResources.getDrawable("myvideo_tips_close_selector.xml"));

        TextView text = textView;
        ThemeManager.getInstance().getCurrentTheme();
        float size = ThemeResources.getDimension(R.dimen.my_video_tips_text_size);
        // Pixels, because getDimension() returns pixels.
        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);

        ThemeManager.getInstance().getCurrentTheme();
        int color = ThemeResources.getColor("my_video_tips_text_color");
        text.setTextColor(color);

        ThemeManager.getInstance().getCurrentTheme();
        color = ThemeResources.getColor("my_video_tips_background_color");
        setBackgroundColor(color);
    }
}
