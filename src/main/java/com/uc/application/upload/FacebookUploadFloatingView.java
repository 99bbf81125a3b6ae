/*
 * Floating widget that shows one upload status at a time: a progress view, a success view or a
 * retry button, chosen by the int state passed to setState. setState maps the state through
 * UploadStateMap to a case. It lazily builds the matching child with the shared right-margined
 * layout params, swaps it in as the sole child via showChildView, and animates it in while fading
 * out the others. Every animation started here reports back to this view, which relays the
 * callbacks to animationListeners. The state is re-applied in onAttachedToWindow, and taps go to
 * clickListener, which each child also receives when shown.
 */
package com.uc.application.upload;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import com.MelvaLor.Row.R;
import com.uc.base.util.text.StringUtil;
import com.uc.framework.notification.NotificationEvent;
import com.uc.framework.notification.NotificationObserver;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class FacebookUploadFloatingView extends RelativeLayout implements View.OnClickListener, Animation.AnimationListener, NotificationObserver {
    UploadProgressView progressView;
    RetryButtonView bubbleView;
    UploadSuccessView loadingView;
    UploadClickListener clickListener;
    /**
     * Holds the last state passed to setState, starting at FloatingState.UPLOADING; states are
     * 1-based because they index stateOrdinalMap at state minus one.
     */
    int state;
    /**
     * Receivers of every animation callback this view gets; entries must be
     * Animation.AnimationListener or the casts in the callbacks throw ClassCastException.
     */
    List animationListeners = new ArrayList();
    /**
     * One wrap-content params object with a right margin from the theme, shared by all three child
     * views.
     */
    private RelativeLayout.LayoutParams layoutParams;
    /**
     * The child most recently added by showChildView, removed when another child replaces it.
     */
    private View currentView;

    public FacebookUploadFloatingView(Context context) {
        super(context);
        this.layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        ThemeManager.getInstance().getTheme();
        this.layoutParams.setMargins(0, 0, (int)ThemeResources.getDimension(R.dimen.facebook_upload_floatingview_paddingright), 0);
        this.state = FloatingState.UPLOADING;
        this.setClickable(true);
    }

    /**
     * Only the clicked view is forwarded; with no listener set the tap is ignored.
     */
    public final void onClick(View view) {
        if(this.clickListener != null) {
            this.clickListener.onClick(view);
        }

    }

    /**
     * Fades the progress view from opaque to transparent over one second, only when it is shown;
     * the view is not removed here.
     */
    final void hideProgressView() {
        if(this.progressView != null && this.progressView.isShown()) {
            AlphaAnimation animation = new AlphaAnimation(1.0F, 0.0F);
            animation.setDuration(1000L);
            animation.setInterpolator(new DecelerateInterpolator());
            animation.setAnimationListener(this);
            this.progressView.startAnimation(animation);
        }

    }

    /**
     * Same one-second fade as hideProgressView, applied to the retry button.
     */
    final void hideBubbleView() {
        if(this.bubbleView != null && this.bubbleView.isShown()) {
            AlphaAnimation animation = new AlphaAnimation(1.0F, 0.0F);
            animation.setDuration(1000L);
            animation.setInterpolator(new DecelerateInterpolator());
            animation.setAnimationListener(this);
            this.bubbleView.startAnimation(animation);
        }

    }

    /**
     * Same one-second fade as hideProgressView, applied to the success view.
     */
    final void hideLoadingView() {
        if(this.loadingView != null && this.loadingView.isShown()) {
            AlphaAnimation animation = new AlphaAnimation(1.0F, 0.0F);
            animation.setDuration(1000L);
            animation.setInterpolator(new DecelerateInterpolator());
            animation.setAnimationListener(this);
            this.loadingView.startAnimation(animation);
        }

    }

    /**
     * Makes child the only view this layout shows; a null child changes nothing.
     */
    private void showChildView(View child) {
        if(child != null) {
            // A view may have only one parent and addView throws IllegalStateException otherwise,
            // so the child is detached first; if child is already currentView this detaches it
            // too, and the next check then skips it.
            if(child.getParent() != null) {
                ((ViewGroup)child.getParent()).removeView(child);
            }

            if(this.currentView != null && this.currentView.getParent() != null) {
                // removeViewInLayout skips the layout request, which the following addView makes
                // anyway.
                this.removeViewInLayout(this.currentView);
            }

            this.currentView = child;
            this.addView(child);
        }

    }

    public final void setState(int newState) {
        this.state = newState;
        // The case number comes from stateOrdinalMap; a state with no mapping yields 0, which
        // matches no case, so only the field is updated.
        switch(UploadStateMap.stateOrdinalMap[newState - 1]) {
            case 1:
                if(this.progressView == null) {
                    this.progressView = new UploadProgressView(this.mContext);
                    this.progressView.setLayoutParams(this.layoutParams);
                }

                if(!this.progressView.isShown()) {
                    this.progressView.clickListener = this.clickListener;
                    this.showChildView(this.progressView);
                    // Slides in horizontally from one parent width to the right
                    // (RELATIVE_TO_PARENT) to its own place, over 1.2 seconds.
                    TranslateAnimation slideIn = new TranslateAnimation(2, 1.0F, 1, 0.0F, 1, 0.0F, 1, 0.0F);
                    slideIn.setDuration(1200L);
                    slideIn.setAnimationListener(this);
                    slideIn.setInterpolator(new DecelerateInterpolator());
                    this.progressView.startAnimation(slideIn);
                }

                // Endless upward movement of the arrow while uploading
                UploadProgressView progress = this.progressView;
                // Moves the arrow vertically from one parent height below to one parent height
                // above, forever; it restarts on every UPLOADING call, even when the progress view
                // is already shown.
                TranslateAnimation arrowAnimation = new TranslateAnimation(1, 0.0F, 1, 0.0F, 2, 1.0F, 2, -1.0F);
                arrowAnimation.setDuration(1800L);
                arrowAnimation.setInterpolator(new AccelerateInterpolator());
                arrowAnimation.setRepeatCount(-1);
                progress.arrowView.startAnimation(arrowAnimation);
                this.hideLoadingView();
                this.hideBubbleView();
                break;
            case 2:
                // Starts the progress fade-out before the success view replaces it as the only
                // child.
                this.hideProgressView();
                if(this.loadingView == null) {
                    this.loadingView = new UploadSuccessView(this.mContext);
                    this.loadingView.setLayoutParams(this.layoutParams);
                }

                // When the success view is already shown, nothing is restarted and its click
                // listener is not updated.
                if(!this.loadingView.isShown()) {
                    AlphaAnimation fadeIn = new AlphaAnimation(0.0F, 1.0F);
                    fadeIn.setDuration(1000L);
                    fadeIn.setInterpolator(new DecelerateInterpolator());
                    fadeIn.setAnimationListener(this);
                    this.loadingView.startAnimation(fadeIn);
                    this.loadingView.clickListener = this.clickListener;
                    this.showChildView(this.loadingView);
                }
                break;
            case 3:
                this.hideProgressView();
                if(this.bubbleView == null) {
                    this.bubbleView = new RetryButtonView(this.mContext);
                    this.bubbleView.setLayoutParams(this.layoutParams);
                }

                // Same as the success case, but the retry button is also made clickable and gets
                // clickListener as its retryListener.
                if(!this.bubbleView.isShown()) {
                    AlphaAnimation fadeIn = new AlphaAnimation(0.0F, 1.0F);
                    fadeIn.setDuration(1000L);
                    fadeIn.setInterpolator(new DecelerateInterpolator());
                    fadeIn.setAnimationListener(this);
                    this.bubbleView.startAnimation(fadeIn);
                    this.bubbleView.setClickable(true);
                    this.bubbleView.retryListener = this.clickListener;
                    this.showChildView(this.bubbleView);
                }
        }

    }

    /**
     * Applying the stored state here builds and shows its child, so a state set before attachment,
     * or the UPLOADING default, takes effect once the view is in a window.
     */
    protected final void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.setState(this.state);
    }

    /**
     * Only the uploading case has text to change; other states, or a progress view not yet built,
     * are ignored.
     */
    public final void updateProgress(int forState, int percent) {
        switch(UploadStateMap.stateOrdinalMap[forState - 1]) {
            case 1:
                if(this.progressView != null) {
                    // Fills the template, so a percent of 42 shows as "42%".
                    this.progressView.percentView.setText(StringUtil.replace("[PERCENT]%", "[PERCENT]", String.valueOf(percent)));
                }
            default:
        }
    }

    /**
     * Callbacks are relayed in list order to every registered listener; end and repeat below work
     * the same way.
     */
    public final void onAnimationStart(Animation animation) {
        Iterator iterator = this.animationListeners.iterator();

        while(iterator.hasNext()) {
            Animation.AnimationListener listener = (Animation.AnimationListener)iterator.next();
            listener.onAnimationStart(animation);
        }

    }

    public final void onAnimationEnd(Animation animation) {
        Iterator iterator = this.animationListeners.iterator();

        while(iterator.hasNext()) {
            Animation.AnimationListener listener = (Animation.AnimationListener)iterator.next();
            listener.onAnimationEnd(animation);
        }

    }

    public final void onAnimationRepeat(Animation animation) {
        Iterator iterator = this.animationListeners.iterator();

        while(iterator.hasNext()) {
            Animation.AnimationListener listener = (Animation.AnimationListener)iterator.next();
            listener.onAnimationRepeat(animation);
        }

    }

    /**
     * Events are received but not acted on.
     */
    public final void notify(NotificationEvent notificationEvent) {
    }
}
