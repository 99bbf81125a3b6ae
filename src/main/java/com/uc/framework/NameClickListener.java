/*
 * Forwards a tap on the top block's name label to the owning panel's listener, if one is set.
 */
package com.uc.framework;

import android.view.View;

final class NameClickListener implements View.OnClickListener {
  final MainMenuTopBlock block;
  
  NameClickListener(MainMenuTopBlock block) {
    this.block = block;
  }
  
  @Override
  public final void onClick(View view) {
    if (block.owner.listener != null) {
      block.owner.listener.onNameClick();
    }
  }
}
