/*
 * Forwards a tap on the top block's avatar to the owning panel's listener, if one is set.
 */
package com.uc.framework;

import android.view.View;

final class AvatarClickListener implements View.OnClickListener {
  final MainMenuTopBlock block;
  
  AvatarClickListener(MainMenuTopBlock block) {
    this.block = block;
  }
  
  @Override
  public final void onClick(View view) {
    if (block.owner.listener != null) {
      block.owner.listener.onAvatarClick();
    }
  }
}
