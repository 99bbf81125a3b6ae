/*
 * Builds the main menu's top block: a themed background image, a divider strip along the bottom,
 * an avatar at the left and a one-line name label beside it. Each child view is created lazily by
 * its getter, so the constructor and refreshTheme work on the same instances. Taps on the avatar
 * and the name go through AvatarClickListener and NameClickListener to the owner's listener. The
 * block observes event3 notifications and reapplies its theme resources when one arrives.
 */
package com.uc.framework;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.MelvaLor.Row.R;
import com.uc.base.util.color.ColorTheme;
import com.uc.base.util.device.ScreenMetrics;
import com.uc.framework.notification.NotificationCenter;
import com.uc.framework.notification.NotificationEvent;
import com.uc.framework.notification.NotificationObserver;

final class MainMenuTopBlock extends FrameLayout implements NotificationObserver {
  private TextView nameView;
  private AvatarFrameView avatarView;
  private View dividerView;
  private View backgroundView;
  /**
   * The panel this block belongs to; the click listeners, DividerView and NameTextView read its
   * listener, divider paint and dot flag through this field.
   */
  final MainMenuPanel owner;
  
  public MainMenuTopBlock(MainMenuPanel panel, Context context) {
    super(context);
    owner = panel;
    View backgroundLocal = getBackgroundView();
    // Element 1 of the image size is used as the height, and -1 is MATCH_PARENT, so the background
    // spans the full width at the image's height.
    int height = ThemeDrawables.getImageSize("mainmenu_avatar_block_bg.9.png")[1];
    FrameLayout.LayoutParams imageLayout = new FrameLayout.LayoutParams(-1, height);
    imageLayout.bottomMargin = MainMenuPanel.getDimenPixels(R.dimen.mainmenu_top_block_image_bottom_margin);
    addView(backgroundLocal, imageLayout);
    View dividerLocal = getDividerView();
    // The divider is exactly as tall as the background's bottom margin, so it fills the strip left
    // under the background.
    height = MainMenuPanel.getDimenPixels(R.dimen.mainmenu_top_block_image_bottom_margin);
    FrameLayout.LayoutParams dividerLayout = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height);
    // Gravity.BOTTOM pins the divider into that bottom strip.
    dividerLayout.gravity = Gravity.BOTTOM;
    addView(dividerLocal, dividerLayout);
    AvatarFrameView avatarLocal = getAvatarView();
    // Element 0 of the avatar size is used as the width and element 1 as the height.
    int[] avatarSize = MainMenuPanel.getAvatarSize();
    FrameLayout.LayoutParams avatarLayout = new FrameLayout.LayoutParams(avatarSize[0], avatarSize[1]);
    avatarLayout.leftMargin = MainMenuPanel.getDimenPixels(R.dimen.mainmenu_top_block_image_left_margin);
    avatarLayout.bottomMargin = MainMenuPanel.getDimenPixels(R.dimen.mainmenu_top_block_image_bottom_margin);
    // With the same bottom margin as the background, the avatar sits on the background's bottom
    // edge.
    avatarLayout.gravity = Gravity.LEFT;
    addView(avatarLocal, avatarLayout);
    TextView nameLocal = getNameView();
    // The name starts right of the avatar: avatar width + left margin + gap, for example 60 + 12 +
    // 8 = 80 px.
    int nameLeft = MainMenuPanel.getAvatarSize()[0] + MainMenuPanel.getDimenPixels(R.dimen.mainmenu_top_block_image_left_margin)
        + MainMenuPanel.getDimenPixels(R.dimen.mainmenu_top_block_image_right_margin);
    // 67% of the avatar height plus the bottom margin, for example (int)(0.67 * 60) + 10 = 40 + 10
    // = 50 px, anchored to the bottom by its gravity.
    int nameHeight = (int)(0.67F * MainMenuPanel.getAvatarSize()[1]) + MainMenuPanel.getDimenPixels(R.dimen.mainmenu_top_block_image_bottom_margin);
    FrameLayout.LayoutParams nameLayout = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, nameHeight);
    nameLayout.leftMargin = nameLeft;
    // Keeps 17% of the screen width free on the right, for example 122 px on a 720 px screen, so
    // long names ellipsize before that point.
    nameLayout.rightMargin = (int)(ScreenMetrics.getScreenWidth() * 0.17F);
    nameLayout.gravity = Gravity.BOTTOM;
    addView(nameLocal, nameLayout);
    // Applies the current theme once at build time; later changes arrive through notify.
    refreshTheme();
    NotificationCenter.getInstance().addObserver(this, NotificationIds.event3);
  }
  
  /**
   * Creates the divider on the first call; every later call returns that same instance, which
   * refreshTheme recolors.
   */
  private View getDividerView() {
    if(dividerView == null) {
      dividerView = new DividerView(this, getContext());
    }
    return dividerView;
  }

  private View getBackgroundView() {
    if(backgroundView == null) {
      backgroundView = new View(getContext());
    }
    return backgroundView;
  }

  /**
   * Public so NameTextView can read the label's text and height; on the first call it sets up one
   * ellipsized line with update_tip_size pixels of right padding.
   */
  public final TextView getNameView() {
    if(nameView == null) {
      nameView = new NameTextView(this, getContext());
      nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, MainMenuPanel.getDimenPixels(R.dimen.mainmenu_top_block_name_text_size));
      nameView.setGravity(Gravity.CENTER_VERTICAL);
      nameView.setEllipsize(TextUtils.TruncateAt.END);
      nameView.setMaxLines(1);
      nameView.setPadding(0, 0, MainMenuPanel.getDimenPixels(R.dimen.update_tip_size), 0);
      nameView.setOnClickListener(new NameClickListener(this));
    }
    return nameView;
  }

  /**
   * The avatar frame is built from the owning panel rather than from this block; its taps go
   * through AvatarClickListener.
   */
  private AvatarFrameView getAvatarView() {
    if(avatarView == null) {
      avatarView = new AvatarFrameView(owner, getContext());
      avatarView.setOnClickListener(new AvatarClickListener(this));
    }
    return avatarView;
  }

  @Override
  public final void notify(NotificationEvent event) {
    // Only event3 triggers a refresh; any other event id is ignored.
    if(NotificationIds.event3 == event.id) {
      refreshTheme();
    }
  }
  
  /**
   * Reapplies the background drawable, divider color, name text color and avatar icon background.
   * The getters create any missing view first, so this is safe from the constructor.
   */
  private void refreshTheme() {
    getBackgroundView().setBackgroundDrawable(ThemeDrawables.getDrawable("mainmenu_avatar_block_bg.9.png"));
    getDividerView().setBackgroundColor(MainMenuPanel.getThemeColor("mainmenu_background_color"));
    getNameView().setTextColor(ColorTheme.getColor("mainmenu_top_block_name_text_on_pressing_color", 
        "mainmenu_top_block_name_text_color"));
    getNameView().invalidate();
    AvatarFrameView avatar = getAvatarView();
    Drawable drawable = ThemeDrawables.getDrawable("mainmenu_avatar_bg.png");
    avatar.getIconView().setBackgroundDrawable(drawable);
    // Invalidates the block last so it redraws with the new resources.
    invalidate();
  }
}
