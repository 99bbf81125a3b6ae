package com.uc.browser.core.guide;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.uc.browser.core.userguide.BitmapLoader;
import com.uc.framework.core.AbstractHandler;
import com.uc.framework.theme.ThemeResources;

/**
 * A guide laid over the window: a dimmed layer holding a guide image (setImageName) or a prompt
 * (content). A tap tells the host that the guide with this id is dismissed, unless the owner set
 * its own touch listener. A host that is a controller also takes the keys, as it does for its
 * windows: Back closes the panel.
 */
public class GuidePanel extends LinearLayout {
    public final int guideId;
    public final GuideHost host;
    public GuideContent content;
    public boolean promptShown;
    private ImageView imageView;

    public GuidePanel(int guideId, Context context, GuideHost host) {
        super(context);
        this.guideId = guideId;
        this.host = host;
        setOrientation(VERTICAL);
        setBackgroundColor(0x99000000);
        setClickable(true);
        setFocusableInTouchMode(true);
    }

    /** The prompt panel, with its message and indicator. */
    public GuidePanel(Context context, GuideHost host) {
        this(0, context, host);
        this.content = new GuideContent(context);
        addView(this.content, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public GuidePanel setImageName(String name) {
        Bitmap bitmap = BitmapLoader.load(name);
        if (this.imageView == null) {
            this.imageView = new ImageView(getContext());
            addView(this.imageView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        this.imageView.setImageBitmap(bitmap);
        return this;
    }

    public GuidePanel setImageGravity(int gravity) {
        setGravity(gravity);
        return this;
    }

    /** The prompt's outcome for the plugin: the indicator stops and the message tells whether it is ready. */
    public void showResult(String pluginId, boolean success) {
        if (this.content == null) {
            return;
        }
        this.content.indicator.running = false;
        this.content.messageView.setText(ThemeResources.getString(success ? "plugin_install_success" : "plugin_not_ready"));
        this.content.actionView.setVisibility(VISIBLE);
        this.content.invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && this.host != null) {
            this.host.dismissGuide(this.guideId);
            return true;
        }
        return super.onTouchEvent(event) || event.getAction() == MotionEvent.ACTION_DOWN;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return this.host instanceof AbstractHandler && ((AbstractHandler) this.host).onWindowKeyEvent(event.getKeyCode(), event)
                || super.dispatchKeyEvent(event);
    }

    /** Takes the panel off the screen. */
    public void dismiss() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
