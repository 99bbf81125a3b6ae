/*
 * Builds the licence window's layout: a white vertical column with a centred title, a scrolling
 * licence text and a row with a decline button and an agree button. The column is placed in the
 * container's contentLayer. Every text is looked up in ThemeResources by key. Taps on the buttons
 * are passed straight to the Listener, which alone decides what agreeing and declining do.
 */
package com.uc.browser.core.license;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.uc.framework.AbstractContainer;
import com.uc.framework.WindowEventListener;
import com.uc.framework.theme.ThemeResources;

/**
 * The licence window: the licence text and two buttons. Agreeing is the only way on; declining
 * leaves the browser.
 */
public final class LicenseWindow extends AbstractContainer {
    /** What the window's buttons report. */
    public interface Listener {
        /**
         * Called on each tap of the agree button.
         */
        void onAgree();

        /**
         * Called on each tap of the decline button.
         */
        void onDecline();
    }

    final Button agreeButton;
    final Button declineButton;

    /**
     * windowListener goes to the container for window events; listener gets only the two button
     * taps.
     */
    public LicenseWindow(Context context, WindowEventListener windowListener, final Listener listener) {
        super(context, windowListener);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        TextView title = new TextView(context);
        title.setText(ThemeResources.getString("license_title"));
        title.setTextColor(Color.BLACK);
        title.setTextSize(20);
        title.setGravity(Gravity.CENTER);
        root.addView(title, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        ScrollView scroll = new ScrollView(context);
        TextView text = new TextView(context);
        text.setText(ThemeResources.getString("license_content"));
        text.setTextColor(Color.DKGRAY);
        scroll.addView(text, new ScrollView.LayoutParams(ScrollView.LayoutParams.MATCH_PARENT, ScrollView.LayoutParams.WRAP_CONTENT));
        // A height of 0 with weight 1 gives the scroll view only the space left over after the
        // title and buttons. This keeps both buttons on screen however long the licence text is.
        root.addView(scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        this.declineButton = new Button(context);
        this.declineButton.setText(ThemeResources.getString("license_decline"));
        this.agreeButton = new Button(context);
        this.agreeButton.setText(ThemeResources.getString("license_agree"));
        // Each button gets width 0 and weight 1, so the row is split into equal halves, with
        // decline added first.
        buttons.addView(this.declineButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        buttons.addView(this.agreeButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(buttons, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // The listener is captured once here, so both buttons report to the same object for the
        // window's lifetime.
        this.agreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAgree();
            }
        });
        this.declineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDecline();
            }
        });
        // The column fills contentLayer in both directions, covering the whole window.
        this.contentLayer.addView(root, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }
}
