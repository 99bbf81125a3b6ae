/*
 * Name label that, while the owner panel's showLeftDot flag is set, draws a filled dot after its
 * text in the theme's dot color.
 */
package com.uc.framework;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.TextView;

import com.MelvaLor.Row.R;
import com.uc.base.util.temp.FeatureFlags;

final class NameTextView extends TextView {
  final MainMenuTopBlock block;
  
  NameTextView(MainMenuTopBlock block, Context context) {
    super(context);
    this.block = block;
  }
  
  @Override
  protected final void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if (block.owner.showLeftDot) {
      // super.onDraw has already drawn the text, so recoloring the text paint here affects only
      // the dot.
      getPaint().setColor(MainMenuPanel.getThemeColor("mainmenu_top_block_round_point_color"));
      // The center's x is text width + radius, so the dot's left edge meets the text end; for y,
      // height 50, size 20 and radius 4 give 25 - 10 - 4 = 11.
      int textSize = MainMenuPanel.getDimenPixels(R.dimen.mainmenu_top_block_name_text_size);
      // Dot drawn just past the end of the name text, near its top edge.
      canvas.drawCircle(FeatureFlags.getTextWidth(textSize, block.getNameView().getText().toString()) + MainMenuPanel.getTipRadius(block.owner),
          block.getNameView().getHeight() / 2 - textSize / 2 - MainMenuPanel.getTipRadius(block.owner),
          MainMenuPanel.getTipRadius(block.owner), getPaint());
    }
  }
}
