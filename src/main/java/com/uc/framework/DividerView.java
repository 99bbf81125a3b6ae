/*
 * Divider for MainMenuTopBlock that recolors the owner panel's shared divider paint from the theme
 * on every draw.
 */
package com.uc.framework;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

final class DividerView extends View {
  final MainMenuTopBlock block;
  
  DividerView(MainMenuTopBlock block, Context context) {
    super(context);
    this.block = block;
  }
  
  @Override
  protected final void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    int x = getWidth();
    int y = getHeight();
    MainMenuPanel.getDividerPaint(block.owner).setColor(MainMenuPanel.getThemeColor("mainmenu_divider_color"));
    // y - 1 is the last pixel row, so for height 2 the line lies at row 1.
    canvas.drawLine(0.0F, (y - 1), x, (y - 1), MainMenuPanel.getDividerPaint(block.owner));
  }
}
