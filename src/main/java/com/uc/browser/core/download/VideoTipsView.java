/*
 * A tip bar with text on the left and a close button on the right. A tap on the button and a tap
 * on the bar reach the listener's two separate callbacks. It registers for theme-change
 * notifications when constructed and reapplies its colors and the close drawable on each one.
 */
package com.uc.browser.core.download;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.MelvaLor.Row.R;
import com.uc.framework.NotificationIds;
import com.uc.framework.notification.NotificationCenter;
import com.uc.framework.notification.NotificationEvent;
import com.uc.framework.notification.NotificationObserver;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;

final public class VideoTipsView extends FrameLayout implements NotificationObserver 
{
    private Button closeButton;
    private TextView tipsText;
    
    public VideoTipsView(Context context, TipsActionListener listener)
    {
        super(context);
        closeButton = null;
        tipsText = null;
        NotificationCenter.getInstance().register(this, NotificationIds.themeChanged);
        tipsText = new TextView(context);
        ThemeManager.getInstance().getThemeResources();
        tipsText.setText(ThemeResources.getString(2647));
        ThemeManager.getInstance().getThemeResources();
        // The dimension is applied as a raw pixel size.
        tipsText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ThemeResources.getDimension(R.dimen.my_video_tips_text_size));
        // Centered vertically.
        android.widget.FrameLayout.LayoutParams layoutParams = new android.widget.FrameLayout.LayoutParams(android.widget.FrameLayout.LayoutParams.WRAP_CONTENT, android.widget.FrameLayout.LayoutParams.WRAP_CONTENT);
        ThemeManager.getInstance().getThemeResources();
        layoutParams.leftMargin = (int)ThemeResources.getDimension(R.dimen.my_video_tips_margin_left);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        addView(tipsText, layoutParams);
        closeButton = new Button(context);
        android.widget.FrameLayout.LayoutParams layoutParams1 = new android.widget.FrameLayout.LayoutParams(android.widget.FrameLayout.LayoutParams.WRAP_CONTENT, android.widget.FrameLayout.LayoutParams.WRAP_CONTENT);
        // Only horizontal gravity is set, so the button sits at the top right.
        layoutParams1.gravity = Gravity.RIGHT;
        addView(closeButton, layoutParams1);
        // The button and the bar get separate listeners. The button handles its own click, so that
        // click does not reach the bar's listener.
        closeButton.setOnClickListener(new CloseClickListener(this, listener));
        setOnClickListener(new TipsClickListener(this, listener));
        // Called only after both children exist, since refreshTheme uses them.
        refreshTheme();
    }

    private void refreshTheme()
    {
        Button button = closeButton;
        ThemeManager.getInstance().getThemeResources();
        button.setBackgroundDrawable(ThemeResources.getDrawable("myvideo_tips_close_selector.xml"));
        TextView textview = tipsText;
        ThemeManager.getInstance().getThemeResources();
        textview.setTextColor(ThemeResources.getColor("my_video_tips_text_color"));
        ThemeManager.getInstance().getThemeResources();
        setBackgroundColor(ThemeResources.getColor("my_video_tips_background_color"));
    }

    @Override
    public final void notify(NotificationEvent notificationEvent)
    {
        // Other notification ids are ignored.
        if(NotificationIds.themeChanged == notificationEvent.id)
            refreshTheme();
    }


}
