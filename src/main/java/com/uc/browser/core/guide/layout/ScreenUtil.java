/*
 * Converts design units from a 720 by 1280 layout to pixels, widths against the screen width and
 * heights against the screen height minus the status bar; 46 on a 1080 wide screen gives 69.
 */
package com.uc.browser.core.guide.layout;

import com.uc.base.system.SystemUtil;
import com.uc.base.system.app.AppContextHolder;
import com.uc.base.util.device.ScreenMetrics;

/**
 * 各种等比单位宽高计算如屏幕宽高，缩放宽高等
 * <p/>
 * 720宽 1280高
 */

public final class ScreenUtil {
  public static int scaleWidth(int width) {
    return ScreenMetrics.width * width / 720;
  }

  public static int scaleHeight(int height) {
    return getUsableHeight() * height / 1280;
  }

  public static int getUsableHeight() {
    return ScreenMetrics.height - SystemUtil.getStatusBarHeight(AppContextHolder.context);
  }
}
