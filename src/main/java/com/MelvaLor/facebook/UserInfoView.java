/*
 * Vertical, centred panel showing the user's avatar with a frame drawn over it, a login button and
 * a hint line, all sized and coloured from theme resources. Clicks on the avatar and the login
 * button go to the callback held in listener, which must be set before any click. setAvatarUrl
 * loads the avatar image through the theme resources. setLoginButtonVisible hides or shows the
 * button and adjusts the hint's top padding to match.
 */
package com.MelvaLor.facebook;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.MelvaLor.Row.R;
import com.uc.base.util.temp.FeatureFlags;
import com.uc.base.util.text.StringUtil;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;

public final class UserInfoView extends LinearLayout implements View.OnClickListener {
    /**
     * Ids are generated at runtime and compared in onClick to tell which view was clicked.
     */
    private final int avatarId = FeatureFlags.generateId();
    final int loginButtonId = FeatureFlags.generateId();
    final int closeButtonId = FeatureFlags.generateId();
    private AvatarImageView avatarView;
    Button loginButton;
    TextView hintView;
    PushPanelCallback listener;
    /**
     * Kept so refreshViews can reapply the avatar, and so setAvatarUrl can skip a url that has not
     * changed.
     */
    private String avatarUrl;

    public UserInfoView(Context context) {
        super(context);
        this.setGravity(Gravity.CENTER_HORIZONTAL);
        this.setOrientation(VERTICAL);
        ThemeManager.getInstance().getTheme();
        this.avatarView = new AvatarImageView(this.mContext);
        this.avatarView.setId(this.avatarId);
        this.avatarView.setOnClickListener(this);
        // The avatar is a square of the themed image size, pushed down by the themed top padding.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int) ThemeResources.getDimension(R.dimen.fb_push_window_user_info_image_size),
                                                                     (int) ThemeResources.getDimension(R.dimen.fb_push_window_user_info_image_size));
        lp.setMargins(0, (int) ThemeResources.getDimension(R.dimen.fb_push_window_user_info_image_top_padding), 0, 0);
        this.addView(this.avatarView, lp);

        this.loginButton = new Button(this.mContext);
        this.loginButton.setOnClickListener(this);
        this.loginButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                     (int) ThemeResources.getDimension(R.dimen.fb_push_window_user_info_login_btn_text));
        lp = new LinearLayout.LayoutParams((int) ThemeResources.getDimension(R.dimen.fb_push_window_user_info_login_btn_width),
                                           (int) ThemeResources.getDimension(R.dimen.fb_push_window_user_info_login_btn_height));
        lp.setMargins(0, (int) ThemeResources.getDimension(R.dimen.fb_push_window_user_info_login_btn_top_padding), 0, 0);
        this.addView(this.loginButton, lp);

        this.hintView = new TextView(this.mContext);
        this.hintView.setGravity(Gravity.CENTER);
        this.hintView.setPadding(0, (int) ThemeResources.getDimension(R.dimen.fb_push_window_user_hint_text_top_padding), 0, 0);
        lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        this.addView(this.hintView, lp);

        // Theme colours and drawables are applied only after all three children exist, since
        // refreshViews touches each of them.
        this.refreshViews();
    }

    final void refreshViews() {
        ThemeManager.getInstance().getTheme();
        this.avatarView.frameDrawable = ThemeResources.getDrawable("fb_user_img_frame.9.png");
        // Bounds are set here too because onSizeChanged only runs on a resize. Before the first
        // layout the view is 0 by 0, and onSizeChanged later sets the real bounds.
        if (this.avatarView.frameDrawable != null) {
            this.avatarView.frameDrawable.setBounds(0,
                                                    0,
                                                    this.avatarView.getWidth(),
                                                    this.avatarView.getHeight());
        }
        // invalidate forces a redraw so the new frame appears at once.
        this.avatarView.invalidate();

        this.loginButton.setTextColor(ThemeResources.getColor("window_fb_login_button_text_color"));
        this.loginButton.setBackgroundDrawable(ThemeResources.getDrawable("fb_login_btn_selector.xml"));

        this.hintView.setTextColor(ThemeResources.getColor("window_fb_push_hint_text"));

        // With no avatar set yet, the avatar view keeps whatever background it already has.
        if (!StringUtil.isEmpty(this.avatarUrl)) {
            this.avatarView.setBackgroundDrawable(ThemeResources.getDrawable(this.avatarUrl));
        }
    }


    @Override
    public final void onClick(View v) {
        // Each id maps to one callback; a click on a view with none of these ids is ignored.
        if (v.getId() == this.loginButtonId) {
            this.listener.onLoginClicked();
        }

        else if (v.getId() == this.closeButtonId) {
            this.listener.onLater();
        }

        else if (v.getId() == this.avatarId) {
            this.listener.onCloseClicked();
        }
    }

    final void setAvatarUrl(String url) {
        // Only a changed url reloads the drawable, so repeated calls with the same url do no work.
        if (!StringUtil.equals(this.avatarUrl, url)) {
            this.avatarUrl = url;
            ThemeManager.getInstance().getTheme();
            this.avatarView.setBackgroundDrawable(ThemeResources.getDrawable(this.avatarUrl));
        }
    }

    final void setLoginButtonVisible(boolean visible) {
        ThemeManager.getInstance().getTheme();
        if (visible) {
            this.loginButton.setVisibility(View.VISIBLE);
            // The hint padding switches between two themed values so the gap below the avatar fits
            // with or without the button. GONE, unlike INVISIBLE, removes the button from the
            // layout.
            this.hintView.setPadding(0, (int) ThemeResources.getDimension(R.dimen.fb_push_window_user_hint_text_top_padding), 0, 0);
        }
        else {
            this.loginButton.setVisibility(View.GONE);
            this.hintView.setPadding(0, (int) ThemeResources.getDimension(R.dimen.fb_push_window_user_hint_text_top_padding_no_button), 0, 0);
        }
    }


}
