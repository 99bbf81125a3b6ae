package com.uc.framework;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;

import com.uc.framework.notification.NotificationCenter;
import com.uc.framework.notification.NotificationEvent;

/**
 * The layer above every window, for guides and floating views. attachedView is the guide shown in
 * it; guideObserver is told when a guide comes and goes.
 */
public class OverlayLayer extends FrameLayout {
    public interface GuideObserver {
        void onGuideAttached(boolean attached);
    }

    /** Posts NotificationIds.GUIDE_EVENT with the attached state as its data. */
    public static GuideObserver guideObserver = new GuideObserver() {
        @Override
        public void onGuideAttached(boolean attached) {
            NotificationCenter.getInstance().post(new NotificationEvent(NotificationIds.GUIDE_EVENT, Boolean.valueOf(attached)));
        }
    };

    public View attachedView;

    public OverlayLayer(Context context) {
        super(context);
    }

    /** Draws a drawable above every window until it is removed from getOverlay(). */
    public void addOverlay(Drawable drawable) {
        getOverlay().add(drawable);
        setVisibility(VISIBLE);
    }

    /** What is added is to be seen: the layer, which may have been hidden while it was empty, shows again. */
    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        setVisibility(VISIBLE);
    }
}
