package com.uc.browser.media.mediaplayer.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.uc.browser.media.mediaplayer.PlayerLayout;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The layer of the player that holds its ads, each drawn by a presenter.
 */
public final class AdContainer extends FrameLayout {
    /** Fractions of the player an ad takes in full screen and in the small player. */
    private static final float FULL_SCREEN_WIDTH = 0.4f;
    private static final float SMALL_SCREEN_WIDTH = 0.6f;
    private static final float HEIGHT_RATIO = 0.25f;

    final PlayerLayout owner;
    /** AdViewModel to its AdPresenter, in showing order. */
    public final Map ads = new LinkedHashMap();

    public AdContainer(Context context, PlayerLayout owner) {
        super(context);
        this.owner = owner;
    }

    private static int screenWidth() {
        return android.content.res.Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    private static int screenHeight() {
        return android.content.res.Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /** Width of an ad in the current screen mode. */
    public static int computeWidth(AdViewModel model) {
        int base = model.landscape ? Math.max(screenWidth(), screenHeight()) : Math.min(screenWidth(), screenHeight());
        return (int) (base * (model.fullscreen ? FULL_SCREEN_WIDTH : SMALL_SCREEN_WIDTH));
    }

    public static int computeHeight(AdViewModel model) {
        int base = model.landscape ? Math.min(screenWidth(), screenHeight()) : Math.max(screenWidth(), screenHeight());
        return (int) (base * HEIGHT_RATIO * (model.fullscreen ? 1f : 0.5f));
    }

    public static int computeInitialWidth(AdViewModel model) {
        return computeWidth(model);
    }

    public static int computeInitialHeight(AdViewModel model) {
        return computeHeight(model);
    }

    /** Adds the presenter's view at its gravity, visible when the model allows the current mode. */
    public void showAd(AdPresenter presenter) {
        if (presenter == null) {
            return;
        }
        View view = presenter.adView;
        if (view.getParent() == null) {
            LayoutParams params = new LayoutParams(presenter.stretch ? ViewGroup.LayoutParams.MATCH_PARENT
                    : computeWidth(presenter.model), computeHeight(presenter.model));
            params.gravity = presenter.model.gravity;
            addView(view, params);
        }
        presenter.refresh();
        boolean visible = presenter.model.fullscreen ? presenter.model.visibleInFullscreen
                : presenter.model.visibleInSmallScreen;
        view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        presenter.show();
    }

    /** Takes an ad's view off the layer; with forget, its model is dropped too. */
    public void removeAdView(View view, AdViewModel model, boolean forget) {
        if (view != null && view.getParent() == this) {
            removeView(view);
        }
        if (forget) {
            ads.remove(model);
        }
    }
}
